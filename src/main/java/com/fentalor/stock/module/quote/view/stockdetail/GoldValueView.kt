/*
 * Shows a rotating banner on the stock detail screen with up to two items: a valuation item (type
 * 0) built from `StockPickBriefResponse` and a channel signal item (type 1) built from
 * `StockZaldaVexChannelResponse`. `bindValues` filters the responses by saved settings flags and
 * permissions, then hands the list to `ItemFactory`, which inflates one view per item for the
 * marquee. Tapping an item opens a web page that depends on its type, and the close button turns
 * that item's settings flag off and removes it. The factory's data list and the marquee's child
 * views are indexed in step, so the close handler removes from both at the same index.
 */
package com.fentalor.stock.module.quote.view.stockdetail

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.gongwen.marqueen.MarqueeFactory
import com.fentalor.stock.R
import com.fentalor.stock.cache.SettingsCache
import com.fentalor.stock.databinding.ViewStockGoldValueBinding
import com.fentalor.stock.module.quote.stockquote.StockDetailViewModel
import com.fentalor.stock.module.web.CommonWebViewActivity
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.setOnSafeClick
import com.fentalor.stock.views.dialog.CommonDialog
import com.yx.basic.common.ServerUrls
import com.yx.basic.common.SingleManager
import com.yx.basic.model.http.api.gold.response.StockPickBriefResponse
import com.yx.basic.model.http.api.gold.response.StockZaldaVexChannelResponse
import com.yx.basic.utils.log.AppLog
import com.brirotix.support.skin.widget.SkinCompatConstraintLayout
import java.util.Locale

class GoldValueView : SkinCompatConstraintLayout {

    private val binding: ViewStockGoldValueBinding
    /**
     * Read only when an item is tapped, to put the stock id into the page URL.
     */
    var viewModel: StockDetailViewModel? = null

    @SuppressLint("SetTextI18n")
    val goldValueObserver = Observer<GoldValue> {
        bindValues(it)
    }

    /**
     * Holds this view so the factory can reach `binding.marqueeView` as the inflation parent and
     * reuse `tipClickListener`; it is first touched in the constructor, after `binding` is
     * assigned.
     */
    private val marqueeFactory by lazy {
        ItemFactory(context, this)
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        binding = ViewStockGoldValueBinding.inflate(LayoutInflater.from(context), this)
        binding.marqueeView.setMarqueeFactory(marqueeFactory)
        binding.marqueeView.setOnItemClickListener { _, data, _ ->
            val item = data as? ItemValue
            // Channel items open the stock's detail page only when `allow` is true; otherwise they
            // open the channel index page.
            if (item?.type == 1) {
                val stockId = viewModel?.stock?.id
                CommonWebViewActivity.openTitledUrl(
                    context,
                    "",
                    if (item.allow) ServerUrls.buildTradeUrl(
                        "/hqzx/smart/profit-channel.html#/detail/%s".format(
                            stockId
                        )
                    ) else ServerUrls.buildTradeUrl("/hqzx/smart/profit-channel.html#/index")
                )
            } else {
                // Every other item, including a null cast result, opens the nuggets page with the
                // stock id as a query value.
                val stockId = viewModel?.stock?.id
                CommonWebViewActivity.openTitledUrl(
                    context,
                    "",
                    ServerUrls.buildTradeUrl(
                        "/hqzx/smart/nuggets.html?stock=%s#/".format(
                            stockId
                        )
                    )
                )
            }
        }

        binding.marqueeCloseIv.setOnSafeClick {
            // The displayed child index is used for both the marquee view and the factory data, so
            // both must hold the items in the same order.
            val itemIndex = binding.marqueeView.displayedChild
            val item = marqueeFactory.getData()?.getOrNull(itemIndex)
            if (item != null) {
                // Turning the flag off makes `bindValues` leave this item out on every later call,
                // because each item requires its flag to be true.
                when (item.type) {
                    1 -> {
                        SettingsCache.getSettings().putBoolean("key_channel_open", false)
                    }
    
                    else -> {
                        SettingsCache.getSettings().putBoolean("key_gold_open", false)
                    }
                }
            }
            // Any exception from removing the view or the data is logged instead of crashing the
            // click.
            try {
                binding.marqueeView.removeViewAt(itemIndex)
                marqueeFactory.getData()?.removeAt(itemIndex)
                // For example, closing one of two items leaves one, so flipping stops on it;
                // closing the last item hides the whole view.
                if (marqueeFactory.getData()?.size == 1) {
                    binding.marqueeView.stopFlipping()
                } else if (marqueeFactory.getData().isNullOrEmpty()) {
                    visibility = GONE
                }
            } catch (e: Exception) {
                AppLog.logException("GoldValueView", e)
            }
        }
    }

    private val tipClickListener = OnClickListener {
        // The dialog needs an `Activity`; with any other context, the tap does nothing.
        if (context is Activity) {
            CommonDialog.with(context as Activity)
                .setTitle("")
                .setMessage(ResUtils.getAppString(R.string.stock_gold_value_tip))
                .setConfirmText(ResUtils.getAppString(R.string.i_know))
                .setCancelText("")
                .setTextGravity(Gravity.START)
                .build()
                .show()
        }
    }

    fun bindValues(goldValue: GoldValue?) {
        // Returning here leaves the previous items and visibility unchanged.
        if (goldValue == null || (goldValue.briefResponse == null && goldValue.signalResponse == null)) {
            return
        }


        val valueList = mutableListOf<ItemValue>()
        val briefResponse = goldValue.briefResponse
        // The valuation item appears only when its saved flag is true (default false) and the
        // response is not marked hidden.
        if (briefResponse != null && SettingsCache.getSettings().getBoolean(
                "key_gold_open",
                false
            ) && !briefResponse.isNotShowFlag
        ) {
            val valueInfo = briefResponse.info
            val valueStatus = valueInfo?.valueStatus
            if (valueStatus != null) {
                // An estimate of zero or below adds no valuation item at all.
                if (valueStatus.rateOfReturnEstimate > 0) {
                    var valueText: String
                    var vDrawable: Drawable?
                    var rate: String?
                    when (valueStatus.status) {
                        "under" -> {
                            valueText = ResUtils.getAppString(com.fentalor.stock.R.string.stock_valuation_under)
                            vDrawable = ResUtils.getAppDrawable(R.drawable.gold_value_low)
                        }

                        "fair" -> {
                            valueText = ResUtils.getAppString(com.fentalor.stock.R.string.stock_valuation_fair)
                            vDrawable = ResUtils.getAppDrawable(R.drawable.gold_value_fair)
                        }

                        "over" -> {
                            valueText = ResUtils.getAppString(com.fentalor.stock.R.string.stock_valuation_over)
                            vDrawable = ResUtils.getAppDrawable(R.drawable.gold_value_high)
                        }

                        else -> {
                            valueText = "--"
                            vDrawable = null
                        }
                    }
                    if (briefResponse.isPermissionFlag) {
                        // For example, an estimate of 0.1234 becomes "12.34%", using the default
                        // locale's decimal separator.
                        rate = "%.2f%%".format(Locale.getDefault(), valueStatus.rateOfReturnEstimate * 100)
                    } else {
                        // Without permission, the status text and icon are replaced and the rate
                        // is dropped, which later hides the rate label.
                        valueText = ResUtils.getAppString(R.string.signal_no_permission_tips)
                        vDrawable = null
                        rate = null
                    }
                    valueList.add(
                        ItemValue(
                            0,
                            briefResponse.isPermissionFlag,
                            valueText,
                            vDrawable,
                            rate
                        )
                    )
                }
            }
        }

        val channelResponse = goldValue.signalResponse
        // The channel item needs its saved flag to be true (default false) and a signal in the
        // response.
        if (channelResponse != null && SettingsCache.getSettings().getBoolean(
                "key_channel_open",
                false
            ) && channelResponse.isHasSignal
        ) run channel@{
            val signalText: String
            val signalDrawable: Drawable?
            if (channelResponse.isHasRight) {
                when (channelResponse.signalType) {
                    1 -> {
                        // When `lineColorHk` is 2, a buy signal uses `gold_value_low` and a sell
                        // signal uses `gold_value_high`; any other value swaps them.
                        signalDrawable = if (SingleManager.getUserInfo().lineColorHk == 2) {
                            ResUtils.getAppDrawable(R.drawable.gold_value_low)
                        } else {
                            ResUtils.getAppDrawable(R.drawable.gold_value_high)
                        }
                        signalText =
                            ResUtils.getAppString(R.string.zaldavex_channel_signal_buy)
                    }

                    2 -> {
                        signalDrawable = if (SingleManager.getUserInfo().lineColorHk == 2) {
                            ResUtils.getAppDrawable(R.drawable.gold_value_high)
                        } else {
                            ResUtils.getAppDrawable(R.drawable.gold_value_low)
                        }
                        signalText =
                            ResUtils.getAppString(R.string.zaldavex_channel_signal_sell)
                    }

                    // other signal types add no item
                    else -> return@channel
                }
            } else {
                // Without the right, any signal type shows the no-permission text and no icon.
                signalText = ResUtils.getAppString(R.string.signal_no_permission_tips)
                signalDrawable = null
            }
            valueList.add(
                ItemValue(
                    1,
                    channelResponse.isHasRight,
                    signalText,
                    signalDrawable,
                    null
                )
            )
        }

        if (valueList.isEmpty()) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            // Flipping stops before the data is replaced and restarts only for two or more items,
            // so a single item stays still.
            binding.marqueeView.stopFlipping()
            marqueeFactory.setData(valueList)
            if (valueList.size > 1) {
                binding.marqueeView.startFlipping()
            }
        }

    }

    /**
     * `type` 0 is valuation and 1 is channel; `allow` carries the permission flag used for click
     * routing; `desc` is the rate and is only rendered for type 0.
     */
    data class ItemValue(
        val type: Int,
        val allow: Boolean,
        val text: String?,
        val drawable: Drawable?,
        val desc: String?
    )

    /**
     * Either response may be null; `bindValues` does nothing only when both are null.
     */
    data class GoldValue(
        val briefResponse: StockPickBriefResponse?,
        val signalResponse: StockZaldaVexChannelResponse?
    )

    class ItemFactory(private val itemContext: Context, private val goldValueView: GoldValueView) :
        MarqueeFactory<View, ItemValue>(itemContext) {
        /**
         * Channel items put the icon left of the text; valuation items put it on the right and add
         * a rate row.
         */
        override fun generateMarqueeItemView(item: ItemValue?): View {
            var view: View
            if (item?.type == 1) {
                // The view is inflated against the marquee for layout params but not attached, so
                // the marquee can add it itself.
                view = LayoutInflater.from(itemContext).inflate(
                    R.layout.item_stock_zaldavex_channel,
                    goldValueView.binding.marqueeView,
                    false
                )
                view.findViewById<TextView>(R.id.value_label).text = "${ResUtils.getAppString(R.string.zaldavex_channel_notice)} : "
                view.findViewById<TextView>(R.id.value_grade).apply {
                    text = item.text ?: ""
                    setCompoundDrawablesWithIntrinsicBounds(
                        item.drawable,
                        null,
                        null,
                        null
                    )
                }

            } else {
                view = LayoutInflater.from(itemContext).inflate(
                    R.layout.item_stock_gold_value,
                    goldValueView.binding.marqueeView,
                    false
                )
                // Tapping the valuation label shows the explanatory tip dialog.
                view.findViewById<TextView>(R.id.value_label)
                    .setOnClickListener(goldValueView.tipClickListener)
                view.findViewById<TextView>(R.id.value_grade).apply {
                    text = item?.text ?: ""
                    setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        item?.drawable,
                        null
                    )
                }
                view.findViewById<TextView>(R.id.value_rate).apply {
                    text = item?.desc ?: ""
                }
                // The rate label is hidden whenever `desc` is null or empty, as it is for items
                // without permission.
                view.findViewById<View>(R.id.rate_label).visibility =
                    if (TextUtils.isEmpty(item?.desc)) {
                        GONE
                    } else {
                        VISIBLE
                    }
            }
            return view
        }

    }

}
