/*
 * Shows a ranked stock list whose sort column and direction come from the launching intent and can
 * be changed from a sortable header. Subclasses implement requestData to fetch the rows. Loading
 * works on a sliding window of pageSize rows that starts at firstIndex. Pull-to-refresh resets the
 * window to the top, a header change re-requests with a new sortType and sortAsc, and the scroll
 * listener moves the window five rows at a time as the user nears its edges. firstIndex survives
 * instance-state saves, and the landscape switch opens a second activity with the same market,
 * plate code and industry.
 */
package com.fentalor.stock.module.quote.market;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;
import com.fentalor.stock.R;
import com.fentalor.stock.bean.market.QuoteDetailItem;
import com.fentalor.stock.module.quote.market.adapter.StockRankAdapter;
import com.fentalor.stock.module.quote.optional.views.LandTitleContainer;
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.views.hvscroll.HVSRecyclerView;
import com.fentalor.stock.views.hvscroll.ItemActionListener;
import com.fentalor.stock.views.hvscroll.ItemInterceptHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.feature.Feature;
import com.yx.basic.utils.log.AppLog;

import java.util.ArrayList;

import io.reactivex.rxjava3.disposables.Disposable;

public abstract class BaseStockRandListActivity extends BaseActivity implements LandTitleContainer.LandTitleListener, OnRefreshListener {

    protected RefreshLayout refreshLayout;
    protected LandTitleContainer titleContainer;
    protected HVSRecyclerView recyclerView;
    protected TitleBar titleBar;
    protected StockRankAdapter adapter;
    protected String market;
    protected String plateCode;
    protected String industry;

    /**
     * Number of rows in one requested window; the scroll listener does nothing while totalCount is
     * at most this size.
     */
    protected final int pageSize = 30;
    protected int totalCount;
    /**
     * Rows shown by the adapter, handed to it in initBaseView and read again by the item click
     * handler to build the code list.
     */
    protected ArrayList<QuoteDetailItem> stockList = new ArrayList<>();
    protected Disposable stateHolder;
    /**
     * Server sort code; onStateChanged and convertSortType translate between it and header column
     * indexes, and 1 is both the intent default and the fallback column.
     */
    protected int sortType = 1;
    protected boolean sortAsc = false;
    /**
     * Start of the requested row window, written by the scroll listener, onRefresh and state
     * restore, and read when requestData runs.
     */
    protected volatile int firstIndex = 0;
    protected boolean hasMore = true;

    /**
     * Forwards the three extras read in initBaseData, so the landscape screen opens for the same
     * list scope.
     */
    private void startLandscapeActivity(View view) {
        Intent intent = new Intent(this, StockRankListLandActivity.class);
        intent.putExtra("market", market);
        intent.putExtra("platecode", plateCode);
        intent.putExtra("industry", industry);
        startActivity(intent);
    }

    @Override
    protected void initBaseData() {
        super.initBaseData();
        plateCode = getIntent().getStringExtra("platecode");
        market = getIntent().getStringExtra("market");
        industry = getIntent().getStringExtra("industry");
        // The caller may set the sort code and direction; without them the list opens on sort code
        // 1, descending.
        sortType = getIntent().getIntExtra("SORT_TYPE", 1);
        sortAsc = getIntent().getBooleanExtra("SORT_ASC", false);
    }

    @Override
    protected void initBaseView() {
        super.initBaseView();
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);

        titleContainer = findViewById(R.id.title_container);
        titleContainer.setDoubleStatus(true);
        titleContainer.refreshTitles();
        // The header uses 2 for ascending and 1 for descending, the same encoding onStateChanged
        // reads back.
        titleContainer.setSortState(convertSortType(sortType), sortAsc ? 2 : 1);
        titleContainer.setChangeListener(this);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SimpleListDividerDecorator(app.skin.core.loader.res.SkinResources.getDrawable(this, R.drawable.line_divider), true));

        adapter = new StockRankAdapter(this, market);
        adapter.setItemActionListener(new ItemActionListener() {
            @Override
            public boolean onItemClick(int position) {
                // Each entry joins industryName and stockFullName, so the detail screen receives
                // every loaded row.
                ArrayList<String> codeList = new ArrayList<>();
                for (QuoteDetailItem item : stockList) {
                    codeList.add(item.industryName + item.stockFullName);
                }
                // With no loaded rows, only the tapped item from the adapter is opened; otherwise
                // the full list is passed with the adapter's data index for the tapped position.
                if (codeList.isEmpty()) {
                    QuoteDetailItem item = adapter.getItem(position);
                    if (item != null) {
                        StockDetailActivity.startActivity(BaseStockRandListActivity.this, item.industryName, item.stockFullName);
                    }
                } else {
                    StockDetailActivity.startActivity(BaseStockRandListActivity.this, codeList, adapter.getDataIndex(position));
                }
                return true;
            }

            @Override
            public boolean onItemLongClick(int position) {
                // Long presses are not handled here; ItemInterceptHelper decides whether the event
                // is consumed.
                return ItemInterceptHelper.shouldIntercept(this, position);
            }
        });
        adapter.setDataList(stockList);
        recyclerView.setAdapter(adapter);

        findViewById(R.id.iv_switch).setOnClickListener(v -> startLandscapeActivity(v));
        // The switch button keeps its click listener but is hidden when the landscape feature is
        // off.
        if (!SingleManager.getFeatureStrategy().isEnabled(Feature.OPTIONAL_LANDSCAPE)) {
            findViewById(R.id.iv_switch).setVisibility(View.GONE);
        }
        registerScrollListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the window start saved under the same "firstIndex" key in onSaveInstanceState.
        if (savedInstanceState != null) {
            firstIndex = savedInstanceState.getInt("firstIndex", firstIndex);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull-to-refresh always reloads from the first row window.
        firstIndex = 0;
        requestData();
    }

    @Override
    public void onStateChanged(int valueIndex, int state) {
        // Maps a header column index to its sort code and is the inverse of convertSortType; for
        // example column 3 gives 12, and convertSortType(12) gives 3. An unknown index leaves
        // sortType unchanged but still updates the direction and reloads.
        switch (valueIndex) {
            case 0:
                sortType = 2;
                break;
            case 1:
                sortType = 1;
                break;
            case 2:
                sortType = 4;
                break;
            case 3:
                sortType = 12;
                break;
            case 4:
                sortType = 15;
                break;
            case 5:
                sortType = 5;
                break;
            case 6:
                sortType = 62;
                break;
            case 7:
                sortType = 16;
                break;
            case 8:
                sortType = 10;
                break;
            case 9:
                sortType = 20;
                break;
            case 10:
                sortType = 14;
                break;
            case 11:
                sortType = 11;
                break;
            case 12:
                sortType = 21;
                break;
            case 13:
                sortType = 61;
                break;
            case 14:
                sortType = 40;
                break;
        }
        // State 2 means ascending, matching the header setup in initBaseView.
        sortAsc = state == 2;
        requestData();
    }

    // Maps a sort type to the index of its title column
    private int convertSortType(int sortType) {
        // Codes without a case, including the default 1, fall back to column 1, which
        // onStateChanged maps back to code 1.
        int columnIndex = 1;
        switch (sortType) {
            case 2:
                columnIndex = 0;
                break;
            case 5:
                columnIndex = 5;
                break;
            case 4:
                columnIndex = 2;
                break;
            case 20:
                columnIndex = 9;
                break;
            case 21:
                columnIndex = 12;
                break;
            case 40:
                columnIndex = 14;
                break;
            case 12:
                columnIndex = 3;
                break;
            case 14:
                columnIndex = 10;
                break;
            case 61:
                columnIndex = 13;
                break;
            case 11:
                columnIndex = 11;
                break;
            case 62:
                columnIndex = 6;
                break;
            case 16:
                columnIndex = 7;
                break;
            case 10:
                columnIndex = 8;
                break;
            case 15:
                columnIndex = 4;
                break;
        }
        return columnIndex;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("firstIndex", firstIndex);
    }

    // Shifts the requested page window by 5 rows when scrolling close to either of its edges
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // With no more rows than one window, all rows are already covered and the window never
            // moves.
            if (totalCount <= pageSize) {
                return;
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int first = firstIndex;
            // last is one past the window; for example firstIndex 10 covers rows 10 to 39 and
            // gives last 40.
            int last = firstIndex + pageSize;
            int dispFirst = layoutManager.findFirstVisibleItemPosition();
            int dispLast = layoutManager.findLastVisibleItemPosition();

            // Scrolling up with the first visible row within 5 of the window start moves the
            // window up 5: firstIndex 10 and dispFirst 14 give 5. Scrolling down with the last
            // visible row within 5 of the end moves it down 5: firstIndex 0 and dispLast 26 give
            // 5. The first > 0 check keeps a window that starts at row 0 from moving up.
            if (first > 0 && dispFirst - first <= 5 && dy < 0) {
                first -= 5;
            } else if (last - dispLast <= 5 && dy > 0) {
                first += 5;
            }

            // A request is issued only when the window actually moved, so scrolling inside the
            // window makes no calls.
            if (firstIndex != first) {
                firstIndex = first;
                AppLog.logError(TAG, "first = " + firstIndex
                        + " 、dispFirst = " + dispFirst + " 、dispLast = " + dispLast);
                requestData();
            }
        }
    };


    private void registerScrollListener() {
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Called after each refresh, sort change or window move; subclasses load rows using the fields
     * above.
     */
    protected abstract void requestData();


}
