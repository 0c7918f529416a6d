package com.fentalor.stock.cryptos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.fentalor.stock.R;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.model.quote.data.QuoteData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServerRule;


/**
 * Crypto detail header: a quote fills the strategy's panel rows and the summary's high row; the
 * summary's tap unfolds the panel.
 */
@RunWith(RobolectricTestRunner.class)
public class StockHeaderViewTest {
    /** The screens' quote link asks its host for nodes: the host is the stand-in server, not the code's own. */
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();


    @Test
    public void aQuoteFillsThePanelAndTheSummaryTapUnfoldsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StockHeaderView header = new StockHeaderView(activity);
        QuoteInfo info = new QuoteInfo();
        info.setStock(new Stock("cryptoosl", "BTCUSDT"));
        QuoteData data = new QuoteData();
        data.high = 71234.5;
        data.pclose = 70000;
        info.setQuote_data(data);

        header.getQuoteInfoObserver().onChanged(info);

        PankouStrategyView panel = header.getStockInfo();
        assertEquals(5, panel.getChildCount());
        String high = ((TextView) header.findViewById(R.id.value_high)).getText().toString();
        assertTrue(high, high.startsWith("71234"));
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(panel.isExpand());

        header.findViewById(R.id.pankou_summary).performClick();
        assertTrue(panel.isExpand());
        assertEquals(View.VISIBLE, panel.getVisibility());
    }
}
