/*
 * Builds the list of action entries shown on a trading-holdings screen for one market. Each entry
 * is a lazily created SelectItemBean that holds a label, an icon, a number and a click lambda. The
 * lambda opens either a native screen or a titled web page for that market. buildItems decides
 * which entries appear, and in what order, from feature switches and the user's account data read
 * through SingleManager. getSortedItems and getVisibleItems both call buildItems afresh, so each
 * call reflects the current switches and account, while the entry objects themselves are created
 * once per TradeHoldMenu and reused.
 */
package com.fentalor.stock.module.trade.hold.model

import android.app.Activity
import com.fentalor.stock.R
import com.fentalor.stock.feature.strategy.checkFeature as isFeatureEnabled
import com.fentalor.stock.module.quote.market.NewStockCenterActivity
import com.fentalor.stock.module.trade.FundAllocationActivity
import com.fentalor.stock.module.trade.TradeOrderActivity
import com.fentalor.stock.module.trade.bean.SelectItemBean
import com.fentalor.stock.module.trade.exchange.CurrencyExchangeActivity
import com.fentalor.stock.module.trade.helper.ProtocolViewer
import com.fentalor.stock.module.trade.hold.EndOrderActivity
import com.fentalor.stock.module.trade.hold.MoreActivity
import com.fentalor.stock.module.trade.order.AllOrderActivity
import com.fentalor.stock.module.trade.order.BaseAllOrderFragment
import com.fentalor.stock.module.web.CommonWebViewActivity
import com.fentalor.stock.utils.AccountUtils
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.common.ServerUrls
import com.yx.basic.common.SingleManager
import com.yx.basic.common.feature.Feature
import com.yx.basic.value.Pair2
import com.yx.quote.domainmodel.model.Stock

/**
 * activity is the launch context for every entry's lambda; market is the market code that several
 * entries pass on or compare against "hk", "us" and "usoption".
 */
class TradeHoldMenu(val activity: Activity,val market: String) {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so these properties should only be first read from
     * a single thread.
     */
    val tradeItem by lazy(LazyThreadSafetyMode.NONE) {
        SelectItemBean(ResUtils.getAppString(R.string.trade),R.drawable.ic_trade,"",100) {
            // The match on "usoption" ignores case and turns it into "us", so an options market
            // opens the order screen on a US stock with an empty code; any other market code
            // passes through unchanged.
            TradeOrderActivity.startActivity(activity, Stock.newStock(if("usoption".equals(market,true))"us"  else market,""),0)
        }
    }

    val allOrderItem by lazy(LazyThreadSafetyMode.NONE) {
        SelectItemBean(ResUtils.getAppString(R.string.all_order),R.drawable.ic_order_record,"",101) {
            AllOrderActivity.startSimple(activity,
                AllOrderActivity.OrderType.ORDER,
                when(market){
                    "hk"->BaseAllOrderFragment.AccountType.HK
                    "us"->BaseAllOrderFragment.AccountType.US
                    "usoption" -> BaseAllOrderFragment.AccountType.US_OPTION
                    else-> BaseAllOrderFragment.AccountType.HS
                })
        }
    }

    val depositItem by lazy(LazyThreadSafetyMode.NONE) {
        // Opens the deposit page with no extra parameters; futureDepositItem and optionDepositItem
        // use the same path but add an account business type and a fund account.
        SelectItemBean(ResUtils.getAppString(R.string.type_deposit),R.drawable.save_finance,"",200){
            CommonWebViewActivity.openTitledUrl(activity,
                     ResUtils.getAppString(R.string.type_deposit),
                     ServerUrls.buildTradeUrl(
                         "/transaction/open-account-sg/deposit.html#/"
                     )
                 );

        }
    }

    val swapItem by lazy(LazyThreadSafetyMode.NONE) {
        SelectItemBean(ResUtils.getAppString(R.string.type_swap),R.drawable.exchange,"",202){
            // Passes the market code through unchanged, as fundsTransferItem also does.
            CurrencyExchangeActivity.start(activity,market);
        }
    }

    val ipoItem by lazy(LazyThreadSafetyMode.NONE) {
        SelectItemBean(ResUtils.getAppString(R.string.op_ipo_buy),R.drawable.ipo,"",300){
            NewStockCenterActivity.start(activity);
        }
    }

    val capitalFlowItem by lazy(LazyThreadSafetyMode.NONE) {
        // The market code is turned into a currency code by AccountUtils and sent as the
        // currencyType parameter.
        SelectItemBean(ResUtils.getAppString(R.string.op_capital_flow),R.drawable.capital_flow,"",204){
            CommonWebViewActivity.openTitledUrl(activity,
                     ResUtils.getAppString(R.string.op_capital_flow),
                     ServerUrls.buildTradeUrl(
                         "/webapp/market/capital-flow.html",
                         Pair2("currencyType",AccountUtils.marketToCurrencyCode(market))
                     )
                 );
        }
    }

    val moreItem by lazy(LazyThreadSafetyMode.NONE) {
        // buildItems never adds this entry; only getVisibleItems appends it when the list is cut
        // short. Its number argument is 0, while the other entries use 100 to 499.
        SelectItemBean(ResUtils.getAppString(R.string.more),R.drawable.more,"",0){
            MoreActivity.start(activity,market)
        }
    }

    val withdrawItem by lazy(LazyThreadSafetyMode.NONE) {
        SelectItemBean(ResUtils.getAppString(R.string.op_withdraw),R.drawable.withdraw,"",201){
            CommonWebViewActivity.openTitledUrl(activity,
                ResUtils.getAppString(R.string.op_withdraw),
                ServerUrls.buildTradeUrl(
                    "/transaction/open-account-sg/withdraw.html#/"))
        }
    }
    val endOrderItem by lazy(LazyThreadSafetyMode.NONE) {
        SelectItemBean(ResUtils.getAppString(R.string.end_order_text),R.drawable.icon_end_order_logo,"",400){
            EndOrderActivity.start(activity);
        }
    }
    val brokerageItem by lazy(LazyThreadSafetyMode.NONE) {
        SelectItemBean(ResUtils.getAppString(R.string.mine_brokerage),R.drawable.icon_my_commission,"",401){
            ProtocolViewer.showProtocol(activity);
        }
    }
    val openCnAccountItem by lazy(LazyThreadSafetyMode.NONE) {
        SelectItemBean(ResUtils.getAppString(R.string.open_cn_account),R.drawable.icon_open_cn_account,"",499){
            CommonWebViewActivity.openTitledUrl(activity,
                                                ResUtils.getAppString(R.string.open_cn_account),
                                                ServerUrls.buildTradeUrl(
                    "/webapp/statement/confirm-identity.html"))
        }
    }
    val addTradeAccountItem by lazy(LazyThreadSafetyMode.NONE) {
        SelectItemBean(ResUtils.getAppString(R.string.add_trade_account),R.drawable.icon_add_trade_account,"",402){
            CommonWebViewActivity.openTitledUrl(activity,
                ResUtils.getAppString(R.string.add_trade_account),
                ServerUrls.buildTradeUrl("/hqzx/market/additional-account.html#/",
                    )
            );
        }
    }

    val shiftInItem by lazy(LazyThreadSafetyMode.NONE) {
        SelectItemBean(ResUtils.getAppString(R.string.op_shift_in),R.drawable.conversion_stock,"",301){
            CommonWebViewActivity.openTitledUrl(activity,
                ResUtils.getAppString(R.string.op_shift_in),
                ServerUrls.buildTradeUrl(
                    "/acct/open-account/conversion.html#",
                )
                );
        }
    }

    val fundsTransferItem by lazy(LazyThreadSafetyMode.NONE) {
        SelectItemBean(ResUtils.getAppString(R.string.funds_transfer),R.drawable.ic_funds_transfer,"",203){
            FundAllocationActivity.launch(activity,market);
        }
    }

    val piItem by lazy(LazyThreadSafetyMode.NONE) {
        SelectItemBean(ResUtils.getAppString(R.string.op_pi),R.drawable.ic_more_pi,"",403){
            CommonWebViewActivity.openTitledUrl(activity,ResUtils.getAppString(R.string.op_pi),
                                                ServerUrls.buildTradeUrl("/acct/professional-investor/profession.html#/"))
        }
    }

    val futureDepositItem by lazy(LazyThreadSafetyMode.NONE) {
        // The fund account is looked up when the lambda runs, not when the entry is built, so it
        // follows the user info current at click time; "400" is both the accountBusinessType
        // parameter and the key of that lookup.
        SelectItemBean(ResUtils.getAppString(R.string.future_deposit),R.drawable.ic_future_deposit,"",205) {
            CommonWebViewActivity.openTitledUrl(
                activity,
                ResUtils.getAppString(R.string.future_deposit),
                ServerUrls.buildTradeUrl(
                    "/transaction/open-account-sg/deposit.html#/",
                    Pair2.of("accountBusinessType","400"),
                    Pair2.of("fundAccount",SingleManager.getUserInfo().findFundAccountByBusinessType("400")),
                )
            );
        }
    }

    val futureWithdrawItem by lazy(LazyThreadSafetyMode.NONE) {
        // Mirrors futureDepositItem on the withdraw page, with the same "400" parameter and
        // lookup.
        SelectItemBean(ResUtils.getAppString(R.string.future_withdraw),R.drawable.ic_future_withdraw,"",206) {
            CommonWebViewActivity.openTitledUrl(
                activity,
                ResUtils.getAppString(R.string.future_withdraw),
                ServerUrls.buildTradeUrl(
                    "/transaction/open-account-sg/withdraw.html#/",
                    Pair2.of("accountBusinessType","400"),
                    Pair2.of("fundAccount",SingleManager.getUserInfo().findFundAccountByBusinessType("400")),
                )
                );
        }
    }

    val optionDepositItem by lazy(LazyThreadSafetyMode.NONE) {
        // Same as futureDepositItem, with business type "300" in place of "400" for both the
        // parameter and the fund account lookup.
        SelectItemBean(ResUtils.getAppString(R.string.option_deposit),R.drawable.ic_option_deposit,"",207) {
            CommonWebViewActivity.openTitledUrl(
                activity,
                ResUtils.getAppString(R.string.option_deposit),
                ServerUrls.buildTradeUrl(
                    "/transaction/open-account-sg/deposit.html#/",
                    Pair2.of("accountBusinessType","300"),
                    Pair2.of("fundAccount",SingleManager.getUserInfo().findFundAccountByBusinessType("300")),
                )
            );
        }
    }

    val optionWithdrawItem by lazy(LazyThreadSafetyMode.NONE) {
        // Mirrors optionDepositItem on the withdraw page, again keyed by "300".
        SelectItemBean(ResUtils.getAppString(R.string.option_withdraw),R.drawable.ic_option_withdraw,"",208) {
            CommonWebViewActivity.openTitledUrl(
                activity,
                ResUtils.getAppString(R.string.option_withdraw),
                ServerUrls.buildTradeUrl(
                    "/transaction/open-account-sg/withdraw.html#/",
                    Pair2.of("accountBusinessType","300"),
                    Pair2.of("fundAccount",SingleManager.getUserInfo().findFundAccountByBusinessType("300")),
                )
            );
        }
    }

    val riskAssessmentItem by lazy(LazyThreadSafetyMode.NONE) {
        SelectItemBean(ResUtils.getAppString(R.string.risk_assessment),R.drawable.ic_risk_assessment,"",404) {
            CommonWebViewActivity.openTitledUrl(
                activity,ResUtils.getAppString(R.string.risk_assessment),
                ServerUrls.buildTradeUrl("/hqzx/market/risk-assessment.html"));
        }
    }
    /**
     * Collects entries in a fixed order and returns a new list on every call: trade and all orders
     * always come first, capital flow always comes third or fourth, and the rest follow as
     * switches and account data allow. For example, if DEPOSIT_ICON is the only feature reported
     * as on by both kinds of check and the user holds business type "300" but not "400", the
     * result is trade, all orders, deposit, capital flow, option deposit.
     */
    private fun buildItems(): List<SelectItemBean> {
        val result = arrayListOf<SelectItemBean>()
        result.add(tradeItem);
        result.add(allOrderItem);

        if(isFeatureEnabled(Feature.DEPOSIT_ICON)) {
            result.add(depositItem);
        }
        result.add(capitalFlowItem);
        // Needs the switch plus more than one account status entry; a null list counts as zero, so
        // the item is left out.
        if (isFeatureEnabled(Feature.ORDER_TRANSFERFUND)
            && (SingleManager.getUserInfo().accountStatusInfoList?.size?:0) > 1) {
            result.add(fundsTransferItem);
        }
        // Either of the two shift-in switches is enough.
        if(isFeatureEnabled(Feature.INTO_STOCK_CN) || isFeatureEnabled(Feature.INTO_STOCK_US)) {
            result.add(shiftInItem);
        }
        if(isFeatureEnabled(Feature.ORDER_STATEMENT)) {
            result.add(endOrderItem);
        }
        if(isFeatureEnabled(Feature.ORDER_COMMISSION)) {
            result.add(brokerageItem);
        }
        if(isFeatureEnabled(Feature.WITHDRAW_ICON)){
            result.add(withdrawItem);
        }
        if (isFeatureEnabled(Feature.CURRENCY_EXCHANGE)) {
            result.add(swapItem);
        }

        // Unlike the single-switch checks around it, all three IPO features must be present in the
        // feature strategy for ipoItem to appear.
        if (SingleManager.getFeatureStrategy().containsAll(
                Feature.IPO_HK_CASH,
                Feature.IPO_HK_MARGIN,
                Feature.IPO_HK_ECM)) {
            result.add(ipoItem);
        }
        if (isFeatureEnabled(Feature.ACCOUNT_PI)) {
            result.add(piItem);
        }
        if(isFeatureEnabled(Feature.ACCOUNT_ADDACCT)) {
            result.add(addTradeAccountItem);
        }

        // Read once here and reused by both the deposit and the withdraw blocks below.
        val has400 = SingleManager.getUserInfo().containBusinessTypeInList("400")
        val has300 = SingleManager.getUserInfo().containBusinessTypeInList("300")

        // The futures and options deposit entries share DEPOSIT_ICON with depositItem, and each
        // also needs the user to hold that business type; they land after all other
        // deposit-unrelated entries, not next to depositItem.
        if (isFeatureEnabled(Feature.DEPOSIT_ICON)) {
            if (has400) {
                result.add(futureDepositItem);
            }
            if (has300) {
                result.add(optionDepositItem);
            }
        }

        // Same pairing for withdrawals under WITHDRAW_ICON, so a user with both types and both
        // switches gets four extra entries.
        if (isFeatureEnabled(Feature.WITHDRAW_ICON)) {
            if (has400) {
                result.add(futureWithdrawItem);
            }
            if (has300) {
                result.add(optionWithdrawItem);
            }
        }
        // Checked through the feature strategy's hasFeature rather than isFeatureEnabled.
        if (SingleManager.getFeatureStrategy().hasFeature(Feature.RISK_ASSESSMENT)) {
            result.add(riskAssessmentItem);
        }
        return result;
    }

    /**
     * Sorts a fresh build by iconRes instead of keeping insertion order; sortedWith is stable, so
     * entries with equal iconRes keep their build order.
     */
    fun getSortedItems(): List<SelectItemBean> {
        return buildItems().sortedWith(OrderComparator())
    }

    /**
     * Caps the result at five entries using build order, not sorted order. With more than five,
     * the first four are kept and moreItem fills the fifth slot; for example, seven entries give
     * four plus more. Exactly five entries are shown as they are, with no more entry.
     */
    fun getVisibleItems(): List<SelectItemBean> {
        val result = arrayListOf<SelectItemBean>()
        val allItems = buildItems()
        if (allItems.size > 5) {
            result.addAll(allItems.subList(0, 4))
            result.add(moreItem);
        } else {
            result.addAll(allItems)
        }
        return result
    }

    /**
     * Orders entries by ascending iconRes through compareValues, which places a null bean or a
     * null iconRes before any non-null value.
     */
    class OrderComparator: Comparator<SelectItemBean> {
        override fun compare(o1: SelectItemBean?, o2: SelectItemBean?): Int {
            return compareValues(o1?.iconRes,o2?.iconRes)
        }
    }
}
