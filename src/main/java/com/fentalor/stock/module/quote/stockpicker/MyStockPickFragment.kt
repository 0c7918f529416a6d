/*
 * Lists the user's saved stock-pick strategies for one market and lets each one be opened, edited,
 * renamed or deleted. Becoming visible, pulling to refresh and tapping reload all call
 * loadStockPicks, which replaces stockPicks with the server list and redraws mAdapter. An
 * unsuccessful response leaves the old list in place. Each row shows a title and one line per
 * condition group built by formatGroup, plus a menu whose rename and delete choices go through
 * editStockPick, which then reloads. The single disposable field holds whichever request is
 * running, so starting a load or an edit cancels the previous one, and tapping a row checks the
 * user's quote permission for that market first.
 */
package com.fentalor.stock.module.quote.stockpicker

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fentalor.stock.R
import com.fentalor.stock.base.BaseRecyclerFragment
import com.fentalor.stock.module.quote.stockpicker.view.StrategyFunctionPop
import com.fentalor.stock.module.web.CommonWebViewActivity
import com.fentalor.stock.navigation.errors.NetworkErrorHandler
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.StockUtils
import com.fentalor.stock.utils.dialog.DialogHelper
import com.fentalor.stock.utils.setOnSafeClick
import com.fentalor.stock.views.dialog.CommonDialog
import com.fentalor.stock.views.recycler.CommenDecoration
import com.fentalor.stock.views.recycler.SlimAdapter
import com.yx.basic.common.ServerUrls
import com.yx.basic.common.SingleManager
import com.yx.basic.common.rx.TipTransformer
import com.yx.basic.model.http.api.stock.picker.StockPickerLoader
import com.yx.basic.model.http.api.stock.picker.request.EditStockPickRequest
import com.yx.basic.model.http.api.stock.picker.response.GroupsBean
import com.yx.basic.model.http.api.stock.picker.response.UserStockPickResponse
import com.yx.basic.model.http.api.stock.picker.response.UserStockPickResponse.ListBeanX
import com.yx.basic.model.http.engine.base.BaseResponse
import com.yx.basic.utils.log.AppLog
import com.yx.basic.util.WindowUtils
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Expects the market argument set through newInstance; without arguments market is null and the
 * query is sent with null.
 */
class MyStockPickFragment : BaseRecyclerFragment() {

    /**
     * Holds the subscription of the latest load or edit request, so the next request, or hiding
     * the fragment, can cancel it.
     */
    var disposable: Disposable? = null
    /**
     * Rows shown by the list; onNext clears and refills it, and the bind code reads its size to
     * find the last row.
     */
    val stockPicks = ArrayList<ListBeanX>()
    val market by lazy { arguments?.getString(KEY_MARKET, null) }

    /**
     * Built on first access, when onViewCreated attaches it, with a single row type bound to
     * layout_pick_strategy.
     */
    val mAdapter: SlimAdapter by lazy {
        SlimAdapter
            .create()
            .register(R.layout.layout_pick_strategy, ListBeanX::class.java) { data, holder ->
                val layoutParams = holder.getItemView().layoutParams
                (layoutParams as? RecyclerView.LayoutParams)?.apply {
                    val position = holder.getItemPosition()
                    // The first row gets a 14dp top margin and the last row a 14dp bottom margin,
                    // which spaces both ends of the list; with a single row only the top margin is
                    // set, because position 0 matches the first branch.
                    if (position == 0) {
                        setMargins(0, WindowUtils.dpToPx(14f), 0, 0)
                    } else if (position == stockPicks.size - 1) {
                        setMargins(0, 0, 0, WindowUtils.dpToPx(14f))
                    }
                    holder.getItemView().layoutParams = this
                }

                holder.text(R.id.tv_title, data.name)
                (holder.findViewById(R.id.layout_options) as LinearLayout).apply {
                    // Rows are recycled, so the previous option lines are removed before this
                    // row's groups are added; a null group list leaves the area empty.
                    this.removeAllViews()
                    val groupsList = data.group
                    groupsList?.forEach { groupsBean ->
                        val optionText = TextView(mActivity).apply {
                            setPadding(0, WindowUtils.dpToPx(4f), 0, WindowUtils.dpToPx(4f))
                            ellipsize = TextUtils.TruncateAt.END
                            maxLines = 1
                            textSize = 14f
                            setTextColor(ResUtils.getAppColor(R.color.dark_second_text_color))
                            text = formatGroup(groupsBean)
                        }
                        this.addView(optionText)
                    }
                }

                holder.clicked(R.id.iv_more) {
                    // Menu index 0 opens the strategy editor with a copy of the groups, 1 asks for
                    // a new name, and 2 or any other index asks to confirm deletion.
                    StrategyFunctionPop(mActivity) { index, _ ->
                        when (index) {
                            0 -> {
                                //edit
                                StockPickerActivity.launcher.launch(mActivity,
                                    data.market,
                                    ArrayList<GroupsBean>().apply {
                                        data.group?.let { addAll(it) }
                                    },
                                    data.Id,
                                    data.name)
                            }

                            // The dialog's confirm button is relabelled to save; the entered name
                            // is sent as action 1 with the row's market and Id.
                            1 -> {
                                //rename
                                DialogHelper.showCustomDialog(mActivity,
                                    getString(R.string.rename),
                                    data.name,
                                    getString(R.string.hint_input_name),
                                    ResUtils.getAppString(R.string.stock_pick_record_tips),
                                    12,
                                    { result ->
                                        editStockPick(1, data.market, data.Id, result)
                                    },
                                    null,
                                    null,
                                    false,
                                    ResUtils.getAppString(R.string.name_can_not_be_empty)).findView<TextView>(R.id.tv_confirm)
                                    .text = ResUtils.getAppString(R.string.save)
                            }

                            else -> {
                                //delete
                                DialogHelper.showConfirmDialogFull(
                                    mActivity,
                                    "",
                                    getString(R.string.stock_picker_delete),
                                    getString(R.string.confirm),
                                    {
                                        // Delete is action 2; the row's current name is sent along
                                        // unchanged.
                                        editStockPick(
                                            2,
                                            data.market,
                                            data.Id,
                                            data.name
                                        )
                                    },
                                    getString(R.string.cancel),
                                    null,
                                    false
                                )
                            }
                        }
                    }.showAsDropDown(it)
                }

                // Tapping the row hands its data to onStockPickClick, which chooses between an
                // upgrade prompt and the results screen.
                holder.getItemView().setOnSafeClick {
                    onStockPickClick(data)
                }
            }.updateData(stockPicks)
    }

    /**
     * Builds one line: the bracketed group name, then its items joined with " | ", each item as
     * its name, a colon, and its value lists joined with commas, with the values inside one list
     * joined with 、. For example, group A with item P holding lists [x, y] and [z], and item Q
     * holding [w], gives 【A】P:x、y,z | Q:w.
     */
    private fun formatGroup(groupsBean: GroupsBean): String {
        val sb = StringBuilder()
        sb.append('【')
            .append(groupsBean.name)
            .append('】')
        groupsBean.items.forEachIndexed { index, t ->
            sb.append(if (index == 0) "" else " | ")
                .append(t.name)
                .append(':')
            t.queryValueList.forEachIndexed { index0, queryValueListBean ->
                sb.append(if (index0 == 0) "" else ",")
                queryValueListBean.list.forEachIndexed { index1, listBean ->
                    sb.append(if (index1 == 0) "" else "、")
                        .append(listBean.name)
                }
            }
        }
        return sb.toString()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Load more is off, and both refresh and the state layout's reload rerun loadStockPicks.
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setBackgroundColor(ResUtils.getAppColor(R.color.mainBackground))
        refreshLayout.setOnRefreshListener { loadStockPicks() }
        stateLayout.setOnReloadListener { loadStockPicks() }
        // Rows get 12dp side padding and a 10dp item decoration; the extra 14dp at the list ends
        // comes from the bind code.
        recyclerView.setPadding(WindowUtils.dpToPx(12f), 0, WindowUtils.dpToPx(12f), 0)
        recyclerView.addItemDecoration(
            CommenDecoration(
                WindowUtils.dpToPx(10f),
                0
            )
        )
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = mAdapter
    }

    /**
     * Loads each time the page becomes visible, and hiding the page cancels any request in flight.
     */
    override fun onVisibleChange(isVisible: Boolean) {
        super.onVisibleChange(isVisible)
        if (isVisible) {
            loadStockPicks()
        } else {
            disposable?.dispose()
        }
    }

    private fun onStockPickClick(item: ListBeanX) {
        // Permission 0 prompts an upgrade through a web page, 1 prompts opening market quotes, and
        // any other value opens the results screen.
        if (SingleManager.getUserInfo().getQuotePermission(item.market) == 0) {
            CommonDialog
                .with(mActivity)
                .setTitle("")
                .setMessage(ResUtils.getAppString(R.string.stock_picker_level))
                .setConfirmText(ResUtils.getAppString(R.string.upgrade_now_1))
                .setConfirmListener {
                    CommonWebViewActivity.start(
                        context,
                        "",
                        ServerUrls.buildTradeUrl("/transaction/marketing/quotes.html#/index")
                    )
                }.setCancelText(ResUtils.getAppString(R.string.stock_picker_level_cancel))
                .setTextGravity(Gravity.START)
                .build()
                .show()
        } else if (SingleManager.getUserInfo().getQuotePermission(item.market) == 1) {
            CommonDialog
                .with(mActivity)
                .setTitle("")
                .setMessage(ResUtils.getAppString(R.string.stock_picker_level_bmp))
                .setConfirmText(ResUtils.getAppString(R.string.upgrade_now_1))
                .setConfirmListener {
                    StockUtils.openMarketQuotes(
                        mActivity
                    )
                }.setCancelText(ResUtils.getAppString(R.string.cancel))
                .setTextGravity(Gravity.START)
                .build()
                .show()
        } else {
            // A new list is built, so a null group list is passed as an empty list rather than as
            // null.
            StockPickResultActivity.start(
                mActivity,
                ArrayList<GroupsBean>().apply {
                    item.group?.let { addAll(it) }
                },
                item.Id,
                item.name,
                item.market,
                false)

        }
    }


    private fun loadStockPicks() {
        // Cancels the previous load or edit, so only one response can update stockPicks.
        disposable?.dispose()
        // Responses that are not successful are filtered out, so onNext is skipped and the
        // previous rows stay.
        StockPickerLoader()
            .userQueries(market)
            .compose(bindToLifecycle())
            .filter(ResponseSuccessCheck::invoke)
            .doFinally {
                // doFinally runs after completion, error or disposal, so the refresh spinner stops
                // and the screen shows either content or the empty state, based on whatever
                // stockPicks holds now.
                refreshLayout.finishRefresh()
                if (stockPicks.isNotEmpty()) {
                    stateLayout.showContent()
                } else {
                    stateLayout.showEmpty()
                }
            }
            .subscribe(object : NetworkErrorHandler<BaseResponse<UserStockPickResponse>>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    AppLog.e(TAG, e.localizedMessage)
                }

                // The token is kept so that later calls and onVisibleChange can dispose this load.
                override fun onSubscribe(token: Disposable) {
                    disposable = token
                }

                override fun onNext(t: BaseResponse<UserStockPickResponse>) {
                    // Replaces the list rather than appending, so repeated loads do not duplicate
                    // rows.
                    stockPicks.clear()
                    stockPicks.addAll(t.data.list)
                    mAdapter.notifyDataSetChanged()
                }
            })
    }

    private fun editStockPick(action: Int, market: String, id: Int, name: String) {
        // Any running load is cancelled; the block passed to doFinally reloads the list after the edit.
        disposable?.dispose()
        // Only a rename shows a result toast; a delete shows no message here and its effect
        // appears through the reload. An error from either action shows the save-failure toast.
        disposable = StockPickerLoader()
            .queryEdit(EditStockPickRequest(action, market, id, name, null))
            .compose(TipTransformer(mActivity))
            .compose(bindToLifecycle())
            .doFinally { loadStockPicks() }
            .subscribe({
                // action 1 is a rename
                if (action == 1) {
                    DialogHelper.showToastRes(if (it.isSuccess) R.string.save_success else R.string.save_fail)
                }
            }, SaveErrorHandler::invoke)
    }

    companion object {

        private const val KEY_MARKET = "key_market"

        /**
         * The market may be null; it is stored under KEY_MARKET and read back lazily by market.
         */
        fun newInstance(market: String?): MyStockPickFragment {
            return MyStockPickFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_MARKET, market)
                }
            }
        }
    }
}
