/*
 * Both tests start the screen the way a caller does, through startWithSession on a plain host
 * activity, then build the activity from the intent Robolectric recorded, so the extras reach it
 * as packed. The first test waits for ticks and statistics, lays out the tick list to read a
 * rendered row, and checks that the statistics' volumes add up per price row and in total. The
 * second test checks only what the session argument chooses for the period filter. Each test
 * releases the stream manager and stops the server in finally.
 */
package com.fentalor.stock.module.quote.stockquote.tickanddeal;

import static com.yx.basic.LocalServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.base.HKApplication;
import com.yx.basic.quote.http.StreamManager;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.data.DealStaticsData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;

/**
 * The ticks and deal statistics screen of a stock against the stand-in server: once the realtime
 * quote arrives, the tick page lists the day's trades and the statistics page splits the day's
 * volume by price into bought, sold and neutral.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HKApplication.class)
public class TickDealTest {

    @Test
    public void ticksAndDealStatisticsOfTheDay() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            server.pointAppAtMe();
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            TickDealActivity.startWithSession(from, Stock.newStock("hk00700"), 0, 1, 0, 0);
            // Robolectric records the intent of startActivity without launching anything; the
            // activity is built from it on the next line.
            Intent started = Shadows.shadowOf(from).getNextStartedActivity();
            TickDealActivity activity = Robolectric.buildActivity(TickDealActivity.class, started).setup().get();
            TickDealViewModel model = activity.viewModel;

            RecyclerView ticks = activity.findViewById(R.id.tick_detail_recyclerview);
            // Polls until the tick adapter has rows and the statistics live data holds a value;
            // reading earlier would see an empty list or null.
            idleUntil(() -> ticks.getAdapter().getItemCount() > 0 && model.getDealStaticsLiveData().getValue() != null);
            // A RecyclerView creates no child views until it is measured and laid out, so without
            // this getChildAt(0) would have nothing to return.
            ticks.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            ticks.layout(0, 0, 1080, 1920);
            String price = ((TextView) ticks.getChildAt(0).findViewById(R.id.tv_price)).getText().toString();
            // The first row's price must carry exactly three decimals, as in 380.200.
            assertTrue(price, price.matches("\\d+\\.\\d{3}"));

            DealStaticsData deals = model.getDealStaticsLiveData().getValue();
            long volume = 0;
            for (DealStaticsData.PriceData row : deals.priceData) {
                // Each price row's volume must split fully into bid, ask and both, e.g. 500 = 200
                // + 250 + 50.
                assertEquals(row.volume, row.bidSize + row.askSize + row.bothSize);
                volume += row.volume;
            }
            // The row volumes must sum to the day's total, and the total must equal the three side
            // counters added together.
            assertEquals(deals.totalTradeVol, volume);
            assertEquals(deals.totalTradeVol, deals.totalBidCount + deals.totalAskCount + deals.totalBothCount);
            TextView total = activity.findViewById(R.id.trade_volume_text);
            // Compared with the formatter's own output for the same data, so the test does not
            // depend on the unit or rounding chosen.
            assertEquals(DealStaticsFormatter.INSTANCE.formatTotalTradeVolume(deals), total.getText().toString());
            assertTrue(server.unknownPaths().toString(), server.unknownPaths().isEmpty());
        } finally {
            StreamManager.release();
            server.stop();
        }
    }

    /** Opened from the intraday session, the statistics' period filter names that session, not all sessions. */
    @Test
    public void periodFilterNamesTheSessionTheStatisticsWereOpenedWith() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            server.pointAppAtMe();
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            TickDealActivity.startWithSession(from, Stock.newStock("hk00700"), 1, 1, 0, 2); // 2: intraday
            Intent started = Shadows.shadowOf(from).getNextStartedActivity();
            TickDealActivity activity = Robolectric.buildActivity(TickDealActivity.class, started).setup().get();
            TextView period = activity.findViewById(R.id.spinner_period);
            // The session argument 2 picks index 2 of the deal_period_hk array for the spinner
            // text, while the statistics params hold period 1 for the same session; the test pins
            // both.
            assertEquals(activity.getResources().getStringArray(R.array.deal_period_hk)[2], period.getText().toString());
            assertEquals(1, activity.viewModel.getDealStaticsParams().getPeriod());
        } finally {
            StreamManager.release();
            server.stop();
        }
    }
}
