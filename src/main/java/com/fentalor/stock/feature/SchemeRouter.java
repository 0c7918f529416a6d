/*
 * Routes deep-link URIs opened in MainActivity to screens and tabs, and builds URIs in the same
 * format. handleUri accepts a URI only when both isValidScheme and isValidHost pass; it then
 * records the URI, dispatches on the path and reads the query parameters each target needs. The
 * return value only says whether the URI was accepted: unknown paths, missing parameters and
 * rejected URLs still return true after logging or doing nothing. buildUri starts from baseUri,
 * whose scheme and host pass both checks, so handleUri accepts its results.
 */
package com.fentalor.stock.feature;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.fentalor.stock.enter.MainActivity;
import com.fentalor.stock.module.quote.market.NewStockCenterActivity;
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity;
import com.fentalor.stock.module.trade.TradeOrderActivity;
import com.fentalor.stock.module.trade.order.AllOrderActivity;
import com.fentalor.stock.module.trade.order.BaseAllOrderFragment;
import com.fentalor.stock.module.user.MineCenterActivity;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.utils.AccountUtils;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.common.SingleManager;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.util.CheckUtils;
import com.yx.basic.util.CommonUtils;
import com.yx.basic.value.Pair2;
import com.yx.quote.domainmodel.model.Stock;

public abstract class SchemeRouter {

    public static boolean handleUri(MainActivity appCompatActivity, Uri uri) {
        if (uri != null && isValidScheme(uri.getScheme())) {
            if (!isValidHost(uri.getHost())) {
                AppLog.logError("YXStockScheme", "host:" + uri.getHost() + " is not find!");
                return false;
            }

            //Log Statistics
            SingleManager.getSchemeRecord().setUri(uri);
            // Recording happens before the path is read, so links with no path or an unknown path
            // are recorded too.
            String path = uri.getPath();
            // An empty path only logs, and the method still returns true.
            if (TextUtils.isEmpty(path)) {
                AppLog.logInfo("YXStockScheme", "only start app");
            } else {
                switch (path) {
                    case "/stock_detail":
                        String market = uri.getQueryParameter("market");
                        String code = uri.getQueryParameter("code");
                        // Both market and code must be non-empty; otherwise the link is silently
                        // ignored.
                        if (CheckUtils.hasText(market)
                                && CheckUtils.hasText(code)) {
                            StockDetailActivity.startActivity(appCompatActivity, market, code);
                        }
                        break;
                    case "/h5_page":
                        String title = uri.getQueryParameter("title");
                        String url = uri.getQueryParameter("url");
                        String titleBarVisible = uri.getQueryParameter("titleBarVisible");
                        if (CheckUtils.hasText(url) && CommonUtils.isWebUrl(url)
                                && (GlobalConfig.isDebug() || url.startsWith("https://"))) {
                            if ("false".equalsIgnoreCase(titleBarVisible)) {
                                CommonWebViewActivity.openUrl(appCompatActivity, url);
                            } else {
                                CommonWebViewActivity.openTitledUrl(appCompatActivity, title, url);
                            }
                        }
                        break;
                    case "/main":
                        String tag = uri.getQueryParameter("tag");
                        if (CheckUtils.hasText(tag)) {
                            // Tags map to tab indexes: optstocks 0, market 1, info 2 and trade 3.
                            // The tag me opens a separate activity, and an unknown tag does
                            // nothing.
                            switch (tag) {
                                case "me":
                                    MineCenterActivity.start(appCompatActivity);
                                    break;
                                case "trade":
                                    appCompatActivity.selectTab(3, "trade");
                                    break;
                                case "market":
                                    appCompatActivity.selectTab(1, "market");
                                    break;
                                case "info":
                                    appCompatActivity.selectTab(2, "info");
                                    break;
                                case "optstocks":
                                    appCompatActivity.selectTab(0, "optstocks");
                                    break;
                            }
                        }
                        break;
                    case "/order_record":
                        String market_order = uri.getQueryParameter("market");
                        // Any market other than exactly hs or us, or usoption in any case, becomes
                        // hk. For example, US fails the case-sensitive us test and routes to HK,
                        // while USOPTION is kept and maps to US_OPTION.
                        if (!"hs".equals(market_order) && !"us".equals(market_order)
                                && !"usoption".equalsIgnoreCase(market_order)) {
                            market_order = "hk";
                        }

                        // HK is the starting value and the checks below override it. After the
                        // normalisation above, exactly one of them matches.
                        BaseAllOrderFragment.AccountType accountType = BaseAllOrderFragment.AccountType.HK;
                        //美股
                        if ("us".equalsIgnoreCase(market_order)) {
                            accountType = BaseAllOrderFragment.AccountType.US;
                        }

                        //港股
                        if ("hk".equalsIgnoreCase(market_order)) {
                            accountType = BaseAllOrderFragment.AccountType.HK;
                        }

                        //沪深
                        if ("hs".equalsIgnoreCase(market_order)) {
                            accountType = BaseAllOrderFragment.AccountType.HS;
                        }
                        //期权
                        if ("usoption".equalsIgnoreCase(market_order)) {
                            accountType = BaseAllOrderFragment.AccountType.US_OPTION;
                        }
                        AllOrderActivity.startSimple(appCompatActivity, AllOrderActivity.OrderType.ORDER, accountType);
                        break;
                    case "/holding_record":
                        String market_hold = uri.getQueryParameter("market");
                        // Holdings accept only exact hs or us and fall back to hk. The filter is
                        // stored before the trade tab at index 3 is selected.
                        if (!"hs".equals(market_hold) && !"us".equals(market_hold)) {
                            market_hold = "hk";
                        }
                        AccountUtils.setFragmentFilter(market_hold, "frag_hold");
                        appCompatActivity.selectTab(3, "trade");
                        break;
                    case "/stock_trade":
                        String market_stock = uri.getQueryParameter("market");
                        String code_stock = uri.getQueryParameter("code");
                        // An empty market defaults to hk, while the code is passed unchecked.
                        // Nothing opens when newStock returns null.
                        Stock stock = Stock.newStock(CheckUtils.isTextEmpty(market_stock) ? "hk" : market_stock, code_stock);
                        if (stock != null) {
                            TradeOrderActivity.Companion.launch(appCompatActivity, stock);
                        }
                        break;
                    case "/ipo_center":
                        appCompatActivity.startActivity(new Intent(appCompatActivity, NewStockCenterActivity.class));
                        break;
                    default:
                        // Unknown paths are logged, but the method still returns true.
                        AppLog.logError("YXStockScheme", "path:" + path + " is not find!");
                        break;
                }
            }
            return true;
        }
        return false;
    }

    public static boolean isValidHost(String host) {
        return "stock.app".equals(host) || "yx.zaldavex.app".equals(host);
    }

    public static boolean isValidScheme(String scheme) {
        return "zaldavex-hk".equals(scheme) || "yxusmart".equals(scheme);
    }

    public static Uri buildUri(String path, Pair2<String, String> ...queryParams) {
        // The given path replaces any path from baseUri, and parameters are appended in argument
        // order. For example, a path of /main with a pair of tag and me yields the base URI plus
        // /main?tag=me.
        Uri.Builder builder = Uri.parse(baseUri()).buildUpon();
        builder.path(path);
        if (queryParams.length > 0) {
            for (Pair2<String, String> param : queryParams) {
                builder.appendQueryParameter(param.key, param.value);
            }
        }
        return builder.build();
    }

    public static String baseUri() {
        return "zaldavex-hk://stock.app";
    }
}
