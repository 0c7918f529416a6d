/*
 * Opens one StockGroupDialogHelper for Tencent and cancels it, then opens it for Apple and cancels
 * again. The test checks that each cancel reports the stock the dialog was last opened for, in
 * order, rather than the first stock twice.
 */
package com.fentalor.stock.module.quote.optional.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fentalor.stock.R;
import com.yx.basic.base.BaseActivity;
import com.yx.quote.domainmodel.model.Stock;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.StandInServerRule;

/** The watchlist's add-to-group dialog, reused from one stock to the next. */
@RunWith(RobolectricTestRunner.class)
public class StockGroupDialogHelperTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void theGroupsDialogReportsTheStockItWasLastOpenedFor() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        List<String> added = new ArrayList<>();
        // The callback records each reported stock's id, which is market plus code, for example
        // hk00700.
        StockGroupDialogHelper groups = new StockGroupDialogHelper(activity, stock -> added.add(stock.getId()));
        // opened for Tencent and closed, then for Apple and closed
        for (Stock stock : Arrays.asList(Stock.newStock("hk", "00700", "Tencent"), Stock.newStock("us", "AAPL", "Apple"))) {
            groups.showAddStock(stock);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
            // Idling the main looper after each cancel runs any posted work before the next stock
            // reuses the helper.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("hk00700", "usAAPL"), added);
    }
}
