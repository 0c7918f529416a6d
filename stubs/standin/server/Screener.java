/*
 * Part of the stand-in server (see StandInServer): the stock screener. Its items (queryitems) are
 * the quote and valuation figures that the Market data set computes for each stock of a market:
 * price, change today, turnover rate, change over 5/30/250 days (a period, then a range), market
 * value, PE and dividend yield; each offers a few ranges and a custom range bounded by the
 * market's lowest and highest value. A query matches the market's stocks (not its indices) whose
 * figures lie in every chosen range (a range without min or max is open on that side), sorts them
 * by the asked key and returns a page with the count of all matches (only the count with
 * justCount). Ratios are fractions (0.05 is 5%), as the app reads them. A logged-in user saves
 * screens per market with queryedit (action 0 new, 1 rename or update, any other deletes) and
 * lists them with userqueries.
 */
package standin.server;

import static standin.server.StandInServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class Screener {
    private static final double OPEN = 1e16;
    private final StandInServer server;
    /** Saved screens by user: Id, name, market, group. */
    private final Map<Long, List<Map<String, Object>>> saved = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger();

    Screener(StandInServer server) {
        this.server = server;
    }

    /** A stock's screener figures, under the app's field names. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> figures(Market.Sec sec) {
        Map<String, Object> quote = (Map<String, Object>) server.market.quoteInfo(sec, 0).get("quote_data");
        Map<String, Object> stock = (Map<String, Object>) quote.get("stockData");
        double price = (double) quote.get("now");
        return obj("market", sec.market, "code", sec.code, "name", sec.name, "price", price,
                "netchng", quote.get("change"), "pctchng", (double) quote.get("roc") / 100,
                "volume", quote.get("volume"), "amount", quote.get("amount"),
                "turnoverRate", (double) quote.get("turnover_rate") / 100,
                "volRatio", quote.get("volume_ratio"),
                "rangeChng5Day", (double) quote.get("pctChg5day") / 100,
                "rangeChng30Day", (double) quote.get("pctChg30day") / 100,
                "rangeChng250Day", (double) quote.get("pctChg250day") / 100,
                "mktCap", stock.get("market_value"), "floatCap", stock.get("circulation_value"),
                "pe", stock.get("pe"), "peTTM", stock.get("pe_ttm"), "pb", stock.get("pb"),
                "divYield", (double) stock.get("dividend_yield") / 100, "eps", sec.eps, "bvps", sec.bvps,
                "issuedShare", sec.shares, "latestTime", quote.get("time"));
    }

    private List<Map<String, Object>> stocks(String market) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Market.Sec sec : server.market.search("", market, "1")) {
            list.add(figures(sec));
        }
        return list;
    }

    private static Map<String, Object> range(String key, String name, Double min, Double max) {
        return obj("key", key, "name", name, "min", min, "max", max);
    }

    /** A range item: the given ranges, then a custom one from the market's lowest to highest value. */
    private static Map<String, Object> item(List<Map<String, Object>> stocks, String key, String name,
                                            int unitType, Object... ranges) {
        double low = 0;
        double high = 0;
        for (Map<String, Object> stock : stocks) {
            double value = ((Number) stock.get(key)).doubleValue();
            low = Math.min(low, Math.floor(value));
            high = Math.max(high, Math.ceil(value));
        }
        List<Object> values = new ArrayList<>(List.of(ranges));
        values.add(range("custom", "Custom", low, high));
        return obj("key", key, "name", name, "queryType", 1, "unitType", unitType,
                "queryValueList", List.of(obj("list", values)));
    }

    private static Map<String, Object> items(List<Map<String, Object>> stocks) {
        List<Object> periods = List.of(obj("key", "5Day", "name", "5-day change", "value", "5Day"),
                obj("key", "30Day", "name", "30-day change", "value", "30Day"),
                obj("key", "250Day", "name", "250-day change", "value", "250Day"));
        List<Object> moves = List.of(range("fall", "Falling", null, 0.0), range("rise", "Rising", 0.0, null),
                range("rise10", "Up over 10%", 0.1, null));
        Map<String, Object> rangeChng = obj("key", "rangeChng", "name", "Change over a period", "queryType", 2,
                "unitType", 1, "queryValueList", List.of(obj("list", periods), obj("list", moves)));
        Map<String, Object> quote = obj("key", "quote", "name", "Quote", "items", List.of(
                item(stocks, "price", "Price", 0, range("p10", "Under 10", null, 10.0),
                        range("p100", "10 to 100", 10.0, 100.0), range("pmax", "Over 100", 100.0, null)),
                item(stocks, "pctchng", "Change", 1, range("fall", "Falling", null, 0.0),
                        range("rise", "Rising", 0.0, null), range("rise2", "Up over 2%", 0.02, null)),
                item(stocks, "turnoverRate", "Turnover rate", 1, range("t1", "Under 1%", null, 0.01),
                        range("t1up", "Over 1%", 0.01, null)),
                rangeChng));
        Map<String, Object> value = obj("key", "valuation", "name", "Valuation", "items", List.of(
                item(stocks, "mktCap", "Market value", 2, range("small", "Under 10B", null, 1e10),
                        range("mid", "10B to 100B", 1e10, 1e11), range("large", "Over 100B", 1e11, null)),
                item(stocks, "pe", "PE", 0, range("pe15", "Under 15", 0.0, 15.0), range("pe30", "15 to 30", 15.0, 30.0),
                        range("pemax", "Over 30", 30.0, null)),
                item(stocks, "divYield", "Dividend yield", 1, range("d2", "Over 2%", 0.02, null),
                        range("d5", "Over 5%", 0.05, null))));
        return obj("groups", List.of(quote, value));
    }

    private static boolean inRange(Map<String, Object> stock, String field, JsonArray ranges) {
        Object figure = stock.get(field);
        if (!(figure instanceof Number)) {
            return false;
        }
        double value = ((Number) figure).doubleValue();
        for (JsonElement element : ranges) {
            JsonObject range = element.getAsJsonObject();
            double min = range.has("min") && !range.get("min").isJsonNull() ? range.get("min").getAsDouble() : -OPEN;
            double max = range.has("max") && !range.get("max").isJsonNull() ? range.get("max").getAsDouble() : OPEN;
            if (value >= min && value <= max) {
                return true;
            }
        }
        return false;
    }

    /** Whether a stock meets every chosen item of the groups. */
    private static boolean meets(Map<String, Object> stock, JsonArray groups) {
        for (JsonElement group : groups) {
            for (JsonElement element : group.getAsJsonObject().getAsJsonArray("items")) {
                JsonObject item = element.getAsJsonObject();
                JsonArray lists = item.getAsJsonArray("queryValueList");
                String key = item.get("key").getAsString();
                if (item.get("queryType").getAsInt() == 2) {
                    String period = lists.get(0).getAsJsonObject().getAsJsonArray("list").get(0)
                            .getAsJsonObject().get("value").getAsString();
                    if (!inRange(stock, key + period, lists.get(1).getAsJsonObject().getAsJsonArray("list"))) {
                        return false;
                    }
                } else if (!inRange(stock, key, lists.get(0).getAsJsonObject().getAsJsonArray("list"))) {
                    return false;
                }
            }
        }
        return true;
    }

    private static double sortValue(Map<String, Object> stock, String key) {
        Object value = stock.get(key);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    void routes(StandInServer s) {
        s.on("/quotes-smart/api/v1/screener/queryitems", call -> items(stocks(call.get("market", "hk"))));
        s.on("/quotes-smart/api/v1/screener/query", call -> {
            JsonArray groups = call.body.has("groups") && call.body.get("groups").isJsonArray()
                    ? call.body.getAsJsonArray("groups") : new JsonArray();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> stock : stocks(call.get("market", "hk"))) {
                if (meets(stock, groups)) {
                    found.add(stock);
                }
            }
            String sortKey = call.get("sortKey", "pctchng");
            Comparator<Map<String, Object>> order = Comparator.comparingDouble(stock -> sortValue(stock, sortKey));
            found.sort(Boolean.parseBoolean(call.get("asc", "false")) ? order : order.reversed());
            int from = (int) Math.min(found.size(), call.num("from", 0));
            int to = (int) Math.min(found.size(), from + call.num("size", 30));
            boolean justCount = Boolean.parseBoolean(call.get("justCount", "false"));
            return obj("list", justCount ? new ArrayList<>() : new ArrayList<>(found.subList(from, to)), "count", found.size());
        });
        s.on("/quotes-smart/api/v1/screener/queryedit", call -> {
            List<Map<String, Object>> mine = saved.computeIfAbsent(server.accounts.session(call).user.uuid,
                    uuid -> new ArrayList<>());
            int action = (int) call.num("action", 0);
            int id = (int) call.num("id", 0);
            synchronized (mine) {
                if (action == 0) {
                    mine.add(obj("Id", ids.incrementAndGet(), "name", call.get("name"), "market", call.get("market"),
                            "group", call.body.get("groups")));
                    return null;
                }
                for (Map<String, Object> screen : mine) {
                    if ((int) screen.get("Id") == id) {
                        if (action != 1) {
                            mine.remove(screen);
                        } else {
                            screen.put("name", call.get("name", (String) screen.get("name")));
                            if (call.body.has("groups") && call.body.get("groups").isJsonArray()) {
                                screen.put("group", call.body.get("groups"));
                            }
                        }
                        return null;
                    }
                }
            }
            throw new StandInServer.Failure(400, "no such screen: " + id);
        });
        s.on("/quotes-smart/api/v1/screener/userqueries", call -> {
            List<Map<String, Object>> mine = saved.getOrDefault(server.accounts.session(call).user.uuid, new ArrayList<>());
            List<Map<String, Object>> market = new ArrayList<>();
            synchronized (mine) {
                for (Map<String, Object> screen : mine) {
                    if (screen.get("market").equals(call.get("market", screen.get("market").toString()))) {
                        market.add(screen);
                    }
                }
            }
            return obj("list", market);
        });
    }
}
