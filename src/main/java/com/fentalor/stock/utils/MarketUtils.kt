/*
 * Converts between the market codes used by the API and those shown to users, and maps markets to
 * currencies. Unknown markets pass through with only their case changed, and both converters fall
 * back to hk for null. currencyOf treats null or unknown as CNY. It also turns stock tags in free
 * text into quote links: tags are found by regex and rewritten as HTML anchors, then newlines
 * become <br />. The parsed result has every URLSpan swapped for a LinkClickSpan.
 */
package com.fentalor.stock.utils

import android.text.Html
import android.text.SpannableStringBuilder
import android.text.style.URLSpan
import java.util.Locale

/**
 * 市场代码与股票链接相关工具
 */
object MarketUtils {
    /**
     * 将文本中匹配到的股票标记替换为股票行情跳转链接，并解析为 Html
     */
    @JvmStatic
    fun toHtmlWithStockLinks(content: String?): SpannableStringBuilder {
        return if (content.isNullOrEmpty()) {
            SpannableStringBuilder()
        } else {
            // Matches a tag between two dollar signs: a name, then either (code.MARKET) or
            // (TYPE)(code.MARKET), each market having 2 to 8 letters. The lazy name part excludes
            // the ideographic space, so one tag cannot span it.
            val pattern = "\\$[^\\u3000]+?(\\([a-zA-Z]{2,8}\\)+?\\([-.+*a-zA-Z0-9]+?\\.[a-zA-Z]{2,8}\\)|\\([-.+*a-zA-Z0-9]+?\\.[a-zA-Z]{2,8}\\))\\$"
            val url = Regex(pattern).replace(content) { result ->
                val strs = result.groups[0]?.value?.split("(")
                when {
                    !strs.isNullOrEmpty() -> when {
                        // Three parts, as in $Name(ETF)(00700.HK)$, where only the last part holds
                        // the code and the market.
                        strs.size == 3 -> {
                            val codePart = strs[2]
                            if (codePart.isNotEmpty()) {
                                // In $Tencent(00700.HK)$ the code part is 00700.HK)$. Its last
                                // four characters, HK)$, end with )$, so the market becomes hk,
                                // and dropping the last five characters leaves code 00700. These
                                // fixed cuts of four and five characters fit a two-letter market.
                                val market = codePart.substring(codePart.length - 4, codePart.length)
                                if (market.endsWith(")$")) {
                                    val code = codePart.substring(0, codePart.length - 5)
                                    "<a href=\"exampleapp-goto://stock_quote?market=${market.split(")")[0].lowercase(Locale.getDefault())}&code=$code\" >${result.groups[0]?.value}</a>"
                                } else {
                                    result.groups[0]?.value ?: ""
                                }
                            } else {
                                result.groups[0]?.value ?: ""
                            }
                        }
                        strs.size == 2 -> {
                            val market = strs[1].substring(strs[1].length - 4, strs[1].length)
                            if (market.endsWith(")$")) {
                                val code = strs[1].substring(0, strs[1].length - 5)
                                "<a href=\"exampleapp-goto://stock_quote?market=${market.split(")")[0].lowercase(Locale.getDefault())}&code=$code\" >${result.groups[0]?.value}</a>"
                            } else {
                                result.groups[0]?.value ?: ""
                            }
                        }
                        else -> result.groups[0]?.value ?: ""
                    }
                    else -> result.groups[0]?.value ?: ""
                }
            }.replace("\n", "<br />")
            // Newlines were turned into <br /> before parsing, because HTML parsing would
            // otherwise fold them into spaces.
            val span = Html.fromHtml(url) as SpannableStringBuilder
            val spans = span.getSpans(0, span.length, Any::class.java)
            // Each URLSpan is replaced by a LinkClickSpan with the same URL, start, end and flags,
            // so the link text and its range stay as parsed.
            spans.forEach {
                if (it is URLSpan) {
                    val start = span.getSpanStart(it)
                    val end = span.getSpanEnd(it)
                    val flag = span.getSpanFlags(it)
                    span.removeSpan(it)
                    val newSpan = LinkClickSpan(it.url)
                    span.setSpan(newSpan, start, end, flag)
                }
            }
            span
        }
    }

    /**
     * 将底层市场标识转换为展示用的市场标识
     * hs -> "HGT,SGT"
     * sh -> "HGT"
     * sz -> "SGT"
     * usoption -> "OP"
     */
    @JvmStatic
    fun toDisplayMarket(market: String?): String = when {
        "hs".equals(market, ignoreCase = true) -> "HGT,SGT"
        "sh".equals(market, ignoreCase = true) -> "HGT"
        "sz".equals(market, ignoreCase = true) -> "SGT"
        "usoption".equals(market, ignoreCase = true) -> "OP"
        else -> market?.uppercase(Locale.ROOT) ?: "hk".uppercase(Locale.ROOT)
    }

    /**
     * 将展示用的市场标识转换回底层市场代码
     * HGT,SGT -> "hs"
     * HGT -> "sh"
     * SGT -> "sz"
     * OP -> "usoption"
     */
    @JvmStatic
    fun toApiMarket(market: String?): String? = when {
        "HGT,SGT".equals(market, ignoreCase = true) -> "hs"
        "SGT,HGT".equals(market, ignoreCase = true) -> "hs"
        "HGT".equals(market, ignoreCase = true) -> "sh"
        "SGT".equals(market, ignoreCase = true) -> "sz"
        "OP".equals(market, ignoreCase = true) -> "usoption"
        else -> market?.lowercase(Locale.ROOT) ?: "hk"
    }

    /**
     * 是否为 A 股市场（sh、sz、hs）
     */
    fun isAShareMarket(market: String): Boolean {
        // Accepts exact codes only, ignoring case; the display forms HGT, SGT and HGT,SGT are not
        // recognised, so convert them with toApiMarket first.
        return "sh".equals(market, ignoreCase = true) ||
                "sz".equals(market, ignoreCase = true) ||
                "hs".equals(market, ignoreCase = true)
    }

    /**
     * 根据市场代码推导币种
     * - sh/sz/hs => CNY
     * - hk => HKD
     * - us/usoption => USD
     * - 其他 => CNY
     */
    fun currencyOf(market: String?): String = when (market?.lowercase(Locale.ROOT)) {
        "sh", "sz", "hs" -> "CNY"
        "hk" -> "HKD"
        "us", "usoption" -> "USD"
        else -> "CNY"
    }
}
