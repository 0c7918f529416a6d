package com.fentalor.stock.module.quote.warrant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.base.HKApplication;
import com.fentalor.stock.module.quote.warrant.adapter.WarrantAdapter;
import com.fentalor.stock.module.quote.warrant.api.bean.WarrantStock;
import com.yx.basic.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;

/**
 * The warrant issuers' score page lists the issuers the server rates, best score first, and a
 * column's second state sorts them by that column from the lowest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HKApplication.class)
public class WarrantBrokerScoreActivityTest {

    @Test
    public void listsTheIssuersByScoreAndSortsByAColumn() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            server.pointAppAtMe();
            WarrantBrokerScoreActivity activity = Robolectric.buildActivity(WarrantBrokerScoreActivity.class).setup().get();
            RecyclerView list = activity.findViewById(R.id.recycler_view);
            // Rows load asynchronously. The loop runs the main looper until the adapter has rows
            // or 15 seconds pass, and the count assertion then reports a timeout.
            long end = System.currentTimeMillis() + 15_000;
            while (list.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals(4, list.getAdapter().getItemCount());
            assertEquals("Harbour Securities", name(list, 0));
            assertEquals("Lantau Bank", name(list, 3));

            // Column 1 is the average spread; state 2 sorts it from the narrowest, state 1 from the widest.
            activity.onStateChanged(1, 1);
            assertEquals("Lantau Bank", name(list, 0));
            activity.onStateChanged(1, 2);
            assertEquals("Harbour Securities", name(list, 0));
        } finally {
            server.stop();
        }
    }

    @Test
    public void listsTheWarrantsOfAnUnderlyingByPremium() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            server.pointAppAtMe();
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            // start only launches an intent; the test takes that recorded intent and builds the
            // activity from it, so the extras are the ones start set.
            WarrantActivity.start(from, "00700", "hk", null, 0, 4, false, false);
            Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
            WarrantActivity activity = Robolectric.buildActivity(WarrantActivity.class, intent).setup().get();
            // The list lives in the activity's first fragment.
            WarrantFragment fragment = (WarrantFragment) activity.getSupportFragmentManager().getFragments().get(0);
            RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
            LocalServer.idleUntil(() -> list.getAdapter().getItemCount() > 0);
            WarrantAdapter adapter = (WarrantAdapter) list.getAdapter();
            // Four issuers each keep a call, a put, a bull and a bear on 00700; the default sort is premium, lowest first.
            assertEquals(16, adapter.getItemCount());
            WarrantStock first = adapter.getItem(0);
            WarrantStock second = adapter.getItem(1);
            assertTrue(first.name, first.name.contains("Tencent"));
            // Only the first two rows are compared, and the premium must not fall from one to the
            // next.
            assertTrue(first.premium <= second.premium);
        } finally {
            server.stop();
        }
    }

    /**
     * Measures and lays out the list at 1080 × 1920 so its visible rows exist as children, then
     * reads the name in child row. Rows off that screen are not children, so only visible
     * positions can be read.
     */
    private static String name(RecyclerView list, int row) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.getChildAt(row).findViewById(R.id.name_tv)).getText().toString();
    }
}
