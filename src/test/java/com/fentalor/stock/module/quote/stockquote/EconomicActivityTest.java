package com.fentalor.stock.module.quote.stockquote;

import static com.yx.basic.LocalServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.base.HKApplication;
import com.yx.basic.quote.http.StreamManager;
import com.yx.quote.domainmodel.model.Stock;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;

/**
 * Broker holdings: without real-time rights the buy/sell page opens on the last day and lists the
 * brokers that bought and sold, each side's volume signed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HKApplication.class)
public class EconomicActivityTest {
    /**
     * The server is kept in a field so tearDown can stop it after the test method ends.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        StreamManager.release();
        // The server stays null if start() throws, so stop is skipped in that case.
        if (server != null) server.stop();
    }

    @Test
    public void theBuySellPageListsTheLastDaysBrokers() throws Exception {
        server = StandInServer.start();
        server.pointAppAtMe();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EconomicActivity.class)
                .putExtra("KEY_STOCK", Stock.newStock("hk", "00700"))
                .putExtra("key_position", 0);
        EconomicActivity activity = Robolectric.buildActivity(EconomicActivity.class, intent).setup().get();
        View page = activity.getBuySellFragment().getView();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Rows exist only once the server's broker data reaches the adapter.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        assertTrue(((RadioButton) page.findViewById(R.id.radio_recent_1)).isChecked());
        // The list needs an exact 1080x1920 measure and layout before it attaches any row views,
        // so getChildAt(0) would otherwise find nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View first = list.getChildAt(0);
        String bought = ((TextView) first.findViewById(R.id.buy_count_tv)).getText().toString();
        String sold = ((TextView) first.findViewById(R.id.sell_count_tv)).getText().toString();
        assertTrue(bought, bought.startsWith("+"));
        assertTrue(sold, sold.startsWith("-"));
        // Any request path the server did not recognise and that contains "broker" fails the test,
        // and the message lists every unknown path.
        assertEquals(server.unknownPaths().toString(), 0, server.unknownPaths().stream()
                .filter(p -> p.contains("broker")).count());
    }
}
