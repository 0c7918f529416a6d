/*
 * Feeds a KLineView hand-built streams of consecutive daily bars and checks layout, drawing,
 * scrolling, paging and pushes through the view's index and node accessors. stream builds the bars
 * and marks each stream request- or push-sourced; in these tests request streams add pages and the
 * push stream updates the tail. setUp sizes the view to 480x360 before any data and records every
 * range the view reports, so each test starts from an empty, sized view. The last test drives the
 * candle chart alone on a fixed rect.
 */
package com.fentalor.stock.module.quote.view.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.View;

import com.fentalor.stock.module.quote.view.kline.tech.KLineCandleChart;
import com.yx.quote.conduct.http.api.StockID;
import com.yx.quote.conduct.http.api.response.KLineResponse;
import com.yx.quote.conduct.http.api.response.QuoteHttpResponse;
import com.yx.quote.domainmodel.base.DomainModelStream;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.data.KLineData;
import com.yx.quote.domainmodel.stream.KLineStream;
import com.zaldavex.draw.DrawManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The day K-line of a stock: bars from the quote stream laid out, drawn, scrolled, paged back and
 * updated by pushes.
 */
@RunWith(RobolectricTestRunner.class)
public class KLineViewTest {

    private KLineView view;
    /**
     * Each entry is the {start, end} pair reported by onKLineMove, in order, so the last entry is
     * the latest range.
     */
    private final List<int[]> moves = new ArrayList<>();

    @Before
    public void setUp() {
        DrawManager.getInstance().init(RuntimeEnvironment.getApplication());
        view = new KLineView(RuntimeEnvironment.getApplication());
        view.setStock(new Stock("hk", "00700", "Tencent"));
        view.setKLineType(7);
        view.setKLineChartType("ma");
        view.setTechChartType("macd");
        view.setOnKLineListener(new KLineView.KLineListener() {
            @Override
            public void onChartClick() {
            }

            @Override
            public void onKLineMove(int start, int end, int crossIndex, boolean crossShown) {
                moves.add(new int[]{start, end});
            }
        });
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 360);
    }

    /**
     * count day bars from day (yyyyMMdd) on, closes rising by one from 100.
     */
    private static KLineStream stream(long firstDay, int count, boolean request) {
        KLineResponse response = new KLineResponse();
        response.market = "hk";
        response.code = "00700";
        response.price_base = 2;
        response.list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            KLineData bar = new KLineData();
            // A bar's time is its yyyyMMdd day times 1e9, e.g. 20240201 becomes 20240201000000000;
            // getBeginNodeTime and getDay are checked against this encoding.
            bar.time = (firstDay + i) * 1000000000L;
            // Bar i closes at 100 + i; open and previous close sit one below, high two above and
            // low three below.
            bar.close = 100 + i;
            bar.open = bar.close - 1;
            bar.high = bar.close + 2;
            bar.low = bar.close - 3;
            bar.pclose = bar.close - 1;
            bar.volume = 1000 + i;
            response.list.add(bar);
        }
        KLineStream stream = new KLineStream(new StockID("hk", "00700"), 7, 0, 0, 300, 1);
        stream.applyResponse(new QuoteHttpResponse<>(0, "", response));
        // The source is the only thing that differs between a page and a push built here.
        stream.setSource(request ? DomainModelStream.SOURCE_REQUEST : DomainModelStream.SOURCE_PUSH);
        return stream;
    }

    @Test
    public void laysOutDrawsScrollsPagesAndTakesPushes() {
        view.addKLineStream(stream(20240201, 100, true));
        int count = view.getVisibleCount();
        // The visible count depends on the candle width and the 480 px view, so only its bounds
        // are checked.
        assertTrue(count > 10 && count < 100);
        assertEquals(20240201L + 99, view.getScreenEndNode().getDay());
        // With the newest bar, index 99, at the right edge, the first visible index is 100 -
        // count; e.g. 40 visible bars start at 60.
        assertEquals(100 - count, view.getStartIndex());

        // One body per visible candle, plus the MACD bars, and the MA and DIF/DEA lines.
        int[] rects = {0};
        int[] paths = {0};
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 360, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                rects[0]++;
                super.drawRect(left, top, right, bottom, paint);
            }

            @Override
            public void drawPath(Path path, Paint paint) {
                paths[0]++;
                super.drawPath(path, paint);
            }
        };
        view.draw(canvas);
        assertTrue(rects[0] >= 2 * count);
        assertTrue(paths[0] >= 2);

        // Dragging right by ten bars shows older bars and reports the new range.
        view.scrollBars(10);
        // Ten bars right moves the end from 99 to 89, and the listener's last report carries the
        // same end.
        assertEquals(89, view.getEndIndex());
        assertEquals(89, moves.get(moves.size() - 1)[1]);
        assertFalse(view.shouldLoadMore());
        // Overshooting clamps the start at 0, and only there does shouldLoadMore turn true.
        view.scrollBars(1000);
        assertEquals(0, view.getStartIndex());
        assertTrue(view.shouldLoadMore());
        assertEquals(20240201L * 1000000000L, view.getBeginNodeTime());

        // An older page goes in front; the bar at the screen's end stays the same.
        KLineItem endBefore = view.getScreenEndNode();
        // The 31 older bars go in front, so every existing index shifts by 31.
        view.addKLineStream(stream(20240101, 31, true));
        assertEquals(endBefore.time, view.getScreenEndNode().time);
        assertEquals(20240101L * 1000000000L, view.getBeginNodeTime());
        // The former last bar, close 100 + 99 = 199, has moved from index 99 to 130.
        assertEquals(199, view.nodeAt(130).close, 1e-9);

        // Back at the newest bar, a push changes the last bar and then adds a new one.
        view.scrollBars(-1000);
        // The push starts on the current last bar's day, so its first bar replaces index 130 and
        // its second, a day later, is appended at 131.
        KLineStream push = stream(20240201 + 99, 2, false);
        push.getDatas().get(0).close = 250;
        view.addKLineStream(push);
        assertEquals(131, view.getEndIndex());
        assertEquals(250, view.nodeAt(130).close, 1e-9);
        // Scrolled back to the newest bar, the screen end follows the appended bar.
        assertEquals(view.nodeAt(131), view.getScreenEndNode());
    }

    @Test
    public void coordinatesAndZoomFollowTheCandleWidth() {
        view.addKLineStream(stream(20240201, 100, true));
        for (int i = view.getStartIndex(); i <= view.getEndIndex(); i += 7) {
            // Every seventh visible index must map to its centre x and back to the same index.
            assertEquals(i, view.indexAtX(view.itemCenterX(i)));
        }
        // An x left of the view gives the first visible index, one far right of it the last.
        assertEquals(view.getStartIndex(), view.indexAtX(-50));
        assertEquals(view.getEndIndex(), view.indexAtX(5000));

        int before = view.getVisibleCount();
        // Doubling the candle width shows fewer bars while the end stays at the newest bar, 99.
        view.zoomTo(view.getCandleWidth() * 2);
        assertTrue(view.getVisibleCount() < before);
        assertEquals(99, view.getEndIndex());
        // A width of 0 is raised to minCandleWidth, and at that width the start index drops to 0.
        view.zoomTo(0);
        assertEquals(KLineView.minCandleWidth, view.getCandleWidth());
        assertEquals(0, view.getStartIndex());

        // The cross line sits on a bar; hiding it clears the index.
        view.setCrossIndex(50);
        assertTrue(view.isCrossLineActive());
        view.resetCrossLine();
        assertFalse(view.isCrossLineActive());
        assertNotEquals("2024-02-01", view.formatTime(20240202L * 1000000000L));
        assertEquals("2024-02-01", view.formatTime(20240201L * 1000000000L));
    }

    /**
     * The main chart keeps a tenth of the price range free above and below the bars, a flat range
     * is widened by one tick each way, and y maps back to the price it was drawn from.
     */
    @Test
    public void candleScalePadsTheRange() {
        List<KLineItem> items = new ArrayList<>();
        for (double[] hl : new double[][]{{110, 100}, {108, 102}}) {
            KLineItem item = new KLineItem();
            item.high = hl[0];
            item.low = hl[1];
            item.open = item.close = (hl[0] + hl[1]) / 2;
            items.add(item);
        }
        Rect rect = new Rect(0, 20, 200, 420);
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 420, Bitmap.Config.ARGB_8888));
        // The main rect spans y 20 to 420, so prices are spread over 400 px.
        KLineCandleChart chart = new KLineCandleChart(null, items, rect, new Rect(0, 0, 200, 20), 20, 20, 2);
        chart.draw(canvas, 0, 0, 1, 10, 2, -1, 7);
        // With bars from 100 to 110, the bottom of the rect reads 98.9 and the top 111, a span of
        // 12.1 over 400 px.
        assertEquals(98.9, chart.getPrice(rect.bottom), 1e-6);
        assertEquals(111, chart.getPrice(rect.top), 1e-6);
        // The cast to int truncates y, so the price read back can differ slightly from 105; the
        // delta allows for that.
        assertEquals(105, chart.getPrice((int) chart.getYPositionWithPrice(105)), 400 / 12.1 / 100);

        for (KLineItem item : items) {
            item.high = item.low = item.open = item.close = 5;
        }
        // All bars at 5 leave a flat range, which the chart widens to 4.99 and 5.01, one hundredth
        // each way.
        chart.updateKlNode(items);
        chart.draw(canvas, 0, 0, 1, 10, 2, -1, 7);
        assertEquals(4.99, chart.getPrice(rect.bottom), 1e-6);
        assertEquals(5.01, chart.getPrice(rect.top), 1e-6);
    }
}
