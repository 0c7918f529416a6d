package com.fentalor.stock.module.option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.fentalor.stock.R;
import com.fentalor.stock.module.option.adapter.OptionTChainAdapter;
import com.fentalor.stock.module.option.model.OptionTChain;
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity;
import com.fentalor.stock.module.user.UsQuoteStatementActivity;
import com.fentalor.stock.utils.UserUtil;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.views.state.StateLayout;
import com.yx.basic.common.SingleManager;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.api.user.request.SaveUsQuoteStatementRequest;
import com.yx.basic.quote.http.StreamManager;
import com.yx.quote.domainmodel.model.Stock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import io.reactivex.rxjava3.observers.TestObserver;
import standin.server.StandInLogin;
import standin.server.StandInServer;

/**
 * The option chain job: from a US stock's detail the chain opens only past the US quote statement
 * and the US option quote permission; then it shows the expiry dates and the T-chain per date.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionChainJobTest {
    @Test
    public void usStockChainPassesItsGatesAndShowsTheTChainOfEachDate() throws Exception {
        // Each run starts its own server, so it must be stopped in the finally block or it would
        // outlive the test.
        StandInServer server = StandInServer.start();
        try {
            server.pointAppAtMe();
            StandInLogin.logIn(server);
            Application app = RuntimeEnvironment.getApplication();
            // Under Robolectric this only records the intent on the shadow application; the next
            // line builds the detail activity from that recorded intent.
            StockDetailActivity.startActivity(app, "us", "AAPL");
            StockDetailActivity detail = Robolectric.buildActivity(StockDetailActivity.class,
                    Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
            Stock aapl = Stock.newStock("us", "AAPL");

            // No statement has been agreed yet, so the start is sent to the statement page rather
            // than the chain.
            OptionChainActivity.start(detail, aapl, false, 0);
            assertEquals(UsQuoteStatementActivity.class.getName(),
                    Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            // the statement page agrees, the app refreshes the user; US option quotes are still unbought
            TestObserver<?> agreed = new UserLoader().saveUsQuoteStatement(new SaveUsQuoteStatementRequest()).test();
            // test() subscribes and records emissions; waiting for one value makes sure the server
            // has the agreement before the user is refreshed.
            idleUntil(() -> !agreed.values().isEmpty());
            refreshUser(detail);
            OptionChainActivity.start(detail, aapl, false, 0);
            // With the statement agreed but no option quote permission, nothing is started and a
            // dialog carries the tips text instead.
            assertNull(Shadows.shadowOf(app).getNextStartedActivity());
            TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
            assertEquals(detail.getString(R.string.permission_out_uso_tips), message.getText().toString());

            // The server now holds the option quote permission, but the app only sees it after the
            // next user refresh.
            server.buyQuotes("61234567", "usoQuotePermission", 11);
            refreshUser(detail);
            OptionChainActivity.start(detail, aapl, false, 0);
            Intent started = Shadows.shadowOf(app).getNextStartedActivity();
            OptionChainActivity chain = Robolectric.buildActivity(OptionChainActivity.class, started).setup().get();
            RecyclerView dates = chain.findViewById(R.id.rv_option_date);
            RecyclerView rows = chain.findViewById(R.id.recycler_view);
            SortedList<OptionTChain> chainRows = ((OptionTChainAdapter) rows.getAdapter()).getSortedList();
            // Both conditions are needed: the sorted list can have rows before the RecyclerView
            // has laid out the child views read below.
            idleUntil(() -> chainRows.size() > 0 && rows.getChildCount() > 0);
            assertEquals(chain.getString(R.string.option_chain_tab), ((TitleBar) chain.findViewById(R.id.title_bar)).getTitleView().getText().toString());
            assertEquals(8, dates.getAdapter().getItemCount());
            // Each date label is a four-digit year, month and day, followed by a count in
            // parentheses.
            assertTrue(((TextView) dates.getChildAt(0)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2}\\(\\d+\\)"));
            double price = Double.parseDouble(((TextView) chain.findViewById(R.id.tv_price)).getText().toString());
            // The rows are sorted by strike, so the first strike lies below the last price and the
            // last strike above it.
            assertTrue(chainRows.get(0).getStrikePrice() < price && chainRows.get(chainRows.size() - 1).getStrikePrice() > price);
            TextView strike = rows.getChildAt(0).findViewById(R.id.tv_strike_price);
            TextView callPrice = rows.getChildAt(0).findViewById(R.id.left_chain_price);
            assertTrue(strike.getText().toString().matches("\\d+(\\.\\d+)?"));
            assertTrue(callPrice.getText().toString().matches("\\d+\\.\\d{2}"));
            // an in-the-money strike reads on its highlight
            int behind = ((ColorDrawable) rows.getChildAt(0).findViewById(R.id.view_strike_price).getBackground()).getColor();
            // A contrast ratio above 3 means the strike text stays readable on the highlight
            // colour behind it.
            assertTrue(ColorUtils.calculateContrast(strike.getCurrentTextColor(), behind) > 3);

            // The call price of the row the adapter picks for the last price is kept so the date
            // switch below can be seen to change it.
            int atTheMoney = ((OptionTChainAdapter) rows.getAdapter()).getPricePosition(price);
            double nearCall = chainRows.get(atTheMoney).getCall().latestPrice;
            dates.getChildAt(2).performClick();
            // Tapping the third date reloads the same sorted list, so the wait is for that row's
            // call price to differ from the first date's.
            idleUntil(() -> chainRows.size() > atTheMoney && chainRows.get(atTheMoney).getCall().latestPrice != nearCall);
            assertTrue(chainRows.get(atTheMoney).getCall().latestPrice > nearCall);
            assertTrue(chainRows.get(atTheMoney).getCall().code.startsWith("AAPL"));

            // opened offline, the dates fail to load; back online, the error view's retry loads them
            ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo online = connectivity.getActiveNetworkInfo();
            // A null active network makes the app see itself as offline, so the date request fails
            // and the error view is shown.
            Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
            OptionChainActivity.start(detail, aapl, false, 0);
            OptionChainActivity offline = Robolectric.buildActivity(OptionChainActivity.class,
                    Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
            StateLayout state = offline.findViewById(R.id.state_layout);
            idleUntil(() -> state.getErrorRefreshView().isShown());
            Shadows.shadowOf(connectivity).setActiveNetworkInfo(online);
            state.getErrorRefreshView().performClick();
            RecyclerView retried = offline.findViewById(R.id.rv_option_date);
            // The retry, now online, loads the same eight dates as the first open.
            idleUntil(() -> retried.getAdapter().getItemCount() == 8);
        } finally {
            // Clears the logged-in user and releases the quote streams before the server goes, so
            // no state leaks into other tests.
            SingleManager.getUserInfo().clearUserInfo();
            StreamManager.release();
            server.stop();
        }
    }

    /**
     * Fetches the user info again and blocks until its callback runs; done stays 0 while waiting,
     * becomes 1 on success or -1 on failure, and a failure fails the test. The one-element array
     * lets the anonymous callback write the result.
     */
    private static void refreshUser(StockDetailActivity activity) throws InterruptedException {
        int[] done = {0};
        UserUtil.fetchUserInfo(activity, new UserUtil.UserInfoCallback() {
            @Override
            public void onSucceeded() {
                done[0] = 1;
            }

            @Override
            public void onFailed(int code, String msg) {
                done[0] = -1;
            }
        });
        idleUntil(() -> done[0] != 0);
        assertEquals(1, done[0]);
    }

    /** Runs the main looper with its clock moving (the chain's date request waits 300 ms on it). */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 15 seconds of wall-clock time with an AssertionError.
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Each round moves the looper clock 10 ms so delayed tasks fire, then sleeps 5 ms so
            // work on other threads can post its results.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
    }
}
