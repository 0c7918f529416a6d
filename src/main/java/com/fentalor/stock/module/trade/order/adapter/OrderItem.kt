package com.fentalor.stock.module.trade.order.adapter

import android.graphics.drawable.Drawable

/**
 * Equality, hashCode and copy cover every constructor property, including private fields and
 * callbacks; lambdas compare by reference, so rebuilding an item with new lambdas makes it
 * unequal.
 */
internal data class OrderItem(
  // 是否主订单
  val isMainOrder: Boolean,
  // 订单是否活跃
  val isActive: Boolean,
  // 股票名称
  val stockName: String?,
  // 股票代码
  val marketSymbol: String,
  // 委托价格
  val entrustPrice: String,
  // 成交均价
  val tradedAvgPrice: String,
  // 委托数量
  val entrustQty: String,
  // 成交数量
  val tradedQty: String,
  // 状态文案
  val statusName: String,
  // 方向
  val directionText: String,
  // 股票名称颜色
  val stockNameColor: Int,
  // 股票代码颜色
  val marketSymbolColor: Int,
  // 委托价格颜色
  val entrustPriceColor: Int,
  // 成交均价颜色
  val tradedAvgPriceColor: Int,
  // 委托数量颜色
  val entrustQtyColor: Int,
  // 成交数量颜色
  val tradedQtyColor: Int,
  // 状态颜色
  val statusNameColor: Int,
  // 方向颜色
  val directionColor: Int,
  // 状态右侧图标
  val statusDrawableEnd: Int?,
  // 板块标识
  val plateFlag: Drawable?,
  // 交易时段，只做判断标识
  private val tradePeriod: String?,
  // 是否卖空
  private val shortSell: Boolean?,
  // 标识
  private val flag: PlaceholderItem? = null,
  // 是否显示顶部连线
  private val showTopLine: Boolean = false,
  // 是否显示底部连线
  private val showBottomLine: Boolean = false,
  // 是否显示日期文本
  private var showDateText: Boolean = true,
  // 圆点资源
  val dotResId: Int? = null,
  // 日期文本
  var dateText: String? = null,
  // 行情回调
  val quoteAction: (() -> Unit)? = null,
  // 改单
  var modifyAction: (() -> Unit)? = null,
  // 撤单
  var cancelAction: ((Boolean) -> Unit)? = null,
  // 交易回调
  val tradeAction: (() -> Unit)? = null,
  // 详情回调
  val detailAction: (() -> Unit)? = null,
  // 分享回调
  val shareAction: (() -> Unit)? = null,
  // 状态回调
  val statusAction: (() -> Unit)? = null,
  // 点击 item
  var itemClickAction: (() -> Unit)? = null
) {

  /**
   * Read-only access; flag is a private val, so it is fixed at construction.
   */
  fun getFlag(): PlaceholderItem? = flag

  fun isShowTopLine(): Boolean = showTopLine

  fun isShowBottomLine(): Boolean = showBottomLine

  fun isShowDateText(): Boolean = showDateText

  /**
   * The only way to change this private flag; the new value also changes this item's equals and
   * hashCode.
   */
  fun setShowDateText(showDate: Boolean) {
    this.showDateText = showDate
  }

  // 交易时段是否为 "G"（忽略大小写）
  fun isMatchingTradePeriod() = "G".equals(tradePeriod, ignoreCase = true)
}
