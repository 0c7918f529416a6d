/*
 * Screen for managing the stocks of one watchlist group: the user can select, delete, drag to
 * reorder, move to the top or add to other groups. newInstance stores the group id and an optional
 * stock id in the arguments, and initBaseView reads them before building views and binding
 * listeners. The stocks list is one instance shared with OptStockManageAdapter, which the
 * drag-drop manager wraps. loadStocks refills that list from the opt-stock manager each time the
 * fragment becomes visible. The adapter reports selection changes and to-top requests back through
 * the listener methods at the end, and these keep the button states and the stored order in step.
 */
package com.fentalor.stock.module.quote.optional;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.optional.adapter.OptStockManageAdapter;
import com.fentalor.stock.module.quote.optional.util.StockGroupDialogHelper;
import com.fentalor.stock.module.user.LoginActivity;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.base.BaseFragment;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.feature.Feature;
import com.yx.basic.optstock.sort.OptStockSorter;
import com.yx.basic.util.CheckUtils;
import com.yx.quote.domainmodel.model.Stock;

import app.skin.loader.core.manager.AccountManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class OptStockEditFragment extends BaseFragment implements OptStockManageAdapter.OnManageActionListener {

    private LinearLayout emptyLayout;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter wrappedAdapter;
    private OptStockManageAdapter adapter;
    /**
     * This same instance is handed to the adapter in initViews, so loadStocks must clear and
     * refill it in place; assigning a new list here would leave the adapter showing stale rows.
     */
    private ArrayList<Stock> stocks = new ArrayList<>();
    private RecyclerViewDragDropManager expandableManager;
    private StockGroupDialogHelper addToGroupHelper;

    /**
     * Read from the "key_group_id" argument; it stays 0 if the fragment has no arguments.
     */
    public int groupId;
    /**
     * Optional id to preselect and scroll to, read from the "key_stock_id" argument.
     */
    private String stockId;

    /**
     * Select-all shows as selected only when every row is selected and there is at least one, so
     * an empty list with 0 selected stays off. With 3 of 5 selected, the delete and group labels
     * show 3, both are enabled, and select-all is off.
     */
    private void updateActionButtons(int selectedCount) {
        selectAllView.setSelected(selectedCount == adapter.getItemCount() &&
                selectedCount > 0);
        deleteView.setText(ResUtils.getAppFormattedString(R.string.optionalStockManager_deleteWithNumber, selectedCount));
        updateGroupView.setText(ResUtils.getAppFormattedString(R.string.add_to_group_unit, selectedCount));

        deleteView.setEnabled(selectedCount > 0);
        updateGroupView.setEnabled(selectedCount > 0);
    }

    private TextView updateGroupView;
    private TextView deleteView;
    private TextView selectAllView;

    private void initViews(View view) {
        emptyLayout = view.findViewById(R.id.empty_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        selectAllView = view.findViewById(R.id.tv_all);

        // The wrapped adapter, not the raw one, must be set on the RecyclerView for dragging to
        // work, and attachRecyclerView comes after setAdapter.
        expandableManager = new RecyclerViewDragDropManager();
        adapter = new OptStockManageAdapter(mActivity, stocks, this);
        wrappedAdapter = expandableManager.createWrappedAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(wrappedAdapter);
        recyclerView.addItemDecoration(new SimpleListDividerDecorator(AccountManager.getDrawable(mActivity, R.drawable.line_divider), true));
        expandableManager.attachRecyclerView(recyclerView);
        deleteView = view.findViewById(R.id.delete);
        updateGroupView = view.findViewById(R.id.tv_update_group);
        if (SingleManager.getFeatureStrategy().isEnabled(Feature.OPTIONAL_CUSTOM)) {
            updateGroupView.setVisibility(View.VISIBLE);
        } else {
            updateGroupView.setVisibility(View.INVISIBLE);
        }
        // A passed-in stock id starts out selected, so the buttons show a count of 1 right away.
        if (!CheckUtils.isTextEmpty(stockId)) {
            adapter.addSelectedId(stockId);
            updateActionButtons(1);
        } else {
            updateActionButtons(0);
        }
        // Finds the index of stockId in the list as it is filled at this point; position stays 0
        // when no stock matches, and index 0 needs no scroll.
        int position = 0;
        for (int i = 0; i < stocks.size(); i++) {
            if (TextUtils.equals(stocks.get(i).getId(), stockId)) {
                position = i;
                break;
            }
        }
        if (position > 0) {
            recyclerView.scrollToPosition(position);
        }
    }

    /**
     * Replaces the contents from the manager, sorts them, then refreshes the adapter and shows the
     * empty layout only when no stocks remain.
     */
    private void loadStocks() {
        stocks.clear();
        stocks.addAll(SingleManager.getOptStockManager().getStocks(groupId));
        sortStocks();
        adapter.notifyDataSetChanged();
        emptyLayout.setVisibility(stocks.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public static OptStockEditFragment newInstance(int groupId, String stockId) {
        Bundle bundle = new Bundle();
        bundle.putString("key_stock_id", stockId);
        bundle.putInt("key_group_id", groupId);
        OptStockEditFragment fragment = new OptStockEditFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reorders only when the manager reports sorting as enabled; otherwise the manager's order is
     * kept.
     */
    private void sortStocks() {
        if (SingleManager.getOptStockManager().isSortEnabled()) {
            Collections.sort(stocks, (s1, s2) -> {
                return OptStockSorter.compareStocks(s1, s2);
            });
        }
    }

    @SuppressLint("CheckResult")
    private void deleteSelectedStocks() {
        // Each selected id is matched ignoring case; ids with no matching stock are skipped. The
        // stock is removed from the manager and from the local list, and the success message is
        // shown whatever was matched.
        Iterator<String> iterator = adapter.getSelectedIds().iterator();
        while (iterator.hasNext()) {
            Stock stock = findStockById(iterator.next());
            if (stock != null) {
                SingleManager.getOptStockManager().removeStock(groupId, stock);
                stocks.remove(stock);
            }
        }
        DialogHelper.showMessageRes(R.string.delete_success);
    }

    private void onSelectAllClick(View view) {
        // Toggles selection: with 2 of 5 selected it selects all, and with 5 of 5 it clears. An
        // empty list gives 0 == 0 and so clears.
        if (adapter.getSelectedIds().size() != adapter.getItemCount()) {
            adapter.selectAll();
        } else {
            adapter.clearSelection();
        }
    }

    private void bindListeners() {
        selectAllView.setOnClickListener(this::onSelectAllClick);
        updateGroupView.setOnClickListener(this::onUpdateGroupClick);
        deleteView.setOnClickListener(this::showDeleteConfirm);
        expandableManager.setOnItemDragEventListener(new RecyclerViewDragDropManager.OnItemDragEventListener() {
            // Saves the new order once a drag has finished
            @Override
            public void onItemDragFinished(int fromGroupPosition, int toGroupPosition, boolean result) {
                // A copy of the list, sorted again if sorting is on, is passed to the manager as
                // the group's new order.
                sortStocks();
                List<Stock> list = new ArrayList<>();
                list.addAll(stocks);
                SingleManager.getOptStockManager().updateGroupStocks(groupId, list);
            }

            @Override
            public void onItemDragStarted(int groupPosition) {

            }

            @Override
            public void onItemDragPositionChanged(int groupPosition, int childPosition) {

            }

            @Override
            public void onItemDragMoveDistanceUpdated(int groupPosition, int childPosition) {

            }
        });
    }

    private void showDeleteConfirm(View view) {
        // Group ids below 11 show the tip for deleting from all groups
        DialogHelper.showConfirmDialogFull(mActivity, "", getString(groupId < 11 ?
                        R.string.tips_for_delete_stock_from_all_group :
                        R.string.tip_for_delete_optional_stock)
                , getString(R.string.confirm), this::confirmDelete, getString(R.string.cancel), () -> {
                }, true);
    }

    /**
     * Deletion must run before clearSelection, because deleteSelectedStocks reads the adapter's
     * selected ids; the delete label is then reset to its text without a count.
     */
    private void confirmDelete() {
        deleteSelectedStocks();
        deleteView.setText(R.string.optionalStockManager_delete);
        deleteView.setEnabled(false);
        adapter.clearSelection();
    }

    private void gotoLogin() {
        ((BaseActivity) mActivity).startActivityForResult(new Intent(mActivity, LoginActivity.class), (activity, requestCode, resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                activity.finish();
            }
        });
    }

    /**
     * Walks stocks in list order and keeps those whose id is in the selection, using an exact
     * match unlike findStockById, then stops once the count reaches the selection size. Example:
     * stocks A,B,C,D with {B,D} selected collects [B,D], stops after D, and returns [D,B].
     */
    private List<Stock> getSelectedStocks() {
        List<Stock> selectedStocks = new ArrayList<>();
        for (Stock stock : stocks) {
            if (!adapter.getSelectedIds().contains(stock.getId())) {
                continue;
            }
            selectedStocks.add(stock);
            if (selectedStocks.size() >= adapter.getSelectedIds().size()) {
                break;
            }
        }
        Collections.reverse(selectedStocks);
        return selectedStocks;
    }

    private Stock findStockById(String id) {
        for (Stock stock : stocks) {
            // Both ids are lowercased before comparing, so neither may be null; null is returned
            // when nothing matches.
            if (TextUtils.equals(stock.getId().toLowerCase(), id.toLowerCase())) {
                return stock;
            }
        }
        return null;
    }

    private void onUpdateGroupClick(View view) {
        // A logged-out user gets a prompt whose confirm button leads to gotoLogin. Otherwise one
        // helper is created on first use and reused.
        if (!SingleManager.getUserInfo().isLogin()) {
            DialogHelper.showConfirmDialogFull(mActivity, "", getString(R.string.pls_login), getString(R.string.login), this::gotoLogin, getString(R.string.next_time), () -> {
            }, true);
        } else {
            if (addToGroupHelper == null) {
                addToGroupHelper = new StockGroupDialogHelper((BaseActivity) mActivity, null);
            }
            addToGroupHelper.showSelectStock(getSelectedStocks(), groupId);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_opt_stock_edit_group;
    }

    @Override
    protected boolean keepContentView() {
        return true;
    }

    @Override
    protected void initBaseView(View contentView) {
        super.initBaseView(contentView);
        // Arguments are read before initViews because it uses stockId to preselect and scroll.
        // bindListeners comes after, since it needs the views initViews found.
        Bundle bundle = getArguments();
        if (bundle != null) {
            groupId = bundle.getInt("key_group_id");
            stockId = bundle.getString("key_stock_id");
        }
        initViews(contentView);
        bindListeners();
    }

    @Override
    protected void onVisibleChange(boolean isVisible) {
        super.onVisibleChange(isVisible);
        // Reloading on each show picks up changes made to the group elsewhere while this fragment
        // was hidden.
        if (isVisible) {
            loadStocks();
        }
    }

    @Override
    public void onToTop(int position) {
        // Moves the row to index 0, so [A,B,C,D] with position 3 becomes [D,A,B,C], and saves that
        // order. loadStocks then reloads from the manager and sorts again if sorting is enabled.
        // The toast uses the stock's name, or the formatted quote name when that is empty.
        Stock stock = stocks.remove(position);
        stocks.add(0, stock);
        SingleManager.getOptStockManager().updateGroupStocks(groupId, stocks);
        loadStocks();
        DialogHelper.showMessage(String.format(getResources().getString(R.string.stock_toTop), TextUtils.isEmpty(stock.getName()) ? QuoteFormatter.formatName(SingleManager.getOptStockManager().getQuoteInfo(stock, true, groupId)) : stock.getName()));
    }

    @Override
    public void onSelectionChanged() {
        // Recomputes the button labels and enabled states from the adapter's current selection
        // count.
        updateActionButtons(adapter.getSelectedIds().size());
    }
}
