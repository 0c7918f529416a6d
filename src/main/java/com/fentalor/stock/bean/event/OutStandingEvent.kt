/*
 * Carries an integer warrantType and two nullable strings; every field type supports Java
 * serialization.
 */
package com.fentalor.stock.bean.event

import java.io.Serializable

data class OutStandingEvent(val warrantType: Int,val callLower: String?,val callUpper:String?): Serializable
