/*
 * Runs a stock search screen: each edit of the keyword either starts a quote-stream search or
 * falls back to a locally saved history list. Both share one adapter and recycler view. Choosing a
 * stock first moves it to the front of the history, which is saved as StockRecord JSON in shared
 * preferences on a pool thread. The pick is then handed on in one of two ways: a non-zero search
 * type opens WarrantActivity, while type 0 returns the market and code to the caller through
 * setResult. In type 0, once the asset list has loaded into fundSymbols, a pick whose id is not in
 * that set is refused with a message.
 */
package com.fentalor.stock.module.quote.warrant;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.api.MarketLoader;
import com.fentalor.stock.module.quote.api.bean.AssetQuote;
import com.fentalor.stock.module.quote.api.response.AssetListResponse;
import com.fentalor.stock.module.quote.warrant.adapter.WarrantSearchAdapter;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.SimpleTextWatcher;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.SingleManager;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.quote.http.StreamManager;
import com.yx.basic.util.CheckUtils;
import com.yx.basic.util.SharedPrefsHolder;
import com.yx.quote.domainmodel.manager.QuoteManager;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.stream.StocksStream;

import com.google.gson.reflect.TypeToken;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class WarrantStockSearchActivity extends BaseActivity {
    /**
     * Preference key for the history JSON; loadHistory and saveHistory both read it, so changing
     * it leaves earlier history unread.
     */
    private final String historyKey = "key_warrant_search_2";
    /**
     * Most recent first; the adapter is given this very list in history mode, so removeFromHistory
     * and onTrashClick edit what is displayed.
     */
    private List<Stock> historyStocks = new ArrayList<>();
    private EditText keywordInput;
    private ImageView clearButton;
    private ImageView trashButton;
    private TextView historyHeader;
    private RecyclerView recyclerView;
    private WarrantSearchAdapter adapter;
    /**
     * Refilled only by showSearchResults and cleared on return to history; onEditorAction reads
     * its size to pick a lone match.
     */
    private List<Stock> searchResults = new ArrayList<>();
    private View emptyView;
    private TextView emptyText;
    /**
     * Kept so each new keystroke can dispose the previous request before starting another.
     */
    @Nullable
    private Disposable searchDisposable;
    /**
     * 0 returns a result to the caller, any other value opens WarrantActivity; 1 and 2 also pick
     * the label of the "all" button.
     */
    private int searchType;
    private TextView searchAllText;
    /**
     * Entries are market concatenated with symbol and are compared with Stock.getId(); an empty
     * set turns the check in finishWithStock off.
     */
    private HashSet<String> fundSymbols = new HashSet<>();
    private String derivativeType;
    /**
     * Restricts the search and is sent back as the result market.
     */
    private String market = "hk";
    private boolean showAll = false;

    /**
     * Runs on a pool thread and receives a snapshot list built by persistHistory.
     */
    private void saveHistory(ArrayList arrayList) {
        SharedPrefsHolder.getInstance().putString(historyKey, SingleManager.getGson().toJson(arrayList));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Keyboard hides only when a press lands outside both the focused view and the clear
        // button, so tapping clear keeps typing uninterrupted.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                if (isShouldHideInput(clearButton, ev)) {
                    hideKeyboard(v);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void initBaseData() {
        super.initBaseData();
        // Extras are written by launch(); when absent, the type is null (no asset fetch), the
        // search type is 0 and the "all" button stays hidden.
        derivativeType = getIntent().getStringExtra("DerivativeType");
        searchType = getIntent().getIntExtra("key_search_type", 0);
        showAll = getIntent().getBooleanExtra("key_show_all", false);
    }

    @Override
    protected void initBaseView() {
        // Loaded before the adapter exists so the closing showSearchHistory call already has
        // entries.
        loadHistory();
        emptyView = findViewById(R.id.search_empty);
        emptyText = findViewById(R.id.tv_empty);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WarrantSearchAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((i, item) -> onItemClick(i, item));
        adapter.setOnDeleteListener(stock -> removeFromHistory(stock));
        historyHeader = findViewById(R.id.history_header_tv);
        clearButton = findViewById(R.id.search_clear_iv);
        clearButton.setVisibility(View.GONE);
        clearButton.setOnClickListener(view -> clearKeyword(view));

        searchAllText = findViewById(R.id.search_all_tv);
        searchAllText.setVisibility(showAll ? View.VISIBLE : View.GONE);
        // Type 2 and type 1 get their own labels; every other value uses the generic label and a
        // 16sp text size.
        if (searchType == 2) {
            searchAllText.setText(getString(R.string.all_inline_warrant));
        } else if (searchType == 1) {
            searchAllText.setText(getString(R.string.check_all_warrant));
        } else {
            searchAllText.setText(R.string.all);
            searchAllText.setTextSize(16);
        }


        searchAllText.setOnClickListener(v -> onSearchAllClick(v));
        findViewById(R.id.search_cancel_tv).setOnClickListener(v -> onCancelClick(v));
        trashButton = findViewById(R.id.trash_can_iv);
        trashButton.setOnClickListener(v -> onTrashClick(v));
        keywordInput = findViewById(R.id.search_key_et);
        keywordInput.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // A non-empty keyword hides the trash button and searches; emptying the field
                // shows history and leaves the clear button INVISIBLE rather than GONE.
                if (!TextUtils.isEmpty(s)) {
                    clearButton.setVisibility(View.VISIBLE);
                    trashButton.setVisibility(View.GONE);
                    searchStocks(s.toString());
                } else {
                    clearButton.setVisibility(View.INVISIBLE);
                    trashButton.setVisibility(View.VISIBLE);
                    showSearchHistory();
                }
            }

        });
        keywordInput.requestFocus();
        keywordInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        keywordInput.setOnEditorActionListener((view, action, event) -> onEditorAction(view, action, event));
        // The screen always opens in history mode.
        showSearchHistory();
    }

    @Override
    protected boolean isShouldHideInput(View v, MotionEvent event) {
        // Bounds use the view's window location with strict comparisons, so a touch exactly on an
        // edge counts as outside; a null view never triggers hiding.
        if (v != null) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fetches only while the set is still empty, so a failed or empty response is retried on
        // the next onStart, while a loaded set is not fetched again.
        if (fundSymbols.isEmpty() && derivativeType != null) {
            fetchAssetList();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_warrant_search;
    }

    /*
    ============================================================================================
    Methods
    ============================================================================================
    */

    /**
     * 历史记录
     */
    public static class StockRecord {
        /**
         * Gson shape of one history entry; Stock itself is rebuilt from it in loadHistory.
         */
        public StockRecord(String code, String market, String name) {
            this.code = code;
            this.market = market;
            this.name = name;
        }

        public String code;
        public String market;
        public String name;
    }

    private void loadHistory() {
        try {
            // A missing or malformed stored value leaves history empty; any parse exception is
            // logged instead of thrown.
            List<StockRecord> records = SingleManager.getGson().fromJson(SharedPrefsHolder.getInstance().getString(historyKey, ""), new TypeToken<List<StockRecord>>() {
            }.getType());
            if (records != null) {
                for (StockRecord record : records) {
                    historyStocks.add(Stock.newStock(record.market, record.code, record.name));
                }
            }
        } catch (Exception e) {
            AppLog.logException(TAG, e);
        }
    }

    private void persistHistory() {
        // Copies to a new list on the main thread so the background save never iterates
        // historyStocks while the UI changes it.
        ArrayList<StockRecord> records = new ArrayList<>();
        for (Stock stock : historyStocks) {
            records.add(new StockRecord(stock.getCode(), stock.getMarket(), stock.getName()));
        }

        SingleManager.getThreadPool().execute(() -> saveHistory(records));

    }

    /**
     * Duplicates are matched by id and moved to the front, e.g. history [A, B, C] and picking B
     * gives [B, A, C]; the list has no size limit.
     */
    private void addToHistory(Stock stock) {
        Stock old = null;
        for (Stock item : historyStocks) {
            if (TextUtils.equals(item.getId(), stock.getId())) {
                old = item;
                break;
            }
        }

        if (old != null) {
            historyStocks.remove(old);
        }

        historyStocks.add(0, stock);
        persistHistory();
    }

    private void removeFromHistory(Stock stock) {
        historyStocks.remove(stock);
        // The UI is refreshed before saving so the row disappears immediately.
        showSearchHistory();
        persistHistory();

    }

    /**
     * 搜索历史
     */
    private void showSearchHistory() {
        historyHeader.setText(R.string.search_history);
        // A null keyword makes any late search response fail the keyword check in onSearchResult.
        adapter.setKeyword(null);
        // Clearing here stops onEditorAction from picking a stale single result while history is
        // shown.
        searchResults.clear();
        adapter.setShowDeleteButton(true);
        adapter.setDataList(historyStocks);
        // An empty history hides the trash button because there is nothing to delete.
        if (adapter.getItemCount() == 0) {
            showEmptyView(getString(R.string.search_history_empty));
            trashButton.setVisibility(View.GONE);
        } else {
            trashButton.setVisibility(View.VISIBLE);
            showResultList();
        }

    }

    private void showEmptyView(String text) {
        emptyView.setVisibility(View.VISIBLE);
        emptyText.setText(text);
        recyclerView.setVisibility(View.GONE);
    }

    private void showResultList() {
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Null is treated as an empty result and shows the "no results" text.
     */
    private void showSearchResults(@Nullable List<Stock> stocks) {
        searchResults.clear();
        historyHeader.setText(R.string.search_result);
        if (stocks != null) {
            searchResults.addAll(stocks);
        }
        adapter.setShowDeleteButton(false);
        adapter.setDataList(searchResults);
        if (adapter.getItemCount() == 0) {
            showEmptyView(getString(R.string.search_empty));
        } else {
            showResultList();
        }
    }

    /**
     * 删除历史
     */
    private void onTrashClick(View view) {
        // Clears, redraws and saves, so the emptied history also survives a restart.
        historyStocks.clear();
        showSearchHistory();
        persistHistory();
        DialogHelper.showMessageRes(R.string.warrants_remove);
    }

    /**
     * 取消搜索
     */
    private void onCancelClick(View view) {
        finish();
    }

    /**
     * 清空搜索文本
     */
    private void clearKeyword(View view) {
        keywordInput.setText(null);
    }

    /**
     * Extra keys must match those read in initBaseData; the caller receives the result in
     * onActivityResult under requestCode.
     */
    public static void launch(Activity activity, int searchType, boolean search_all, String type, int requestCode) {
        Intent intent = new Intent(activity, WarrantStockSearchActivity.class);
        intent.putExtra("key_search_type", searchType);
        intent.putExtra("DerivativeType", type);
        intent.putExtra("key_show_all", search_all);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 点击
     */
    private void onItemClick(int position, Stock stock) {
        addToHistory(stock);
        finishWithStock(stock);

    }

    /**
     * 搜索全部
     */
    private void onSearchAllClick(View v) {
        finishWithStock(null);
    }

    private void finishWithStock(@Nullable Stock stock) {
        // A null stock means "all": WarrantActivity gets a null code, and in type 0 the result
        // carries a null symbol and skips the fund check.
        if (searchType != 0) {
            WarrantActivity.start(this, stock != null ? stock.getCode() : null, market, null, 0, 4, false, false);
        } else {
            // derivativeType is non-null here whenever fundSymbols has entries, because
            // fetchAssetList runs only for a non-null type. A rejected pick keeps the screen open,
            // but onItemClick has already added it to history.
            if (!fundSymbols.isEmpty() && stock != null && !fundSymbols.contains(stock.getId())) {
                DialogHelper.showMessage(ResUtils.getAppFormattedString(R.string.tips_no_fund_cbbc_data, ResUtils.getAppString(derivativeType.equals("cbbc") ? R.string.cbbc : R.string.warrant)));
            } else {
                Intent intent = new Intent();
                intent.putExtra("key_market", market);
                intent.putExtra("key_symbol", stock != null ? stock.getCode() : null);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    private boolean onEditorAction(TextView view, int action, KeyEvent keyEvent) {
        // The search key picks a stock only when exactly one result is showing; in every case it
        // hides the keyboard and consumes the action.
        if (EditorInfo.IME_ACTION_SEARCH == action) {
            if (searchResults.size() == 1) {
                addToHistory(searchResults.get(0));
                finishWithStock(searchResults.get(0));
            }
            hideKeyboard(keywordInput);
            return true;
        }
        return false;
    }

    /**
     * 搜索  “”，需要监听输入框的内容变化，并且请求接口
     *
     * @param keyword
     */
    private void searchStocks(String keyword) {
        // Skips calls whose keyword no longer matches the field's text.
        if (!TextUtils.equals(keyword, keywordInput.getText().toString())) {
            return;
        }
        adapter.setKeyword(keyword);
        // Disposing the old request prevents an earlier, slower response from overwriting newer
        // results.
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
        // 调搜索接口
        StocksStream stream = QuoteManager.buildStocksStream(keyword, 0, 50, TextUtils.isEmpty(market) ? null : new String[]{market}, null, new int[]{1, 6, 2});
        // Each response is held 500 ms, so a keystroke in that window disposes it before display.
        // The filter drops it if the field was emptied meanwhile.
        searchDisposable = StreamManager.getInstance()
                .requestStream(stream)
                .delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(stocksStream -> hasKeyword(stocksStream))
                .subscribe(stocksStream -> onSearchResult(stocksStream), throwable -> onSearchError(throwable));
    }

    private boolean hasKeyword(StocksStream stream) throws Throwable {
        // Trimmed, so a whitespace-only field also drops late results.
        String keyword = keywordInput.getText().toString().trim();
        return !TextUtils.isEmpty(keyword);
    }

    private void onSearchResult(StocksStream stream) throws Throwable {
        if (stream.isSuccessed()) {
            // Results from a response whose keyword differs from the adapter's current one are
            // replaced by the empty view.
            if (stream.getKeyword().equals(adapter.getKeyword()) && stream.getStocks() != null) {
                showSearchResults(stream.getStocks());
            } else {
                showSearchResults(null);
            }
        } else {
            showSearchResults(null);
            // One specific error code is shown only as an empty list; other errors also raise a
            // network toast.
            if (stream.getError() != null && stream.getError().getErrorCode() != 806000) {
                DialogHelper.showToastRes(R.string.network_error_try_again);
            }
        }
    }

    private void onSearchError(Throwable throwable) throws Throwable {
        // Stream failures are logged and only produce a toast; the list keeps whatever it last
        // showed.
        AppLog.logException(TAG, throwable);
        DialogHelper.showToastRes(R.string.network_error_try_again);
    }

    private void fetchAssetList() {
        MarketLoader loader = new MarketLoader();
        // bindToLifecycle ties the request to this screen's lifecycle. The filter drops failed
        // responses and empty lists, leaving fundSymbols empty so picks are not checked.
        loader.queryAssetList(derivativeType, 1, 1).compose(bindToLifecycle())
                .filter(response -> response.isSuccess() && CheckUtils.isCollectionNotEmpty(response.getData().getList()))
                .subscribe(response -> loadFundSymbols(response), throwable -> throwable.printStackTrace());

    }

    private void loadFundSymbols(BaseResponse response) throws Throwable {
        // Rebuilt from scratch so each successful response replaces the whole set.
        fundSymbols.clear();
        for (AssetQuote assetQuote : ((AssetListResponse) response.getData()).getList()) {
            fundSymbols.add(assetQuote.getMarket() + assetQuote.getSymbol());
        }
    }
}
