/*
 * Part of the stand-in server (see StandInServer): everything that is neither quotes, users nor
 * orders. The broker's feature switches and organisation info, the app releases it holds (none
 * newer than the installed app until a run publishes one) and their packages, the HK broker list, the country codes, the exchange rates,
 * news (recommended articles, paged, those a run publishes on top, and a 7x24 flash list made from
 * the market's moves, paged, and by news tab), search over securities and news, and plain answers for what only has to let
 * the app run (push settings, crash and log upload, file-storage tokens, banners, red dots).
 */
package standin.server;

import static standin.server.StandInServer.list;
import static standin.server.StandInServer.obj;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Desk {
    /** CountryAreaUtil's "already up to date". */
    static final int COUNTRIES_CURRENT = 102127;
    private static final int COUNTRY_VERSION = 2;
    private static final int BROKER_VERSION = 1;

    /** The switches of Feature that this app has screens for; the rest stay off. */
    private static final String[] FEATURES = ("optional_hk optional_us optional_custom optional_landscape optional_import "
            + "market_hk market_hk_index market_us market_warrant market_warrant_score market_zht market_us_option "
            + "market_hkgt market_cryptos_osl stock_quote stock_cyq stock_arcabook stock_drawline stock_kline_compare "
            + "stock_broker_hold stock_sell_ratio stock_hkgt_ratio stock_daily_sell_num stock_classics_quote "
            + "stock_news_hk stock_news_us stock_announce_hk stock_announce_us stock_profile_hk stock_profile_us "
            + "stock_finance_hk stock_finance_us stock_reminder news_zh news_en news_us news_fast_hk news_fast_us "
            + "news_calendar_hk news_calendar_us news_optional_hk news_optional_us account_open_cash account_open_margin "
            + "account_open_us deposit_icon deposit_hkd_fps deposit_hkd_hk_bank deposit_usd_hk_bank withdraw_icon "
            + "withdraw_usd_bank currency_exchange deposit_history withdraw_history currency_exchange_history "
            + "ipo_hk_cash ipo_hk_margin ipo_us ipo_history ipo_calendar trade_account_hk trade_account_us "
            + "order_market_us order_limit_us order_before_after_limit_us order_limit_hk order_market_hk "
            + "order_bidding_hk order_bidding_limit_hk order_odd_hk order_time_day order_time_gtc order_time_gtd "
            + "order_trade_pro order_cancel_all order_statement order_commission order_transferfund "
            + "condition_hkmkt condition_usmkt ayers_condition_rises_to_trigger_price ayers_condition_falls_to_trigger_price "
            + "ayers_condition_stop_loss_call ayers_condition_twoway_limit_order setting_theme setting_lang_en setting_lang_simple "
            + "setting_account_facefingerprint setting_login_facefingerprint my_quote_hk my_quote_us "
            + "risk_assessment help_center login_investor option_optional option_stock_op option_stock_op_list_t "
            + "option_stock_op_list option_order_limit option_order_time_day setting_login_management").split(" ");

    private static final String[][] COUNTRIES = {
            {"+852", "香港", "HongKong", "香港"}, {"+86", "中国内地", "China", "中國內地"},
            {"+853", "澳门", "Macao", "澳門"}, {"+886", "台湾", "Taiwan", "台灣"},
            {"+65", "新加坡", "Singapore", "新加坡"}, {"+1", "美国", "United States", "美國"},
            {"+1", "加拿大", "Canada", "加拿大"}, {"+44", "英国", "United Kingdom", "英國"},
            {"+61", "澳大利亚", "Australia", "澳大利亞"}, {"+81", "日本", "Japan", "日本"},
            {"+82", "韩国", "Korea", "韓國"}, {"+60", "马来西亚", "Malaysia", "馬來西亞"},
            {"+66", "泰国", "Thailand", "泰國"}, {"+49", "德国", "Germany", "德國"}};

    static final String[][] BROKERS = {
            {"1", "1451,1452", "HSBS", "滙豐證券經紀", "HSBC Broking Securities", "滙豐", "汇丰", "HSBC"},
            {"2", "4321,4322", "GSHK", "高盛(亞洲)證券", "Goldman Sachs (Asia) Securities", "高盛", "高盛", "Goldman"},
            {"3", "6996,6997", "MSHK", "摩根士丹利香港證券", "Morgan Stanley Hong Kong Securities", "摩根士丹利", "摩根士丹利", "Morgan Stanley"},
            {"4", "5338,5339", "JPMB", "摩根大通經紀(亞太)", "J.P. Morgan Broking (Hong Kong)", "摩根大通", "摩根大通", "JPMorgan"}};

    /** Recommended articles: title, source, tag, related security ids. */
    private static final String[][] ARTICLES = {
            {"Internet platforms lead Hong Kong's turnover", "Market Desk", "HK", "hk00700", "hk09988", "hk03690"},
            {"Chip makers extend gains on data-centre demand", "Market Desk", "US", "usNVDA", "usMSFT"},
            {"Banks steady as rate outlook holds", "Market Desk", "HK", "hk00005"},
            {"Electric-vehicle makers weigh price cuts", "Market Desk", "US", "usTSLA", "hk01810"},
            {"Cloud spending lifts software names", "Market Desk", "US", "usAMZN", "usMSFT", "usAAPL"},
            {"What the index breadth says about the session", "Market Desk", "HK", "hkHSI"}};

    /** Articles a recommended-news page holds. */
    private static final int RECOMMEND_PAGE = 4;

    /** The news tabs NewsInformationFragment opens by id, and the market of their flashes: 1002 US news. */
    private static final Map<Long, String> NEWS_TABS = Map.of(1002L, "us");
    /** Flashes a news tab's page holds. */
    private static final int TAB_PAGE = 20;

    private final StandInServer server;
    private final long started = System.currentTimeMillis();
    private volatile Map<String, Object> release;
    private volatile byte[] releasePackage;
    /** Articles published while the server runs, oldest first: title, release time, related security ids. */
    private final List<Object[]> published = new java.util.concurrent.CopyOnWriteArrayList<>();

    Desk(StandInServer server) {
        this.server = server;
    }

    /** Makes the update check offer this version from now on, its package at fileUrl with the package's MD5. */
    void publish(String versionNo, int updateMode, String notes) {
        byte[] apk = apk(versionNo, notes);
        releasePackage = apk;
        release = obj("versionNo", versionNo, "title", "Version " + versionNo, "content", notes, "updateMode", updateMode,
                "fileUrl", server.url() + "/download/app-" + versionNo + ".apk", "md5", StandInServer.md5(apk), "mainland", false,
                "seconds", 86_400, "times", 3);
    }

    /** A release's package: an archive (as an APK is) whose manifest names the version and its notes. */
    private static byte[] apk(String versionNo, String notes) {
        java.util.jar.Manifest manifest = new java.util.jar.Manifest();
        manifest.getMainAttributes().put(java.util.jar.Attributes.Name.MANIFEST_VERSION, "1.0");
        manifest.getMainAttributes().putValue("Version-Name", versionNo);
        manifest.getMainAttributes().putValue("Release-Notes", notes);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (java.util.jar.JarOutputStream jar = new java.util.jar.JarOutputStream(out, manifest)) {
            jar.flush(); // the manifest is its one entry
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** Publishes an article now: it heads the recommended news from now on. */
    void publishArticle(String title, String... securityIds) {
        published.add(new Object[]{title, System.currentTimeMillis(), securityIds});
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> quote(Market.Sec sec) {
        return (Map<String, Object>) server.market.quoteInfo(sec, 0).get("quote_data");
    }

    private List<Map<String, Object>> relations(String... ids) {
        List<Map<String, Object>> stocks = new ArrayList<>();
        for (String id : ids) {
            Market.Sec sec = server.market.find(id);
            if (sec != null) {
                stocks.add(obj("market", sec.market, "symbol", sec.code, "name", sec.name,
                        "chg", (int) Math.round((double) quote(sec).get("roc") * 100)));
            }
        }
        return stocks;
    }

    /** All articles, newest first. */
    private List<Map<String, Object>> articles() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = published.size() - 1; i >= 0; i--) {
            Object[] p = published.get(i);
            list.add(article(ARTICLES.length + i, (String) p[0], "Market Desk", "", (long) p[1], (String[]) p[2]));
        }
        for (int i = 0; i < ARTICLES.length; i++) {
            String[] a = ARTICLES[i];
            list.add(article(i, a[0], a[1], a[2], started - (i + 1) * 47L * 60_000L, Arrays.copyOfRange(a, 3, a.length)));
        }
        return list;
    }

    private Map<String, Object> article(int n, String title, String source, String tag, long time, String[] ids) {
        return obj("newsid", "a" + (1000 + n), "title", title, "source", source, "tag", tag, "news_type", 1,
                "release_time", time, "score", time, "img_list", new ArrayList<>(),
                "link_url", "/webapp/market/news.html?newsid=a" + (1000 + n), "stocks", relations(ids));
    }

    /**
     * Flash news, newest first: for every 15 minutes of each session, today's so far and those of the
     * days before whose minute bars are kept (at the same time of day as today's), the biggest mover
     * of each market (hk, us, a: the A-shares), or of the one market asked for. The title tells the
     * move, the content the prices it went between.
     */
    private List<Map<String, Object>> flashes(String asked) {
        List<Map<String, Object>> list = new ArrayList<>();
        long now = server.market.clock();
        long origin = System.currentTimeMillis() - now;
        for (String market : asked == null || asked.isEmpty() ? new String[]{"hk", "us"} : new String[]{asked}) {
            List<Market.Sec> secs = server.market.search("", "a".equals(market) ? "sh sz" : market, "1");
            Market.Series series = server.market.series(secs.get(0));
            int today = series.dates[series.dates.length - 1];
            for (int back = 0; back < series.mClose.length; back++) {
                int date = series.dates[series.dates.length - 1 - back];
                long day = origin - (epochDay(today) - epochDay(date)) * 86_400_000L;
                int session = series.mClose[0].length;
                for (int m = (back == 0 ? (int) Math.min(session, now / 60_000L) : session) / 15 * 15; m >= 15; m -= 15) {
                    Market.Sec top = null;
                    double[] move = null;
                    for (Market.Sec sec : secs) {
                        double[] prices = prices(sec, back, m - 15, m);
                        if (top == null || Math.abs(prices[1] / prices[0] - 1) > Math.abs(move[1] / move[0] - 1)) {
                            top = sec;
                            move = prices;
                        }
                    }
                    String price = top.isHk() ? "%.3f" : "%.2f";
                    String title = String.format(Locale.ROOT, "%s (%s.%s) %s %.2f%% in 15 minutes", top.name, top.code,
                            top.market.toUpperCase(Locale.ROOT), move[1] >= move[0] ? "rose" : "fell", Math.abs(move[1] / move[0] - 1) * 100);
                    String content = String.format(Locale.ROOT, "%s went from " + price + " to " + price
                            + ", the biggest 15-minute move among %s stocks.", top.name, move[0], move[1],
                            "hk".equals(market) ? "Hong Kong" : "us".equals(market) ? "US" : "A-share");
                    list.add(obj("newsid", "f" + market + date + "-" + m, "title", title, "content", content, "source", "Market Desk",
                            "news_type", 2, "release_time", day + m * 60_000L, "stocks", relations(top.id())));
                }
            }
        }
        list.sort((x, y) -> Long.compare((long) y.get("release_time"), (long) x.get("release_time")));
        return list;
    }

    private static long epochDay(int date) {
        return java.time.LocalDate.of(date / 10_000, date / 100 % 100, date % 100).toEpochDay();
    }

    /**
     * A security's prices at the start and end of session minutes [from, to) of a day (back: days
     * before today): today's from its trades so far, a past day's from its minute bars.
     */
    private double[] prices(Market.Sec sec, int back, int from, int to) {
        Market.Series s = server.market.series(sec);
        int k = s.mClose.length - 1 - back;
        double start = s.close[s.dates.length - 2 - back];
        double end = start;
        if (back > 0) {
            start = from == 0 ? start : s.mClose[k][from - 1];
            end = s.mClose[k][to - 1];
        } else {
            for (Market.Tick tick : server.market.revealed(sec)) {
                if (tick.offsetMs <= from * 60_000L) start = tick.price;
                if (tick.offsetMs <= to * 60_000L) end = tick.price;
            }
        }
        return new double[]{start, end};
    }

    void routes(StandInServer s) {
        s.on("/broker/api/list-broker-function", call -> {
            Map<String, Object> function = obj();
            for (String feature : FEATURES) {
                function.put(feature, true);
            }
            return obj("function", function);
        });
        s.on("/intel-trade/api/config/get-broker-info/v1", call -> obj("shortName", "Stand-in Securities",
                "fullName", "Stand-in Securities Limited", "enShortName", "Stand-in Securities",
                "enFullName", "Stand-in Securities Limited", "centerNo", "ABC123", "csTel", "+852 0000 0000",
                "csTelArr", Collections.singletonList("+852 0000 0000"), "csEmail", "service@localhost",
                "officialSite", server.url(), "introduction", "A local stand-in broker.", "desc", ""));
        s.on("/intel-trade/api/config/select-protocol-info/v1", call -> list(new ArrayList<>()));
        s.on("/config-manager/api/check-app-update/v1", call -> {
            Map<String, Object> offered = release;
            if (offered == null) {
                return obj("update", false, "versionNo", "", "systemTime", System.currentTimeMillis() / 1000);
            }
            Map<String, Object> answer = obj("update", true, "systemTime", System.currentTimeMillis() / 1000);
            answer.putAll(offered);
            return answer;
        });
        // the package of the release offered (its fileUrl)
        s.on("/download/*", call -> {
            Map<String, Object> offered = release;
            if (offered == null || !String.valueOf(offered.get("fileUrl")).endsWith(call.path)) {
                throw new StandInServer.Failure(StandInServer.NOT_FOUND, "No such package " + call.path);
            }
            return releasePackage;
        });
        s.on("/news-configserver/api/v1/query/broker_release_list", call -> {
            List<Map<String, Object>> brokers = new ArrayList<>();
            if (call.num("version", 0) < BROKER_VERSION) {
                for (String[] b : BROKERS) {
                    brokers.add(obj("id", Long.parseLong(b[0]), "broker_code", b[1], "participant_id", b[2],
                            "traditional_full_name", b[3], "english_full_name", b[4], "traditional_abb_name", b[5],
                            "simplified_abb_name", b[6], "english_abb_name", b[7], "participant_id_settle", b[2],
                            "participant_name_settle", b[4]));
                }
            }
            return obj("version", BROKER_VERSION, "brokerList", brokers);
        });
        s.on("/config-manager/api/get-country-area/v1", call -> {
            if (call.num("version", 0) >= COUNTRY_VERSION) {
                throw new StandInServer.Failure(COUNTRIES_CURRENT, "The country list is up to date");
            }
            List<Map<String, Object>> common = new ArrayList<>();
            List<Map<String, Object>> others = new ArrayList<>();
            for (int i = 0; i < COUNTRIES.length; i++) {
                String[] c = COUNTRIES[i];
                (i < 7 ? common : others).add(obj("area", c[0], "cn", c[1], "en", c[2], "hk", c[3]));
            }
            return obj("version", COUNTRY_VERSION, "commonCountry", common, "othersCountry", others);
        });
        s.on("/broker/api/get-public-network", call -> obj("ip", "127.0.0.1"));
        // Exchange rates as a bank's board: CNY per 100 units, bought and sold (spot, cash) and the
        // middle rate, at the rates the accounts exchange at (Trading.IN_HKD).
        s.on("/news-basicinfo/api/v1/currency", call -> {
            List<Map<String, Object>> rates = new ArrayList<>();
            for (String currency : call.get("currencys", "").split(",")) {
                int i = Arrays.asList(Trading.MONEY).indexOf(currency);
                if (i > 0) {
                    double middle = Math.round(Trading.IN_HKD[i] / Trading.IN_HKD[0] * 10_000) / 100.0;
                    List<Double> board = new ArrayList<>();
                    for (double spread : new double[]{-0.002, -0.008, 0.002, 0.002, 0}) {
                        board.add(Math.round(middle * (1 + spread) * 100) / 100.0);
                    }
                    rates.add(obj("currency", currency, "rate", StandInServer.GSON.toJson(obj("pj" + currency, board))));
                }
            }
            return list(rates);
        });
        s.on("/news-recommend/api/v1/recommendnewsbylang", call -> {
            long last = call.num("last_score", 0);
            List<Map<String, Object>> page = new ArrayList<>();
            for (Map<String, Object> article : articles()) {
                if ((last <= 0 || (long) article.get("score") < last) && page.size() < RECOMMEND_PAGE) {
                    page.add(article);
                }
            }
            return list(page);
        });
        // a news tab's flashes (the tab's market), a page older than the last one shown (release_time, ms) when given
        s.on("/news-recommend/api/v1/tabnews", call -> {
            String market = NEWS_TABS.get(call.num("tab_id", 0));
            if (market == null) {
                throw new StandInServer.Failure(StandInServer.NOT_FOUND, "No news tab " + call.get("tab_id"));
            }
            long before = call.num("release_time", 0);
            List<Map<String, Object>> page = new ArrayList<>();
            for (Map<String, Object> flash : flashes(market)) {
                if ((before <= 0 || (long) flash.get("release_time") < before) && page.size() < TAB_PAGE) {
                    page.add(flash);
                }
            }
            return list(page);
        });
        // a page of the flashes before the app's cut-off, from the offset of the page before
        s.on("/news-msgdisplay/api/v1/7x24list", call -> {
            List<Map<String, Object>> all = flashes(call.get("market"));
            long before = call.num("startstamp", 0) * 1000; // the app sends seconds; release times are ms
            all.removeIf(flash -> before > 0 && (long) flash.get("release_time") >= before);
            int offset = (int) Math.min(all.size(), Math.max(0, call.num("offset", 0)));
            List<Map<String, Object>> page = new ArrayList<>(all.subList(offset, (int) Math.min(all.size(), offset + call.num("pagesize", 20))));
            return obj("list", page, "offset", offset + page.size());
        });
        s.on("/news-msgdisplay/api/v1/7x24roundsowing", call -> {
            List<Map<String, Object>> all = flashes(null);
            return list(all.subList(0, (int) Math.min(all.size(), call.num("size", 5))));
        });
        s.on("/news-relatedwithstock/api/v1/query/individualbylang", call -> {
            String id = call.get("stock", call.get("market", "") + call.get("symbol", call.get("code", "")));
            List<Map<String, Object>> related = new ArrayList<>();
            for (Map<String, Object> article : articles()) {
                for (Object stock : (List<?>) article.get("stocks")) {
                    Map<?, ?> relation = (Map<?, ?>) stock;
                    if (id.equalsIgnoreCase(relation.get("market") + "" + relation.get("symbol"))) {
                        related.add(article);
                    }
                }
            }
            return obj("news_list", related);
        });
        s.on("/quotes-search/api/v1/search", call -> {
            String q = call.get("q", "").toLowerCase(Locale.ROOT);
            List<Map<String, Object>> symbols = new ArrayList<>();
            for (Market.Sec sec : server.market.search(q, null, null)) {
                symbols.add(obj("market", sec.market, "symbol", sec.code, "name", sec.name, "type1", sec.type1,
                        "type2", sec.isIndex() ? 601 : 101, "type3", sec.isIndex() ? 60101 : 10101));
            }
            List<Map<String, Object>> news = new ArrayList<>();
            for (Map<String, Object> article : articles()) {
                if (!q.isEmpty() && ((String) article.get("title")).toLowerCase(Locale.ROOT).contains(q)) {
                    news.add(obj("title", article.get("title"), "source", article.get("source"),
                            "publishDate", String.valueOf(article.get("release_time")),
                            "newsId", Long.parseLong(((String) article.get("newsid")).substring(1))));
                }
            }
            return obj("symbol", list(symbols), "news", list(news));
        });
        s.on("/quotes-search/api/v1/recommend", call -> {
            List<Map<String, Object>> hot = new ArrayList<>();
            for (Market.Sec sec : server.market.byTurnover(null)) {
                hot.add(obj("market", sec.market, "symbol", sec.code, "name", sec.name, "type1", sec.type1, "type2", 101,
                        "type3", 10101, "level", 0, "pctChng", (double) quote(sec).get("roc") * 100));
            }
            return obj("stock", hot);
        });
        s.on("/quotes-selfstock/api/v2/switch", call -> {
            List<Map<String, Object>> hot = new ArrayList<>();
            for (Market.Sec sec : server.market.byTurnover(null)) {
                hot.add(obj("market", sec.market, "symbol", sec.code, "name", sec.name, "roc", String.valueOf(quote(sec).get("roc")),
                        "sketch", "Turnover leader", "time", String.valueOf(quote(sec).get("time"))));
            }
            return obj("page", 1, "list", hot);
        });
        s.on("/news-msgdisplay/api/v1/collect", call -> {
            Accounts.User user = server.accounts.session(call).user;
            for (String id : call.get("newsids", "").split(",")) {
                if (!id.isEmpty() && Boolean.parseBoolean(call.get("collectflag", "true"))) {
                    user.starred.add(id);
                } else {
                    user.starred.remove(id);
                }
            }
            return null;
        });
        s.on("/news-msgdisplay/api/v1/judgecollect", call -> obj("collectflag",
                server.accounts.session(call).user.starred.contains(call.get("newsid"))));
        s.on("/news-msgdisplay/api/v1/collectlist", call -> {
            Accounts.User user = server.accounts.session(call).user;
            List<Map<String, Object>> starred = new ArrayList<>();
            for (Map<String, Object> article : articles()) {
                if (user.starred.contains((String) article.get("newsid"))) {
                    starred.add(article);
                }
            }
            int offset = (int) Math.min(starred.size(), call.num("offset", 0));
            return list(starred.subList(offset, (int) Math.min(starred.size(), offset + call.num("pagesize", 20))));
        });
        s.on("/news-relatedwithstock/api/v1/query/selfselectnewsbylang", call -> {
            // the articles about the securities of the user's watchlist (all of them for a guest)
            Accounts.Session session = server.accounts.sessionOrNull(call);
            String watched = session == null ? "" : String.valueOf(session.user.groups).toLowerCase(Locale.ROOT);
            List<Map<String, Object>> related = new ArrayList<>();
            for (Map<String, Object> article : articles()) {
                for (Object stock : (List<?>) article.get("stocks")) {
                    Map<?, ?> relation = (Map<?, ?>) stock;
                    String symbol = String.valueOf(relation.get("symbol")).toLowerCase(Locale.ROOT);
                    if ((session == null || watched.contains("\"symbol\":\"" + symbol + "\"")) && !related.contains(article)) {
                        related.add(article);
                    }
                }
            }
            return list(related);
        });
        s.on("/zt-strategy-apiserver/api/v1/personal-finance/has-finance-plan", call -> false);
        s.on("/news-shorturl/api/v1/geturl", call -> obj("url", server.shorten(call.get("long", ""))));
        s.on("/config-manager/api/web-resource-select/v1", call -> new ArrayList<>());
        s.on("/quotes-applogupload/api/v1/logjson", call -> null);
        s.on("/quotes-applogupload/api/v1/logpath", call -> null);
        // plain answers: only let the calling code run (the file-storage token is a Base64 JSON string)
        s.on("/config-manager/api/get-file-cred-app/v2", call -> java.util.Base64.getEncoder().encodeToString(
                StandInServer.GSON.toJson(obj("expiredTime", System.currentTimeMillis() / 1000 + 1800,
                        "startTime", System.currentTimeMillis() / 1000)).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        for (String path : new String[]{"/news-configserver/api/v1/query/banner_advertisement",
                "/news-msgdisplay/api/v1/bannerslist", "/news-msgdisplay/api/v1/newstab/get_newstab_list",
                "/push-adapter/api/v1/app-setting/list", "/news-configserver/api/v1/query/activity_center_red_hot",
                "/news-configserver/api/v1/query/self_selected_stock_front", "/news-msgdisplay/api/v1/dailylist",
                "/news-configserver/api/v1/query/get-pop-msg", "/message-center/api/v1/getnotemsg",
                "/news-configserver/api/v1/query/other_advertisement", "/product-server/api/get-coupon-banner/v1",
                "/news-strategyserver/api/v2/subscribe_batch"}) {
            s.on(path, call -> list(new ArrayList<>()));
        }
        for (String path : new String[]{"/push-adapter/api/v1/app-setting/update", "/mod-stat/api/v1/query",

                "/config-manager/api/get-app-system/v1",
                "/news-configserver/api/v1/query/splashscreen_advertisement", "/stock-order-server/api/ipo-red-point/v1",
                "/product-server/api/get-user-new-coupon/v1", "/product-server/api/get-user-ui-config/v1",
                "/product-server/api/get-user-quotation-info-new/v2", "/news-configserver/api/v1/pro-kupon-release",
                "/message-server/api/read-pop-msg/v1"}) {
            s.on(path, call -> obj());
        }
    }
}
