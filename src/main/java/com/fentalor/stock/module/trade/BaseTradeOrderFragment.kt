package com.fentalor.stock.module.trade

import com.fentalor.stock.module.trade.helper.TradeDialogs
import com.fentalor.stock.module.trade.views.KeyboardBmpQuoteView
import com.fentalor.stock.module.trade.views.StallConditionPopup
import com.fentalor.stock.module.trade.views.TradePositionPopup
import com.fentalor.stock.module.web.CommonWebViewActivity
import com.fentalor.stock.views.TradeInputViewV3
import com.fentalor.stock.utils.UserUtil
import com.yx.basic.common.ServerUrls
import com.yx.basic.common.rx.NextObserver

class BaseTradeOrderFragment {

    /**
     * Implements Function1 so it can be passed where a (QuoteClickTarget) -> Unit lambda is
     * expected.
     */
    private class KeyboardActionCallback(
        private val inputView: TradeInputViewV3,
        private val fragment: BaseTradeOrderFragment
    ) : Function1<KeyboardBmpQuoteView.QuoteClickTarget, Unit> {

        override fun invoke(actions: KeyboardBmpQuoteView.QuoteClickTarget) {
            handleAction(actions)
        }

        private fun handleAction(actions: KeyboardBmpQuoteView.QuoteClickTarget) {
            // Both step-click flags are reset for every target, including ones that fall to else.
            inputView.isClickedAdd = false
            inputView.isClickedSub = false
            when (actions) {
                KeyboardBmpQuoteView.QuoteClickTarget.Quotes -> {
                    CommonWebViewActivity.openTitledUrl(
                        fragment.requireContext(), "", ServerUrls.buildTradeUrl("/transaction/marketing/quotes.html#/index")
                    )
                    com.fentalor.stock.views.keyboard.Keyboard.dismissCurrent()
                }
                KeyboardBmpQuoteView.QuoteClickTarget.Last -> {
                    // Same code as FollowMarket, so Last and FollowMarket apply the same stall
                    // item.
                    val stallItem = StallConditionPopup.StallItem.fromCode("5")
                    fragment.applyStallItem(stallItem)
                    com.fentalor.stock.views.keyboard.Keyboard.dismissCurrent()
                }
                // Unlike the other branches, Refresh leaves the keyboard shown.
                KeyboardBmpQuoteView.QuoteClickTarget.Refresh -> {
                    fragment.presenter2.refreshQuote(fragment.stock, true)
                }
                else -> Unit
            }
        }
    }

    private class FollowTypeCallback(
        private val inputView: TradeInputViewV3,
        private val fragment: BaseTradeOrderFragment
    ) : Function1<TradeDialogs.PriceTypeItem, Unit> {

        override fun invoke(item: TradeDialogs.PriceTypeItem) {
            handleEvent(item)
        }

        private fun handleEvent(item: TradeDialogs.PriceTypeItem) {
            // Destructuring takes only the first component of the item.
            val (type) = item
            inputView.isClickedAdd = false
            inputView.isClickedSub = false
            when (type) {
                TradeDialogs.PriceType.FollowBid1 -> {
                    val stallItem = StallConditionPopup.StallItem.fromCode("1")
                    fragment.applyStallItem(stallItem)
                }
                TradeDialogs.PriceType.FollowAsk1 -> {
                    val stallItem = StallConditionPopup.StallItem.fromCode("3")
                    fragment.applyStallItem(stallItem)
                }
                TradeDialogs.PriceType.FollowMarket -> {
                    val stallItem = StallConditionPopup.StallItem.fromCode("5")
                    fragment.applyStallItem(stallItem)
                }
                else -> Unit
            }
            // Runs for every type, including unmatched ones. The quote-bar callback keeps the
            // keyboard open on else.
            com.fentalor.stock.views.keyboard.Keyboard.dismissCurrent()
        }
    }

    private class InputTextCallback(
        private val fragment: BaseTradeOrderFragment
    ) : Function1<String, Unit> {

        override fun invoke(text: String) {
            applyText(text)
        }

        private fun applyText(text: String) {
            // The label is read back after storing, so it shows what selectOption kept, not the
            // raw text.
            fragment.selectOption(text)
            fragment.binding.tvOption.text = fragment.selectedOption()
        }
    }

    private class ItemBindCallback(
        private val fragment: BaseTradeOrderFragment
    ) : Function1<TradePositionPopup.PositionItem, Unit> {

        override fun invoke(item: TradePositionPopup.PositionItem) {
            bindItem(item)
        }

        private fun bindItem(item: TradePositionPopup.PositionItem) {
            fragment.selectPositionItem(item)
            // With no selected item the text is set to null, which TextView shows as empty.
            fragment.binding.tvPositionItem.text = fragment.selectedPositionItem()?.title
        }
    }

    /**
     * Function0 so it can be passed where a () -> Unit is expected.
     */
    private class RefreshCallback(
        private val fragment: BaseTradeOrderFragment
    ) : Function0<Unit> {

        override fun invoke() {
            fragment.refreshData()
        }
    }

    private class RequestListener(
        private val fragment: BaseTradeOrderFragment
    ) : UserUtil.TradeCallback {

        override fun onSuccess() {
            fragment.onTradeCallbackSuccess()
        }
    }

    private class CallbackSubscriber(
        private val callback: Function1<Any?, Unit>
    ) : NextObserver() {

        override fun onNext(o: Any) {
            // The base handling runs before the callback sees the value.
            super.onNext(o)
            callback(o)
        }
    }
}
