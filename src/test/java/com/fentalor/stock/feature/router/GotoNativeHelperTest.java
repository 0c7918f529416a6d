/*
 * Resolves goto URLs with GotoNativeHelper.resolveIntent against a plain Application and inspects
 * only the returned Intent. Quote routes give a StockDetailActivity intent with market and code
 * extras, main-tab routes give a MainActivity intent carrying a scheme Uri, list routes carry
 * their query parameters as extras, and an unknown route, a non-goto URL or an empty string each
 * give null.
 */
package com.fentalor.stock.feature.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GotoNativeHelperTest {
    /**
     * One router and context serve every test, and resolve only passes its URL to resolveIntent.
     */
    private final GotoNativeHelper router = new GotoNativeHelper();
    private final Context context = RuntimeEnvironment.getApplication();

    private Intent resolve(String url) {
        return router.resolveIntent(context, url);
    }

    @Test
    public void stockQuoteOpensTheQuoteScreenInAnySpellingOfTheScheme() {
        // The accepted schemes differ in prefix and letter case but all end in "-goto"; an https
        // URL is refused by isGotoUrl.
        Intent intent = resolve("fentaLor-goto://stock_quote?market=us&code=AAPL");
        assertEquals("com.fentalor.stock.module.quote.stockquote.StockDetailActivity", intent.getComponent().getClassName());
        assertEquals("us", intent.getStringExtra("KEY_MARKET"));
        assertEquals("AAPL", intent.getStringExtra("KEY_CODE"));

        // symbol is accepted in place of code and fills the same KEY_CODE extra.
        intent = resolve("exampleapp-goto://stock_quote?market=hk&symbol=00700");
        assertEquals("00700", intent.getStringExtra("KEY_CODE"));
        assertTrue(router.isGotoUrl("demoapp-goto://main_trade"));
        assertFalse(router.isGotoUrl("https://example.com/page"));
    }

    @Test
    public void mainTabsGoToMainActivityAsSchemeUris() {
        Intent trade = resolve("fentaLor-goto://main_trade");
        assertEquals("com.fentalor.stock.enter.MainActivity", trade.getComponent().getClassName());
        assertEquals("zaldavex-hk://stock.app/main?tag=trade", trade.getDataString());

        // main_fund maps to the holding-record route and passes its market parameter through
        // unchanged.
        Intent holdings = resolve("sample-goto://main_fund?market=us");
        assertEquals("zaldavex-hk://stock.app/holding_record?market=us", holdings.getDataString());

        assertEquals("zaldavex-hk://stock.app/main?tag=optstocks", resolve("fentaLor-goto://main_optstocks").getDataString());

        // The logout intent carries the message under push_login_out and has
        // FLAG_ACTIVITY_CLEAR_TOP set.
        Intent logout = resolve("fentaLor-goto://login_out?message=bye");
        assertEquals("bye", logout.getStringExtra("push_login_out"));
        assertTrue((logout.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void listRoutesCarryTheirParamsAndUnknownRoutesResolveToNothing() {
        Intent rank = resolve("fentaLor-goto://market_rank?rankCode=HKINDEX&title=Top");
        assertEquals("com.fentalor.stock.module.quote.market.StockRankListActivity", rank.getComponent().getClassName());
        // The URL has no market parameter, yet the intent carries "hk", and rankCode is passed on
        // as the platecode extra.
        assertEquals("hk", rank.getStringExtra("market"));
        assertEquals("HKINDEX", rank.getStringExtra("platecode"));

        // The percent-encoded url parameter arrives decoded in key_url.
        Intent web = resolve("fentaLor-goto://webview?url=https%3A%2F%2Fexample.com%2Fa&title=A");
        assertEquals("https://example.com/a", web.getStringExtra("key_url"));

        // Each kind of input the router cannot map returns null rather than an Intent.
        assertNull(resolve("fentaLor-goto://no_such_page"));
        assertNull(resolve("https://example.com/page"));
        assertNull(resolve(""));
    }
}
