/*
 * Shows a stock's broker queue as rows of NewBrokerItemView, one row per level for 5, 10 or 40
 * levels, fed by QuoteInfo updates through onChanged into updateBrokers. The number of levels
 * comes from SharedPrefsHolder under "key_broker" and can be changed from a StallGradePopup
 * anchored on the grade label. Picking a level count calls onGradeSelected, which saves the choice
 * and calls setItemCount to show, hide or add rows. setItemCount depends on quoteInfo and
 * brokerQuote, which updateBrokers stores, so resizing has no effect until a quote with broker
 * data has arrived.
 */
package com.fentalor.stock.module.quote.view.stockdetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.views.StallGradePopup;
import com.yx.basic.util.SharedPrefsHolder;
import com.yx.basic.util.WindowUtils;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.model.quote.data.BrokerQuoteData;
import com.brirotix.support.skin.widget.SkinCompatLinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as a LiveData Observer of QuoteInfo, so the owner can register it directly and each
 * emission redraws the rows.
 */
public class BrokerView extends SkinCompatLinearLayout implements LifecycleObserver, Observer<QuoteInfo> {

    //当前经纪档位个数
    private int brokerCount;


    private LinearLayout gradeLayout;
    private TextView gradeText;
    private StallGradePopup countPopup;

    //布局：新盘位经纪列表
    private LinearLayout brokerLayout;
    /**
     * Volumes parsed from the last row bound by updateBrokers; setItemCount uses them as default
     * volumes for newly created rows.
     */
    private int bidVolume = 0;
    private int askVolume = 0;
    /**
     * Row views in display order; index i shows entry i of the bid and ask id lists, and rows are
     * hidden rather than removed when the count shrinks.
     */
    private List<NewBrokerItemView> brokerItems = new ArrayList<>();

    private QuoteInfo quoteInfo;

    private BrokerQuoteData brokerQuote;

    /**
     * Fixed pixel height given to rows created later by setItemCount, while rows created in the
     * constructor use WRAP_CONTENT.
     */
    private int brokerItemHeight;

    public BrokerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Falls back to 5 levels when no choice has been saved yet.
        brokerCount = SharedPrefsHolder.getPrefs()
                .getInt("key_broker", 5);
        brokerItemHeight = getResources().getDimensionPixelOffset(R.dimen.broker_item_height);
        // The layout must be inflated before initViews, because initViews looks up view_grade,
        // tv_grade and ll_broker in it.
        LayoutInflater.from(context).inflate(R.layout.view_stock_broker, this, true);
        initViews(context);
        bindClickListeners();
        initState();
    }

    private void initState() {
        SpreadTableHelper.loadSpreadTables();
    }

    private void onGradeClick(View v) {
        showGradePopup();
    }

    /**
     * 初始化经纪View
     *
     * @param context
     */
    private void initViews(Context context) {
        gradeLayout = findViewById(R.id.view_grade);
        gradeText = findViewById(R.id.tv_grade);
        gradeText.setText(String.valueOf(brokerCount));

        brokerLayout = findViewById(R.id.ll_broker);
        addBrokerItems(context);
        createPopup(context);
    }

    /**
     * Changes the visible row count from this.brokerCount to the given count. Growing reuses
     * hidden rows first and creates the rest; shrinking only hides rows. Example: going from 5 to
     * 40 with 10 rows already built makes rows 5–9 visible and creates rows 10–39.
     */
    private void setItemCount(int brokerCount) {
        // Without a stored quote or broker data the count field stays unchanged, so the rows keep
        // their old count.
        if(quoteInfo == null){
            return;
        }

        if (null == brokerQuote) {
            return;
        }

        String bidId = "";
        String askId = "";
        if (brokerCount > this.brokerCount) {
            for (int i = this.brokerCount; i < brokerCount; ++i) {
                // Rows that already exist were hidden by an earlier shrink and are made visible
                // again without being rebound here; the next updateBrokers call refreshes them.
                if (i < brokerItems.size()) {
                    brokerItems.get(i).setVisibility(View.VISIBLE);
                } else {
                    int bidVolume = this.bidVolume;
                    int askVolume = this.askVolume;
                    NewBrokerItemView brokerItem = new NewBrokerItemView(getContext());
                    ViewGroup.LayoutParams layoutParams =
                            new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, brokerItemHeight);
                    brokerItem.setLayoutParams(layoutParams);
                    brokerLayout.addView(brokerItem);
                    brokerItems.add(brokerItem);
                    if (null != brokerQuote.getBid_id_list()
                            && brokerQuote.getBid_id_list().size() > i) {
                        bidId = brokerQuote.getBid_id_list().get(i);
                    }
                    if (null != brokerQuote.getAsk_id_list()
                            && brokerQuote.getAsk_id_list().size() > i) {
                        askId = brokerQuote.getAsk_id_list().get(i);
                    }
                    // An id ending in "s" carries a number between its first and last character,
                    // e.g. "b12s" yields 12; a non-numeric middle makes Integer.parseInt throw
                    // NumberFormatException.
                    if (null != bidId && !bidId.isEmpty() && bidId.endsWith("s")) {
                        bidVolume = Integer.parseInt(bidId.substring(1, bidId.length() - 1));
                    }
                    if (null != askId && !askId.isEmpty() && askId.endsWith("s")) {
                        askVolume = Integer.parseInt(askId.substring(1, askId.length() - 1));
                    }
                    // The fifth argument is the larger of the two volumes, and the sixth flag is
                    // true only when 40 levels are shown.
                    brokerItems.get(i).bind(
                            bidId,
                            askId,
                            bidVolume,
                            askVolume,
                            Math.max(bidVolume, askVolume),
                            brokerCount == 40,
                            quoteInfo
                    );
                }
            }
        } else if (brokerCount < this.brokerCount) {
            // Shrinking assumes brokerItems already holds at least this.brokerCount rows, which
            // holds because every earlier grow added them.
            for (int i = brokerCount; i < this.brokerCount; ++i) {
                brokerItems.get(i).setVisibility(View.GONE);
            }
        }
        this.brokerCount = brokerCount;
    }

    private void bindClickListeners() {
        gradeLayout.setOnClickListener(this::onGradeClick);
    }

    private void showGradePopup() {
        // Only these three level counts are offered.
        countPopup.setData(Arrays.asList(5, 10, 40));
        countPopup.setAlphaBack(true);
        countPopup.showAsDropDown(gradeLayout);
    }

    @SuppressLint("SetTextI18n")
    private void createPopup(Context context) {
        // The popup is created with the current count, so it starts on the saved choice.
        countPopup =
                new StallGradePopup(
                        context, brokerCount, (position, item) -> onGradeSelected(position, item));
    }

    /**
     * 创建新的经纪档View并收集到统一管理中
     *
     * @param context
     */
    private void addBrokerItems(Context context) {
        // Builds exactly the saved number of rows; any others are added later by setItemCount.
        for (int i = 0; i < brokerCount; ++i) {
            NewBrokerItemView brokerItem = new NewBrokerItemView(context);
            ViewGroup.LayoutParams layoutParams =
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            brokerItem.setLayoutParams(layoutParams);
            brokerLayout.addView(brokerItem);
            brokerItems.add(brokerItem);
        }
    }

    /**
     * The label and saved preference are updated even when setItemCount returns early for lack of
     * a quote.
     */
    private void onGradeSelected(int position, Integer item) {
        gradeText.setText(item.toString());
        setItemCount(item);
        SharedPrefsHolder.getPrefs()
                .putInt("key_broker", item);
    }

    public LinearLayout getContainerLayout() {
        return brokerLayout;
    }

    public QuoteInfo getQuoteInfo() {
        return quoteInfo;
    }


    @Override
    public void onChanged(QuoteInfo quoteInfo) {
        updateBrokers(quoteInfo);
    }

    /**
     * Dims the whole window only when the view is hosted directly by an Activity; other contexts
     * are ignored.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        Context context = getContext();
        if (context instanceof Activity) {
            WindowUtils.setWindowAlpha((Activity) context, bgAlpha);
        }
    }


    /**
     * Rebinds every visible row from the quote's broker data; a null quote leaves the rows
     * unchanged.
     */
    public void updateBrokers(QuoteInfo quoteInfo) {
        if(quoteInfo == null){
            return;
        }

        // The assignment runs before the check, so a quote without broker data sets brokerQuote to
        // null, which also stops setItemCount until a later quote brings broker data.
        if(null == (brokerQuote = quoteInfo.getBroker_quote())){
            return;
        }
        // Stored only once broker data exists, so getQuoteInfo and setItemCount never see a quote
        // that lacks it.
        this.quoteInfo = quoteInfo;
        String bidId = "";
        String askId = "";
        for (int i = 0; i < brokerCount; ++i) {
            // Reset for each row so that a list shorter than the row count binds empty ids and
            // zero volumes instead of the previous row's values.
            bidId = "";
            askId = "";
            if (null != brokerQuote.getBid_id_list()
                    && brokerQuote.getBid_id_list().size() > i) {
                bidId = brokerQuote.getBid_id_list().get(i);
            }
            if (null != brokerQuote.getAsk_id_list()
                    && brokerQuote.getAsk_id_list().size() > i) {
                askId = brokerQuote.getAsk_id_list().get(i);
            }
            int bidV = 0;
            int askV = 0;
            if (null != bidId && !bidId.isEmpty() && bidId.endsWith("s")) {
                bidV = Integer.parseInt(bidId.substring(1, bidId.length() - 1));

            }
            if (null != askId && !askId.isEmpty() && askId.endsWith("s")) {
                askV = Integer.parseInt(askId.substring(1, askId.length() - 1));
            }
            // Each pass overwrites these fields, so after the loop they hold the last visible
            // row's volumes.
            bidVolume = bidV;
            askVolume = askV;
            brokerItems.get(i).bind(
                    bidId,
                    askId,
                    bidVolume,
                    askVolume,
                    Math.max(bidVolume, askVolume),
                    brokerCount == 40,
                    quoteInfo
            );
        }
    }


}
