/*
 * Exercises the watchlist manager with every center pointed at a LocalServer, using idleUntil to
 * wait until its asynchronous start has built group 0. The first test swaps the app-wide feature
 * strategy for MarketsWithoutCn and puts the previous one back in finally, since SingleManager
 * holds it for every test. The second test changes the user id and restores it the same way. The
 * init_launch preference is set before each manager is made, because the manager's first-start
 * behaviour depends on it.
 */
package com.yx.basic.optstock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.yx.basic.LocalServer;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.feature.Feature;
import com.yx.basic.common.feature.FeatureChecker;
import com.yx.basic.util.SharedPrefsHolder;
import com.yx.quote.domainmodel.model.Stock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Watchlist groups: the built-in groups follow the features, "all" holds every stock and feeds the
 * market groups, custom groups add to "all", built-in groups can't be removed.
 */
@RunWith(RobolectricTestRunner.class)
public class OptStockManagerTest {

    /**
     * Collects the group types in list order, so an assertion on them checks their order as well.
     */
    private static List<Integer> types(List<StockGroup> groups) {
        List<Integer> types = new ArrayList<>();
        for (StockGroup group : groups) {
            types.add(group.getType());
        }
        return types;
    }

    /**
     * Sorted so the comparison does not depend on the order in which the manager keeps its stocks.
     */
    private static List<String> ids(List<Stock> stocks) {
        List<String> ids = new ArrayList<>();
        for (Stock stock : stocks) {
            ids.add(stock.getId());
        }
        Collections.sort(ids);
        return ids;
    }

    @Test
    public void groupsFollowTheFeaturesAndAllFeedsTheMarketGroups() throws Exception {
        FeatureChecker before = SingleManager.getFeatureStrategy();
        try (LocalServer server = new LocalServer()) {
            server.useAsAllCenters();
            SingleManager.putFeatureStrategy(new MarketsWithoutCn());
            // HKApplication's own manager has had the first start; this one starts afresh
            SharedPrefsHolder.getPrefs().putBoolean("init_launch", true);
            OptStockManager manager = new OptStockManager();
            // Returns once group 0 exists, so the assertions below never see a manager that is
            // still starting.
            LocalServer.idleUntil(() -> manager.getGroup(0) != null);

            // With only OPTIONAL_CN and OPTIONAL_ZHT off, the manager lists exactly these four
            // built-in types. As the adds below show, 1 holds hk stocks and 2 holds us stocks.
            assertEquals(Arrays.asList(0, 1, 2, 6), types(manager.getGroups()));
            // a first start without login begins with the three index entries
            assertEquals(Arrays.asList("hkHSI", "hkHSTECH", "usQQQ"), ids(manager.getStocks(0)));

            manager.addStock(0, Stock.newStock("hk", "00700", "Tencent"));
            manager.addStock(1, Stock.newStock("us", "AAPL", "Apple"));
            manager.addStock(4, Stock.newStock("us", "TSLA", "Tesla"));
            // usAAPL was added to group 1 but is filed by its market, so it lands in groups 0 and
            // 2, not 1. Type 4 is not among the groups, so the stock added to it appears nowhere.
            assertEquals(Arrays.asList("hk00700", "hkHSI", "hkHSTECH", "usAAPL", "usQQQ"), ids(manager.getStocks(0)));
            assertEquals(Arrays.asList("hk00700", "hkHSI", "hkHSTECH"), ids(manager.getStocks(1)));
            assertEquals(Arrays.asList("usAAPL", "usQQQ"), ids(manager.getStocks(2)));

            StockGroup custom = manager.addGroup("Tech");
            // The first custom group gets type 11, and stocks are added to it by that type.
            assertEquals(11, custom.getType());
            manager.addStock(11, Stock.newStock("hk", "09988", "Alibaba"));
            // A stock in a custom group also counts in group 0 and in the market group of its id,
            // here group 1 for hk09988.
            assertTrue(manager.containsStockInGroup(0, "hk09988"));
            assertTrue(manager.containsStockInGroup(1, "hk09988"));

            // A built-in group refuses removal and returns null. A custom group is returned, and
            // its stocks stay in group 0, as containsStockId shows.
            assertNull(manager.removeGroup(1));
            assertEquals(custom, manager.removeGroup(11));
            assertFalse(types(manager.getGroups()).contains(11));
            assertTrue(manager.containsStockId("hk09988"));
        } finally {
            SingleManager.putFeatureStrategy(before);
        }
    }

    @Test
    public void aStockAddedWhileTheListIsFetchedIsKept() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.useAsAllCenters();
            SharedPrefsHolder.getPrefs().putBoolean("init_launch", false);
            OptStockManager manager = new OptStockManager();
            LocalServer.idleUntil(() -> manager.getGroup(0) != null);
            // The next answer reports version 3 with only hk00700 in group 0. If usAAPL is still
            // present afterwards, the local add was kept through the fetch.
            server.answer("{\"code\":0,\"msg\":\"ok\",\"data\":{\"version\":3,\"sortflag\":0,"
                    + "\"group\":[{\"gid\":0,\"gname\":\"All\",\"list\":[{\"market\":\"hk\",\"symbol\":\"00700\"}]}]}}");
            long uid = SingleManager.getUserInfo().getXUid();
            // Sets a user id for this run. The finally block restores the id read before, because
            // the user info in SingleManager outlives this test.
            SingleManager.getUserInfo().setUuid(7);
            try {
                // the fetch's answer waits for the manager while the user adds a stock
                synchronized (manager) {
                    manager.refreshFromNet();
                    // Takes recorded calls until the group fetch has reached the server, so the
                    // add below happens while that fetch is under way.
                    while (!server.calls.take().path.contains("getgroup")) { }
                    manager.addStock(0, Stock.newStock("us", "AAPL", "Apple"));
                }
                // Version 3 means the fetched list has been applied, and the local add must have
                // survived it.
                LocalServer.idleUntil(() -> manager.getVersion() == 3);
                assertTrue(manager.containsStockId("usAAPL"));
            } finally {
                SingleManager.getUserInfo().setUuid(uid);
            }
        }
    }

    /** Every feature but the mainland-China ones. */
    private static class MarketsWithoutCn implements FeatureChecker {
        @Override
        public boolean hasFeature(Feature feature) {
            // Every feature reports on except OPTIONAL_CN and OPTIONAL_ZHT.
            return feature != Feature.OPTIONAL_CN && feature != Feature.OPTIONAL_ZHT;
        }

        @Override
        public boolean containsAll(Feature... names) {
            // Holds only if every name is on, so an empty list gives true.
            for (Feature name : names) {
                if (!hasFeature(name)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public boolean containsAny(Feature... names) {
            // True as soon as one name is on, so an empty list gives false.
            for (Feature name : names) {
                if (hasFeature(name)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean isReady() {
            // Reports not ready and returns empty version, source, keys and codes. The other
            // methods accept every code and name and return names unchanged.
            return false;
        }

        @Override
        public String getVersion() {
            return "";
        }

        @Override
        public String getSource() {
            return "";
        }

        @Override
        public List<String> getFeatureKeys() {
            return Collections.emptyList();
        }

        @Override
        public List<Integer> getCodes() {
            return Collections.emptyList();
        }

        @Override
        public boolean isEnabled(int code) {
            return true;
        }

        @Override
        public boolean isSupported(String name) {
            return true;
        }

        @Override
        public String getName(String name) {
            return name;
        }

        @Override
        public String getLabel(String name) {
            return name;
        }
    }
}
