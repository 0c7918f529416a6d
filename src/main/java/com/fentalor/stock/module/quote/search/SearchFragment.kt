/*
 * Shows the search history and a list of recommended stocks. Both use the view model owned by the
 * host activity. Picking a history entry posts it as the keyword, which the activity copies into
 * the search box and which switches the screen to results. Clearing history asks for confirmation
 * first. The recommendation request runs once when the view is set up and stops with the
 * fragment's lifecycle. Open dialogs are dismissed on pause and on destroy.
 */
package com.fentalor.stock.module.quote.search

import android.app.Dialog
import android.view.View
import com.fentalor.stock.R
import com.fentalor.stock.databinding.SearchFragmentBinding
import com.fentalor.stock.module.quote.search.api.RecommendResponse
import com.fentalor.stock.module.quote.search.api.SearchLoader
import com.fentalor.stock.module.quote.search.view.SearchHistoryView
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.dialog.DialogHelper
import com.fentalor.stock.views.dialog.CommonDialog
import com.yx.basic.base.BaseBindFragment
import com.yx.basic.common.rx.NextObserver
import com.yx.basic.model.http.engine.base.BaseResponse

class SearchFragment : BaseBindFragment<SearchFragmentBinding>() {

    /**
     * The cast requires the host activity to be SearchAllActivity.
     */
    private val viewModelLazy: Lazy<SearchViewModel> = lazy {
        (mActivity as SearchAllActivity).viewModel
    }

    private val viewModel: SearchViewModel
        get() = viewModelLazy.value

    private var dialog: Dialog? = null
    private var historyDialog: CommonDialog? = null

    private val loader = SearchLoader()

    private fun setupHistoryView() {
        // Draws the current value right away, then redraws on every later change.
        mViewBinding.historyView.showHistory(viewModel.history.value)
        viewModel.history.observe(this) {
            mViewBinding.historyView.showHistory(it)
        }
        mViewBinding.historyView.mListener = object : SearchHistoryView.HistoryListener {
            override fun onItemSelected(history: String) {
                viewModel.keyword.postValue(history)
            }

            override fun onClear() {
                // The returned dialog is stored so onPause and onDestroy can dismiss it.
                setHistoryDialog(
                    DialogHelper.showConfirmDialogWithTitle(
                        mActivity,
                        ResUtils.getAppString(R.string.search_clear_history_tip),
                        ResUtils.getAppString(R.string.common_confirm),
                        {
                            mViewBinding.historyView.visibility = View.GONE
                            viewModel.clearHistory()
                        },
                        ResUtils.getAppString(R.string.common_cancel),
                        null
                    )
                )
            }
        }
    }

    override fun initBaseView(view: View?) {
        super.initBaseView(view)
        setupHistoryView()
        // bindToLifecycle ends the subscription with the fragment. Only a successful response
        // updates the view, and a response without data passes a null list.
        loader.recommend().compose(bindToLifecycle()).subscribe(object : NextObserver<BaseResponse<RecommendResponse>>() {
            override fun onNext(response: BaseResponse<RecommendResponse>) {
                if (response.isSuccess) mViewBinding.hotStockView.setData(response.data?.stockList)
            }
        })
    }

    fun setHistoryDialog(historyDialog: CommonDialog?) {
        this.historyDialog = historyDialog
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
        dialog = null
        historyDialog?.dismiss()
        historyDialog = null
    }

    /**
     * Pause only dismisses the dialogs; the references are cleared in onDestroy.
     */
    override fun onPause() {
        super.onPause()
        dialog?.dismiss()
        historyDialog?.dismiss()
    }
}
