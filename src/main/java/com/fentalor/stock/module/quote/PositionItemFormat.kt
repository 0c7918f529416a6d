/*
 * Formats one level of an order book, bid and ask side alike, and compares two snapshots of a
 * level. Each size and order count is shown only when its level has a price, so a level's price
 * decides all three of its texts. The isSame checks compare the values those texts depend on,
 * including the price, and treat a null item as different. A TextView extension forwards to
 * QuoteFormatter.setPriceText.
 */
package com.fentalor.stock.module.quote

import android.widget.TextView
import com.fentalor.stock.module.quote.view.chart.ChartUtils
import com.yx.quote.domainmodel.model.quote.data.PositionQuoteData.PositionItem

// Texts of one order-book level (as DealGradeView shows them): a missing or zero price shows "--".

private fun formatPrice(price: Double?, priceBase: Int): String =
    if (price == null || ChartUtils.doubleEqualsZero(price)) "--" else ChartUtils.reBuildNum(priceBase, price)

/**
 * The volume is dashed by its level's price, not by its own value, so a level without a price
 * never shows a size.
 */
private fun formatVolume(price: Double?, volume: Long): String =
    if (price == null || ChartUtils.doubleEqualsZero(price)) "--" else ChartUtils.formatNumWithUnit(volume.toDouble())

/**
 * A priced level with no orders shows "0", not "--".
 */
private fun formatCount(price: Double?, count: Int): String =
    if (price == null || ChartUtils.doubleEqualsZero(price)) "--" else count.toString()

/**
 * A null item gives a null price, so it shows "--".
 */
fun formatBidPrice(item: PositionItem?, priceBase: Int): String = formatPrice(item?.bid_price, priceBase)

fun formatAskPrice(item: PositionItem?, priceBase: Int): String = formatPrice(item?.ask_price, priceBase)

/**
 * For a null item, bid_size falls back to 0, but the null price already turns the text into "--".
 */
fun formatBidVolume(item: PositionItem?): String = formatVolume(item?.bid_price, item?.bid_size ?: 0)

fun formatAskVolume(item: PositionItem?): String = formatVolume(item?.ask_price, item?.ask_size ?: 0)

fun formatBidCount(item: PositionItem?): String = formatCount(item?.bid_price, item?.bid_order_count ?: 0)

fun formatAskCount(item: PositionItem?): String = formatCount(item?.ask_price, item?.ask_order_count ?: 0)

/**
 * Both items must exist; a null on either side counts as different.
 */
fun isSameBidPrice(last: PositionItem?, item: PositionItem?): Boolean =
    last != null && item != null && last.bid_price == item.bid_price

fun isSameAskPrice(last: PositionItem?, item: PositionItem?): Boolean =
    last != null && item != null && last.ask_price == item.ask_price

/**
 * The size check includes the price because the shown size depends on it: the same size at a price
 * that has become zero turns from a number into "--".
 */
fun isSameBidVolume(last: PositionItem?, item: PositionItem?): Boolean =
    last != null && item != null && last.bid_price == item.bid_price && last.bid_size == item.bid_size

fun isSameAskVolume(last: PositionItem?, item: PositionItem?): Boolean =
    last != null && item != null && last.ask_price == item.ask_price && last.ask_size == item.ask_size

fun isSameBidCount(last: PositionItem?, item: PositionItem?): Boolean =
    last != null && item != null && last.bid_price == item.bid_price && last.bid_order_count == item.bid_order_count

fun isSameAskCount(last: PositionItem?, item: PositionItem?): Boolean =
    last != null && item != null && last.ask_price == item.ask_price && last.ask_order_count == item.ask_order_count

/**
 * Null or empty text shows "--", and text equal to what the view already holds is not set again.
 */
fun TextView.setPriceText(text: CharSequence?) = QuoteFormatter.setPriceText(this, text)
