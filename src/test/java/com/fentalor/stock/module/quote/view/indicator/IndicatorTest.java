/*
 * Checks each K-line indicator against values worked by hand on the six bars that bars() builds.
 * Every test first sets the cycles it relies on through KlineSettings, which is shared state, then
 * builds the indicator on the series and reads its arrays or getValue. Some tests then replace the
 * last bar in place and pass the replaced bar to update. The new result is checked against a hand
 * value or against a fresh build on the changed series.
 */
package com.fentalor.stock.module.quote.view.indicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;


import com.fentalor.stock.module.quote.view.chart.KLineItem;
import com.fentalor.stock.module.quote.view.db.KlineSettings;
import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.CoreConfigMA;
import com.yx.quote.domainmodel.model.Stock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The K-line indicators on a six-bar series worked out by hand: closes 10 12 11 13 16 15, each bar
 * opening half a point below its close, high one above, low one below, volumes 100 to 600.
 */
@RunWith(RobolectricTestRunner.class)
public class IndicatorTest {

    /**
     * Tolerance for the hand values, which are rounded to three decimals.
     */
    private static final double E = 1e-3;

    private static List<KLineItem> bars() {
        double[] closes = {10, 12, 11, 13, 16, 15};
        List<KLineItem> list = new ArrayList<>();
        for (int i = 0; i < closes.length; i++) {
            KLineItem item = new KLineItem();
            item.time = 20240101000000000L + i * 1000000000L;
            item.close = closes[i];
            item.open = closes[i] - 0.5;
            item.high = closes[i] + 1;
            item.low = closes[i] - 1;
            // Bar 0 has no earlier bar, so its previous close is its own close and its move is
            // zero.
            item.preClose = i == 0 ? closes[0] : closes[i - 1];
            item.volume = 100 * (i + 1);
            list.add(item);
        }
        return list;
    }

    @Test
    public void movingAverages() {
        // Only the first MA line is enabled, with cycle 3; the other lines keep their cycles but
        // are off.
        CoreConfigMA ma = KlineSettings.getMaIndicator();
        for (int i = 0; i < ma.getCount(); i++) {
            ma.setItem(i, i == 0, i == 0 ? 3 : ma.getCycle(i));
        }
        for (int i = 0; i < KlineSettings.getEmaIndicator().getCount(); i++) {
            KlineSettings.getEmaIndicator().setEnabled(i, i == 0);
        }
        KlineSettings.getEmaIndicator().setCycle(0, 3);
        for (int i = 0; i < KlineSettings.getMavolIndicator().getCount(); i++) {
            KlineSettings.getMavolIndicator().setItem(i, i == 0, 2);
        }
        KlineSettings.getDmaIndicator().setShortCycle(2);
        KlineSettings.getDmaIndicator().setLongCycle(3);
        KlineSettings.getDmaIndicator().setMaCycle(2);
        List<KLineItem> data = bars();

        SmaIndicator sma = new SmaIndicator(data);
        assertEquals(0, sma.getValue(0, 1), E);
        assertEquals(11, sma.getValue(0, 2), E);
        assertEquals(14.667, sma.getValue(0, 5), E);
        assertEquals(0, sma.getValue(1, 5), E);
        // The last bar's close goes from 15 to 18 in place.
        KLineItem old = data.get(5);
        KLineItem now = bars().get(5);
        now.close = 18;
        data.set(5, now);
        // update is given the replaced bar, and the last average becomes (13 + 16 + 18) / 3 =
        // 15.667.
        sma.update(data, old);
        assertEquals(15.667, sma.getValue(0, 5), E);

        data = bars();
        // With cycle 3 each new close gets half the weight, starting from the first close: 10,
        // then 11, 11, 12, 14 and 14.5 at bar 5.
        EmaIndicator ema = new EmaIndicator(data);
        assertEquals(10, ema.getValue(0, 0), E);
        assertEquals(11, ema.getValue(0, 1), E);
        assertEquals(12, ema.getValue(0, 3), E);
        assertEquals(14.5, ema.getValue(0, 5), E);

        // Volume averaged over two bars: (100 + 200) / 2 = 150 at bar 1 and (500 + 600) / 2 = 550
        // at bar 5.
        VolumeSmaIndicator mavol = new VolumeSmaIndicator(new Stock("us", "AAPL"), data);
        assertEquals(150, mavol.getValue(0, 1), E);
        assertEquals(550, mavol.getValue(0, 5), E);

        // diff is the 2-bar minus the 3-bar average close, and dea is the 2-bar average of diff.
        // Bar 2 gives 11.5 − 11 = 0.5, with no earlier diff, so its dea is 0. Bar 4 gives 14.5 −
        // 13.333 = 1.167 and bar 5 gives 0.833, so dea[4] = (0 + 1.167) / 2 and dea[5] = (1.167 +
        // 0.833) / 2 = 1.0.
        MacdIndicator dma = new MacdIndicator(data);
        assertEquals(0.5, dma.diff[2], E);
        assertEquals(1.167, dma.diff[4], E);
        assertEquals(0, dma.dea[2], E);
        assertEquals(0.583, dma.dea[4], E);
        assertEquals(1.0, dma.dea[5], E);
    }

    @Test
    public void oscillators() {
        KlineSettings.getKdjIndicator().setCycle(3);
        KlineSettings.getKdjIndicator().setMa1(3);
        KlineSettings.getKdjIndicator().setMa2(3);
        KlineSettings.getRsiIndicator().setCycle(0, 2);
        KlineSettings.getWrIndicator().setCycle(0, 3);
        KlineSettings.getWrIndicator().setCycle(1, 2);
        KlineSettings.getArbrIndicator().setCycle(3);
        List<KLineItem> data = bars();

        // Both smoothings at 3 keep two thirds of the last value and add a third of the new one,
        // so k[1] = 2/3 × 80 + 1/3 × 75 = 78.333.
        KdjIndicator kdj = new KdjIndicator(data);
        assertEquals(80, kdj.k[0], E);
        // RSV of bar 1 over bars 0-1: (12 - 9) / (13 - 9) = 75.
        assertEquals(78.333, kdj.k[1], E);
        // d takes a third of the new k in the same way, and j[1] = 3 × 78.333 − 2 × 79.444 =
        // 76.111.
        assertEquals(79.444, kdj.d[1], E);
        assertEquals(76.111, kdj.j[1], E);

        // With cycle 2 each average is half the last one plus half the new move, starting from
        // zero. At bar 1 the rise averages 1 of an absolute move of 1, giving 100. At bar 2 it is
        // 0.5 of 1, giving 50. At bar 3 it is 1.25 of 1.5, giving 83.333.
        RsiIndicator rsi = new RsiIndicator(data);
        assertEquals(100, rsi.rsiValues[0][1], E);
        assertEquals(50, rsi.rsiValues[0][2], E);
        assertEquals(83.333, rsi.rsiValues[0][3], E);

        // Cycle 0 (3 bars) fills percentRShort and cycle 1 (2 bars) fills percentRLong, each as
        // (highest high − close) / (highest high − lowest low) × 100. Bar 2 over bars 0-2 gives
        // (13 − 11) / (13 − 9) = 50, and bar 1 over bars 0-1 gives (13 − 12) / 4 = 25.
        WilliamsRIndicator wr = new WilliamsRIndicator(data);
        assertEquals(50, wr.percentRShort[2], E);
        // The window moves on: bars 1-3 span 10 to 14.
        assertEquals(25, wr.percentRShort[3], E);
        assertEquals(25, wr.percentRLong[1], E);

        // Over bars 0-2, oscillatorA is the sum of high − open over the sum of open − low, 4.5 /
        // 1.5 × 100 = 300. oscillatorB counts only the positive parts of high − previous close and
        // previous close − low, (1 + 3 + 0) / (1 + 0 + 2) × 100 = 133.333.
        UltimateOscillator arbr = new UltimateOscillator(data);
        assertEquals(300, arbr.oscillatorA[2], E);
        assertEquals(133.333, arbr.oscillatorB[2], E);
    }

    @Test
    public void crAverageKeepsItsShiftOnALiveTick() {
        KlineSettings.getCrIndicator().setCycle(3);
        KlineSettings.getCrIndicator().setMaCycle(0, 2);
        List<KLineItem> data = bars();
        BrArIndicator cr = new BrArIndicator(data);
        // The last bar's high goes from 16 to 18 in place; the average is shifted back one bar.
        KLineItem old = data.get(5);
        KLineItem now = bars().get(5);
        now.high = 18;
        data.set(5, now);
        // The reference is a fresh BrArIndicator on the changed series, so the test checks that
        // update agrees with a full rebuild rather than with a hand value.
        cr.update(data, old);
        assertEquals(new BrArIndicator(data).lineValues[0][5], cr.lineValues[0][5], E);
    }

    @Test
    public void bandsAndStops() {
        KlineSettings.getBollIndicator().setCycle(3);
        KlineSettings.getBollIndicator().setStdMultiple(2);
        KlineSettings.getSarIndicator().setCycle(3);
        KlineSettings.getSarIndicator().setStep(2);
        KlineSettings.getSarIndicator().setLimit(20);
        KlineSettings.getSarIndicator().setBb(true);
        List<KLineItem> data = bars();

        // Cycle 3 with two population standard deviations. Bars 0-2 (10, 12, 11) have mean 11 and
        // variance 2/3, so the bands are 11 ± 1.633. Bars 3-5 (13, 16, 15) have mean 14.667 and
        // variance 1.556, so the upper band is 14.667 + 2 × 1.247 = 17.161.
        BollingerIndicator boll = new BollingerIndicator(data);
        assertEquals(0, boll.middle[1], E);
        assertEquals(11, boll.middle[2], E);
        assertEquals(12.633, boll.upper[2], E);
        assertEquals(9.367, boll.lower[2], E);
        assertEquals(17.161, boll.upper[5], E);
        // Middle hidden: a live close of 18 in place of 15 still moves the outer bands.
        KlineSettings.getBollIndicator().setMid(false);
        boll = new BollingerIndicator(data);
        // The setting is turned back on before update, yet the middle stays 0: the indicator keeps
        // the state it was built with.
        KlineSettings.getBollIndicator().setMid(true);
        KLineItem now = bars().get(5);
        now.close = 18;
        // data.set returns the replaced bar, which is the one update needs.
        boll.update(data, data.set(5, now));
        // Closes 13, 16 and 18 have mean 15.667 and variance 4.222, so the bands are 15.667 ± 2 ×
        // 2.055.
        assertEquals(19.776, boll.upper[5], E);
        assertEquals(11.557, boll.lower[5], E);
        assertEquals(0, boll.middle[5], E);
        data = bars();

        ParabolicSarIndicator sar = new ParabolicSarIndicator(data);
        // The first SAR is the lowest low of the first three bars; then the new high 14 raises the
        // acceleration to 0.04.
        assertEquals(9, sar.sarValues[2], E);
        // 9 + 0.04 × (14 − 9) = 9.2.
        assertEquals(9.2, sar.sarValues[3], E);
    }

    @Test
    public void macd() {
        KlineSettings.getMacdIndicator().setShort(2);
        KlineSettings.getMacdIndicator().setLong(3);
        KlineSettings.getMacdIndicator().setMa(2);
        // Two EMAs, with weights 2/3 for the short and 1/2 for the long: at bar 1 they are 11.333
        // and 11, so diff is 0.333 and dea = 2/3 × 0.333 = 0.222; the histogram is 2 × (diff −
        // dea). At bar 2 diff = 11.111 − 11 = 0.111 and dea = 0.148, so the histogram is −0.074.
        MacdIndicator2 macd = new MacdIndicator2(bars());
        assertEquals(0.333, macd.diff[1], E);
        assertEquals(0.222, macd.dea[1], E);
        assertEquals(0.222, macd.histogram[1], E);
        assertEquals(0.111, macd.diff[2], E);
        assertEquals(-0.074, macd.histogram[2], E);
    }

    @Test
    public void storedParametersSurviveAndResetToDefaults() {
        CoreConfigMA ma = KlineSettings.getMaIndicator();
        ma.setItem(1, false, 42);
        ma.notifyChanged();
        CoreConfigMA reloaded = new CoreConfigMA();
        assertEquals(42, reloaded.getCycle(1));
        assertFalse(reloaded.isCycleEnabled(1));
        reloaded.clearConfig();
        assertEquals(10, reloaded.getCycle(1));
    }
}
