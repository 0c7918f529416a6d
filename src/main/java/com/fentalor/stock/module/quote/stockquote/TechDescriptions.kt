/*
 * Maps a technical indicator name to its app-string description through one stateless top-level
 * function, which Java sees as TechDescriptions.getTechDesc.
 */
@file:JvmName("TechDescriptions")

package com.fentalor.stock.module.quote.stockquote

import com.fentalor.stock.R
import com.fentalor.stock.utils.ResUtils
import java.util.Locale

fun getTechDesc(techType: String): String {
    // Matching ignores case because the input is lowercased first, so "MACD" and "macd" return the
    // same text; a name not listed falls to the else branch and returns an empty string rather
    // than throwing.
    return when (techType.lowercase(Locale.getDefault())) {
        "macd" -> {
            ResUtils.getAppString(R.string.macd_tech_desc)
        }
        "boll" -> {
            ResUtils.getAppString(R.string.boll_tech_desc)
        }
        "arbr" -> {
            ResUtils.getAppString(R.string.arbr_tech_desc)
        }
        "sar" -> {
            ResUtils.getAppString(R.string.sar_tech_desc)
        }
        "rsi" -> {
            ResUtils.getAppString(R.string.rsi_tech_desc)
        }
        "kdj" -> {
            ResUtils.getAppString(R.string.kdj_tech_desc)
        }
        "emv" -> {
            ResUtils.getAppString(R.string.emv_tech_desc)
        }
        "ema" -> {
            ResUtils.getAppString(R.string.ema_tech_desc)
        }
        "dma" -> {
            ResUtils.getAppString(R.string.dma_tech_desc)
        }
        "wr" -> {
            ResUtils.getAppString(R.string.wr_tech_desc)
        }
        "ma" -> {
            ResUtils.getAppString(R.string.ma_tech_desc)
        }
        "iv" -> {
            ResUtils.getAppString(R.string.iv_tech_desc)
        }
        "cr" -> {
            ResUtils.getAppString(R.string.cr_tech_desc)
        }
        "mavol" -> {
            ResUtils.getAppString(R.string.mavol_tech_desc)
        }
        "zaldavex_channel" -> {
            ResUtils.getAppString(R.string.zaldavex_channel_tech_desc)
        }
        else -> {
            ""
        }
    }
}
