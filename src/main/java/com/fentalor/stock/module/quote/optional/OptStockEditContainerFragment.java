/*
 * Shows one edit page of watchlist groups as tabs over a ViewPager. loadGroups takes the manager's
 * groups, removes the first type-2 group when the MARKET_US feature is missing, drops types 4, 5
 * and 9, then builds a new adapter with the stock id. On the first load only, the group_id
 * argument is matched against group types to pick the start tab. Group-change events reload at
 * once while showing, otherwise they set needReload for onVisibleChange.
 */
package com.fentalor.stock.module.quote.optional;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.optional.adapter.OptStockEditGroupAdapter;
import com.fentalor.stock.views.YxSlidingTabLayout;
import com.trello.rxlifecycle4.android.FragmentEvent;
import com.yx.basic.base.BaseFragment;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.feature.Feature;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.optstock.StockGroupHelper;
import com.yx.basic.optstock.StockGroup;
import com.yx.basic.util.CheckUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OptStockEditContainerFragment extends BaseFragment {
    private List<StockGroup> groups = new ArrayList<>();
    private OptStockEditGroupAdapter groupAdapter;
    private YxSlidingTabLayout tabLayout;
    private ViewPager viewPager;

    public static OptStockEditContainerFragment newInstance(String code, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("stock_id", code);
        // Stored as group_id and later compared with StockGroup.getType, not used as a page index.
        bundle.putInt("group_id", position);
        OptStockEditContainerFragment fragment = new OptStockEditContainerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private int targetPosition;
    private String stockId;
    private void loadGroups() {
        // Returns before needReload is cleared, so a hidden fragment reloads on its next visible
        // change.
        if(!isShowing()) return;
        groups.clear();
        needReload = false;
        List<StockGroup> optStockGroups = SingleManager.getOptStockManager().getGroups();
        if (!SingleManager.getFeatureStrategy().hasFeature(Feature.MARKET_US)) {
            // 过滤掉美股
            Iterator<StockGroup> iterator = optStockGroups.iterator();
            while (iterator.hasNext()) {
                // Only the first type-2 group is removed; the break ends the scan.
                if (iterator.next().getType() == 2) {
                    iterator.remove();
                    break;
                }
            }
        }
        removeUnsupportedGroups(optStockGroups);
        groups.addAll(optStockGroups);
        // stockId is already set from the arguments in initBaseView before the first call, so the
        // adapter receives it.
        groupAdapter = new OptStockEditGroupAdapter(getChildFragmentManager(), groups, stockId);
        viewPager.setAdapter(groupAdapter);
        tabLayout.setViewPager(viewPager);
        applyTargetPosition();
    }

    private boolean firstLoad = true;
    private void applyTargetPosition() {
        // The arguments are read only once; later reloads reuse the stored targetPosition. The
        // lookup runs after groups is refilled, so it searches the filtered list.
        if(firstLoad) {
            firstLoad = false;
            Bundle b = getArguments();
            if(b != null) {
                // getInt gives 0 when the key is missing; findGroupPosition returns -1 when no
                // type matches, and that value is applied as is.
                int target = b.getInt("group_id");
                targetPosition = findGroupPosition(target);
                stockId = b.getString("stock_id");
            }
        }
        viewPager.setCurrentItem(targetPosition);
        tabLayout.onPageSelected(targetPosition);
    }

    private boolean needReload = true;
    @Override
    protected void initBaseView(View root) {
        super.initBaseView(root);
        // A new view has no pages, so loading is flagged before the first loadGroups.
        needReload = true;
        tabLayout = (YxSlidingTabLayout) root.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) root.findViewById(R.id.viewpager);
        // 收到分组信息变化时，进行更新
        SingleManager.getRxBus().toAutoLifecycleObservable(this,
                        StockGroupHelper.class, FragmentEvent.DESTROY)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NextObserver<StockGroupHelper>() {
                    @Override
                    public void onNext(StockGroupHelper stockGroupHelper) {
                        // Both branches set needReload; loadGroups clears it when it actually
                        // runs.
                        if(isShowing()) {
                            needReload = true;
                            loadGroups();
                        } else {
                            needReload = true;
                        }
                    }
                });
        Bundle args = getArguments();
        // Read before loadGroups so the adapter created there gets the stock id.
        if (args != null) stockId = args.getString("stock_id");
        loadGroups();
    }

    @Override
    protected void onVisibleChange(boolean isVisible) {
        // Also reloads when the pager has no child views, even if no reload was flagged.
        if(isShowing() && (needReload || viewPager.getChildCount() == 0)) {
            loadGroups();
        }
    }

    // Groups 4, 5 and 9 cannot be edited here
    private void removeUnsupportedGroups(List<StockGroup> optStockGroups) {
        // Removes in place with Iterator.remove, changing the list returned by getGroups.
        Iterator<StockGroup> iterator = optStockGroups.iterator();
        while (iterator.hasNext()) {
            StockGroup group = iterator.next();
            if (group.getType() == 4
                    || group.getType() == 5
                    || group.getType() == 9
            ) {
                iterator.remove();
            }
        }
    }

    public int findGroupPosition(int markedGroupId) {
        // Returns the first index whose group type equals the id, or -1 when the list is empty or
        // nothing matches; e.g. types [1, 2, 3] and id 3 give 2.
        if (CheckUtils.isCollectionNotEmpty(groups)) {
            for (int i = 0; i < groups.size(); i++) {
                StockGroup stockGroup = groups.get(i);
                if (markedGroupId == stockGroup.getType()) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_opt_stock_edit_container;
    }
}
