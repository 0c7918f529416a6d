/*
 * Checks the quote formatting helpers under the Robolectric application: numbers, volumes and
 * amounts get a unit after the language setting, prices and changes take the quote's decimals, and
 * change colours follow the sign and the user's rise/fall setting. GlobalConfig.setLogLevel
 * selects the units, as the asserts show: 1 gives simplified units, 2 traditional, 3 K, M and B.
 * Tests change this level and the user's line colour, so tearDown puts both back to make the tests
 * independent of order.
 */
package com.fentalor.stock.module.quote;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.fentalor.stock.R;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.common.SingleManager;
import com.yx.basic.util.LanguagePrefs;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.model.quote.data.QuoteData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Numbers with units per language, prices with the quote's decimals per market, signed changes and
 * percents, and rise/fall colours after the user's colour setting.
 */
@RunWith(RobolectricTestRunner.class)
public class QuoteFormatterTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Sets up the language preferences with the application before any formatter runs.
        LanguagePrefs.getInstance(context);
    }

    @After
    public void tearDown() {
        // Restores the two settings the tests change: unit level 1 and line colour setting 2.
        GlobalConfig.setLogLevel(1);
        SingleManager.getUserInfo().setLineColorHk(2);
    }

    /**
     * Builds a quote with fixed volume and amount; priceBase sets the decimals, so hk with 3
     * prints 300.200 and us with 2 prints 182.46.
     */
    private static QuoteInfo quote(String market, String code, int priceBase, double now, double change, double roc) {
        QuoteInfo info = new QuoteInfo();
        info.stock = new Stock(market, code, code);
        info.price_base = priceBase;
        info.quote_data = new QuoteData();
        info.quote_data.now = now;
        info.quote_data.change = change;
        info.quote_data.roc = roc;
        info.quote_data.volume = 123456789L;
        info.quote_data.amount = 2.5e12;
        return info;
    }

    @Test
    public void numbersTakeTheUnitOfTheLanguage() {
        // At level 1, 12345 becomes 1.23万 with two decimals, while 999 has no unit.
        GlobalConfig.setLogLevel(1);
        assertEquals("999", QuoteFormatter.formatNumber(999));
        assertEquals("12.50", QuoteFormatter.formatNumber(12.5));
        assertEquals("1.23万", QuoteFormatter.formatNumber(12345));
        assertEquals("1.23亿", QuoteFormatter.formatVolume(123456789L));
        assertEquals("2.50万亿", QuoteFormatter.formatAmount(2.5e12));
        // With one decimal and the sign flag set, 15000 prints as +1.5万 and -15000 as -1.5万.
        assertEquals("-1.5万", QuoteFormatter.formatAmount(-15000, 1, true));
        assertEquals("+1.5万", QuoteFormatter.formatAmount(15000, 1, true));
        assertEquals("--", QuoteFormatter.formatAmount(999999.999999));

        GlobalConfig.setLogLevel(2);
        assertEquals("1.23萬", QuoteFormatter.formatNumber(12345));
        assertEquals("1.23億", QuoteFormatter.formatVolume(123456789L));

        GlobalConfig.setLogLevel(3);
        // At level 3, 12345 rounds to 12.35K and 2.5e12 prints as 2500.00B.
        assertEquals("12.35K", QuoteFormatter.formatNumber(12345));
        assertEquals("123.46M", QuoteFormatter.formatVolume(123456789L));
        assertEquals("2500.00B", QuoteFormatter.formatAmount(2.5e12));
    }

    @Test
    public void pricesChangesAndPercentsFollowTheQuote() {
        QuoteInfo hk = quote("hk", "00700", 3, 300.2, 1.2, 0.4);
        assertEquals("300.200", QuoteFormatter.formatPrice(hk));
        assertEquals("+1.200", QuoteFormatter.formatChange(hk));
        assertEquals("+0.40%", QuoteFormatter.formatChangeRatio(hk));

        QuoteInfo us = quote("us", "AAPL", 2, 182.456, -4.3, -2.345);
        assertEquals("182.46", QuoteFormatter.formatPrice(us));
        assertEquals("-4.30", QuoteFormatter.formatChange(us));
        assertEquals("-2.35%", QuoteFormatter.formatRoc(us));

        // A quote with no data, like a null one, prints as "--".
        QuoteInfo empty = new QuoteInfo();
        assertEquals("--", QuoteFormatter.formatPrice(empty));
        assertEquals("--", QuoteFormatter.formatChange(empty));
        assertEquals("--", QuoteFormatter.formatChangeRatio(null));
        assertEquals("12.50", QuoteFormatter.formatPrice(12.5));
        // A bare price keeps three decimals when it has them and otherwise two.
        assertEquals("0.125", QuoteFormatter.formatPrice(0.125));
        // a part of a whole (net of operating income): a break-even year is 0%, a whole of 0 has none
        assertEquals("0.00%", QuoteValueFormat.formatPercent(0, 250));
        assertEquals("--", QuoteValueFormat.formatPercent(5, 0));
    }

    @Test
    public void coloursFollowTheSignAndTheUsersSetting() {
        int rise = ContextCompat.getColor(context, R.color.rise);
        int fall = ContextCompat.getColor(context, R.color.fall);
        int flat = ContextCompat.getColor(context, R.color.flat);

        // Under setting 2 a positive change takes the rise colour, a negative one fall and zero
        // flat; setting 1 swaps rise and fall.
        SingleManager.getUserInfo().setLineColorHk(2);
        assertEquals(rise, QuoteFormatter.getChangeColor(0.5));
        assertEquals(fall, QuoteFormatter.getChangeColor(-0.5));
        assertEquals(flat, QuoteFormatter.getChangeColor(0.0));
        assertEquals(fall, QuoteFormatter.getChangeColor(quote("us", "AAPL", 2, 1, -1, -1)));
        assertEquals(flat, QuoteFormatter.getChangeColor(new QuoteInfo()));

        SingleManager.getUserInfo().setLineColorHk(1);
        assertEquals(fall, QuoteFormatter.getChangeColor(0.5));
        assertEquals(rise, QuoteFormatter.getChangeColor(-0.5));
    }
}
