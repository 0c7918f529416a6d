package com.fentalor.stock.module.quote.view.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;

import com.fentalor.stock.base.HKApplication;
import com.yx.basic.quote.http.StreamManager;
import com.yx.quote.domainmodel.base.DomainModelStream;
import com.yx.quote.domainmodel.manager.QuoteManager;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.stream.KLineStream;
import com.zaldavex.draw.DrawManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import standin.server.StandInServer;

/**
 * The day K-line of a stock from the quote server, as the chart requests it: the latest page, then
 * the older page before its first bar, both shown in the view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HKApplication.class)
public class KLineServerTest {
    private StandInServer server;

    /**
     * Runs even when the test fails; the null check covers a start that threw before the field was
     * set.
     */
    @After
    public void tearDown() {
        StreamManager.release();
        if (server != null) server.stop();
    }

    @Test
    public void theDayKLineLoadsAndPagesBack() throws Exception {
        server = StandInServer.start();
        server.pointAppAtMe();
        DrawManager.getInstance().init(RuntimeEnvironment.getApplication());
        Stock stock = Stock.newStock("hk", "00700");
        KLineView view = new KLineView(RuntimeEnvironment.getApplication());
        view.setStock(stock);
        view.setKLineType(7);
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY));
        // Sized before any data is added, so the view has a width to fit bars into when the first
        // page arrives.
        view.layout(0, 0, 480, 360);

        KLineStream latest = load(view, QuoteManager.buildKLineStream(stock, 7, 1, 0, 40, 1));
        int first = latest.getDatas().size();
        assertEquals(40, first);
        // With 40 bars on screen and the newest at the right edge, the end index is the last one,
        // 39.
        assertEquals(first - 1, view.getEndIndex());
        assertEquals(latest.getDatas().get(first - 1).time, view.getScreenEndNode().time);

        long begin = view.getBeginNodeTime();
        // The second request differs from the first only in passing the view's first bar time
        // where the first passed 0.
        KLineStream older = load(view, QuoteManager.buildKLineStream(stock, 7, 1, begin, 40, 1));
        assertTrue(older.getDatas().size() > 0);
        assertTrue(older.getDatas().get(older.getDatas().size() - 1).time < begin);
        assertEquals(older.getDatas().get(0).time, view.getBeginNodeTime());
        // Prepending n older bars shifts the former first bar to index n; with 40 older bars it
        // would sit at index 40.
        assertEquals(begin, view.nodeAt(older.getDatas().size()).time);
        assertEquals(latest.getDatas().get(first - 1).time, view.getScreenEndNode().time);
        // Only unknown paths containing "kline" fail the test; other requests the view may make
        // are tolerated.
        assertTrue(server.unknownPaths().toString(), server.unknownPaths().stream().noneMatch(p -> p.contains("kline")));
    }

    private static KLineStream load(KLineView view, KLineStream stream) throws InterruptedException {
        stream.setSubscribeEnable(false);
        List<KLineStream> got = new ArrayList<>();
        StreamManager.getInstance().beginWatchStream(stream, 0)
                .filter(DomainModelStream::isDataSource)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(kline -> {
                    view.addKLineStream(kline);
                    got.add(kline);
                });
        // Gives up after 15 seconds; each pass idles the main looper to run queued callbacks and
        // sleeps briefly while the network reply is pending.
        long end = System.currentTimeMillis() + 15_000;
        while (got.isEmpty()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Returns the first emission; any later one still goes to the view through the subscriber.
        return got.get(0);
    }
}
