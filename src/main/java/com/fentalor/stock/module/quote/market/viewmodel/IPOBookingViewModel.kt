/*
 * Merges two remote lists, margin IPO subscriptions and ECM placements, into one list of booking
 * rows for display. loadData fires both requests, and each result lands in its own LiveData. The
 * MediatorLiveData bookingLiveData rebuilds the whole merged list whenever either source changes.
 * Rows are matched by stock code, so a stock in both lists gets one row carrying both a
 * MarginBooking and an ECMBooking. Once both requests have finished, by success or error,
 * statusMapLiveData is rebuilt from the merged list.
 */
package com.fentalor.stock.module.quote.market.viewmodel

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fentalor.stock.R
import com.fentalor.stock.module.quote.api.response.ECMConfigListResponse
import com.fentalor.stock.module.quote.api.response.ECMConfigListResponse.ECMConfigItem
import com.fentalor.stock.module.quote.api.response.IPOConfigListResponse
import com.fentalor.stock.module.quote.api.response.IPOConfigListResponse.IPOConfigItem
import com.fentalor.stock.module.quote.market.ipo.IpoConfigRepository
import com.fentalor.stock.module.quote.market.viewmodel.IPOCenterViewModel.CommentsStock
import com.fentalor.stock.navigation.errors.NetworkErrorHandler
import com.fentalor.stock.utils.AccountUtils
import com.fentalor.stock.utils.DensityUtils
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.common.ServerUrls
import com.yx.basic.model.http.engine.base.BaseResponse
import com.yx.basic.util.CommonUtils
import com.yx.basic.util.DateUtil
import java.util.Locale
import java.util.regex.Pattern

class IPOBookingViewModel : ViewModel() {

    /**
     * exchangeType value that selects the US branch: "us" keys in the status map and the
     * booking-detail route for ECM links; every other value takes the HK or generic branch.
     */
    private val usExchangeType = 5
    private val apiClient = IpoConfigRepository()

    /**
     * Holds null when the request failed or the response carried no data.
     */
    private val ipoConfigLiveData = MutableLiveData<List<IPOConfigItem>?>()
    private val ecmConfigLiveData = MutableLiveData<List<ECMConfigItem>?>()
    /**
     * Published only from the mediator sources, and only once both loaded flags are set.
     */
    var statusMapLiveData = MutableLiveData<Map<String, CommentsStock>>()
        private set

    /**
     * Set by both success and error callbacks and never reset, so after a repeated loadData the
     * status map is rebuilt on the first response, using the other list's previous value.
     */
    private var ipoLoaded = false
    private var ecmLoaded = false

    /**
     * Passed to the ECM request; nothing in this class changes it.
     */
    private var refreshCount = 0

    /**
     * Server "now" taken from the IPO response, so countdowns follow the server clock; when it is
     * absent or unparseable, the device clock is used.
     */
    private var nowDate: String? = null

    /**
     * Each source triggers a full rebuild of both outputs; a null result from a builder leaves the
     * previous value in place.
     */
    val bookingLiveData: LiveData<List<BookingStock>?> =
        MediatorLiveData<List<BookingStock>?>().also { liveData ->
            liveData.addSource(ipoConfigLiveData) {
                buildBookingList()?.let {
                    liveData.value = it
                }
                // Must run after the booking list is set above, because buildStatusMap reads
                // bookingLiveData.value; if the builder returned null, the previous list is used.
                buildStatusMap()?.let {
                    statusMapLiveData.value = it
                }
            }
            liveData.addSource(ecmConfigLiveData) {
                buildBookingList()?.let {
                    liveData.value = it
                }
                buildStatusMap()?.let {
                    statusMapLiveData.value = it
                }
            }
        }

    // Only built once both the IPO and the ECM requests have finished
    private fun buildStatusMap(): Map<String, CommentsStock>? {
        // Returns null until both requests have finished, so observers are not updated early, and
        // an empty map when there is no booking list yet. Example: stockCode "00700" with a non-US
        // exchangeType gives key "hk00700" and code "00700.HK".
        if (ecmLoaded && ipoLoaded) {
            val resultMap = mutableMapOf<String, CommentsStock>()
            return bookingLiveData.value?.let { bookingList ->
                val stockMap = bookingList.filter {
                    // Rows without a stock code are dropped; with duplicate keys, associate keeps
                    // the last row.
                    !it.stockCode.isNullOrEmpty() && it.name.isNotEmpty()
                }.associate {
                    val jumpUrl = ServerUrls.buildTradeUrl("/webapp/ecm/index.html#/unsale-information?") +
                            "stockName=${it.name}&stockCode=${it.stockCode}&exchangeType=${it.exchangeType}&subscribeId=${it.subscribeId}"
                    val market = if (it.exchangeType == usExchangeType) "us" else "hk"
                    val code = it.stockCode + "." + market.uppercase(Locale.getDefault())
                    "$market${it.stockCode}" to CommentsStock(
                        code, it.name, it.intro, jumpUrl, 1, null, null
                    )
                }
                resultMap.putAll(stockMap)
                resultMap
            } ?: emptyMap()
        }
        return null
    }

    /**
     * Both requests start at once, and their results may arrive in either order. Each callback
     * sets its loaded flag before setValue, because setValue notifies the mediator at once and
     * buildStatusMap checks the flags.
     */
    fun loadData() {
        apiClient.fetchIpoConfigList().subscribe(object : NetworkErrorHandler<BaseResponse<IPOConfigListResponse>?>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                ipoLoaded = true
                ipoConfigLiveData.setValue(null)
            }

            override fun onNext(response: BaseResponse<IPOConfigListResponse>?) {
                super.onNext(response)
                ipoLoaded = true
                // Stored before setValue so the rebuild that setValue triggers already uses the
                // server time.
                nowDate = response?.data?.nowDate
                ipoConfigLiveData.setValue(response?.data?.data)
            }
        })
        apiClient.fetchEcmConfigList(refreshCount)
            .subscribe(object : NetworkErrorHandler<BaseResponse<ECMConfigListResponse>?>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    ecmLoaded = true
                    ecmConfigLiveData.setValue(null)
                }

                override fun onNext(response: BaseResponse<ECMConfigListResponse>?) {
                    super.onNext(response)
                    ecmLoaded = true
                    ecmConfigLiveData.setValue(response?.data?.data)
                }
            })
    }

    /**
     * IPO rows are built first, then each ECM item is attached to the IPO row with the same stock
     * code or appended as its own row. Returns null only when both lists are null or empty.
     */
    private fun buildBookingList(): List<BookingStock>? {
        val mutableList = mutableListOf<BookingStock>()
        val ipoConfigList = ipoConfigLiveData.value
        // stock code -> index of its entry in mutableList, used to attach the ECM booking
        val stockCodeMap = mutableMapOf<String, Int>()
        // Only IPO items are indexed in stockCodeMap, so ECM items never merge with each other.
        if (!ipoConfigList.isNullOrEmpty()) {
            ipoConfigList.forEachIndexed { index, ipoConfigItem ->
                val stockCode = ipoConfigItem.stockCode
                val code = if (!stockCode.isNullOrEmpty()) {
                    val marketStr =
                        AccountUtils.indexToMarketKey(ipoConfigItem.exchangeType).uppercase(Locale.getDefault())
                    "$stockCode.$marketStr"
                } else {
                    ""
                }
                // The difference is divided by 1000 and falls back to System.currentTimeMillis, so
                // parsed timestamps are treated as milliseconds. Example: end 10:00:00, now
                // 09:58:30 gives 90000 / 1000 = 90 seconds.
                val endSecond =
                    DateUtil.parseTimestamp(ipoConfigItem.subscribeEndTime, "yyyy-MM-dd HH:mm:ss")
                val remainingSecond = endSecond?.let {
                    val currentSecond =
                        DateUtil.parseTimestamp(nowDate, "yyyy-MM-dd HH:mm:ss")
                            ?: System.currentTimeMillis()
                    (it - currentSecond) / 1_000
                } ?: 0L
                val hasRemainingBookingAmount = ((ipoConfigItem.surplusQuota ?: 0.0) > 0.0)
                // Also true for negative values, that is, once the end time has passed.
                val lastMinutesOfBooking = remainingSecond < 60
                val booked = ipoConfigItem.applied == true
                val ipoUserBookingItem = MarginBooking(
                    buttonText = if (booked) {
                        ResUtils.getAppString(R.string.booked)
                    } else {
                        ResUtils.getAppString(R.string.book_now)
                    },
                    buttonBgRes = if (booked || !hasRemainingBookingAmount || lastMinutesOfBooking) {
                        ResUtils.getAppDrawable(R.drawable.bg_ipocenter_booking_btn_booked)
                    } else {
                        ResUtils.getAppDrawable(R.drawable.bg_ipocenter_booking_btn)
                    },
                    usedAmount = CommonUtils.formatNullable(2,ipoConfigItem.usedQuota,
                        "--"
                    ),
                    unusedAmount = if (hasRemainingBookingAmount) {
                        CommonUtils.formatNullable(2,ipoConfigItem.surplusQuota,
                            "--"
                        )
                    } else {
                        ResUtils.getAppString(R.string.ipocenter_booking_no_amount)
                    }, endTime = if (TextUtils.isEmpty(ipoConfigItem.subscribeEndTime)) {
                        "--"
                    } else {
                        DateUtil.reformatDate(
                            ipoConfigItem.subscribeEndTime,
                            "yyyy-MM-dd HH:mm:ss",
                            "yyyy-MM-dd HH:mm"
                        )
                    },
                    remainingTime = buildRemainingText(remainingSecond.toInt()),
                    jumpUrl = if (booked || (!lastMinutesOfBooking && hasRemainingBookingAmount)) {
                        ServerUrls.buildTradeUrl("/webapp/ecm/index.html#/booking") + "?subscribeId=${ipoConfigItem.subscribeId}"
                    } else {
                        null
                    }
                )
                mutableList.add(
                    BookingStock(
                     code,
                    CommonUtils.orDash(ipoConfigItem.compnayName),
                    stockCode,
                    ipoConfigItem.introduction,
                    ipoConfigItem.exchangeType ?: 0,
                    ipoConfigItem.subscribeId,
                    ipoUserBookingItem,
                    null
                ))
                // index equals the row's position because IPO rows are added one per item, in
                // order, before any ECM row; with a duplicate stock code, the later index wins.
                if (!stockCode.isNullOrEmpty()) {
                    stockCodeMap[stockCode] = index
                }
            }
        }
        val ecmConfigList = ecmConfigLiveData.value
        // With no ECM data, an empty IPO result becomes null so the mediator keeps its previous
        // list.
        if (ecmConfigList.isNullOrEmpty()) {
            return if (mutableList.isEmpty()) {
                null
            } else {
                mutableList
            }
        }
        ecmConfigList.forEach { ecmConfigItem ->
            val board = CommonUtils.orDash(ecmConfigItem.boardName)
            val status = CommonUtils.orDash(ecmConfigItem.statusName)
            val applyDate = CommonUtils.orDash(ecmConfigItem.applyDate)
            val booked = ecmConfigItem.booked == true
            val ecmItem = ECMBooking(
                board = board,
                status = status,
                applyDate = applyDate,
                buttonText = if (booked) {
                    ResUtils.getAppString(R.string.booked)
                } else {
                    ResUtils.getAppString(R.string.book_now)
                },
                buttonBgRes = if (ecmConfigItem.booked == true) {
                    ResUtils.getAppDrawable(R.drawable.bg_ipocenter_booking_btn_booked)
                } else {
                    ResUtils.getAppDrawable(R.drawable.bg_ipocenter_booking_btn_ecm)
                },
                jumpUrl = if (ecmConfigItem.exchangeType == usExchangeType) {
                    ServerUrls.buildTradeUrl("/webapp/ecm/index.html#/booking-detail") + "?subscribeId=${ecmConfigItem.subscribeId}"
                } else {
                    ServerUrls.buildTradeUrl("/webapp/ecm/index.html?subscribeId=") + "${ecmConfigItem.subscribeId}#/"
                }
            )
            val stockCode = ecmConfigItem.stockCode
            // Several ECM items with the same code overwrite each other on that row, and the last
            // one wins. Unmatched items get their own row without a margin part.
            if (!stockCode.isNullOrEmpty() && stockCodeMap.containsKey(stockCode)) {
                mutableList[stockCodeMap.getValue(stockCode)].ecmItem = ecmItem
            } else {
                val code = if (!stockCode.isNullOrEmpty()) {
                    val marketStr =
                        AccountUtils.indexToMarketKey(ecmConfigItem.exchangeType).uppercase(Locale.getDefault())
                    "$stockCode.$marketStr"
                } else {
                    ""
                }
                mutableList.add(BookingStock(
                    code,
                    CommonUtils.orDash(ecmConfigItem.applyCompnay),
                    stockCode,
                    ecmConfigItem.introduction,
                    ecmConfigItem.exchangeType ?: 0,
                    ecmConfigItem.subscribeId,
                    null,
                    ecmItem,
                ))
            }
        }
       // Non-null here, and holds at least one row, since the ECM list is non-empty.
       return mutableList
    }

    /**
     * Picks the largest unit that fits: 90000 seconds gives 1 day, 7200 gives 2 hours, 90 gives 1
     * minute, and 59 gives the ended text.
     */
    private fun buildRemainingText(remainingSecond: Int): SpannableStringBuilder {
        return buildCountdownText(
            remainingSecond,
            86400,
            ResUtils.getAppString(R.string.remain_day)
        ) ?: buildCountdownText(
            remainingSecond,
            3600,
            ResUtils.getAppString(R.string.remain_hour)
        ) ?: buildCountdownText(
            remainingSecond,
            60,
            ResUtils.getAppString(R.string.remain_minute)
        ) ?: SpannableStringBuilder(ResUtils.getAppString(R.string.ended))
    }

    private fun buildCountdownText(
        remainingSecond: Int,
        timePeriod: Int,
        textFormat: String
    ): SpannableStringBuilder? {
        // Null lets the caller fall through to the next smaller unit.
        if (remainingSecond < timePeriod) {
            return null
        }
        val endTimePeriod = remainingSecond / timePeriod
        // The count is passed as a string, so the resource pattern needs a string placeholder.
        val remainingTime = String.format(textFormat, endTimePeriod.toString())
        // Only the first run of digits in the formatted text is styled, which is the count unless
        // the pattern has earlier digits.
        val matcher = Pattern.compile("\\d+").matcher(remainingTime)
        // A pattern without digits also returns null and falls through to the next unit.
        if (!matcher.find()) {
            return null
        }
        val spannableString = SpannableStringBuilder(remainingTime)
        spannableString.setSpan(
            ForegroundColorSpan(
                ResUtils.getAppColor(R.color.ipocenter_remainingtime)
            ), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // 14 is converted to pixels first, since AbsoluteSizeSpan is created here without the dip
        // flag.
        spannableString.setSpan(
            AbsoluteSizeSpan(DensityUtils.toPixels(14f)),
            matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }


    /**
     * One display row: marginItem is set for IPO rows and ecmItem for ECM data; ecmItem is var so
     * the ECM pass can attach it to an existing IPO row.
     */
    data class BookingStock(
       val code: String,
       val name: String,
       val stockCode: String?,
       val intro: String?,
       val exchangeType: Int,
       val subscribeId: String?,
       val marginItem: MarginBooking?,
       var ecmItem: ECMBooking?
   )

   /**
    * Display-ready values; jumpUrl is null when the row should not open a booking page.
    */
   data class MarginBooking(
       val buttonText: String,
       val buttonBgRes: Drawable,
       val usedAmount: String,
       val unusedAmount: String,
       val endTime: String,
       val remainingTime: SpannableStringBuilder,
       val jumpUrl: String?
   )

   /**
    * Unlike MarginBooking, jumpUrl is always set, so every ECM entry can open a page.
    */
   data class ECMBooking(
       val board: String,
       val status: String,
       val applyDate: String,
       val buttonText: String,
       val buttonBgRes: Drawable,
       val jumpUrl: String,
       val globalPlacingHelp: ECMHelp = ECMHelp()
   )
    /**
     * The default tip is resolved from resources each time an ECMBooking is created without one.
     */
    data class ECMHelp(
        val tip: String = ResUtils.getAppFormattedString(
            R.string.ecm_tip_pattern,
            ResUtils.getAppName()
        )
    )
}
