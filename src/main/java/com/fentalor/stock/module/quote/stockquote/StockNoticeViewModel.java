/*
 * Loads a stock's notices page by page and merges them with event notes into one list for display.
 * requestNotices uses the A-share loader when isHSStock is true and the news loader otherwise; it
 * asks for 30 items from an offset and hands the result to appendNotices. resultLiveData is a
 * mediator over the event and notice LiveData, so a change to either rebuilds the merged list in
 * mergeResults. stateLiveData carries numeric states: 3 on failure, 1 when items were added, and 2
 * or 4 when a page came back empty.
 */
package com.fentalor.stock.module.quote.stockquote;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.api.NewsHttpLoader;
import com.fentalor.stock.module.quote.stockquote.api.bean.StockNotice;
import com.fentalor.stock.module.quote.stockquote.api.response.StockNoticeResponse;
import com.fentalor.stock.module.quote.stockquote.model.EventTitle;
import com.fentalor.stock.module.quote.stockquote.model.NoticeTitle;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.model.http.api.ashare.AshareHttpLoader;
import com.yx.basic.model.http.api.ashare.response.AshareNoticeResponse;
import com.yx.basic.model.http.api.ashare.response.NewsItem;
import com.yx.basic.model.http.api.event.EventLoader;
import com.yx.basic.model.http.api.event.response.EventNoticeResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.util.CheckUtils;
import com.yx.quote.domainmodel.model.Stock;

import java.util.ArrayList;
import java.util.List;

public class StockNoticeViewModel extends ViewModel {

    /**
     * Holds the notices accumulated across pages. appendNotices changes this same list instance
     * and then sets it again.
     */
    private MutableLiveData<List<NewsItem>> noticeListLiveData = new MutableLiveData<>();
    private MutableLiveData<EventNoticeResponse> eventNoticeLiveData = new MutableLiveData<>();

    /**
     * Holds 1, 2, 3 or 4; the values are set only in requestNotices and appendNotices.
     */
    private MutableLiveData<Integer> stateLiveData = new MutableLiveData<>();

    private MediatorLiveData<List<Object>> resultLiveData = new MediatorLiveData<>();

    private NewsHttpLoader newsLoader = new NewsHttpLoader();

    private EventLoader eventLoader = new EventLoader();

    private AshareHttpLoader ashareLoader = new AshareHttpLoader();

    public StockNoticeViewModel() {
        // Observers of resultLiveData get a rebuilt list whenever either source changes, though
        // sources are only followed while resultLiveData itself has an active observer.
        resultLiveData.addSource(eventNoticeLiveData, this::onEventNoticeChanged);
        resultLiveData.addSource(noticeListLiveData, this::onNoticeListChanged);
    }

    /**
     * Must be set before refresh or loadMore, because requestNotices calls methods on it directly.
     */
    public Stock stock;

    /**
     * Set by refresh and cleared by the next appendNotices. While it is set, requests use offset 0
     * and the held list is replaced.
     */
    private boolean isRefreshing;
    public int page;

    private void requestNotices(Stock stock, int page) {
        // A refresh starts at offset 0; loading more uses the count already held. For example, 30
        // notices on hand give offset 30 for the next request.
        int offset = 0;
        if (!isRefreshing) {
            offset = noticeListLiveData.getValue() != null ? noticeListLiveData.getValue()
                    .size() : 0;
        }
        if (stock.isHSStock()) {
            ashareLoader.getStockNotice(stock.getId(), page, offset, 30)
                    .retry(3L).subscribe(new NetworkErrorHandler<BaseResponse<AshareNoticeResponse>>() {
                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            stateLiveData.setValue(3);
                        }

                        @Override
                        public void onNext(BaseResponse<AshareNoticeResponse> noticeResponseBaseResponse) {
                            super.onNext(noticeResponseBaseResponse);
                            // A response that reports failure or carries no data is treated like a
                            // network error.
                            if (noticeResponseBaseResponse.isSuccess() && noticeResponseBaseResponse.getData() != null) {
                                List<AshareNoticeResponse.AshareNotice> data =
                                        noticeResponseBaseResponse.getData().getList();
                                appendNotices(data);
                            } else {
                                stateLiveData.setValue(3);
                            }
                        }
                    });
        } else {
            newsLoader.getStockNotice(stock.getId(), page, offset, 30)
                    .retry(3L).subscribe(new NetworkErrorHandler<BaseResponse<StockNoticeResponse>>() {
                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            stateLiveData.setValue(3);
                        }

                        @Override
                        public void onNext(BaseResponse<StockNoticeResponse> noticeResponseBaseResponse) {
                            super.onNext(noticeResponseBaseResponse);
                            if (noticeResponseBaseResponse.isSuccess() && noticeResponseBaseResponse.getData() != null) {
                                List<StockNotice> data =
                                        noticeResponseBaseResponse.getData().getList();
                                appendNotices(data);
                            } else {
                                stateLiveData.setValue(3);
                            }
                        }
                    });
        }
    }

    private void onEventNoticeChanged(EventNoticeResponse response) {
        mergeResults();
    }

    /**
     * If a refresh request fails, isRefreshing stays set, so the next response that does arrive
     * still clears the old list.
     */
    private void appendNotices(List<? extends NewsItem> response) {
        List<NewsItem> list = noticeListLiveData.getValue();
        list = list == null ? new ArrayList<>() : list;
        if (isRefreshing) {
            isRefreshing = false;
            list.clear();
        }
        if (CheckUtils.isCollectionEmpty(response)) {
            // For an empty page, the state is 2 if no notices are held at all and 4 if earlier
            // notices remain.
            stateLiveData.setValue(list.isEmpty() ? 2 : 4);
        } else {
            list.addAll(response);
            stateLiveData.setValue(1);
        }
        noticeListLiveData.setValue(list);
    }

    /**
     * Builds a mixed list: an EventTitle followed by the event notes when they exist, then a
     * NoticeTitle. The NoticeTitle is flagged true when there are no notices, or flagged false and
     * followed by every notice.
     */
    private void mergeResults() {
        ArrayList<Object> list = new ArrayList<>();

        if (eventNoticeLiveData.getValue() != null &&
                eventNoticeLiveData.getValue().getNoteList() != null) {
            list.add(new EventTitle(ResUtils.getAppString(R.string.stock_event_title)));
            list.addAll(eventNoticeLiveData.getValue().getNoteList());
        }

        if (CheckUtils.isCollectionEmpty(noticeListLiveData.getValue())) {
            list.add(new NoticeTitle(true));
        } else {
            list.add(new NoticeTitle(false));
            list.addAll(noticeListLiveData.getValue());
        }
        resultLiveData.setValue(list);
    }

    private void onNoticeListChanged(List list) {
        mergeResults();
    }

    public LiveData<Integer> getStateLiveData() {
        return stateLiveData;
    }

    /**
     * Uses the same page value as loadMore; only the offset and the clearing of the list differ.
     */
    public void refresh() {
        isRefreshing = true;
        requestNotices(stock, page);
    }

    public void loadMore() {
        requestNotices(stock, page);
    }

    public MediatorLiveData<List<Object>> getResultLiveData() {
        return resultLiveData;
    }
}
