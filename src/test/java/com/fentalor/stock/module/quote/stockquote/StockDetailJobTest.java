package com.fentalor.stock.module.quote.stockquote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.fentalor.stock.R;
import com.fentalor.stock.feature.strategy.FeatureStrategyImpl;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.utils.AppConfigUtils;
import com.google.android.material.tabs.TabLayout;
import com.yx.basic.LocalServer;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.feature.Feature;
import com.yx.basic.quote.http.StreamManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import standin.server.StandInServer;

/** The stock detail job: opening hk 00700 as the app does shows its live quote in the title. */
@RunWith(RobolectricTestRunner.class)
public class StockDetailJobTest {
    @Test
    public void openingAStockShowsItsLiveQuote() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            StockDetailActivity activity = openTencent(server);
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
            assertEquals("Quote price|Warrant|News|Announcements|Financials|Profile|", titles.toString());
            String price = ((TextView) activity.findViewById(R.id.tv_price_now)).getText().toString();
            String change = ((TextView) activity.findViewById(R.id.tv_price_change)).getText().toString();
            assertTrue(price, price.matches("\\d+\\.\\d{3}") && Double.parseDouble(price) > 0);
            assertTrue(change, change.matches("[+-]\\d+\\.\\d{3} *\\([+-]\\d+\\.\\d{2}%\\)"));
        } finally {
            SingleManager.getUserInfo().clearUserInfo();
            StreamManager.release();
            server.stop();
        }
    }

    /** With the standard quote style, the market cap's key shows the price in the other currencies at the day's rates. */
    @Test
    public void marketCapKeyShowsThePriceInOtherCurrencies() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            com.yx.basic.util.SharedPrefsHolder.getInstance().putBoolean("key_user_quote_type", false);
            StockDetailActivity activity = openTencent(server);
            String key = activity.getString(R.string.stock_detail_mkt_cap);
            LocalServer.idleUntil(() -> find(activity.getWindow().getDecorView(), key) != null
                    && find(activity.getWindow().getDecorView(), key).hasOnClickListeners());
            find(activity.getWindow().getDecorView(), key).performClick();
            android.app.Dialog rates = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertEquals(String.format("1 %s=0.1282 %s", activity.getString(R.string.hk_dollar), activity.getString(R.string.us_dollar)),
                    ((TextView) rates.findViewById(R.id.tv_middle_desc)).getText().toString());
            assertEquals("[]", server.unknownPaths().toString());
        } finally {
            SingleManager.getUserInfo().clearUserInfo();
            StreamManager.release();
            server.stop();
        }
    }

    /** The lower tabs of the detail fill from the server: news and announcements of the stock, its financials, its profile. */
    @Test
    public void lowerTabsShowTheCompanysNewsNoticesFinancialsAndProfile() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            StockDetailActivity activity = openTencent(server);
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
        } finally {
            SingleManager.getUserInfo().clearUserInfo();
            StreamManager.release();
            server.stop();
        }
    }

    private static StockDetailActivity openTencent(StandInServer server) throws Exception {
        server.pointAppAtMe();
        AppConfigUtils.ConfigHolder.refresh(); // the broker's feature switches, as the start fetches them
        LocalServer.idleUntil(() -> new FeatureStrategyImpl().isEnabled(Feature.STOCK_NEWS_HK));
        SingleManager.putFeatureStrategy(new FeatureStrategyImpl());
        Application app = RuntimeEnvironment.getApplication();
        StockDetailActivity.startActivity(app, "hk", "00700");
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(StockDetailActivity.class, started).setup().get();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append('[').append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
