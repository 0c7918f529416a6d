/*
 * Holds the shared detail-page state as plain fields with getters and setters, plus one
 * MutableLiveData per value that views observe; nothing here loads data. Setting a field never
 * posts to the matching live data, and posting never sets the field, so callers update each one
 * themselves. Subscriptions added to the composite disposable end when the view model is cleared.
 * The single quote-stream disposable is held on its own, outside that composite.
 */
package com.fentalor.stock.cryptos;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fentalor.stock.cache.StockTempCache;
import com.fentalor.stock.module.quote.api.bean.IpoInfo;
import com.fentalor.stock.module.quote.stockquote.model.QuoteResult;
import com.fentalor.stock.module.quote.stockquote.model.StockPageModel;
import com.fentalor.stock.views.NotificationBar;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * State that the detail pages, their title and bottom bars and their panels read from whichever
 * detail view model is current: the stock, its quote level and the quote stream's subscription,
 * the notices of the marquee bar, and the live data of the quote, page and bottom bar. Subclasses
 * load them.
 */
public abstract class BaseDetailViewModel extends ViewModel {
    private Stock stock;
    private StockTempCache.StockTemp tempStock;
    /** -1 until the first refreshQuoteLevel. */
    private int level = -1;
    /**
     * A plain flag; nothing in this class reads it.
     */
    private boolean subscribe;
    /** Refresh period of the quote stream, in seconds. */
    private int interval;
    /**
     * A ViewModel outlives a configuration change, so this flag keeps its value across one while
     * the page's views are rebuilt.
     */
    private boolean inited;
    /**
     * The two messages are held apart from notificationList; adding them to the marquee is left to
     * the caller.
     */
    private NotificationBar.MarqueeItem levelMsg;
    private NotificationBar.MarqueeItem permissionKickMsg;
    /**
     * Not added to composeDisposable, so onCleared does not dispose it. setQuoteInfoDisposable
     * overwrites the reference without disposing the one it replaces.
     */
    private Disposable quoteInfoDisposable;
    /**
     * Final, and the getter hands out this same list. Callers change it in place, and doing so
     * does not notify noticeLiveData; that must be set with a list on its own.
     */
    private final List<NotificationBar.MarqueeItem> notificationList = new ArrayList<>();
    /**
     * After onCleared disposes it, RxJava disposes any later add at once instead of keeping it.
     */
    private final CompositeDisposable composeDisposable = new CompositeDisposable();

    /**
     * No initial values are given, so each live data holds null until first set. An observer that
     * becomes active is given the latest value.
     */
    private final MutableLiveData<Stock> stockLiveData = new MutableLiveData<>();
    private final MutableLiveData<QuoteInfo> quoteInfoLiveData = new MutableLiveData<>();
    private final MutableLiveData<QuoteResult<QuoteInfo>> quoteSourceLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> refreshEnabledLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<NotificationBar.MarqueeItem>> noticeLiveData = new MutableLiveData<>();
    private final MutableLiveData<StockBottomBarModel> bottomBarLiveData = new MutableLiveData<>();
    private final MutableLiveData<StockPageModel> pageModelLiveData = new MutableLiveData<>();
    /**
     * Mirrors the level field but is updated separately; setLevel does not post here.
     */
    private final MutableLiveData<Integer> levelLiveData = new MutableLiveData<>();
    private final MutableLiveData<IKInfoStrategy> kStrategyLiveData = new MutableLiveData<>();
    private final MutableLiveData<IpoInfo> ipoLiveData = new MutableLiveData<>();

    public Stock getStock() {
        return stock;
    }

    public void setStock(Stock stock) {
        this.stock = stock;
    }

    public StockTempCache.StockTemp getTempStock() {
        return tempStock;
    }

    public void setTempStock(StockTempCache.StockTemp tempStock) {
        this.tempStock = tempStock;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public boolean getInited() {
        return inited;
    }

    public void setInited(boolean inited) {
        this.inited = inited;
    }

    public NotificationBar.MarqueeItem getLevelMsg() {
        return levelMsg;
    }

    public void setLevelMsg(NotificationBar.MarqueeItem levelMsg) {
        this.levelMsg = levelMsg;
    }

    public NotificationBar.MarqueeItem getPermissionKickMsg() {
        return permissionKickMsg;
    }

    public void setPermissionKickMsg(NotificationBar.MarqueeItem permissionKickMsg) {
        this.permissionKickMsg = permissionKickMsg;
    }

    public Disposable getQuoteInfoDisposable() {
        return quoteInfoDisposable;
    }

    public void setQuoteInfoDisposable(Disposable quoteInfoDisposable) {
        this.quoteInfoDisposable = quoteInfoDisposable;
    }

    /** Messages from the server for the marquee bar, after the local tips. */
    public List<NotificationBar.MarqueeItem> getNotificationList() {
        return notificationList;
    }

    public CompositeDisposable getComposeDisposable() {
        return composeDisposable;
    }

    public MutableLiveData<Stock> getStockLiveData() {
        return stockLiveData;
    }

    public MutableLiveData<QuoteInfo> getQuoteInfoLiveData() {
        return quoteInfoLiveData;
    }

    public MutableLiveData<QuoteResult<QuoteInfo>> getQuoteSourceLiveData() {
        return quoteSourceLiveData;
    }

    public MutableLiveData<Boolean> getLoadingLiveData() {
        return loadingLiveData;
    }

    public MutableLiveData<Boolean> getRefreshEnabledLiveData() {
        return refreshEnabledLiveData;
    }

    public MutableLiveData<List<NotificationBar.MarqueeItem>> getNoticeLiveData() {
        return noticeLiveData;
    }

    public MutableLiveData<StockBottomBarModel> getBottomBarLiveData() {
        return bottomBarLiveData;
    }

    public MutableLiveData<StockPageModel> getPageModelLiveData() {
        return pageModelLiveData;
    }

    public MutableLiveData<Integer> getLevelLiveData() {
        return levelLiveData;
    }

    public MutableLiveData<IKInfoStrategy> getKStrategyLiveData() {
        return kStrategyLiveData;
    }

    public MutableLiveData<IpoInfo> getIpoLiveData() {
        return ipoLiveData;
    }

    /**
     * One label of the detail page's label list: an icon, a title and a description; an item with
     * a jump action opens its page when tapped.
     */
    public static class DetailLabelItem {
        /**
         * Fields are final and set once in the constructor; nothing here checks for null.
         */
        public final int icon;
        public final String title;
        public final String desc;
        public final Runnable jumpRunnable;

        public DetailLabelItem(int icon, String title, String desc, Runnable jumpRunnable) {
            this.icon = icon;
            this.title = title;
            this.desc = desc;
            this.jumpRunnable = jumpRunnable;
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Runs after super.onCleared and ends every subscription added to the composite.
        composeDisposable.dispose();
    }
}
