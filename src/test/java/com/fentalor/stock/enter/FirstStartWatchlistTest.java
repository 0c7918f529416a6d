package com.fentalor.stock.enter;

import static com.yx.basic.OnScreen.textList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fentalor.stock.R;
import com.yx.basic.LocalServer;
import com.yx.basic.common.SingleManager;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.model.optstock.api.OptLoader;
import com.yx.basic.model.optstock.api.OptGetResponse;
import com.yx.quote.domainmodel.model.Stock;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.rxjava3.observers.TestObserver;
import standin.server.StandInLogin;
import standin.server.StandInServerRule;

/**
 * On the first start: the broker's switches arrive only after the watchlist was read,
 * yet tab 0 lists the watchlist by group with prices (the guest's, then the logged-in user's), and
 * the next upload leaves the user's groups on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class FirstStartWatchlistTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void tabZeroListsTheWatchlistAndTheServerKeepsTheGroups() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, StandInLogin.agreeAtLaunch()).setup().get();
        View tab = main.findViewById(R.id.content);
        // the guest's groups and a price
        LocalServer.idleUntil(() -> textList(tab).contains(main.getString(R.string.basic_hk_stock))
                && textList(tab).get(textList(tab).indexOf("HSI.HK") + 1).matches("[0-9]+\\.[0-9]+"));

        StandInLogin.logIn(standIn.server());
        LocalServer.idleUntil(() -> textList(tab).contains("AAPL.US") && textList(tab).contains("US Options"));
        List<String> rows = textList(tab);
        assertEquals(Arrays.asList(main.getString(R.string.optional_stock), "All", "HK", "US", "US Options"), rows.subList(0, 5)); // title bar, then the group tabs
        assertTrue(rows.get(rows.indexOf("00700.HK") + 1).matches("[0-9]+\\.[0-9]+"));
        assertTrue(rows.get(rows.indexOf("AAPL.US") + 1).matches("[0-9]+\\.[0-9]+"));

        SingleManager.getOptStockManager().addStock(0, Stock.newStock("hk", "09988", "Alibaba-SW"));
        LocalServer.idleUntil(() -> heldByServer().contains("0:hk09988"));
        // All, HK, US and US options with their stocks; A shares (switch off) and funds never show
        assertEquals("[0, 0:hk09988, 0:hk00700, 0:usAAPL, 1, 1:hk09988, 1:hk00700, 2, 2:usAAPL, 6]", heldByServer().toString());
    }

    @Test
    public void theGuestsAddedStockReachesTheServer() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, StandInLogin.agreeAtLaunch()).setup().get();
        View tab = main.findViewById(R.id.content);
        // the guest's groups show, and a moment later the guest adds a stock; the server held no
        // groups for the new guest
        long settled = System.currentTimeMillis() + 2000;
        LocalServer.idleUntil(() -> textList(tab).contains(main.getString(R.string.basic_hk_stock))
                && System.currentTimeMillis() > settled);
        SingleManager.getOptStockManager().addStock(0, Stock.newStock("hk", "09988", "Alibaba-SW"));
        LocalServer.idleUntil(() -> heldByServer().contains("0:hk09988"));
        assertTrue(heldByServer().contains("1:hk09988"));
    }

    /** The server's watchlist: each group's id, then "id:stock" for each of its stocks (none while it holds no groups). */
    private static List<String> heldByServer() {
        List<String> held = new ArrayList<>();
        TestObserver<BaseResponse<OptGetResponse>> got = new OptLoader().getStocksFromNet(0).test();
        got.awaitCount(1);
        List<OptGetResponse.GroupBean> groups = got.values().get(0).getData().group;
        if (groups != null) {
            for (OptGetResponse.GroupBean group : groups) {
                held.add(String.valueOf(group.gid));
                for (OptGetResponse.GroupBean.StockBean stock : group.list) {
                    held.add(group.gid + ":" + stock.getId());
                }
            }
        }
        return held;
    }
}
