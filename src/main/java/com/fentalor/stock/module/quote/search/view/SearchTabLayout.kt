/*
 * Provides a row of three text tabs for search results, whose labels and reported positions depend
 * on a type code. setType picks the labels. A tab click first reports a position to the registered
 * listener and then restyles the tabs. setTab restyles without notifying anyone, so callers can
 * sync the highlight from outside. tabType is the shared state read by both the label update and
 * the click handlers.
 */
package com.fentalor.stock.module.quote.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.fentalor.stock.R
import com.fentalor.stock.databinding.SearchTabLayoutBinding
import com.fentalor.stock.utils.ResUtils

class SearchTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * With type code 4 (the default), tabs 2 and 3 are labeled post and live; with any other value
     * they are labeled ETF and strategy.
     */
    private var tabType = 4
    private var binding: SearchTabLayoutBinding
    private var listener: TabClickListener? = null

    init {
        inflate(context, R.layout.search_tab_layout, this)
        binding = SearchTabLayoutBinding.bind(this)
        // The handlers live in the companion and receive this layout, so they read its current
        // tabType and listener at click time.
        binding.tvTab1.setOnClickListener { onTab1Click(this, it) }
        binding.tvTab2.setOnClickListener { onTab2Click(this, it) }
        binding.tvTab3.setOnClickListener { onTab3Click(this, it) }
    }

    fun getMViewBinding(): SearchTabLayoutBinding = binding

    fun setMViewBinding(binding: SearchTabLayoutBinding) {
        this.binding = binding
    }

    private fun updateTabTexts() {
        if (tabType == 4) {
            binding.tvTab2.setText(R.string.search_tab_post)
            binding.tvTab3.setText(R.string.search_tab_live)
        } else {
            binding.tvTab2.setText(R.string.search_tab_etf)
            binding.tvTab3.setText(R.string.search_tab_strategy)
        }
    }

    /**
     * Exactly one tab gets white text on the blue background, and the other two get secondary text
     * on gray; a view that is none of the three tabs changes nothing.
     */
    private fun selectTab(view: TextView) {
        when (view) {
            binding.tvTab1 -> {
                binding.tvTab1.setTextColor(ResUtils.getAppColor(R.color.white))
                binding.tvTab1.setBackgroundResource(R.drawable.bg_btn_blue_14)
                binding.tvTab2.setTextColor(ResUtils.getAppColor(R.color.dark_second_text_color))
                binding.tvTab2.setBackgroundResource(R.drawable.bg_btn_gray_14)
                binding.tvTab3.setTextColor(ResUtils.getAppColor(R.color.dark_second_text_color))
                binding.tvTab3.setBackgroundResource(R.drawable.bg_btn_gray_14)
            }
            binding.tvTab2 -> {
                binding.tvTab2.setTextColor(ResUtils.getAppColor(R.color.white))
                binding.tvTab2.setBackgroundResource(R.drawable.bg_btn_blue_14)
                binding.tvTab1.setTextColor(ResUtils.getAppColor(R.color.dark_second_text_color))
                binding.tvTab1.setBackgroundResource(R.drawable.bg_btn_gray_14)
                binding.tvTab3.setTextColor(ResUtils.getAppColor(R.color.dark_second_text_color))
                binding.tvTab3.setBackgroundResource(R.drawable.bg_btn_gray_14)
            }
            binding.tvTab3 -> {
                binding.tvTab3.setTextColor(ResUtils.getAppColor(R.color.white))
                binding.tvTab3.setBackgroundResource(R.drawable.bg_btn_blue_14)
                binding.tvTab2.setTextColor(ResUtils.getAppColor(R.color.dark_second_text_color))
                binding.tvTab2.setBackgroundResource(R.drawable.bg_btn_gray_14)
                binding.tvTab1.setTextColor(ResUtils.getAppColor(R.color.dark_second_text_color))
                binding.tvTab1.setBackgroundResource(R.drawable.bg_btn_gray_14)
            }
        }
    }

    fun setOnTabClickListener(listener: TabClickListener) {
        this.listener = listener
    }

    /**
     * Maps position codes back to tabs: 2 or 5 select tab 2, and 3 or 6 select tab 3. Any other
     * value, including 0, leaves the highlight as it is. The listener is not called.
     */
    fun setTab(tab: Int) {
        when (tab) {
            2,
            5 -> selectTab(binding.tvTab2)
            3 -> selectTab(binding.tvTab3)
            6 -> selectTab(binding.tvTab3)
        }
    }

    fun setType(type: Int) {
        tabType = type
        updateTabTexts()
    }

    interface TabClickListener {
        fun onTabSelected(position: Int)
    }

    companion object {
        /**
         * Tab 1 reports position 0 whatever the type.
         */
        private fun onTab1Click(host: SearchTabLayout, view: View) {
            host.listener?.onTabSelected(0)
            host.selectTab(host.binding.tvTab1)
        }

        /**
         * Type 4 reports 5 and type 2 reports 2, matching the codes setTab accepts; for any other
         * type the listener is not called, but the tab is still highlighted.
         */
        private fun onTab2Click(host: SearchTabLayout, view: View) {
            when (host.tabType) {
                4 -> host.listener?.onTabSelected(5)
                2 -> host.listener?.onTabSelected(2)
            }
            host.selectTab(host.binding.tvTab2)
        }

        /**
         * Follows the same scheme as tab 2: type 4 reports 6 and type 2 reports 3.
         */
        private fun onTab3Click(host: SearchTabLayout, view: View) {
            when (host.tabType) {
                4 -> host.listener?.onTabSelected(6)
                2 -> host.listener?.onTabSelected(3)
            }
            host.selectTab(host.binding.tvTab3)
        }
    }
}
