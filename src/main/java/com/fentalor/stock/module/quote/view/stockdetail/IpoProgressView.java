/*
 * Shows an IPO's timeline on one or two PurchaseProgressBar views and lists the subscription end
 * times for each subscription way, redrawing both from an IpoInfo pushed through ipoInfoObserver.
 * Each update runs updateProgress first, which picks the bar count, step titles, date subtitles
 * and highlighted step from the status codes and the grey flag. It then runs updateSubscribeInfo,
 * which shows up to three key/value rows chosen by the digits in the subscribe-way string. A tap
 * opens the subscription page in a web view, but only once the IPO has left the state where both
 * status codes are zero.
 */
package com.fentalor.stock.module.quote.view.stockdetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.api.bean.IpoInfo;
import com.fentalor.stock.module.quote.stockquote.StockDetailViewModel;
import com.fentalor.stock.module.quote.stockquote.views.PurchaseProgressBar;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.utils.log.AppLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class IpoProgressView extends FrameLayout implements View.OnClickListener {

    /**
     * Main timeline bar: three steps when there is grey trading, otherwise four.
     */
    private PurchaseProgressBar ipoProgressBar;
    /**
     * Second bar for the grey and listing steps; it is shown only when the grey flag is 1 and is
     * GONE otherwise.
     */
    private PurchaseProgressBar greyProgressBar;

    public IpoProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * The owner hands this to the IPO LiveData; every emission refreshes both the bars and the
     * end-time rows.
     */
    public Observer<IpoInfo> ipoInfoObserver = this::onIpoInfoChanged;

    /**
     * Assigned from outside. onClick reads its IPO LiveData and stock, so it has to be set before
     * the view can be tapped.
     */
    public StockDetailViewModel stockDetailViewModel;

    private void onIpoInfoChanged(IpoInfo ipoInfo) {
        updateProgress(ipoInfo);
        updateSubscribeInfo(ipoInfo);
    }

    /**
     * Null info or an empty subscribe-way string leaves the rows as they were. Each digit in the
     * string selects one end time: '1' pairs the ipo_public_sub_cash label with endTime, '2' pairs
     * ipo_public_sub_finance with finEndTime, and '3' pairs international_ration with ecmEndTime.
     */
    private void updateSubscribeInfo(IpoInfo indexInfo) {
        if (indexInfo == null) {
            return;
        }
        ViewGroup financingLayout;
        TextView tvCrashSubscribeValue;
        TextView tvFinancingSubscribeKey;
        TextView tvFinancingSubscribeValue;
        ViewGroup crashLayout;
        TextView tvInternationalSubscribeValue;
        ViewGroup internationalLayout;
        TextView tvInternationalSubscribeKey;
        TextView tvCrashSubscribeKey;

        // The three rows are reused for whichever labels apply, so a row's id does not fix which
        // label it shows.
        crashLayout = findViewById(R.id.crashLayout);
        financingLayout = findViewById(R.id.financingLayout);
        internationalLayout = findViewById(R.id.internationalLayout);

        tvCrashSubscribeKey = findViewById(R.id.tv_crash_subscribe_key);
        tvCrashSubscribeValue = findViewById(R.id.tv_crash_subscribe_value);

        tvFinancingSubscribeKey = findViewById(R.id.tv_financing_subscribe_key);
        tvFinancingSubscribeValue = findViewById(R.id.tv_financing_subscribe_value);

        tvInternationalSubscribeValue = findViewById(R.id.tv_international_subscribe_value);
        tvInternationalSubscribeKey = findViewById(R.id.tv_international_subscribe_key);

        String finEndTime = indexInfo.getFinancingEndTime(), endTime = indexInfo.getEndTime()
                , ecmEndTime = indexInfo.getEcmEndTime();
        // Keeps at most the first 16 characters, so a yyyy-MM-dd HH:mm:ss value shows as
        // yyyy-MM-dd HH:mm without seconds. Null becomes an empty string, and shorter values stay
        // as they are.
        finEndTime = finEndTime == null ? "" : finEndTime.length() >= 16 ? finEndTime.substring(0, 16) : finEndTime;
        endTime = endTime == null ? "" : endTime.length() >= 16 ? endTime.substring(0, 16) : endTime;
        ecmEndTime = ecmEndTime == null ? "" : ecmEndTime.length() >= 16 ? ecmEndTime.substring(0, 16) : ecmEndTime;
        String type = indexInfo.getSubscribeWay();
        if (TextUtils.isEmpty(type)) {
            return;
        }
        // Branch order matters because the contains tests overlap: '123' must be caught here
        // before the two-digit checks, and '12' reaches the fourth branch only after the '13' and
        // '23' checks fail. Other characters are ignored, and a string with none of 1, 2 or 3
        // changes nothing.
        if (type.contains("1") && type.contains("2") && type.contains("3")) {
            // In the three-way case and the '1'+'2' case, the key and value paints get the smaller
            // dimens; the other branches leave the paint sizes untouched.
            tvCrashSubscribeKey.getPaint().setTextSize(getResources().getDimension(R.dimen.sub_end_time_key_text_size));
            tvFinancingSubscribeKey.getPaint().setTextSize(getResources().getDimension(R.dimen.sub_end_time_key_text_size));
            tvInternationalSubscribeKey.getPaint().setTextSize(getResources().getDimension(R.dimen.sub_end_time_key_text_size));
            tvCrashSubscribeValue.getPaint().setTextSize(getResources().getDimension(R.dimen.sp_10));
            tvFinancingSubscribeValue.getPaint().setTextSize(getResources().getDimension(R.dimen.sp_10));
            tvInternationalSubscribeValue.getPaint().setTextSize(getResources().getDimension(R.dimen.sp_10));
            financingLayout.setVisibility(VISIBLE);
            internationalLayout.setVisibility(VISIBLE);
            crashLayout.setVisibility(VISIBLE);
            // Here the row ids and labels do not line up: crashLayout gets the international
            // label, internationalLayout the finance label and financingLayout the cash label.
            tvCrashSubscribeKey.setText(getResources().getString(R.string.international_ration));
            tvCrashSubscribeValue.setText(ecmEndTime);
            tvInternationalSubscribeKey.setText(getResources().getString(R.string.ipo_public_sub_finance));
            tvInternationalSubscribeValue.setText(finEndTime);
            tvFinancingSubscribeKey.setText(getResources().getString(R.string.ipo_public_sub_cash));
            tvFinancingSubscribeValue.setText(endTime);
        } else if (type.contains("3") && type.contains("1")) {
            crashLayout.setVisibility(VISIBLE);
            financingLayout.setVisibility(VISIBLE);
            internationalLayout.setVisibility(GONE);
            tvCrashSubscribeKey.setText(getResources().getString(R.string.international_ration));
            tvCrashSubscribeValue.setText(ecmEndTime);
            tvFinancingSubscribeKey.setText(getResources().getString(R.string.ipo_public_sub_cash));
            tvFinancingSubscribeValue.setText(endTime);
        } else if (type.contains("3") && type.contains("2")) {
            crashLayout.setVisibility(VISIBLE);
            financingLayout.setVisibility(VISIBLE);
            internationalLayout.setVisibility(GONE);
            tvCrashSubscribeKey.setText(getResources().getString(R.string.international_ration));
            tvCrashSubscribeValue.setText(ecmEndTime);
            tvFinancingSubscribeKey.setText(getResources().getString(R.string.ipo_public_sub_finance));
            tvFinancingSubscribeValue.setText(finEndTime);

        } else if (type.contains("1") && type.contains("2")) {
            tvCrashSubscribeKey.getPaint().setTextSize(getResources().getDimension(R.dimen.sub_end_time_key_text_size));
            tvFinancingSubscribeKey.getPaint().setTextSize(getResources().getDimension(R.dimen.sub_end_time_key_text_size));
            tvInternationalSubscribeKey.getPaint().setTextSize(getResources().getDimension(R.dimen.sub_end_time_key_text_size));
            tvCrashSubscribeValue.getPaint().setTextSize(getResources().getDimension(R.dimen.sp_10));
            tvFinancingSubscribeValue.getPaint().setTextSize(getResources().getDimension(R.dimen.sp_10));
            tvInternationalSubscribeValue.getPaint().setTextSize(getResources().getDimension(R.dimen.sp_10));
            crashLayout.setVisibility(VISIBLE);
            financingLayout.setVisibility(VISIBLE);
            internationalLayout.setVisibility(GONE);
            tvCrashSubscribeKey.setText(getResources().getString(R.string.ipo_public_sub_cash));
            tvCrashSubscribeValue.setText(endTime);
            tvFinancingSubscribeKey.setText(getResources().getString(R.string.ipo_public_sub_finance));
            tvFinancingSubscribeValue.setText(finEndTime);
        } else if (type.contains("1")) {
            financingLayout.setVisibility(GONE);
            internationalLayout.setVisibility(GONE);
            crashLayout.setVisibility(VISIBLE);
            tvCrashSubscribeKey.setText(getResources().getString(R.string.ipo_public_sub_cash));
            tvCrashSubscribeValue.setText(endTime);

        } else if (type.contains("2")) {
            financingLayout.setVisibility(GONE);
            internationalLayout.setVisibility(GONE);
            crashLayout.setVisibility(VISIBLE);
            tvCrashSubscribeKey.setText(getResources().getString(R.string.ipo_public_sub_finance));
            tvCrashSubscribeValue.setText(finEndTime);
        } else if (type.contains("3")) {
            financingLayout.setVisibility(GONE);
            internationalLayout.setVisibility(GONE);
            crashLayout.setVisibility(VISIBLE);
            tvCrashSubscribeKey.setText(getResources().getString(R.string.international_ration));
            tvCrashSubscribeValue.setText(ecmEndTime);
        }
        // Runs after whichever branch matched. In every branch that sees '3', crashLayout carries
        // ecmEndTime, so an international row with no end time is dropped.
        if (type.contains("3") && TextUtils.isEmpty(ecmEndTime)) {
            crashLayout.setVisibility(GONE);
        }

    }

    /**
     * Date subtitles take characters 5 to 10 of each time, which is the MM-dd part of a yyyy-MM-dd
     * prefix; an empty value or one shorter than 10 characters gives an empty subtitle. The
     * publish and server yyyy-MM-dd prefixes are kept whole so they can be compared as strings,
     * which orders zero-padded dates chronologically.
     */
    private void updateProgress(IpoInfo indexInfo) {
        if (indexInfo == null) {
            return;
        }
        String mBegin = "";
        String mEnd = "";
        String mPublish = "";
        String mGrey = "";
        String mListing = "";
        String mPublishYMD = "";
        String mServiceYMD = "";
        if (!TextUtils.isEmpty(indexInfo.getBeginTime())
                && indexInfo.getBeginTime().length() >= 10) {
            mBegin = indexInfo.getBeginTime().substring(5, 10);
        }
        if (!TextUtils.isEmpty(indexInfo.getLatestEndtime())
                && indexInfo.getLatestEndtime().length() >= 10) {
            mEnd = indexInfo.getLatestEndtime().substring(5, 10);
        }
        if (!TextUtils.isEmpty(indexInfo.getPublishTime())
                && indexInfo.getPublishTime().length() >= 10) {
            mPublish = indexInfo.getPublishTime().substring(5, 10);
        }
        if (!TextUtils.isEmpty(indexInfo.getGreyTradeDate())
                && indexInfo.getGreyTradeDate().length() >= 10) {
            mGrey = indexInfo.getGreyTradeDate().substring(5, 10);
        }
        if (!TextUtils.isEmpty(indexInfo.getListingTime())
                && indexInfo.getListingTime().length() >= 10) {
            mListing = indexInfo.getListingTime().substring(5, 10);
        }
        if (!TextUtils.isEmpty(indexInfo.getPublishTime())
                && indexInfo.getPublishTime().length() >= 10) {
            mPublishYMD = indexInfo.getPublishTime().substring(0, 10);
        }
        if (!TextUtils.isEmpty(indexInfo.getServerTime())
                && indexInfo.getServerTime().length() >= 10) {
            mServiceYMD = indexInfo.getServerTime().substring(0, 10);
        }
        int status = indexInfo.getStatus();
        int ecmStatus = indexInfo.getEcmStatus();
        // Cleared on each update so that an extended highlight from an earlier update does not
        // carry over; only the grey-flag branch sets it back to true.
        ipoProgressBar.setHighlighOverLengh(false);
        // When no time remains, the main bar highlights step 1 and the grey bar highlights
        // nothing. Any status branch below that matches replaces these positions.
        if (indexInfo.getRemainingTime() <= 0) {
            ipoProgressBar.setHighlightPosition(1);
            greyProgressBar.setHighlightPosition(-1);
        }
        // With grey market trading, the grey and listing steps go on a second bar
        if (indexInfo.getGreyFlag() == 1) {
            // Grey flag 1 splits the timeline: three steps on the main bar and two on the grey
            // bar, both with line ratio 2.
            ipoProgressBar.setBarLineRatio(2f);
            greyProgressBar.setBarLineRatio(2f);
            ipoProgressBar.setBarCount(3);
            greyProgressBar.setBarCount(2);
            greyProgressBar.setVisibility(View.VISIBLE);
            // When the subscribe way has both '1' and '2', the third step is titled
            // subscribe_stock_publish; any other way uses subscribe_stock_allot.
            if (!TextUtils.isEmpty(indexInfo.getSubscribeWay()) && indexInfo.getSubscribeWay().contains("1")
                    && indexInfo.getSubscribeWay().contains("2")) {
                ipoProgressBar.setTitleArray(ResUtils.getAppString(R.string.subscribe_stock_start),
                        ResUtils.getAppString(R.string.subscribe_stock_end),
                        ResUtils.getAppString(R.string.subscribe_stock_publish));
            } else {
                ipoProgressBar.setTitleArray(ResUtils.getAppString(R.string.subscribe_stock_start),
                        ResUtils.getAppString(R.string.subscribe_stock_end),
                        ResUtils.getAppString(R.string.subscribe_stock_allot));
            }

            greyProgressBar.setTitleArray(ResUtils.getAppString(R.string.grey_stock),
                    ResUtils.getAppString(R.string.subscribe_stock_appear));
            ipoProgressBar.setSubTitleArray(mBegin, mEnd, mPublish);
            greyProgressBar.setSubTitleArray(mGrey, mListing);

            // Highlight indexes are zero-based steps, and -1 means none. The checks run in order,
            // so status 1 or ecmStatus 1 wins over the later pairs. The publish step (2) is
            // reached only when the server date is on or after the publish date; equal yyyy-MM-dd
            // strings, for example, give compareTo 0.
            if (status == 0 && ecmStatus == 0) {
                ipoProgressBar.setHighlightPosition(-1);
                greyProgressBar.setHighlightPosition(-1);
            } else if (status == 1 || ecmStatus == 1) {
                ipoProgressBar.setHighlightPosition(0);
                greyProgressBar.setHighlightPosition(-1);
            } else if ((status == 5 || ecmStatus == 11) && mServiceYMD.compareTo(mPublishYMD) >= 0) {
                ipoProgressBar.setHighlightPosition(2);
                greyProgressBar.setHighlightPosition(-1);
            } else if ((status == 6 || ecmStatus == 12)) {
                ipoProgressBar.setHighlighOverLengh(true);
                ipoProgressBar.setHighlightPosition(2);
                greyProgressBar.setHighlightPosition(1);
            }

            // Refines the grey-bar highlight from clock times. date1 and date11 are midnight of
            // the server date and the grey date, date2 is the grey date at getGreyTimeEnd, and
            // date22 is the full server time. A failed parse or a string shorter than 10
            // characters throws and is logged, which leaves the status-based positions above in
            // place.
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                Date date1 = simpleDateFormat.parse(indexInfo.getServerTime().substring(0, 10) + " 00:00:00");
                Date date11 = simpleDateFormat.parse(indexInfo.getGreyTradeDate().substring(0, 10) + " 00:00:00");
                Date date2 = simpleDateFormat.parse(indexInfo.getGreyTradeDate().substring(0, 10) + " " + indexInfo.getGreyTimeEnd());
                Date date22 = simpleDateFormat.parse(indexInfo.getServerTime());

                // A null Date counts as 0 ms.
                long time1 = date1 == null ? 0 : date1.getTime();
                long time11 = date11 == null ? 0 : date11.getTime();
                long time22 = date22 == null ? 0 : date22.getTime();
                long time2 = date2 == null ? 0 : date2.getTime();
                // Grey trading day before the grey session ends
                if (time1 == time11 && time22 < time2) {
                    // Full (non-half) grey step while the grey session is still running.
                    greyProgressBar.setHalfType(false);
                    ipoProgressBar.setHighlighOverLengh(true);
                    ipoProgressBar.setHighlightPosition(2);
                    greyProgressBar.setHighlightPosition(0);
                } else if (time22 >= time2 && !(status == 6 || ecmStatus == 12)) {
                    greyProgressBar.setHalfType(true);
                    ipoProgressBar.setHighlighOverLengh(true);
                    ipoProgressBar.setHighlightPosition(2);
                    greyProgressBar.setHighlightPosition(0);
                }
            } catch (Exception e) {
                AppLog.logException("IpoProgressView", e);
            }

        } else {
            // Without grey trading there is one bar of four steps with line ratio 3; the grey bar
            // is hidden but still invalidated below.
            ipoProgressBar.setBarLineRatio(3f);
            ipoProgressBar.setBarCount(4);
            greyProgressBar.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(indexInfo.getSubscribeWay()) && indexInfo.getSubscribeWay().contains("1")
                    && indexInfo.getSubscribeWay().contains("2")) {
                ipoProgressBar.setTitleArray(ResUtils.getAppString(R.string.subscribe_stock_start),
                        ResUtils.getAppString(R.string.subscribe_stock_end),
                        ResUtils.getAppString(R.string.subscribe_stock_publish),
                        ResUtils.getAppString(R.string.subscribe_stock_appear));
            } else {
                ipoProgressBar.setTitleArray(ResUtils.getAppString(R.string.subscribe_stock_start),
                        ResUtils.getAppString(R.string.subscribe_stock_end),
                        ResUtils.getAppString(R.string.subscribe_stock_allot),
                        ResUtils.getAppString(R.string.subscribe_stock_appear));
            }
            ipoProgressBar.setTitleArray(getResources().getStringArray(R.array.subscribe_stock_title));
            // Four subtitles in step order: begin, latest end, publish and listing dates, each as
            // MM-dd or empty.
            ipoProgressBar.setSubTitleArray(mBegin, mEnd, mPublish, mListing);

            if (status == 0 && ecmStatus == 0) {
                ipoProgressBar.setHighlightPosition(-1);
            } else if (status == 1 || ecmStatus == 1) {
                ipoProgressBar.setHighlightPosition(0);
            } else if ((status == 5 || ecmStatus == 11) && mServiceYMD.compareTo(mPublishYMD) >= 0) {
                ipoProgressBar.setHighlightPosition(2);
            } else if ((status == 6 || ecmStatus == 12)) {
                // Highlights the last step (3) for status 6 or ecmStatus 12.
                ipoProgressBar.setHighlightPosition(3);
            }
        }

        // Forces both bars to redraw with the settings applied above.
        ipoProgressBar.invalidate();
        greyProgressBar.invalidate();
    }

    /**
     * Called from the constructor. It inflates the layout into this FrameLayout and keeps both
     * bars, so they exist before any observer update; the whole view acts as its own click
     * listener.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.ipo_progress_layout, this, true);
        ipoProgressBar = (PurchaseProgressBar) findViewById(R.id.purchase_progress_bar);
        greyProgressBar = (PurchaseProgressBar) findViewById(R.id.purchase_progress_bar_2);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Reads the current LiveData value rather than a cached copy. Nothing opens when there is
        // no value or when both status codes are 0, which is the same state in which no step is
        // highlighted.
        IpoInfo value = stockDetailViewModel.getIpoLiveData().getValue();
        if (value != null && !(value.getStatus() == 0 && value.getEcmStatus() == 0)) {
            // The page URL carries the upper-cased market as exchangeType and the stock code as
            // stockCode; the web view title is left empty.
            CommonWebViewActivity.openTitledUrl(getContext(), "", ServerUrls.buildTradeUrl(String.format("/acct/ecm/index.html#/subscription-information?exchangeType=%s&stockCode=%s",
                    stockDetailViewModel.stock.getMarket().toUpperCase(),
                    stockDetailViewModel.stock.getCode())));
        }
    }
}
