package com.fentalor.stock.module.quote.stockquote;

import static com.yx.basic.OnScreen.find;
import static com.yx.basic.OnScreen.textList;
import static com.yx.basic.OnScreen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.localization.LanguageManager;

import com.fentalor.stock.R;
import com.fentalor.stock.bean.event.EmptyEventH;
import com.fentalor.stock.base.PdfActivity;
import com.fentalor.stock.feature.strategy.FeatureStrategyImpl;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.yx.quote.domainmodel.model.quote.data.PositionQuoteData;
import com.fentalor.stock.module.quote.stockquote.views.StockChartBaseView;
import com.fentalor.stock.module.quote.stockquote.views.StockTickView;
import com.fentalor.stock.module.quote.view.stockdetail.BrokerView;
import com.fentalor.stock.module.quote.view.stockdetail.StockBottomView;
import com.fentalor.stock.module.quote.view.stockdetail.StockDealTraditionalView;
import com.fentalor.stock.module.quote.view.stockdetail.StockDealView;
import com.fentalor.stock.module.quote.view.stockdetail.StockPankouView;
import com.fentalor.stock.module.quote.kcompare.KCompareSelectActivity;
import com.fentalor.stock.module.quote.stockquote.land.StockQuoteLandActivity;
import com.fentalor.stock.module.quote.view.db.KlineSettingsPrefs;
import com.fentalor.stock.module.share.LayoutHandler;
import com.fentalor.stock.module.share.ShareItem;
import com.fentalor.stock.utils.AppConfigUtils;
import com.google.android.material.tabs.TabLayout;
import com.yx.basic.LocalServer;
import com.yx.basic.util.LocaleHelper;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.feature.Feature;
import com.yx.basic.util.SharedPrefsHolder;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.regex.Pattern;

import standin.server.StandInLogin;
import standin.server.StandInServer;
import standin.server.StandInServerRule;

/** The stock detail job: opening hk 00700 as the app does shows its live quote in the title. */
@RunWith(RobolectricTestRunner.class)
public class StockDetailJobTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @Before
    public void inEnglish() {
        LocaleHelper.setLanguageType(RuntimeEnvironment.getApplication(), 3);
        LanguageManager.requireInstance().setLanguage("en_US");
    }

    @Test
    public void openingAStockShowsItsLiveQuote() throws Exception {
        StandInServer server = standIn.server();
        StockDetailActivity activity = open(server, "hk", "00700");
        TextView name = activity.findViewById(R.id.stock_name_tv);
        TextView status = activity.findViewById(R.id.stock_status_tv);
        String placeholder = activity.getString(R.string.stock_value_default);
        LocalServer.idleUntil(() -> !status.getText().toString().equals(placeholder));
        System.out.println("detail screen: " + texts(activity.getWindow().getDecorView()));
        assertEquals("Tencent", name.getText().toString());
        assertEquals("(00700.HK)", ((TextView) activity.findViewById(R.id.stock_code_tv)).getText().toString());
        assertTrue(status.getText().toString().startsWith("Tencent Trading"));
        assertTrue(status.getText().toString().endsWith(" Delayed 15 min"));
        Fragment detail = activity.getSupportFragmentManager().findFragmentById(R.id.stock_fragment_container);
        assertEquals(100, QuoteFormatter.getLotSize(new ViewModelProvider(detail).get(StockDetailViewModel.class).getQuoteInfoLiveData().getValue()));
        TabLayout tabs = activity.findViewById(R.id.stock_tab_layout);
        LocalServer.idleUntil(() -> tabs.getTabCount() > 1);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.append(tabs.getTabAt(i).getText()).append('|');
        assertEquals("Quote|Warrant|News|Announcements|Financials|Profile|", titles.toString());
        String price = ((TextView) activity.findViewById(R.id.tv_price_now)).getText().toString();
        String change = ((TextView) activity.findViewById(R.id.tv_price_change)).getText().toString();
        assertTrue(price, price.matches("\\d+\\.\\d{3}") && Double.parseDouble(price) > 0);
        assertTrue(change, change.matches("[+-]\\d+\\.\\d{3} *\\([+-]\\d+\\.\\d{2}%\\)"));
    }

    /** The classic page (HK, logged in): the title on top, the intraday chart drawn, the bottom bar under the page, its watchlist button worded. */
    @Test
    public void classicPageShowsTitleChartAndBottomBar() throws Exception {
        StandInServer server = standIn.server();
        server.pointAppAtMe();
        StandInLogin.logIn(server);
        SharedPrefsHolder.getPrefs().putBoolean("key_user_quote_type", true);
        StockDetailActivity activity = open(server, "hk", "00700");
        LocalServer.idleUntil(() -> activity.findViewById(R.id.bar_bottom_view_stub) instanceof StockBottomView
                && activity.findViewById(R.id.bar_bottom_view_stub).findViewById(R.id.stock_watchlist_tv).getWidth() > 0 && activity.findViewById(R.id.time_share_view) != null);
        View bar = activity.findViewById(R.id.bar_bottom_view_stub), page = activity.findViewById(R.id.stock_fragment_container);
        assertEquals(activity.getString(R.string.optional_stock), ((TextView) bar.findViewById(R.id.stock_watchlist_tv)).getText().toString());
        assertTrue(activity.findViewById(R.id.stock_title).getBottom() <= page.getTop() && page.getBottom() <= bar.getTop());
        assertTrue(activity.findViewById(R.id.time_share_view).getHeight() >= 100 * activity.getResources().getDisplayMetrics().density);
    }

    /** On the classic page a pull-to-refresh still reaches the order book after the page was paused and resumed. */
    @Test
    public void classicPageRefreshesAfterAPause() throws Exception {
        StandInServer server = standIn.server();
        server.pointAppAtMe();
        StandInLogin.logIn(server);
        SharedPrefsHolder.getPrefs().putBoolean("key_user_quote_type", true);
        ActivityController<StockDetailActivity> screen = screen(server, "hk", "00700");
        LocalServer.idleUntil(() -> screen.get().findViewById(R.id.traditional_deal_view) != null);
        StockDealTraditionalView book = screen.get().findViewById(R.id.traditional_deal_view);
        screen.pause().resume();
        book.setNeedRequest(false);
        SingleManager.getRxBus().post(new EmptyEventH()); // what the pull-to-refresh posts
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(book.getNeedRequest());
    }

    /** With the standard quote style, the market cap's key shows the price in the other currencies at the day's rates. */
    @Test
    public void marketCapKeyShowsThePriceInOtherCurrencies() throws Exception {
        StandInServer server = standIn.server();
        com.yx.basic.util.SharedPrefsHolder.getInstance().putBoolean("key_user_quote_type", false);
        StockDetailActivity activity = open(server, "hk", "00700");
        String key = activity.getString(R.string.stock_detail_mkt_cap);
        LocalServer.idleUntil(() -> find(activity.getWindow().getDecorView(), key) != null
                && find(activity.getWindow().getDecorView(), key).hasOnClickListeners());
        find(activity.getWindow().getDecorView(), key).performClick();
        android.app.Dialog rates = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(String.format("1 %s=0.1282 %s", activity.getString(R.string.hk_dollar), activity.getString(R.string.us_dollar)),
                ((TextView) rates.findViewById(R.id.tv_middle_desc)).getText().toString());
        assertEquals("[]", server.unknownPaths().toString());
    }

    /** A server notice without custom content (no strategy) shows its text in the bar under the title. */
    @Test
    public void noticeWithoutCustomContentShowsInTheBar() throws Exception {
        StockDetailActivity activity = open(standIn.server(), "hk", "00700");
        com.fentalor.stock.views.NotificationBar.MarqueeItem notice = new com.fentalor.stock.views.NotificationBar.MarqueeItem();
        notice.setContent("Trading resumes at 13:00");
        activity.setNoticeData(java.util.Collections.singletonList(notice));
        assertTrue(find(activity.findViewById(R.id.stock_notice_view_stub), "Trading resumes at 13:00") != null);
    }

    /** The lower tabs of the detail fill from the server: news and announcements of the stock, its financials, its profile. */
    @Test
    public void lowerTabsShowTheCompanysNewsNoticesFinancialsAndProfile() throws Exception {
        StandInServer server = standIn.server();
        StockDetailActivity activity = open(server, "hk", "00700");
        TabLayout tabs = activity.findViewById(R.id.stock_tab_layout);
        ViewGroup pager = activity.findViewById(R.id.stock_view_pager);
        LocalServer.idleUntil(() -> tabs.getTabCount() > 5);
        String[] seen = {"[Internet platforms lead Hong Kong's turnover]", "results for the six months ended",
                "[Unit: HKD]", "[Final dividend for "};
        for (int i = 0; i < seen.length; i++) {
            tabs.getTabAt(i + 2).select();
            String text = seen[i];
            LocalServer.idleUntil(() -> texts(pager).contains(text));
        }
        assertEquals("[]", server.unknownPaths().toString());
    }

    /** A tap on an announcement opens its document, the PDF its link serves; two stocks' financials show their own ratios. */
    @Test
    public void announcementOpensItsDocumentAndRatiosAreEachStocks() throws Exception {
        Set<String> ratios = new HashSet<>();
        for (String code : new String[]{"00700", "09988"}) {
            StockDetailActivity activity = open(standIn.server(), "hk", code);
            TabLayout tabs = activity.findViewById(R.id.stock_tab_layout);
            ViewGroup pager = activity.findViewById(R.id.stock_view_pager);
            LocalServer.idleUntil(() -> tabs.getTabCount() > 5);
            tabs.getTabAt(3).select(); // Announcements
            LocalServer.idleUntil(() -> pager.findViewById(R.id.notice_title_tv) != null);
            TextView title = pager.findViewById(R.id.notice_title_tv);
            View row = title;
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            row.performClick();
            Intent document = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(PdfActivity.class.getName(), document.getComponent().getClassName());
            assertEquals(title.getText().toString(), document.getStringExtra("key_title"));
            String pdf = new String(new java.net.URL(document.getStringExtra("key_url")).openStream().readAllBytes(), "ISO-8859-1");
            assertTrue(pdf, pdf.startsWith("%PDF") && pdf.contains(title.getText().toString()));
            tabs.getTabAt(4).select(); // Financials: the charts' latest debt ratio and net margin
            Pattern figures = Pattern.compile(".*(\\[" + activity.getString(R.string.liabilities_ratio) + "]\\[[\\d.]+%]).*(\\["
                    + activity.getString(R.string.net_income_margin) + "]\\[[\\d.]+%]).*");
            LocalServer.idleUntil(() -> figures.matcher(texts(pager)).matches());
            ratios.add(figures.matcher(texts(pager)).replaceAll("$1$2"));
        }
        assertEquals(ratios.toString(), 2, ratios.size());
    }

    /** The financials' income and balance charts draw their amounts' bars, not only their ratio lines. */
    @Test
    public void financialsChartsDrawTheAmountBars() throws Exception {
        StockDetailActivity activity = open(standIn.server(), "hk", "00700");
        TabLayout tabs = activity.findViewById(R.id.stock_tab_layout);
        ViewGroup pager = activity.findViewById(R.id.stock_view_pager);
        LocalServer.idleUntil(() -> tabs.getTabCount() > 5);
        tabs.getTabAt(4).select(); // Financials
        Pattern figures = Pattern.compile(".*\\[" + activity.getString(R.string.liabilities_ratio) + "]\\[[\\d.]+%].*\\["
                + activity.getString(R.string.net_income_margin) + "]\\[[\\d.]+%].*");
        LocalServer.idleUntil(() -> figures.matcher(texts(pager)).matches());
        for (int frame : new int[]{R.id.fl_finance_income, R.id.fl_finance_balance}) {
            View chart = pager.findViewById(frame).findViewById(R.id.view_chart);
            chart.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY));
            chart.layout(0, 0, 1080, 540);
            int[] bars = {0};
            chart.draw(new Canvas(Bitmap.createBitmap(1080, 540, Bitmap.Config.ARGB_8888)) {
                @Override
                public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                    bars[0]++;
                }
            });
            assertTrue(bars[0] + " bars", bars[0] > 0);
        }
    }

    /** A logged-in user's tap on share builds the footer with the user's name and asks for the stock's short link. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the share draws the page into an image
    public void shareOfALoggedInUserAsksForTheStocksShortLink() throws Exception {
        StandInServer server = standIn.server();
        server.pointAppAtMe();
        StandInLogin.logIn(server);
        StockDetailActivity activity = open(server, "hk", "00700");
        TextView status = activity.findViewById(R.id.stock_status_tv);
        String placeholder = activity.getString(R.string.stock_value_default);
        LocalServer.idleUntil(() -> !status.getText().toString().equals(placeholder));
        activity.findViewById(R.id.stock_share_tv).performClick();
        LocalServer.idleUntil(() -> shortLinkTarget(server).endsWith("&blz_id=hk00700"));
    }

    /** The share list's adapter lays out a tile for each share entry it is given. */
    @Test
    public void shareListLaysOutATilePerEntry() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(list.getContext()));
        list.setAdapter(new LayoutHandler.ShareAdapter(java.util.Arrays.asList(new ShareItem(), new ShareItem())));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getChildCount());
    }

    /** Where the stand-in server's first short link leads; "" before one was asked for. */
    private static String shortLinkTarget(StandInServer server) {
        try {
            java.net.HttpURLConnection link = (java.net.HttpURLConnection) new java.net.URL(server.url() + "/s/0").openConnection();
            link.setInstanceFollowRedirects(false);
            String target = link.getHeaderField("Location");
            link.disconnect();
            return target == null ? "" : target;
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** On the standard quote page a tap on the quote panel opens its grid to all its rows, or closes it to three. */
    @Test
    public void quotePanelTapOpensOrClosesItsGrid() throws Exception {
        StandInServer server = standIn.server();
        SharedPrefsHolder.getPrefs().putBoolean("key_user_quote_type", false);
        StockDetailActivity activity = open(server, "hk", "00700");
        LocalServer.idleUntil(() -> activity.findViewById(R.id.pankou_grid_layout) instanceof ViewGroup
                && ((ViewGroup) activity.findViewById(R.id.pankou_grid_layout)).getChildCount() >= 12);
        StockPankouView panel = activity.findViewById(R.id.stock_pankou_view);
        View grid = panel.findViewById(R.id.pankou_grid_layout);
        boolean open = !(Boolean) grid.getTag();
        int before = grid.getLayoutParams().height;
        panel.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals((int) panel.getGridHeight(open), grid.getLayoutParams().height);
        assertNotEquals(before, grid.getLayoutParams().height);
    }

    /** Opened with no stock it can show, the detail closes at once instead of crashing. */
    @Test
    public void openingWithoutAStockClosesTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockDetailActivity.class);
        org.robolectric.android.controller.ActivityController<StockDetailActivity> detail =
                Robolectric.buildActivity(StockDetailActivity.class, intent).create();
        assertTrue(detail.get().isFinishing());
        detail.destroy();
    }

    /**
     * The standard quote style (as StockBottomView writes it) for a logged-in user with HK quotes: the order book, the
     * ticks and the broker queue show, and the chip distribution's title opens its detail.
     */
    @Test
    public void standardQuotePageShowsOrderBookTicksAndBrokers() throws Exception {
        StandInServer server = standIn.server();
        server.pointAppAtMe();
        StandInLogin.logIn(server);
        SharedPrefsHolder.getPrefs().putBoolean("key_user_quote_type", false);
        StockDetailActivity activity = open(server, "hk", "00700");
        View page = activity.findViewById(R.id.stock_view_pager);
        LocalServer.idleUntil(() -> {
            page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            page.layout(0, 0, 1080, 1920);
            return shown(page, StockTickView.class).matches(".*\\[\\d\\d:\\d\\d]\\[\\d+\\.\\d{3}].*") && !brokers(page).isEmpty();
        });
        String book = shown(page, StockDealView.class);
        assertTrue(book, book.startsWith("[" + activity.getString(R.string.buy_gears) + "]") && book.matches(".*\\[\\d+\\.\\d{3}].*"));
        assertTrue(book, book.matches(".*\\[Buy \\d+\\.\\d{2}%]\\[Sell \\d+\\.\\d{2}%].*")); // the ratio line
        StockDetailViewModel model = new ViewModelProvider(activity.getSupportFragmentManager()
                .findFragmentById(R.id.stock_fragment_container)).get(StockDetailViewModel.class);
        LocalServer.idleUntil(() -> { // the broker queue's first bid and ask levels show their own side's size
            PositionQuoteData.PositionItem first = QuoteFormatter.getPositionData(model.getQuoteInfoLiveData().getValue()).position_list.get(0);
            String brokers = shown(page, BrokerView.class);
            return brokers.matches("\\[\\d+]\\[1]\\[[\\d.]+]\\[" + Pattern.quote(QuoteFormatter.formatWithUnit(first.bid_size)) + "]\\[\\(.*")
                    && brokers.matches(".*\\[1]\\[[\\d.]+]\\[" + Pattern.quote(QuoteFormatter.formatWithUnit(first.ask_size)) + "]\\[\\(.*");
        });
        View chart = page.findViewById(R.id.stock_chart_view), deal = page.findViewById(R.id.view_stub_deal), queue = page.findViewById(R.id.view_stub_broker);
        assertEquals(chart.getWidth(), queue.getWidth()); // the order book, then the broker queue, then capital flow under the chart
        assertTrue(chart.getBottom() <= deal.getTop() && deal.getBottom() <= queue.getTop() && queue.getBottom() <= page.findViewById(R.id.container_cash_flow).getTop());
        page.findViewById(R.id.tv_chip_title).performClick();
        assertEquals(ChipDetailActivity.class.getName(),
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        String tencent = brokers(page);
        View other = open(server, "hk", "09988").findViewById(R.id.stock_view_pager); // another stock, its own queue
        LocalServer.idleUntil(() -> !brokers(other).isEmpty());
        assertNotEquals(tencent, brokers(other));
    }

    /**
     * The chip distribution of two stocks: the quote page shows each one's profit ratio in percent, and the detail its
     * title opens covers 88 trading days, from its first to its last date, with the chart of the day the seek bar is on
     * (the last at first, the first once the bar is moved to the start); the two stocks' ratios and charts differ.
     */
    @Test
    public void chipDistributionFollowsTheStockAndTheDay() throws Exception {
        StandInServer server = standIn.server();
        StandInLogin.logIn(server);
        SharedPrefsHolder.getPrefs().putBoolean("key_user_quote_type", false);
        Set<String> seen = new HashSet<>();
        for (String code : new String[]{"00700", "09988"}) {
            View page = open(server, "hk", code).findViewById(R.id.stock_view_pager);
            String label = page.getContext().getString(R.string.chip_profit_ratio_label);
            LocalServer.idleUntil(() -> !brokers(page).isEmpty() // laid out: the chip view comes in
                    && textList(page).indexOf(label) >= 0 && textList(page).get(textList(page).indexOf(label) + 1).matches("\\d{1,3}\\.\\d{2}%"));
            String ratio = textList(page).get(textList(page).indexOf(label) + 1);
            assertTrue(ratio, Double.parseDouble(ratio.replace("%", "")) <= 100);
            page.findViewById(R.id.tv_chip_title).performClick();
            ChipDetailActivity chip = Robolectric.buildActivity(ChipDetailActivity.class,
                    Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
            TextView start = chip.findViewById(R.id.tv_date_start);
            TextView end = chip.findViewById(R.id.tv_date_end);
            SeekBar bar = chip.findViewById(R.id.seek_bar);
            LocalServer.idleUntil(() -> end.getText().toString().matches("\\d{4}/\\d{2}/\\d{2}"));
            assertEquals(87, bar.getMax());
            assertEquals(87, bar.getProgress());
            LocalDate first = LocalDate.parse(start.getText().toString().replace('/', '-'));
            LocalDate last = LocalDate.parse(end.getText().toString().replace('/', '-'));
            assertEquals(88, first.datesUntil(last.plusDays(1)) // the weekdays, and the last day (today) even at a weekend
                    .filter(day -> day.equals(last) || day.getDayOfWeek().getValue() < 6).count());
            String lastDay = drawn(chip.findViewById(R.id.chip_view));
            bar.setProgress(0);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            String firstDay = drawn(chip.findViewById(R.id.chip_view));
            assertNotEquals(lastDay, firstDay);
            seen.add(ratio + lastDay);
        }
        assertEquals(2, seen.size());
        assertEquals("[]", server.unknownPaths().toString());
    }

    /** What a chip chart draws: its bars (one line each) and the prices it marks. */
    private static String drawn(View chart) {
        chart.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 1080, 1200);
        int[] lines = {0};
        StringBuilder prices = new StringBuilder();
        chart.draw(new Canvas(Bitmap.createBitmap(1080, 1200, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                lines[0]++;
            }

            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                prices.append('[').append(text).append(']');
            }
        });
        assertTrue(lines[0] + " lines", lines[0] > 50);
        return prices.toString();
    }

    /** The broker codes a quote page's broker queue shows. */
    private static String brokers(View page) {
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        java.util.regex.Matcher codes = Pattern.compile("\\[(\\d{3}[1-9])]").matcher(shown(page, BrokerView.class)); // sizes end in 00
        StringBuilder found = new StringBuilder();
        while (codes.find()) found.append(codes.group(1)).append(' ');
        return found.toString();
    }

    /** The trades page (from the tick panel) shows its ticks; it stayed on its loading view. */
    @Test
    public void tradesPageListsTheTicks() throws Exception {
        StandInServer server = standIn.server();
        server.pointAppAtMe();
        StandInLogin.logIn(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.fentalor.stock.module.quote.stockquote.tickanddeal.TickDealActivity.class)
                .putExtra("key_stock", com.yx.quote.domainmodel.model.Stock.newStock("hk", "00700")).putExtra("key_grey_type", 1);
        ViewGroup list = Robolectric.buildActivity(com.fentalor.stock.module.quote.stockquote.tickanddeal.TickDealActivity.class, intent)
                .setup().get().findViewById(R.id.tick_detail_recyclerview);
        LocalServer.idleUntil(() -> list.isShown() && list.getChildCount() > 1);
        assertTrue(texts(list.getChildAt(0)), texts(list.getChildAt(0)).matches("\\[\\d\\d:\\d\\d:\\d\\d]\\[\\d+\\.\\d{3}].*"));
    }

    /** The chart's settings open from its gear; compare and full screen open their screens for the same stock. */
    @Test
    public void chartSettingsOpenCompareAndFullScreen() throws Exception {
        StandInServer server = standIn.server();
        StockDetailActivity activity = open(server, "us", "AAPL"); // HK stocks show the classic quote, without the gear
        LocalServer.idleUntil(() -> activity.findViewById(R.id.fl_setting) != null);
        View usGear = activity.findViewById(R.id.us_gear_tv); // the time-share gear lists its sessions
        usGear.performClick();
        View chart = usGear;
        while (!(chart instanceof StockChartBaseView)) chart = (View) chart.getParent();
        Field popupField = StockChartBaseView.class.getDeclaredField("timeShareGear");
        popupField.setAccessible(true);
        View gears = ((PopupWindow) popupField.get(chart)).getContentView();
        LocalServer.idleUntil(() -> texts(gears).startsWith("[" + activity.getResources().getStringArray(R.array.ts_gears_timeshare_array)[0] + "]"));
        ((PopupWindow) popupField.get(chart)).dismiss();
        ViewGroup chartTabs = activity.findViewById(R.id.chats_tab);
        chartTabs.getChildAt(2).performClick(); // a K-line tab: its settings show the candle shapes
        View gear = activity.findViewById(R.id.fl_setting);
        gear.performClick();
        Dialog settings = ShadowDialog.getLatestDialog();
        View content = settings.getWindow().getDecorView();
        assertTrue(texts(content).contains("[" + activity.getString(R.string.multi_kline_title) + "]"));
        assertTrue(texts(content).contains("[" + activity.getString(R.string.chart_setting_candle_solid) + "]"));
        assertTrue(((CheckBox) settings.findViewById(R.id.rg_line_price)).isChecked());
        ((RadioButton) settings.findViewById(R.id.rg_stroke)).performClick();
        assertEquals(1, KlineSettingsPrefs.getPrefs().getInt("key_shape_type", 0));
        assertFalse(((RadioButton) settings.findViewById(R.id.rg_fill)).isChecked());

        Application app = RuntimeEnvironment.getApplication();
        settings.findViewById(R.id.card_compare).performClick();
        Intent compare = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(KCompareSelectActivity.class.getName(), compare.getComponent().getClassName());
        assertEquals("usAAPL", compare.getStringExtra("key_stock_id"));

        Thread.sleep(600); // the gear takes one tap per 500 ms
        gear.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_full_screen).performClick();
        Intent land = Shadows.shadowOf(app).getNextStartedActivity();
        StockQuoteLandActivity full = Robolectric.buildActivity(StockQuoteLandActivity.class, land).setup().get();
        TextView landName = full.findViewById(R.id.tv_stock_name);
        LocalServer.idleUntil(() -> "Apple(AAPL.US)".contentEquals(landName.getText()));
    }

    /** Full screen, the header shows each value by its label, and the chart's chip switch opens the day K-line with the chip panel, which shows the stock's chip figures. */
    @Test
    @Config(qualifiers = "w851dp-h393dp-land")
    public void landscapeChipPanelShowsTheChipFigures() throws Exception {
        StandInServer server = standIn.server();
        server.pointAppAtMe();
        StandInLogin.logIn(server);
        AppConfigUtils.ConfigHolder.refresh(); // the broker's feature switches, chips among them
        LocalServer.idleUntil(() -> new FeatureStrategyImpl().isEnabled(Feature.STOCK_CYQ));
        SingleManager.putFeatureStrategy(new FeatureStrategyImpl());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockQuoteLandActivity.class)
                .putExtra("KEY_STOCK", com.yx.quote.domainmodel.model.Stock.newStock("hk", "00700"));
        StockQuoteLandActivity land = Robolectric.buildActivity(StockQuoteLandActivity.class, intent).setup().get();
        try {
            TextView name = land.findViewById(R.id.tv_stock_name);
            LocalServer.idleUntil(() -> "Tencent(00700.HK)".contentEquals(name.getText()));
            assertTrue(besideItsLabel(land.findViewById(R.id.label_top_tv), land.findViewById(R.id.volume_tv)) // the header's values by their labels
                    && besideItsLabel(find(land.getWindow().getDecorView(), land.getString(R.string.stock_detail_open)), land.findViewById(R.id.t_open)));
            assertFalse(((TextView) land.findViewById(R.id.tv_status)).getText().toString().contains("ET")); // an HK quote's time is not US Eastern
            CheckBox chips = land.findViewById(R.id.t_chip);
            assertTrue(chips.isShown()); // the quote tells a stock with chips
            chips.performClick();
            View panel = land.findViewById(R.id.layout_chip_distribution);
            LocalServer.idleUntil(() -> ((TextView) panel.findViewById(R.id.chip_profit_ratio)).getText().toString().matches(".*\\d.*%"));
            String shown = texts(panel);
            assertTrue(shown, shown.matches(".*\\[" + Pattern.quote(land.getString(R.string.chip_cost_range_90)) + "\\]\\[[^]]*\\d[^]]*\\].*"));
            assertEquals("[]", server.unknownPaths().toString());
        } finally { // hides the chips again; the chart type the switch stored outlives the test in the settings' cached store
            land.finish();
            com.fentalor.stock.cache.SettingsCache.getSettings().putInt("key_chart_type", 0);
        }
    }

    /** Whether value sits after its label on the label's one line. */
    private static boolean besideItsLabel(View label, View value) {
        int[] l = new int[2], v = new int[2];
        label.getLocationOnScreen(l);
        value.getLocationOnScreen(v);
        return ((TextView) label).getLineCount() == 1 && l[1] == v[1] && l[0] + label.getWidth() <= v[0];
    }

    /** The texts of the first shown view of a type under root; "" when there is none. */
    private static String shown(View root, Class<?> type) {
        if (type.isInstance(root) && root.isShown()) return texts(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                String found = shown(((ViewGroup) root).getChildAt(i), type);
                if (!found.isEmpty()) return found;
            }
        }
        return "";
    }

    private static StockDetailActivity open(StandInServer server, String market, String code) throws Exception {
        return screen(server, market, code).get();
    }

    private static ActivityController<StockDetailActivity> screen(StandInServer server, String market, String code) throws Exception {
        server.pointAppAtMe();
        AppConfigUtils.ConfigHolder.refresh(); // the broker's feature switches, as the start fetches them
        LocalServer.idleUntil(() -> new FeatureStrategyImpl().isEnabled(Feature.STOCK_NEWS_HK));
        SingleManager.putFeatureStrategy(new FeatureStrategyImpl());
        Application app = RuntimeEnvironment.getApplication();
        StockDetailActivity.startActivity(app, market, code);
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(StockDetailActivity.class, started).setup();
    }
}
