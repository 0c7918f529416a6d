/*
 * Drives the price-warning screens under Robolectric against a local server that
 * StandInServer.start() launches and pointAppAtMe() directs the app to. Each test starts its own
 * server, logs in, builds the screens from intents, and blocks with LocalServer.idleUntil until
 * server-driven state appears. tearDown undoes the shared state (login, streams, server) so the
 * next test begins logged out. Each test ends by asserting that the server met no request path it
 * did not recognise, with those paths as the failure message.
 */
package com.fentalor.stock.module.quote.stockquote;

import static com.yx.basic.LocalServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.base.HKApplication;
import com.yx.basic.common.SingleManager;
import com.yx.basic.quote.http.StreamManager;
import com.yx.quote.domainmodel.model.Stock;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInLogin;
import standin.server.StandInServer;

/**
 * Price warnings against the stand-in server: a logged-in user sets "price at or above" on a
 * stock, the set page saves it and closes, and "my warnings" then lists that stock; from the
 * stock's alert page an alert is added through the type list, listed there and deleted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HKApplication.class)
public class StockWarningTest {
    /**
     * Set by each test rather than in a setup method; it stays null if a test fails before
     * starting its server, hence the null check in tearDown.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        // Runs after every test, passed or failed, so a login or open stream from one test cannot
        // carry into the next.
        SingleManager.getUserInfo().clearUserInfo();
        StreamManager.release();
        if (server != null) server.stop();
    }

    @Test
    public void aSavedPriceWarningIsListedUnderMyWarnings() throws Exception {
        server = StandInServer.start();
        server.pointAppAtMe();
        logIn();

        // Opens the set page directly for stock hk 00700, with the key_condition_type and
        // key_condition_notify extras both set to 1.
        Intent set = new Intent(RuntimeEnvironment.getApplication(), WarningSetActivity.class)
                .putExtra(StockWarningActivity.EXTRA_STOCK_ID, Stock.newStock("hk", "00700"))
                .putExtra("key_condition_type", 1)
                .putExtra("key_condition_notify", 1);
        ActivityController<WarningSetActivity> page = Robolectric.buildActivity(WarningSetActivity.class, set).setup();
        WarningSetActivity activity = page.get();
        ((EditText) activity.findViewById(R.id.edit_input)).setText("500");
        ((TitleBar) activity.findViewById(R.id.title_bar)).getRightView().performClick();
        // The title bar's right view is the save action; the wait lasts until the page finishes.
        idleUntil(activity::isFinishing);

        MyWarningActivity mine = Robolectric.buildActivity(MyWarningActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        // The list fills asynchronously, so the test waits until it holds exactly one warning
        // rather than reading the count at once.
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(server.unknownPaths().toString(), server.unknownPaths().isEmpty());
    }

    @Test
    public void anAlertIsAddedListedAndDeletedOnTheStocksAlertPage() throws Exception {
        server = StandInServer.start();
        server.pointAppAtMe();
        logIn();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), StockWarningActivity.class)
                .putExtra(StockWarningActivity.EXTRA_STOCK_ID, Stock.newStock("hk", "00700"));
        ActivityController<StockWarningActivity> page = Robolectric.buildActivity(StockWarningActivity.class, open).setup();
        StockWarningActivity alerts = page.get();
        RecyclerView list = alerts.findViewById(R.id.warning_rv);
        // With no alert yet, the add button must show the stock_alert_add text.
        assertEquals(alerts.getString(R.string.stock_alert_add), ((TextView) alerts.findViewById(R.id.warning_add_btn)).getText().toString());

        alerts.findViewById(R.id.btn_add_container).performClick();
        // Robolectric only records the intent that the click starts, so the type page is built by
        // hand from getNextStartedActivity.
        WaringTypeActivity types = Robolectric.buildActivity(WaringTypeActivity.class, shadowOf(alerts).getNextStartedActivity()).setup().get();
        RecyclerView typeList = types.findViewById(R.id.recycler_view);
        // Row 0 of the type list holds the stock_price_remind text and row 1 the
        // stock_price_raised_at option, which is the row clicked.
        assertEquals(types.getString(R.string.stock_price_remind), ((TextView) typeList.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        View priceAtOrAbove = typeList.getChildAt(1);
        assertEquals(types.getString(R.string.stock_price_raised_at), ((TextView) priceAtOrAbove.findViewById(R.id.tv_name)).getText().toString());
        priceAtOrAbove.performClick();
        // Choosing a type finishes the type page at once, with no waiting.
        assertTrue(types.isFinishing());

        WarningSetActivity set = Robolectric.buildActivity(WarningSetActivity.class, shadowOf(types).getNextStartedActivity()).setup().get();
        ((EditText) set.findViewById(R.id.edit_input)).setText("500");
        ((TitleBar) set.findViewById(R.id.title_bar)).getRightView().performClick();
        idleUntil(set::isFinishing);

        // Cycles the alert page through pause and resume, then waits for the new alert to appear
        // in its list.
        page.pause().resume();
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        View row = list.getChildAt(0);
        assertEquals(alerts.getString(R.string.stock_price_raised_at), ((TextView) row.findViewById(R.id.condition_name_tv)).getText().toString());
        row.findViewById(R.id.condition_delete_tv).performClick();
        // The row is gone from the adapter at once, before the delete_success toast the next line
        // waits for.
        assertEquals(0, list.getAdapter().getItemCount());
        idleUntil(() -> alerts.getString(R.string.delete_success).equals(ShadowToast.getTextOfLatestToast()));

        page.pause().resume();
        // After a second pause and resume, the list stops being visible because no alerts remain.
        idleUntil(() -> alerts.findViewById(R.id.warning_rv).getVisibility() != View.VISIBLE);
        assertTrue(server.unknownPaths().toString(), server.unknownPaths().isEmpty());
    }

    /**
     * Logs in through StandInLogin and fails the test at once if the user is not logged in
     * afterwards.
     */
    private void logIn() throws Exception {
        StandInLogin.logIn(server);
        assertEquals(true, SingleManager.getUserInfo().isLogin());
    }
}
