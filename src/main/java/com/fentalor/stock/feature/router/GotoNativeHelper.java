package com.fentalor.stock.feature.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.yx.basic.common.SingleManager;
import com.yx.basic.common.link.GotoLinkHandler;
import com.yx.basic.common.link.ParsedUrl;
import com.yx.basic.value.Pair2;

/**
 * The app's in-app router: turns a "fentaLor-goto://route?params" URL into the Intent of its
 * screen. HKApplication registers one instance as SingleManager's goto-native tools; the static
 * helpers open a URL through that instance. Routes of the main tabs go to MainActivity as a
 * SchemeRouter URI, which MainActivity hands to SchemeRouter. Other spellings of the scheme
 * ("demoapp-goto://", "example-goto://", ...) name the same routes.
 */
public class GotoNativeHelper extends GotoLinkHandler {

    /**
     * Class name of the main screen, used for login_out and for every URI built by main().
     */
    private static final String MAIN = "com.fentalor.stock.enter.MainActivity";

    @Override
    public Intent resolveIntent(Context context, String url) {
        // Normalizing first lets every accepted spelling resolve to the same routes.
        return super.resolveIntent(context, normalize(url));
    }

    @Override
    public boolean isGotoUrl(String url) {
        // Uses the same normalization as resolveIntent, so a URL recognized here also resolves
        // there.
        return super.isGotoUrl(normalize(url));
    }

    @Override
    protected Intent createIntent(Context context, ParsedUrl parsedUrl) {
        String route = parsedUrl.getPath().substring(getScheme().length());
        switch (route) {
            case "main_optstocks":
                return main(context, "/main", Pair2.of("tag", "optstocks"));
            case "main_trade":
            case "main_fund":
                // main_trade and main_fund behave the same. With no market, they open the trade
                // tab; with one, such as market=us, they open "/holding_record" carrying that
                // market.
                String market = parsedUrl.getParam("market");
                return TextUtils.isEmpty(market) ? main(context, "/main", Pair2.of("tag", "trade"))
                        : main(context, "/holding_record", Pair2.of("market", market));
            case "login_out":
                // CLEAR_TOP with SINGLE_TOP closes screens above an existing MainActivity and
                // delivers this Intent to it, with the message under push_login_out.
                return screen(context, MAIN).putExtra("push_login_out", parsedUrl.getParam("message"))
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            case "user_login":
                return screen(context, "com.fentalor.stock.module.user.LoginActivity");
            case "stock_quote":
                // When the code param is absent (null), the symbol param is used instead; an empty
                // code is kept as is.
                String code = parsedUrl.getParam("code");
                return screen(context, "com.fentalor.stock.module.quote.stockquote.StockDetailActivity")
                        .putExtra("KEY_MARKET", parsedUrl.getParam("market"))
                        .putExtra("KEY_CODE", code != null ? code : parsedUrl.getParam("symbol"));
            case "webview":
                return screen(context, "com.fentalor.stock.module.web.CommonWebViewActivity")
                        .putExtra("key_url", parsedUrl.getParam("url"))
                        .putExtra("key_title", parsedUrl.getParam("title"));
            case "currency_exchange":
                return screen(context, "com.fentalor.stock.module.trade.exchange.CurrencyExchangeActivity")
                        .putExtra("market", parsedUrl.getParam("market"));
            case "option_search":
                return screen(context, "com.fentalor.stock.module.option.OptionSearchActivity");
            case "pre_after_rank":
                return screen(context, "com.fentalor.stock.module.quote.market.PreAfterStockActivity");
            case "range_rank":
                // marketOrHk falls back to "hk" when the URL gives no market.
                return screen(context, "com.fentalor.stock.module.quote.market.RangeRankActivity")
                        .putExtra("key_market", marketOrHk(parsedUrl));
            case "market_rank":
                return screen(context, "com.fentalor.stock.module.quote.market.StockRankListActivity")
                        .putExtra("market", marketOrHk(parsedUrl))
                        .putExtra("platecode", parsedUrl.getParam("rankCode"))
                        .putExtra("title", parsedUrl.getParam("title"));
            case "hk_etf":
                return screen(context, "com.fentalor.stock.module.quote.market.HkEtfRankActivity");
            case "adr":
                return screen(context, "com.fentalor.stock.module.quote.market.AdrRankActivity")
                        .putExtra("market", marketOrHk(parsedUrl))
                        .putExtra("title", parsedUrl.getParam("title"));
            // An unknown route yields null.
            default:
                return null;
        }
    }

    /** Opens a goto URL from the given context; false when it names no known screen. */
    public static boolean handleUrl(Context context, String url) {
        // The result is whatever the registered tools instance's open returns.
        return SingleManager.getGotoNativeTools().open(context, url);
    }

    /**
     * openPage, navigate, openNative and gotoUrl each only call handleUrl.
     */
    public static boolean openPage(Context context, String url) {
        return handleUrl(context, url);
    }

    public static boolean navigate(Context context, String url) {
        return handleUrl(context, url);
    }

    public static boolean openNative(Context context, String url) {
        return handleUrl(context, url);
    }

    public static boolean gotoUrl(Context context, String url) {
        return handleUrl(context, url);
    }

    /** Rewrites another spelling of the goto scheme ("demoapp-goto://" ...) to this one. */
    private String normalize(String url) {
        if (url != null && url.matches("^[A-Za-z]+-goto://.*")) {
            return getScheme() + url.substring(url.indexOf("://") + 3);
        }
        return url;
    }

    private static String marketOrHk(ParsedUrl parsedUrl) {
        String market = parsedUrl.getParam("market");
        // Both a missing and an empty market give "hk".
        return TextUtils.isEmpty(market) ? "hk" : market;
    }

    private static Intent screen(Context context, String className) {
        // Naming the class by string avoids a compile-time dependency on the screen.
        return new Intent().setClassName(context, className);
    }

    /**
     * Builds the base URI with the given path and query. For example, "/main" with tag=trade gives
     * path /main and query tag=trade. The URI is set as data on a MainActivity Intent flagged
     * CLEAR_TOP | SINGLE_TOP.
     */
    @SafeVarargs
    private static Intent main(Context context, String path, Pair2<String, String>... params) {
        // The form SchemeRouter.buildUri gives, spelled here so the router needs none of the screens.
        Uri.Builder uri = Uri.parse("zaldavex-hk://stock.app").buildUpon().path(path);
        for (Pair2<String, String> param : params) {
            // appendQueryParameter encodes each value, so values with spaces or '&' survive.
            uri.appendQueryParameter(param.key, param.value);
        }
        return screen(context, MAIN).setData(uri.build())
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }
}
