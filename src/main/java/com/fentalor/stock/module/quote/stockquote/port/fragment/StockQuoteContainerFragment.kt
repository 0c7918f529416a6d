/*
 * Hosts the quote area of the stock detail screen and shows either the traditional or the standard
 * quote fragment as its child. It shares StockDetailViewModel with its parent fragment and builds
 * the child in initBaseView. Whenever an EmptyEventE arrives on the Rx bus, it shows a toast
 * naming the chosen style and then rebuilds the child. chooseQuoteFragment in the companion holds
 * the selection rule.
 */
package com.fentalor.stock.module.quote.stockquote.port.fragment

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.fentalor.stock.R
import com.fentalor.stock.bean.event.EmptyEventE
import com.fentalor.stock.databinding.FragmentStockQuoteContainerBinding
import com.fentalor.stock.module.quote.stockquote.StockDetailViewModel
import com.fentalor.stock.module.quote.stockquote.isIndexSpecial
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.dialog.DialogHelper
import com.yx.basic.base.BaseBindFragment
import com.yx.basic.common.GlobalConfig
import com.yx.basic.common.SingleManager
import com.yx.basic.common.feature.Feature
import com.yx.basic.common.rx.NextObserver
import com.yx.basic.util.SharedPrefsHolder
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.constant.GreyType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class StockQuoteContainerFragment : BaseBindFragment<FragmentStockQuoteContainerBinding>() {

    fun getPageIndex() = 1

    private var quoteFragment: BaseQuoteFragment<*>? = null

    private lateinit var viewModel: StockDetailViewModel
    private fun showQuoteFragment() {
        val type = arguments?.getInt("constituentType", 0) ?: 0
        // Index stocks force 1 and plates force 2; any other stock uses the constituentType
        // argument, which defaults to 0. For example, a plate created with constituentType 0 still
        // gets 2.
        val constituentType = if (viewModel.stock.isIndexStock) 1
        else if (viewModel.stock.isPlate) 2
        else type
        quoteFragment = chooseQuoteFragment(viewModel.stock, arguments?.getInt("key_grey_type", 1) ?: 1, constituentType)
        // Replaces whatever child is in R.id.container and commits synchronously, allowing state
        // loss, so a rebuild also runs after state has been saved.
        childFragmentManager.beginTransaction()
            .replace(R.id.container, quoteFragment!!, "grey_tag")
            .commitNowAllowingStateLoss()
    }

    private fun initViewModel() {
        // Requires a parent fragment, and the ViewModel is scoped to it, so fragments under the
        // same parent share the same stock.
        viewModel = ViewModelProvider(parentFragment!!)[StockDetailViewModel::class.java]
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        initViewModel()
        super.onCreate(savedInstanceState)
        SingleManager.getRxBus().toAutoLifecycleObservable(this, EmptyEventE::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NextObserver<EmptyEventE>() {
                override fun onNext(t: EmptyEventE) {
                    super.onNext(t)
                    // The toast reads the same preference with the same default as
                    // chooseQuoteFragment, so its text names the style about to be shown.
                    DialogHelper.showErrorToast(
                        ResUtils.getAppString(
                            if (SharedPrefsHolder.getPrefs().getBooleanWithDefault(
                                    "key_user_quote_type",
                                    GlobalConfig.getTargetSdk() != Build.VERSION_CODES.O
                                )
                            ) R.string.quote_style_to_traditional else R.string.quote_style_to_standard
                        )
                    )
                    showQuoteFragment()
                }
            })
    }



    companion object {
        /**
         * A null greyType is stored as 1 and a null constituentType as 0, matching the defaults
         * read back in showQuoteFragment.
         */
        fun newInstance(@GreyType greyType: Int? = null, constituentType:Int? = 0) = StockQuoteContainerFragment().apply {
            arguments = Bundle().apply {
                putInt("key_grey_type", greyType ?: 1)
                putInt("constituentType", constituentType ?: 0)
            }
        }

        fun chooseQuoteFragment(stock: Stock, @GreyType greyType: Int?, constituentType: Int): BaseQuoteFragment<*> = (/* 开关打开、用户选择传统样式，且为港股、非特殊指数、非板块、非灰度股票时使用传统报价界面 */
            if (SingleManager.getFeatureStrategy().isEnabled(Feature.STOCK_CLASSICS_QUOTE)
                &&
                SharedPrefsHolder.getPrefs().getBooleanWithDefault(
                    "key_user_quote_type",
                    GlobalConfig.getTargetSdk() != Build.VERSION_CODES.O
                )
                &&
                (stock.isHKStock && !stock.isIndexSpecial()
                        && !stock.isPlate && !stock.isGrey_flag)
            ) {
            // The traditional fragment takes no grey or constituent type; only the standard one
            // receives them.
            StockTraditionalQuoteFragment.newInstance()
        } else {
            StockQuoteFragment.newInstance(greyType, constituentType)
        })
    }
    override fun initBaseView(root: View?) {
        super.initBaseView(root)
        showQuoteFragment()
    }
}
