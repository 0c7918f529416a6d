/*
 * Base for quote fragments that share one StockDetailViewModel with the closest
 * StockDetailFragment ancestor, or hold their own when no such ancestor exists, and that read a
 * grey type from their arguments.
 */
package com.fentalor.stock.module.quote.stockquote.port.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.fentalor.stock.module.quote.stockquote.StockDetailFragment
import com.fentalor.stock.module.quote.stockquote.StockDetailViewModel
import com.yx.basic.base.BaseBindFragment
import com.yx.basic.base.BaseFragment

open class BaseQuoteFragment<T : ViewBinding>: BaseBindFragment<T>() {
    protected var greyType = 1
    protected lateinit var viewModel: StockDetailViewModel
    private fun initViewModel() {
        viewModel =
            ViewModelProvider(findStockDetailHost())[StockDetailViewModel::class.java]
    }

    protected var contentFragment: BaseFragment? = null

    /**
     * 获取 StockDetailFragment 实例
     * 从当前 Fragment 向上遍历父 Fragment，找到 StockDetailFragment，找不到时返回自身
     */
    protected fun findStockDetailHost(): Fragment {
        val directParent = parentFragment
        if (directParent is StockDetailFragment) return directParent
        var p = directParent?.parentFragment
        while (p != null) {
            if (p is StockDetailFragment) return p
            p = p.parentFragment
        }
        return this
    }
    override fun getBundleData() {
        super.getBundleData()
        // Falls back to 1 both when arguments are null and when the key is missing.
        greyType = arguments?.getInt("key_grey_type", 1) ?: 1
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // The ViewModel is looked up before super.onCreate, so lateinit viewModel is already set
        // for anything the base class does there.
        initViewModel()
        super.onCreate(savedInstanceState)
    }

    companion object
}
