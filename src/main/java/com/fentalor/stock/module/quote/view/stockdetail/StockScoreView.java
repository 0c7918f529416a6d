/*
 * Shows one stock's diagnose score card. The constructor inflates the layout, looks up the child
 * views, builds the tag-to-text map and wires the click listeners. As an Observer, each onChanged
 * call draws either the empty layout (null response) or the filled card: score ring, score text,
 * name, code, styled ranking, industry percentage and tag chips. As a LifecycleObserver, each
 * ON_RESUME checks login and the user's diagnose rights, then stores in clickHandler what a tap on
 * the card does: log in, open the ranking page, or offer an upgrade. Both paths read
 * stockViewModel.stock, so the owner assigns that public field first.
 */
package com.fentalor.stock.module.quote.view.stockdetail;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.util.Consumer;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.StockDetailViewModel;
import com.fentalor.stock.module.quote.stockquote.api.NewsHttpLoader;
import com.fentalor.stock.module.quote.stockquote.api.response.DiagnoseCountResponse;
import com.fentalor.stock.module.quote.stockquote.api.response.DiagnoseScoreResponse;
import com.fentalor.stock.module.quote.stockquote.views.ScoreRingView;
import com.fentalor.stock.module.user.LoginActivity;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.common.SingleManager;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.util.CommonUtils;
import com.yx.basic.util.WindowUtils;
import com.yx.basic.utils.log.AppLog;
import com.yx.quote.domainmodel.model.secu.SecuID;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 显示股票评分信息
 * 可以进行“升级”、“解锁”等操作
 *
 */
public class StockScoreView extends ConstraintLayout implements LifecycleObserver, Observer<DiagnoseScoreResponse> {

    private ScoreRingView ringView; // 环形分数显示View
    private TextView scoreView,  // 分数
            stockCodeView, // 股票代码
            stockNameView, // 股票名称
            scoreTotalView, // 股票排名
            beatPercentView; // 超过同行百分比
    private View smartRankingView,  // 股票排行 View
            totalTipView; // 股票排名提示 View
    private LinearLayout tagLayout, // 用于显示因子标签的 Layout
            scoreEmptyLayout; // 没有评分时显示的内容区域
    private HorizontalScrollView tagScrollView; // 用于显示因子标签的滚动区域

    /**
     * Filled once in the constructor; its keys must match the codes in the response's tag list
     * exactly, because a code with no entry gets no chip.
     */
    private Map<String, String> tagTextMap; // Tag 和 tag 本地化值对应的 Map
    private Group scoreContentGroup; // 显示当有评分时内容区域

    /**
     * Public and set from outside; bindScore shows stock.getCode(), while the ranking URL and the
     * unlock check use stock.getId().
     */
    public StockDetailViewModel stockViewModel;

    // 点击提示，处理点击事件
    private Consumer<View> clickHandler = null;

    /**
     * Inflating with attachToRoot true makes the layout's views children of this one, so initViews
     * can find them; bindClickListeners must come after initViews, since it sets listeners on the
     * views found there.
     */
    public StockScoreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_stock_score, this, true);
        initTagMap();
        initViews();
        bindClickListeners();
    }

    // bind 点击事件
    private void bindClickListeners() {
        smartRankingView.setOnClickListener(this::showSmartRankingToast);
        totalTipView.setOnClickListener(this::showScoreRankTip);
        // The card-wide listener only forwards to clickHandler, which is null until
        // refreshDiagnose sets it, so taps before the first resume do nothing.
        setOnClickListener(this::onContentClick);
    }

    /**
     * 假如客户没有登陆，让客户登陆
     */
    private void goLogin(View v) {
        LoginActivity.startLogin(getContext());
    }

    /**
     * 关联 XML 中的 Views
     */
    private void initViews() {
        ringView = findViewById(R.id.score_view);
        scoreView = findViewById(R.id.tv_score);
        stockCodeView = findViewById(R.id.tv_stock_code);
        stockNameView = findViewById(R.id.tv_stock_name);
        scoreTotalView = findViewById(R.id.score_total_tv);
        beatPercentView = findViewById(R.id.beat_percent_tv);
        smartRankingView = findViewById(R.id.tv_smart_ranking);
        totalTipView = findViewById(R.id.total_tip_tv);
        tagLayout = findViewById(R.id.tag_layout);
        tagScrollView = findViewById(R.id.tag_scrollview);
        scoreEmptyLayout = findViewById(R.id.score_empty_layout);
        scoreContentGroup = findViewById(R.id.score_content_group);
    }

    /**
     * 打开解锁页面
     */
    private void openUnlockPage() {
        // Opened with an empty title from both upgrade dialogs' confirm buttons.
        String url = ServerUrls.buildTradeUrl("/webapp/diagnose/unlock.html");
        CommonWebViewActivity.openTitledUrl(getContext(), "", url);
    }

    /**
     * 打开选股排名页面
     */
    private void openSmartRankingPage() {
        // Reached only through the handler chosen when the user has rights; the page gets the
        // stock id as its stock query parameter.
        String url = ServerUrls.buildTradeUrl("/webapp/diagnose/stock.html?stock=" + stockViewModel.stock.getId());
        CommonWebViewActivity.openTitledUrl(getContext(), getContext().getString(R.string.smart_ranking), url);
    }

    /**
     * 给每个 tag 一个本地化显示文案
     */
    private void initTagMap() {
        // Strings are resolved once here, at construction, rather than each time tags are bound.
        tagTextMap = new HashMap<>();
        tagTextMap.put("profit-strong", ResUtils.getAppString(R.string.smart_profit_strong));
        tagTextMap.put("grow-fast", ResUtils.getAppString(R.string.smart_grow_fast));
        tagTextMap.put("operate-nice", ResUtils.getAppString(R.string.smart_operate_nice));
        tagTextMap.put("dividend-high", ResUtils.getAppString(R.string.smart_dividend_high));
        tagTextMap.put("assess-high", ResUtils.getAppString(R.string.smart_assess_high));
        tagTextMap.put("assess-low", ResUtils.getAppString(R.string.smart_assess_low));
        tagTextMap.put("trend-strong", ResUtils.getAppString(R.string.smart_trend_strong));
        tagTextMap.put("trend-weak", ResUtils.getAppString(R.string.smart_trend_weak));
        tagTextMap.put("deal-active", ResUtils.getAppString(R.string.smart_deal_active));
    }

    /**
     * 显示 评分排名提示 Dialog
     */
    private void showScoreRankTip(View view) {
        // Casting getContext() to Activity means this view must be inflated with an Activity
        // context; the dialog has one acknowledge button and no callbacks.
        DialogHelper.showConfirmDialogFull((Activity) getContext(), null, ResUtils.getAppString(R.string.stock_score_rank_tip), ResUtils.getAppString(R.string.i_know),
                null, null, null, true);
    }

    /**
     * 内容区域点击事件
     */
    private void onContentClick(View v) {
        // Null before the first resume and after a failed rights request, and then a tap does
        // nothing.
        if (clickHandler != null) {
            clickHandler.accept(v);
        }
    }

    /**
     * 显示 智能排名 Dialog
     */
    private void showSmartRankingToast(View v) {
        DialogHelper.showConfirmDialogFull((Activity) getContext(), null, ResUtils.getAppString(R.string.smart_ranking_toast), ResUtils.getAppString(R.string.i_know), null,
                null, null, true);
    }

    /**
     * 绑定评分
     */
    private void bindScore(DiagnoseScoreResponse scoreResponse) {
        // Made visible on every update, including a null one, so that a missing score shows the
        // empty layout instead of hiding the card.
        setVisibility(VISIBLE);

        SecuID secuID = stockViewModel.stock;

        // A null response only swaps to the empty layout; the hidden content views keep whatever
        // an earlier response put in them.
        if (scoreResponse == null) {
            showInEmptyState();
            return;
        }

        showInNormalState();

        DiagnoseScoreResponse.DiagnoseScore diagnoseScore = scoreResponse.getDiagnoseScore();
        // 绑定评分
        ringView.setScore(scoreResponse.getScore());
        scoreView.setText(CommonUtils.formatDecimal(2, scoreResponse.getScore()));
        // 绑定股票名称和编号
        stockNameView.setText(diagnoseScore.getName());
        stockCodeView.setText(secuID.getCode());
        // 绑定排名
        String rankings = diagnoseScore.getRankings();
        // Rankings are read as "position/total": for "12/300", indexOf("/") is 2, so "12" (chars 0
        // to 2) takes the primary colour and "/300" (chars 2 to 6) is drawn at 0.78 size.
        SpannableString spannableString = new SpannableString(rankings);
        spannableString.setSpan(new ForegroundColorSpan(ResUtils.getAppColor(R.color.colorPrimary)), 0, rankings.indexOf("/"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(0.78f), rankings.indexOf("/"), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        scoreTotalView.setText(spannableString);
        // 绑定同行业百分比
        beatPercentView.setText(scoreResponse.getIndustryPercentage());
        // 绑定因子列表
        String tagList = scoreResponse.getTagList();
        // A null or empty tag list hides the whole chip row.
        if (TextUtils.isEmpty(tagList)) {
            tagLayout.setVisibility(GONE);
        } else {
            tagLayout.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated updates from stacking chips on top of the previous
            // ones.
            tagLayout.removeAllViews();
            // For "grow-fast;deal-active" this gives two keys, each mapped to its localized text;
            // Java's split also drops trailing empty strings.
            String[] tags = tagList.split(";");
            if (tags.length <= 0) {
                tagScrollView.setVisibility(GONE);
            } else {
                tagScrollView.setVisibility(VISIBLE);
            }
            for (String key : tags) {
                String tagText = tagTextMap.get(key);
                if (!TextUtils.isEmpty(tagText)) {
                    TextView tagView = new TextView(getContext());
                    tagView.setTextColor(ResUtils.getAppColor(R.color.textColorPrimary));
                    tagView.setMaxLines(1);
                    // getDimension returns pixels, which is the unit the paint's text size takes.
                    tagView.getPaint().setTextSize(getResources().getDimension(R.dimen.sp_14));
                    tagView.setText(tagText);
                    // Each chip gets 20dp of horizontal and 5dp of vertical padding, and the
                    // margin below keeps 5dp between neighbouring chips.
                    tagView.setPadding(WindowUtils.dpToPx(20.0F), WindowUtils.dpToPx(5.0F), WindowUtils.dpToPx(20.0F), WindowUtils.dpToPx(5.0F));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMarginEnd(WindowUtils.dpToPx(5.0F));
                    tagView.setBackgroundResource(R.drawable.shape_bg_smart_score_tag);
                    tagView.setLayoutParams(layoutParams);
                    tagLayout.addView(tagView);
                }
            }
        }
    }

    /**
     * 没有评分时
     */
    private void showInEmptyState() {
        // The two state methods always set the empty layout and the content group to opposite
        // visibilities.
        scoreEmptyLayout.setVisibility(View.VISIBLE);
        scoreContentGroup.setVisibility(View.GONE);
    }

    private void showInNormalState() {
        scoreContentGroup.setVisibility(View.VISIBLE);
        scoreEmptyLayout.setVisibility(View.GONE);
    }

    // 刷新权限信息，并据此设置点击处理
    private void refreshDiagnose() {
        // A logged-out user gets the login action without any network call.
        if (!SingleManager.getUserInfo().isLogin()) {
            clickHandler = this::goLogin;
            return;
        }

        // The filter means only successful responses reach onNext; an unsuccessful one emits
        // nothing, so clickHandler keeps whatever value it had before.
        new NewsHttpLoader().getStockDiagnoseCount().filter(BaseResponse::isSuccess).subscribe(new NetworkErrorHandler<BaseResponse<DiagnoseCountResponse>>() {
            @Override
            public void onNext(BaseResponse<DiagnoseCountResponse> response) {
                super.onNext(response);
                try {
                    DiagnoseCountResponse diagnoseCountResponse = response.getData();
                    // The stock counts as unlocked when its id appears among the symbols in the
                    // returned list.
                    boolean isUnLock = false;
                    if (diagnoseCountResponse.getList() != null) {
                        for (DiagnoseCountResponse.ListBean listBean : diagnoseCountResponse.getList()) {
                            if (Objects.equals(listBean.getSymbol(), stockViewModel.stock.getId())) {
                                isUnLock = true;
                                break;
                            }
                        }
                    }

                    // Any one of these opens the ranking page: uses left, this stock already
                    // unlocked, or a buy right. With 0 uses left, the stock not listed and no buy
                    // right, the tap shows the upgrade dialog instead.
                    if (diagnoseCountResponse.getUserRight().getCount().getCountSurplus() > 0 || isUnLock
                            || diagnoseCountResponse.getUserRight().isHasBuyRight()) {
                        clickHandler = this::openSmartRanking;
                    } else {
                        clickHandler = (view) -> showProUpgradeDialog(diagnoseCountResponse, view);
                    }
                } catch (Exception exception) {
                    // Any exception while reading the response, such as from a null nested object,
                    // is logged, and the prompt is shown with zero counts instead.
                    AppLog.logException("StockScoreView", exception);
                    clickHandler = this::showProUpgradePrompt;
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // After an error, taps on the card do nothing until the next resume.
                clickHandler = null;
            }

            private void openSmartRanking(View view) {
                openSmartRankingPage();
            }

            private void showProUpgradePrompt(View view) {
                // Both counts are filled with 0 here because this prompt is used only when the
                // response could not be read.
                DialogHelper.showConfirmDialogFull((Activity) StockScoreView.this.getContext(), null,
                        String.format(ResUtils.getAppString(R.string.smart_pro_prompt), 0, 0), ResUtils.getAppString(R.string.smart_update),
                        this::onUpgradeConfirm, ResUtils.getAppString(R.string.cancel), null, true);
            }

            private void onUpgradeConfirm() {
                openUnlockPage();
            }

            private void showProUpgradeDialog(DiagnoseCountResponse diagnoseCountResponse, View view) {
                // The prompt is filled with the maximum and remaining counts, in that order.
                DialogHelper.showConfirmDialogFull((Activity) StockScoreView.this.getContext(), null, String.format(ResUtils.getAppString(R.string.smart_pro_prompt),
                        diagnoseCountResponse.getUserRight().getCount().getCountMax(), diagnoseCountResponse.getUserRight().getCount().getCountSurplus()),
                        ResUtils.getAppString(R.string.smart_update), this::onUpgradeUnlock, ResUtils.getAppString(R.string.cancel), null, true);
            }

            private void onUpgradeUnlock() {
                openUnlockPage();
            }
        });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Checking again on every resume means coming back from the login or unlock page picks up
        // the new state.
        refreshDiagnose();
    }

    @Override
    public void onChanged(DiagnoseScoreResponse scoreResponse) {
        // Receives each value the observed source emits, including null, which leads to the empty
        // state.
        bindScore(scoreResponse);
    }
}
