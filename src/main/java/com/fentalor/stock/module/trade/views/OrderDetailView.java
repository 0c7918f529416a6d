/*
 * Shows one order's deal details in a card inflated from a layout: status, time, price, volume and
 * amount. setData fills the card from a single deal entry and hides the commission row.
 * setFinalData fills it from the whole order response, shows the commission and appends one row
 * per charge. The commission view's selected state is the only thing that controls whether the fee
 * layout is visible.
 */
package com.fentalor.stock.module.trade.views;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.trade.api.response.OrderDetailResponse;
import com.fentalor.stock.module.trade.helper.DecimalFormatUtil;
import com.yx.basic.util.CommonUtils;
import com.yx.basic.util.WindowUtils;

public class OrderDetailView extends RelativeLayout {
    private TextView finalTimeView;
    private TextView tradeAvgView;
    private TextView finalVolumeView;
    private TextView tradeAmountView;
    private TextView commissionFeeView;
    private TextView statusView;
    private LinearLayout feeLayout;
    private View failLayout;
    private TextView commissionTitleView;
    private TextView tradeAvgTitleView;

    public OrderDetailView(Context context) {
        super(context);
        initViews(context);

    }

    public void reset(){

    }

    /**
     * Each tap flips the clicked view's selected flag, and feeLayout is shown only while that flag
     * is set, so two taps return the card to where it started.
     */
    private void toggleFeeLayout(View view) {
        view.setSelected(!view.isSelected());
        feeLayout.setVisibility(view.isSelected() ? VISIBLE : GONE);

    }

    /**
     * Inflating with attachToRoot true makes the layout's children children of this view, which is
     * why the findViewById calls below resolve; the 15dp bottom padding spaces the card from what
     * follows it.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_deal_order_detail, this, true);
        setPadding(0, 0, 0, WindowUtils.dpToPx(15.0F));

        statusView = findViewById(R.id.title_trade_status);
        finalTimeView = findViewById(R.id.tv_final_time);
        tradeAvgView = findViewById(R.id.tv_trade_avg);
        finalVolumeView = findViewById(R.id.tv_final_valume);
        tradeAmountView = findViewById(R.id.tv_trade_amount);
        commissionTitleView = findViewById(R.id.title_commission_and_fee);
        tradeAvgTitleView = findViewById(R.id.title_trade_avg);
        commissionFeeView = findViewById(R.id.tv_commission_and_fee);
        feeLayout = findViewById(R.id.layout_fee);
        commissionFeeView.setOnClickListener(view ->
                toggleFeeLayout(view));
        failLayout = findViewById(R.id.layout_fail);
    }

    // Shrinks the text from the first opening bracket (ASCII or full-width) to the end.
    private CharSequence formatStatus(String originStr){
        if(TextUtils.isEmpty(originStr)) return originStr;
        SpannableString spannableString = new SpannableString(originStr);
        // When only one bracket kind occurs, the other indexOf returns -1 and max picks the one
        // found; when both occur, the later of the two first positions wins. Example:
        // "Filled(partial)" gives start 6, so "(partial)" is drawn at 14dp.
        int start = Math.max(originStr.indexOf("("), originStr.indexOf("\uFF08"));
        if(start!=-1){
            spannableString.setSpan(new AbsoluteSizeSpan(WindowUtils.dpToPx(14.0F)), start, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public void setData(OrderDetailResponse.ListBean deal){
        statusView.setText(formatStatus(deal.detailStatusName));
        finalTimeView.setText(deal.createTime);
        tradeAvgView.setText(DecimalFormatUtil.formatFixedFourDecimals(deal.businessAvgPrice));
        finalVolumeView.setText(deal.getTradeAmount(0));
        tradeAmountView.setText(CommonUtils.formatNullable(2, deal.businessBalance, "--"));
        // A single deal entry has no fee here, so the commission title and value are hidden and
        // the price title reads as a plain trade price rather than an average.
        commissionTitleView.setVisibility(GONE);
        commissionFeeView.setVisibility(GONE);
        tradeAvgTitleView.setText(R.string.trade_price);

        if(deal.showFailReason()){
            // The fail block is opened by switching its height to WRAP_CONTENT so that it sizes to
            // the reason text; this happens only when showFailReason returns true.
            ViewGroup.LayoutParams layoutParams = failLayout.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            failLayout.setLayoutParams(layoutParams);
            ((TextView)findViewById(R.id.tv_fail_reason)).setText(deal.failReason);
        }
    }

    public void setFinalData(OrderDetailResponse deal){
        statusView.setText(deal.statusName);
        finalTimeView.setText(deal.lastUpdateTime);
        tradeAvgView.setText(DecimalFormatUtil.formatFixedFourDecimals(deal.businessAvgPrice));
        finalVolumeView.setText(deal.getTradeAmount(0));
        tradeAmountView.setText(CommonUtils.formatNullable(2, deal.businessAmount, "--"));
        commissionFeeView.setText(CommonUtils.formatStringOrDefault(2, deal.entrustFee, "--"));
        commissionTitleView.setVisibility(VISIBLE);
        commissionFeeView.setVisibility(VISIBLE);
        tradeAvgTitleView.setText(R.string.trade_avg);
        // Fee rows are appended after whatever content_layout already holds, and a null or empty
        // charge list adds nothing; each amount is shown with two decimals through
        // formatFixedDecimalsDown.
        if(null!=deal.chargeList && !deal.chargeList.isEmpty()){
            LinearLayout contentLayout = findViewById(R.id.content_layout);
            for(OrderDetailResponse.ChargeItem leverItem: deal.chargeList){
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_fee_item, contentLayout, false);
                TextView titleTv = itemView.findViewById(R.id.title_tv);
                titleTv.setText(leverItem.name);
                TextView feeTv = itemView.findViewById(R.id.fee_tv);
                feeTv.setText(DecimalFormatUtil.formatFixedDecimalsDown(leverItem.amt, 2));
                contentLayout.addView(itemView);
            }
        }

    }
}
