package com.fentalor.stock.bean.event;

import static org.junit.Assert.assertEquals;

import com.fentalor.stock.base.HKApplication;
import com.yx.basic.LocalServer;
import com.yx.basic.common.SingleManager;
import com.yx.basic.optstock.OptStockManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.reactivex.rxjava3.observers.TestObserver;

/**
 * A change of the watchlist reaches the watchlist page: OptStockManager's change event is read as
 * the OptStockReloadEvent the page listens for, once per burst of group changes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HKApplication.class)
public class OptStockReloadEventTest {

    @Test
    public void aBurstOfGroupChangesReloadsThePageOnce() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.useAsAllCenters();
            OptStockManager manager = new OptStockManager();
            LocalServer.idleUntil(() -> manager.getGroup(0) != null);
            Thread.sleep(600);
            TestObserver<OptStockReloadEvent> reloads = SingleManager.getRxBus().toObservable(OptStockReloadEvent.class).test();
            manager.renameGroup(manager.addGroup("Tech").getType(), "Chips");
            LocalServer.idleUntil(() -> !reloads.values().isEmpty());
            Thread.sleep(600);
            assertEquals(1, reloads.values().size());
        }
    }
}
