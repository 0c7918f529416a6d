/*
 * Shows the trade site's account-opening web page inside the shared web fragment, with an
 * immersive status bar. The top bar loses its title and back button and becomes a bold label with
 * a logo. setupWindow styles the bar once. A skin change sets a flag, so onVisibleChange restyles
 * the bar the next time the fragment is shown.
 */
package com.fentalor.stock.module.user.fund.fragment

import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import com.fentalor.stock.R
import com.fentalor.stock.module.web.CommonWebViewFragment
import com.fentalor.stock.utils.DensityUtils
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.common.ServerUrls

/**
 * 基金的公用 webView
 * 头部标题隐藏，
 * 系统状态栏和头部 "开立证券账户"同色
 * */
class FundOpenAccountFragment : CommonWebViewFragment() {

    /**
     * Set by onSkinChanged and cleared by onVisibleChange, so a skin change while hidden rebuilds
     * the top bar only once, on the next show.
     */
    private var changeSkinNeedInit = false

    /**
     * 沉浸式
     * */
    override fun isImmersiveStatusBar(): Boolean {
        return true
    }

    override fun initData() {
        super.initData()
        val openAccountUrl = ServerUrls.buildTradeUrl(
            "/acct/open-account-hk/apply.html#/"
        )
        // Assigned after super.initData(), so this page address replaces any url the base class
        // set there.
        url = openAccountUrl
    }

    override fun setupWindow() {
        super.setupWindow()
        // Restyles the bar after the base setup, so these settings override the base ones.
        initTopBar()
    }

    private fun initTopBar() {
        onLoadingChanged(false)
        val topBar = titleBar
        topBar.getTitleView().visibility = View.GONE
        // Disabled so the left view acts as a logo-and-text label rather than a clickable back
        // button.
        topBar.getLeftView().isEnabled = false
        // Autosizing is switched off so the fixed 18sp size set below is not rescaled.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(
            topBar.getLeftView(),
            TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE
        )

        ResUtils.setLeftDrawable(
            requireContext(), topBar.getLeftView(), R.drawable.ic_titlebar_logo,
            DensityUtils.dpToPx(30f), DensityUtils.dpToPx(30f)
        )
        // The layout params are edited and then reassigned so the view lays out again with the
        // zero left margin.
        val lp = topBar.getLeftView().layoutParams as ViewGroup.MarginLayoutParams
        lp.leftMargin = 0
        topBar.getLeftView().layoutParams = lp
        topBar.getLeftView().typeface = Typeface.DEFAULT_BOLD
        topBar.getLeftView().text = getString(R.string.open_account)
        topBar.getLeftView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        topBar.getLeftView().compoundDrawablePadding = DensityUtils.dpToPx(14f)

        // Same edit-and-reassign pattern, giving the right view a 16dp end margin.
        topBar.getRightView().layoutParams = (topBar.getRightView().layoutParams as ViewGroup.MarginLayoutParams).apply {
            marginEnd = DensityUtils.dpToPx(16f)
        }
    }


    override fun onSkinChanged(isNewSkin: Boolean) {
        super.onSkinChanged(isNewSkin)
        changeSkinNeedInit = true
    }

    override fun onVisibleChange(isVisible: Boolean) {
        super.onVisibleChange(isVisible)
        if (isVisible && changeSkinNeedInit) {
            changeSkinNeedInit = false
            initTopBar()
        }
    }
}
