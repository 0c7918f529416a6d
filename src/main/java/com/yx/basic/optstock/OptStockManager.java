/*
 * Keeps the user's stock watchlist, split into numbered groups, in a StockGroupManager, stores it
 * as JSON in a file per account, and reconciles it with the server through OptLoader. The
 * constructor builds the debounced change notifier first, then runs init on the thread pool, so
 * getters guard against optData still being null. Public edits mark the data dirty and call
 * scheduleUpload, which is delayed and cancellable; fetches and uploads share uploadSubscription
 * and the syncing flag. Quote subscribers are rebuilt from group 0 and group 4 and forward their
 * streams to registered callbacks. Fund quotes and trends are only handed through to a
 * FundQuoteCache.
 */
package com.yx.basic.optstock;

import android.util.Log;
import android.util.SparseArray;

import com.yx.basic.R;
import com.yx.basic.base.BaseApplication;
import com.yx.basic.base.callback.Destroyable;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.UserInfo;
import com.yx.basic.common.UserManager;
import com.yx.basic.common.feature.Feature;
import com.yx.basic.common.feature.FeatureChecker;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.common.rx.RetryWithDelay;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.model.optstock.api.OptGetResponse;
import com.yx.basic.model.optstock.api.OptLoader;
import com.yx.basic.model.optstock.api.OptSetRequest;
import com.yx.basic.model.optstock.api.OptSetResponse;
import com.yx.basic.model.optstock.api.response.FundQuoteResponse;
import com.yx.basic.model.optstock.api.response.FundTimeSharingResponse;
import com.yx.basic.optstock.fund.FundQuoteCache;
import com.yx.basic.optstock.fund.FundTimeSharingStats;
import com.yx.basic.manager.setting.GlobalSettingManager;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.util.CheckUtils;
import com.yx.basic.util.FileDeleter;
import com.yx.basic.util.SharedPrefsHolder;
import com.yx.basic.util.StockUtils;
import com.yx.basic.value.Pair2;
import com.yx.basic.value.StockQuoteData;
import com.yx.quote.domainmodel.base.DomainModelStream;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.model.quote.data.TimeSharingData;
import com.yx.quote.domainmodel.model.quote.data.TrendData;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Observable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the watchlist in optData, mirrors it to one JSON file per user and syncs it with the
 * server. optData.ordered marks local edits not yet uploaded: edits set it, and a successful
 * upload or fetch clears it unless an edit came in while it ran. While it is set the local copy
 * is pushed, otherwise the server copy is pulled. Mutations of optData run under this instance's
 * monitor.
 */
public class OptStockManager implements Destroyable {
    /**
     * Log tag shared by every log call in this class.
     */
    private static final String TAG = "OptStockManager";

    /**
     * Server result code on an upload reply: the upload is abandoned, syncing is cleared and the
     * server copy is fetched instead.
     */
    private static int CODE_NEED_REFRESH = 806901;
    /**
     * Server result code on a fetch reply: the local data is marked dirty with cursor 0 and pushed
     * as a fresh upload.
     */
    private static int CODE_RESET = 806907;
    /**
     * Server result code on a fetch reply: it leads to an upload only when local edits are
     * pending; otherwise it is treated as a failure.
     */
    private static int CODE_CONFLICT = 806916;

    /**
     * Quote subscriber for group 0, filtered by feature switches, whose streams go to every
     * callback in listeners. Its stored permission levels are compared with the user's levels to
     * decide when quotes must be resubscribed.
     */
    private QuoteSubscriber listQuoteHelper;
    /**
     * Quote subscriber for group 4, whose streams go to stockListener; created lazily by
     * refreshGroupQuoteHelper and reset on later calls.
     */
    private QuoteSubscriber groupQuoteHelper;
    private QuoteSubscriber pendingQuoteHelper;
    /**
     * Set synchronously while initDebouncer subscribes, so it exists before init can call
     * notifyStateChanged.
     */
    private ObservableEmitter stateEmitter;

    /**
     * The pending delayed save; each scheduleSave disposes it before replacing it, and doFinally
     * sets it back to null.
     */
    private volatile Disposable saveSubscription;
    /**
     * Shared by fetch and upload, so disposing it cancels whichever of the two is queued or
     * running.
     */
    private volatile Disposable uploadSubscription;
    /**
     * Subscription to user events; init disposes the old one before subscribing again so re-runs
     * do not stack handlers.
     */
    private volatile Disposable userInfoSubscription;

    /**
     * True while a fetch or an upload is in flight; refreshFromNet returns early and
     * scheduleUpload only records the edit while it is set.
     */
    private volatile boolean syncing;

    /**
     * Set when an edit comes in while a sync runs, so a successful upload keeps the edit pending
     * and uploads again. Each upload clears it when it starts.
     */
    private volatile boolean editedWhileSyncing;

    /**
     * Sort mode requested before optData was loaded, or -1 for none. readFromFiles applies it
     * once, marks the data dirty and resets it to -1.
     */
    private volatile int pendingSortFlag = -1;

    /**
     * Null until the first init. saveToFiles maps its fields to JSON keys: cursor to "version",
     * ordered to "change", timestamp to "xUid", filterOut to "visitor" and mode to "sortflag".
     */
    private StockGroupManager optData;

    private OptLoader loader = new OptLoader();
    private FundQuoteCache quoteCache = new FundQuoteCache();

    /**
     * Copy-on-write so notifyListeners can iterate on a quote thread while callbacks are added or
     * removed elsewhere.
     */
    private CopyOnWriteArrayList<StreamCallback> listeners = new CopyOnWriteArrayList<>();
    private volatile StreamCallback stockListener;
    private volatile StreamCallback externalListener;

    /**
     * initDebouncer must run first: it sets stateEmitter during its subscribe, and init ends by
     * calling notifyStateChanged.
     */
    public OptStockManager() {
        initDebouncer();
        // Loading runs off the calling thread; until it finishes getGroup returns null and
        // getGroups an empty list.
        SingleManager.getThreadPool().execute(this::initInBackground);
    }

    /**
     * Used as the ObservableOnSubscribe of the debounced notifier; it keeps the emitter for
     * notifyStateChanged.
     */
    private void setStateEmitter(ObservableEmitter emitter) throws Throwable {
        stateEmitter = emitter;
    }

    private void initInBackground() {
        init();
    }

    /**
     * Does nothing when pendingQuoteHelper is null; otherwise starts it with streams routed to
     * externalListener.
     */
    private void bindExternalListener(boolean asyncRefresh) {
        if (pendingQuoteHelper != null) {
            pendingQuoteHelper.start(stream -> dispatchToExternal(stream), asyncRefresh);
        }
    }

    /**
     * Builds the upload payload from the visible groups. Built-in groups are rebuilt from group
     * 0's stocks, so the server receives market sub-groups that match group 0 at upload time.
     * cursor and mode are read before the lock is taken.
     */
    private OptSetRequest buildSetRequest() {
        OptSetRequest request = new OptSetRequest(optData.cursor, optData.mode);

        synchronized (OptStockManager.this) {

            List<StockGroup> groupList = optData.getVisibleGroups();
            // The list from group 0 is reversed; index i below becomes each stock's position, so
            // position 0 is the last stock in the group's own order.
            List<Stock> allStocks = optData.getGroup(0).getStocks(); // 0->全部
            //调转顺序
            Collections.reverse(allStocks);

            SparseArray<OptSetRequest.GroupBean> prepareGroups = new SparseArray<>();
            // Prepared beans for built-in ids 0, 1, 2, 3, 6 and 8 with localized names; only those
            // that match a visible group end up in the request.
            prepareGroups.put(0, new OptSetRequest.GroupBean(0, BaseApplication.getInstance().getString(R.string.basic_all)));
            prepareGroups.put(1, new OptSetRequest.GroupBean(1, BaseApplication.getInstance().getString(R.string.basic_hk_stock)));
            prepareGroups.put(2, new OptSetRequest.GroupBean(2, BaseApplication.getInstance().getString(R.string.basic_us_stock)));
            prepareGroups.put(3, new OptSetRequest.GroupBean(3, BaseApplication.getInstance().getString(R.string.basic_hs_stock)));
            prepareGroups.put(6, new OptSetRequest.GroupBean(6, BaseApplication.getInstance().getString(R.string.basic_us_option)));
            prepareGroups.put(8, new OptSetRequest.GroupBean(8, BaseApplication.getInstance().getString(R.string.basic_fund)));
            // Every stock goes into group 0 and into at most one market bucket, except US options,
            // which go into both 2 and 6. A position keeps its index in the full list, so buckets
            // can have gaps: for [hkA, usB, hkC] group 1 gets positions 0 and 2.
            for (int i = 0; i < allStocks.size(); i++) {
                Stock stock = allStocks.get(i);
                prepareGroups.get(0).list.add(
                        new OptSetRequest.GroupBean.StockBean(stock.getMarket(), stock.getCode(), i
                                , stock.getType1(), stock.getType2(), stock.getType3())
                );
                // The fund check runs first, so an OTC fund lands in group 8 even if it would also
                // match a market test below. A stock matching no test appears only in group 0.
                if (stock.isOtcFundStock()) {
                    prepareGroups.get(8).list.add(
                            new OptSetRequest.GroupBean.StockBean(stock.getMarket(), stock.getCode(), i
                                    , stock.getType1(), stock.getType2(), stock.getType3())
                    );
                } else if (stock.isHKStock()) {
                    prepareGroups.get(1).list.add(
                            new OptSetRequest.GroupBean.StockBean(stock.getMarket(), stock.getCode(), i
                                    , stock.getType1(), stock.getType2(), stock.getType3())
                    );
                } else if (stock.isUSStock()) {
                    prepareGroups.get(2).list.add(
                            new OptSetRequest.GroupBean.StockBean(stock.getMarket(), stock.getCode(), i
                                    , stock.getType1(), stock.getType2(), stock.getType3())
                    );
                } else if (stock.isUSStockOpt()) {
                    // 美股期权既要添加到美股分组，也要添加到美股期权分组
                    prepareGroups.get(2).list.add(
                            new OptSetRequest.GroupBean.StockBean(stock.getMarket(), stock.getCode(), i
                                    , stock.getType1(), stock.getType2(), stock.getType3())
                    );
                    prepareGroups.get(6).list.add(
                            new OptSetRequest.GroupBean.StockBean(stock.getMarket(), stock.getCode(), i
                                    , stock.getType1(), stock.getType2(), stock.getType3())
                    );
                } else if (stock.isHSStock()) {
                    prepareGroups.get(3).list.add(
                            new OptSetRequest.GroupBean.StockBean(stock.getMarket(), stock.getCode(), i
                                    , stock.getType1(), stock.getType2(), stock.getType3())
                    );
                }
            }

            // Request groups follow the order of the visible groups.
            for (StockGroup group : groupList) {
                //分组4、5、9只上传分组信息，不带股票
                OptSetRequest.GroupBean bean;
                // Groups 4, 5 and 9 are sent with name only; their stocks are never uploaded.
                if (group.getType() == 5
                        || group.getType() == 4
                        || group.getType() == 9) {
                    bean = new OptSetRequest.GroupBean(group.getType(), group.getName());
                } else {
                    // Ids below 11 are treated as built-in and take the prepared bean; ids of 11
                    // and up are user groups carrying their own reversed stock list without type
                    // fields.
                    if (group.getType() < 11) {
                        bean = prepareGroups.get(group.getType());
                    } else {
                        bean = new OptSetRequest.GroupBean(group.getType(), group.getName());
                        List<Stock> stocksList = group.getStocks();

                        //调转顺序
                        Collections.reverse(stocksList);
                        for (int i = 0; i < stocksList.size(); i++) {
                            bean.list.add(new OptSetRequest.GroupBean.StockBean(stocksList.get(i).getMarket(), stocksList.get(i).getCode(), i));
                        }
                    }
                }

                // SparseArray.get returns null for a key that was never put, such as 7 or 10, so
                // such a visible group is left out of the request.
                if (bean != null) {
                    request.group.add(bean);
                }
            }
        }
        return request;

    }

    /**
     * Runs on the thread pool at construction, again when a different user who is not logging in
     * for the first time appears, and when the broker's feature switches arrive. The order
     * matters. First the pending upload is cancelled and syncing is cleared. Then the current data
     * is flushed to its own file, which is a no-op on the first run while optData is null. Only
     * then is the file for the current user read.
     */
    public synchronized void init() {
        // Runs under the instance lock, so public edits wait until the new data is in place.
        AppLog.logVerbose(TAG, "init");
        disposeQuietly(uploadSubscription);
        syncing = false;
        saveToFiles(true);
        optData = readFromFiles(true);
        AppLog.logVerbose(TAG, "init xuid:" + optData.timestamp);
        final UserInfo userInfo = SingleManager.getUserInfo();
        //游客 登录
        if (optData.filterOut && optData.timestamp == 0 && !userInfo.isLogin() && userInfo.getXUid() != 0) {
            optData.timestamp = userInfo.getXUid();
            scheduleSave();
        }
        disposeQuietly(userInfoSubscription);
        // User events are handled on the io scheduler, outside the instance lock; only the calls
        // made from the handler take it.
        SingleManager
                .getRxBus()
                .toObservable(UserManager.UserEvent.class)
                .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe(new NextObserver<UserManager.UserEvent>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        userInfoSubscription = d;
                    }

                    @Override
                    public void onNext(UserManager.UserEvent userEvent) {
                        // Events arriving before the first load has finished are dropped.
                        if (optData == null) {
                            return;
                        }
                        AppLog.logVerbose(TAG, "UserInfo Update!");
                        final UserInfo userInfo = userEvent.getUser();
                        // A different account appeared. On its first login the data on hand is
                        // kept, re-owned by the new xUid, marked dirty with cursor 0 and uploaded,
                        // which moves a visitor's list to the account. Otherwise init runs again
                        // and loads that account's own file.
                        if (optData.timestamp != userInfo.getXUid()) {
                            if (userInfo.isFirstLogin()) {
                                optData.ordered = true;
                                optData.cursor = 0;
                                optData.timestamp = userInfo.getXUid();
                                optData.filterOut = false;
                                scheduleUpload();
                                refreshGroupQuoteHelper();
                                refreshListQuoteHelper(false);
                                notifyStateChanged();
                            } else {
                                init();
                            }
                        } else if (userInfo.getHKQuotePermission() != listQuoteHelper.getHkLevel()
                                || userInfo.getUSQuotePermission() != listQuoteHelper.getUsLevel()
                                || userInfo.getHSQuotePermission() != listQuoteHelper.getHsLevel()
                                || userInfo.getUSOQuotePermission() != listQuoteHelper.getOptLevel()) {
                            refreshGroupQuoteHelper();
                            refreshListQuoteHelper(false);
                        }
                    }
                });

        // Dirty data is pushed; clean data is replaced by the server copy.
        if (optData.ordered) {
            scheduleUpload();
        } else {
            refreshFromNet();
        }
        // Replaces any list subscriber made by an earlier run with one for the newly loaded group
        // 0.
        createListQuoteHelper();
        addDefaultStocks();
        notifyStateChanged();
    }

    /**
     * Pulls the server copy. It does nothing while another sync runs or while there is no xUid.
     * syncing is cleared by completion, by errors or inside the response handlers.
     */
    public synchronized void refreshFromNet() {
        if (syncing) {
            return;
        }
        final UserInfo userInfo = SingleManager.getUserInfo();
        if (userInfo.getXUid() == 0) {
            return;
        }
        syncing = true;
        // Snapshot of the dirty flag; onFetched compares it with the flag at arrival to detect
        // edits made while the fetch was in flight.
        final boolean orderedBefore = optData.ordered;
        AppLog.logVerbose(TAG, "refreshStocksFromNet");
        // Cancels a queued upload that has not started yet, since both share one subscription
        // field.
        disposeQuietly(uploadSubscription);
        // The request sends the local cursor. Failed attempts are retried by RetryWithDelay(3,
        // 300) before onFetchError sees the error.
        uploadSubscription = loader.getStocksFromNet(getVersion())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 300))
                .map(this::parseGetResponse)
                .filter(response -> {
                    // A reply with no groups is dropped; completion then only clears syncing and
                    // the local data stays as it is.
                    if (response != null) {
                        final List<OptGetResponse.GroupBean> beans = response.group;
                        if (beans != null && beans.size() > 0) {
                            return true;
                        }
                    }
                    return false;
                })
                .subscribe(
                        response -> onFetched(response, orderedBefore),
                        this::onFetchError,
                        () -> syncing = false
                );
    }

    /**
     * Unwraps a fetch reply. For the conflict and reset codes it clears syncing first, because
     * scheduleUpload returns early while syncing is set, and then starts an upload. Any other
     * failure is thrown to the error handler.
     */
    private OptGetResponse parseGetResponse(BaseResponse response) throws Throwable {
        if (!response.isSuccess()) {
            syncing = false;
            if (response.getCode() == CODE_CONFLICT && optData.ordered) {
                scheduleUpload();
                return null;
            }
            if (response.getCode() == CODE_RESET) {
                optData.ordered = true;
                optData.cursor = 0;
                scheduleUpload();
                return null;
            }
            throw new RuntimeException("自选股刷新失败，" + response.getMsg());
        }
        return (OptGetResponse) response.getData();
    }

    /**
     * Replaces the local groups with the server copy, keeping the server's group order. Groups 4
     * and 5 keep their local stocks because they are never uploaded with stocks. An edit made
     * while the fetch ran (orderedBefore false, ordered now set) keeps the local groups instead;
     * they are uploaded on the server version.
     */
    private void onFetched(OptGetResponse response, boolean orderedBefore) throws Throwable {
        synchronized (OptStockManager.this) {
            if (optData.ordered && !orderedBefore) {
                // The server version becomes the base of the pending upload, and the local groups
                // are kept.
                optData.cursor = response.version;
                syncing = false;
                scheduleUpload();
                return;
            }
            List<StockGroup> groups = new ArrayList<>();
            for (int i = 0; i < response.group.size(); i++) {
                OptGetResponse.GroupBean groupBean = response.group.get(i);
                StockGroup group = new StockGroup(groupBean.gid, groupBean.gname);
                // Positions follow the server's order, e.g. the third group in the reply gets
                // position 2.
                group.setPosition(i);
                //分组4、5从本地取
                if (groupBean.gid == 4
                        || groupBean.gid == 5) {
                    // Copied from the current data before rebuildGroups replaces it.
                    group.addAllStocks(optData.getGroup(group.getType()).getStockMap());
                } else {
                    if (CheckUtils.isCollectionNotEmpty(groupBean.list)) {
                        // Walks the list from the end, undoing the reversal done in
                        // buildSetRequest, so an uploaded list that comes back keeps its order.
                        for (int stockNum = groupBean.list.size() - 1; stockNum >= 0; stockNum--) {
                            OptGetResponse.GroupBean.StockBean stockBean = groupBean.list.get(stockNum);
                            group.putStock(stockBean.getId(), StockUtils.fromStockBean(stockBean));
                        }
                    }
                }
                groups.add(group);
            }
            // The server copy is now the local state, so nothing is pending.
            optData.ordered = false;
            optData.cursor = response.version;
            optData.mode = response.sortflag;
            optData.rebuildGroups(groups);
        }
        // Runs after the lock is released; saveToFiles takes the same lock itself.
        saveToFiles(true);
        refreshListQuoteHelper(false);
        notifyStateChanged();
        syncing = false;
    }

    /**
     * Reached once the retries are used up; only syncing is cleared, so the next refresh or upload
     * can start.
     */
    private void onFetchError(Throwable t) throws Throwable {
        AppLog.logError(TAG, "自选股刷新失败，" + t.getMessage());
        syncing = false;
    }

    /**
     * Builds the group 0 subscriber from the feature-filtered stocks and snapshots the current
     * quote permissions and frequencies.
     */
    private synchronized void createListQuoteHelper() {
        listQuoteHelper = new QuoteSubscriber(
                getStocks(0)
                , SingleManager.getUserInfo().getHKQuotePermission()
                , SingleManager.getUserInfo().getUSQuotePermission()
                , SingleManager.getUserInfo().getHSQuotePermission()
                , SingleManager.getUserInfo().getUSOQuotePermission()
                , SingleManager.getUserInfo().getUSIndexQuotePermission()
                , GlobalSettingManager.getInstance().getDelayQuoteRealtimeFreq()
                , GlobalSettingManager.getInstance().getQuotesResendFreq()
        );
    }


    /**
     * Keeps one group 4 subscriber: created on the first call, reset with new stocks and
     * permissions later, and restarted at once when a stock listener is bound.
     */
    private synchronized void refreshGroupQuoteHelper() {
        if (groupQuoteHelper == null) {
            groupQuoteHelper = new QuoteSubscriber(
                    getStocks(4)
                    , SingleManager.getUserInfo().getHKQuotePermission()
                    , SingleManager.getUserInfo().getUSQuotePermission()
                    , SingleManager.getUserInfo().getHSQuotePermission()
                    , SingleManager.getUserInfo().getUSOQuotePermission()
                    , SingleManager.getUserInfo().getUSIndexQuotePermission()
                    , GlobalSettingManager.getInstance().getDelayQuoteRealtimeFreq()
                    , GlobalSettingManager.getInstance().getQuotesResendFreq()
            );
        } else {
            groupQuoteHelper.reset(
                    getStocks(4)
                    , SingleManager.getUserInfo().getHKQuotePermission()
                    , SingleManager.getUserInfo().getUSQuotePermission()
                    , SingleManager.getUserInfo().getHSQuotePermission()
                    , SingleManager.getUserInfo().getUSOQuotePermission()
                    , SingleManager.getUserInfo().getUSIndexQuotePermission()
            );
        }
        if (stockListener != null) {
            bindGroupListenerNow();
        }
    }

    /**
     * Writes the whole state as one JSON file. The file is named 0 for visitors and by xUid
     * otherwise. tryFallback allows one retry; false comes back when there is no data or both
     * attempts failed.
     */
    private synchronized boolean saveToFiles(boolean tryFallback) {
        if (optData == null) {
            return false;
        }

        AppLog.logVerbose(TAG, "saveToFiles:" + tryFallback);
        try {
            // Keyed by id, so a stock held in several groups is written to stocksCache once.
            Map<String, Stock> stockMap = new HashMap<>(256); // 用来保存到本地使用
            //global info
            JSONObject object = new JSONObject();
            object.put("version", optData.cursor);
            object.put("change", optData.ordered);
            object.put("xUid", optData.timestamp);
            object.put("visitor", optData.filterOut);
            object.put("sortflag", optData.mode);

            //groups
            JSONArray groups = new JSONArray();
            // Groups are written in sorted order, and readFromFiles gives each one its index as
            // position, so the order survives a reload.
            List<StockGroup> groupList = optData.getSortedGroups();
            for (StockGroup group : groupList) {
                JSONObject g = new JSONObject();
                g.put("gid", group.getType());
                g.put("gname", group.getName());
                //stocks
                LinkedHashMap<String, StockQuoteData> stocks = group.getStockMap();
                JSONArray stockList = new JSONArray();
                // Groups 4 and 5 are written with an empty stock array; their stocks are not saved
                // in this file.
                if (group.getType() != 4 && group.getType() != 5) {
                    for (Map.Entry<String, StockQuoteData> stockEntry : stocks.entrySet()) {
                        JSONObject s = new JSONObject();
                        String stockId = stockEntry.getKey();
                        s.put("id", stockId);

                        // Each cached stock is rebuilt from its id and type fields; name and
                        // pinyin are written as empty strings when they are null.
                        Stock stock = Stock.newStock(stockId);
                        stock.setType1(stockEntry.getValue().getType1());
                        stock.setType2(stockEntry.getValue().getType2());
                        stock.setType3(stockEntry.getValue().getType3());
                        stockMap.put(stock.getId(), stock);
                        stockList.put(s);
                    }
                }
                g.put("stocks", stockList);
                groups.put(g);
            }
            object.put("groups", groups);

            if (stockMap.size() > 0) {
                JSONArray stocksCache = new JSONArray();
                for (Map.Entry<String, Stock> stockEntry : stockMap.entrySet()) {
                    Stock stock = stockEntry.getValue();
                    JSONObject s = new JSONObject();
                    s.put("market", stock.getMarket());
                    s.put("code", stock.getCode());
                    s.put("name", stock.getName() == null ? "" : stock.getName());
                    s.put("pinyin", stock.getPinyin() == null ? "" : stock.getPinyin());
                    s.put("type1", stock.getType1());
                    s.put("type2", stock.getType2());
                    s.put("type3", stock.getType3());
                    stocksCache.put(s);
                }
                object.put("stocksCache", stocksCache);
            }

            String string = object.toString();
            // The file path follows the data's own owner, not the current user, so init can flush
            // the old account's data to its own file before loading the new one.
            FileDeleter.writeFile(string, getFilePath(optData.filterOut ? 0 : optData.timestamp));
            AppLog.logVerbose(TAG, "saveToFiles finished");
            return true;
        } catch (Throwable t) {
            AppLog.logError(TAG, t.getMessage());
            if (tryFallback) {
                return saveToFiles(false);
            }
        }
        return false;
    }

    /**
     * Loads the current user's file into a new StockGroupManager. A failure is retried once, and
     * then the catch block fills in defaults for the current user.
     */
    private synchronized StockGroupManager readFromFiles(boolean tryFallback) {
        AppLog.logVerbose(TAG, "readFormFiles:" + tryFallback);
        final UserInfo userInfo = SingleManager.getUserInfo();
        final long xuid = userInfo.getXUid();
        StockGroupManager result = new StockGroupManager();
        List<StockGroup> groups = new ArrayList<StockGroup>();
        try {
            // A visitor reads 0.opt; a logged-in user reads the file named after their xUid.
            String filePath = getFilePath(userInfo.isVisitor() ? 0 : xuid);
            String temp = FileDeleter.readFile(filePath);
            AppLog.logError(TAG, "local optStock "+temp);
            JSONObject object = new JSONObject(temp);

            result.timestamp = object.getLong("xUid");
            result.filterOut = object.getBoolean("visitor");
            // A non-visitor file owned by another xUid is deleted and treated as a read failure.
            // The retry reads the same path again, and once that fails the defaults below are
            // used.
            if (!result.filterOut && xuid != result.timestamp) {
                FileDeleter.deleteFile(filePath);
                AppLog.logError(TAG, "readFormFiles, xUid is error");
                throw new IllegalArgumentException("xUid is error");
            }
            result.cursor = object.getInt("version");
            // A sort mode set before loading overrides the file's mode and flag and marks the data
            // dirty so it is uploaded.
            if (pendingSortFlag == -1) {
                result.ordered = object.getBoolean("change");
                result.mode = object.optInt("sortflag", 0);
            } else {
                // 在还未初始化好之前, 就设置了排序
                result.ordered = true;
                result.mode = pendingSortFlag;
                pendingSortFlag = -1;
            }

            //stocksCache
            if (object.has("stocksCache")) {
                JSONArray stocksCache = object.getJSONArray("stocksCache");
                for (int i = 0; i < stocksCache.length(); i++) {
                    JSONObject s = stocksCache.getJSONObject(i);
                    Stock stock = Stock.newStock(s.getString("market"),s.getString("code"));
                    stock.setName(s.getString("name"));
                    stock.setPinyin(s.getString("pinyin"));
                    stock.setType1(s.getInt("type1"));
                    stock.setType2(s.getInt("type2"));
                    stock.setType3(s.getInt("type3"));
                }
            }
            //group
            JSONArray array = object.getJSONArray("groups");
            for (int i = 0; i < array.length(); i++) {
                JSONObject g = array.getJSONObject(i);
                StockGroup group = new StockGroup(g.getInt("gid"), g.getString("gname"));
                group.setPosition(i);

                LinkedHashMap<String, StockQuoteData> groupStockMap = group.getStockMap();
                JSONArray stocks = g.getJSONArray("stocks");

                // 没有sortflag的文件不读取分组0
                if (object.has("sortflag") || group.getType() != 0) {
                    for (int j = 0; j < stocks.length(); j++) {
                        JSONObject stock = stocks.getJSONObject(j);
                        String stockId = stock.getString("id");
                        // Each id is turned into a Stock and stored with the quote-type data
                        // StockUtils derives for it.
                        groupStockMap.put(stockId, StockUtils.getStockType(Stock.newStock(stockId)));
                    }
                    groups.add(group);
                }
            }
            AppLog.logVerbose(TAG, "readFormFiles finished");
        } catch (Throwable t) {
            AppLog.logError(TAG, t.getMessage());
            if (tryFallback) {
                return readFromFiles(false);
            }
            // Defaults: cursor 0 and the current user as owner, and visitor when not logged in.
            // Groups parsed before the failure stay in the list, so a file that breaks in its
            // third group still keeps the first two.
            result.cursor = 0;
            if (pendingSortFlag != -1) {
                result.ordered = true;
                result.mode = pendingSortFlag;
                pendingSortFlag = -1;
            }
            result.timestamp = userInfo.getXUid();
            result.filterOut = !userInfo.isLogin();
        }
        result.rebuildGroups(groups);
        return result;
    }

    /**
     * Example: with timestamp 123 the result is filesDir, a separator and "123.opt"; the separator
     * is added only when filesDir lacks a trailing one.
     */
    private String getFilePath(long timestamp) {
        String divis = File.separator;
        String parent = GlobalConfig.filesDir;
        if (!parent.endsWith(divis)) {
            parent += divis;
        }
        return parent + timestamp + ".opt";
    }

    /**
     * Accepts null and already disposed handles; returns true only when it actually disposed
     * something.
     */
    private boolean disposeQuietly(Disposable d) {
        if (d != null && !d.isDisposed()) {
            d.dispose();
            return true;
        }
        return false;
    }

    /**
     * Debounced save: each call cancels the pending one and waits one second on the io scheduler,
     * so three calls within a second give a single write.
     */
    private void scheduleSave() {
        synchronized (this) {
            disposeQuietly(saveSubscription);
            saveSubscription = Observable
                    .create(this::saveToFilesAsync)
                    .delaySubscription(1, TimeUnit.SECONDS)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .doFinally(this::clearSaveSubscription)
                    .subscribe(
                            b -> {
                                if (b) {
                                    AppLog.logVerbose(TAG, "save optstock successed!");
                                } else {
                                    AppLog.logVerbose(TAG, "save optstock failed!");
                                }
                            },
                            e -> AppLog.logVerbose(TAG, "save optstock failed, " + e.toString())
                    );
        }
    }

    /**
     * Runs only when local edits are pending and no sync is running, so callers must set ordered
     * before calling; a call during a sync only marks editedWhileSyncing. A new call cancels the
     * previous upload that has not run yet. The request is built when the upload runs, so it
     * carries the newest data. It is retried with RetryWithDelay(3, 500).
     */
    private void scheduleUpload() {
        // Locked so the check of syncing and ordered and the replacement of uploadSubscription
        // happen as one step with respect to other locked edits.
        synchronized (this) {
            if (syncing || !optData.ordered) {
                // During a sync the edit is only recorded; onUploadResponse then schedules another
                // upload.
                editedWhileSyncing |= syncing;
                return;
            }
            AppLog.logVerbose(TAG, "uploadStocksToNet");
            disposeQuietly(uploadSubscription);
            optData.ordered = true;
            // The two-second delay is the window in which a later call can cancel this upload. On
            // failure retryWhen subscribes again, so the delay and uploadStocksToNet run again and
            // the request is rebuilt.
            uploadSubscription = Observable.create(this::uploadStocksToNet)
                    .delaySubscription(2, TimeUnit.SECONDS)
                    .flatMap(this::uploadStocks)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 500))
                    .subscribe(
                            this::onUploadResponse,
                            this::onUploadError
                    );
        }
    }

    private ObservableSource<BaseResponse<OptSetResponse>> uploadStocks(OptSetRequest request) throws Throwable {
        return loader.setStocksToNet(request);
    }

    /**
     * Handles the server's reply to an upload. syncing is cleared in every branch so the next sync
     * is not blocked.
     */
    private void onUploadResponse(BaseResponse response) throws Throwable {
        // syncing is cleared first, because refreshFromNet returns early while it is set.
        if (response.getCode() == CODE_NEED_REFRESH) {
            syncing = false;
            refreshFromNet();
        } else {
            if (response.isSuccess()) {
                OptSetResponse optSetResponse = (OptSetResponse) response.getData();
                // Adopts the new server version; the data stays dirty only if an edit arrived
                // during the upload.
                optData.cursor = optSetResponse.version;
                optData.ordered = editedWhileSyncing;
            } else {
                // A failed reply shows the message, and ordered stays set, so the data is still
                // pending.
                SingleManager.getTipTools().showProgress(response.getMsg());
            }
            saveToFiles(true);
            syncing = false;
            if (editedWhileSyncing) {
                scheduleUpload();
            }
        }
    }

    /**
     * First step of an upload, run after the delay. A missing xUid fails the chain, so it is
     * retried and then reaches onUploadError.
     */
    private void uploadStocksToNet(ObservableEmitter<OptSetRequest> emitter) throws Throwable {
        long xuid = SingleManager.getUserInfo().getXUid();
        if (xuid == 0) {
            AppLog.logVerbose(TAG, "uploadStocksToNet xuid == 0");
            emitter.onError(new RuntimeException("xuid is invalid!"));
        } else {
            AppLog.logDebug(TAG, "saveToFiles before uploadStock");
            // Set before the request is built, so edits from here on mark editedWhileSyncing and
            // are uploaded in a follow-up run.
            syncing = true;
            editedWhileSyncing = false;
            // Saves first, so the dirty flag is on disk if the app stops during the upload.
            saveToFiles(true);
            final OptSetRequest request = buildSetRequest();
            emitter.onNext(request);
        }
    }

    /**
     * ordered is left set, so a later init finds dirty data and tries the upload again.
     */
    private void onUploadError(Throwable throwable) throws Throwable {
        saveToFiles(true);
        syncing = false;
        AppLog.logError("setStocksToNet failed! ", throwable.getLocalizedMessage());
    }

    private void bindGroupListener(boolean asyncRefresh) {
        if (groupQuoteHelper != null) {
            groupQuoteHelper.start(stream -> dispatchToStockListener(stream), asyncRefresh);
        }
    }


    /**
     * Feeds the debounced notifier; it needs stateEmitter, which the constructor sets before init
     * runs.
     */
    private void notifyStateChanged() {
        stateEmitter.onNext(this);
    }


    private void saveToFilesAsync(ObservableEmitter<Boolean> emitter) throws Throwable {
        emitter.onNext(saveToFiles(true));
    }

    private void dispatchToStockListener(DomainModelStream stream) {
        if (stockListener != null) {
            stockListener.onStream(stream);
        }
    }

    private void dispatchToExternal(DomainModelStream stream) {
        if (externalListener != null) {
            externalListener.onStream(stream);
        }
    }

    /**
     * Called on the list subscriber's thread; each registered callback receives every stream.
     */
    private void notifyListeners(DomainModelStream stream) {
        for (StreamCallback listener : listeners) {
            listener.onStream(stream);
        }
    }

    private void clearSaveSubscription() throws Throwable {
        saveSubscription = null;
    }

    /**
     * Change notifications are debounced by 500 ms, so five state changes within that window post
     * a single OptStockChangeEvent on the RxBus.
     */
    private void initDebouncer() {
        Observable.create(this::setStateEmitter)
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribe(
                        ignore -> SingleManager.getRxBus().post(new OptStockChangeEvent()),
                        e -> AppLog.logException(TAG, e)
                );
    }

    //************************************public method*******************************************

    public void setGroups(List<StockGroup> groups) {
        // Applies the given group order, then marks the data dirty, schedules an upload and
        // announces the change.
        synchronized (this) {
            optData.setGroupOrder(groups);
            optData.ordered = true;
            scheduleUpload();
            notifyStateChanged();
        }
    }

    public StockGroup renameGroup(int gid, String name) {
        synchronized (this) {
            // Built-in group ids cannot be renamed; null reports that nothing changed.
            if (StockGroup.isBuiltinType(gid)) {
                return (null);
            }

            StockGroup group = optData.getGroup(gid);
            if (group != null) {
                group.setName(name);
                optData.ordered = true;
                scheduleUpload();
                notifyStateChanged();
            }
            return (group);
        }
    }

    public StockGroup removeGroup(int groupId) {
        synchronized (this) {
            // Built-in groups cannot be removed; null is returned for them and for ids with no
            // group.
            if (StockGroup.isBuiltinType(groupId)) {
                return (null);
            }
            StockGroup group = optData.removeGroup(groupId);
            if (group != null) {
                optData.ordered = true;
                notifyStateChanged();
                scheduleUpload();
            }
            return (group);
        }
    }

    public StockGroup addGroup(String name) {
        synchronized (this) {
            StockGroup group = optData.addGroup(name);
            // A null result from optData.addGroup leaves the data unchanged and not dirty.
            if (group != null) {
                optData.ordered = true;
                scheduleUpload();
                notifyStateChanged();
            }
            return (group);
        }
    }

    public boolean containsStock(Stock stock) {
        synchronized (this) {
            return containsStockId(stock.getId());
        }
    }

    /**
     * 分组0中是否包含了此股票
     *
     * @param stockId 股票id
     */
    public boolean containsStockId(String stockId) {
        synchronized (this) {
            return containsStockInGroup(0, stockId);
        }
    }

    public boolean containsStockInGroup(int groupId, String stockId) {
        synchronized (this) {
            if (optData == null) {
                return (false);
            }
            StockGroup group = optData.getGroup(groupId);
            return group != null && group.containsStock(stockId);
        }
    }

    public boolean isGroupFull() {
        // Counts the feature-filtered group 0, so stocks hidden by feature switches do not count
        // towards the limit.
        return getStocks(0).size() >= GlobalSettingManager.getInstance().getOptStocksMaxNum();
    }

    public int getVersion() {
        synchronized (this) {
            return optData.cursor;
        }
    }

    public int getRemainingGroupCount() {
        synchronized (this) {
            // Returns whatever optData.findFreeGroupId gives, under the instance lock.
            return optData.findFreeGroupId();
        }
    }

    public void addDefaultStocks() {
        // Runs only while the "init_launch" pref is unset or true and the user is not logged in.
        // After the three default stocks are added the pref is set to false, so later launches
        // skip this.
        if (SharedPrefsHolder.getPrefs().getBoolean("init_launch", true) && !SingleManager.getUserInfo().isLogin()) {
            addStock(0, Stock.newStock("us", "QQQ", BaseApplication.getInstance().getString(R.string.basic_usNDX)));
            addStock(0, Stock.newStock("hk", "HSI", BaseApplication.getInstance().getString(R.string.basic_hkHSI)));
            addStock(0, Stock.newStock("hk", "HSTECH", BaseApplication.getInstance().getString(R.string.basic_HSTECH)));
            SharedPrefsHolder.getPrefs().putBoolean("init_launch", false);
        }
    }

    /**
     * Adds one stock and marks the data dirty when it is new. Groups 4 and 5 are refused.
     */
    public void addStock(int groupId, Stock stock) {
        synchronized (this) {
            //分组4、5不添加股票
            if (groupId == 4 || groupId == 5) {
                return;
            }

            // Ids below 11 resolve to group 0, because the market groups are derived from it by
            // fillSubGroups. For example, addStock(1, hkStock) puts the stock into group 0 and
            // fillSubGroups spreads it.
            StockGroup group = getGroup(groupId < 11 ? 0 : groupId);
            if (group == null || group.containsStock(stock.getId())) {
                return;
            }

            optData.ordered = true;
            group.putStock(stock.getId(), StockUtils.getStockType(stock));
            // A user group also adds the stock to group 0 if missing, so group 0 holds every stock
            // of every group.
            boolean appendMy = !group.isBuiltin();
            if (appendMy) {
                if (!containsStock(stock)) {
                    getGroup(0).putStock(stock.getId(), StockUtils.getStockType(stock));
                    optData.fillSubGroups();
                }
            } else {
                optData.fillSubGroups();
            }
            scheduleUpload();
            refreshListQuoteHelper(true);
        }
    }

    /**
     * Batch form of addStock: fillSubGroups runs once at the end and only when group 0 gained a
     * stock. Duplicates are skipped, and an empty list returns at once.
     */
    public synchronized void addStocks(int groupId, List<Stock> stocks) {
        //分组4、5不添加股票
        if (groupId == 4 || groupId == 5) {
            return;
        }

        if (stocks.isEmpty()) {
            return;
        }

        StockGroup group = getGroup(groupId < 11 ? 0 : groupId);
        if (group == null) {
            return;
        }
        boolean groupsChanged = false;
        for (Stock stock : stocks) {
            if (!group.containsStock(stock.getId())) {
                optData.ordered = true;
                group.putStock(stock.getId(), StockUtils.getStockType(stock));
                boolean appendMy = !group.isBuiltin();
                if (appendMy) {
                    if (!containsStock(stock)) {
                        getGroup(0).putStock(stock.getId(), StockUtils.getStockType(stock));
                        groupsChanged = true;
                    }
                } else {
                    groupsChanged = true;
                }
            }
        }

        if (groupsChanged) {
            optData.fillSubGroups();
        }
        // Called even when nothing was added; scheduleUpload returns without work unless data is
        // pending and no sync runs.
        scheduleUpload();
        refreshListQuoteHelper(true);
    }

    /**
     * Replaces the stocks of an existing group through optData.updateGroupStocks and marks the
     * data dirty; groups 4 and 5 are refused.
     */
    public synchronized void updateGroupStocks(int groupId, List<Stock> stocks) {
        //分组4、5不修改股票
        if (groupId == 4 || groupId == 5) {
            return;
        }
        if (getGroup(groupId) == null) {
            return;
        }
        optData.updateGroupStocks(groupId, stocks);
        optData.ordered = true;
        scheduleUpload();
        refreshListQuoteHelper(false);
    }

    /**
     * Returns null before the first load and for unknown ids.
     */
    public synchronized StockGroup getGroup(int groupId) {
        if (optData == null) {
            return null;
        }
        return optData.getGroup(groupId);
    }

    public List<StockGroup> getGroups() {
        synchronized (this) {
            if (optData == null) {
                return new ArrayList<StockGroup>();
            }
            return optData.getVisibleGroups();
        }
    }

    public int getGroupFlag(int groupId) {
        synchronized (this) {
            StockGroup group = getGroup(groupId);
            if (group != null) {
                return group.size();
            }
            return 0;
        }
    }

    /**
     * Returns the group's stocks in reverse of the group's own order. Group 0 is also filtered by
     * feature switches; a missing or empty group gives a new empty list.
     */
    public List<Stock> getStocks(int groupId) {
        synchronized (this) {
            StockGroup group = getGroup(groupId);
            if (group == null || group.size() == 0) {
                return new ArrayList<Stock>();
            }
            List<Stock> stockList = group.getStocks();
            //倒序
            Collections.reverse(stockList);
            if (groupId == 0)
                return filterByFeature(stockList);
            return stockList;
        }
    }

    /**
     * Works only when group 0 holds the stock. With autoRefresh false the change is marked dirty
     * but not uploaded until a later call schedules an upload.
     */
    public synchronized void removeStockFromGroup(int groupId, Stock stock, boolean autoRefresh) {
        if (groupId == 4 || groupId == 5) {
            return;
        }
        if (containsStock(stock)) {
            // For an id below 11 the stock is removed from every group with an id from 0 to 20
            // except 4 and 5, including user groups in that range.
            if (groupId < 11) {
                optData.ordered = true;
                for (int gid = 0; gid <= 20; gid++) {
                    StockGroup group = getGroup(gid);
                    if (group != null && group.getType() != 4 && group.getType() != 5)
                        group.removeStock(stock.getId());
                }
            } else {
                // For a user group only that group loses the stock; group 0 keeps it.
                StockGroup groupObj = getGroup(groupId);
                if (groupObj != null && groupObj.containsStock(stock.getId())) {
                    optData.ordered = true;
                    groupObj.removeStock(stock.getId());
                }
            }
            if (autoRefresh) {
                scheduleUpload();
                refreshListQuoteHelper(true);
            }
        }
    }

    public synchronized void removeStock(int groupId, Stock stock) {
        removeStockFromGroup(groupId, stock, true);
    }

    /**
     * Keeps the input order. HK stocks need OPTIONAL_HK, US stocks OPTIONAL_US, and HS stocks
     * either OPTIONAL_CN or OPTIONAL_ZHT; stocks of any other market are always kept.
     */
    private List<Stock> filterByFeature(List<Stock> stocks) {
        final FeatureChecker checker = SingleManager.getFeatureStrategy();
        List<Stock> result = new ArrayList<>(stocks.size());
        for (Stock stock : stocks) {
            if (stock.isHKStock()) {
                if (checker.hasFeature(Feature.OPTIONAL_HK)) {
                    result.add(stock);
                }
            } else if (stock.isUSStock()) {
                if (checker.hasFeature(Feature.OPTIONAL_US)) {
                    result.add(stock);
                }
            } else if (stock.isHSStock()) {
                if (checker.containsAny(Feature.OPTIONAL_CN, Feature.OPTIONAL_ZHT)) {
                    result.add(stock);
                }
            } else {
                result.add(stock);
            }
        }
        return result;
    }

    public boolean isSortEnabled() {
        synchronized (this) {
            if (optData == null) {
                return false;
            }
            // Sort mode 1 means enabled and 0 disabled, as written by setSortFlag.
            return optData.mode == 1;
        }
    }

    /**
     * Before the first load the request is kept in pendingSortFlag and applied by readFromFiles;
     * afterwards it marks the data dirty and uploads.
     */
    public synchronized void setSortFlag(boolean enabled) {
        if (optData == null) {
            pendingSortFlag = enabled ? 1 : 0;
        } else {
            optData.mode = enabled ? 1 : 0;
            optData.ordered = true;
            scheduleUpload();
        }
    }

    public void bindStockListener(StreamCallback listener) {
        setStockListener(listener, true);
    }

    /**
     * Replaces the single group 4 callback and starts the group subscriber, which loads at once
     * when loadNow is true.
     */
    public void setStockListener(StreamCallback callback, boolean loadNow) {
        stockListener = callback;
        bindGroupListener(loadNow);
    }

    /**
     * Starts the group 0 subscriber with every stream going to all registered callbacks; nothing
     * happens before the subscriber exists.
     */
    public void bindListListener(boolean now) {
        if (listQuoteHelper != null) {
            listQuoteHelper.start(stream -> {
                notifyListeners(stream);
            }, now);
        }
    }

    /**
     * The contains check keeps a callback from being registered twice.
     */
    public void addListener(StreamCallback listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(StreamCallback listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * Clears the callback before stopping, so streams that are still in flight are dropped by
     * dispatchToStockListener.
     */
    public void unbindGroupListener() {
        stockListener = null;
        if (groupQuoteHelper != null) {
            groupQuoteHelper.stop();
        }
    }

    public void unbindListQuoteHelper() {
        if (listQuoteHelper != null) {
            listQuoteHelper.stop();
        }
    }



    /**
     * Points the group 0 subscriber at the current filtered stocks and permissions, creating it if
     * needed. It is restarted only when some callback is registered.
     */
    private void refreshListQuoteHelper(boolean loadNow) {
        final String TAG_1 = "OptStockManager";
        Log.d(TAG_1, "setOptQuoteHelp: " + loadNow);
        synchronized (this) {
            if (listQuoteHelper == null) {
                listQuoteHelper = new QuoteSubscriber(getStocks(0)
                        , SingleManager.getUserInfo().getHKQuotePermission()
                        , SingleManager.getUserInfo().getUSQuotePermission()
                        , SingleManager.getUserInfo().getHSQuotePermission()
                        , SingleManager.getUserInfo().getUSOQuotePermission()
                        , SingleManager.getUserInfo().getUSIndexQuotePermission()
                        , GlobalSettingManager.getInstance().getDelayQuoteRealtimeFreq(), GlobalSettingManager.getInstance().getQuotesResendFreq());
            } else {
                listQuoteHelper.reset(getStocks(0)
                        , SingleManager.getUserInfo().getHKQuotePermission()
                        , SingleManager.getUserInfo().getUSQuotePermission()
                        , SingleManager.getUserInfo().getHSQuotePermission()
                        , SingleManager.getUserInfo().getUSOQuotePermission()
                        , SingleManager.getUserInfo().getUSIndexQuotePermission());
            }
            if (listeners.size() > 0) {
                bindListListener(loadNow);
            }
        }

    }

    private void bindGroupListenerNow() {
        bindGroupListener(true);
    }

    public void refreshListQuote() {
        bindListListener(true);
    }

    /**
     * Clears the external callback and stops its subscriber if one exists.
     */
    public void unbindQuoteListener() {
        externalListener = null;
        if (pendingQuoteHelper != null) {
            pendingQuoteHelper.stop();
        }
    }

    /**
     * Stops reacting to user events and queues a final save, which is written about one second
     * later on the io scheduler.
     */
    @Override
    public void destroy() {
        disposeQuietly(userInfoSubscription);
        scheduleSave();
    }

    /**
     * Returns the quote held in the fund quote cache for this stock and language flag.
     */
    public QuoteInfo getQuoteInfo(Stock st, boolean isChn, int perm) {
        return quoteCache.getQuote(st, isChn);
    }

    /**
     * Hands the batch to the fund quote cache, which merges cached quotes into the given list and
     * returns its pair of flags.
     */
    public Pair2<Boolean, Boolean> getQuoteInfoBatch(
            List<QuoteInfo> quoteInfos,
            boolean checkCache,
            int startFrom,
            boolean titleOnly
    ) {
        return quoteCache.mergeQuotes(quoteInfos, checkCache, startFrom, titleOnly);
    }

    public TrendData getTrendData(Stock stock, boolean showDetail, int innerIndex) {
        return quoteCache.getTrend(stock, showDetail);
    }

    public FundTimeSharingStats getQuoteDetail(Stock stock) {
        return quoteCache.getTimeSharing(stock);
    }

    public void setExternalListener(StreamCallback listener, boolean loadNow) {
        externalListener = listener;
        bindExternalListener(loadNow);
    }

    /**
     * The setters below only store server data in the fund quote cache, from which the getters
     * above read.
     */
    public void setTimeSharingData(Map<String, List<TimeSharingData>> stockMap) {
        quoteCache.updateTrends(stockMap);
    }

    public void setFundQuotes(List<FundQuoteResponse.ListDTO> list) {
        quoteCache.updateFundQuotes(list);
    }

    public void setFundTimeSharing(List<FundTimeSharingResponse.ListDTO> timeSharingDTOS) {
        quoteCache.updateTimeSharing(timeSharingDTOS);
    }

    /**
     * Same result as getStocks, including the reversal and, for group 0, the feature filter.
     */
    public List<Stock> getGroupStocks(int groupId) {
        return getStocks(groupId);
    }
}
