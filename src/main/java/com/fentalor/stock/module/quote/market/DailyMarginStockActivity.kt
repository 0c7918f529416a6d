/*
 * Shows a screen of daily margin stocks in two tabs, hk and us, under a notification bar and an
 * image banner. The market extra passed to start picks the tab that opens first. initBaseView
 * wires the banner, notification bar, pager and tabs, then calls loadBanners. The banner and
 * bannerDataList share one list: setPages registers it, and renderBanners refills it in place and
 * then calls notifyDataSetChanged.
 */
package com.fentalor.stock.module.quote.market

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ActivityDailyMarginStockBinding
import com.fentalor.stock.module.information.adapter.FragmentAdapter
import com.fentalor.stock.module.quote.api.IPOLoader
import com.fentalor.stock.module.quote.api.bean.BannerData
import com.fentalor.stock.module.quote.api.response.BannerResponse
import com.fentalor.stock.utils.GlideUtil
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.StockUtils
import com.fentalor.stock.views.banner.CustomBanner
import com.yx.basic.base.BaseBindActivity
import com.yx.basic.common.GlobalConfig
import com.yx.basic.common.rx.NextObserver
import com.yx.basic.model.http.api.user.bean.MessageStrategy
import com.yx.basic.model.http.api.user.response.MessageResponse
import com.yx.basic.model.http.engine.base.BaseResponse
import com.yx.basic.util.LanguagePrefs

class DailyMarginStockActivity : BaseBindActivity<ActivityDailyMarginStockBinding>() {
    /**
     * Falls back to "hk" when no extra is given; any other value opens the second tab (see
     * setCurrentTab below).
     */
    private val market by lazy { intent.getStringExtra(KEY_MARKET) ?: "hk" }
    private val bannerView by lazy { findViewById<CustomBanner<BannerData>>(R.id.banner) }
    /**
     * This list is handed to the banner in setPages, so it is cleared and refilled rather than
     * replaced.
     */
    private val bannerDataList = arrayListOf<BannerData>()

    private fun loadBanners() {
        // bindToLifecycle ties the subscription to this activity's lifecycle, so callbacks stop
        // with it.
        IPOLoader().getBanner(114)
            .compose(bindToLifecycle())
            .subscribe(object : NextObserver<BaseResponse<BannerResponse>>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Hides the banner only if nothing was shown before, so banners from an
                    // earlier load stay visible.
                    if (bannerDataList.isEmpty()) bannerView.visibility = View.GONE
                }

                override fun onNext(baseResponse: BaseResponse<BannerResponse>) {
                    super.onNext(baseResponse)
                    if (baseResponse.isSuccess) {
                        val data = baseResponse.data
                        if (data != null) {
                            renderBanners(data.bannerList)
                            return
                        }
                    }
                    // Reached when the response failed or carried null data; this is the same
                    // hide-if-empty rule as onError.
                    if (bannerDataList.isEmpty()) {
                        bannerView.visibility = View.GONE
                    }
                }
            })
    }

    private fun renderBanners(list: List<BannerData>?) {
        // A null or empty list hides the banner but leaves bannerDataList unchanged.
        if (list.isNullOrEmpty()) {
            bannerView.visibility = View.GONE
            return
        }
        bannerView.visibility = View.VISIBLE
        bannerDataList.clear()
        bannerDataList.addAll(list)
        // With exactly one page, turning, swiping and the indicator are switched off. With two or
        // more, the pages turn with an interval of 3000 and the ordinary indicator shows.
        if (bannerDataList.size == 1) {
            bannerView.stopTurning()
            bannerView.setScroll(false)
            bannerView.setIndicatorMode(CustomBanner.IndicatorMode.NONE)
        } else {
            bannerView.startTurning(3000)
            bannerView.setScroll(true)
            bannerView.setIndicatorMode(CustomBanner.IndicatorMode.ORDINARY)
        }
        bannerView.notifyDataSetChanged()
    }

    override fun initBaseView() {
        super.initBaseView()
        mViewBinding.apply {
            bannerView.setPages(BannerImageLoader(), bannerDataList)
            bannerView.setOnItemClickListener(object : CustomBanner.ItemClickListener<BannerData> {
                override fun onItemClick(position: Int, banner: BannerData) {
                    StockUtils.showBanner(this@DailyMarginStockActivity, banner.newsJumpType, banner.stepUrl, banner.newsId)
                }

                override fun onItemShow(position: Int, data: BannerData?) = Unit
            })

            val message = MessageResponse.ResponseMessage().apply {
                content = ResUtils.getAppString(R.string.daily_margin_stock_tips)
                val strategy = MessageStrategy()
                strategy.clickClose = 0
                strategy.clickResult = 1
                // The tip may wrap to 6 lines when getLogLevel equals LANG_TYPE_EN, and to 2 lines
                // otherwise.
                strategy.maxLine = if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_EN) 6 else 2
                customContent = strategy
            }
            notificationBar.setMarqueeDatasList(listOf(message))
            notificationBar.setBackgroundResource(R.color.notification_bar_bg_color)
            // Fragment order fixes the tab indexes: hk is 0 and us is 1, matching the titles and
            // setCurrentTab below.
            viewPager.adapter = FragmentAdapter(
                supportFragmentManager,
                listOf(
                    DailyMarginStockFragment.create("hk"),
                    DailyMarginStockFragment.create("us")
                )
            )
            slidingTabLayout.setViewPager(viewPager, arrayOf(ResUtils.getAppString(R.string.hk_stock), ResUtils.getAppString(R.string.us_stock)))
            slidingTabLayout.setCurrentTab(if (market == "hk") 0 else 1)
            // Runs after setPages, so any result lands in a list the banner already holds.
            loadBanners()
        }
    }

    /**
     * createView makes a plain ImageView for each page. loadImage casts the view back to ImageView
     * and loads pictureUrl cropped, with a placeholder shown while it loads.
     */
    private class BannerImageLoader : CustomBanner.BannerViewFactory<BannerData> {
        override fun loadImage(context: Context, view: View, position: Int, data: BannerData?) {
            GlideUtil.loadCroppedImage(context, data?.pictureUrl, R.drawable.banner_placeholder_4_1, view as ImageView)
        }

        override fun createView(context: Context, position: Int): View = ImageView(context)
    }

    companion object {
        private const val KEY_MARKET = "key_market"

        @JvmStatic
        fun start(context: Context, market: String) {
            // The market string travels as the KEY_MARKET extra, which the lazy market property
            // reads.
            context.startActivity(Intent(context, DailyMarginStockActivity::class.java).putExtra(KEY_MARKET, market))
        }
    }
}
