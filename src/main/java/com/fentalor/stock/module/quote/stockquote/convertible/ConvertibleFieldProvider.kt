/*
 * Supplies ordered arrays of string-resource ids that name the rows of a quote detail screen,
 * picking one array from the kind, sub and flag arguments. Each array is built once per instance,
 * on first use, and then reused. Every fill, process and dialog method hands its arguments to
 * QuoteDetailFiller along with this instance, so the filler can call back into the provider.
 */
package com.fentalor.stock.module.quote.stockquote.convertible

import android.view.View
import com.fentalor.stock.R
import com.fentalor.stock.module.quote.view.quotedetail.QuoteDetailFiller
import com.fentalor.stock.module.quote.view.quotedetail.QuoteDetailRow
import com.fentalor.stock.module.quote.view.quotedetail.QuoteDetailSource
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import com.yx.quote.domainmodel.model.quote.data.secu.bean.ADRHStockData
import java.util.LinkedHashMap

class ConvertibleFieldProvider : QuoteDetailSource {

  /**
   * The default set of 15 ids; initModel returns it, and computeModel falls back to it.
   */
  private val fullFields: IntArray by lazy {
    intArrayOf(
      R.string.stock_detail_sum_trade,
      R.string.stock_detail_vol,
      R.string.stock_detail_effect_gear,
      R.string.stock_detail_conv_price,
      R.string.stock_detail_premium,
      R.string.stock_detail_last_trading,
      R.string.stock_detail_lot_size,
      R.string.quote_delta,
      R.string.stock_detail_iv,
      R.string.gearing,
      R.string.stock_detail_breakeven,
      R.string.stock_detail_outs_qty,
      R.string.stock_detail_os,
      R.string.stock_detail_ent_ratio,
      R.string.stock_detail_maturity
    )
  }

  /**
   * Holds the same 15 ids as fullFields, in another order.
   */
  private val allFields: IntArray by lazy {
    intArrayOf(
      R.string.stock_detail_sum_trade,
      R.string.stock_detail_vol,
      R.string.stock_detail_effect_gear,
      R.string.stock_detail_conv_price,
      R.string.stock_detail_premium,
      R.string.quote_delta,
      R.string.stock_detail_os,
      R.string.stock_detail_ent_ratio,
      R.string.stock_detail_last_trading,
      R.string.stock_detail_lot_size,
      R.string.gearing,
      R.string.stock_detail_outs_qty,
      R.string.stock_detail_breakeven,
      R.string.stock_detail_iv,
      R.string.stock_detail_maturity
    )
  }

  /**
   * With optionFields this splits the 15 full ids into 8 and 7 with no overlap, so kind 2 shows
   * one half or the other depending on flag.
   */
  private val basicFields: IntArray by lazy {
    intArrayOf(
      R.string.stock_detail_sum_trade,
      R.string.stock_detail_vol,
      R.string.stock_detail_effect_gear,
      R.string.stock_detail_conv_price,
      R.string.stock_detail_premium,
      R.string.stock_detail_last_trading,
      R.string.stock_detail_lot_size,
      R.string.stock_detail_maturity
    )
  }

  private val optionFields: IntArray by lazy {
    intArrayOf(
      R.string.quote_delta,
      R.string.stock_detail_iv,
      R.string.gearing,
      R.string.stock_detail_breakeven,
      R.string.stock_detail_outs_qty,
      R.string.stock_detail_os,
      R.string.stock_detail_ent_ratio
    )
  }

  /**
   * This is basicFields without maturity; with shortFields, which adds maturity to the option ids,
   * it also covers all 15 full ids.
   */
  private val baseFields: IntArray by lazy {
    intArrayOf(
      R.string.stock_detail_sum_trade,
      R.string.stock_detail_vol,
      R.string.stock_detail_effect_gear,
      R.string.stock_detail_conv_price,
      R.string.stock_detail_premium,
      R.string.stock_detail_last_trading,
      R.string.stock_detail_lot_size
    )
  }

  private val shortFields: IntArray by lazy {
    intArrayOf(
      R.string.stock_detail_os,
      R.string.stock_detail_outs_qty,
      R.string.quote_delta,
      R.string.stock_detail_breakeven,
      R.string.stock_detail_iv,
      R.string.stock_detail_ent_ratio,
      R.string.gearing,
      R.string.stock_detail_maturity
    )
  }

  /**
   * The branch order matters: kind 3 with sub 10 is tested first, and kind <= 1 also catches
   * negative kinds. For example, kind=0 with flag=true gives shortFields (8 ids), while kind=3
   * with sub=5, or kind=4, gives fullFields. The cached array itself is returned, so a caller that
   * writes into it changes what later calls return.
   */
  override fun computeModel(kind: Int, sub: Int, flag: Boolean): IntArray {
    return when {
      kind == 3 && sub == 10 -> allFields
      kind == 2 -> if (flag) optionFields else basicFields
      kind <= 1 -> if (flag) shortFields else baseFields
      else -> initModel()
    }
  }

  override fun initModel(): IntArray = fullFields

  override fun fillCircCap(quote: QuoteInfo?, row: QuoteDetailRow?) {
    QuoteDetailFiller.fillCircCap(this, quote, row)
  }

  override fun fillPremium(quote: QuoteInfo?, row: QuoteDetailRow?) {
    QuoteDetailFiller.fillPremium(this, quote, row)
  }

  override fun fillSumTrade(amountRow: QuoteDetailRow?, detail: QuoteInfo?) {
    QuoteDetailFiller.fillUsAmountRow(this, amountRow, detail)
  }

  /**
   * Returns the row that QuoteDetailFiller picks or builds for the ADR data.
   */
  override fun processData(
    data: ADRHStockData,
    rows: LinkedHashMap<Int, QuoteDetailRow>
  ): QuoteDetailRow? {
    return QuoteDetailFiller.processAdrData(this, data, rows)
  }

  /**
   * Fills the rows of the map in place. LinkedHashMap keeps the keys in insertion order, so the
   * rows keep the order they were added in.
   */
  override fun processData(detail: QuoteInfo?, rows: LinkedHashMap<Int, QuoteDetailRow>) {
    QuoteDetailFiller.fillAllRows(this, detail, rows)
  }

  override fun showCeilFloorDialog(anchorView: View?) {
    QuoteDetailFiller.showInlineWarrantDialog(this, anchorView)
  }

  override fun fillPeStatic(quote: QuoteInfo?, row: QuoteDetailRow?) {
    QuoteDetailFiller.fillPeStatic(this, quote, row)
  }

  /**
   * promoText is passed through unchanged and may be null.
   */
  override fun fillEntRatio(row: QuoteDetailRow?, promoText: String?) {
    QuoteDetailFiller.fillEntRatio(this, row, promoText)
  }

  override fun fillPeTtm(quote: QuoteInfo?, row: QuoteDetailRow?) {
    QuoteDetailFiller.fillPeTtm(this, quote, row)
  }

  override fun fillMktCap(capRow: QuoteDetailRow?, detail: QuoteInfo?) {
    QuoteDetailFiller.fillMktCap(this, capRow, detail)
  }

  override fun fillDividend(quote: QuoteInfo?, row: QuoteDetailRow?) {
    QuoteDetailFiller.fillDividend(this, quote, row)
  }
}
