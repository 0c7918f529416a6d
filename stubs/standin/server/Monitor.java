/*
 * Part of the stand-in server (see StandInServer): the stock monitor's push settings of a logged-in
 * user, and the industries it sorts stocks into. The signals the monitor knows come in groups; a
 * user receives the signals that are on (all are on at first). Push setting types, each a list of
 * identifiers with a status (1 on): 0 the watchlist, 5 the holdings, 1 the industries (by code),
 * 3 new listings (by market), 2 the area (1 smart: watchlist and holdings only, 0 all stocks),
 * 4 the channel (1 WeChat, 0 the app). Everything is off at first.
 * The industries: a few per market, each with the Market data set's stocks that belong to it (the
 * A-shares' across Shanghai and Shenzhen). The indices a list can follow: the data set's that have
 * members (Market.INDICES), each by its id, which tells its market.
 * The signals come from today's trades of the data set's stocks (Market's ticks): every 5 minutes
 * a move of RAPID or more from the block's first trade is a rapid rise or fall, a block above the
 * day's earlier high (or below its low) a new high (low) of the day, and a trade of BIG_LOTS lots
 * a large buy or sell order (by the side that took liquidity) or, taking neither, a block trade.
 * A user sees the signals that are on in the settings, newest first, a page before a given one.
 */
package standin.server;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Monitor {
    /** Signal groups: group id to its signals, id to name. */
    private static final Map<Integer, Map<Integer, String>> GROUPS = new LinkedHashMap<>();

    static {
        Map<Integer, String> price = new LinkedHashMap<>();
        price.put(1, "Rapid rise");
        price.put(2, "Rapid fall");
        price.put(3, "New high of the day");
        price.put(4, "New low of the day");
        GROUPS.put(1, price);
        Map<Integer, String> orders = new LinkedHashMap<>();
        orders.put(5, "Large buy orders");
        orders.put(6, "Large sell orders");
        orders.put(10, "Block trade");
        GROUPS.put(2, orders);
    }

    /** Industries by market ("hs": the A-shares of Shanghai and Shenzhen): code, name, member stocks. */
    static final String[][] INDUSTRIES = {
            {"hk", "hk01", "Technology", "00700 09988 03690 01810"},
            {"hk", "hk02", "Banks", "00005"},
            {"us", "us01", "Technology", "AAPL MSFT NVDA AMZN"},
            {"us", "us02", "Automobiles", "TSLA"},
            {"hs", "hs01", "Insurance", "601318"},
            {"hs", "hs02", "Banks", "600036"},
            {"hs", "hs03", "Liquor", "600519 000858"},
            {"hs", "hs04", "Batteries", "300750"},
    };

    /** A rapid move over one 5-minute block, and the lots of a large order. */
    private static final double RAPID = 0.005;
    private static final int BIG_LOTS = 30;

    static final class Settings {
        final Set<Integer> off = new HashSet<>();
        final Map<Integer, Map<String, Integer>> push = new HashMap<>();
    }

    private final StandInServer server;
    private final Map<Accounts.User, Settings> settings = new HashMap<>();

    Monitor(StandInServer server) {
        this.server = server;
    }

    private synchronized Settings of(StandInServer.Call call) throws StandInServer.Failure {
        return settings.computeIfAbsent(server.accounts.session(call).user, user -> new Settings());
    }

    void routes(StandInServer s) {
        String api = "/quotes-smart/api/v2";
        s.on(api + "/signal/settinglist", call -> {
            Settings mine = of(call);
            List<Object> groups = new ArrayList<>();
            for (Map.Entry<Integer, Map<Integer, String>> group : GROUPS.entrySet()) {
                List<Object> signals = new ArrayList<>();
                for (Map.Entry<Integer, String> signal : group.getValue().entrySet()) {
                    signals.add(StandInServer.obj("signal_id", signal.getKey(), "signal_name", signal.getValue(),
                            "defult", mine.off.contains(signal.getKey()) ? 0 : 1));
                }
                groups.add(StandInServer.obj("group_id", group.getKey(), "signal", signals));
            }
            return StandInServer.obj("list", StandInServer.obj("group", groups));
        });
        // The app sends the signals that are on, by group; a group left out has none on.
        s.on(api + "/signal/setting", call -> {
            Settings mine = of(call);
            Set<Integer> on = new HashSet<>();
            if (call.body.has("list")) {
                for (JsonElement group : call.body.getAsJsonArray("list")) {
                    for (JsonElement id : group.getAsJsonObject().getAsJsonArray("signal_id")) {
                        on.add(id.getAsInt());
                    }
                }
            }
            synchronized (this) {
                mine.off.clear();
                for (Map<Integer, String> group : GROUPS.values()) {
                    for (Integer id : group.keySet()) {
                        if (!on.contains(id)) {
                            mine.off.add(id);
                        }
                    }
                }
            }
            return null;
        });
        s.on(api + "/push/settinglist", call -> {
            Settings mine = of(call);
            List<Object> list = new ArrayList<>();
            for (int type : new int[]{0, 1, 2, 3, 4, 5}) {
                List<Object> items = new ArrayList<>();
                for (String id : identifiers(type)) {
                    items.add(StandInServer.obj("identifier", id, "status",
                            mine.push.getOrDefault(type, Map.of()).getOrDefault(id, 0)));
                }
                list.add(StandInServer.obj("type", type, "list", items));
            }
            return StandInServer.list(list);
        });
        s.on(api + "/push/setting", call -> {
            Settings mine = of(call);
            int type = call.body.get("type").getAsInt();
            List<String> known = identifiers(type);
            if (known.isEmpty()) {
                throw new StandInServer.Failure(StandInServer.BAD_REQUEST, "unknown push setting " + type);
            }
            for (JsonElement item : call.body.getAsJsonArray("list")) {
                JsonElement id = item.getAsJsonObject().get("identifier");
                String identifier = id == null || id.isJsonNull() ? known.get(0) : id.getAsString();
                if (!known.contains(identifier)) {
                    throw new StandInServer.Failure(StandInServer.BAD_REQUEST, "unknown identifier " + identifier);
                }
                synchronized (this) {
                    mine.push.computeIfAbsent(type, t -> new HashMap<>())
                            .put(identifier, item.getAsJsonObject().get("status").getAsInt());
                }
            }
            return null;
        });
        s.on(api + "/signal/list", call -> {
            Settings mine = of(call);
            List<Map<String, Object>> found = new ArrayList<>();
            for (Market.Sec sec : watched(call)) {
                for (Map<String, Object> signal : signals(sec)) {
                    if (!mine.off.contains((Integer) signal.get("signal_id"))) {
                        found.add(signal);
                    }
                }
            }
            Comparator<Map<String, Object>> newest = Comparator.comparingLong((Map<String, Object> m) -> (Long) m.get("unix_time"))
                    .thenComparingLong(m -> (Long) m.get("seq_num"));
            found.sort(newest.reversed());
            long time = call.num("unix_time", 0);
            long seq = call.num("seq_num", 0);
            List<Map<String, Object>> page = new ArrayList<>();
            for (Map<String, Object> signal : found) {
                long t = (Long) signal.get("unix_time");
                boolean older = time == 0 && seq == 0 || t < time || t == time && (Long) signal.get("seq_num") < seq;
                if (older && page.size() < Math.max(1, call.num("page_size", 20))) {
                    page.add(signal);
                }
            }
            return StandInServer.list(page);
        });
        s.on("/news-basicinfo/api/v1/industrycategory/stocknum", call -> {
            Map<String, Object> lang = StandInServer.obj("hk", industries("hk"), "a", industries("hs"),
                    "us", industries("us"));
            return StandInServer.obj("cn", lang, "tc", lang, "en", lang);
        });
        // the indices a signal list can follow (type 3), each by its id (market and code) with the number of its members
        s.on("/news-basicinfo/api/v1/indexstocknum", call -> {
            List<Object> list = new ArrayList<>();
            for (Market.Sec index : server.market.search("", null, "6")) {
                int members = server.market.members(index).size();
                if (members > 0) {
                    list.add(StandInServer.obj("industry_name", index.name, "industry_code_yx", index.id(),
                            "industry_pinyin", index.name.toLowerCase(Locale.ROOT), "stock_num", members));
                }
            }
            return StandInServer.obj("version", 1, "list", list);
        });
    }

    /**
     * The stocks a signal list asks for: of a market (0 HK, 1 US, 2 A-shares, 3 all) and a type (0
     * all, 1 an industry by code, 2 new listings (none in the data set), 3 an index's members by its
     * id, 4 the user's holdings, 5 the stock ids sent).
     */
    private List<Market.Sec> watched(StandInServer.Call call) throws StandInServer.Failure {
        int market = (int) call.num("market", 3);
        String markets = market == 0 ? "hk" : market == 1 ? "us" : market == 2 ? "sh sz" : "hk us sh sz";
        List<Market.Sec> stocks = server.market.search("", markets, "1");
        List<Market.Sec> found = new ArrayList<>();
        switch ((int) call.num("signal_type", 0)) {
            case 1:
                for (String[] industry : INDUSTRIES) {
                    if (industry[1].equals(call.get("code"))) {
                        found.addAll(server.market.board(industry[0], industry[1]));
                    }
                }
                break;
            case 3:
                for (Market.Sec index : server.market.search("", markets, "6")) {
                    if (index.id().equalsIgnoreCase(call.get("code"))) {
                        found.addAll(server.market.members(index));
                    }
                }
                break;
            case 4:
                for (Object holding : (List<?>) server.route("/stock-order-server/api/stock-holding/v1").answer(call)) {
                    Map<?, ?> hold = (Map<?, ?>) holding;
                    found.add(server.market.find(String.valueOf(hold.get("market")).toLowerCase(), String.valueOf(hold.get("symbol"))));
                }
                break;
            case 5:
                if (call.body.has("stock_ids") && call.body.get("stock_ids").isJsonArray()) {
                    for (JsonElement id : call.body.getAsJsonArray("stock_ids")) {
                        found.add(server.market.find(id.getAsString()));
                    }
                }
                break;
            case 2:
                break;
            default:
                found.addAll(stocks);
                break;
        }
        found.retainAll(stocks);
        return found;
    }

    /** Today's signals of a stock so far (see the top of this file). */
    private List<Map<String, Object>> signals(Market.Sec sec) {
        List<Map<String, Object>> signals = new ArrayList<>();
        List<Market.Tick> ticks = server.market.revealed(sec);
        double pclose = server.market.series(sec).close[server.market.series(sec).close.length - 2];
        long start = System.currentTimeMillis() - server.market.clock();
        int lot = sec.isHk() ? sec.lot : 100;
        double high = Double.NaN;
        double low = Double.NaN;
        for (int i = 0; i < ticks.size(); i++) {
            Market.Tick tick = ticks.get(i);
            if (tick.volume >= (long) BIG_LOTS * lot) {
                int id = tick.direct == 1 ? 5 : tick.direct == 2 ? 6 : 10;
                signals.add(signal(sec, tick, start, id, tick.direct == 1 ? 1 : tick.direct == 2 ? -1 : 0,
                        StandInServer.obj("lots", tick.volume + " shares", "trade_price", String.valueOf(tick.price))));
            }
            boolean blockEnd = i + 1 == ticks.size() ? !server.market.isOpen(sec) : ticks.get(i + 1).minute / 5 != tick.minute / 5;
            if (!blockEnd) {
                continue;
            }
            int first = i;
            while (first > 0 && ticks.get(first - 1).minute / 5 == tick.minute / 5) {
                first--;
            }
            double blockHigh = tick.price;
            double blockLow = tick.price;
            for (int k = first; k <= i; k++) {
                blockHigh = Math.max(blockHigh, ticks.get(k).price);
                blockLow = Math.min(blockLow, ticks.get(k).price);
            }
            double move = tick.price / ticks.get(first).price - 1;
            String change = String.format(Locale.ROOT, "%+.2f%%", (tick.price - pclose) / pclose * 100);
            if (Math.abs(move) >= RAPID) {
                signals.add(signal(sec, tick, start, move > 0 ? 1 : 2, move > 0 ? 1 : -1, StandInServer.obj(
                        "amplitude", String.format(Locale.ROOT, "%+.2f%%", move * 100), "price", String.valueOf(tick.price))));
            }
            if (blockHigh > high) {
                signals.add(signal(sec, tick, start, 3, 1, StandInServer.obj("amplitude", change)));
            }
            if (blockLow < low) {
                signals.add(signal(sec, tick, start, 4, -1, StandInServer.obj("amplitude", change)));
            }
            high = Double.isNaN(high) ? blockHigh : Math.max(high, blockHigh);
            low = Double.isNaN(low) ? blockLow : Math.min(low, blockLow);
        }
        return signals;
    }

    private Map<String, Object> signal(Market.Sec sec, Market.Tick tick, long start, int id, int color, Map<String, Object> figures) {
        String name = "";
        for (Map<Integer, String> group : GROUPS.values()) {
            name = group.getOrDefault(id, name);
        }
        return StandInServer.obj("seq_num", (tick.seq * 1000 + server.market.secs.indexOf(sec)) * 100 + id,
                "unix_time", start + tick.offsetMs, "stock_code", sec.id(), "stock_name", sec.name, "signal_id", id,
                "signal_name", name, "color", color, "describe", StandInServer.GSON.toJson(figures));
    }

    /** What a push setting type holds: one switch, or one per industry or market. */
    private static List<String> identifiers(int type) {
        List<String> ids = new ArrayList<>();
        if (type == 1) {
            for (String[] industry : INDUSTRIES) {
                ids.add(industry[1]);
            }
        } else if (type == 3) {
            ids.addAll(List.of("hk", "us", "hs"));
        } else if (type == 0 || type == 2 || type == 4 || type == 5) {
            ids.add(String.valueOf(type));
        }
        return ids;
    }

    /** A market's industries, each with the number of its stocks the Market data set holds. */
    private Map<String, Object> industries(String market) {
        List<Object> list = new ArrayList<>();
        for (String[] industry : INDUSTRIES) {
            if (industry[0].equals(market)) {
                int num = 0;
                for (String code : industry[3].split(" ")) {
                    num += server.market.find(market, code) == null ? 0 : 1;
                }
                list.add(StandInServer.obj("industry_name", industry[2], "industry_code_yx", industry[1],
                        "industry_pinyin", industry[2].toLowerCase(), "stock_num", num));
            }
        }
        return StandInServer.obj("version", 1, "list", list);
    }
}
