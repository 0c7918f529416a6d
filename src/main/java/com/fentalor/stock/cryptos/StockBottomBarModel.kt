package com.fentalor.stock.cryptos

/**
 * What the detail page's bottom bar shows: its buttons and the trade button's text, background
 * and action (0 trade, 2 open an account, 3 open a US options account, 4 open a CFD account,
 * 5 a tip only).
 */
data class StockBottomBarModel(
    var showWatch: Boolean = true,
    var showNotify: Boolean = true,
    var noticeIcon: Int = 0,
    var dealBtnText: String? = null,
    var dealBtnBg: Int = 0,
    var dealBtnAction: Int = 0,
    var showDealBtn: Boolean = true,
    var showTradePop: Boolean = false,
    var warrant: Boolean = false,
    var etfBtn: Boolean = false,
    var bond: Boolean = false,
    var month: Boolean = false,
    var aiOrder: Boolean = false,
    var showOptionTrade: Boolean = false,
    var showOptionChain: Boolean = false,
)
