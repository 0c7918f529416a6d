/*
 * Lists the watchlist groups for adding, renaming, deleting and drag reordering. reloadGroups
 * copies the manager's groups, drops a type-2 group when the US market feature is off, and hides
 * groups of type 4 or 5 that hold no stocks, remembering their indexes in emptyGroupPositions.
 * After a drag, saveGroupOrder inserts those hidden groups back at their remembered indexes before
 * writing the order to the manager. groups is shared with the adapter, so it is cleared and
 * refilled rather than replaced.
 */
package com.fentalor.stock.module.quote.optional;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.optional.adapter.OptStockGroupManageAdapter;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.yx.basic.base.BaseFragment;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.feature.Feature;
import com.yx.basic.optstock.StockGroup;

import app.skin.loader.core.manager.AccountManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
自选股分组编辑页面
 */
public class OptStockGroupEditFragment extends BaseFragment
        implements OptStockGroupManageAdapter.GroupManageListener {
    private List<StockGroup> groups = new ArrayList<>();
    /**
     * Maps each hidden empty group to its index before hiding; LinkedHashMap keeps insertion
     * order, so the groups are put back in ascending index order.
     */
    private Map<StockGroup, Integer> emptyGroupPositions = new LinkedHashMap<>();

    private TextView updateGroupText;
    private RecyclerView groupList;
    private RecyclerViewDragDropManager dragManager;
    private OptStockGroupManageAdapter groupAdapter;
    private RecyclerView.Adapter wrappedAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_opt_stock_group_edit;
    }

    @Override
    protected void initBaseView(View contentView) {
        super.initBaseView(contentView);
        // The add-group row is hidden unless the OPTIONAL_CUSTOM feature is enabled.
        if (!SingleManager.getFeatureStrategy().isEnabled(Feature.OPTIONAL_CUSTOM)) {
            contentView.findViewById(R.id.update_group_layout).setVisibility(View.GONE);
        }
        updateGroupText = (TextView) contentView.findViewById(R.id.tv_update_group);
        groupList = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        updateGroupText.setOnClickListener((v)-> onUpdateGroupClick(v));

        dragManager = new RecyclerViewDragDropManager();
        groupAdapter = new OptStockGroupManageAdapter(mActivity, groups, this);
        // The drag manager wraps the group adapter, and the wrapped adapter is the one set on the
        // RecyclerView.
        wrappedAdapter = dragManager.createWrappedAdapter(groupAdapter);

        groupList.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        groupList.setAdapter(wrappedAdapter);
        groupList.addItemDecoration(new SimpleListDividerDecorator(AccountManager.getDrawable(mActivity, R.drawable.line_divider), true));
        dragManager.attachRecyclerView(groupList);
        dragManager.setOnItemDragEventListener(new RecyclerViewDragDropManager.OnItemDragEventListener() {
            @Override
            public void onItemDragStarted(int position) {

            }

            @Override
            public void onItemDragPositionChanged(int from, int to) {

            }

            @Override
            public void onItemDragMoveDistanceUpdated(int from, int to) {

            }

            @Override
            public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
                // The order is saved after every drag, whatever the result flag or positions.
                saveGroupOrder();
            }
        });
    }

    private void onUpdateGroupClick(View view) {
        showAddGroupDialog();
    }

    @Override
    protected void onVisibleChange(boolean show) {
        super.onVisibleChange(show);
        if (show) {
            // Groups are reloaded each time the page becomes visible, so changes made on other
            // screens show up.
            reloadGroups();
        }
    }

    private void reloadGroups() {
        List<StockGroup> allGroups = SingleManager.getOptStockManager().getGroups();
        if (! SingleManager.getFeatureStrategy().isEnabled(Feature.MARKET_US)) {
            Iterator<StockGroup> iterator = allGroups.iterator();
            while(iterator.hasNext()) {
                StockGroup group = iterator.next();
                // Only the first group of type 2 is removed, then the search stops.
                if (group.getType() == 2) {
                    iterator.remove();
                    break;
                }
            }
        }
        removeEmptyDefaultGroups(allGroups);
        groups.clear();
        groups.addAll(allGroups);
        groupAdapter.notifyDataSetChanged();
    }

    private void removeEmptyDefaultGroups(List<StockGroup> allGroups) {
        emptyGroupPositions.clear();
        //移除StockManager中为空的默认分组
        for(StockGroup group: allGroups) {
            // Emptiness is checked by asking the manager for the stocks of that type, so only
            // groups of types 4 and 5 with no stocks are hidden.
            if (group.getType() == 4 && SingleManager.getOptStockManager().getStocks(4).isEmpty()) {
                emptyGroupPositions.put(group, allGroups.indexOf(group));
            }
            if (group.getType() == 5 && SingleManager.getOptStockManager().getStocks(5).isEmpty()) {
                emptyGroupPositions.put(group, allGroups.indexOf(group));
            }
        }
        // Removal happens after the loop, because removing during the for-each would throw
        // ConcurrentModificationException; the stored indexes refer to the list before any of
        // these removals.
        for(StockGroup emptyGroup : emptyGroupPositions.keySet()) {
            allGroups.remove(emptyGroup);
        }
    }

    private void addGroup(String text) {
        // The name is trimmed, then the list is reloaded so the new group appears.
        SingleManager.getOptStockManager().addGroup(text.trim());
        reloadGroups();
    }

    private void renameGroup(int index, String text) {
        // Renames by the type of the group at the visible index; the list is not reloaded, only
        // the adapter is notified.
        SingleManager.getOptStockManager().renameGroup(groups.get(index).getType(), text.trim());
        groupAdapter.notifyDataSetChanged();
    }

    private void deleteGroup(int index) {
        // Deletes by the type of the group at the visible index, then reloads.
        SingleManager.getOptStockManager().removeGroup(groups.get(index).getType());
        reloadGroups();
    }

    private void saveGroupOrder() {
        for(StockGroup group : emptyGroupPositions.keySet()) {
            // Math.min clamps the index to the list size. For example, with [a, b, T4, T5, c] and
            // T4 and T5 hidden at 2 and 3, the list [a, b, c] becomes [a, b, T4, c], then [a, b,
            // T4, T5, c].
            groups.add(Math.min(groups.size(), emptyGroupPositions.get(group)), group);
        }
        SingleManager.getOptStockManager().setGroups(groups);
        reloadGroups();
    }

    private void showAddGroupDialog() {
        int remainingCount = SingleManager.getOptStockManager().getRemainingGroupCount();
        // A count of -1 shows the maximum-groups tip instead of the input dialog.
        if (remainingCount == -1) {
            DialogHelper.showTipRes(mActivity, R.string.tips_group_count_max);
        } else {
            String hint = getString(R.string.add_stock_group_hint);
            DialogHelper.showTitledActionDialog(mActivity, getString(R.string.add_group)
                    , hint
                    , 12
                    , (text) -> {
                        addGroup(text);
                    }
                    , null
                    , getString(R.string.common_confirm), null);
        }
    }

    @Override
    public void onRename(int position) {
        // The dialog is prefilled with the current name, and confirming renames the group at this
        // position.
        DialogHelper.showActionDialogFull(mActivity, getString(R.string.rename_stock_group)
                , groups.get(position).getName()
                , getString(R.string.add_stock_group_hint)
                , 12
                , (text)->{ renameGroup(position, text); }
                , null
                , getString(R.string.common_ok)
                , null);
    }

    @Override
    public void onDelete(int position) {
        // The confirm text names the group; only the confirm button deletes.
        DialogHelper.showConfirmDialogFull(mActivity, null,
                ResUtils.getAppFormattedString(R.string.tip_for_delete_group_and_stocks, groups.get(position).getName())
                , getString(R.string.confirm)
                , ()-> { deleteGroup(position); }
                , getString(R.string.cancel)
                , ()-> {}
                , false);
    }

}
