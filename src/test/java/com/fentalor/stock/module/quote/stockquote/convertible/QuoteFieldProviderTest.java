package com.fentalor.stock.module.quote.stockquote.convertible;

import static com.yx.basic.LocalServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.fentalor.stock.R;
import com.fentalor.stock.base.HKApplication;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.view.quotedetail.QuoteDetailRow;
import com.fentalor.stock.module.quote.view.quotedetail.QuoteDetailSource;
import com.yx.basic.quote.http.StreamManager;
import com.yx.quote.domainmodel.manager.QuoteManager;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.stream.RealtimeStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;

import io.reactivex.rxjava3.observers.TestObserver;
import standin.server.StandInServer;

/**
 * The quote detail rows of a share: the field provider picks the labels and, through its default
 * hooks, fills each row from the realtime quote the stand-in server answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HKApplication.class)
public class QuoteFieldProviderTest {

    @Test
    public void fillsTheDetailRowsOfAShareFromItsQuote() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            server.pointAppAtMe();
            TestObserver<RealtimeStream> quotes = StreamManager.getInstance()
                    .beginWatchStream(QuoteManager.buildRealtimeStream(Stock.newStock("hk00700"), 1, 0), 0).test();
            // The stream can emit more than once, so the test idles until some emission is
            // request-sourced; the quote itself is then read from the first emission.
            idleUntil(() -> quotes.values().stream().anyMatch(RealtimeStream::isRequestSource));
            QuoteInfo info = quotes.values().get(0).getSingleInfo();
            // Disposed once the quote is captured, so the rest of the test works on that one
            // value.
            quotes.dispose();

            QuoteDetailSource provider = new QuoteFieldProvider();
            LinkedHashMap<Integer, QuoteDetailRow> rows = new LinkedHashMap<>();
            for (int label : provider.computeModel(1, 0, false)) {
                rows.put(label, new QuoteDetailRow(label));
            }
            provider.processData(info, rows);

            assertEquals(7, rows.size());
            assertEquals(QuoteFormatter.getSumTrade(info), rows.get(R.string.stock_detail_sum_trade).getValue());
            // Checks that the two sides above are not both the placeholder "--", in which case the
            // equality would pass with no real value.
            assertNotEquals("--", rows.get(R.string.stock_detail_sum_trade).getValue());
            assertEquals(QuoteFormatter.getPeTtm(info), rows.get(R.string.stock_detail_pe_ttm).getValue());
        } finally {
            // Done in finally so a failed assertion still releases the stream manager and stops
            // the server.
            StreamManager.release();
            server.stop();
        }
    }
}
