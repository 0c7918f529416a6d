/*
 * Shows a carousel of banner images plus an action button. setData refills the list the carousel
 * already holds, turns scrolling and the indicator on or off by item count, and hides the whole
 * view when the list is empty. Pressing the action button stops auto-scroll before running
 * clickAction.
 */
package com.fentalor.stock.module.trade.hold.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fentalor.stock.R
import com.fentalor.stock.databinding.LayoutActivityBannerBinding
import com.fentalor.stock.module.quote.api.bean.BannerData
import com.fentalor.stock.utils.GlideUtil
import com.fentalor.stock.utils.setOnSafeClick as setOnSafeClickDefault
import com.fentalor.stock.views.banner.CustomBanner

/**
 * desc   : 活动轮播
 */
class ActivityBannerLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Although declared lazy, this is first used by the banner field during construction, so
     * inflation happens then.
     */
    private val binding by lazy {
        LayoutActivityBannerBinding.inflate(
            LayoutInflater.from(context),
            this, true
        )
    }

    /**
     * The same list instance is handed to the banner, so it must never be reassigned.
     */
    private val bannerList = ArrayList<BannerData>()
    private val banner = binding.banner as CustomBanner<BannerData>

    private var clickAction: Runnable? = null

    init {
        // The banner shows bannerList itself, so setData refills it in place before refresh.
        banner.setPages(object : CustomBanner.BannerViewFactory<BannerData> {
            override fun createView(context: Context, position: Int): View = ImageView(context)

            override fun loadImage(context: Context, view: View, position: Int, data: BannerData?) {
                // Each page is a plain ImageView cropped to the picture, with the 4:1 placeholder
                // drawable passed in.
                GlideUtil.loadCroppedImage(context, data?.pictureUrl, R.drawable.banner_placeholder_4_1, view as ImageView)
            }
        }, bannerList)
        binding.ivAction.setOnSafeClickDefault {
            binding.banner.stopAutoScroll()
            clickAction?.run()

        }

    }

    /**
     * A null list changes nothing. A non-null list replaces the contents, so one item gives a
     * static banner with no indicator, and two or more auto-scroll at UpdateFlags.defaultInterval
     * with the ordinary indicator.
     */
    fun setData(list: List<BannerData>?) {
        list?.let {
            bannerList.clear()
            bannerList.addAll(it)
            if (bannerList.isNotEmpty()) {
                visibility = View.VISIBLE
                if (bannerList.size == 1) {
                    banner.stopAutoScroll()
                    banner.setScroll(false)
                    banner.setIndicatorType(CustomBanner.IndicatorType.NONE)
                } else {
                    banner.setScrollInterval(UpdateFlags.defaultInterval().toLong())
                    banner.setScroll(true)
                    banner.setIndicatorType(CustomBanner.IndicatorType.ORDINARY)
                }
                banner.refresh()
            } else {
                // Refreshes before hiding so the banner drops the old pages.
                banner.refresh()
                visibility = View.GONE
            }
        }
    }
}
