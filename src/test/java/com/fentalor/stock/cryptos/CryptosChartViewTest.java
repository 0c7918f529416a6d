/*
 * Opens CryptoDetailActivity for one crypto id against a StandInServer and checks that its
 * CryptosChartView fills the K-line view, first with minute bars and then, after a tab switch,
 * with day bars. Inside idleUntil the window is measured and laid out by hand until the chart view
 * can be found, so its views receive a size. The find helper walks the view tree for the chart.
 * The finally block releases StreamManager and stops the server whether or not an assertion
 * failed.
 */
package com.fentalor.stock.cryptos;

import static com.yx.basic.LocalServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.yx.basic.quote.http.StreamManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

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
            // Done before the activity is built, so the screen's first requests are made with the
            // server in place.
            server.pointAppAtMe();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CryptoDetailActivity.class)
                    .putStringArrayListExtra("key_stocks", new ArrayList<>(Arrays.asList("cryptooslBTCUSDT")));
            CryptoDetailActivity activity = Robolectric.buildActivity(CryptoDetailActivity.class, intent).setup().get();
            View decor = activity.getWindow().getDecorView();
            // The detail's quote tab (801) lays its chart out once the pager is measured.
            idleUntil(() -> {
                // Measured again on every poll, since the chart may only be added after earlier
                // passes.
                decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY));
                decor.layout(0, 0, 1080, 2200);
                return find(decor) != null;
            });
            CryptosChartView chart = find(decor);
            // Waits for data: the first node exists only once bars have been loaded into the
            // K-line view.
            idleUntil(() -> chart.mKLineView.getNode(0) != null);
            assertEquals(1, chart.mKLineView.getKLineType());
            KLineNode minute = chart.mKLineView.getNode(0);
            // mClose and close must hold the same positive value.
            assertTrue(minute.mClose > 0 && minute.mClose == minute.close);

            chart.switchTab(2, true);
            idleUntil(() -> chart.mKLineView.getNode(0) != null);
            assertEquals(7, chart.mKLineView.getKLineType());
            // The day bars replace the minute bars and reach back months.
            assertTrue(chart.mKLineView.getNode(0).getDay() < minute.getDay() - 100);
            assertTrue(chart.mKLineView.getScreenEndNode().mClose > 0);
            // Any request path the server did not recognise is listed in the failure message.
            assertTrue(server.unknownPaths().toString(), server.unknownPaths().isEmpty());
        } finally {
            // Released in finally, before the server stops, so a failed assertion still tears both
            // down.
            StreamManager.release();
            server.stop();
        }
    }

    /**
     * Depth-first search that returns the first CryptosChartView it meets, or null if the tree has
     * none. For a view that is not a group, the loop condition ends the loop at once.
     */
    private static CryptosChartView find(View view) {
        if (view instanceof CryptosChartView) {
            return (CryptosChartView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            CryptosChartView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
