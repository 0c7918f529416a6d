/*
 * Serializable value holding a warrant type and optional lower and upper call strings.
 */
package com.fentalor.stock.cryptos

import java.io.Serializable

data class OutStandingEvent(val warrantType: Int, val callLower: String?, val callUpper: String?) : Serializable
