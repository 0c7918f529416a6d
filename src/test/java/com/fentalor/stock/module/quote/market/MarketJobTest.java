package com.fentalor.stock.module.quote.market;

import static com.yx.basic.OnScreen.find;
import static com.yx.basic.OnScreen.texts;
import static com.yx.basic.LocalServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fentalor.stock.R;
import com.fentalor.stock.enter.MainActivity;
import com.fentalor.stock.feature.strategy.FeatureStrategyImpl;
import com.fentalor.stock.module.quote.api.response.PearBullOutstandingResponse;
import com.fentalor.stock.module.quote.market.adapter.NetFlowAdapter;
import com.fentalor.stock.module.quote.market.margin.MarginStockActivity;
import com.fentalor.stock.module.quote.market.view.OutstandingDistributionView;
import com.fentalor.stock.module.quote.optional.views.LandTitleContainer;
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity;
import com.fentalor.stock.module.quote.stockquote.port.fragment.PlateConstituentFragment;
import com.fentalor.stock.utils.AppConfigUtils;
import com.fentalor.stock.views.hvscroll.HVScrollLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.feature.Feature;
import com.yx.basic.util.LocaleHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

import app.localization.LanguageManager;

import standin.server.StandInServerRule;

/**
 * MainActivity's market tab against the stand-in server: the HK, US and China-shares pages
 * show their index cards with figures and their rankings, hot industries list the industries and an
 * industry's page its own stocks, the warrant page shows the HSI's CBBCs and the day's flows; the
 * rankings (main board, range change, margin stocks) sort by the column under a tapped title.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketJobTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();
    private MainActivity main;

    @Before
    public void openTheMarketTab() throws Exception {
        AppConfigUtils.ConfigHolder.refresh(); // the broker's feature switches, as the start fetches them
        idleUntil(() -> new FeatureStrategyImpl().isEnabled(Feature.MARKET_HK));
        SingleManager.putFeatureStrategy(new FeatureStrategyImpl());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radio_market).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void everyRequestIsServed() {
        assertEquals("[]", standIn.server().unknownPaths().toString());
    }

    @Test
    public void hkPageShowsIndexCardsRankingsAndHotIndustries() throws Exception {
        View page = show(HKMarketFragment.class);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        String mainboard = main.getString(R.string.mainboard_all);
        idleUntil(() -> rows(list).contains(mainboard) && after(rows(list), mainboard).contains(".HK]"));
        assertCardsHaveFigures(list);
        String shown = rows(list);
        assertEquals(shown, 5, count(shown, ".HK]") - count(after(shown, mainboard), ".HK]")); // HK all's five
        assertRowsAreOneLine(list, ".HK]");
        for (int i = 0; i < list.getChildCount(); i++) { // each hot industry card: name, change, lead stock, its change, one under another
            View card = list.getChildAt(i);
            int[] lines = {R.id.tv_panel_name, R.id.tv_roc, R.id.tv_stock_name, R.id.tv_stock_percent};
            for (int j = 1; card.findViewById(R.id.ll_hot_panel_item) != null && j < lines.length; j++)
                assertTrue(texts(card), card.findViewById(lines[j]).getTop() >= card.findViewById(lines[j - 1]).getBottom());
        }

        View title = find(list, main.getString(R.string.hot_industry));
        while (title.getParent() != list) title = (View) title.getParent();
        title.performClick();
        HotPlateRankActivity industries = Robolectric.buildActivity(HotPlateRankActivity.class,
                Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView plates = industries.findViewById(R.id.recycler_view);
        idleUntil(() -> plates.getAdapter().getItemCount() == 2);
        shown = rows(plates);
        assertTrue(shown, shown.contains("][Technology][") && shown.contains("[HSBC Holdings][Banks]["));

        View technology = find(plates, "Technology");
        while (technology.getParent() != plates) technology = (View) technology.getParent();
        technology.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent detail = Shadows.shadowOf(industries).getNextStartedActivity();
        FragmentActivity board = Robolectric.buildActivity(StockDetailActivity.class, detail).setup().get();
        List<RecyclerView> members = new ArrayList<>();
        idleUntil(() -> {
            Fragment constituents = findFragment(board.getSupportFragmentManager(), PlateConstituentFragment.class);
            if (constituents == null || constituents.getView() == null) return false;
            members.add(0, constituents.getView().findViewById(R.id.recycler_view));
            return rows(members.get(0)).contains("[Xiaomi-W]");
        });
        String stocks = rows(members.get(0));
        for (String name : new String[]{"Tencent", "Alibaba-SW", "Meituan-W"}) assertTrue(stocks, stocks.contains("[" + name + "]"));
        assertFalse(stocks, stocks.contains("HSBC"));
    }

    @Test
    public void mainBoardsFullRankingSortsByATappedColumn() throws Exception {
        View page = show(HKMarketFragment.class);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        String mainboard = main.getString(R.string.mainboard_all);
        idleUntil(() -> rows(list).contains(mainboard));
        View title = find(list, mainboard);
        while (title.getParent() != list) title = (View) title.getParent();
        title.performClick();
        Intent open = Shadows.shadowOf(main).getNextStartedActivity();
        StockRankListActivity rank = Robolectric.buildActivity(StockRankListActivity.class, open).setup().get();
        View header = rank.findViewById(R.id.recycler_view_title);
        RecyclerView rows = rank.findViewById(R.id.recycler_view);
        idleUntil(() -> rows(rows).contains(".HK]"));
        System.out.println("ranking: " + texts(rank.getWindow().getDecorView()));
        // the title bar, then the columns' titles, then the rows (Traditional Chinese, the default)
        assertTrue(y(rank.findViewById(R.id.tb_title)) < y(header) && y(header) < y(rows));
        assertTrue(texts(header), texts(header).startsWith("[名稱][現價][升跌幅][成交量][漲跌額][5分鐘漲速][成交額]"));

        find(header, "現價").performClick(); // a tap sorts by the price, another turns the order round
        idleUntil(() -> isSorted(prices(rows), 1));
        find(header, "現價").performClick();
        idleUntil(() -> isSorted(prices(rows), -1));
        assertTrue(prices(rows).toString(), prices(rows).size() > 2 && !prices(rows).get(0).equals(prices(rows).get(prices(rows).size() - 1)));

        LocaleHelper.setLanguageType(main, 3);
        LanguageManager.requireInstance().setLanguage("en_US");
        StockRankListActivity english = Robolectric.buildActivity(StockRankListActivity.class, open).setup().get();
        assertTrue(texts(english.findViewById(R.id.recycler_view_title)),
                texts(english.findViewById(R.id.recycler_view_title)).startsWith("[Name][Price][Change %][Volume][Change][5-min change][Turnover]"));
    }

    private static int y(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** The prices of a rank's rows, top to bottom. */
    private static List<Double> prices(RecyclerView rows) {
        return numbers(rows, row -> row.findViewById(R.id.rank_now_tv));
    }

    /** The figures of one cell of a rank's rows, top to bottom. */
    private static List<Double> numbers(RecyclerView rows, UnaryOperator<View> cell) {
        rows(rows);
        List<Double> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView value = (TextView) cell.apply(rows.getChildAt(i));
            if (value != null && value.getText().toString().matches("\\d+(\\.\\d+)?")) out.add(Double.parseDouble(value.getText().toString()));
        }
        return out;
    }

    @Test
    public void rangeRankSortsByTheColumnUnderATappedTitle() throws Exception {
        View page = show(HKMarketFragment.class);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        String entry = main.getString(R.string.range_roc);
        idleUntil(() -> rows(list).contains("[" + entry + "]"));
        View tile = find(list, entry);
        while (!tile.isClickable()) tile = (View) tile.getParent();
        tile.performClick();
        RangeRankActivity range = Robolectric.buildActivity(RangeRankActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        assertColumnsUnderTitles(range.findViewById(R.id.sort_toggle), range.findViewById(R.id.recycler_view));
    }

    @Test
    public void marginStocksSortByTheColumnUnderATappedTitle() throws Exception {
        MarginStockActivity margin = Robolectric.buildActivity(MarginStockActivity.class, new Intent(main, MarginStockActivity.class)).setup().get();
        assertColumnsUnderTitles(margin.findViewById(R.id.title_container), margin.findViewById(R.id.recycler_view));
    }

    /**
     * A tap on the P/E title sorts the rows by the P/E under it, and each title stands over its
     * column, also once the titles are dragged sideways (the rows follow them).
     */
    private static void assertColumnsUnderTitles(ViewGroup titles, RecyclerView rows) throws InterruptedException {
        idleUntil(() -> rows(rows).contains(".HK]"));
        View pe = find(titles, titles.getContext().getString(R.string.optionalStockManager_pe_ratio));
        pe.performClick();
        idleUntil(() -> isSorted(numbers(rows, row -> ((ViewGroup) row.findViewById(R.id.scroll_layout)).getChildAt(titles.indexOfChild(pe))), 1));
        View header = titles;
        while (!(header instanceof HVScrollLayout) && header.getParent() instanceof View) header = (View) header.getParent();
        assertTrue("the titles scroll sideways with the rows", header instanceof HVScrollLayout);
        for (int offset : new int[]{0, 200}) {
            ((HVScrollLayout) header).setScrollXOffset(offset);
            ViewGroup cells = rows.getChildAt(0).findViewById(R.id.scroll_layout);
            assertEquals(titles.getChildCount(), cells.getChildCount());
            for (int i = 0; i < cells.getChildCount(); i++) {
                assertEquals(titles.getChildAt(i).getVisibility(), cells.getChildAt(i).getVisibility());
                assertEquals(texts(titles.getChildAt(i)) + texts(cells.getChildAt(i)), x(titles.getChildAt(i)), x(cells.getChildAt(i)));
            }
        }
    }

    private static int x(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0];
    }

    private static boolean isSorted(List<Double> values, int direction) {
        for (int i = 1; i < values.size(); i++) if (Double.compare(values.get(i), values.get(i - 1)) * direction < 0) return false;
        return values.size() > 2;
    }

    @Test
    public void usPageShowsIndexCardsAndTheRankingsOfItsLists() throws Exception {
        View page = show(USMarketFragment.class);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        idleUntil(() -> rows(list).contains("[PDD.US]"));
        assertCardsHaveFigures(list);
        String shown = rows(list);
        // the China concept stocks rank apart from the star stocks
        String concept = after(shown, main.getString(R.string.concept_all));
        assertEquals(shown, 3, count(concept, ".US]"));
        assertTrue(shown, shown.contains("[AAPL.US]") && !concept.contains("[AAPL.US]"));
        assertRowsAreOneLine(list, ".US]");
    }

    @Test
    public void chinaSharesPageShowsTheConnectFlowsAndRankedStocks() throws Exception {
        View page = show(CNSharesFragment.class);
        TextView total = page.findViewById(R.id.layout_a_shares).findViewById(R.id.plate_item_price_tv);
        idleUntil(() -> total.getText().toString().matches("[+-]\\d+\\.\\d{2}\\D+"));
        // below the chart, as laid out on the screen: each ranking of the Connect stocks lists them
        Fragment flows = findFragment(main.getSupportFragmentManager(), RankByFlowsFragment.class);
        idleUntil(() -> texts(flows.getView()).contains(".SH]")); // rows on the screen
        RecyclerView list = flows.getView().findViewById(R.id.recycler_view);
        assertTrue(rows(list), rows(list).contains("[Kweichow Moutai]"));
        assertEquals(5, count(rows(list), ".S"));
        String date = ((TextView) flows.getView().findViewById(R.id.tv_date_filter)).getText().toString();
        String weekday = main.getString(R.string.basic_monday_short) + "|" + main.getString(R.string.basic_tuesday_short) + "|"
                + main.getString(R.string.basic_wednesday_short) + "|" + main.getString(R.string.basic_thursday_short) + "|"
                + main.getString(R.string.basic_friday_short);
        assertTrue(date, date.matches(".*\\d (" + weekday + ")")); // the trade day and its weekday
        ViewPager ranks = (ViewPager) flows.getView().getParent();
        String[] shown = {".SH]", null, ".SH]", ".SH]", "[Contemporary Amperex Technology]"}; // the data set has no A-share ETFs
        for (int i = 0; i < shown.length; i++) {
            ranks.setCurrentItem(i);
            View rank = ((FragmentPagerAdapter) ranks.getAdapter()).getItem(i).getView();
            String part = shown[i];
            idleUntil(() -> part == null || texts(rank).contains(part));
            if (part != null && i < 4) { // flows, change, turnover: each row one line, its values beside name and code
                RecyclerView rows = rank.findViewById(R.id.recycler_view);
                rows(rows);
                assertRowsAreOneLine(rows, ".S");
            }
        }
        // the rankings' tab words show on the white page, the selected one in its own colour; the last ranking has column titles
        SlidingTabLayout tabs = ((View) ranks.getParent()).findViewById(R.id.tab_layout);
        int selected = tabs.getTitleView(4).getCurrentTextColor(), other = tabs.getTitleView(0).getCurrentTextColor();
        assertTrue(Color.luminance(selected) < 0.5f && Color.luminance(other) < 0.5f && selected != other);
        String nearLimit = texts(((FragmentPagerAdapter) ranks.getAdapter()).getItem(4).getView());
        StringBuilder titles = new StringBuilder();
        for (int title : new int[]{R.string.warrant_col_name, R.string.date, R.string.upper_limit_warn_hold_volume, R.string.rank_flows_title_ratio})
            titles.append('[').append(main.getString(title)).append(']');
        assertTrue(nearLimit, nearLimit.startsWith(titles.toString()));
        // the Connect change ranking's columns have their titles and sort by the one tapped (the titles had no
        // words and stood outside the sortable container)
        idleUntil(() -> findFragment(main.getSupportFragmentManager(), RankByRocFragment.class) != null
                && findFragment(main.getSupportFragmentManager(), RankByRocFragment.class).getView() != null);
        LandTitleContainer columns = findFragment(main.getSupportFragmentManager(), RankByRocFragment.class).getView().findViewById(R.id.container);
        find(columns, main.getString(R.string.latest_price)).performClick();
        assertEquals(0, columns.getSortIndex());
        page.findViewById(R.id.rb_sz).performClick(); // Shenzhen's own ranking
        View content = page.findViewById(R.id.v_content);
        idleUntil(() -> texts(content).contains(".SZ]"));
        assertFalse(texts(content), texts(content).contains(".SH]"));
    }

    @Test
    public void aMarketsJumpTagOpensThatMarketsPage() throws Exception {
        ViewPager pager = main.findViewById(R.id.viewPager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        // the market tab opened with a tag that names one market: that market's page shows
        main.selectTab(1, "usmarket");
        assertTrue(adapter.getItem(pager.getCurrentItem()) instanceof USMarketFragment);
        main.selectTab(1, "market_warrants");
        assertTrue(adapter.getItem(pager.getCurrentItem()) instanceof WarrantOverviewFrament);
        main.selectTab(1, "hkmarket");
        assertTrue(adapter.getItem(pager.getCurrentItem()) instanceof HKMarketFragment);
    }

    @Test
    public void warrantPageShowsTheHsiCbbcsAndTheDaysFlows() throws Exception {
        View page = show(WarrantOverviewFrament.class);
        // the three bull and bear bands of the CBBC distribution, and a bull and a bear of the picks; the flows come in their own answer
        String inflow = main.getString(R.string.warrant_short_net_inflow) + "]";
        String figures = "\\[[+-]\\d+\\.\\d{2}\\D*\\]\\[[+-]\\d+\\.\\d{2}\\D*\\].*";
        idleUntil(() -> count(texts(page), "Hang Seng Index Bull ") == 4 && after(texts(page), inflow).matches(figures));
        String shown = texts(page);
        assertEquals(shown, 4, count(shown, "Hang Seng Index Bear "));
        // The index header, the flows and the rest stand one under another, each flow under its title (all lay at the top).
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        assertTrue(page.findViewById(R.id.layout_flow).getTop() >= page.findViewById(R.id.layout_index_detail).getBottom());
        assertTrue(page.findViewById(R.id.tv_index_value_1).getTop() >= page.findViewById(R.id.tv_index_title_1).getBottom());

        // "More" ranks the underlyings by the net inflow into their products, under the columns' titles
        find(page.findViewById(R.id.layout_flow), main.getString(R.string.more)).performClick();
        WarrantNetFlowActivity netFlow = Robolectric.buildActivity(WarrantNetFlowActivity.class,
                Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView ranked = netFlow.findViewById(R.id.recycler_view);
        idleUntil(() -> rows(ranked).matches(".*\\[Hang Seng Index\\]\\[HSI\\.HK\\]\\[[+-]?\\d.*"));
        View titleRow = netFlow.findViewById(R.id.title_layout);
        String titles = texts(titleRow);
        assertTrue(titles, titles.startsWith("[" + main.getString(R.string.warrant_col_name) + "]["
                + main.getString(R.string.warrant_long_net_inflow) + "]"));
        // a drag on the titles scrolls the value columns with the rows' cells, the name staying, and brings
        // Bear's title into the screen (Put, Bull and Bear lay past its edge)
        int x = titleRow.getWidth() - 1, drag[] = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}, at[] = new int[2];
        for (int action : drag) titleRow.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, action == MotionEvent.ACTION_DOWN ? x : -x, 10, 0));
        View bear = find(titleRow, main.getString(R.string.ibbc_bear));
        bear.getLocationInWindow(at);
        assertTrue(at[0] + "+" + bear.getWidth() + " > " + x, at[0] + bear.getWidth() <= titleRow.getWidth());
        assertEquals(titleRow.findViewById(R.id.hvs_title_scrollview).getScrollX(), ranked.getChildAt(0).findViewById(R.id.scroll_layout).getScrollX());

        // once the loaded window has moved past the first rows, they show dashes, not the figures they had
        NetFlowAdapter adapter = (NetFlowAdapter) ranked.getAdapter();
        int loaded = adapter.getItemCount();
        adapter.updateData(loaded, 2 * loaded, adapter.getItems());
        rows(ranked);
        assertFalse(texts(ranked.getChildAt(0)), texts(ranked.getChildAt(0)).matches(".*\\d.*"));
    }

    @Test
    public void cbbcDistributionShowsBandsWithoutFigures() {
        OutstandingDistributionView bands = new OutstandingDistributionView(main, null);
        String top = "\"top\":{\"market\":\"hk\",\"symbol\":\"61234\",\"name\":\"HSI Bull\"}";
        String band = "{\"priceBase\":2,\"outstanding\":{\"prcLower\":1700000,\"prcUpper\":1710000,\"outstanding\":1234,\"callPutFlag\":3}," + top + "}";
        String noFigures = "{\"priceBase\":2," + top + "}"; // a band whose outstanding is not known
        // a band without figures beside one with them, then only bands without
        for (String bulls : new String[]{band + "," + noFigures, noFigures}) {
            bands.bind(new Gson().fromJson("{\"asset\":{\"market\":\"hk\",\"symbol\":\"HSI\",\"name\":\"Hang Seng Index\"},"
                    + "\"bullList\":[" + bulls + "],\"bearList\":[" + noFigures + "]}", PearBullOutstandingResponse.class), null);
            String shown = texts(bands.findViewById(R.id.item_outstanding_4)) + texts(bands.findViewById(R.id.item_outstanding_1));
            assertTrue(shown, bulls.equals(band + "," + noFigures) ? shown.contains("[12.3 ") && shown.contains("[--]") : !shown.matches(".*\\d.*"));
        }
    }

    /** On the warrant page, a tap on the code of a pick that is not sponsored opens that warrant, as a tap on its row does. */
    @Test
    public void aPicksCodeOpensTheWarrantWhenItIsNotSponsored() throws Exception {
        View page = show(WarrantOverviewFrament.class);
        idleUntil(() -> count(texts(page), "Hang Seng Index Bull ") == 4);
        TextView code = page.findViewById(R.id.type_bull).findViewById(R.id.tv_warrant_code);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // past the app's double-tap guard
        code.performClick();
        Intent open = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(code.getText().toString(), open == null ? null : open.getStringExtra("KEY_CODE") + ".HK");
    }

    /** Shows the market tab's page of this class and returns its view. */
    private View show(Class<? extends Fragment> type) throws Exception {
        ViewPager pager = main.findViewById(R.id.viewPager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (type.isInstance(adapter.getItem(i))) {
                pager.setCurrentItem(i);
                Fragment page = adapter.getItem(i);
                idleUntil(() -> page.getView() != null);
                return page.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /**
     * The first page of index cards (the list's first row) shows a price and a change on each card. The
     * indices' quotes come in their own answer, which may follow the rankings'.
     */
    private static void assertCardsHaveFigures(RecyclerView list) throws InterruptedException {
        String delay = "(\\[" + list.getContext().getString(R.string.quote_delay) + "\\])?"; // the delay tag beside the name
        String figures = "(\\[[^]]+\\]" + delay + "\\[\\d+\\.\\d+\\]\\[[+-]\\d+\\.\\d+ [+-]\\d+\\.\\d+%\\]){3}.*";
        idleUntil(() -> rows(list).length() > 0 && rows(list.getChildAt(0).findViewById(R.id.recycler_view)).matches(figures));
        RecyclerView cards = list.getChildAt(0).findViewById(R.id.recycler_view);
        assertTrue(texts(list.getChildAt(0)), list.getChildAt(0).getHeight() < 2 * cards.getHeight()); // the cards' row, not a stack
    }

    /** Each ranking row (its stock code ends in this) is one line of the list: name over code, then price and change beside them. */
    private static void assertRowsAreOneLine(RecyclerView list, String code) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (!texts(row).contains(code)) continue;
            int nameAndCode = row.findViewById(R.id.tv_name).getHeight() + row.findViewById(R.id.tv_code).getHeight();
            assertTrue(texts(row), row.getHeight() < 2 * nameAndCode);
        }
    }

    private static Fragment findFragment(androidx.fragment.app.FragmentManager manager, Class<? extends Fragment> type) {
        for (Fragment fragment : manager.getFragments()) {
            Fragment found = type.isInstance(fragment) ? fragment : findFragment(fragment.getChildFragmentManager(), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The texts of a list's rows, once laid out tall enough to hold them all. */
    private static String rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60_000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 60_000);
        return texts(list);
    }

    private static String after(String text, String part) {
        return text.substring(text.indexOf(part) + part.length());
    }

    private static int count(String text, String part) {
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }
}
