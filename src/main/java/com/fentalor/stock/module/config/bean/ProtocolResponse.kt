/*
 * Pairs a protocol name with its URL, as returned by select-protocol-info.
 */
package com.fentalor.stock.module.config.bean

import androidx.annotation.Keep

@Keep
data class ProtocolResponse(val protocolName: String, val protocolUrl: String)
