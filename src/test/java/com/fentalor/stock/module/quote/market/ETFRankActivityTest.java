/*
 * Launches ETFRankActivity through its start helper with a US category against StandInServer. It
 * waits until both the tab list and the fund list have rows, then checks that the title is the
 * category name.
 */
package com.fentalor.stock.module.quote.market;

import static com.yx.basic.LocalServer.idleUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.base.HKApplication;
import com.fentalor.stock.views.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;

/** An ETF category opened from the US market's hot ETFs lists its tabs and its funds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HKApplication.class)
public class ETFRankActivityTest {

    @Test
    public void aCategoryListsItsTabsAndFunds() throws Exception {
        // The server is stopped in finally, even when a wait or an assertion fails.
        StandInServer server = StandInServer.start();
        try {
            server.pointAppAtMe();
            Activity market = Robolectric.buildActivity(Activity.class).setup().get();
            ETFRankActivity.start(market, "us", "Index ETFs", "EBK001", "EBK00101"); // as the hot ETFs list hands on its category
            Intent started = Shadows.shadowOf(market).getNextStartedActivity();
            // The activity is built from the intent captured from the launcher, so start()'s
            // extras are what it reads.
            ETFRankActivity activity = Robolectric.buildActivity(ETFRankActivity.class, started).setup().get();
            RecyclerView tabs = activity.findViewById(R.id.tab_layout);
            RecyclerView funds = activity.findViewById(R.id.recycler_view);
            idleUntil(() -> tabs.getAdapter().getItemCount() > 0 && funds.getAdapter().getItemCount() > 0);
            // The title is the name passed to start(), "Index ETFs".
            assertEquals("Index ETFs", ((TitleBar) activity.findViewById(R.id.title_bar)).getTitleView().getText().toString());
        } finally {
            server.stop();
        }
    }
}
