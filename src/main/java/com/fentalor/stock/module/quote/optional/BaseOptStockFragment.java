/*
 * Drives a watchlist stock list for one stock group. It reads the group from the arguments, and
 * reads the shared sort, filter and chart-display choices from the SortSettings singleton. The top
 * menu and the sort popup change those choices by writing them back through SortSettings rather
 * than redrawing the list directly. The fragment registers as a SortSettings listener in
 * initBaseView and applies each change in onSettingsChanged, which re-sorts or reloads the list.
 * Subclasses supply loadStocks, fill stocks and assign stockAdapter.
 */
package com.fentalor.stock.module.quote.optional;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.optional.adapter.OptStockAdapter;
import com.fentalor.stock.module.quote.optional.util.SortSettings;
import com.fentalor.stock.module.quote.optional.util.StockGroupDialogHelper;
import com.fentalor.stock.module.quote.optional.views.OptStockMenu;
import com.fentalor.stock.module.quote.optional.views.OptionalStockItemPopup;
import com.fentalor.stock.module.quote.optional.views.SortPopupWindow;
import com.fentalor.stock.module.user.LoginActivity;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.base.BaseFragment;
import com.yx.basic.common.SingleManager;
import com.yx.basic.optstock.sort.OptStockSorter;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.stream.RealtimeStream;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.ObservableEmitter;

public abstract class BaseOptStockFragment extends BaseFragment implements SortSettings.SortSettingsListener {

    public int groupId;
    protected String groupName;
    protected int filterType;
    protected int sortOrder;
    protected int sortType;
    protected boolean showTrend = true;
    protected int lastSortType = -1;

    protected RecyclerView recyclerView;
    protected OptStockAdapter stockAdapter;
    protected SmartRefreshLayout refreshLayout;
    protected OptStockMenu optStockMenu;
    protected OptionalStockItemPopup stockHeaderView;
    /**
     * Rows shown by stockAdapter; refreshList sorts this list in place and then tells the adapter
     * that the whole data set changed.
     */
    protected List<Stock> stocks = new ArrayList<>();

    protected ObservableEmitter<RealtimeStream> realtimeStream;
    protected StockGroupDialogHelper stockHelper;
    protected SortPopupWindow sortPopup;
    
    /**
     * Arguments are optional: without them groupName stays null and groupId stays 0. The four
     * display choices are always taken from the shared SortSettings, so every list opens with the
     * same sort.
     */
    @Override
    protected void getBundleData() { 
        super.getBundleData();
        Bundle arguments = getArguments();
        if (arguments != null) {
            groupName = arguments.getString("group_name");
            groupId = arguments.getInt("group_id");
        }
        filterType = SortSettings.getInstance().getRankLike();
        sortOrder = SortSettings.getInstance().getSortLike(); 
        sortType = SortSettings.getInstance().getRocRankLike(); 
        showTrend = SortSettings.getInstance().isShowChart();
    }
    
    @Override
    protected boolean keepContentView() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_optional_stock;
    }


    @Override
    protected void initBaseView(View view) {
        super.initBaseView(view);
        // Paired with removeListener in onDestroy; without that pair the singleton would keep
        // calling onSettingsChanged on a destroyed fragment.
        SortSettings.getInstance().addListener(this);
        optStockMenu = view.findViewById(R.id.opt_stock_menu);
        // setupMenu pushes the current sort fields into the menu, so it relies on them already
        // holding the loaded settings.
        setupMenu();
    }


    /**
     * 设置菜单 menu
     */
    private void setupMenu() {
        optStockMenu.setSortState(filterType, sortOrder, sortType, showTrend);
        optStockMenu.setMenuCallback(new OptStockMenu.MenuCallback() {
            @Override
            public void onLastPriceClick() {
                // 未选中时切到 filterType 0 并设排序为 2
                if (filterType != 0) {
                    filterType = 0;
                    sortOrder = 2;
                    SortSettings.getInstance().updateSettings(filterType, sortOrder, sortType, showTrend);
                } else {
                    // 已选中：排序在 0 -> 2 -> 1 -> 0 之间循环
                    if (sortOrder == 0) {
                        sortOrder = 2;
                    } else if (sortOrder == 2) {
                        sortOrder = 1;
                    } else {
                        // Any order other than 0 or 2 lands here, so 1 becomes 0 and an unexpected
                        // value also resets to 0.
                        sortOrder = 0;
                    }
                    SortSettings.getInstance().updateSettings(filterType, sortOrder, sortType, showTrend);
                }
            }

            @Override
            public void onSortTypeClick() {
                // 打开排序弹窗
                showSortPopup();
            }

            @Override
            public void onChangeClick() {
                // 切换图表显示
                showTrend = !showTrend;
                SortSettings.getInstance().updateSettings(filterType, sortOrder, sortType, showTrend);
            }

            @Override
            public void onPriceClick() {
                // 登录态则直接跳转编辑页，未登录则跳转登录后拉回
                if (!SingleManager.getUserInfo().isLogin()) {
                    // The dialog's login button runs launchLogin; the next-time button has no
                    // action.
                    DialogHelper.showConfirmDialogFull(getActivity(), "", mActivity.getString(R.string.pls_login),
                            mActivity.getString(R.string.login),
                            () -> launchLogin(), mActivity.getString(R.string.next_time), null, true);
                } else {
                    OptStockEditActivity.launch(mActivity);
                }
            }

            @Override
            public void onGroupClick() {
                // Passes the group under the same extra keys that getBundleData reads, so the
                // landscape list opens on the same group.
                startActivity(new Intent(getActivity(), OptStockListLandActivity.class).
                        putExtra("group_name", groupName).
                        putExtra("group_id", groupId));
            }

            @Override
            public void onRefresh() {
                // Delegates to the fragment's own onRefresh hook, which is empty here, so
                // subclasses decide what a refresh does.
                BaseOptStockFragment.this.onRefresh();
            }

            @Override
            public void onRocClick() {
                refreshData();
            }

            /**
             * 跳转登录部分逻辑，已登录则直接跳转编辑页，跳转登录时携带ForResult，返回后需要判断是否登录成功，成功则跳转编辑页
             */
            private void onLoginResult(BaseActivity activity, int requestCode, int resultCode, Intent data) {
                // The result code is ignored; only the login state after returning decides whether
                // the edit page opens.
                if (SingleManager.getUserInfo().isLogin()) {
                    OptStockEditActivity.launch(mActivity);
                }
            }

            /**
             * 跳转登录部分逻辑，已登录则直接跳转编辑页，跳转登录时携带ForResult，
             * 返回后需要判断是否登录成功，成功则跳转编辑页
             */
            private void launchLogin() {
                Intent intent = new Intent(mActivity, LoginActivity.class);
                ((BaseActivity) mActivity).
                        startActivityForResult(intent,
                                (activity, requestCode, resultCode, data) ->
                                        onLoginResult(activity, requestCode, resultCode, data));
            }
        });

        optStockMenu.setMGroupId(groupId);
    }

    protected void showSortPopup() {
        // The popup is created once and reused; its listener routes each choice to changeSortType.
        if (sortPopup == null) {
            sortPopup = new SortPopupWindow(mActivity,groupId);
            sortPopup.setOnSortSelectedListener((type, order) -> changeSortType(type, order));
        }
        // With filterType 0, the mode set by onLastPriceClick, the popup highlights the stored
        // sortType with order 0. Otherwise it highlights the active filterType and sortOrder.
        if (filterType == 0) {
            sortPopup.applySelection(sortType, 0);
        } else {
            sortPopup.applySelection(filterType, sortOrder);
        }
        sortPopup.showAsDropDown(optStockMenu.getTvSortView(), 0, 0);
    }

    /**
     * The parameter shadows the field, so the chosen type is stored as sortType and is also sent
     * as the filter type. For example, picking type 3 with order 1 sends updateSettings(3, 1, 3,
     * showTrend).
     */
    private void changeSortType(int filterType, int sortOrder) {
        sortType = filterType;
        SortSettings.getInstance().updateSettings(filterType, sortOrder, sortType, showTrend);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SortSettings.getInstance().removeListener(this);
    }

    /**
     * Empty hook reached from the menu's refresh action; subclasses override it.
     */
    public void onRefresh() {

    }

    protected abstract void loadStocks();


    /**
     * Order 0 means unsorted, so the subclass reloads the list in its natural order. Any other
     * order sorts stocks in place by filterType and groupId, then redraws all rows.
     */
    protected void refreshList() {
        if (sortOrder == 0) {
            loadStocks();
        } else {
            // 使用统一的排序工具类进行排序
            OptStockSorter.sortStocks(stocks, sortOrder, filterType, groupId);
            stockAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Always mirrors the new values into the fields and the menu, but touches the adapter and the
     * list only while the fragment is showing. stockAdapter is dereferenced here, so a subclass
     * must assign it before the fragment becomes visible.
     */
    @Override
    public void onSettingsChanged(int filterType, int sortOrder, int sortType, boolean showTrend) {
        this.filterType = filterType;
        this.sortOrder = sortOrder;
        this.sortType = sortType;
        this.showTrend = showTrend;
        optStockMenu.setSortState(filterType, sortOrder, sortType, showTrend);

        if (isShowing()) {
            stockAdapter.updateDisplayMode(sortType, showTrend);
            refreshList();
        }
    }

    protected void resetState() {
        SortSettings.getInstance().cycleRocRankLike();
    }

    private void refreshData() {
        SortSettings.getInstance().resetSettings();
    }


    protected void dismissSortPopup() {
        // Does nothing if the popup was never created.
        if (sortPopup != null) {
            sortPopup.dismiss();
        }
    }

}
