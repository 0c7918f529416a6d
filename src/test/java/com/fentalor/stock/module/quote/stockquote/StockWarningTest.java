package com.fentalor.stock.module.quote.stockquote;

import static com.yx.basic.LocalServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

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

import standin.server.StandInLogin;
import standin.server.StandInServer;

/**
 * Price warnings against the stand-in server: a logged-in user sets "price at or above" on a
 * stock, the set page saves it and closes, and "my warnings" then lists that stock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HKApplication.class)
public class StockWarningTest {
    private StandInServer server;

    @After
    public void tearDown() {
        SingleManager.getUserInfo().clearUserInfo();
        StreamManager.release();
        if (server != null) server.stop();
    }

    @Test
    public void aSavedPriceWarningIsListedUnderMyWarnings() throws Exception {
        server = StandInServer.start();
        server.pointAppAtMe();
        logIn();

        Intent set = new Intent(RuntimeEnvironment.getApplication(), WarningSetActivity.class)
                .putExtra(StockWarningActivity.EXTRA_STOCK_ID, Stock.newStock("hk", "00700"))
                .putExtra("key_condition_type", 1)
                .putExtra("key_condition_notify", 1);
        ActivityController<WarningSetActivity> page = Robolectric.buildActivity(WarningSetActivity.class, set).setup();
        WarningSetActivity activity = page.get();
        ((EditText) activity.findViewById(R.id.edit_input)).setText("500");
        ((TitleBar) activity.findViewById(R.id.title_bar)).getRightView().performClick();
        idleUntil(activity::isFinishing);

        MyWarningActivity mine = Robolectric.buildActivity(MyWarningActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(server.unknownPaths().toString(), server.unknownPaths().isEmpty());
    }

    private void logIn() throws Exception {
        StandInLogin.logIn(server);
        assertEquals(true, SingleManager.getUserInfo().isLogin());
    }
}
