package com.fentalor.stock.cryptos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.yx.basic.quote.http.StreamManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/**
 * The crypto detail chart: the intraday tab draws the pair's minute bars on the K-line chart, the
 * day tab its day bars.
 */
@RunWith(RobolectricTestRunner.class)
public class CryptosChartViewTest {

    @Test
    public void showsTheMinuteBarsAndThenTheDayBars() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            server.pointAppAtMe();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CryptoDetailActivity.class)
                    .putStringArrayListExtra("key_stocks", new ArrayList<>(Arrays.asList("cryptooslBTCUSDT")));
            CryptoDetailActivity activity = Robolectric.buildActivity(CryptoDetailActivity.class, intent).setup().get();
            IDetailView detail = (IDetailView) activity.getSupportFragmentManager().findFragmentById(com.fentalor.stock.R.id.stock_fragment_container);
            BaseDetailViewModel model = (BaseDetailViewModel) detail.getNullableViewModel();
            // Set up as StockDetailCryptosFragment.initChartView does (its tab inflates asynchronously).
            CryptosChartView chart = new CryptosChartView(activity);
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(chart);
            chart.attachStock(model.getStock());
            chart.onRefreshKLine(false);
            idleUntil(() -> chart.mKLineView.getNode(0) != null);
            assertEquals(1, chart.mKLineView.getKLineType());
            KLineNode minute = chart.mKLineView.getNode(0);
            assertTrue(minute.mClose > 0 && minute.mClose == minute.close);

            chart.switchTab(2, true);
            idleUntil(() -> chart.mKLineView.getNode(0) != null);
            assertEquals(7, chart.mKLineView.getKLineType());
            // The day bars replace the minute bars and reach back months.
            assertTrue(chart.mKLineView.getNode(0).getDay() < minute.getDay() - 100);
            assertTrue(chart.mKLineView.getScreenEndNode().mClose > 0);
            assertTrue(server.unknownPaths().toString(), server.unknownPaths().isEmpty());
        } finally {
            StreamManager.release();
            server.stop();
        }
    }

    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
