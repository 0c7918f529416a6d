/*
 * Shows the call, bull, put and bear warrant rows and an optional tip line whose tap opens a
 * statement dialog. updateWarrants hides the whole layout when there is no data. Otherwise it
 * binds each row and shows the tip line with a left icon, but only when hasCbAd() is true. The
 * dialog text is kept in cbAdDesc, which starts from a string resource; setCbAdDesc replaces it
 * and also copies it into all four rows.
 */
package com.fentalor.stock.module.quote.market.view

import android.app.Activity
import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.fentalor.stock.R
import com.fentalor.stock.databinding.LayoutIndexWarrantTypeSelectedBinding
import com.fentalor.stock.module.quote.warrant.api.bean.WarrantTopResponse
import com.fentalor.stock.utils.DensityUtils
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.dialog.DialogHelper

class WarrantSelectedLayout(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding by lazy { LayoutIndexWarrantTypeSelectedBinding.inflate(LayoutInflater.from(context), this, true) }
    /**
     * Read when the tip is tapped, so a later setCbAdDesc call changes what the next dialog shows.
     */
    private var cbAdDesc = ResUtils.getAppString(R.string.warrant_ad_cb_tip)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        binding.cbAdTipsTv.setOnClickListener {
            showStatementDialog(context, this, it)
        }
    }

    fun setAdTips(html: String?) {
        // A null argument keeps whatever text was set before.
        html?.let {
            binding.cbAdTipsTv.text = Html.fromHtml(it)
        }
    }

    fun setCbAdDesc(desc: String?) {
        if (desc != null) {
            cbAdDesc = desc
        }
        if (desc != null) {
            binding.typeCall.setCbAdDes(desc)
        }
        if (desc != null) {
            binding.typeBull.setCbAdDes(desc)
        }
        if (desc != null) {
            binding.typePut.setCbAdDes(desc)
        }
        if (desc != null) {
            binding.typeBear.setCbAdDes(desc)
        }
    }

    fun updateWarrants(warrants: WarrantTopResponse?, nominalPrice: String?) {
        if (warrants == null || warrants.isEmpty) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE

            // Each row gets its own type code along with the shared nominal price.
            binding.typeCall.bindData(warrants!!.call, 1, nominalPrice)
            binding.typeBull.bindData(warrants.bull, 3, nominalPrice)
            binding.typePut.bindData(warrants.put, 2, nominalPrice)
            binding.typeBear.bindData(warrants.bear, 4, nominalPrice)

            binding.cbAdTipsTv.apply {
                // Inside apply, this visibility belongs to the tip view, not the layout.
                visibility = if (warrants.hasCbAd()) {
                    ResUtils.setLeftDrawable(
                        this@WarrantSelectedLayout.context,
                        binding.cbAdTipsTv,
                        R.drawable.ic_cb_ad,
                        DensityUtils.dp2px(22f),
                        DensityUtils.dp2px(15f)
                    )
                    View.VISIBLE
                } else {
                    binding.cbAdTipsTv.setCompoundDrawables(null, null, null, null)
                    View.GONE
                }
            }
            // The divider follows the tip line, so the two are hidden together.
            binding.lineBottom1.visibility = binding.cbAdTipsTv.visibility
        }
    }

    companion object {
        private fun showStatementDialog(context:Context, layout: WarrantSelectedLayout, view: View) {
            // Requires the layout's context to be an Activity, since it is cast here; the
            // description is parsed as HTML on every tap.
            DialogHelper.showConfirmDialogBase(context as Activity,
                ResUtils.getAppString(R.string.statement), Html.fromHtml(layout.cbAdDesc),
                ResUtils.getAppString(R.string.i_know), null, "", null, 0, false, Gravity.START)
        }
    }
}
