/*
 * Provides a full-width popup for picking one stock by search, or all stocks at once. The choice
 * goes to the host Activity when it implements SingleConsumer, and to the shared Rx bus as a
 * StockSelection. The constructor inflates the layout and sets the select-all state and label,
 * then bindListeners wires the controls. The context must be an Activity because it is cast for
 * the window and the callbacks. Typing runs searchStocks, whose result flows through updateStocks
 * into the list backing the adapter. Every dismissal restores the Activity window alpha to 1.
 */
package com.fentalor.stock.module.trade.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.bean.event.StockSelection;
import com.fentalor.stock.module.quote.search.adpter.SearchAdapter;
import com.fentalor.stock.utils.ClickGuard;
import com.fentalor.stock.utils.DensityUtils;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.SimpleTextWatcher;
import com.fentalor.stock.views.state.StateLayout;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.callback.SingleConsumer;
import com.yx.basic.common.rx.SingleCallback;
import com.yx.basic.quote.http.StreamManager;
import com.yx.quote.domainmodel.manager.QuoteManager;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.stream.StocksStream;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.disposables.Disposable;

public class StockSearchPopup extends PopupWindow {

    private View contentView;
    private EditText searchEdit;
    private StateLayout stateLayout;
    public CheckBox selectAllCheckBox;
    private ImageView clearButton;
    private RecyclerView recyclerView;
    /**
     * Shared with SearchAdapter by reference. updateStocks changes it in place rather than
     * replacing it, so the adapter sees the new rows.
     */
    private List<Stock> stocks = new ArrayList<>();
    private Context context;
    /**
     * Subscription of the latest search request, kept so cancelSearch can drop it before a new
     * request or when the text is emptied.
     */
    private Disposable disposable;
    private int[] types;
    private String[] markets;
    private SearchAdapter searchAdapter;
    private LinearLayout containerLayout;
    public StockSearchPopup(Stock defaultStock, final Context context, boolean containAll, String[] markets, int[] types) {

        this.markets = markets;
        this.types = types;
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_pop_order_stock, null);
        containerLayout = (LinearLayout) contentView.findViewById(R.id.status_container_layout);
        selectAllCheckBox = (CheckBox) contentView.findViewById(R.id.checkbox_all);
        // No default stock means the whole set is the current choice, so select-all starts
        // checked. This happens before bindListeners attaches the checked listener, so it
        // announces no selection.
        if (defaultStock == null) {
            selectAllCheckBox.setChecked(true);
        }
        // containAll only chooses the select-all label.
        if (containAll) {
            selectAllCheckBox.setText(ResUtils.getAppString(R.string.option_type_all));
        } else {
            selectAllCheckBox.setText(ResUtils.getAppString(R.string.all_stock));
        }
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        Activity activity = (Activity) context;
        bindListeners(activity);
    }

    private void onStockItemSelected(Activity activity, int position, Stock s) {
        if (ClickGuard.isClickAllowed()) {
            // position indexes this popup's own stocks list; the stock passed by the adapter is
            // not used. A tap rejected by ClickGuard still dismisses the popup.
            if (stocks.isEmpty()) {
                return;
            }
            Stock stock = stocks.get(position);
            if (activity instanceof SingleConsumer) {
                ((SingleConsumer) activity).accept(stock);
            }
            SingleManager.getRxBus().post(new StockSelection(stock));
        }
        dismiss();
    }

    private boolean onOutsideTouch(Activity activity, View anchor, MotionEvent event) {
        // Every touch that reaches the content view is consumed. Only the finger lifting dismisses
        // the popup and restores window alpha.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            dismiss();
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 1f;
            activity.getWindow().setAttributes(lp);
        }
        return true;
    }

    private void onClearClick(View anchor) {
        searchEdit.setText(null);
    }

    private void onSelectAllChanged(Activity activity, CompoundButton compoundButton, boolean isChecked) {
        // Unchecking does nothing. Checking announces a null stock, meaning all, to the Activity
        // and the bus, then closes the popup.
        if (isChecked) {
            if (activity instanceof SingleConsumer) {
                ((SingleConsumer) activity).accept(null);
            }
            SingleManager.getRxBus().post(new StockSelection(null));
            dismiss();
        }
    }

    private void updateStocks(List<Stock> stocks) {
        this.stocks.clear();
        if (stocks != null) {
            this.stocks.addAll(stocks);
        }
        searchAdapter.notifyDataSetChanged();
        // The empty state is decided from the adapter count after the refresh, so a null list and
        // an empty list both show the search-empty view.
        if (searchAdapter.getItemCount() == 0) {
            stateLayout.showEmpty();
        } else {
            stateLayout.showContent();
        }
    }

    private boolean hideKeyboardOnTouch(View anchor, MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindListeners(Activity activity) {
        contentView.setOnTouchListener((v, event) -> onOutsideTouch(activity, v, event));
        // Restores full window opacity on every dismiss path: the cancel button, an item pick,
        // select-all and an outside touch.
        setOnDismissListener(() -> {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 1f;
            activity.getWindow().setAttributes(lp);
        });
        contentView.findViewById(R.id.search_cancel_tv).setOnClickListener(v -> onCancelClick(v));
        clearButton = (ImageView) contentView.findViewById(R.id.search_clear_iv);
        clearButton.setOnClickListener(v -> onClearClick(v));

        searchEdit = (EditText) contentView.findViewById(R.id.search_key_et);
        searchEdit.requestFocus();
        searchEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text unchecks select-all, which fires its listener with false and so
                // does nothing, then starts a search. Empty text hides the clear button and
                // cancels the request in flight.
                if (!TextUtils.isEmpty(s)) {
                    clearButton.setVisibility(View.VISIBLE);
                    selectAllCheckBox.setChecked(false);
                    searchStocks(s.toString());
                } else {
                    clearButton.setVisibility(View.INVISIBLE);
                    cancelSearch();
                }
            }
        });
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Returning false leaves the search IME action to default handling; the search already
        // runs on every text change.
        searchEdit.setOnEditorActionListener((v, actionId, event) -> false);

        stateLayout = (StateLayout) contentView.findViewById(R.id.layout_state);
        // Starts in the content state so the empty view is not shown before any search has run.
        stateLayout.showContent();
        TextView emptyTextView = stateLayout.getEmptyTextView();
        emptyTextView.setText(R.string.search_empty);
        ResUtils.setTopDrawable(context, emptyTextView, R.drawable.ic_search_empty,
                DensityUtils.dpToPx(120.0F), DensityUtils.dpToPx(130.0F));
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        searchAdapter = new SearchAdapter(context, stocks);
        recyclerView.setAdapter(searchAdapter);

        searchAdapter.setOnItemClickListener((position, stock) -> onStockItemSelected(activity, position, stock));

        selectAllCheckBox.setOnCheckedChangeListener((compoundButton, check) -> onSelectAllChanged(activity,
                compoundButton, check));

        recyclerView.setOnTouchListener((v, event) -> {
            // Hides the keyboard on every touch of the list. Returning false leaves the event to
            // the RecyclerView, so scrolling and item taps still work.
            hideKeyboardOnTouch(v, event);
            return false;
        });
    }

    private void searchStocks(String key) {
        String editKey = searchEdit.getText().toString();
        // Searches only if key still matches the edit box, skipping calls for text that has
        // already changed.
        if (TextUtils.equals(key, editKey)) {
            // onSuccess checks each response against this adapter keyword, so a reply for an older
            // keyword is discarded.
            searchAdapter.setKeyword(key);
            // Cancelling before subscribing drops the previous request's subscription, so its
            // result is never delivered.
            cancelSearch();
            // Requests up to 50 results from offset 0, filtered by the markets and types given to
            // the constructor.
            StocksStream stocksStream = QuoteManager.buildStocksStream(key, 0, 50, markets,
                    null, types);
            // Each result is held for 500 ms after it arrives, then handled on the main thread,
            // where the views are updated.
            StreamManager.getInstance().requestStream(stocksStream)
                    .delay(500L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleCallback<StocksStream>() {
                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    DialogHelper.showToastRes(R.string.network_error_try_again);
                                }

                                @Override
                                public void onSubscribe(Disposable disposable) {
                                    super.onSubscribe(disposable);
                                    StockSearchPopup.this.disposable = disposable;
                                }

                                @Override
                                public void onSuccess(StocksStream stocksStream) {
                                    super.onSuccess(stocksStream);
                                    if (stocksStream.isSuccessed()) {
                                        // A failed stream, a keyword that no longer matches the
                                        // adapter's, or a null list each clear the list to the
                                        // empty state.
                                        if (stocksStream.getKeyword().equals(searchAdapter.getKeyword()) &&
                                                stocksStream.getStocks() != null) {
                                            updateStocks(stocksStream.getStocks());
                                        } else {
                                            updateStocks(null);
                                        }
                                    } else {
                                        updateStocks(null);
                                    }
                                }
                            }
                    );
        }
    }

    private void cancelSearch() {
        if (disposable != null && !disposable.isDisposed()) {                   // 终止搜索
            disposable.dispose();
        }
    }

    private void onCancelClick(View anchor) {
        dismiss();
    }

    public View getPopupView() {
        return contentView;
    }

    @Override
    public void setSoftInputMode(int mode) {
        super.setSoftInputMode(mode);
    }

    public void adjustContentHeight(Context context, View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        LinearLayout linearLayout = (LinearLayout) contentView.findViewById(R.id.contain_layout);
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        // Sizes the list container to fill the space from the anchor's bottom edge to the screen
        // bottom. For example, a 2000 px screen with the anchor at y 300 and 100 px tall gives
        // 1600 px.
        layoutParams.height = DensityUtils.getScreenHeight(context) - location[1]
                - anchor.getHeight();
        linearLayout.setLayoutParams(layoutParams);
    }

    public void focusSearchInput() {
        searchEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state, so calling this while the keyboard is already
        // up hides it.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
