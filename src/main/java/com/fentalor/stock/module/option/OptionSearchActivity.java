/*
 * Screen for choosing a US stock to open its option chain. With an empty box it lists saved search
 * history; as text is typed it queries a stock stream and lists matches in the same RecyclerView
 * and adapter. Typing drives searchStocks, whose responses pass through a delay and a keyword
 * filter into onStocksResult and showResults, while empty text switches back to showHistory.
 * Choosing a stock moves it to the front of the history, persists the history as JSON in shared
 * preferences on a background thread, records it in the static selectedStock and opens the option
 * chain. The static start entry first runs checkPermission and skips this screen entirely when a
 * stock is already selected.
 */
package com.fentalor.stock.module.option;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.warrant.adapter.WarrantSearchAdapter;
import com.fentalor.stock.module.user.UsQuoteStatementActivity;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.feature.router.GotoNativeHelper;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.StockNavigator;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.SimpleTextWatcher;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.common.SingleManager;
import com.yx.basic.quote.http.StreamManager;
import com.yx.basic.util.SharedPrefsHolder;
import com.yx.basic.utils.log.AppLog;
import com.yx.quote.domainmodel.manager.QuoteManager;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.secu.SecuID;
import com.yx.quote.domainmodel.stream.StocksStream;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class OptionSearchActivity extends BaseActivity {
    /**
     * Static, so the last chosen stock outlives this activity; start jumps straight to the option
     * chain while it is non-null.
     */
    public static Stock selectedStock;
    private final String historyKey = "KEY_OPTION_SEARCH";
    /**
     * Most recent first; addToHistory removes an entry with the same id before inserting at index
     * 0.
     */
    private final List<Stock> historyStocks = new ArrayList<>();
    /**
     * Also read by onEditorAction: exactly one result lets the search key open it directly.
     */
    private final List<Stock> resultStocks = new ArrayList<>();
    private EditText searchEdit;
    private WarrantSearchAdapter adapter;
    private View emptyView;
    private TextView emptyText;
    private RecyclerView recyclerView;
    private Disposable searchDisposable;
    private TextView historyHeader;
    private ImageView clearButton;
    private ImageView trashButton;
    private int fromTrade;

    private void onStocksResult(StocksStream stream) throws Throwable {
        if (stream.isSuccessed()) {
            // A response whose keyword no longer matches the adapter's current keyword is shown as
            // an empty result instead of stale matches.
            if (stream.getKeyword().equals(adapter.getKeyword()) && stream.getStocks() != null) {
                showResults(stream.getStocks());
            } else {
                showResults(null);
            }
        } else {
            showResults(null);
            // A failed stream always clears the results; the retry toast is skipped only when the
            // error code is 806000.
            if (stream.getError() != null && stream.getError().getErrorCode() != 806000) {
                DialogHelper.showToastRes(R.string.network_error_try_again);
            }
        }
    }

    private void showRecyclerView() {
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void clearHistory(View view) {
        historyStocks.clear();
        showHistory();
        persistHistory();
        DialogHelper.showToastRes(R.string.warrants_remove);
    }

    /**
     * Clears the adapter keyword and the search results so the shared adapter shows history rows
     * with delete buttons; the trash button is shown only when history is non-empty.
     */
    private void showHistory() {
        historyHeader.setText(R.string.search_history);
        adapter.setKeyword(null);
        resultStocks.clear();
        adapter.setShowDeleteButton(true);
        adapter.setDataList(historyStocks);
        if (adapter.getItemCount() == 0) {
            showEmptyMessage(getString(R.string.search_option_empty));
            trashButton.setVisibility(View.GONE);
        } else {
            trashButton.setVisibility(View.VISIBLE);
            showRecyclerView();
        }
    }

    /**
     * Runs on the thread pool from persistHistory and stores the Gson-serialized list under
     * historyKey.
     */
    private void saveHistory(ArrayList list) {
        SharedPrefsHolder.getInstance().putString(historyKey, SingleManager.getGson().toJson(list));
    }

    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            // Pressing search opens the option chain only when exactly one match is listed;
            // otherwise it just hides the keyboard, and the event is consumed either way.
            if (resultStocks.size() == 1) {
                addToHistory(resultStocks.get(0));
                openOptionChain(resultStocks.get(0));
            }
            hideKeyboard(searchEdit);
            return true;
        }
        return false;
    }

    private void loadHistory() {
        // Called before the views are found; a parse failure is logged and leaves history as
        // loaded so far, and entries for which Stock.newStock returns null are skipped.
        try {
            String value = SharedPrefsHolder.getInstance().getString(historyKey, "");
            List<SavedStock> list = SingleManager.getGson().fromJson(value, new TypeToken<List<SavedStock>>() {
            }.getType());
            if (list != null) {
                for (SavedStock stock : list) {
                    if (stock != null && Stock.newStock(stock.market, stock.code, stock.name) != null) {
                        historyStocks.add(Stock.newStock(stock.market, stock.code, stock.name));
                    }
                }
            }
        } catch (Exception e) {
            AppLog.logException(TAG, e);
        }
    }

    /**
     * Matching by id moves a re-picked stock to the front instead of duplicating it, e.g. history
     * [A,B,C] plus B gives [B,A,C].
     */
    private void addToHistory(Stock stock) {
        SecuID oldStock = null;
        for (Stock historyStock : historyStocks) {
            if (TextUtils.equals(historyStock.getId(), stock.getId())) {
                oldStock = historyStock;
                break;
            }
        }
        if (oldStock != null) {
            historyStocks.remove(oldStock);
        }
        historyStocks.add(0, stock);

        persistHistory();
    }

    /**
     * Filter predicate that ignores the stream and passes a response only while the box holds
     * non-blank text, so a late response cannot replace the history view after the box is cleared.
     */
    private boolean hasKeyword(StocksStream stream) throws Throwable {
        return !TextUtils.isEmpty(searchEdit.getText().toString().trim());
    }

    private void removeFromHistory(Stock stock) {
        historyStocks.remove(stock);
        showHistory();
        persistHistory();
    }

    private void searchStocks(String keyword) {
        // Drops a call whose keyword no longer equals the box text.
        if (!TextUtils.equals(keyword, searchEdit.getText().toString())) {
            return;
        }
        adapter.setKeyword(keyword);
        // Cancels any in-flight search so only the latest keyword's response can reach
        // onStocksResult.
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
        // Requests up to 50 matches from offset 0, limited to the "us" market.
        StocksStream stream = QuoteManager.buildStocksStream(keyword, 0, 50, new String[]{"us"}, null, null, null, null, 0, null, new int[]{103}, null);
        // Each response is held 500 ms, moved to the main thread, then filtered by hasKeyword
        // before touching any view.
        searchDisposable = StreamManager.getInstance().requestStream(stream)
                .delay(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(this::hasKeyword)
                .subscribe(this::onStocksResult, this::onSearchError);
    }

    /**
     * Replaces the adapter contents with the matches, without delete buttons; a null or empty list
     * shows the no-results message.
     */
    private void showResults(List<Stock> list) {
        resultStocks.clear();
        historyHeader.setText(R.string.search_result);
        if (list != null) {
            resultStocks.addAll(list);
        }
        adapter.setShowDeleteButton(false);
        adapter.setDataList(resultStocks);
        if (adapter.getItemCount() == 0) {
            showEmptyMessage(getString(R.string.search_empty));
        } else {
            showRecyclerView();
        }
    }

    private void onSearchError(Throwable throwable) throws Throwable {
        AppLog.logException(TAG, throwable);
        DialogHelper.showToastRes(R.string.network_error_try_again);
    }

    private void persistHistory() {
        // Copies the history into SavedStock objects on the calling thread, so the background
        // write never iterates the live list.
        final ArrayList<SavedStock> saveStockList = new ArrayList<>();
        for (Stock stock : historyStocks) {
            saveStockList.add(new SavedStock(stock.getCode(), stock.getMarket(), stock.getName()));
        }

        SingleManager.getThreadPool().execute(() -> saveHistory(saveStockList));
    }

    /**
     * Returns without navigating if checkPermission fails. A non-null stock becomes the selection;
     * with no selection the search screen opens, otherwise the option chain opens directly.
     */
    public static void start(Context ctx, int fromTrade, Stock stock) {
        if (!checkPermission(ctx)) return;

        if (stock != null) {
            OptionSearchActivity.selectedStock = stock;
        }

        if (OptionSearchActivity.selectedStock == null) {
            Intent i = new Intent(ctx, OptionSearchActivity.class);
            i.putExtra("from_trade", fromTrade);
            ctx.startActivity(i);
        } else {
            OptionChainActivity.start(ctx, OptionSearchActivity.selectedStock, true, fromTrade);
        }
    }

    private void onItemClicked(int position, Stock stock) {
        addToHistory(stock);
        openOptionChain(stock);
    }

    private void clearSearchText(View view) {
        searchEdit.setText(null);
    }

    private void showEmptyMessage(String message) {
        emptyView.setVisibility(View.VISIBLE);
        emptyText.setText(message);
        recyclerView.setVisibility(View.GONE);
    }

    public static void startFromTrade(Activity ctx, int fromTrade) {
        start(ctx, fromTrade, null);
    }

    /**
     * Checks run in order, and the first failure prompts or navigates and returns false: not
     * logged in, quote statement not agreed, the US quote check returning true (only for
     * RxAppCompatActivity contexts), then an option quote permission below 2, which offers a web
     * page to obtain it. The context must be an Activity wherever it is cast.
     */
    public static boolean checkPermission(Context ctx) {
        if (!SingleManager.getUserInfo().isLogin()) {
            GotoNativeHelper.navigate(ctx, "fentaLor-goto://user_login");
            return false;
        }

        boolean hasAgreed = SingleManager.getUserInfo().isConfirmQuoteStatement();
        if (!hasAgreed) {
            UsQuoteStatementActivity.startFromActivity((Activity) ctx);
            return false;
        }

        if (ctx instanceof RxAppCompatActivity &&
                StockNavigator.checkUsQuotePermission((Activity) ctx, new LoginResultHandler(ctx))) {
            return false;
        }

        int optionQuotePermission = SingleManager.getUserInfo().getUSOQuotePermission();
        if (optionQuotePermission < 2) {
            DialogHelper.showConfirmDialogFull((Activity) ctx, "",
                    ResUtils.getAppString(R.string.option_right_tip),
                    ResUtils.getAppString(R.string.option_right_button),
                    () -> CommonWebViewActivity.openTitledUrl(ctx, "", ServerUrls.buildTradeUrl("/transaction/marketing/quotes.html#/index") + "?market=usoption"),
                    ResUtils.getAppString(R.string.cancel),
                    () -> {
                    }, false);
            return false;
        }
        return true;
    }

    private void openOptionChain(Stock stock) {
        OptionSearchActivity.selectedStock = stock;
        OptionChainActivity.start(this, stock, true, fromTrade);
        // Finishing here removes the search screen from the back stack behind the option chain.
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            // On a touch-down outside both the focused view and the clear button, the keyboard is
            // hidden; touches on the clear button keep it open.
            if (isShouldHideInput(view, ev) && isShouldHideInput(clearButton, ev)) {
                hideKeyboard(view);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void getBundleData() {
        super.getBundleData();
        // Defaults to 0 when the extra is absent and is forwarded to OptionChainActivity.
        fromTrade = getIntent().getIntExtra("from_trade", 0);
    }

    @Override
    protected void initBaseData() {
        super.initBaseData();
    }

    @Override
    protected void initBaseView() {
        // History is loaded first so the showHistory call at the end can fill the adapter.
        loadHistory();

        emptyView = findViewById(R.id.search_empty);
        emptyText = findViewById(R.id.tv_empty);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WarrantSearchAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClicked);
        adapter.setOnDeleteListener(this::removeFromHistory);

        historyHeader = findViewById(R.id.history_header_tv);

        clearButton = findViewById(R.id.search_clear_iv);
        // Hidden until text is typed; clearing the box later makes it INVISIBLE rather than GONE.
        clearButton.setVisibility(View.GONE);
        clearButton.setOnClickListener(this::clearSearchText);
        trashButton = findViewById(R.id.trash_can_iv);
        trashButton.setOnClickListener(this::clearHistory);

        searchEdit = findViewById(R.id.search_key_et);
        searchEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit that leaves text starts a new search; emptying the box restores the
                // history view.
                if (!TextUtils.isEmpty(s)) {
                    clearButton.setVisibility(View.VISIBLE);
                    trashButton.setVisibility(View.GONE);
                    searchStocks(s.toString());
                } else {
                    clearButton.setVisibility(View.INVISIBLE);
                    trashButton.setVisibility(View.VISIBLE);
                    showHistory();
                }
            }
        });
        searchEdit.requestFocus();
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setOnEditorActionListener(this::onEditorAction);

        showHistory();
    }

    @Override
    protected boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns true when the touch lies strictly outside v's bounds in the window, so border
        // points count as outside; a null view returns false.
        if (v != null) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_option_search;
    }

    /**
     * Plain holder serialized by Gson for the history; only code, market and name are kept, and a
     * Stock is rebuilt from them on load.
     */
    public static class SavedStock {
        public SavedStock(String code, String market, String name) {
            this.code = code;
            this.market = market;
            this.name = name;
        }

        public String code;
        public String market;
        public String name;
    }

}
