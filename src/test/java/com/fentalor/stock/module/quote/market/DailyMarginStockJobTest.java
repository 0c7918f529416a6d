/*
 * A job test of the daily margin stocks against StandInServer. It launches the list for "hk" as
 * its start helper does, checks the default and tapped sort markers in the header, and checks that
 * a tapped row opens StockDetailActivity. It then opens the search screen and types a key with no
 * match, followed by one with matches.
 */
package com.fentalor.stock.module.quote.market;

import static com.yx.basic.LocalServer.idleUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.base.HKApplication;
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity;
import com.fentalor.stock.module.trade.order.DailyMarginStockSearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import standin.server.StandInServerRule;

/** The daily margin stocks: the HK list under its sortable header, a row opens the stock; the search lists matches or says none. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HKApplication.class)
public class DailyMarginStockJobTest {
    /**
     * The rule supplies the StandInServer for the test.
     */
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void listSortsOpensAStockAndSearches() throws Exception {
        // A bare Activity serves as the launcher so that the intent built by start() can be
        // captured and replayed.
        Activity market = Robolectric.buildActivity(Activity.class).setup().get();
        DailyMarginStockActivity.start(market, "hk"); // as the market page's daily margin title does
        DailyMarginStockActivity list = Robolectric.buildActivity(DailyMarginStockActivity.class,
                Shadows.shadowOf(market).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        ViewGroup header = list.findViewById(R.id.sort_header_layout);
        assertEquals(list.getString(R.string.margin_ratio_), ((TextView) header.getChildAt(0)).getText().toString());
        // Header tags hold each column's sort state.
        assertEquals(1, header.getChildAt(0).getTag()); // the default sort, descending
        header.getChildAt(1).performClick(); // sort by price
        // Tapping price clears the margin ratio column's tag to 0 and gives price 1, so only one
        // column is sorted at a time.
        assertEquals(0, header.getChildAt(0).getTag());
        assertEquals(1, header.getChildAt(1).getTag());
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // A tap on the first laid-out row must start StockDetailActivity.
        rows.getChildAt(0).performClick();
        assertEquals(StockDetailActivity.class.getName(), Shadows.shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        DailyMarginStockSearchActivity search = Robolectric.buildActivity(DailyMarginStockSearchActivity.class,
                new Intent(market, DailyMarginStockSearchActivity.class).putExtra("key_market", "hk")).setup().get();
        View empty = search.findViewById(R.id.search_empty);
        RecyclerView found = search.findViewById(R.id.search_recycler_view);
        ((EditText) search.findViewById(R.id.search_key_et)).setText("ZZZZ");
        idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        ((EditText) search.findViewById(R.id.search_key_et)).setText("700");
        idleUntil(() -> found.getVisibility() == View.VISIBLE && found.getAdapter().getItemCount() > 0);
        // The later search for "700" hides the empty view again, so the empty state is reset by a
        // search that has results.
        assertEquals(View.GONE, empty.getVisibility());
    }
}
