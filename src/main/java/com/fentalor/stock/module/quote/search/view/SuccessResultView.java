/*
 * Shows the stocks recognized from a photo as a checkable list, with a select-all toggle, a
 * checked count and an import button. setStocks fills the list and checks every item. The
 * adapter's callback keeps the toggle, count and button color in step with single-item changes. An
 * import tap checks that something is selected and that the watchlist limit allows it. It then
 * adds the stocks, posts OptStocksChangedEvent and opens the watchlist page.
 */
package com.fentalor.stock.module.quote.search.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.bean.event.OptStocksChangedEvent;
import com.fentalor.stock.module.quote.search.adpter.StockAdapter;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.ClickGuard;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.yx.basic.base.BaseApplication;
import com.yx.basic.common.SingleManager;
import com.yx.basic.model.http.api.user.response.PhotoToStockResponse;
import com.yx.basic.manager.setting.GlobalSettingManager;
import com.yx.quote.domainmodel.model.Stock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SuccessResultView extends StateView implements View.OnClickListener {
    private TextView selectAllView;
    private TextView countView;
    private View importLayout;
    private StockAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * initViews runs inside the super constructor; these fields have no initializers, so the
     * values it assigns are kept.
     */
    public SuccessResultView(ViewGroup parent) {
        super(parent);
    }

    @Override
    void initViews() {
        recyclerView = view.findViewById(R.id.v_list);
        selectAllView = view.findViewById(R.id.tv_all);
        countView = view.findViewById(R.id.tv_count);
        importLayout = view.findViewById(R.id.layout_load);
        // The button starts with its enabled color before any stocks are set.
        updateImportButton(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(BaseApplication.getInstance()));
        // The adapter starts with null items, and its callback recomputes the toggle, count and
        // button after each check change.
        adapter = new StockAdapter(null, BaseApplication.getInstance(), () -> {
            updateSelectAllState();
        });
        recyclerView.setAdapter(adapter);
        selectAllView.setOnClickListener(this);
        importLayout.setOnClickListener(this);
    }

    /**
     * 增加股票之前检测 不能超过自选上限 ，超过上限则弹框提示
     */
    private boolean checkImportLimit(ArrayList<PhotoToStockResponse.ArrListBean> items) {
        // Only checked stocks whose market-plus-symbol key is not already in the watchlist count
        // toward the limit.
        int count = 0;
        for(PhotoToStockResponse.ArrListBean bean : items) {
            String symbol = bean.market + bean.symbol;
            if(!SingleManager.getOptStockManager().containsStockId(symbol)) {
                count++;
            }
        }

        // The value from getGroupFlag(0) is taken as the existing count: with a maximum of 50, 48
        // existing plus 3 new gives 51 and is refused, while 47 plus 3 gives 50 and is allowed.
        int  before = SingleManager.getOptStockManager().getGroupFlag(0);
        if( count + before > GlobalSettingManager.getInstance().getOptStocksMaxNum()) {
            DialogHelper.showMessageRes(R.string.addstock_photo_too_much);
            return false;
        }
        return true;
    }
    /**
     * The toggle is selected only when every item is checked; with 2 of 3 items checked, it is
     * unselected and the count shows 2.
     */
    private void updateSelectAllState() {
        int size = adapter.getCheckedItems().size();
        if (size > 0) {
            updateImportButton(true);
            selectAllView.setSelected(size == adapter.getItemCount());
            countView.setText(String.valueOf(size));
        } else {
            countView.setText(String.valueOf(0));
            updateImportButton(false);
            selectAllView.setSelected(false);
        }
    }

    /**
     * This changes only the background color and the listener stays active, so a tap with nothing
     * checked reaches the not-selected message.
     */
    private void updateImportButton(boolean enable) {
        int colorId = enable ? R.color.guide_button_color : R.color.addstock_load_disable;
        importLayout.setBackgroundColor(ResUtils.getAppColor(colorId));
    }

    @Override
    public void onClick(View v) {
        if (v == selectAllView) {
            // The toggle flips first, and every item, the button and the count follow its new
            // state, either the item count or 0.
            selectAllView.setSelected(!selectAllView.isSelected());
            adapter.setAllChecked(selectAllView.isSelected());
            updateImportButton(selectAllView.isSelected());
            countView.setText(String.valueOf(selectAllView.isSelected() ? adapter.getItemCount() : 0));
        } else if (v == importLayout) {
            if (!ClickGuard.canClick()) {
                return;
            }
            ArrayList<PhotoToStockResponse.ArrListBean> items = adapter.getCheckedItems();
            if (items.size() == 0) {
                DialogHelper.showMessageRes(R.string.addstock_photo_not_selected);
                return;
            }

            if(!checkImportLimit(items)) {
                return;
            }
            // The checked items are added in the reverse of their checked order.
            Collections.reverse(items);
            for(PhotoToStockResponse.ArrListBean bean : items) {
                SingleManager.getOptStockManager().addStock(0, Stock.newStock(bean.market, bean.symbol, bean.stock_name));
            }
            DialogHelper.showMessageRes(R.string.addstock_photo_imported);
            //通知自选更新并跳转到自选页
            SingleManager.getRxBus().post(new OptStocksChangedEvent());
            SingleManager.getGotoNativeTools().open(BaseApplication.getCurrentActivity(),"fentaLor-goto://main_optstocks");

        }
    }

    /**
     * The stocks must be non-null, since their size sets the count, and all items are checked
     * after being set.
     */
    public void setStocks(List<PhotoToStockResponse.ArrListBean> stocks) {
        adapter.setItems(stocks);
        selectAllView.setSelected(true);
        countView.setText(String.valueOf(stocks.size()));
        updateImportButton(true);
        adapter.setAllChecked(true);
    }

    @Override
    int getLayoutId() {
        return R.layout.view_result_success;
    }
}
