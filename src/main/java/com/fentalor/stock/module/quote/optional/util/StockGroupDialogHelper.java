/*
 * Runs the group-selection dialog for one stock or for a list of stocks, with both paths sharing
 * one lazily built OptionalStockGroupDialog. The dialog's add-group action goes through a capacity
 * check, which shows either a limit message or a name input that adds a group and reloads the
 * dialog. For a single stock, each dismissal clears the selection and reports the stock to the
 * StockAddCallback.
 */
package com.fentalor.stock.module.quote.optional.util;

import android.content.DialogInterface;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.optional.views.OptionalStockGroupDialog;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.callback.SingleConsumer;
import com.yx.quote.domainmodel.model.Stock;

import java.util.List;

// 辅助类（用于统一分组操作）
// Helper class for unified group operations
public class StockGroupDialogHelper {
    private RxAppCompatActivity activity;
    private StockAddTipView.StockAddCallback callback;
    /**
     * The dialog is built on the first show call and reused afterwards. The arguments of that
     * first call stay fixed, and later calls rebind stocks and the result listener, and for a
     * single stock the dismiss listener too.
     */
    private OptionalStockGroupDialog dialog;
    public StockGroupDialogHelper(RxAppCompatActivity activity, StockAddTipView.StockAddCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * 显示添加个股弹窗
     */
    public void showAddStock(Stock stock) {
        showAddStockWithListener(stock, null);
    }

    /**
     * 添加分组
     */
    private void addGroup(String name) {
        // trim needs a non-null name, and a name of only spaces becomes empty and is still passed
        // on. The reload lets the dialog show the new group.
        SingleManager.getOptStockManager().addGroup(name.trim());
        if (dialog != null) {
            dialog.reload();
        }
    }

    /**
     * 检查添加分组时的容量限制
     */
    private void checkGroupCapacityForAdd() {
        // Only a remaining count of -1 blocks; any other value, including 0, opens the name input.
        if (SingleManager.getOptStockManager().getRemainingGroupCount() == -1) {
            DialogHelper.showMessageRes(R.string.tips_group_count_max);
        } else {
            showAddGroupDialog();
        }
    }

    /**
     * 显示添加分组对话框
     */
    private void showAddGroupDialog() {
        // addGroup is handed over as the action that receives the entered name.
        DialogHelper.showTitledActionDialog(
                activity,
                activity.getString(R.string.add_group),
                activity.getString(R.string.add_stock_group_hint),
                12,
                this::addGroup,
                null,
                activity.getString(R.string.common_confirm),
                null
        );
    }

    /**
     * 检查分组列表时的容量限制
     */
    private void checkGroupCapacityForList() {
        // This is the same check as checkGroupCapacityForAdd; the list dialog is built with this
        // one instead.
        if (SingleManager.getOptStockManager().getRemainingGroupCount() == -1) {
            DialogHelper.showMessageRes(R.string.tips_group_count_max);
        } else {
            showAddGroupDialog();
        }
    }

    /**
     * 个股弹窗关闭回调
     */
    private void onStockDialogDismissed(Stock stock, DialogInterface dialog) {
        // The cast holds because this listener is only registered on an OptionalStockGroupDialog.
        OptionalStockGroupDialog dlg = (OptionalStockGroupDialog) dialog;
        dlg.clearSelection();
        // Runs on every dismissal, whether or not a group was picked.
        if (callback != null) {
            callback.onStockAdded(stock);
        }
    }

    /**
     * 显示添加个股弹窗（带回调）
     */
    public void showAddStockWithListener(Stock stock, SingleConsumer listener) {
        if (dialog == null) {
            dialog = new OptionalStockGroupDialog(activity, stock, this::checkGroupCapacityForAdd);
        }
        // Re-registered on each call so the lambda captures the current stock rather than the one
        // from the first call.
        dialog.setOnDismissListener(dlg -> onStockDialogDismissed(stock, dlg));
        dialog.setDismissCallback(listener);
        dialog.setStock(stock);
        dialog.show();
    }

    /**
     * 显示分组列表弹窗
     */
    public void showSelectStock(List<Stock> stocks, int addGroupId) {
        showSelectStockWithListener(stocks, addGroupId, null);
    }

    /**
     * 显示分组列表弹窗（带回调）
     */
    public void showSelectStockWithListener(List<Stock> stocks, int addGroupId, SingleConsumer listener) {
        if (dialog == null) {
            // listener != null tells the dialog, at first build only, whether a result listener
            // exists; later calls do not change it.
            dialog = new OptionalStockGroupDialog(activity, stocks, addGroupId, listener != null, this::checkGroupCapacityForList);
            // This listener only clears the selection and never reaches the StockAddCallback. A
            // later showAddStockWithListener call replaces it.
            dialog.setOnDismissListener(dlg -> {
                OptionalStockGroupDialog optionalDlg = (OptionalStockGroupDialog) dlg;
                optionalDlg.clearSelection();
            });
        }
        dialog.setDismissCallback(listener);
        dialog.setStocks(stocks);
        dialog.show();
    }
}
