/*
 * Builds a warrant summary section with four category panels (call, bull, put and bear), rise and
 * fall trend lists, and an ad-tip line. Tapping the ad tip opens a statement dialog whose body is
 * adDesc. adDesc starts as a string resource and is replaced through setCbAdDesc. The click
 * handler reads adDesc at tap time, so the dialog always shows the latest description.
 * bindResponse hides the whole section when there is no data.
 */
package com.fentalor.stock.module.quote.warrant.view

import android.app.Activity
import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.fentalor.stock.R
import com.fentalor.stock.databinding.LayoutWarrantTypesSelectedBinding
import com.fentalor.stock.module.quote.warrant.api.bean.WarrantTopResponse
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.dialog.DialogHelper

class WarrantSelectedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr
) {
    private val binding by lazy {
        LayoutWarrantTypesSelectedBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }
    /**
     * The dialog body, also pushed to the four category panels by setCbAdDesc.
     */
    private var adDesc: String

    init {
        // Touching the lazy binding inflates the layout before its children are used below.
        binding
        binding.titleView.getmKeyTv().paint.isFakeBoldText = true
        adDesc = ResUtils.getAppString(R.string.warrant_ad_cb_tip)
        // The view must be created with an Activity context, because the click handler casts
        // context to Activity.
        binding.adView.setOnClickListener { _: View ->
            DialogHelper.showConfirmDialogBase(
                context as Activity,
                ResUtils.getAppString(R.string.statement),
                Html.fromHtml(
                    adDesc
                ),
                ResUtils.getAppString(R.string.i_know),
                null,
                "",
                null,
                0,
                false,
                Gravity.START
            )
        }
    }

    fun setAdTips(adTips: String?) {
        // A null value keeps the current tip text.
        adTips?:return
        binding.adView.text = Html.fromHtml(adTips)
    }

    fun setCbAdDesc(cbAdDesc: String?) {
        // A null description is ignored. Otherwise the dialog text and all four panels are updated
        // together.
        cbAdDesc?.run {
            adDesc = cbAdDesc
            binding.callView.setCbAdDes(adDesc)
            binding.bullView.setCbAdDes(adDesc)
            binding.putView.setCbAdDes(adDesc)
            binding.bearView.setCbAdDes(adDesc)
        }
    }

    fun bindResponse(topData: WarrantTopResponse?, quoteCode: String?, isOpenMarket: Boolean) {
        if (topData == null ||topData.isEmpty) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            // Each panel receives its own type code: call 1, put 2, bull 3, bear 4.
            binding.callView.bind(topData.call, 1, quoteCode, isOpenMarket)
            binding.bullView.bind(topData.bull, 3, quoteCode, isOpenMarket)
            binding.putView.bind(topData.put, 2, quoteCode, isOpenMarket)
            binding.bearView.bind(topData.bear, 4, quoteCode, isOpenMarket)
            // The boolean tells each trend view whether it shows the rise list (true) or the fall
            // list (false).
            binding.fallView.bindTrend(topData.fall, false)
            binding.riseView.bindTrend(topData.rise, true)
            // The ad-tip line is shown only when the response reports an ad.
            binding.adView.visibility = if (topData.hasCbAd()) VISIBLE else GONE
        }
    }
}
