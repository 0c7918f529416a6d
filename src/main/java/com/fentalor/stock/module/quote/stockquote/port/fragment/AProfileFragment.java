/*
 * Shows the A-share company profile tab: industry and related concepts, shareholder figures and
 * the dividend list. When the view is set up it finds the StockDetailViewModel of the enclosing
 * StockDetailFragment for the current stock, binds the three sections, and then starts two
 * separate requests. The profile request fills the industry text, the concept grid and the holder
 * figures, and stores sorted main-business and area lists in fields. The dividend request fills a
 * collapsible list. Each section's StateLayout shows loading, error, no-network or empty states,
 * and its reload listener reruns only that section's request.
 */
package com.fentalor.stock.module.quote.stockquote.port.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.market.StockRankListActivity;
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity;
import com.fentalor.stock.module.quote.stockquote.StockDetailFragment;
import com.fentalor.stock.module.quote.stockquote.StockDetailViewModel;
import com.fentalor.stock.module.quote.stockquote.adapter.DividendAdapter;
import com.fentalor.stock.module.quote.stockquote.api.NewsHttpLoader;
import com.fentalor.stock.module.quote.stockquote.views.HandicapView;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.StockUtils;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.ExpandableTextView;
import com.fentalor.stock.views.state.StateLayout;
import com.jakewharton.rxbinding4.view.RxView;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.model.http.api.ashare.AshareHttpLoader;
import com.yx.basic.model.http.api.ashare.response.AshareDividendResponse;
import com.yx.basic.model.http.api.ashare.response.AshareProfileResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.util.CheckUtils;
import com.yx.basic.util.CommonUtils;
import com.yx.basic.util.DateUtil;
import com.yx.basic.util.NetworkUtils;
import com.yx.basic.utils.log.AppLog;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.constant.ConstCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * describe:a股 公司资料 (行业信息 / 主营构成 / 股东信息 / 分红送缴配)
 */
public class AProfileFragment extends BaseStockTabFragment {

    /**
     * Shared with the parent StockDetailFragment when one is found; its stock id keys both the
     * profile and the dividend requests.
     */
    private StockDetailViewModel stockDetailViewModel;
    /**
     * Issues the profile and dividend requests; created once in initBaseView before any load runs.
     */
    private AshareHttpLoader ashareLoader;
    private NewsHttpLoader newsLoader;

    /**
     * 视图-行业信息
     */
    private View industryView;
    private AppCompatTextView industryNameTv;//行业名称
    private TextView profileRocTv;//行业涨幅
    private TextView companyNameTv;//公司名称
    private TextView launchDateTv;//上市日期
    private TextView companyChairmanTv;//公司董事长
    private ExpandableTextView majorBusinessTv;//主营业务
    private ImageView conceptionMoreIv;//相关概念的更多图标
    private View conceptionView;//相关概念的模块视图
    private HandicapView conceptionLayout;//相关概念


    /**
     * State container for the profile and holder section; the profile request alone decides
     * whether it shows content, empty, error or no-network.
     */
    private StateLayout shareStateLayout;
    private TextView holdsNumberTv;//股东数
    private TextView holdingEachTv;//人均持股
    private TextView topHolderTv;//第一大股东
    private TextView pledgeNumTv;//股权质押
    private TextView stockHolderTv;//持股比例
    private TextView floatHoldsTv;//流通占比
    private TextView organHoldsTv;//机构占比

    /**
     * 视图-分红送配 股
     */
    private LinearLayout dividendLayout;//整个分红视图
    private StateLayout dividendStateLayout;
    /**
     * Switched between limit modes 1 and 2 by toggleDividendList; mode 2 is treated as the
     * expanded list.
     */
    private DividendAdapter dividendAdapter;
    private TextView dividendMoreTv;
    /**
     * 数据-相关概念 / 主营构成
     */
    private int conceptionLimit = 6;//显示的相关概念限制数（点击 更多操作 后会变成不限制）
    /**
     * Full concept list from the last profile response, kept so a toggle can redraw it under the
     * new limit.
     */
    private List<AshareProfileResponse.ConceptionBean> conceptionBeans;//相关概念的集合记录
    /**
     * Last list passed to showConceptions.
     */
    private List<AshareProfileResponse.ConceptionBean> conceptionList;

    private List<AshareProfileResponse.MainBusinessBean> mainBusinessList;//主营构成（其实就是找出各产品产生的价值是多少）
    /**
     * Set by sortAndTrimBusiness, so it is null when the response carries no area list.
     */
    private List<AshareProfileResponse.MainBusinessBean> mainAreaList;//主营地区分布

    @Override
    protected void initBaseView(View view) {
        super.initBaseView(view);
        // Walks up the parent chain until a StockDetailFragment is found; if there is none,
        // parentTag ends as null and this fragment's own scope is used, so the view model is then
        // not shared.
        Fragment parentTag = this;
        do {
            parentTag = parentTag.getParentFragment();
            if (parentTag instanceof StockDetailFragment) {
                break;
            }
        } while (parentTag != null);
        stockDetailViewModel = new ViewModelProvider(parentTag == null ? this : parentTag).get(StockDetailViewModel.class);
        ashareLoader = new AshareHttpLoader();
        newsLoader = new NewsHttpLoader();
        // Views must be bound before the loads start, because the response callbacks write
        // straight into these fields.
        bindIndustryViews(view);
        bindHolderViews(view);
        bindDividendViews(view);
        loadProfile();
        loadDividends();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_astock_profile;
    }


    /**
     * 初始化行业视图
     */
    private void bindIndustryViews(View view) {
        industryView = view.findViewById(R.id.view_industry);
        industryNameTv = view.findViewById(R.id.industry_name_tv);
        profileRocTv = view.findViewById(R.id.profile_roc);
        companyNameTv = view.findViewById(R.id.company_name_tv);
        launchDateTv = view.findViewById(R.id.launch_date_tv);
        companyChairmanTv = view.findViewById(R.id.company_chairman_tv);
        majorBusinessTv = view.findViewById(R.id.major_business_tv);
        conceptionView = view.findViewById(R.id.conception_view);
        conceptionLayout = view.findViewById(R.id.conception_layout);
        conceptionMoreIv = view.findViewById(R.id.conception_more_iv);
        // The arrow toggles the concept limit; tapping anywhere on the grid forwards to the
        // arrow's click, so both run the same toggle.
        conceptionMoreIv.setOnClickListener(this::toggleConceptionExpand);
        conceptionLayout.setOnClickListener(v -> conceptionMoreIv.performClick());
    }

    /**
     * 初始化股东视图
     */
    private void bindHolderViews(View view) {
        shareStateLayout = view.findViewById(R.id.state_share_layout);
        // Reload reruns the whole profile request, because the holder figures arrive only as part
        // of that response.
        shareStateLayout.setOnReloadListener(this::reloadProfile);
        holdsNumberTv = view.findViewById(R.id.holds_number_tv);
        holdingEachTv = view.findViewById(R.id.holding_each_tv);
        topHolderTv = view.findViewById(R.id.top_holder_tv);
        pledgeNumTv = view.findViewById(R.id.pledge_num_tv);
        stockHolderTv = view.findViewById(R.id.tv_stock_holder);
        floatHoldsTv = view.findViewById(R.id.tv_float_holds);
        organHoldsTv = view.findViewById(R.id.tv_organ_holds);

        // The pledge label opens a tips dialog; the three holder rows open web detail pages with
        // route types 1, 2 and 3.
        view.findViewById(R.id.pledge_num_label_tv).setOnClickListener(this::showPledgeTips);
        view.findViewById(R.id.view_stock_holder).setOnClickListener(this::openStockHolders);
        view.findViewById(R.id.view_stock_float_holder).setOnClickListener(this::openFloatHolders);
        view.findViewById(R.id.view_organ_holds).setOnClickListener(this::openOrganHolders);
    }

    /**
     * 初始化界面-分红视图
     */
    private void bindDividendViews(View view) {
        dividendLayout = view.findViewById(R.id.dividend_layout);
        dividendStateLayout = view.findViewById(R.id.state_dividend_layout);
        dividendStateLayout.setOnReloadListener(this::reloadDividends);
        RecyclerView dividendRecyclerView = view.findViewById(R.id.dividend_recycler_view);
        dividendRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Anonymous subclass that forwards binding to the adapter's own bindHolder, casting each
        // holder to DividendAdapter.ViewHolder.
        dividendAdapter = new DividendAdapter(mActivity) {
            @Override
            protected void onBindView(RecyclerView.ViewHolder baseHolder, int position) {
                dividendAdapter.bindHolder((DividendAdapter.ViewHolder) baseHolder, position);
            }
        };
        // Tapping any dividend row toggles the list the same way as the more button.
        dividendAdapter.setOnItemClickListener(this::onDividendItemClick);

        dividendRecyclerView.setAdapter(dividendAdapter);
        dividendMoreTv = view.findViewById(R.id.dividend_more_tv);
        dividendMoreTv.setOnClickListener(this::toggleDividendList);
    }

    /**
     * 展开/收起分红送配
     */
    private void toggleDividendList(View v) {
        // Mode 2 counts as expanded, so it falls back to mode 1 and the "show more" text; any
        // other mode expands and shows the shrink text.
        if (dividendAdapter.getLimitMode() == 2) {
            dividendAdapter.setLimitMode(1);
            dividendMoreTv.setText(R.string.show_more);
        } else {
            dividendAdapter.setLimitMode(2);
            dividendMoreTv.setText(R.string.to_shrink_hint);
        }
        // A full rebind is needed because the number of visible rows depends on the mode.
        dividendAdapter.notifyDataSetChanged();
    }

    /**
     * 展开/收起行业相关概念
     */
    private void toggleConceptionExpand(View v) {
        // Any limit of 6 or less counts as collapsed; Integer.MAX_VALUE removes the cap, so the
        // loop in showConceptions runs to the end of the list.
        if (conceptionLimit <= 6) {
            conceptionLimit = Integer.MAX_VALUE;
            conceptionMoreIv.setImageResource(R.drawable.ic_up_arrow);
        } else {
            conceptionLimit = 6;
            conceptionMoreIv.setImageResource(R.drawable.ic_down_arrow);
        }
        // Redraws from the full stored list instead of the one currently shown.
        showConceptions(conceptionBeans);
    }

    /**
     * 加载公司信息
     */
    private void loadProfile() {
        // retry(3) resubscribes up to three more times before onError runs; bindToLifecycle ties
        // the request to the fragment's lifecycle.
        ashareLoader.getStockProfile(stockDetailViewModel.stock.getId())
                .compose(bindToLifecycle())
                .retry(3)
                .subscribe(new NetworkErrorHandler<BaseResponse<AshareProfileResponse>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Separates a server or parse failure (error view) from being offline
                        // (no-network view).
                        if (NetworkUtils.isNetworkConnected(mActivity)) {
                            shareStateLayout.showError();
                        } else {
                            shareStateLayout.showNoNetwork();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<AshareProfileResponse> responseBase) {
                        super.onNext(responseBase);
                        // A successful response with null data shows the empty state; an
                        // unsuccessful one shows the error state.
                        if (responseBase.isSuccess()) {
                            if (responseBase.getData() != null) {
                                showProfile(responseBase.getData().getProfile());
                                showConceptionSection(responseBase.getData().getConception());
                                // Business and area lists go through the same sort, filter,
                                // proportion correction and aggregation.
                                mainBusinessList = sortAndTrimBusiness(responseBase.getData().getMaincompbus());
                                mainAreaList = sortAndTrimBusiness(responseBase.getData().getMaincomparea());
                                // Runs last, so its showContent or showEmpty overrides an empty
                                // state set earlier by showProfile.
                                showHolders(responseBase.getData().getHolder());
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
     * 重新加载公司信息
     */
    private void reloadProfile() {
        // Shows the loading state first, so the user sees feedback while the retried request runs.
        shareStateLayout.showLoading();
        loadProfile();
    }

    /**
     * 加载分红送配
     */
    private void loadDividends() {
        ashareLoader.getStockDividend(stockDetailViewModel.stock.getId())
                .compose(bindToLifecycle())
                .retry(3)
                .subscribe(new NetworkErrorHandler<BaseResponse<AshareDividendResponse>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (NetworkUtils.isNetworkConnected(mActivity)) {
                            dividendStateLayout.showError();
                        } else {
                            dividendStateLayout.showNoNetwork();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<AshareDividendResponse> responseBase) {
                        super.onNext(responseBase);
                        // Unlike the profile section, a failed or empty response hides the whole
                        // dividend section instead of showing an error state.
                        if (responseBase.isSuccess() && responseBase.getData() != null) {
                            showDividends(responseBase.getData().getList());
                        } else {
                            dividendLayout.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * 重新加载分红送配
     */
    private void reloadDividends() {
        dividendStateLayout.showLoading();
        loadDividends();
    }

    /**
     * 公司信息填值
     */
    private void showProfile(AshareProfileResponse.ProfileBean profile) {
        // A missing profile marks the section empty; showHolders, called after this, can still
        // replace that state.
        if (profile == null) {
            shareStateLayout.showEmpty();
            return;
        }

        // Taps on the industry row are throttled to one per 500 ms so a double tap opens one page;
        // a new subscription is made each time a profile is shown.
        RxView.clicks(industryView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new NextObserver<Unit>() {
                    @Override
                    public void onNext(Unit unit) {
                        super.onNext(unit);
                        // Acts only when an industry code is present; it then opens stock detail
                        // for the profile's plate code with market "sh".
                        if (!TextUtils.isEmpty(profile.getIndustryCode())) {
                            Stock stock = Stock.newStock("sh", profile.getPlatCode());
                            StockDetailActivity.startActivity(mActivity, stock);
                        }
                    }
                });
        // Each text field is set only when its value is non-empty, so the layout's default text
        // stays otherwise.
        if (!TextUtils.isEmpty(profile.getIndustryName())) {
            industryNameTv.setText(profile.getIndustryName());
        }
        // The raw change is divided by 100 before formatting with sign and two decimals, then a
        // percent sign is added: a raw 235 becomes 2.35. The colour is taken from the raw value.
        String rocStr = String.format("%s%%", CommonUtils.formatWithSign(2, profile.getIndustryPctchng() / 100f));
        int color = StockUtils.getPriceColorForApp(profile.getIndustryPctchng());
        profileRocTv.setText(rocStr);
        profileRocTv.setTextColor(color);
        if (!TextUtils.isEmpty(profile.getCompName())) {
            companyNameTv.setText(profile.getCompName());
        }
        if (!TextUtils.isEmpty(profile.getListedDate())) {
            // Converts the listed date from yyyyMMdd to yyyy-MM-dd, for example 20100105 to
            // 2010-01-05.
            launchDateTv.setText(DateUtil.reformatDate(profile.getListedDate(), "yyyyMMdd", "yyyy-MM-dd"));
        }
        if (!TextUtils.isEmpty(profile.getChairman())) {
            companyChairmanTv.setText(profile.getChairman());
        }
        if (!TextUtils.isEmpty(profile.getCompBrief())) {
            majorBusinessTv.setText(profile.getCompBrief());
        }
    }

    /**
     * 显示股东信息
     */
    private void showHolders(AshareProfileResponse.HolderBean holderBean) {
        if (holderBean != null) {
            // Counts go through QuoteFormatter and string resources; rates are shown with two
            // decimals and a percent sign appended.
            holdsNumberTv.setText(getString(R.string.prefix_holders, QuoteFormatter.formatNumber(holderBean.getHolderNum())));
            holdingEachTv.setText(getString(R.string.stock_unit_str, QuoteFormatter.formatNumber(holderBean.getHoldingEach())));
            // Top holder name followed by its holding rate in parentheses, for example
            // "Name(12.50%)".
            topHolderTv.setText(holderBean.getTopShareHolderName() + "(" + CommonUtils.formatDecimal(2, holderBean.getTopShareHoldingRate()) + "%)");
            pledgeNumTv.setText(CommonUtils.formatDecimal(2, holderBean.getPledgeNum()) + "%");
            stockHolderTv.setText(CommonUtils.formatDecimal(2, holderBean.getShareHoldingRate()) + "%");
            floatHoldsTv.setText(CommonUtils.formatDecimal(2, holderBean.getFloatHoldingRate()) + "%");
            organHoldsTv.setText(CommonUtils.formatDecimal(2, holderBean.getOrganHoldingRate()) + "%");
            // The only place the profile section switches to its content view.
            shareStateLayout.showContent();
        } else {
            shareStateLayout.showEmpty();
        }
    }

    /**
     * 显示股票分红送配信息
     */
    private void showDividends(List<AshareDividendResponse.DividendBean> list) {
        if (list != null && list.size() > 0) {
            // With three or fewer records the more button is hidden, since a collapsed list has
            // nothing more to show.
            if (list.size() <= 3) {
                dividendMoreTv.setVisibility(View.GONE);
            }
            // Caps the adapter at the first 10 records via subList; 25 records give 10 rows.
            dividendAdapter.setDataList(list.subList(0, Math.min(10, list.size())));
            dividendStateLayout.showContent();
        } else {
            dividendLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示相关概念
     */
    private void showConceptions(List<AshareProfileResponse.ConceptionBean> cons) {
        // Empty or null input returns without touching the grid.
        if (CheckUtils.isCollectionEmpty(cons)) {
            return;
        }
        conceptionList = cons;
        conceptionLayout.setColumnCount(2);
        // Stops at the list end or the current limit, whichever comes first: 9 concepts while
        // collapsed draw 6 items.
        for (int i = 0; i < cons.size() && i < conceptionLimit; i++) {
            AshareProfileResponse.ConceptionBean conception = cons.get(i);
            // Each item's click captures its own concept bean.
            conceptionLayout.addItem(conception.getConceptionName(), true, v -> onConceptionClicked(conception, v));
            // Uses the same divide-by-100 scaling as the industry change, then a sign, two
            // decimals and a percent sign.
            String roc = CommonUtils.formatWithSign(2, conception.getConceptionPctchng() / 100.0) + "%";

            int color = StockUtils.getPriceColorForApp(conception.getConceptionPctchng());
            conceptionLayout.setItemValue(i, roc, color);

        }
    }

    /**
     * Shows or hides the concept block for a new response, stores the full list, and draws it
     * under the current limit.
     */
    private void showConceptionSection(List<AshareProfileResponse.ConceptionBean> cons) {
        if (CheckUtils.isCollectionEmpty(cons)) {
            conceptionView.setVisibility(View.GONE);
        } else {
            conceptionView.setVisibility(View.VISIBLE);
            // The arrow appears only when there are more items than the collapsed limit of 6.
            if (cons.size() > 6) {
                conceptionMoreIv.setVisibility(View.VISIBLE);
            } else {
                conceptionMoreIv.setVisibility(View.GONE);
            }
            conceptionBeans = cons;
            showConceptions(cons);
        }
    }

    /**
     * 点击相关概念：打开板块详情页或概念成分股列表
     */
    private void onConceptionClicked(AshareProfileResponse.ConceptionBean conception, View view) {
        // A plate code opens stock detail under market "sh". Without one, a concept code opens the
        // rank list with the current market, a derived plate code and the concept name as both
        // title and industry. With neither, nothing happens.
        if (!TextUtils.isEmpty(conception.getPlatCode())) {
            Stock stock = Stock.newStock("sh", conception.getPlatCode());
            StockDetailActivity.startActivity(mActivity, stock);
        } else if (!TextUtils.isEmpty(conception.getConceptionCode())) {
            Intent intent = new Intent(mActivity, StockRankListActivity.class);
            intent.putExtra("market", stockDetailViewModel.stock.getMarket());
            intent.putExtra("platecode", ConstCode.getConceptStocksCode(conception.getConceptionCode()));
            intent.putExtra("title", conception.getConceptionName());
            intent.putExtra("industry", conception.getConceptionName());
            startActivity(intent);
        }
    }

    /**
     * 显示股权质押说明
     */
    private void showPledgeTips(View v) {
        // Confirm-only dialog with an empty title, the pledge tips text and start-aligned content;
        // its confirm action does nothing more.
        DialogHelper.showConfirmDialogBase(mActivity,
                "", ResUtils.getAppString(R.string.ashare_pledge_tips),
                ResUtils.getAppString(R.string.i_know), () -> {
                }, "", null,
                0, false, Gravity.START);
    }

    /**
     * 股东信息-股东详情
     */
    private void openStockHolders(View view) {
        // Hash route made from the stock id and type 1; ServerUrls.buildTradeUrl turns the path
        // into the page URL, opened with an empty title.
        String url = ServerUrls.buildTradeUrl(String.format("/webapp/hz-stock/shareholders.html#/%s/%d",
                stockDetailViewModel.stock.getId(), 1));
        CommonWebViewActivity.openTitledUrl(mActivity, "", url);
    }

    /**
     * 股东信息-流通股东详情
     */
    private void openFloatHolders(View view) {
        // Same route with type 2.
        String url = ServerUrls.buildTradeUrl(String.format("/webapp/hz-stock/shareholders.html#/%s/%d",
                stockDetailViewModel.stock.getId(), 2));
        CommonWebViewActivity.openTitledUrl(mActivity, "", url);
    }

    /**
     * 股东信息-机构持股详情
     */
    private void openOrganHolders(View view) {
        // Same route with type 3.
        String url = ServerUrls.buildTradeUrl(String.format("/webapp/hz-stock/shareholders.html#/%s/%d",
                stockDetailViewModel.stock.getId(), 3));
        CommonWebViewActivity.openTitledUrl(mActivity, "", url);
    }

    /**
     * 分红送配列表item 点击事件
     */
    private void onDividendItemClick(int position, Object item) {
        // Delegates to the more button, so a tap on any row expands or collapses the whole list.
        dividendMoreTv.performClick();
    }

    @Override
    public int getTabType() {
        return 401;
    }

    /**
     * 排序将需要显示的主营构成
     *
     * @param mainCompBusList 构成和地区都用一个方法解决
     */
    private List<AshareProfileResponse.MainBusinessBean> sortAndTrimBusiness(List<AshareProfileResponse.MainBusinessBean> mainCompBusList) {
        //排序
        if (mainCompBusList != null) {
            // Sorts in place by income, highest first. It returns the sign instead of casting the
            // difference, because a difference such as 0.4 cast to int would become 0 and count as
            // equal.
            Collections.sort(mainCompBusList, (o1, o2) -> {
                double v = o2.getBusinessIncome() - o1.getBusinessIncome();
                if (v > 0) {
                    return 1;
                } else if (v < 0) {
                    return -1;
                } else {
                    return 0;
                }
            });

            //排除价值为0的
            List<AshareProfileResponse.MainBusinessBean> mainCompBusTemp = new ArrayList<>();
            for (int i = 0; i < mainCompBusList.size(); i++) {
                AshareProfileResponse.MainBusinessBean bus = mainCompBusList.get(i);
                // Keeps only positive incomes, in the descending order just set.
                if (bus.getBusinessIncome() > 0) {
                    mainCompBusTemp.add(bus);
                }
            }

            //校对占股比
            if (mainCompBusTemp.size() > 0) {
                // Adds the two-decimal rounded proportions at indexes 1 up to the filtered count
                // minus one, read from the sorted input list, and gives the first kept entry 100
                // minus that sum. For example, 40.25 and 9.75 leave 50 for the first entry.
                double sum = 0;
                for (int i = 1; i < mainCompBusTemp.size(); i++) {
                    sum += CommonUtils.roundHalfUp(mainCompBusList.get(i).getProportion(), 2);
                }
                //再用100-(0-end)的值，这样可以规整第一个的数值，让它的总和为100%
                float correctVal = (float) (100 - sum);
                mainCompBusTemp.get(0).setProportion(correctVal);
            }

            //大于15个，就聚合
            AshareProfileResponse.MainBusinessBean lastOne = null;
            // With more than 15 entries, everything from index 14 onward is summed into one
            // "other" entry. The loop then removes size - 14 items from the end, so 20 entries
            // drop to 14 before the "other" entry is appended.
            if (mainCompBusTemp.size() > 15) {
                // The aggregate must be built before the removal loop, because it reads the
                // entries from index 14 onward.
                lastOne = aggregateRemainingBusiness(mainCompBusTemp, 14);
                for (int i = 0, j = mainCompBusTemp.size() - 14; i < j; i++) {
                    mainCompBusTemp.remove(mainCompBusTemp.size() - 1);
                }
                mainCompBusTemp.add(lastOne);
            }

            return mainCompBusTemp;
        }
        // Null input gives null, so the business and area fields stay null.
        return null;
    }

    /**
     * 聚合占股比较低的几只
     */
    private AshareProfileResponse.MainBusinessBean aggregateRemainingBusiness(List<AshareProfileResponse.MainBusinessBean> mainCompBusList, int i) {
        // Builds one summary entry named with the "other" string. Its proportion is the sum of the
        // rounded proportions and its income the summed income of every entry from index i to the
        // end.
        AshareProfileResponse.MainBusinessBean lastOne = new AshareProfileResponse.MainBusinessBean();
        lastOne.setMajorBusiness(getString(R.string.stock_other));
        float sum = 0;
        float biss = 0;
        for (int j = i; j < mainCompBusList.size(); j++) {
            AshareProfileResponse.MainBusinessBean sin = mainCompBusList.get(j);
            sum += CommonUtils.roundHalfUp(sin.getProportion(), 2);
            biss += sin.getBusinessIncome();
        }
        // A sum over 100 is only logged; the value is still stored unchanged.
        if (sum > 100) {
            AppLog.logInfo(TAG, "数据有问题");
        }
        lastOne.setProportion(sum);
        lastOne.setBusinessIncome(biss);
        return lastOne;
    }

}
