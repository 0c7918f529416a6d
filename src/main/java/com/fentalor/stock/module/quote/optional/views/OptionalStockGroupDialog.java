/*
 * Lets the user pick watchlist groups for one stock or for a list of stocks, shown as a full-width
 * bottom sheet with a three-column grid of groups. The constructors set mode (2 for one stock, 1
 * for a list) before initView, which builds the matching adapter. show then calls refreshData to
 * load and filter the groups. On confirm, mode 2 syncs the one stock's membership against every
 * shown group, while mode 1 only adds the stocks to the checked groups; then the dismiss callback
 * runs and the dialog closes.
 */
package com.fentalor.stock.module.quote.optional.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.optional.adapter.OptStockGroupDialogAdapter;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.callback.SingleConsumer;
import com.yx.basic.common.feature.Feature;
import com.yx.basic.optstock.StockGroup;
import com.yx.basic.util.WindowUtils;
import com.yx.basic.utils.log.AppLog;
import com.yx.quote.domainmodel.model.Stock;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OptionalStockGroupDialog extends Dialog implements View.OnClickListener {
    public interface Callback {
        void onAddGroup();
    }

    private boolean multiSelect = false;

    private Callback callback;

    /**
     * Single-stock mode: field initializers have already run, so stocks is a fresh list that ends
     * up holding only this stock. mode must be set before initView, which reads it to choose the
     * adapter.
     */
    public OptionalStockGroupDialog(@NonNull Context context, Stock stock, Callback callback) {
        super(context);
        this.callback = callback;
        stocks.clear();
        stocks.add(stock);
        mode = 2;
        initView(context);
    }

    /**
     * List mode keeps the caller's list reference itself. groupType is later excluded from the
     * offered groups by filterGroups.
     */
    public OptionalStockGroupDialog(@NonNull Context context, List<Stock> stocks, int groupType, boolean multiSelect, Callback callback) {
        super(context);
        this.callback = callback;
        this.stocks = stocks;
        mode = 1;
        this.groupType = groupType;
        this.multiSelect = multiSelect;
        initView(context);
    }

    private OptStockGroupDialogAdapter adapter;
    private List<Stock> stocks = new ArrayList<>();

    private ArrayList<StockGroup> groups;

    private int groupType = 0;

    /**
     * Prunes groups in place. Because && binds tighter than ||, a group stays when it is custom
     * (type 11 or more) and not groupType, or when it is type 0 and a dismiss callback is set.
     * Example with groupType 11 and types 0, 1, 11, 12: without a callback only 12 stays; with
     * one, 0 and 12 stay. The callback is read here, so setDismissCallback must be called before
     * show for group 0 to appear.
     */
    private void filterGroups() {
        Iterator<StockGroup> iterator = groups.iterator();
        while (iterator.hasNext()) {
            StockGroup group = iterator.next();
            // keep custom groups other than the current one, and group 0 when a dismiss callback is set
            if (!(group.getType() >= 11 && group.getType() != groupType
                    || group.getType() == 0 && dismissCallback != null)) iterator.remove();
        }
    }

    private TextView cancelText, confirmText, titleText, codeText;
    private RecyclerView recyclerView;
    private View addGroupView;
    private View contentView;

    private int mode = 2;

    private SingleConsumer dismissCallback;

    /**
     * Exceptions from the platform dismiss are logged under the StockGroupDialog tag instead of
     * reaching the click handlers that call this.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            AppLog.logException("StockGroupDialog", e);
        }
    }

    public void setDismissCallback(SingleConsumer dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    /**
     * The context is cast to Activity for setOwnerActivity, so a non-Activity context throws
     * ClassCastException. No groups are loaded here; the adapter stays empty until refreshData
     * runs from show or reload.
     */
    public void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.dialog_stock_group_list, null);
        setContentView(contentView);
        cancelText = (TextView) contentView.findViewById(R.id.tv_cancel);
        confirmText = (TextView) contentView.findViewById(R.id.tv_confirm);
        recyclerView = contentView.findViewById(R.id.recycler_view);
        titleText = contentView.findViewById(R.id.tv_title);
        codeText = contentView.findViewById(R.id.tv_code);
        addGroupView = contentView.findViewById(R.id.ll_add);

        addGroupView.setOnClickListener((v) -> onAddGroupClick(v));
        confirmText.setOnClickListener((v -> onConfirmClick(v)));

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.addItemDecoration(new RecyclerGridVertDivider(WindowUtils.dpToPx(15.0F), WindowUtils.dpToPx(15.0F), 3));
        // Mode 2 hands the adapter only the first stock, or null when the list is empty.
        if (mode == 2) {
            adapter = new OptStockGroupDialogAdapter(getContext(), stocks.isEmpty() ? null : stocks.get(0), () -> onGroupsChanged());
        } else {
            adapter = new OptStockGroupDialogAdapter(getContext(), stocks, multiSelect, () -> onSelectionChanged());
        }

        recyclerView.setAdapter(adapter);
        cancelText.setOnClickListener(this);

        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM);
        setOwnerActivity((Activity) context);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel)
            dismiss();
    }


    @Override
    public void show() {
        refreshData();
        try {
            super.show();
        } catch (Exception e) {
            AppLog.logException("StockGroupDialog", e);
        }
    }

    private void onAddGroupClick(View v) {
        if (null != callback) {
            callback.onAddGroup();
        }
    }

    private void onGroupsChanged() {
        if (null != callback) {
            callback.onAddGroup();
        }
    }

    /**
     * The result of getGroups is cast to ArrayList, so it must have that runtime type. Without the
     * US market feature, the first type-2 group is removed and the loop stops. When no group
     * survives filtering, the add-group row replaces the grid.
     */
    private void refreshData() {
        groups = (ArrayList<StockGroup>) SingleManager.getOptStockManager().getGroups();
        if (!SingleManager.getFeatureStrategy().hasFeature(Feature.MARKET_US)) {
            Iterator<StockGroup> iterator = groups.iterator();
            while (iterator.hasNext()) {
                StockGroup group = iterator.next();
                if (group.getType() == 2) {
                    iterator.remove();
                    break;
                }
            }
        }
        filterGroups();
        adapter.setGroups(groups);
        addGroupView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(adapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
    }

    private void onSelectionChanged() {
        if (null != callback) {
            callback.onAddGroup();
        }
    }

    /**
     * The callback runs after the add and remove calls have been issued, and before the dialog
     * closes.
     */
    private void onConfirmClick(View v) {

        if (mode == 2) {
            moveStocksToGroups();
        } else {
            addStocksToGroups();
        }
        if (dismissCallback != null) {
            dismissCallback.accept(this);
        }
        dismiss();
    }

    /**
     * For every group left after filtering, adds the stock when its type, written as a decimal
     * string, is among the checked ids, and removes it otherwise. Example: shown types 12 and 13
     * with only "12" checked adds to 12 and removes from 13.
     */
    private void moveStocksToGroups() {
        if (!stocks.isEmpty()) {
            Stock stock = stocks.get(0);
            List<String> checkedList = adapter.getCheckedGroupIds();
            for (StockGroup group : groups) {
                if (checkedList.contains("" + group.getType())) {
                    SingleManager.getOptStockManager().addStock(group.getType(), stock);
                } else {
                    SingleManager.getOptStockManager().removeStock(group.getType(), stock);
                }
            }
        }
    }


    public void reload() {
        refreshData();
    }


    /**
     * Each checked id is parsed as an int group type, so a non-numeric id throws
     * NumberFormatException. Unchecked groups are left as they are.
     */
    private void addStocksToGroups() {
        for (String checked : adapter.getCheckedGroupIds()) {
            SingleManager.getOptStockManager().addStocks(Integer.parseInt(checked), stocks);
        }
    }

    public void clearSelection() {
        adapter.getCheckedGroupIds().clear();
    }

    /**
     * A null stock is ignored. Otherwise the header shows the name and the code joined to the
     * upper-cased market; for example, code 00700 with market hk gives 00700.HK.
     */
    public void setStock(Stock stock) {
        if (null != stock) {
            stocks.clear();
            stocks.add(stock);
            if (!stocks.isEmpty()) {
                titleText.setText(stocks.get(0).getName());
                codeText.setText(String.format("%s%s%s", stocks.get(0).getCode(), ".", stocks.get(0).getMarket().toUpperCase()));
                adapter.setStock(stocks.get(0));
            }
        }
    }

    /**
     * Swaps the list reference in both the dialog and the adapter and sets the add-to-group title.
     * mode stays as it was.
     */
    public void setStocks(List<Stock> stocks) {
        this.stocks = stocks;
        adapter.setStocks(stocks);
        titleText.setText(ResUtils.getAppString(R.string.add_to_group));
    }


}
