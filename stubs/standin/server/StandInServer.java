/*
 * Stand-in for the app's servers (not available here): one HTTP server on 127.0.0.1, at a port
 * chosen when it starts, that answers the endpoints the app's jobs call on its three hosts
 * (quote_info_center, trade_center, trade_center_inner; the paths do not overlap, so one server
 * serves all three), plus a TCP quote link (QuoteLink). Every answer is computed from the server's
 * own small data set (Market: a handful of HK and US securities whose ticks are a seeded walk in
 * time; Accounts: users, captchas, sessions, watchlists; Trading: orders, holdings, assets;
 * Desk: news, app versions, broker settings) and from the request. Answers use the envelope the
 * app's BaseResponse and QuoteHttpResponse read: {code, msg, data}, code 0 for success. A path the
 * server does not know is answered with code 404 and logged, so a run shows what is missing.
 *
 * A run starts it with StandInServer.start(), points the app at it with pointAppAtMe() (the app's
 * own cached-setting preferences, read by GlobalSettingManager) and stops it with stop(). The code
 * a user would read in an SMS comes from issuedCaptcha(phone).
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.yx.basic.common.AppEnv;
import com.yx.basic.common.KvStore;
import com.yx.basic.util.SharedPrefsHolder;
import com.yx.basic.manager.setting.GlobalSettingManager;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {
    /** The app's "token invalid" code (TokenInterceptor). */
    static final int TOKEN_INVALID = 300101;
    static final int NOT_FOUND = 404;
    static final int BAD_REQUEST = 400;

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final Market market = new Market();
    final Accounts accounts = new Accounts(this);
    final Trading trading = new Trading(this);
    final Desk desk = new Desk(this);
    final Alerts alerts = new Alerts(this);
    private final Feedback feedback = new Feedback(this);
    private final QuoteLink link;

    private final Map<String, Route> routes = new HashMap<>();
    /** Routes whose path ends in a value ("/x/v1/{type}"), by the path before it. */
    private final Map<String, Route> prefixed = new HashMap<>();
    private final List<String> unknown = Collections.synchronizedList(new ArrayList<>());
    /** Short links it handed out ("/s/<n>") and the URLs they lead to. */
    private final List<String> shortened = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "stand-in http");
        thread.setDaemon(true);
        return thread;
    });

    /** One endpoint: its answer's data, or a Failure for an error answer. */
    interface Route {
        Object answer(Call call) throws Failure;
    }

    /** An error answer: the code and message go into the envelope. */
    static final class Failure extends Exception {
        final int code;

        Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: query values, the JSON or form body, and the headers that matter. */
    static final class Call {
        final String method;
        final String path;
        final Map<String, String> query;
        final JsonObject body;
        final String token;
        final Map<String, String> headers;

        Call(String method, String path, Map<String, String> query, JsonObject body, Map<String, String> headers) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.headers = headers;
            this.token = headers.get("authorization");
        }

        /** The same request with another body: a part of this one's. */
        Call with(JsonObject part) {
            return new Call(method, path, query, part, headers);
        }

        /** A value from the query string or, failing that, the body. */
        String get(String name) {
            String value = query.get(name);
            if (value == null && body.has(name) && !body.get(name).isJsonNull()) {
                JsonElement element = body.get(name);
                value = element.isJsonPrimitive() ? element.getAsString() : element.toString();
            }
            return value;
        }

        String get(String name, String fallback) {
            String value = get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        long num(String name, long fallback) {
            String value = get(name);
            try {
                return value == null || value.isEmpty() ? fallback : (long) Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        double dec(String name, double fallback) {
            String value = get(name);
            try {
                return value == null || value.isEmpty() ? fallback : Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        link = new QuoteLink(this);
        market.routes(this);
        accounts.routes(this);
        trading.routes(this);
        desk.routes(this);
        alerts.routes(this);
        new Ipo(this).routes(this);
        new Cryptos().routes(this);
        new Derivatives(this).routes(this);
        new Monitor(this).routes(this);
        new Statistics(this).routes();
        new Brokers(this).routes();
        new Options(this).routes(this);
        new Financials(this).routes();
        new Company(this).routes();
        new ConditionOrders(this).routes(this);
        new Screener(this).routes(this);
        feedback.routes();
        on("/quotes-tcpslb/api/v1/tcpnodes", call -> obj("masterAddr", "127.0.0.1:" + link.port()));
        on("/news-configserver/api/v1/query/globalcfg", call -> setting());
    }

    /** Starts the HTTP server and the TCP quote link on free ports of 127.0.0.1. */
    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer();
        server.http.start();
        server.link.start();
        server.log("listening on " + server.url() + ", quote link on port " + server.link.port());
        return server;
    }

    public void stop() {
        link.stop();
        http.stop(0);
        pool.shutdownNow();
    }

    /** The base URL all three hosts point at. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public int quoteLinkPort() {
        return link.port();
    }

    /**
     * Points the app's hosts at this server through the app's own setting: the GlobalSetting JSON
     * that GlobalSettingManager reads from the pref global_setting_<env> (for the current env and
     * for sit and uat, the two the debug screen switches between) when the pref
     * key_global_setting_open is on (all six centers at this server, the TCP quote link as the
     * fallback node, this server's refresh periods), then has the app load its setting again.
     */
    public void pointAppAtMe() {
        KvStore prefs = SharedPrefsHolder.getPrefs();
        for (String env : new String[]{AppEnv.getEnv(), "sit", "uat"}) {
            prefs.putString("global_setting_" + env, GSON.toJson(setting()));
        }
        prefs.putBoolean("key_global_setting_open", true);
        GlobalSettingManager.getInstance().loadSetting();
    }

    /** This server's global setting (GlobalSetting JSON): every center here, its refresh periods. */
    private Map<String, Object> setting() {
        Map<String, Object> here = obj("url", url());
        return obj("version", 1,
                "tcp_connect_ips", Collections.singletonList(obj("ip", "127.0.0.1:" + link.port(), "name_en", "stand-in")),
                "server_urls", obj("quote_info_center", here, "jy_center", here, "jy_center_inner", here,
                        "wj_center", here, "static_page", here, "static_page_inner", here),
                "parameter", obj("quotes_resend_freq", 5, "delay_quote_realtime_freq", 5, "timesharing_freq", 10,
                        "selfstock_freq", 5, "rank_freq", 10, "market_rank_freq", 10));
    }

    /** The captcha last issued to this phone or email address (as a user reads it from the SMS or mail), or null. */
    public String issuedCaptcha(String phoneNumber) {
        return accounts.issuedCaptcha(phoneNumber);
    }

    /**
     * The user of this phone has bought a quote product on the purchase page (a web page the app
     * opens), e.g. ("usoQuotePermission", 11) for US option quotes; it shows from the next login
     * or user-info answer. Only a test's own call buys.
     */
    public void buyQuotes(String phoneNumber, String permission, int productCode) {
        accounts.buyQuotes(phoneNumber, permission, productCode);
    }

    /** The paths asked for that the server does not serve, in the order they came. */
    public List<String> unknownPaths() {
        synchronized (unknown) {
            return new ArrayList<>(unknown);
        }
    }

    /** The feedback the app sent, oldest first (content, areaCode, phoneNumber, filePath, uuid, time). */
    public List<Map<String, Object>> receivedFeedback() {
        return feedback.received();
    }

    /** Makes the update check offer this version from now on (updateMode 1 optional, 2 forced). */
    public void publishRelease(String versionNo, int updateMode, String notes) {
        desk.publish(versionNo, updateMode, notes);
    }

    /** Publishes a news article now about these securities (ids such as "hk00700"); it heads the recommended news. */
    public void publishNews(String title, String... securityIds) {
        desk.publishArticle(title, securityIds);
    }

    void on(String path, Route route) {
        if (path.endsWith("/*")) {
            prefixed.put(normalize(path.substring(0, path.length() - 2)), route);
        } else {
            routes.put(normalize(path), route);
        }
    }

    /** The route that answers a path, for parts that build on another's answer. */
    Route route(String path) {
        return routes.get(normalize(path));
    }

    private static String normalize(String path) {
        String p = ("/" + path).replaceAll("/+", "/");
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    String shorten(String url) {
        synchronized (shortened) {
            int index = shortened.indexOf(url);
            if (index < 0) {
                shortened.add(url);
                index = shortened.size() - 1;
            }
            return url() + "/s/" + index;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = normalize(exchange.getRequestURI().getRawPath());
        if (path.matches("/s/\\d+") && Integer.parseInt(path.substring(3)) < shortened.size()) {
            exchange.getResponseHeaders().set("Location", shortened.get(Integer.parseInt(path.substring(3))));
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
            return;
        }
        int code = 0;
        String msg = "success";
        Object data = null;
        try {
            byte[] raw = exchange.getRequestBody().readAllBytes();
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            Map<String, String> headers = new HashMap<>();
            exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(java.util.Locale.ROOT), values.get(0)));
            Call call = new Call(exchange.getRequestMethod(), path, query, parseBody(raw), headers);
            Route route = routes.get(path);
            if (route == null && path.lastIndexOf('/') > 0) {
                route = prefixed.get(path.substring(0, path.lastIndexOf('/')));
            }
            if (route == null) {
                unknown.add(call.method + " " + path);
                log("no answer for " + call.method + " " + path);
                throw new Failure(NOT_FOUND, "not served by the stand-in server: " + path);
            }
            Object answer = route.answer(call);
            if (answer instanceof byte[]) {
                // a file (a statement's PDF), with its MD5 as ETag as cloud storage gives it
                byte[] file = (byte[]) answer;
                exchange.getResponseHeaders().set("ETag", "\"" + md5(file) + "\"");
                exchange.sendResponseHeaders(200, file.length);
                try (OutputStream body = exchange.getResponseBody()) {
                    body.write(file);
                }
                return;
            }
            data = GSON.toJsonTree(answer);
        } catch (Failure failure) {
            code = failure.code;
            msg = failure.getMessage();
        } catch (RuntimeException e) {
            log("failed on " + path + ": " + e);
            code = 500;
            msg = String.valueOf(e);
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", code);
        envelope.put("msg", msg);
        envelope.put("data", data);
        byte[] out = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    static String md5(byte[] data) {
        try {
            return String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(data)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject parseBody(byte[] raw) {
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            return JsonParser.parseString(text).getAsJsonObject();
        }
        JsonObject body = new JsonObject();
        if (text.startsWith("[")) {
            body.add("list", JsonParser.parseString(text));
        } else {
            parseForm(text).forEach(body::addProperty);
        }
        return body;
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    void log(String message) {
        System.out.println("[stand-in server] " + message);
    }

    /** A JSON object from name, value pairs (null values are left out). */
    static Map<String, Object> obj(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                map.put((String) pairs[i], pairs[i + 1]);
            }
        }
        return map;
    }

    /** {"list": items} */
    static Map<String, Object> list(List<?> items) {
        return obj("list", items);
    }
}
