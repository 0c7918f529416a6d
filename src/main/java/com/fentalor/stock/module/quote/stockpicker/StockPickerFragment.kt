/*
 * Lets the user build a stock screening query for one market. It loads the available criteria from
 * the server and shows them as collapsible groups in a three-column grid, then opens a one-wheel,
 * two-wheel, custom-range or industry picker for each criterion. sourceItems holds the flat list
 * of group headers, each followed by its elements, and is where selections are stored;
 * visibleItems is the copy the grid shows, rebuilt when a group is collapsed or expanded.
 * Confirming a selection writes the element's selectedParameter and the group's selectKeys, then
 * calls queryCount, which rebuilds queryRequest.groups from sourceItems and asks the server only
 * for a match count. The search button opens the result screen after a login check and a
 * quote-permission check.
 */
package com.fentalor.stock.module.quote.stockpicker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.fentalor.stock.R
import com.fentalor.stock.databinding.FragmentStockPickerBinding
import com.fentalor.stock.module.quote.monitor.api.bean.Industry
import com.fentalor.stock.module.quote.stockpicker.vfm.PickerElement as PickerElementBean
import com.fentalor.stock.module.quote.stockpicker.vfm.PickerGroup as PickerGroupBean
import com.fentalor.stock.module.quote.stockpicker.vfm.PickerSelect
import com.fentalor.stock.module.user.LoginActivity
import com.fentalor.stock.module.web.CommonWebViewActivity
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.StockUtils
import com.fentalor.stock.utils.DensityUtils
import com.fentalor.stock.views.dialog.CommonDialog
import com.fentalor.stock.views.loopview.LoopView
import com.fentalor.stock.views.recycler.SlimAdapter
import com.fentalor.stock.views.recycler.holder.SlimViewHolder
import com.yx.basic.base.BaseBindFragment
import com.yx.basic.common.ServerUrls
import com.yx.basic.common.SingleManager
import com.yx.basic.common.rx.NextObserver
import com.yx.basic.model.http.api.stock.picker.StockPickerLoader
import com.yx.basic.model.http.api.stock.picker.request.StockPickerQueryRequest
import com.yx.basic.model.http.api.stock.picker.response.GroupsBean
import com.yx.basic.model.http.api.stock.picker.response.ItemsBean
import com.yx.basic.model.http.api.stock.picker.response.QueryResponse
import com.yx.basic.model.http.api.stock.picker.response.QueryValueItemBean
import com.yx.basic.model.http.api.stock.picker.response.QueryValueListBean
import com.yx.basic.model.http.api.stock.picker.response.StockPickerParameterResponse
import com.yx.basic.model.http.engine.base.BaseResponse
import io.reactivex.rxjava3.disposables.Disposable
import java.util.ArrayList
import com.fentalor.stock.module.quote.stockpicker.PickerQuoteUtil.formatNumber
import com.fentalor.stock.module.quote.stockpicker.PickerQuoteUtil.formatNumberWithoutUnit
import com.fentalor.stock.module.quote.stockpicker.PickerQuoteUtil.getUnitDivisor
import com.fentalor.stock.module.quote.stockpicker.PickerQuoteUtil.getUnitPrefix

/**
 * Fragment for stock picker
 */
class StockPickerFragment : BaseBindFragment<FragmentStockPickerBinding>() {

    /**
     * Market code from the arguments, read once on first use; falls back to "hk" when no arguments
     * or no value were given, the same default newInstance uses.
     */
    private val marketLazy by lazy {
        arguments?.getString("key_market") ?: "hk"
    }

    /**
     * Groups of an earlier query passed in by newInstance; may be null, in which case
     * loadParameters applies no prior selections.
     */
    private val groupsLazy by lazy {
        arguments?.getParcelableArrayList<GroupsBean>("KEY_GROUPS")
    }

    /**
     * Picker id from the arguments, 0 when absent; only forwarded to the result screen.
     */
    private val pickerIdLazy by lazy {
        arguments?.getInt("KEY_PICKER_ID") ?: 0
    }

    /**
     * Picker name from the arguments, empty when absent; only forwarded to the result screen.
     */
    private val pickerNameLazy by lazy {
        arguments?.getString("KEY_PICKER_NAME") ?: ""
    }

    /**
     * Issues both the parameter-list request in loadParameters and the count request in
     * queryCount.
     */
    private val loader = StockPickerLoader()
    /**
     * Reused for every count query; queryCount overwrites market, justCount and groups each time,
     * and showPickResult and pickerRequest read the groups it last built.
     */
    private val queryRequest = StockPickerQueryRequest()
    /**
     * Holds the subscription of the latest count request so queryCount can dispose it before
     * starting a new one.
     */
    private var disposable: Disposable? = null

    /**
     * Flat list of every PickerGroupBean followed by its PickerElementBeans, in server order; the
     * methods that walk it rely on each element coming after its own group header.
     */
    private val sourceItems = mutableListOf<Any>()

    /**
     * What the grid shows: all groups, plus the elements of groups that are not collapsed. The
     * adapter, the span lookup and PickerDecoration all read this same list instance.
     */
    private val visibleItems = mutableListOf<Any>()

    // Selected items
    private lateinit var selectAdapter: SlimAdapter

    /**
     * Rows for the selected-items panel, rebuilt from sourceItems each time the panel is opened.
     */
    private val selectedItems = mutableListOf<PickerSelect>()

    /**
     * Grid adapter, created in initRecyclerView; every later notifyDataSetChanged or updateData
     * call assumes initRecyclerView already ran in onViewCreated.
     */
    private lateinit var contentAdapter: SlimAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_stock_picker
    }

    // Request code for industry selection
    private val requestIndustry = 100
    /**
     * Request code for the login screen; onActivityResult retries startPick when the login
     * succeeds.
     */
    private val requestLogin = 200

    /**
     * Called when the view is ready
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the summary at zero selected criteria and zero matches; queryCount later fills in
        // real numbers.
        mViewBinding.summarySelect.text = Html.fromHtml(
            String.format(getString(R.string.stock_picker_select_summary, 0, 0))
        )
        mViewBinding.summarySelect.setOnClickListener { toggleSelectedList() }
        // The state layout's reload action retries the parameter download after an error.
        mViewBinding.stateLayout.setOnReloadListener { loadParameters() }
        initRecyclerView()
        mViewBinding.pickerSearch.setOnClickListener { startPick() }
    }

    override fun onResume() {
        super.onResume()
        // Only downloads the criteria while none are loaded, so returning from the industry, login
        // or result screens keeps the user's current selections.
        if (sourceItems.isEmpty()) {
            loadParameters()
        }
    }

    /**
     * Check if user is logged in and has permission
     */
    private fun startPick() {
        // A logged-out user goes to the login screen first; on RESULT_OK onActivityResult calls
        // startPick again and the permission checks below run then.
        if (!SingleManager.getUserInfo().isLogin){
            startActivityForResult(Intent(mActivity, LoginActivity::class.java), requestLogin)
            return
        }
        // Permission level 0 for this market shows a dialog whose confirm opens the upgrade web
        // page, and the search does not run.
        if (SingleManager.getUserInfo()
                .getQuotePermission(market()) == 0
        ) {
            CommonDialog.with(mActivity)
                .setTitle("")
                .setMessage(ResUtils.getAppString(R.string.stock_picker_level))
                .setConfirmText(ResUtils.getAppString(R.string.upgrade_now_1))
                .setConfirmListener { openUpgradePage() }
                .setCancelText(ResUtils.getAppString(R.string.cancel))
                .setTextGravity(Gravity.START)
                .build()
                .show()
            return
        }
        // Permission level 1 shows a different message whose confirm opens the market quotes
        // purchase flow; any other level falls through to the result screen.
        if (SingleManager.getUserInfo()
                .getQuotePermission(market()) == 1
        ) {
            CommonDialog.with(mActivity)
                .setTitle("")
                .setMessage(ResUtils.getAppString(R.string.stock_picker_level_bmp))
                .setConfirmText(ResUtils.getAppString(R.string.upgrade_now_1))
                .setConfirmListener { StockUtils.openMarketQuotes(mActivity) }
                .setCancelText(ResUtils.getAppString(R.string.cancel))
                .setTextGravity(Gravity.START)
                .build()
                .show()
            return
        }
        // show result
        showPickResult()
    }

    private fun showPickResult() {
        // Copies the groups into a new ArrayList, so the result screen gets the selections as they
        // are now and later edits here do not touch that list. A null groups list would fail here,
        // but the search button is only enabled while groups is non-empty.
        StockPickResultActivity.start(mActivity,
            ArrayList(queryRequest.groups),
            pickerId(), pickerName(), market(), true)
    }

    /**
     * Open the quote level upgrade page
     */
    private fun openUpgradePage() {
        CommonWebViewActivity.start(context, "",
            ServerUrls.buildTradeUrl("/transaction/marketing/quotes.html#/index"))
    }

    /**
     * Set up RecyclerView and adapter
     */
    private fun initRecyclerView() {
        // The decoration gets the live visibleItems list, so it always sees the same positions as
        // the adapter.
        mViewBinding.recyclerView.addItemDecoration(PickerDecoration(visibleItems))
        val gridLayoutManager = GridLayoutManager(mActivity, 3)
        // Three-column grid: an element takes one span, so three criteria share a row, while a
        // group header or any position outside the list takes all three spans and fills its own
        // row.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                if (visibleItems.getOrNull(position) is PickerElementBean) {
                    return 1
                } else {
                    return 3
                }
            }
        }
        mViewBinding.recyclerView.layoutManager = gridLayoutManager
        // Two view types are registered by bean class: PickerGroupBean rows render as titles and
        // PickerElementBean rows as selectable cells.
        contentAdapter =
            SlimAdapter.create().register(R.layout.item_stock_picker_title, PickerGroupBean::class.java
            ) { entity: PickerGroupBean, viewHolder: SlimViewHolder<*> ->
                bindGroup(viewHolder, entity)
            }
                .register(R.layout.layout_stock_picker_item, PickerElementBean::class.java
                ) { entity: PickerElementBean, viewHolder: SlimViewHolder<*> ->
                    bindElement(viewHolder, entity)
                }
                .attachTo(mViewBinding.recyclerView)
    }

    /**
     * Render picker group item
     */
    private fun bindGroup(viewHolder: SlimViewHolder<*>, entity: PickerGroupBean) {
       viewHolder.text(R.id.group_title, entity.name)
        // Shows how many criteria are selected in the group, for example "2" after two keys were
        // added to selectKeys, and hides the count when the group has none.
        viewHolder.text(
            R.id.count_tv,
            if (entity.selectKeys.isNotEmpty())
                getString(R.string.stock_picker_select_count).format(entity.selectKeys.size)
                else ""
        )
        // The arrow points down for a collapsed group and up for an expanded one; the same count
        // view is the tap target that toggles it.
        viewHolder.findView<TextView>(R.id.count_tv).setCompoundDrawablesWithIntrinsicBounds(0,
            0, if (entity.collapse) R.drawable.ic_market_arrow_down else R.drawable.ic_market_arrow_up, 0)
        viewHolder.findView<TextView>(R.id.count_tv).setOnClickListener {
            onGroupToggle(entity)
        }
    }

    /**
     * Render picker element item
     */
    private fun bindElement(viewHolder: SlimViewHolder<*>, entity: PickerElementBean) {
        entity.run {
            viewHolder.text(R.id.tv_parameter_name, name)
            // An element is drawn as selected whenever it has at least one stored value list,
            // whatever picker filled it.
            viewHolder.selected(R.id.tv_parameter_name, !selectedParameter.isNullOrEmpty())
            viewHolder.itemView().setOnClickListener {
                onElementClick(this)
            }
        }
    }

    /**
     * Show dialog for selecting a single exact value
     */
    private fun showExactDialog(
        title: String,
        list: List<QueryValueItemBean>?,
        element: PickerElementBean,
        group: PickerGroupBean
    ): CommonDialog {
        // Bottom wheel picker for criteria with exact values. When list is null the dialog is
        // still built and shown, but without layout setup or handlers.
        val mBottomSingle = CommonDialog.with(mActivity)
            .setCustomLayout(R.layout.bottom_picker_single)
            .setCancelable(true)
            .build()

        // Full-width, bottom-anchored sheet with its own slide animation; the same window setup is
        // repeated by each picker dialog below.
        if (list != null) {
            mBottomSingle.window!!.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            mBottomSingle.window!!.attributes.windowAnimations = R.style.bottom_picker_anim_style
            mBottomSingle.window!!.setGravity(Gravity.BOTTOM)

            val titleTv = mBottomSingle.findViewById<View>(R.id.title_tv) as TextView
            titleTv.text = title
            mBottomSingle.findViewById<View>(R.id.iv_close)
                .setOnClickListener { mBottomSingle.dismiss() }
            // The wheel height is clamped to four to six rows of 50dp: a list of 2 values still
            // gets 4 rows, and a list of 10 gets 6.
            mBottomSingle.findViewById<LoopView>(R.id.loop_view).let { loopView ->
                loopView.layoutParams.height = list.size.coerceAtMost(6).coerceAtLeast(4) *
                        DensityUtils.dp(50f)
                // The wheel shows item names while confirmation maps the wheel index back into the
                // same list. The earlier choice is restored by key from the first value of the
                // first stored list, and indexOfFirst gives -1 when that key is no longer in the
                // list.
                loopView.setItems(list.map { it.name })
                // Set current position based on previous selection
                element.selectedParameter?.getOrNull(0)?.list?.getOrNull(0)
                    ?.let { selectedItem ->
                        loopView.setCurrentPosition(list.indexOfFirst {
                            it.key == selectedItem.key })
                    }
                // The confirm button hands the shown list and wheel to onSingleConfirm, which
                // stores the picked value and closes the dialog.
                mBottomSingle.findViewById<View>(R.id.action_btn).setOnClickListener {
                    onSingleConfirm(list, loopView, mBottomSingle, this, element, group)
                }
            }
        }
        mBottomSingle.show()
        return mBottomSingle
    }

    /**
     * Show dialog for selecting a single value, with an optional custom range entry
     */
    private fun showSingleDialog(
        title: String,
        list: List<QueryValueItemBean>?,
        element: PickerElementBean,
        group: PickerGroupBean
    ): CommonDialog {
        // Like showExactDialog, but a value keyed "custom" is left off the wheel and is instead
        // offered as a separate entry that opens the range input dialog.
        val mBottomSingle = CommonDialog.with(mActivity)
            .setCustomLayout(R.layout.bottom_picker_single)
            .setCancelable(true)
            .build()

        if (list != null) {
            mBottomSingle.window!!.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            mBottomSingle.window!!.attributes.windowAnimations = R.style.bottom_picker_anim_style
            mBottomSingle.window!!.setGravity(Gravity.BOTTOM)

            val titleTv = mBottomSingle.findViewById<TextView>(R.id.title_tv)
            titleTv.text = title

            val drawable = ResUtils.getAppDrawable(R.drawable.add)
            drawable.setBounds(
                0,
                0,
                DensityUtils.dp(14f),
                DensityUtils.dp(14f)
            )
            // Show custom option if available
            list.firstOrNull { it.key == "custom" }?.let {
                // The custom entry gets a 14dp plus icon on its left and is only made visible when
                // the server list contains a "custom" item.
                mBottomSingle.findViewById<TextView>(R.id.picker_custom).let { custom ->
                    custom.setCompoundDrawables(
                        drawable,
                        null,
                        null,
                        null
                    )
                    custom.visibility = View.VISIBLE
                    custom.setOnClickListener {
                       onCustomClick(mBottomSingle, list, this, title, element, group)
                    }
                }
            }
            mBottomSingle.findViewById<View>(R.id.iv_close)
                .setOnClickListener { mBottomSingle.dismiss() }
            mBottomSingle.findViewById<LoopView>(R.id.loop_view).let { loopView ->
                loopView.layoutParams.height = list.size.coerceAtMost(6).coerceAtLeast(4) *
                        DensityUtils.dp(50f)
                // wheelList, not list, is what both the wheel and onSingleConfirm index into, so
                // wheel positions line up with values once the custom item is removed.
                val wheelList = list.filter { it.key != "custom" }
                loopView.setItems(wheelList.map {
                    it.name
                })
                // Set current position based on previous selection
                element.selectedParameter?.getOrNull(0)?.list?.getOrNull(0)
                    ?.let { selectedItem->
                        wheelList.indexOfFirst {
                            // A previously stored custom range has key "custom", which is missing
                            // from wheelList; the -1 index is dropped and the wheel keeps its
                            // default position.
                            it.key == selectedItem.key }.takeIf { it >= 0 }
                            ?.let { loopView.setCurrentPosition(it) }
                    }
                mBottomSingle.findViewById<View>(R.id.action_btn).setOnClickListener {
                    onSingleConfirm(wheelList, loopView, mBottomSingle, this, element, group)
                }
            }
        }
        mBottomSingle.show()
        return mBottomSingle
    }

    private fun onCustomClick(
        dialog:CommonDialog,
        list: List<QueryValueItemBean>,
        dialogContext: StockPickerFragment,
        title: String,
        element: PickerElementBean,
        group: PickerGroupBean
    ) {
        // Closes the wheel dialog before opening the range dialog, so only one sheet is shown.
        dialog.dismiss()
        // Looks up the "custom" item again because its min and max set the allowed range and the
        // unit shown in the range dialog.
        val item = list.firstOrNull { it.key == "custom" }
        item?.let {
            dialogContext.showCustomDialog(title, it, element, group)
        }
    }

    /**
     * Called when user confirms single selection
     */
    private fun onSingleConfirm(
        list: List<QueryValueItemBean>,
        loopView: LoopView,
        dialog: CommonDialog,
        dialogContext: StockPickerFragment,
        element: PickerElementBean,
        group: PickerGroupBean
    ) {
        // Takes the value under the wheel's current index. If the index is outside the list,
        // nothing is stored but the dialog still closes and the count is refreshed.
        list.getOrNull(loopView.selectedItem)?.let { item ->
            QueryValueListBean().also {
                it.list = arrayListOf(item)
                // Replaces any earlier value with a single list holding one item, which is the
                // shape queryCount forwards as queryValueList.
                element.selectedParameter = arrayListOf(it)
                group.selectKeys.add(element.key)
            }
        }
        // close dialog
        dialog.dismiss()
        // Redraws the grid so the cell and the group's count reflect the new selection, then
        // refreshes the match count.
        contentAdapter.notifyDataSetChanged()
        queryCount()
    }

    /**
     * Show dialog for selecting two values
     */
    private fun showMultiDialog(
        title: String,
        list: List<QueryValueItemBean>?,
        list1: List<QueryValueItemBean>?,
        element: PickerElementBean,
        group: PickerGroupBean
    ): CommonDialog {
        // Two-wheel picker for criteria made of two value lists, such as a pair of choices read
        // from queryValues[0] and queryValues[1].
        val mBottomSingle = CommonDialog.with(mActivity)
            .setCustomLayout(R.layout.bottom_picker_multistage)
            .setCancelable(true)
            .build()
        // Both lists are needed; if either is null, the dialog is returned without being set up or
        // shown.
        if (list != null && list1 != null) {
            mBottomSingle.window!!.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            mBottomSingle.window!!.attributes.windowAnimations = R.style.bottom_picker_anim_style
            mBottomSingle.window!!.setGravity(Gravity.BOTTOM)

            val titleTv = mBottomSingle.findViewById<TextView>(R.id.title_tv)
            titleTv.text = title
            mBottomSingle.findViewById<View>(R.id.iv_close)
                .setOnClickListener { mBottomSingle.dismiss() }
            mBottomSingle.findViewById<LoopView>(R.id.loop_view_1).let { loopView ->
                loopView.layoutParams.height = list.size.coerceAtMost(6).coerceAtLeast(4) *
                        DensityUtils.dp(50f)
                // The first wheel restores its choice from the first stored value list and the
                // second from the second, matching the order onMultiConfirm stores them in.
                loopView.setItems(list.map{ it.name })
                // Set current position for first list
                element.selectedParameter?.getOrNull(0)?.list?.getOrNull(0)?.let { selectedItem ->
                    loopView.setCurrentPosition(list.indexOfFirst {
                        it.key == selectedItem.key
                    })
                }
            }
            // Only the first wheel's height is clamped to four to six rows; the second keeps its
            // layout height.
            mBottomSingle.findViewById<LoopView>(R.id.loop_view_2).let { loopView ->
                loopView.setItems(list1.map { it.name })
                // Set current position for second list
                element.selectedParameter?.getOrNull(1)?.list?.getOrNull(0)?.let { selectedItem->
                    loopView.setCurrentPosition(list1.indexOfFirst {
                        it.key == selectedItem.key })
                }
            }
            // The wheels are looked up again by id here; they are the same views set up above.
            mBottomSingle.findViewById<View>(R.id.action_btn).setOnClickListener {
                onMultiConfirm(list, mBottomSingle.findViewById(R.id.loop_view_1),
                    list1, mBottomSingle.findViewById(R.id.loop_view_2), group,
                    element, mBottomSingle, this)
            }
            mBottomSingle.show()
            return mBottomSingle
        }
        // Reached only when a list was null; this dialog was never shown.
        return mBottomSingle
    }

    /**
     * Called when user confirms multi-selection
     */
    private fun onMultiConfirm(
        list: List<QueryValueItemBean>,
        loopview: LoopView,
        list1: List<QueryValueItemBean>,
        loopview2: LoopView,
        group: PickerGroupBean,
        element: PickerElementBean,
        dialog: CommonDialog,
        dialogContext: StockPickerFragment
    ) {
        // Builds one value list per wheel, in wheel order. A wheel whose index is out of range
        // adds nothing, so the result can hold zero, one or two lists.
        val resultData = mutableListOf<QueryValueListBean>()
        list.getOrNull(loopview.selectedItem)?.let { item ->
            QueryValueListBean().also {
                it.list = arrayListOf(item)
                resultData.add(it)
            }
        }
        list1.getOrNull(loopview2.selectedItem)?.let { item ->
            QueryValueListBean().also {
                it.list = arrayListOf(item)
                resultData.add(it)
            }
        }
        // The group is marked as selected even when resultData ends up empty.
        group.selectKeys.add(element.key)
        // Close dialog and refresh content
        dialog.dismiss()
        // Stored after the dialog closes but before the redraw, so the cell and the count query
        // see the new values.
        element.selectedParameter = resultData
        contentAdapter.notifyDataSetChanged()
        queryCount()
    }

    /**
     * Build the query groups from the selections and update the matched count
     */
    private fun queryCount() {
        // justCount asks the server only for the number of matches; the full result list is loaded
        // by the result screen.
        queryRequest.market = market()
        queryRequest.justCount = true
        val groups =  mutableListOf<GroupsBean>()
        var currentGroup : GroupsBean? = null
        // Walks sourceItems in order, opening a new GroupsBean at each header and adding each
        // selected element to the group opened last. A group is kept only if it gathered at least
        // one item. For example, [G(a), E1 selected, E2 unselected, G(b), E3 unselected] gives one
        // group a holding E1, and b is dropped.
        sourceItems.forEach {
            if (it is PickerGroupBean) {
                currentGroup?.let { groupsBean ->
                    if (groupsBean.items.isNotEmpty()) {
                        groups.add(groupsBean)
                    }
                }
                currentGroup = GroupsBean().also { groupsBean ->
                    groupsBean.key = it.key
                    groupsBean.name = it.name
                    groupsBean.items = mutableListOf()
                }
            } else if (it is PickerElementBean) {
                // Elements without selectedParameter are skipped; the stored value lists are
                // passed on as they are, not copied.
                it.selectedParameter?.let { values ->
                    currentGroup?.items?.add(ItemsBean().also { item ->
                        item.key = it.key
                        item.name = it.name
                        item.queryType = it.queryType
                        item.queryValueList = mutableListOf()
                        item.queryValueList = values
                    })
                }
            }
        }
        // The last group has no header after it to close it, so it is checked and added here.
        currentGroup?.let { groupsBean ->
            if (groupsBean.items.isNotEmpty()) {
                groups.add(groupsBean)
            }
        }
        queryRequest.groups = groups
        // Enables search as soon as the request has at least one group, before the count comes
        // back.
        updateSearchEnabled()
        // Disposing the previous count request means a slower, older reply cannot overwrite the
        // summary after a newer selection.
        disposable?.dispose()
        loader.query(queryRequest).compose(bindToLifecycle())
            .filter { it.isSuccess }
            .subscribe(object : NextObserver<BaseResponse<QueryResponse>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    disposable = d
                }

                // Responses that are not successful are filtered out above, so the summary keeps
                // its last text when a count request fails.
                override fun onNext(t: BaseResponse<QueryResponse>) {
                    super.onNext(t)
                    t.data?.let {
                        // The number shown is the count of selected criteria across all groups;
                        // with none selected the summary is left unchanged.
                        val selectSize = queryRequest.groups?.sumOf { it.items.size } ?: 0
                        if (selectSize == 0) return
                        mViewBinding.summarySelect.text = Html.fromHtml(
                            String.format(getString(R.string.stock_picker_select_summary,
                                selectSize, it.count))
                        )
                    }
                }
            })
    }

    // Handle industry selection and login results
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The industry screen returns the chosen industries under the same key that onElementClick
        // uses to send the current ones.
        if (requestCode == requestIndustry && resultCode == Activity.RESULT_OK) {
            // Industry data returned from IndustrySelectActivity
            data?.let {
                val industryList = it.getParcelableArrayListExtra<Industry>(
                    "KEY_INDUSTRY_CODE")
                // handle industry data
                industryList?.let {
                    // An empty result changes nothing, so earlier industry choices are kept.
                    if (it.isEmpty()) return@let
                    // Adds the "custom" key to the range group's selectKeys and replaces the
                    // industry element's value with one list holding an item per industry. Each
                    // item carries the industry code as value and its name, but no key.
                    sourceItems.forEach { item ->
                        if (item is PickerGroupBean) {
                            if (item.key == "range") {
                                item.selectKeys.add("custom")
                            }
                        } else if (item is PickerElementBean) {
                            if (item.groupKey == "range"  && item.key == "industry") {
                                QueryValueListBean().also { bean ->
                                    bean.list =
                                        it.map { industry ->
                                            QueryValueItemBean().also { valueItem ->
                                                valueItem.value = industry.code
                                                valueItem.name = industry.name
                                            }
                                        }.toMutableList()
                                    item.selectedParameter = arrayListOf(bean)
                                }
                            }
                        }
                    }
                    // Redraws the grid and refreshes the count with the new industry filter.
                    contentAdapter.notifyDataSetChanged()
                    queryCount()
                }
            }
        } else if (requestCode == requestLogin && resultCode == Activity.RESULT_OK) {
            // After a successful login the search is tried again, now running the permission
            // checks.
            startPick()
        }

    }

    /**
     * Groups passed in through the arguments
     */
    fun modifyGroups(): ArrayList<GroupsBean>? = groupsLazy
    /**
     * Exposes the live request object, including the groups built by the last queryCount.
     */
    fun pickerRequest(): StockPickerQueryRequest = queryRequest

    /**
     * Handle group toggle click event
     */
    private fun onGroupToggle(entity: PickerGroupBean) {
        // Flips the group's state, then rebuilds visibleItems from sourceItems so the elements of
        // every collapsed group are hidden and all headers remain.
        entity.collapse = !entity.collapse
        visibleItems.clear()
        // flat source items based on collapse state
        (sourceItems as? MutableList<Any>)?.let { items ->
            var currentGroup: PickerGroupBean? = null
            // Each element is kept or hidden by the state of the last header seen before it, which
            // depends on sourceItems keeping every element right after its own group.
            items.forEach { element ->
                when (element) {
                    is PickerGroupBean -> {
                        visibleItems.add(element)
                        currentGroup = element
                    }
                    is PickerElementBean -> {
                        if (currentGroup?.collapse == false) {
                            visibleItems.add(element)
                        }
                    }
                }
            }
        }
        // The adapter gets the same visibleItems instance that the span lookup and the decoration
        // read.
        contentAdapter.updateData(visibleItems)
    }

    /**
     * Hide the selected items list
     */
    private fun hideSelectedList() {
        // INVISIBLE keeps the panel's space in the layout; toggleSelectedList tests for VISIBLE to
        // decide whether to open or close it.
        mViewBinding.viewSelectedList.root.visibility = View.INVISIBLE
        mViewBinding.summarySelect.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0)
    }

    /**
     * Show custom dialog for entering a range
     */
    private fun showCustomDialog(
        title: String,
        data: QueryValueItemBean,
        element: PickerElementBean,
        group: PickerGroupBean
    ): CommonDialog {
        val mBottomSingle = CommonDialog.with(mActivity)
            .setCustomLayout(R.layout.bottom_picker_custom)
            .setCancelable(true)
            .build()

        mBottomSingle.window!!.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        mBottomSingle.window!!.attributes.windowAnimations = R.style.bottom_picker_anim_style
        mBottomSingle.window!!.setGravity(Gravity.BOTTOM)

        val titleTv = mBottomSingle.findViewById<TextView>(R.id.title_tv)
        titleTv.text = title
        mBottomSingle.findViewById<View>(R.id.iv_close)
            .setOnClickListener { mBottomSingle.dismiss() }

        val placeMin = mBottomSingle.findViewById<EditText>(R.id.place_from)
        val placeMax = mBottomSingle.findViewById<EditText>(R.id.place_to)
        // The unit label is chosen from the largest allowed value, so both fields and the hint use
        // the same unit for any input.
        val unitPrefix = getUnitPrefix(
            data.max.toDouble(), element.unitType
        )
        // Each field's background draws the unit prefix as a hint.
        placeMin.background = HintDrawable(unitPrefix)
        placeMax.background = HintDrawable(unitPrefix)

        // A stored custom range is shown again in display units; a value picked from the wheel is
        // not copied into the fields.
        element.selectedParameter?.getOrNull(0)?.list?.getOrNull(0)?.let {
            if (it.key == "custom") {
                placeMin.setText(formatNumberWithoutUnit(
                    it.min.toDouble(), data.max.toDouble(),
                    element.unitType
                ))
                placeMax.setText(formatNumberWithoutUnit(
                    it.max.toDouble(), data.max.toDouble(),
                    element.unitType
                ))
            }
        }

        // Validation, storage and closing all happen in onCustomConfirm; the dialog stays open
        // while the input is rejected.
        mBottomSingle.findViewById<View>(R.id.picker_confirm).setOnClickListener {
            onCustomConfirm(placeMin, placeMax, mBottomSingle, data, element, group, this)
        }
        mBottomSingle.show()
        return mBottomSingle
    }

    /**
     * Handle custom range confirm click event
     */
    private fun onCustomConfirm(
        placeMin: EditText,
        placeMax: EditText,
        dialog: CommonDialog,
        data: QueryValueItemBean,
        element: PickerElementBean,
        group: PickerGroupBean,
        dialogContext: StockPickerFragment
    ) {
        // With both fields empty, the hint shows the message followed by the allowed range,
        // min~max, formatted with units.
        if (placeMin.text.isNullOrEmpty() && placeMax.text.isNullOrEmpty()) {
            // Show hint if both fields are empty
            dialog.findViewById<TextView>(R.id.diy_hint).let {
                it.text = ResUtils.getAppString(R.string.stock_picker_input_empty).run {
                    "$this,${
                        formatNumber(
                            data.min.toDouble(),
                            data.max.toDouble(),
                            element.unitType, true
                        )
                    }~${
                        formatNumber(
                            data.max.toDouble(),
                            data.max.toDouble(),
                            element.unitType, true
                        )
                    }"
                }
                it.visibility = View.VISIBLE
            }
            return
        }
        // Get unit conversion factor
        val unitCvt = getUnitDivisor(data.max.toDouble(), element.unitType)
        // Typed numbers are in display units and are multiplied back by the unit divisor. An empty
        // or unparseable field falls back to the allowed bound, so a one-sided range can still be
        // checked.
        val min =
            placeMin.text.toString().toDoubleOrNull()?.let { it * unitCvt } ?: data.min.toDouble()
        // Worked case: if getUnitDivisor returns 10000 and the user types 5 and 20, then min is
        // 50000 and max is 200000, and both must lie inside data.min..data.max with min not above
        // max.
        val max =
            placeMax.text.toString().toDoubleOrNull()?.let { it * unitCvt } ?: data.max.toDouble()
        // Validate range input
        if (min < data.min.toDouble() || max > data.max.toDouble() || min > max) {
            // Show hint if range is invalid
            dialog.findViewById<TextView>(R.id.diy_hint).let {
                it.text = ResUtils.getAppString(R.string.stock_picker_input_empty).run {
                    "$this,${
                        formatNumber(
                            data.min.toDouble(),
                            data.max.toDouble(),
                            element.unitType, true
                        )
                    }~${
                        formatNumber(
                            data.max.toDouble(),
                            data.max.toDouble(),
                            element.unitType, true
                        )
                    }"
                }
                it.visibility = View.VISIBLE
            }
            return
        }
        // Reached only with a valid range; the group is marked as selected before the value is
        // stored.
        group.selectKeys.add(element.key)
        QueryValueItemBean().also {
            // An empty field is stored as an open bound of -1e16 or 1e16 rather than the allowed
            // limit. For example, an empty lower field with 20 typed in the upper field stores
            // -1e16 and 200000 when the divisor is 10000.
            it.min = if (placeMin.text.isEmpty()) -1e16 else min
            it.max = if (placeMax.text.isEmpty()) 1e16 else max
            // The stored item keeps the "custom" key, which is how showCustomDialog recognises a
            // custom range when the dialog is opened again.
            it.key = data.key
            val item = QueryValueListBean().also { listBean ->
                listBean.list = arrayListOf(it)
            }
            element.selectedParameter = arrayListOf(item)
            contentAdapter.notifyDataSetChanged()
        }
        // Close dialog and refresh content
        dialog.dismiss()
        queryCount()

    }

    /**
     * Name of picker
     */
    private fun pickerName(): String = pickerNameLazy

    /**
     * Market of picker
     */
    private fun market(): String = marketLazy

    /**
     * ID of picker
     */
    private fun pickerId(): Int = pickerIdLazy

    /**
     * Load picker parameters from server
     */
    private fun loadParameters() {
        // Rebuilds the criteria from the server list for this market; a failed response or an
        // error switches the state layout to its error view, from which the user can reload.
        loader.queryItems(market()).compose(bindToLifecycle()).subscribe(object :
            NextObserver<BaseResponse<StockPickerParameterResponse>>() {
            override fun onNext(t: BaseResponse<StockPickerParameterResponse>) {
                super.onNext(t)
                if (!t.isSuccess) {
                    mViewBinding.stateLayout.showError()
                    return
                }
                // Clears sourceItems first, so a reload drops any selections held on the old
                // elements before prior groups are reapplied.
                sourceItems.clear()
                // Each group header is followed by its items as elements, which keeps the
                // header-then-children order that the other methods rely on.
                for (group in t.data.groups) {
                    sourceItems.add(PickerGroupBean(group.key, group.name))
                    sourceItems.addAll(group.items.map {
                        PickerElementBean(
                            group.key, it.key, it.name,
                            it.queryType, it.unitType, queryValues = it.queryValueList
                        )
                    })
                }
                // After a load every group starts expanded, so visibleItems is a full copy of
                // sourceItems.
                if (sourceItems.isEmpty()) {
                    mViewBinding.stateLayout.showEmpty()
                } else {
                    mViewBinding.stateLayout.showContent()
                    visibleItems.clear()
                    visibleItems.addAll(sourceItems)
                    contentAdapter.updateData(visibleItems)
                }
                // Reapplies the groups passed in the arguments. Headers and elements are matched
                // by group key and item key, and criteria no longer offered by the server are
                // skipped.
                modifyGroups()?.let { groups ->
                    groups.forEach { group ->
                        sourceItems.findLast { it is PickerGroupBean && it.key == group.key }
                                ?.let { (it as PickerGroupBean).selectKeys.addAll(
                                    group.items.map { it.key }
                                ) }
                        // The passed-in value lists are assigned as they are, so later edits to
                        // the element replace them rather than changing them.
                        group.items?.forEach { item ->
                            sourceItems.findLast {
                                it is PickerElementBean
                                        && it.groupKey == group.key
                                        && it.key == item.key
                            }?.let {
                                (it as PickerElementBean).selectedParameter =
                                    item.queryValueList
                            }
                        }
                    }
                    // Refreshes the search button and the count so a restored query is ready to
                    // search without any new input.
                    updateSearchEnabled()
                    queryCount()
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mViewBinding.stateLayout.showError()
            }
        })
    }

    /**
     * Check if picker query request is not empty
     * then set button enable
     */
    private fun updateSearchEnabled() {
        // True only when groups is non-null and has at least one group; a null groups list from a
        // clear or the last delete disables search.
        mViewBinding.pickerSearch.isEnabled = queryRequest.groups?.isNullOrEmpty() == false
    }

    /**
     * Toggle the selected items list
     */
    private fun toggleSelectedList() {
        // Tapping the summary while the panel is open closes it; otherwise the panel is rebuilt
        // from the current selections.
        if (mViewBinding.viewSelectedList.root.visibility == View.VISIBLE) {
            hideSelectedList()
            return
        }

        mViewBinding.summarySelect.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0)
        mViewBinding.viewSelectedList.root.visibility = View.VISIBLE
        mViewBinding.viewSelectedList.closeIcon.setOnClickListener { hideSelectedList() }
        mViewBinding.viewSelectedList.transparentBackground.setOnClickListener { hideSelectedList() }
        mViewBinding.viewSelectedList.clearText.setOnClickListener { clearSelected() }
        var currentGroup : PickerGroupBean? = null
        // Rebuilt from sourceItems every time, so the panel always shows the selections as they
        // are now. Each row carries its group key, item key, name and formatted values.
        selectedItems.clear()
        sourceItems.forEach {
            if (it is PickerGroupBean) {
                currentGroup = it
            } else if (it is PickerElementBean) {
                if (it.selectedParameter == null) return@forEach
                val values = PickerQuoteUtil.formatQueryValues(it)
                selectedItems.add(PickerSelect(currentGroup?.key ?: "", it.key, it.name, values))
            }
        }
        // The panel takes the grid's width, and its height shows one to six rows: 0 selections
        // still reserve one row, and 9 show six rows and scroll.
        mViewBinding.viewSelectedList.pickerList.layoutParams.width = mViewBinding.recyclerView.width
        mViewBinding.viewSelectedList.pickerList.layoutParams.height =
            selectedItems.size.coerceAtMost(6).coerceAtLeast(1) *
                resources.getDimensionPixelSize(R.dimen.picker_selected_item_height)
        mViewBinding.viewSelectedList.pickerList.let { list ->
            list.layoutManager = LinearLayoutManager(mActivity)
            // A new adapter is created on each open and assigned to selectAdapter, which
            // clearSelected and onDeleteSelected then use; both can only be reached from this
            // panel after it has been opened.
            selectAdapter =
                SlimAdapter.create().register(R.layout.item_picker_select, PickerSelect::class.java
                ) { entity: PickerSelect, viewHolder: SlimViewHolder<*> ->
                    bindSelected(viewHolder, entity)
                }.attachTo(list)
        }
        selectAdapter.updateData(selectedItems)
    }

    /**
     * Handle click on clear data button
     */
    private fun clearSelected() {
        // Removes every selection from the groups and elements, resets the summary to zeros and
        // sets groups to null so search is disabled. No count request is made.
        sourceItems.forEach {
            if (it is PickerGroupBean) {
                it.selectKeys.clear()
            } else if (it is PickerElementBean) {
                it.selectedParameter = null
            }
        }
        selectedItems.clear()
        selectAdapter.notifyDataSetChanged()
        contentAdapter.notifyDataSetChanged()
        mViewBinding.summarySelect.text = Html.fromHtml(String.format(
            getString(R.string.stock_picker_select_summary, 0, 0)
        ))
        queryRequest.groups = null
        mViewBinding.viewSelectedList.root.visibility = View.INVISIBLE
        updateSearchEnabled()
    }

    /**
     * Render picker selected items
     */
    private fun bindSelected(viewHolder: SlimViewHolder<*>, entity: PickerSelect) {
        // Tapping the delete icon removes this criterion; tapping its value reopens the matching
        // picker.
        viewHolder.run {
            text(R.id.name_parameter, entity.name)
            text(R.id.value_parameter, entity.value)
            findView<View>(R.id.picker_delete).setOnClickListener {
                onDeleteSelected(entity)
            }
            findView<View>(R.id.value_parameter).setOnClickListener {
                onEditSelected(entity)
            }
        }
    }

    /**
     * Handle click on edit item
     */
    private fun onEditSelected(entity: PickerSelect) {
        // Finds the element by group key and item key; if it is missing, only the panel is closed.
        val element = sourceItems.findLast {
            it is PickerElementBean && it.groupKey == entity.groupKey
                    && it.key == entity.itemKey
        } as? PickerElementBean
        element?.let {
            onElementClick(it)
        }
        // The panel is hidden after the picker is opened, so the picker dialog is not covered.
        hideSelectedList()
    }

    private fun onDeleteSelected(entity: PickerSelect) {
        // Removes the row from the panel, then clears the group's selectKeys entry and the
        // element's values so the grid and the next query drop it.
        selectedItems.remove(entity)
        selectAdapter.updateData(selectedItems)
        sourceItems.forEach {
            if (it is PickerGroupBean && it.key == entity.groupKey) {
                it.selectKeys.remove(entity.itemKey)
            } else if (it is PickerElementBean && it.groupKey == entity.groupKey
                && it.key == entity.itemKey) {
                it.selectedParameter = null
            }
        }
        contentAdapter.notifyDataSetChanged()
        // When the last row is removed, the summary is reset and no count request is sent, since a
        // query with no groups gives nothing to count.
        if (selectedItems.isEmpty()) {
            mViewBinding.summarySelect.text = Html.fromHtml(String.format(
                getString(R.string.stock_picker_select_summary, 0, 0)
            ))
            queryRequest.groups = null
            updateSearchEnabled()
        } else {
            queryCount()
        }
    }

    /**
     * Open the picker matching the element's query type
     */
    private fun onElementClick(it: PickerElementBean) {
        // The element's group must already be in sourceItems; the hard cast throws if no header
        // with that key exists.
        val group = sourceItems.findLast { item ->
            item is PickerGroupBean && item.key == it.groupKey
        } as PickerGroupBean
        // The industry criterion opens a separate screen instead of a dialog, handing over the
        // market and the industries chosen so far.
        if (it.key == "industry") {
            val intent = Intent(mActivity, IndustrySelectActivity::class.java)
            intent.putExtra("KEY_MARKET", market())
            // The industry element is found by key alone, in any group.
            val industry = sourceItems.findLast {
                it is PickerElementBean && it.key == "industry"
            } as PickerElementBean
            // The first stored value list is turned back into Industry objects by copying value
            // into code and the name, with an empty pinyin.
            industry.selectedParameter?.getOrNull(0)?.list?.let { list ->
                intent.putParcelableArrayListExtra(
                    "KEY_INDUSTRY_CODE",
                    ArrayList(list.map { item->
                    Industry().also { industryItem ->
                        industryItem.code = item.value
                        industryItem.name = item.name
                        industryItem.pinyin = ""
                    }
                }))
            }
            startActivityForResult(intent, requestIndustry)
            return
        }
        // Picks the dialog by query type. A type that matches none of the three branches opens
        // nothing.
        when(it.queryType){
            ItemsBean.QUERY_TYPE_EXACT -> {
                showExactDialog(it.name,
                    it.queryValues?.getOrNull(0)?.list, it, group)
            }
            // Range-style criteria use the single wheel with an optional custom entry; the
            // two-value type uses the two-wheel dialog.
            ItemsBean.UNIT_TYPE_RANGE -> {
                showSingleDialog(it.name,
                    it.queryValues?.getOrNull(0)?.list, it, group)
            }
            ItemsBean.UNIT_TYPE_MULTI -> {
                showMultiDialog(it.name, it.queryValues?.getOrNull(0)?.list,
                    it.queryValues?.getOrNull(1)?.list, it, group)
            }
        }

    }

    /**
     * Entry point for callers; the argument keys written here are the ones read by the lazy fields
     * above.
     */
    companion object {

        /**
         * Create a new instance of StockPickerFragment
         */
        fun newInstance(
            market: String = "hk",
            groups: ArrayList<GroupsBean>? = null,
            pickerId: Int = 0,
            pickerName: String? = null
        ): StockPickerFragment {
            // Every argument is written even when it is null, so the lazy fields fall back to
            // their defaults only for missing or null values.
            return StockPickerFragment().apply {
                arguments = Bundle().apply {
                    putString("key_market", market)
                    // The groups list is stored in the Bundle and read back through groupsLazy,
                    // which loadParameters uses to restore the selections.
                    putParcelableArrayList("KEY_GROUPS", groups)
                    putInt("KEY_PICKER_ID", pickerId)
                    putString("KEY_PICKER_NAME", pickerName)
                }
            }
        }
    }
}
