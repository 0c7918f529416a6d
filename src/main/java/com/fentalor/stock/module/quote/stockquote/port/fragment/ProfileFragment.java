/*
 * Builds the profile tab of a stock detail screen: a company summary, the major shareholders, and
 * dividend, buyback and share split or merge tables, each filled from network responses.
 * initBaseView finds the shared StockDetailViewModel for the stock, binds every view, and then
 * starts two requests. The stock profile request feeds the summary and the shareholder list. The
 * profile detail request feeds the other three tables together. Every list shows a limited number
 * of rows, with a "more" toggle that is only offered for US stocks. Outside the US market, section
 * titles get an arrow and open a web page with the full details.
 */
package com.fentalor.stock.module.quote.stockquote.port.fragment;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity;
import com.fentalor.stock.module.quote.stockquote.StockDetailFragment;
import com.fentalor.stock.module.quote.stockquote.StockDetailViewModel;
import com.fentalor.stock.module.quote.stockquote.adapter.DividendAdapter;
import com.fentalor.stock.module.quote.stockquote.adapter.RepurchaseAdapter;
import com.fentalor.stock.module.quote.stockquote.adapter.SplitJoinAdapter;
import com.fentalor.stock.module.quote.stockquote.adapter.StockLegalAdapter;
import com.fentalor.stock.module.quote.stockquote.api.NewsHttpLoader;
import com.fentalor.stock.module.quote.stockquote.api.bean.CurrencyType;
import com.fentalor.stock.module.quote.stockquote.api.response.ProfileDetailResponse;
import com.fentalor.stock.module.quote.stockquote.api.response.StockProfileResponse;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.StockUtils;
import com.fentalor.stock.views.ExpandableTextView;
import com.fentalor.stock.views.state.StateLayout;
import com.jakewharton.rxbinding4.view.RxView;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.util.CommonUtils;
import com.yx.basic.util.DateUtil;
import com.yx.basic.util.NetworkUtils;
import com.yx.basic.util.WindowUtils;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.secu.SecuID;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * Tab fragment whose views are bound once in initBaseView and later filled by the two loader
 * callbacks. Those callbacks touch the bound fields directly, so every view must be looked up
 * before either request starts.
 */
public class ProfileFragment extends BaseStockTabFragment {
    private TextView industryName;
    private TextView profileRoc;
    private TextView companyName;
    private TextView launchDateText;
    private TextView companyChairman;
    private ExpandableTextView majorBusiness;
    private StockDetailViewModel viewModel;

    private View publishDataView;

    private TextView shareholdersMore;
    /**
     * Row count each adapter shows while collapsed. initBaseView sets it to 3 for US stocks and 5
     * otherwise, before any adapter is built with it.
     */
    private int itemLimit = 3;
    private StockLegalAdapter legalAdapter;
    private NewsHttpLoader newsLoader;
    private TextView infoSource;
    private StateLayout shareStateLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stock_profile;
    }

    @Override
    protected void initBaseView(View root) {
        super.initBaseView(root);
        // Walks up the parent chain until it reaches a StockDetailFragment or runs out of parents.
        // The check happens only after moving to the parent, so this fragment itself is never
        // matched. If no such ancestor exists, the loop ends with fragment null.
        Fragment fragment = this;
        while (true) {
            if (fragment == null) {
                break;
            }
            fragment = fragment.getParentFragment();
            if (fragment instanceof StockDetailFragment) {
                break;
            }
        }
        // With a StockDetailFragment ancestor, the ViewModel is scoped to it, so this tab reads
        // the same stock as its host. Without one, the fragment falls back to a ViewModel of its
        // own.
        if (fragment != null) {
            viewModel = new ViewModelProvider(fragment).get(StockDetailViewModel.class);
        } else {
            viewModel = new ViewModelProvider(this).get(StockDetailViewModel.class);
        }
        newsLoader = new NewsHttpLoader();

        // This must come after the ViewModel lookup and before the init methods, because the
        // adapters copy itemLimit when they are built.
        itemLimit = viewModel.stock.isUSStock() ? 3 : 5;
        initProfileViews(root);
        initShareholderSection(root);
        initSections(root);

        //加载公司简介信息
        loadStockProfile();
        //加载详细信息
        loadProfileDetail();
    }

    /**
     * Binds the summary fields and its two click targets. The profile title gets a right arrow
     * only for non-US stocks, which matches openCompanyProfile doing nothing for US stocks.
     */
    private void initProfileViews(View rootView) {
        industryName = rootView.findViewById(R.id.industry_name_tv);
        profileRoc = rootView.findViewById(R.id.profile_roc);
        companyName = rootView.findViewById(R.id.company_name_tv);
        launchDateText = rootView.findViewById(R.id.launch_date_tv);
        companyChairman = rootView.findViewById(R.id.company_chairman_tv);
        majorBusiness = rootView.findViewById(R.id.major_business_tv);
        publishDataView = rootView.findViewById(R.id.tv_publish_data);
        publishDataView.setOnClickListener(this::openSubscriptionInfo);
        TextView tvCompanyProfile = rootView.findViewById(R.id.tv_company_profile);
        Drawable arrowRight = viewModel.stock.isUSStock() ? null : ResUtils.getAppDrawable(R.drawable.arrow);
        ResUtils.setRightDrawableWithBounds(mActivity, tvCompanyProfile, arrowRight, WindowUtils.dpToPx(14.0F), WindowUtils.dpToPx(14.0F));
        tvCompanyProfile.setOnClickListener(this::openCompanyProfile);
    }

    /**
     * Sets up the shareholder table. The title and the fourth column label switch text for HK
     * stocks. The "more" toggle is visible only for US stocks, and the info source label starts
     * hidden. The adapter is created with itemLimit and the stock, and tapping a row acts like
     * tapping the toggle.
     */
    private void initShareholderSection(View rootView) {
        Stock stock = viewModel.stock;
        shareholdersMore = rootView.findViewById(R.id.shareholders_more_tv);
        shareholdersMore.setVisibility(stock.isUSStock() ? View.VISIBLE : View.GONE);
        shareStateLayout = rootView.findViewById(R.id.state_share_layout);
        infoSource = rootView.findViewById(R.id.tv_info_source);
        shareStateLayout.setOnReloadListener(this::reloadShareholders);
        TextView tvLegendTitle = rootView.findViewById(R.id.tv_legend_title);
        TextView tvLegendLabel4 = rootView.findViewById(R.id.tv_legend_label4);
        TextView tvProportion = rootView.findViewById(R.id.tv_proportion);
        infoSource.setVisibility(View.GONE);
        tvLegendTitle.setText(stock.isHKStock() ? R.string.stock_detail_major_shareholder : R.string.stock_holder);
        Drawable arrowRight = stock.isUSStock() ? null : ResUtils.getAppDrawable(R.drawable.arrow);
        ResUtils.setRightDrawableWithBounds(mActivity, tvLegendTitle, arrowRight, WindowUtils.dpToPx(14.0F), WindowUtils.dpToPx(14.0F));
        tvLegendTitle.setOnClickListener(v -> openShareholderDetail(stock, v));
        tvLegendLabel4.setText(stock.isHKStock() ? R.string.stock_detail_interests : R.string.changes_piles_held);
        shareStateLayout.setEmptySrc(R.drawable.ic_empty_news_light);
        shareStateLayout.setEmptyText(R.string.empty_default);
        shareholdersMore.setOnClickListener(this::toggleShareholders);
        RecyclerView infoRv = rootView.findViewById(R.id.legal_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        infoRv.setLayoutManager(layoutManager);
        infoRv.setAdapter(legalAdapter = new StockLegalAdapter(mActivity, itemLimit, stock));
        legalAdapter.setOnItemClickListener(this::onLegalItemClick);
    }

    /**
     * Builds the dividend, buyback and split or merge sections. All three are later filled from
     * the single response of loadProfileDetail.
     */
    private void initSections(View rootView) {
        Stock stock = viewModel.stock;

        initDividend(rootView, stock);
        initRepurchase(rootView, stock);
        initSplitJoin(rootView, stock);
    }

    private StateLayout dividendStateLayout;
    private DividendAdapter dividendAdapter;
    private TextView dividendMore;
    private LinearLayout dividendLayout;

    /**
     * Requests the profile detail once for all three lower tables. retry(3) resubscribes after up
     * to three failures, so at most four attempts are made before onError runs. bindToLifecycle
     * ties the subscription to this fragment's lifecycle.
     */
    private void loadProfileDetail() {
        SecuID secu = viewModel.stock;
        newsLoader.getProfileDetail(secu.getId())
                .compose(bindToLifecycle())
                .retry(3L)
                .subscribe(new NetworkErrorHandler<BaseResponse<ProfileDetailResponse>>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failure is shown as a server error while a network is available, and
                        // as a no-network state otherwise. All three sections show the same state.
                        if (NetworkUtils.isConnected(mActivity)) {
                            dividendStateLayout.showError();
                            repurchaseStateLayout.showError();
                            splitJoinStateLayout.showError();
                        } else {
                            dividendStateLayout.showNoNetwork();
                            repurchaseStateLayout.showNoNetwork();
                            splitJoinStateLayout.showNoNetwork();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<ProfileDetailResponse> response) {
                        super.onNext(response);
                        // A failed call, or a successful one with no data, hides all three
                        // sections entirely rather than showing an empty state.
                        if (response.isSuccess() && response.getData() != null) {
                            renderDividends(response.getData().getDividendBeans());
                            renderRepurchase(response.getData().getBuybackBeans());
                            renderSplitJoin(response.getData().getSplitShareBeans());
                        } else {
                            dividendLayout.setVisibility(View.GONE);
                            repurchaseLayout.setVisibility(View.GONE);
                            splitJoinLayout.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Sorts the list in place by ownership number, largest first. For non-HK stocks it also trims
     * the list to ten entries. A null list is returned as null.
     */
    private List<StockProfileResponse.TopTenShareholdersBean> sortShareholders(List<StockProfileResponse.TopTenShareholdersBean> dataList) {
        Stock security = viewModel.stock;
        if (dataList != null) {
            Collections.sort(dataList, (b1, b2) -> {
                // The comparator returns the sign of the double difference instead of casting it
                // to int. A cast would turn a gap of 0.4 into 0 and treat the two holders as
                // equal.
                double diff = b2.getOwnershipNumber() - b1.getOwnershipNumber();
                return diff > 0 ? 1 : (diff < 0 ? -1 : 0);
            });
            // Drops entries from the end, which after sorting holds the smallest holdings. For
            // example, 13 holders give max = 3, so the last three are removed and ten remain. HK
            // lists keep every entry.
            if (!security.isHKStock() && dataList.size() > 10) {
                int max = dataList.size() - 10;
                for (int i = 0; i < max; i++) {
                    dataList.remove(dataList.size() - 1);
                }
            }
        }

        return dataList;
    }
    /**
     * Shows the sorted holders, or the empty state when the list is null or empty. For HK stocks
     * the info source text comes from the first holder, with "--" shown when it is blank.
     */
    private void renderShareholders(List<StockProfileResponse.TopTenShareholdersBean> holderList) {
        Stock security = viewModel.stock;

        if (holderList != null && !holderList.isEmpty()) {
            if (security.isHKStock()) {
                String source = holderList.get(0).getInfoSource();
                infoSource.setText(TextUtils.isEmpty(source) ? "--" : source);
            }
            // The toggle is hidden at five or fewer holders. This threshold is fixed at 5 rather
            // than taken from itemLimit.
            if (holderList.size() <= 5) {
                shareholdersMore.setVisibility(View.GONE);
            }
            legalAdapter.setDataList(holderList);
            shareStateLayout.showContent();
        } else {
            shareStateLayout.showEmpty();
        }
    }

    /**
     * Limit mode 2 pairs with the shrink label and mode 1 with the show-more label. Each tap flips
     * between them, and notifyDataSetChanged redraws the rows with the new limit.
     */
    private void toggleShareholders(View view) {
        if (legalAdapter.getLimitMode() == 2) {
            legalAdapter.setLimitMode(1);
            shareholdersMore.setText(R.string.show_more);
        } else {
            legalAdapter.setLimitMode(2);
            shareholdersMore.setText(R.string.to_shrink_hint);
        }
        legalAdapter.notifyDataSetChanged();
    }

    /**
     * Tapping a row goes through the toggle's own click listener, so the rows and the button label
     * stay in step.
     */
    private void onLegalItemClick(int position, Object obj) {
        shareholdersMore.performClick();
    }

    /**
     * Same layout as the shareholder section. The title arrow appears only for non-US stocks, and
     * the toggle is visible only for US stocks.
     */
    private void initDividend(View rootView, Stock stock) {
        dividendLayout = rootView.findViewById(R.id.dividend_layout);
        dividendStateLayout = rootView.findViewById(R.id.state_dividend_layout);
        dividendStateLayout.setOnReloadListener(this::reloadDividends);
        final TextView tvBonusTransfer = rootView.findViewById(R.id.tv_bonus_transfer);
        Drawable arrowRight = stock.isUSStock() ? null : ResUtils.getAppDrawable(R.drawable.arrow);
        ResUtils.setRightDrawableWithBounds(mActivity, tvBonusTransfer, arrowRight, WindowUtils.dpToPx(14.0F), WindowUtils.dpToPx(14.0F));
        tvBonusTransfer.setOnClickListener(v -> openDividendDetail(stock, v));
        RecyclerView recyclerView = rootView.findViewById(R.id.dividend_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The anonymous subclass sends binding to bindHolder on the same adapter. The field is
        // already assigned by the time any row is bound, because the adapter is attached to the
        // RecyclerView only after this assignment.
        dividendAdapter = new DividendAdapter(mActivity, itemLimit) {
            @Override
            protected void onBindView(RecyclerView.ViewHolder holder, int position) {
                dividendAdapter.bindHolder((DividendAdapter.ViewHolder) holder, position);
            }
        };
        dividendAdapter.setOnItemClickListener(this::onDividendItemClick);
        recyclerView.setAdapter(dividendAdapter);

        dividendMore = rootView.findViewById(R.id.dividend_more_tv);
        dividendMore.setVisibility(stock.isUSStock() ? View.VISIBLE : View.GONE);
        dividendMore.setOnClickListener(this::toggleDividends);
    }

    /**
     * An empty or null list hides the whole dividend block, not just its state layout.
     */
    private void renderDividends(List<ProfileDetailResponse.DividendBean> beanList) {
        if (beanList != null && !beanList.isEmpty()) {
            if (beanList.size() <= itemLimit) {
                dividendMore.setVisibility(View.GONE);
            }

            // Passes at most ten rows as a subList view of the response list. For example, 12 rows
            // with a US itemLimit of 3 pass the first 10, and the toggle stays visible because 12
            // > 3.
            dividendAdapter.setDataList(beanList.subList(0, Math.min(10,beanList.size())));
            dividendStateLayout.showContent();
        } else {
            dividendLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same two-mode toggle as the shareholder list, applied to the dividend adapter.
     */
    private void toggleDividends(View view){
        if (dividendAdapter.getLimitMode() == 2) {
            dividendAdapter.setLimitMode(1);
            dividendMore.setText(R.string.show_more);
        } else {
            dividendAdapter.setLimitMode(2);
            dividendMore.setText(R.string.to_shrink_hint);
        }
        dividendAdapter.notifyDataSetChanged();
    }

    /**
     * Row taps act like taps on the dividend toggle.
     */
    private void onDividendItemClick(int i, Object obj) {
        dividendMore.performClick();
    }

    private StateLayout repurchaseStateLayout;
    private RepurchaseAdapter repurchaseAdapter;
    private TextView repurchaseMore;
    private LinearLayout repurchaseLayout;
    /**
     * The buyback title view also carries the currency label set in renderRepurchase, and it opens
     * the buyback detail page for non-US stocks.
     */
    private void initRepurchase(View rootView, Stock stock) {
        repurchaseLayout = rootView.findViewById(R.id.repurchase_layout);
        repurchaseStateLayout = rootView.findViewById(R.id.state_repurchase_layout);
        repurchaseStateLayout.setOnReloadListener(this::reloadRepurchase);
        repurchaseCurrency = rootView.findViewById(R.id.tv_repurchase_currency);
        ResUtils.setRightDrawableWithBounds(mActivity, repurchaseCurrency, stock.isUSStock()? null: ResUtils.getAppDrawable(R.drawable.arrow),  WindowUtils.dpToPx(14.0F), WindowUtils.dpToPx(14.0F));
        repurchaseCurrency.setOnClickListener(v->openRepurchaseDetail(stock, v));
        RecyclerView recyclerView = rootView.findViewById(R.id.repurchase_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        repurchaseAdapter = new RepurchaseAdapter(mActivity, itemLimit);
        repurchaseAdapter.setOnItemClickListener(this::onRepurchaseItemClick);
        recyclerView.setAdapter(repurchaseAdapter);

        repurchaseMore = rootView.findViewById(R.id.repurchase_more_tv);
        repurchaseMore.setVisibility(stock.isUSStock() ? View.VISIBLE : View.GONE);
        repurchaseMore.setOnClickListener(this::toggleRepurchase);
    }

    /**
     * An empty or null list hides the buyback block. Otherwise the block is filled the same way as
     * dividends: at most ten rows, with the toggle hidden when the rows fit within itemLimit.
     */
    private void renderRepurchase(List<ProfileDetailResponse.BuybackBean> beanList) {
        if (beanList == null || beanList.isEmpty()) {
            repurchaseLayout.setVisibility(View.GONE);
            return;
        }

        // The currency label comes only from the first row. Its description is used if it is not
        // empty; otherwise the label is derived from that row's currency type. When both give
        // null, the title keeps its layout text.
        String currencyLable = beanList.get(0).getCurrencyTypeDesc();
        if (TextUtils.isEmpty(currencyLable)) {
            currencyLable = CurrencyType.getUnitText(beanList.get(0).getCurrencyType());
        }
        if (currencyLable != null) {
            repurchaseCurrency.setText(getString(R.string.company_repurchase_curency,currencyLable));
        }

        if (beanList.size() <= itemLimit) {
            repurchaseMore.setVisibility(View.GONE);
        }

        repurchaseAdapter.setDataList(beanList.subList(0, Math.min(10, beanList.size())));
        repurchaseStateLayout.showContent();
    }

    /**
     * Same two-mode toggle, applied to the buyback adapter.
     */
    private void toggleRepurchase(View view) {
        if (repurchaseAdapter.getLimitMode() == 2) {
            repurchaseAdapter.setLimitMode(1);
            repurchaseMore.setText(R.string.show_more);
        } else {
            repurchaseAdapter.setLimitMode(2);
            repurchaseMore.setText(R.string.to_shrink_hint);
        }
        repurchaseAdapter.notifyDataSetChanged();
    }

    /**
     * Row taps act like taps on the buyback toggle.
     */
    private void onRepurchaseItemClick(int position, Object data) {
        repurchaseMore.performClick();
    }

    private StateLayout splitJoinStateLayout;
    private SplitJoinAdapter splitJoinAdapter;
    private TextView splitJoinMore;
    private TextView repurchaseCurrency;
    private LinearLayout splitJoinLayout;
    /**
     * Besides the shared setup, the market decides the column layout: for exactly "us" the board
     * announcement label is hidden and the effective date aligns to the start. Every other market
     * keeps the label and aligns the date to the end.
     */
    private void initSplitJoin(View rootView, Stock stock) {
        splitJoinLayout = rootView.findViewById(R.id.split_join_layout);
        splitJoinStateLayout = rootView.findViewById(R.id.state_split_join_layout);
        splitJoinStateLayout.setOnReloadListener(this::reloadSplitJoin);
        TextView tvSplitJoin = rootView.findViewById(R.id.tv_fold_join_stock);
        Drawable arrowRight = stock.isUSStock() ? null : ResUtils.getAppDrawable(R.drawable.arrow);
        ResUtils.setRightDrawableWithBounds(mActivity, tvSplitJoin, arrowRight, WindowUtils.dpToPx(14.0F), WindowUtils.dpToPx(14.0F));
        tvSplitJoin.setOnClickListener(v -> openSplitDetail(stock, v));
        rootView.findViewById(R.id.label_board_announcement).setVisibility(TextUtils.equals("us", stock.getMarket()) ? View.GONE : View.VISIBLE);
        TextView text = rootView.findViewById(R.id.label_effective_date);
        int gravity = TextUtils.equals("us", stock.getMarket()) ? Gravity.START : Gravity.END;
        text.setGravity(gravity);
        RecyclerView recyclerView = rootView.findViewById(R.id.split_join_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        splitJoinAdapter = new SplitJoinAdapter(mActivity, itemLimit);
        // The adapter is given the market string so its rows can follow the same US or non-US
        // column layout as the header.
        splitJoinAdapter.setMarket(stock.getMarket());
        splitJoinAdapter.setOnItemClickListener(this::onSplitJoinItemClick);
        recyclerView.setAdapter(splitJoinAdapter);

        splitJoinMore = rootView.findViewById(R.id.split_join_more_tv);
        splitJoinMore.setVisibility(!stock.isUSStock() ? View.GONE : View.VISIBLE);
        splitJoinMore.setOnClickListener(this::toggleSplitJoin);

    }

    /**
     * Same rules as the other tables: an empty list hides the block, at most ten rows are shown,
     * and the toggle is hidden when the rows fit within itemLimit.
     */
    private void renderSplitJoin(List<ProfileDetailResponse.SplitShareBean> beanList) {
        if (beanList == null || beanList.isEmpty()) {
            splitJoinLayout.setVisibility(View.GONE);
            return;
        }
        if (beanList.size() <= itemLimit) {
            splitJoinMore.setVisibility(View.GONE);
        }
        splitJoinAdapter.setDataList(beanList.subList(0, Math.min(10, beanList.size())));
        splitJoinStateLayout.showContent();
    }

    /**
     * Same two-mode toggle, applied to the split or merge adapter.
     */
    private void toggleSplitJoin(View view) {
        if (splitJoinAdapter.getLimitMode() == 2) {
            splitJoinAdapter.setLimitMode(1);
            splitJoinMore.setText(R.string.show_more);
        } else {
            splitJoinAdapter.setLimitMode(2);
            splitJoinMore.setText(R.string.to_shrink_hint);
        }
        splitJoinAdapter.notifyDataSetChanged();
    }

    /**
     * Row taps act like taps on the split or merge toggle.
     */
    private void onSplitJoinItemClick(int position, Object data) {
        splitJoinMore.performClick();
    }

    /**
     * Each reload shows loading only on its own section but repeats the shared request. A retry
     * from one section therefore also re-renders the other two.
     */
    private void reloadDividends() {
        dividendStateLayout.showLoading();
        loadProfileDetail();
    }
    private void reloadRepurchase() {
        repurchaseStateLayout.showLoading();
        loadProfileDetail();
    }

    private void reloadSplitJoin() {
        splitJoinStateLayout.showLoading();
        loadProfileDetail();
    }

    /**
     * Fills the summary from the profile. A null profile marks the shareholder area empty, though
     * renderShareholders runs next in the same callback and replaces that state.
     */
    private void bindProfile(StockProfileResponse.ProfileBean profile) {
        if (profile == null) {
            shareStateLayout.showEmpty();
            return;
        }

        Stock stock = viewModel.stock;
        // throttleFirst lets the first tap through and drops further taps for 500 ms, so quick
        // taps open one screen. A tap opens the stock for the profile's plat code in the current
        // market, and does nothing when that code is empty.
        RxView.clicks(industryName)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new NextObserver<Unit>() {
                    @Override
                    public void onNext(Unit unit) {
                        super.onNext(unit);
                        SecuID security = viewModel.stock;
                        if (!TextUtils.isEmpty(profile.getPlatCode())) {
                            StockDetailActivity.startActivity(mActivity,Stock.newStock(security.getMarket(), profile.getPlatCode()));
                        }
                    }
                });
        // Text fields are only overwritten when the response has a value, so blank fields keep
        // whatever the layout shows.
        if (!TextUtils.isEmpty(profile.getIndustryName())) {
            industryName.setText(profile.getIndustryName());
        }
        // The change value is divided by 100 and formatted with two decimals plus a percent sign.
        // For example, 1234 gives 12.34, shown as "12.34%". The text colour comes from the sign
        // rules in StockUtils applied to the raw value.
        String roc = CommonUtils.formatDecimal(2, profile.getChg()/100.0) + "%";
        int color = StockUtils.getPriceColorForApp(profile.getChg());
        profileRoc.setText(roc);
        profileRoc.setTextColor(color);
        // HK stocks show the company name and US stocks show the English name. Other markets leave
        // the field unchanged.
        if (stock.isHKStock() && !TextUtils.isEmpty(profile.getCompanyName())) {
            companyName.setText(profile.getCompanyName());
        } else if (stock.isUSStock() && !TextUtils.isEmpty(profile.getCompanyEngName())) {
            companyName.setText(profile.getCompanyEngName());
        }
        if (!TextUtils.isEmpty(profile.getLaunchDate())) {
            launchDateText.setText(DateUtil.toDateOnly(profile.getLaunchDate()));
        }
        if (!TextUtils.isEmpty(profile.getCompanyChairman())) {
            companyChairman.setText(profile.getCompanyChairman());
        }
        if (!TextUtils.isEmpty(profile.getCompanyBrief())) {
            majorBusiness.setText(profile.getCompanyBrief());
        }
        // The subscription info link is shown only when the profile is flagged as sub-new.
        publishDataView.setVisibility(profile.isSubNew() ? View.VISIBLE: View.GONE);

    }
    /**
     * Loads the summary and shareholders, with the same retry and lifecycle binding as
     * loadProfileDetail. Its error states only affect the shareholder area.
     */
    private void loadStockProfile() {
        SecuID secu = viewModel.stock;
        newsLoader.getStockProfile(secu.getId())
                .compose(bindToLifecycle())
                .retry(3L)
                .subscribe(new NetworkErrorHandler<BaseResponse<StockProfileResponse>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (NetworkUtils.isConnected(mActivity)) {
                            shareStateLayout.showError();
                        } else {
                            shareStateLayout.showNoNetwork();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<StockProfileResponse> response) {
                        super.onNext(response);
                        // A failed call shows an error, and a successful call without data shows
                        // empty. With data, the summary is bound first, then the holders are
                        // sorted, trimmed and rendered.
                        if (response.isSuccess()) {
                            if (response.getData() != null) {
                                bindProfile(response.getData().getProfile());
                                renderShareholders(sortShareholders(response.getData().getTopTenShareholders()));
                            } else {
                                shareStateLayout.showEmpty();
                            }
                        } else {
                            shareStateLayout.showError();
                        }
                    }
                });
    }

    /**
     * Called by the shareholder state layout's reload action.
     */
    private void reloadShareholders() {
        shareStateLayout.showLoading();
        loadStockProfile();
    }

    /**
     * Opens a web page with an empty title. The uppercased market is the exchange type and the
     * stock code is the code in the page path, which buildTradeUrl turns into a full address.
     */
    private void openSubscriptionInfo(View view) {
        String format = "/acct/ecm/index.html#/subscription-information?exchangeType=%s&stockCode=%s";
        String path = String.format(format, viewModel.stock.getMarket().toUpperCase(), viewModel.stock.getCode());
        CommonWebViewActivity.openTitledUrl(getContext(), "",
                ServerUrls.buildTradeUrl(path));
    }

    /**
     * Does nothing for US stocks, which also get no arrow on this title. For other stocks the id
     * is put into the URL after buildTradeUrl runs, so that call must leave the %s placeholder
     * intact.
     */
    private void openCompanyProfile(View view) {
        if (viewModel.stock.isUSStock()) {
            return;
        }
        CommonWebViewActivity.openTitledUrl(mActivity, "",
                String.format(ServerUrls.buildTradeUrl("/hqzx/news/company-brief.html#/detail/%s"), viewModel.stock.getId()));
    }

    /**
     * Same pattern as openCompanyProfile. The id is read from the ViewModel, whose stock is the
     * same object initRepurchase passed in.
     */
    private void openRepurchaseDetail(Stock stock, View view) {
        if (stock.isUSStock()) {
            return;
        }
        CommonWebViewActivity.openTitledUrl(mActivity, "",
                String.format(ServerUrls.buildTradeUrl("/hqzx/news/company-brief.html#/repurchase/%s"), viewModel.stock.getId()));
    }
    /**
     * Opens the dividend detail page for non-US stocks, built the same way as the other detail
     * pages.
     */
    private void openDividendDetail(Stock stock, View view) {
        if (stock.isUSStock()) {
            return;
        }
        CommonWebViewActivity.openTitledUrl(mActivity, "",
                String.format(ServerUrls.buildTradeUrl("/hqzx/news/company-brief.html#/dividends/%s"), viewModel.stock.getId()));
    }

    /**
     * Opens the shareholder detail page for non-US stocks, built the same way as the other detail
     * pages.
     */
    private void openShareholderDetail(Stock stock, View view) {
        if (stock.isUSStock()) {
            return;
        }
        CommonWebViewActivity.openTitledUrl(mActivity, "",
                String.format(ServerUrls.buildTradeUrl("/hqzx/news/company-brief.html#/shareholder/%s"), viewModel.stock.getId()));
    }

    /**
     * Opens the split detail page for non-US stocks, built the same way as the other detail pages.
     */
    private void openSplitDetail(Stock stock, View view) {
        if (stock.isUSStock()) {
            return;
        }
        CommonWebViewActivity.openTitledUrl(mActivity, "",
                String.format(ServerUrls.buildTradeUrl("/hqzx/news/company-brief.html#/stock-splitting/%s"), viewModel.stock.getId()));
    }

    /**
     * Fixed tab type value that this fragment reports to BaseStockTabFragment.
     */
    @Override
    public int getTabType() {
        return 400;
    }
}
