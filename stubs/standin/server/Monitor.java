/*
 * Part of the stand-in server (see StandInServer): the stock monitor's push settings of a logged-in
 * user, and the industries it sorts stocks into. The signals the monitor knows come in groups; a
 * user receives the signals that are on (all are on at first). Push setting types, each a list of
 * identifiers with a status (1 on): 0 the watchlist, 5 the holdings, 1 the industries (by code),
 * 3 new listings (by market), 2 the area (1 smart: watchlist and holdings only, 0 all stocks),
 * 4 the channel (1 WeChat, 0 the app). Everything is off at first.
 * The industries: a few per market, each with the Market data set's stocks that belong to it.
 */
package standin.server;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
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

    /** Industries by market: code, name, member stocks. */
    static final String[][] INDUSTRIES = {
            {"hk", "hk01", "Technology", "00700 09988 03690 01810"},
            {"hk", "hk02", "Banks", "00005"},
            {"us", "us01", "Technology", "AAPL MSFT NVDA AMZN"},
            {"us", "us02", "Automobiles", "TSLA"},
    };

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
        s.on("/news-basicinfo/api/v1/industrycategory/stocknum", call -> {
            Map<String, Object> lang = StandInServer.obj("hk", industries("hk"), "a", industries("hs"),
                    "us", industries("us"));
            return StandInServer.obj("cn", lang, "tc", lang, "en", lang);
        });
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
