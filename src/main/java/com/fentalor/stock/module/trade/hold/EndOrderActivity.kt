/*
 * Shows a paged list of settlement statements filtered by account type, settlement type and date
 * period, and opens a statement's PDF when a row is tapped. The two type popups and the date popup
 * write into the activity's filter fields and call updatePage(true), which resets pageNum and asks
 * EndOrderModel to load. The observed LiveData response goes to handleRecords, which marks
 * month-group headers and fills the shared records list used by both the adapter and the title
 * decoration. Tapping a row opens a cached file from the settle directory, or downloads it from
 * COS, compares its MD5 with the returned ETag and deletes it when they differ or the download
 * fails.
 */
package com.fentalor.stock.module.trade.hold

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.fentalor.stock.R
import com.fentalor.stock.base.PdfActivity
import com.fentalor.stock.databinding.ActivityEndOrderBinding
import com.fentalor.stock.module.trade.api.response.EndOrderRecordResp
import com.fentalor.stock.module.trade.api.response.EndOrderRecordResp.EndOrderRecordItem
import com.fentalor.stock.module.trade.hold.TypeSelectPopup.TypeBean
import com.fentalor.stock.module.trade.hold.model.EndOrderModel
import com.fentalor.stock.module.trade.views.DateFilterPopup
import com.fentalor.stock.module.trade.views.TickTitleDecoration
import com.fentalor.stock.utils.AccountUtils
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.dialog.DialogHelper
import com.fentalor.stock.views.dialog.CommonDialog
import com.fentalor.stock.views.recycler.SlimAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLDownloadTask
import com.tencent.cos.xml.utils.DigestUtils
import com.yx.basic.base.BaseBindActivity
import com.yx.basic.common.GlobalConfig
import com.yx.basic.util.DateUtil
import com.yx.basic.util.WindowUtils
import com.yx.basic.utils.cos.CosManager
import com.yx.basic.utils.log.AppLog
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * Serves as its own click listener for the filter labels and as the refresh and load-more listener
 * of the refresh layout.
 */
class EndOrderActivity : BaseBindActivity<ActivityEndOrderBinding>(), View.OnClickListener, OnRefreshLoadMoreListener {

    /**
     * Activity-scoped ViewModel, created on first use in observeData or loadRecords; the same
     * instance both loads pages and publishes them.
     */
    val endOrderModel by lazy {
        ViewModelProvider(this).get(EndOrderModel::class.java)
    }
    /**
     * Number of records asked for on each page request.
     */
    private val pageSize = 15
    /**
     * Starts at 1 to match the preselected first account entry; besides filtering, it also sets
     * the icon and account name shown on every row.
     */
    var accountType = 1
    /**
     * Quick period code passed through AccountUtils.toStatusFilter; the value 9 is set only by the
     * custom date range path in showDateFilter.
     */
    var dateType = 1
    /**
     * 0 means all settlements and matches the preselected first settle entry.
     */
    var settleType = 0
    /**
     * Epoch milliseconds of a custom range; both are reset to 0 whenever a quick period is chosen.
     */
    var startTime: Long = 0
    var endTime: Long = 0
    /**
     * Remembered so that reopening the date popup can preselect the last custom range.
     */
    private var customStartDate: Date? = null
    private var customEndDate: Date? = null
    /**
     * Today as yyyyMMdd, set once in initAccountTypes and given to the date popup as its range
     * bound.
     */
    private var todayStr: String? = null
    private var accountPopup: TypeSelectPopup? = null
    private var settlePopup: TypeSelectPopup? = null
    private var dateFilterPopup: DateFilterPopup? = null
    private var adapter: SlimAdapter? = null
    private val accountTypes = ArrayList<TypeBean>()
    private val settleTypes = ArrayList<TypeBean>()
    /**
     * The decoration receives this same list object, so it must be changed in place (clear/addAll)
     * and never replaced.
     */
    private val records = ArrayList<EndOrderRecordItem>()
    private var pageNum = 1
    private var cosManager: CosManager? = null
    /**
     * Download writes through fileDirPath and checkMd5 reads through settleDirFile; both resolve
     * to the same settle directory.
     */
    private val settleDirFile: File = File(settleDir)
    private val fileDirPath: String by lazy { settleDirFile.getAbsolutePath() }
    /**
     * Fallbacks used when the bucket or region cannot be parsed from a statement URL.
     */
    private val defaultBucket: String by lazy { CosManager.getDefaultBucket() }
    private val defaultRegion: String by lazy { CosManager.getRegion() }

    companion object {

        private val settleDir: String = GlobalConfig.appDir + "settle/"

        fun start(context: Context) {
            context.startActivity(Intent(context, EndOrderActivity::class.java))
        }
    }

    /**
     * Fills the option lists that initPopups later hands to the two TypeSelectPopup instances.
     */
    override fun initBaseData() {
        super.initBaseData()
        initAccountTypes()
        initSettleTypes()
    }

    /**
     * List setup registers the LiveData observer before loadRecords sends the first request for
     * page one.
     */
    override fun initBaseView() {
        super.initBaseView()
        initClicks()
        initPopups()
        initList()
        loadRecords()

    }

    private fun initAccountTypes() {
        // The format uses the default locale.
        val fmt = SimpleDateFormat("yyyyMMdd")
        todayStr = fmt.format(Date())
        // Values 1 to 4 are the account codes sent to the model; only the first entry starts
        // selected.
        accountTypes.add(TypeBean(ResUtils.getAppString(R.string.financial_account_text), 1, true))
        accountTypes.add(TypeBean(ResUtils.getAppString(R.string.intraday_financial_account_text), 2, false))
        accountTypes.add(TypeBean(ResUtils.getAppString(R.string.option_account_text), 3, false))
        accountTypes.add(TypeBean(ResUtils.getAppString(R.string.fully_authorize_account_text), 4, false))
    }

    private fun initSettleTypes() {
        settleTypes.add(TypeBean(ResUtils.getAppString(R.string.all_settlement_text), 0, true))
        settleTypes.add(TypeBean(ResUtils.getAppString(R.string.daily_settlement_text), 1, false))
        settleTypes.add(TypeBean(ResUtils.getAppString(R.string.month_settlement_text), 2, false))
    }

    /**
     * The order-lock label still gets a listener, even though it starts invisible.
     */
    private fun initClicks() {
        mViewBinding.tvSettleAccount.setOnClickListener(this)
        mViewBinding.tvSettleDeadline.setOnClickListener(this)
        mViewBinding.tvSettleDate.setOnClickListener(this)
        mViewBinding.tvLookOrder.setOnClickListener(this)
        mViewBinding.tvLookOrder.setVisibility(View.INVISIBLE)
    }

    private fun initPopups() {
        // Each pick updates the label, stores the code, restyles the label against default 1 and
        // reloads from page one.
        accountPopup = TypeSelectPopup(this, accountTypes) { data ->
            mViewBinding.tvSettleAccount.setText(data.name)
            accountType = data.typeValue
            applyTextStyle(mViewBinding.tvSettleAccount, data.typeValue, false)
            updatePage(true)
        }
        settlePopup = TypeSelectPopup(this, settleTypes) { data ->
            mViewBinding.tvSettleDeadline.setText(data.name)
            settleType = data.typeValue
            applyTextStyle(mViewBinding.tvSettleDeadline, data.typeValue, true)
            // 切换到月结单且当前为自定义日期时，恢复为默认周期
            if (data.typeValue == 2 && dateType == 9) {
                // A custom range (9) is swapped for period 1 and its times are cleared, so the
                // month request is not sent with the old custom start and end.
                dateType = 1
                mViewBinding.tvSettleDate.setText(AccountUtils.getPeriodName(dateType))
                applyTextStyle(mViewBinding.tvSettleDate, dateType, false)
                startTime = 0
                endTime = 0
            }
            updatePage(true)
        }
    }

    private fun initList() {
        // The error view's reload shows loading again and refetches page one with the current
        // filters.
        mViewBinding.loadingView.setOnReloadListener {
            mViewBinding.loadingView.showLoading()
            updatePage(true)
        }
        mViewBinding.refreshLayout.setOnRefreshLoadMoreListener(this)
        mViewBinding.recyclerView.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        // Draws a floating month title over the records list; the group title reformats
        // statementDate into the app's year-month format.
        mViewBinding.recyclerView.addItemDecoration(object : TickTitleDecoration<EndOrderRecordItem>(
            this, records, 14f
        ) {
            override fun getGroupTitle(data: EndOrderRecordItem?): String? {
                return DateUtil.reformatDate(
                    data?.statementDate,
                    "yyyy-MM-dd",
                    ResUtils.getAppString(R.string.date_format_ym)
                )
            }

            override fun isGroupHeader(data: EndOrderRecordItem?): Boolean {
                // The header flag is computed in handleRecords, not by the decoration.
                return data?.isTitleBar ?: false
            }
        })
        adapter = SlimAdapter.create()
            .register(R.layout.end_order_item, EndOrderRecordItem::class.java) { item, holder ->
                val tvAccount: TextView = holder.findViewById(R.id.tv_account)
                val tvSettleType: TextView = holder.findViewById(R.id.tv_settle_type)
                val tvSettleTime: TextView = holder.findViewById(R.id.tv_settle_time)
                val itemTop: ViewGroup = holder.findViewById(R.id.item_top_title)
                val ivType: ImageView = holder.findViewById(R.id.iv_type)
                val content = holder.findViewById<View>(R.id.layout_content)
                // Icon and name come from the current filter, not from the item, so every row
                // shows the selected account.
                ivType.setImageResource(AccountUtils.getEndOrderIcon(accountType))
                tvAccount.text = AccountUtils.getAccountTypeName(accountType)
                // The in-row month title appears only for the first item of each month.
                itemTop.visibility = if (item.isTitleBar) View.VISIBLE else View.GONE
                if (itemTop.visibility == View.VISIBLE) {
                    holder.setText(
                        R.id.title_date,
                        DateUtil.reformatDate(
                            item.statementDate,
                            "yyyy-MM-dd HH:mm:ss",
                            ResUtils.getAppString(R.string.date_format_ym)
                        )
                    )
                }
                // statementType 1 is labelled daily; every other value is labelled monthly.
                tvSettleType.text = ResUtils.getAppString(
                    if (item.statementType == 1) R.string.daily_settlement_text
                    else R.string.month_settlement_text
                )
                // Daily statements show the full day and monthly ones only year and month.
                tvSettleTime.text = DateUtil.reformatDate(
                    item.statementDate,
                    "yyyy-MM-dd",
                    if (item.statementType == 1) "yyyy-MM-dd" else "yyyy-MM"
                )
                content.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val cosUrl = item.cosUrl
                        // Rows without a URL ignore taps.
                        if (cosUrl == null || cosUrl.length == 0) return
                        // Takes the text after the last slash as the local name; with no slash,
                        // lastIndexOf gives -1 and the whole URL is used.
                        val fileName = cosUrl.substring(cosUrl.lastIndexOf("/") + 1)
                        val file = File(fileDirPath, fileName)
                        // A cached file opens straight away, without an MD5 check.
                        if (file.exists()) {
                            PdfActivity.openTitledUrl(this@EndOrderActivity, "", file.absolutePath)
                            return
                        }
                        // Bucket and region come from the URL host, falling back to the defaults
                        // when the patterns do not match.
                        val bucket = bucketFromUrl(cosUrl)
                        val region = regionFromUrl(cosUrl)
                        // A new manager is created for each download.
                        val cosManager = CosManager(bucket, region, "get")
                        cosManager.download(this@EndOrderActivity, cosUrl, fileDirPath, fileName, object : CosManager.TransferCallback {
                            override fun onStart2() {
                                // All UI work in these callbacks is posted to the main thread with
                                // runOnUiThread.
                                runOnUiThread { DialogHelper.showWaitingDialog(this@EndOrderActivity, false) }
                            }

                            override fun onSuccess2(result: CosXmlResult?) {
                                // Assumes the result is a download task result; its ETag is the
                                // MD5 checked against the local file.
                                val md5 = (result as COSXMLDownloadTask.COSXMLDownloadTaskResult).eTag
                                // On mismatch the file is deleted, so the next tap downloads it
                                // again instead of opening the bad cache.
                                if (checkMd5(md5, fileName)) {
                                    runOnUiThread {
                                        DialogHelper.dismissWaiting()
                                        PdfActivity.openTitledUrl(this@EndOrderActivity, "", file.absolutePath)
                                    }
                                } else {
                                    runOnUiThread {
                                        DialogHelper.dismissWaiting()
                                        DialogHelper.showMessage(ResUtils.getAppString(R.string.download_file_error_tip))
                                        if (file.exists()) {
                                            file.delete()
                                        }
                                    }
                                }
                            }

                            // Failures also remove any partial file, so the exists() check on the
                            // next tap does not open it.
                            override fun onFailure(s: String?, e: CosXmlClientException?, e1: CosXmlServiceException?, s2: String?) {
                                runOnUiThread {
                                    DialogHelper.dismissWaiting()
                                    DialogHelper.showMessage(ResUtils.getAppString(R.string.download_file_error_tip))
                                    if (file.exists()) {
                                        file.delete()
                                    }
                                }
                            }
                        })
                        // Keeps a reference to the most recently started manager.
                        this@EndOrderActivity.cosManager = cosManager
                    }
                })
            }
            .attachTo(mViewBinding.recyclerView)
        observeData()
    }

    private fun observeData() {
        // A null response means the load failed: the error view is shown and load-more is turned
        // off until a good response.
        endOrderModel.endOrderLiveData.observe(this) { response ->
            if (response != null) {
                mViewBinding.loadingView.showContent()
                mViewBinding.refreshLayout.setEnableLoadMore(true)
                handleRecords(response)
            } else {
                mViewBinding.loadingView.showError()
                mViewBinding.refreshLayout.setEnableLoadMore(false)
            }
        }
    }

    /**
     * Page one replaces records and later pages append to them; both paths mark an item as header
     * when its yyyyMM differs from the item before it.
     */
    private fun handleRecords(response: EndOrderRecordResp) {
        val list = response.list

        if (pageNum == 1) {
            // Clears a no-more-data state left by an earlier filter.
            mViewBinding.refreshLayout.setNoMoreData(false)
            // An empty first page shows the empty view and turns off load-more.
            if (list == null || list.isEmpty()) {
                mViewBinding.loadingView.showEmpty()
                mViewBinding.refreshLayout.setEnableLoadMore(false)
            } else {
                records.clear()
                // Example: items in months A, A, B become header, no header, header; the first
                // item of page one is always a header.
                var index=0
                for (data in list){
                    if (index==0){
                        data.isTitleBar = true
                    }else {
                        var currentMs = DateUtil.reformatDate(data.statementDate, "yyyy-MM-dd HH:mm:ss", "yyyyMM")
                        var lastMs=DateUtil.reformatDate(list.get(index -1).statementDate, "yyyy-MM-dd HH:mm:ss", "yyyyMM")
                        data.isTitleBar = currentMs != lastMs
                    }
                    index++
                }
                records.addAll(list)
                adapter?.updateData(records)
            }

        } else {
            // An empty later page ends paging with the no-more-data footer.
            if (list == null || list.isEmpty()) {
                mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                // The first new item is compared with the last existing record, so a month that
                // spans two pages gets only one header.
                val lastIndex=records.size
                var index=0
                for (data in list){
                    if (index==0){
                        var currentMs = DateUtil.reformatDate(records.get(lastIndex -1).statementDate, "yyyy-MM-dd HH:mm:ss", "yyyyMM")
                        var lastMs=DateUtil.reformatDate(list.get(index).statementDate, "yyyy-MM-dd HH:mm:ss", "yyyyMM")
                        data.isTitleBar = currentMs != lastMs
                    }else {
                        var currentMs = DateUtil.reformatDate(list.get(index).statementDate, "yyyy-MM-dd HH:mm:ss", "yyyyMM")
                        var lastMs=DateUtil.reformatDate(list.get(index -1).statementDate, "yyyy-MM-dd HH:mm:ss", "yyyyMM")
                        data.isTitleBar = currentMs != lastMs
                    }
                    index++
                }
                records.addAll(list)
                adapter?.updateData(records)
            }
        }
    }

    /**
     * reset starts again at page one; otherwise the page number goes up before the request, so a
     * response always belongs to pageNum.
     */
    private fun updatePage(reset: Boolean) {
        if (reset) {
            pageNum = 1
        } else {
            pageNum++
        }
        loadRecords()
    }

    private fun loadRecords() {
        // Sends every filter each time; startTime and endTime are 0 unless a custom range is in
        // use.
        endOrderModel.loadEndOrderRecords(accountType, settleType, AccountUtils.toStatusFilter(dateType), pageNum, pageSize, startTime, endTime)
    }

    /**
     * A label is grey and unselected when its value equals the default (0 for settlement, 1
     * otherwise), and highlighted otherwise; for example, settlement type 2 is highlighted and
     * account type 1 is grey.
     */
    private fun applyTextStyle(tv: TextView, type: Int, isSettle: Boolean) {
        val defaultTx: Int = if (isSettle) 0 else 1
        if (type == defaultTx) {
            tv.setTextColor(ResUtils.getAppColor(R.color.dark_second_text_color))
            tv.isSelected = false
        } else {
            tv.setTextColor(ResUtils.getAppColor(R.color.textColorPrimary))
            tv.isSelected = true
        }
    }


    /**
     * The ETag has its quotes stripped before comparing; if hashing throws, localMD5 stays null
     * and the check returns false, so the caller deletes the file.
     */
    private fun checkMd5(serverMD5: String, fileName: String): Boolean {
        var localMD5: String? = null
        try {
            localMD5 = DigestUtils.getMD5(File(settleDirFile, fileName).absolutePath)
        } catch (e: CosXmlClientException) {
            AppLog.logException(TAG, e)
        }
        return TextUtils.equals(localMD5, serverMD5.replace("\"", ""))
    }

    private fun regionFromUrl(cosUrl: String): String? {
        if (TextUtils.isEmpty(cosUrl)) return defaultRegion
        // Group 1 is the host text between "cos" plus one character and ".myqcloud", which for a
        // standard COS host is the region.
        val pattern = Pattern.compile("cos.(.+).myqcloud")
        val matcher = pattern.matcher(cosUrl)
        return if (matcher.find()) matcher.group(1) else defaultRegion
    }

    private fun bucketFromUrl(cosUrl: String): String? {
        if (TextUtils.isEmpty(cosUrl)) return defaultBucket
        // e.g. "https://<bucket>-<appid>.cos.<region>.myqcloud.com/<key>"
        val pattern = Pattern.compile("://(.+).cos")
        val matcher = pattern.matcher(cosUrl)
        return if (matcher.find()) matcher.group(1) else defaultBucket
    }


    private fun showDateFilter() {
        // Quick period labels come from a string array; setQuickItems lays them out three per row.
        val dateTypes: List<String> = listOf(*resources.getStringArray(R.array.end_order_date_filter))
        dateFilterPopup = DateFilterPopup.DateFilterBuilder(this)
            .setBackgroundColor(R.color.colorForeground)
            .setTitle(ResUtils.getAppString(R.string.time_select_text), 16f, R.color.dark_default_text_color, true)
            .setQuickItems(3, dateTypes)
            .setQuickStyle(R.color.selector_color_text_focus_state, 14f, R.drawable.selector_order_select_tv)
            .setDiyText(getString(R.string.diy), 16f, R.color.dark_default_text_color, true)
            .setTips(getString(R.string.end_order_date_filter_tips), 12f, R.color.textColorSecond)
            .setDateStyle(14f, R.color.selector_color_text_focus_state, R.drawable.selector_order_select_tv)
            .setDateUnit(ResUtils.getAppString(R.string.date))
            .setMaxRange(180, TimeUnit.DAYS)
            .setPickerStyle(16f, R.color.selector_textcolor_date_dark, 1, ResUtils.getAppColor(R.color.dividerColor))
            .setCancelButton(getString(R.string.cancel), 16f, R.color.textColorSecond, R.drawable.shape_btn_negative)
            .setConfirmButton(getString(R.string.confirm), 16f, R.color.white, R.drawable.shape_btn_positive) { selectedType, typeName, startDate, endDate ->
                if (typeName != null) {
                    // 快捷周期
                    if (dateType != selectedType) {
                        // A quick period clears any custom times and reloads only when it differs
                        // from the current one.
                        dateType = selectedType
                        startTime = 0
                        endTime = 0
                        mViewBinding.tvSettleDate.setText(AccountUtils.getPeriodName(selectedType))
                        updatePage(true)
                    }
                } else {
                    // 自定义日期范围
                    dateType = 9
                    // A custom range always reloads; a null start or end leaves the previous time
                    // in place.
                    mViewBinding.tvSettleDate.setText(ResUtils.getAppString(R.string.diy))
                    if (startDate != null) {
                        startTime = startDate.time
                    }
                    if (endDate != null) {
                        endTime = endDate.time
                    }
                    customStartDate = startDate
                    customEndDate = endDate
                    updatePage(true)
                }
                // Runs for both paths; custom code 9 never equals default 1, so a custom range is
                // always highlighted.
                applyTextStyle(mViewBinding.tvSettleDate, dateType, false)
            }
            .build()
        // Today is set as the end bound of selectable dates.
        dateFilterPopup?.setDateRangeStrings(null, todayStr, false)
        // Preselects the current period or custom range before showing the popup under the date
        // label.
        dateFilterPopup?.selectQuickOrDates(dateType, customStartDate, customEndDate)?.showAsDropDown(mViewBinding.tvSettleDate, 0, WindowUtils.dpToPx(1f))
    }

    /**
     * Modal dialog that can only be closed with its OK button; its width is set to 285dp before it
     * is shown.
     */
    private fun showLockDialog() {
        val dialog = CommonDialog.Builder(this)
            .setCustomLayout(R.layout.dialog_end_order_lock)
            .setCancelable2(false)
            .build()
        dialog.findView<TextView>(R.id.tv_ok).setOnClickListener { dialog.dismiss() }
        val window = dialog.window
        window!!.attributes.width = WindowUtils.dpToPx(285f)
        dialog.show()
    }

    /**
     * Routes the filter label taps to their popups and the order-lock tap to the lock dialog.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_settle_account -> accountPopup?.showAsDropDown(mViewBinding.tvSettleAccount, 0, WindowUtils.dpToPx(1f))
            R.id.tv_settle_deadline -> settlePopup?.showAsDropDown(mViewBinding.tvSettleDeadline, 0, WindowUtils.dpToPx(1f))
            R.id.tv_settle_date -> showDateFilter()
            R.id.tv_look_order -> showLockDialog()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The refresh indicator is finished at once, before the page-one response arrives.
        mViewBinding.refreshLayout.finishRefresh()
        updatePage(true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Load-more also finishes at once; updatePage(false) moves to the next page before
        // requesting it.
        mViewBinding.refreshLayout.finishLoadMore()
 updatePage(false)
    }
}
