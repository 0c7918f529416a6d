/*
 * Shows the account's holdings for one market as a list that can be sorted by column, and keeps
 * that list current. Asset data comes from an AssetsModel shared at activity scope: loadAssets is
 * requested on first setup, when the fragment becomes visible, every 15 seconds while it stays
 * visible, on each AssetChangeEvent while visible, and on reload. Each emitted response goes
 * through refreshData, which rebuilds holdInfos, reapplies the current sort, refreshes the adapter
 * and switches between empty and content states. Sort state comes from the title container's
 * callbacks, and value masking follows the hide flag of the shared AssetsStateModel.
 */
package com.fentalor.stock.module.trade.hold;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.optional.views.LandTitleContainer;
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity;
import com.fentalor.stock.module.trade.TradeOrderActivity;
import com.fentalor.stock.module.trade.api.response.AccountAssetsResponse;
import com.fentalor.stock.module.trade.api.response.HoldInfo;
import com.fentalor.stock.module.trade.hold.adapter.HoldRecordAdapter;
import com.fentalor.stock.module.trade.hold.model.AssetsModel;
import com.fentalor.stock.module.trade.hold.model.AssetsStateModel;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.RecyclerViewHelper;
import com.fentalor.stock.bean.event.HoldRecordEvent;
import com.fentalor.stock.bean.event.AssetChangeEvent;
import com.fentalor.stock.views.state.StateLayout;
import com.yx.basic.base.BaseFragment;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.util.WindowUtils;
import com.yx.quote.domainmodel.model.Stock;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Observable;

/**
 * @desc : 持仓列表
 */
public class HoldRecordFragment extends BaseFragment implements LandTitleContainer.LandTitleListener {


    //数据来源，0 时直接使用已有的资产数据
    private int dataRes = 1;
    /**
     * Replaced from the "key_market" argument in getBundleData, where "hk" is also the fallback;
     * onCreate passes this value to AssetsModel.setMarket.
     */
    private String marketCode = "hk";
    //持仓视图的视图模型
    private AssetsModel assetsModel;
    /**
     * Obtained from the activity's ViewModelProvider in onCreate, so the hide flag it holds is
     * shared with other screens of the same activity.
     */
    private AssetsStateModel assetsStateModel;

    private StateLayout stateLayout;
    private LandTitleContainer titleContainer;
    private RecyclerView recyclerView;
    /**
     * Holds the subscription of the 15-second polling so that onVisibleChange can stop it when the
     * fragment is hidden.
     */
    private Disposable refreshDisposable;


    /**
     * The list handed to the adapter's constructor; loadHoldInfos refills it and sortAndNotify
     * reorders it in place.
     */
    private ArrayList<HoldInfo> holdInfos = new ArrayList<>();
    private HoldRecordAdapter holdRecordAdapter;

    /**
     * Packs the market under "key_market", fromType under "offset" and dataRes under "dataRes";
     * getBundleData reads these same keys back.
     */
    public static HoldRecordFragment newInstance(int fromType, int dataRes, String tradeMarket) {
        HoldRecordFragment fragment = new HoldRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_market", tradeMarket);
        bundle.putInt("offset", fromType);
        bundle.putInt("dataRes", dataRes);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hold_trade;
    }


    @Override
    protected void getBundleData() {
        super.getBundleData();
        Bundle bundle = getArguments();
        if (null != bundle) {
            marketCode = bundle.getString("key_market", "hk");
            // When arguments exist but lack "dataRes", the value becomes 0, not the field's
            // default of 1, so loadData then uses the cached assets.
            dataRes = bundle.getInt("dataRes", 0);
            offset = bundle.getInt("offset", 0);
        }

    }

    @Override
    protected void initBaseView(View view) {
        super.initBaseView(view);
        stateLayout = view.findViewById(R.id.layout_state);
        //处理当没有数据的时候
        TextView tvEmpty = stateLayout.getEmptyView().findViewById(R.id.tv_empty);
        tvEmpty.setText(R.string.hold_empty);
        ResUtils.setTopDrawable(mActivity, tvEmpty, R.drawable.ic_empty_hold, WindowUtils.dpToPx(60.0F), WindowUtils.dpToPx(60.0F));
        //设置与标题容器的联动
        titleContainer = view.findViewById(R.id.title_container);
        titleContainer.initTitles();
        titleContainer.setChangeListener(this);
        //初始化列表
        recyclerView = view.findViewById(R.id.recycler_view);
        RecyclerViewHelper.setup(recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        holdRecordAdapter = new HoldRecordAdapter(mActivity, holdInfos);
        //设置初始的隐藏状态
        holdRecordAdapter.setMasked(assetsStateModel.getHideLiveData().getValue());
        recyclerView.setAdapter(holdRecordAdapter);

        initListeners();
        // Listeners are set first so that the reload action and row clicks work once loadData has
        // filled the state.
        loadData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both models come from requireActivity(), so this fragment shares their data with the
        // other fragments of the host activity.
        assetsModel = new ViewModelProvider(requireActivity()).get(AssetsModel.class);
        assetsModel.setMarket(marketCode);
        assetsStateModel = new ViewModelProvider(requireActivity()).get(AssetsStateModel.class);
        assetsStateModel.getHideLiveData().observe(this, this::onStateFlagChanged);
        //订阅资产变化事件，页面可见时刷新数据
        SingleManager.getRxBus().toAutoLifecycleObservable(this, AssetChangeEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NextObserver<AssetChangeEvent>(){

                    @Override
                    public void onNext(AssetChangeEvent assetChangeEvent) {
                        super.onNext(assetChangeEvent);
                        //刷新数据
                        if (isVisible()){
                            // Hidden fragments skip the request; they fetch again in
                            // onVisibleChange when shown.
                            assetsModel.loadAssets();
                        }
                    }
                });
    }



    //1 持仓，2 市值，3 今日盈亏，其他不按字段比较
    private int sortField = -1;
    //0 不排序，2 升序，其他降序
    private int sortOrder = 0;


    /**
     * Maps a title column to a sort field: column 0 sorts by market value (2), column 2 by holding
     * (1), column 3 by today's profit (3). Other columns leave both sort values unchanged but
     * still refresh the list.
     */
    @Override
    public void onStateChanged(int field, int type) {
        //标题列：0 市值，2 持仓，3 今日盈亏
        if (field == 0) {
            sortField = 2;
            sortOrder = type;
        } else if (field == 2) {
            sortField = 1;
            sortOrder = type;
        } else if (field == 3) {
            sortField = 3;
            sortOrder = type;
        }
        sortAndNotify(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //监听资产的变化
        assetsModel.getAssetsLiveData().observe(getViewLifecycleOwner(),this::onAssetsChanged);

    }

    public int offset = 0;


    /**
     * 轮询方法
     */
    private void startPolling() {
        // Waits 15 seconds before the first tick and then ticks every 15 seconds; the ticks are
        // delivered on the main thread, where loadAssets is called.
        Observable.interval(15L, 15L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NextObserver<Long>(){

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Keeps the handle at subscribe time so the timer can be disposed even
                        // before its first tick.
                        refreshDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        super.onNext(aLong);
                        assetsModel.loadAssets();
                    }

                });

    }


    @Override
    protected void onVisibleChange(boolean isVisible) {
        super.onVisibleChange(isVisible);
        if (isVisible) {
            //fragment可见的时候开启轮询
            assetsModel.loadAssets();
            startPolling();
        }else{
            if (refreshDisposable != null){
                refreshDisposable.dispose();
            }
        }
    }

    /**
     * 监听资产数据变化
     */
    private void onAssetsChanged(AccountAssetsResponse assetsInfo) {
        // The argument is not read; refreshData takes the same data back from the live data's
        // current value.
        refreshData();
    }

    private void onStateFlagChanged(Boolean masked) {
        holdRecordAdapter.setMasked(masked);
    }

    @SuppressLint("CheckResult")
    public void loadData() {
        // With dataRes 0 the list is built from whatever the shared model already holds; otherwise
        // a fetch is started and its result arrives through onAssetsChanged.
        if (dataRes == 0) {
            refreshData();
        } else {
            //远程数据的时候，调用资产接口回更新数据的显示
            assetsModel.loadAssets();
        }
    }


    private void reload() {
        stateLayout.showLoading();
        assetsModel.loadAssets();
    }


    private void refreshData() {
        loadHoldInfos();
        // Passes false because loadHoldInfos has just restored the server order, so the unsorted
        // case has nothing more to reload.
        sortAndNotify(false);
        if (holdInfos.size() == 0) {
            stateLayout.showEmpty();
        } else {
            stateLayout.showContent();
        }
    }


    private void initListeners() {
        stateLayout.setOnReloadListener(this::reload);
        holdRecordAdapter.setListener(new HoldRecordAdapter.ActionListener() {
            @Override
            public void onClick(Object data, int action) {
                if (data instanceof HoldInfo) {
                    HoldInfo holdInfo = (HoldInfo) data;
                    //根据不同的action区分数据
                    Stock item = Stock.newStock(holdInfo.getStockMarket(), holdInfo.getSymbol());
                    // Action 0 opens stock detail; actions 1 and 2 open an order screen with the
                    // same operation type; any other action does nothing.
                    if (action == 0) {
                        StockDetailActivity.startActivity(mActivity, item);
                    } else {

                        if (action == 1 || action == 2) {
                            int operaType = action == 1 ? 1 : 2;
                            // Inside TradeOrderActivity the order is opened in place instead of
                            // starting another activity.
                            if (mActivity instanceof TradeOrderActivity) {
                                ((TradeOrderActivity) mActivity).openOrder(item, operaType, null);
                            } else {
                                TradeOrderActivity.Companion.startActivity(mActivity, item, operaType, null, null);
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * 处理排序和刷新操作
     * 不排序时重新加载原始顺序
     */
    private void sortAndNotify(boolean refresh) {
        // Order 0 means unsorted: when a column change triggers a refresh, the list is reloaded to
        // get back the order from the model.
        if (sortOrder == 0) {
            if (refresh) {
                loadHoldInfos();
            }
        } else {
            // Order 2 sorts ascending and any other nonzero order sorts descending by negating the
            // result; with market values 5 and 3, compare gives 1, so ascending puts 3 first and
            // descending puts 5 first. Collections.sort is stable, so equal entries keep their
            // relative order.
            Collections.sort(holdInfos, (o1,o2)->{
                int result = compareByField(o1, o2);
                if (sortOrder != 2) {
                    result = -result;
                }
                return result;
            } );
        }
        holdRecordAdapter.reloadData();
    }


    /**
     * 根据字段的比较
     *
     * @param holdInfo1 参数1
     * @param holdInfo2 参数二
     */
    private int compareByField(HoldInfo holdInfo1, HoldInfo holdInfo2) {
        // A null entry or a null value counts as 0.0. When sortField is not 1, 2 or 3, both sides
        // stay "0.0", every pair compares equal and the stable sort leaves the order unchanged.
        String num1 = "0.0";
        String num2 = "0.0";
        if (sortField == 2) {
            if (holdInfo1 != null && holdInfo1.getAbsMarketValueLocal() != null) {
                num1 = String.valueOf(holdInfo1.getAbsMarketValueLocal());
            }
            if (holdInfo2 != null && holdInfo2.getAbsMarketValueLocal() != null) {
                num2 = String.valueOf(holdInfo2.getAbsMarketValueLocal());
            }
        } else if (sortField == 1) {
            if (holdInfo1 != null && holdInfo1.getHoldingBalance() != null) {
                num1 = String.valueOf(holdInfo1.getHoldingBalance());
            }
            if (holdInfo2 != null && holdInfo2.getHoldingBalance() != null) {
                num2 = String.valueOf(holdInfo2.getHoldingBalance());
            }
        } else if (sortField == 3) {
            if (holdInfo1 != null && holdInfo1.getTodayProfitLocal() != null) {
                num1 = String.valueOf(holdInfo1.getTodayProfitLocal());
            }
            if (holdInfo2 != null && holdInfo2.getTodayProfitLocal() != null) {
                num2 = String.valueOf(holdInfo2.getTodayProfitLocal());
            }
        }
        int result = 0;
        // Values are passed through their string form and parsed as Double; if either parse fails,
        // the exception is logged and the pair is treated as equal.
        try {
            Double d1 = Double.valueOf(num1);
            Double d2 = Double.valueOf(num2);
            result = d1.compareTo(d2);
        }catch (Exception e){
            AppLog.logException(TAG,e);
        }
        return result;
    }

    /**
     * 加载数据
     */
    private void loadHoldInfos() {
        // Cleared first, so when the model holds no response or an empty holdings list, the
        // fragment shows an empty list.
        holdInfos.clear();
        AccountAssetsResponse assetsInfo = assetsModel.getAssetsLiveData().getValue();
        List<HoldInfo> tempData = null;
        if (assetsInfo != null) {
            tempData = assetsInfo.getHoldInfos();
        }
        if (tempData != null && !tempData.isEmpty()) {
            holdInfos.addAll(tempData);
        }
        //持仓发生变化的时候
        SingleManager.getRxBus().post(new HoldRecordEvent(holdRecordAdapter.getHoldCount(), marketCode));
    }
}
