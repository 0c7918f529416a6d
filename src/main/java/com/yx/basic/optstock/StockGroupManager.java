/*
 * Holds the stock groups keyed by type and keeps group 0 ("all") consistent with the market groups
 * 1, 2, 3 and the options group 6. `rebuildGroups` installs a new group list: it filters by
 * feature flags, inserts missing builtin groups, numbers positions, then calls `fillSubGroups`
 * when counts disagree. `updateGroupStocks` applies an edited list to one group, remapping slots
 * through `distributeStocks` and then resyncing the market groups. Group positions, not keys,
 * decide the order returned by `getVisibleGroups` and `getSortedGroups`. Custom groups take the
 * free types 11 to 20.
 */
package com.yx.basic.optstock;

import android.util.SparseArray;

import com.yx.basic.R;
import com.yx.basic.base.BaseApplication;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.feature.Feature;
import com.yx.basic.common.feature.FeatureChecker;
import com.yx.basic.util.StockUtils;
import com.yx.quote.domainmodel.model.Stock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class StockGroupManager {

    /**
     * `valueAt` walks keys in ascending type order, which is why callers sort by position
     * afterwards.
     */
    private SparseArray<StockGroup> groups = new SparseArray<>(); // 以分组类型为键存放的分组
    int cursor;
    boolean ordered; // 是否已设置过分组顺序
    int mode; // 为 0 时，更新非自定义分组只同步到“全部”分组
    boolean filterOut; // 是否要过滤掉类型为 4、5 的分组
    long timestamp;

    List<StockGroup> getVisibleGroups() {
        ArrayList<StockGroup> list = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            StockGroup group = groups.valueAt(i);
            if (filterOut && (group.getType() == 4 || group.getType() == 5)) {
                continue;
            }
            list.add(group);
        }
        // Sorts ascending by position. Positions are small list indexes, so the subtraction cannot
        // overflow, and ties keep key order because the sort is stable.
        Collections.sort(list, (g1, g2) -> g1.getPosition() - g2.getPosition());
        return list;
    }

    void setGroupOrder(List<StockGroup> list) {
        if (list == null) {
            return;
        }
        // This is set even for an empty list. Types absent from this manager are ignored, and
        // groups missing from the list keep their old positions.
        ordered = true;
        for (int i = 0; i < list.size(); i++) {
            StockGroup o = list.get(i);
            StockGroup group = groups.get(o.getType());
            if (group != null) {
                group.setPosition(i);
            }
        }
    }

    void rebuildGroups(List<StockGroup> list) {
        // Clears the map first so that groups missing from the new list disappear; the passed
        // `StockGroup` objects themselves are reused.
        groups.clear();
        FeatureChecker checker = SingleManager.getFeatureStrategy();
        boolean flag = false;
        boolean hasAllGroup = false;
        boolean hasHK = false;
        boolean hasUS = false;
        boolean hasCN = false;
        boolean hasUSOpt = false;
        List<StockGroup> l = new ArrayList<>();
        if (list != null) {
            for (StockGroup group : list) {
                // The `has*` flags record presence even when the feature is off, so a disabled
                // market group is dropped and not recreated below.
                if (group.getType() == 0) {
                    hasAllGroup = true;
                    l.add(group);
                } else if (group.getType() == 1) {
                    hasHK = true;
                    if (checker.hasFeature(Feature.OPTIONAL_HK)) {
                        l.add(group);
                    }
                } else if (group.getType() == 2) {
                    hasUS = true;
                    if (checker.hasFeature(Feature.OPTIONAL_US)) {
                        l.add(group);
                    }
                } else if (group.getType() == 3) {
                    hasCN = true;
                    if (checker.containsAny(Feature.OPTIONAL_CN, Feature.OPTIONAL_ZHT)) {
                        l.add(group);
                    }
                } else if (group.getType() == 4 ||
                        group.getType() == 5) {
                    // Types 4 and 5 are always dropped, as are types 7 to 10 and above 20, which
                    // match no branch.
                    continue;
                } else if (group.getType() == 6) {
                    hasUSOpt = true;
                    if (checker.hasFeature(Feature.OPTION_OPTIONAL)) {
                        l.add(group);
                    }
                } else if (group.getType() >= 11
                        && group.getType() <= 20) {
                    // 自定义分组
                    if (checker.hasFeature(Feature.OPTIONAL_CUSTOM)) {
                        l.add(group);
                    }
                }
            }
        }
        if (!hasAllGroup) {
            // Group 0 is inserted at index 0 when absent, so `groups.get(0)` below and in
            // `fillSubGroups` is never null after a rebuild.
            l.add(0, new StockGroup(0, BaseApplication.getInstance().getString(R.string.basic_all)));
            flag = true;
        }
        if (!hasHK && checker.hasFeature(Feature.OPTIONAL_HK)) {
            // The insertion index is clamped to the list size. For example, if only "all" is
            // present (size 1), `pos = min(1, 1) = 1`, placing HK right after it and ahead of any
            // custom groups.
            int pos = Math.min(l.size(), 1);
            l.add(pos, new StockGroup(1,
                    BaseApplication.getInstance().getString(R.string.basic_hk_stock)));
            flag = true;
        }
        if (!hasUS && checker.hasFeature(Feature.OPTIONAL_US)) {
            int pos = Math.min(l.size(), 2);
            l.add(pos, new StockGroup(2,
                    BaseApplication.getInstance().getString(R.string.basic_us_stock)));
            flag = true;
        }
        if (!hasCN && checker.containsAny(Feature.OPTIONAL_CN, Feature.OPTIONAL_ZHT)) {
            int pos = Math.min(l.size(), 3);
            l.add(pos, new StockGroup(3,
                    BaseApplication.getInstance().getString(R.string.basic_hs_stock)));
            flag = true;
        }
        if (!hasUSOpt && checker.hasFeature(Feature.OPTION_OPTIONAL)) {
            int pos = Math.min(l.size(), 4);
            l.add(pos, new StockGroup(6,
                    BaseApplication.getInstance().getString(R.string.basic_us_option)));
            flag = true;
        }
        for (int i = 0; i < l.size(); i++) {
            StockGroup group = l.get(i);
            // Positions are renumbered 0..n-1 in final list order, replacing any incoming
            // positions.
            group.setPosition(i);
            groups.put(group.getType(), group);
        }
        int n = groups.get(0).size();
        // `m` sums HK, US and CN sizes but not options. For example, "all" with 5 ids, HK 2, US 3,
        // CN 0 gives m = n = 5, so no refill happens unless a group was inserted.
        int m = (groups.get(1) != null ? groups.get(1).size() : 0) +
                (groups.get(2) != null ? groups.get(2).size() : 0) +
                (groups.get(3) != null ? groups.get(3).size() : 0);
        // `flag` means at least one empty builtin group was just inserted and needs filling.
        if ((m != n) || flag) {
            fillSubGroups();
        }
    }

    void fillSubGroups() {
        // 在“全部”分组与港股、美股、A股及美股期权分组之间同步数据
        StockGroup all = groups.get(0);
        StockGroup hk = groups.get(1);
        StockGroup us = groups.get(2);
        StockGroup cn = groups.get(3);
        StockGroup uso = groups.get(6);
        // The "all" group is rebuilt from the others only when it is empty and at least one market
        // group is missing or non-empty. If "all" and all four others exist and are empty, the
        // else branch runs and clears nothing of substance.
        if (all.isEmpty() && (hk == null || !hk.isEmpty() || us == null || !us.isEmpty()
                || cn == null || !cn.isEmpty() || uso == null || !uso.isEmpty())) {
            // 全部分组是空的，以其它分组的数据填充全部分组
            // 按 “美股” - > "港股" -> "A股" 的顺序合并
            if (us != null) {
                // Ids are merged US first, then HK, then CN. An id repeated across groups keeps
                // the place of its first insertion.
                all.addAllStocks(us.getStockMap());
            }
            if (hk != null) {
                all.addAllStocks(hk.getStockMap());
            }
            if (cn != null) {
                all.addAllStocks(cn.getStockMap());
            }
            // 遍历“美股”分组，解析出美股期权分组的股票列表
            if (us != null && uso != null) {
                // Only US entries whose stock is a US option are copied into group 6, and existing
                // entries there are kept.
                List<Stock> usList = us.getStocks();
                for (Stock o : usList) {
                    if (o.isUSStockOpt()) {
                        uso.putStock(o.getId(), StockUtils.getStockType(o));
                    }
                }
            }
        } else {
            if (hk != null) {
                // "All" is the source here: each market group is emptied and refilled in "all"
                // order.
                hk.clearStocks();
            }
            if (us != null) {
                us.clearStocks();
            }
            if (cn != null) {
                cn.clearStocks();
            }
            if (uso != null) {
                uso.clearStocks();
            }
            List<Stock> stocks = all.getStocks();
            for (Stock o : stocks) {
                // Each id goes to the first group whose check matches. Ids matching none stay only
                // in "all", and US options are placed only when the US group exists.
                if (o.isHKStock() && hk != null) {
                    hk.putStock(o.getId(), StockUtils.getStockType(o));
                } else if (o.isUSStock() && us != null) {
                    us.putStock(o.getId(), StockUtils.getStockType(o));
                } else if (o.isHSStock() && cn != null) {
                    cn.putStock(o.getId(), StockUtils.getStockType(o));
                } else if (o.isUSStockOpt() && us != null) {
                    us.putStock(o.getId(), StockUtils.getStockType(o));
                    if (uso != null) {
                        uso.putStock(o.getId(), StockUtils.getStockType(o));
                    }
                }
            }
        }
    }

    int findFreeGroupId() {
        // Returns the lowest free custom type, or -1 once all ten slots 11 to 20 are taken.
        for (int i = 11; i <= 20; i++) {
            if (null == groups.get(i)) {
                return i;
            }
        }
        return -1;
    }

    public void updateGroupStocks(int groupId, List<Stock> list) {
        // groupId 分组有更新，同步各分组的数据
        if (groupId == 6) {
            // The caller's list is reversed in place.
            Collections.reverse(list);
            // 先将美股分组下的美股期权按新列表顺序刷掉
            StockGroup us = groups.get(2);
            // This path requires group 2 to exist.
            List<Stock> usList = us.getStocks();
            us.clearStocks();
            int i = 0;
            for (Stock o : usList) {
                if (o.isUSStockOpt()) {
                    // 原有的美股期权依次换成新列表中的数据
                    Stock stock = list.get(i++);
                    us.putStock(stock.getId(), StockUtils.getStockType(stock));
                } else {
                    // 依序添加其它股票
                    us.putStock(o.getId(), StockUtils.getStockType(o));
                }
            }
            List<Stock> allList = us.getStocks();
            // `distributeStocks` reverses its input again, so it receives the US group in stored
            // order.
            Collections.reverse(allList);
            // 用“美股”分组数据重新组织“全部”分组
            distributeStocks(0, allList);
        } else if (mode == 0) {
            if (groupId == 0 || groupId >= 11) {
                // In mode 0, "all" or a custom group is replaced wholesale by the reversed list;
                // other builtin updates are remapped into "all".
                StockGroup a = groups.get(groupId);
                a.clearStocks();
                Collections.reverse(list);
                for (Stock o : list) {
                    a.putStock(o.getId(), StockUtils.getStockType(o));
                }
            } else {
                distributeStocks(0, list);
            }
        } else if (groupId >= 11) {
            // In other modes, a custom group is remapped within itself, and builtin groups are
            // remapped into "all".
            distributeStocks(groupId, list);
        } else {
            distributeStocks(0, list);
        }
        if (groupId < 11) {
            // After a builtin update, `fillSubGroups` rederives the market groups from "all", or
            // "all" from them if it ended up empty.
            fillSubGroups();
        }
    }

    /**
     * Splits the new list by market, then walks the group's stored order and fills each slot with
     * the next new id of the same market, keeping how markets interleave. For example, stored
     * [HK1, US1, HK2] with new list [HK2, HK1, US1] becomes [HK2, US1, HK1]. New ids beyond a
     * market's stored count are never placed, so this reorders but does not add.
     */
    private void distributeStocks(int type, List<Stock> list) {
        List<String> hk = new ArrayList<>();
        List<String> us = new ArrayList<>();
        List<String> cn = new ArrayList<>();
        List<String> ch = new ArrayList<>();
        // The caller's list is reversed in place before splitting.
        Collections.reverse(list);
        for (Stock o : list) {
            // OTC funds are checked first, so they never land in another market list. New ids
            // matching no check are discarded.
            if (o.isOtcFundStock()) {
                ch.add(o.getId());
            } else if (o.isHKStock()) {
                hk.add(o.getId());
            } else if (o.isUSStock() || o.isUSStockOpt()) {
                us.add(o.getId());
            } else if (o.isHSStock()) {
                cn.add(o.getId());
            }
        }
        StockGroup all = groups.get(type);
        List<Stock> stocks = all.getStocks();
        all.clearStocks();
        int i = 0;
        int j = 0;
        int k = 0;
        int m = 0;
        // Slots beyond the new list's ids of that market keep their stored id. Repeated ids
        // overwrite one entry, so the group can shrink.
        for (Stock o : stocks) {
            // A stored stock matching no check leaves `x` null and is dropped from the group.
            String x = null;
            if (o.isOtcFundStock()) {
                if (i < ch.size()) {
                    x = ch.get(i++);
                } else {
                    x = o.getId();
                }
            } else if (o.isHKStock()) {
                if (hk.isEmpty() || k >= hk.size()) {
                    x = o.getId();
                } else {
                    x = hk.get(k++);
                }
            } else if (o.isUSStock() || o.isUSStockOpt()) {
                if (j < us.size()) {
                    x = us.get(j++);
                } else {
                    x = o.getId();
                }
            } else if (o.isHSStock()) {
                if (m < cn.size()) {
                    x = cn.get(m++);
                } else {
                    x = o.getId();
                }
            }
            if (x != null) {
                all.putStock(x, StockUtils.getStockType(Stock.newStock(x)));
            }
        }
    }

    List<StockGroup> getSortedGroups() {
        ArrayList<StockGroup> list = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            // Unlike `getVisibleGroups`, this never filters out types 4 or 5.
            list.add(groups.valueAt(i));
        }
        Collections.sort(list, (g1, g2) -> g1.getPosition() - g2.getPosition());
        return list;
    }

    StockGroup removeGroup(int type) {
        StockGroup group = groups.get(type);
        if (group != null) {
            groups.remove(type);
            // Renumbers the remaining groups 0..n-1 in their previous order, closing the gap, and
            // sets `ordered`.
            setGroupOrder(getSortedGroups());
        }
        return group;
    }

    StockGroup getGroup(int type) {
        return null == groups ? null : groups.get(type);
    }

    StockGroup addGroup(String groupName) {
        int groupId = findFreeGroupId();
        // A result of -1 means all custom slots are used, and null is returned.
        if (groupId > 0) {
            StockGroup group = new StockGroup(groupId, groupName);
            // Using the current count places the new group last when existing positions run
            // 0..n-1.
            group.setPosition(groups.size());
            groups.put(group.getType(), group);
            return group;
        }
        return null;
    }
}
