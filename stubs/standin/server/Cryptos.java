/*
 * Part of the stand-in server (see StandInServer): the crypto pairs of market "cryptoosl" and the
 * /quotes-bt-qtservice/api/v1/* endpoints that read them (rank, realtime, kline, batchkline, tick,
 * batchtimeseries). Pairs trade around the clock: each one is a seeded walk, minute by minute, over
 * the last MINUTE_DAYS days up to the current minute, after DAYS earlier daily bars; the 24-hour
 * figures of a quote are taken from the last 1440 minutes.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static standin.server.StandInServer.list;
import static standin.server.StandInServer.obj;

final class Cryptos {
    static final String MARKET = "cryptoosl";
    private static final String API = "/quotes-bt-qtservice/api/v1";
    private static final int MINUTE_DAYS = 3;
    private static final int MINUTES = MINUTE_DAYS * 1440;
    private static final int DAYS = 300;
    private static final ZoneId ZONE = ZoneId.of("UTC");

    static final class Pair {
        final String symbol;
        final String name;
        final String baseAsset;
        final String quoteAsset;
        final double base;
        final int decimals;
        /** Minute bars from origin on: open, high, low, close, volume (in base units). */
        final List<double[]> minutes = new ArrayList<>();
        /** Daily bars before origin, oldest first: time, open, high, low, close, volume. */
        final List<double[]> days = new ArrayList<>();
        double walk;
        /** Draws the minutes' walk, one after the other from the first minute. */
        final Random random;

        Pair(String symbol, String name, String baseAsset, String quoteAsset, double base, int decimals) {
            this.symbol = symbol;
            this.name = name;
            this.baseAsset = baseAsset;
            this.quoteAsset = quoteAsset;
            this.base = base;
            this.decimals = decimals;
            this.random = new Random(symbol.hashCode() * 1_000_003L);
        }

        double round(double price) {
            return BigDecimal.valueOf(price).setScale(decimals, java.math.RoundingMode.HALF_UP).doubleValue();
        }
    }

    final List<Pair> pairs = new ArrayList<>();
    /** The first minute of the minute bars (ms, on a minute). */
    private final long origin = (System.currentTimeMillis() / 60_000L - MINUTES) * 60_000L;

    Cryptos() {
        pairs.add(new Pair("BTCUSDT", "Bitcoin", "BTC", "USDT", 65000, 2));
        pairs.add(new Pair("ETHUSDT", "Ethereum", "ETH", "USDT", 3200, 2));
        pairs.add(new Pair("SOLUSDT", "Solana", "SOL", "USDT", 150, 3));
        pairs.add(new Pair("LTCUSDT", "Litecoin", "LTC", "USDT", 80, 3));
        pairs.add(new Pair("ZECUSDT", "Zcash", "ZEC", "USDT", 30, 3));
        pairs.add(new Pair("XRPUSDT", "XRP", "XRP", "USDT", 0.6, 5));
        pairs.add(new Pair("DOGEUSDT", "Dogecoin", "DOGE", "USDT", 0.15, 6));
    }

    void routes(StandInServer server) {
        server.on(API + "/rank", call -> {
            int sortType = (int) call.num("sortType", 0);
            boolean descending = call.num("sortDirection", 1) != 0;
            int from = (int) Math.max(0, call.num("from", 0));
            int count = (int) call.num("count", 100);
            List<Map<String, Object>> quotes = new ArrayList<>();
            for (Pair pair : pairs) {
                quotes.add(quoteInfo(pair));
            }
            Comparator<Map<String, Object>> order = Comparator.comparingDouble(q -> sortValue(q, sortType));
            quotes.sort(descending ? order.reversed() : order);
            return list(new ArrayList<>(quotes.subList(Math.min(from, quotes.size()), Math.min(quotes.size(), from + Math.max(0, count)))));
        });
        server.on(API + "/realtime", call -> {
            List<Map<String, Object>> quotes = new ArrayList<>();
            for (Pair pair : ids(call.body.get("list"))) {
                quotes.add(quoteInfo(pair));
            }
            return list(quotes);
        });
        server.on(API + "/kline", call -> kline(need(call.get("symbol")), (int) call.num("period", 7),
                call.num("time", 0), (int) call.num("size", 200)));
        server.on(API + "/batchkline", call -> {
            List<Map<String, Object>> lines = new ArrayList<>();
            for (Pair pair : ids(call.body.get("list"))) {
                lines.add(kline(pair, (int) call.num("period", 7), call.num("time", 0), (int) call.num("size", 200)));
            }
            return list(lines);
        });
        server.on(API + "/tick", call -> ticks(need(call.get("symbol")), call.num("time", 0), (int) call.num("size", 20)));
        server.on(API + "/batchtimeseries", call -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Pair pair : ids(call.body.get("list"))) {
                items.add(obj("market", MARKET, "symbol", pair.symbol, "price_base", pair.decimals, "list", timeSeries(pair)));
            }
            return list(items);
        });
    }

    private static double sortValue(Map<String, Object> quote, int sortType) {
        @SuppressWarnings("unchecked")
        Map<String, Object> data = (Map<String, Object>) quote.get("cryptos_quote_data");
        String field = sortType == 1 ? "now" : sortType == 2 ? "roc" : sortType == 3 ? "change" : "amount";
        return ((Number) data.get(field)).doubleValue();
    }

    Pair find(String symbol) {
        for (Pair pair : pairs) {
            if (pair.symbol.equalsIgnoreCase(String.valueOf(symbol))) {
                return pair;
            }
        }
        return null;
    }

    private Pair need(String symbol) throws StandInServer.Failure {
        Pair pair = find(symbol);
        if (pair == null) {
            throw new StandInServer.Failure(StandInServer.BAD_REQUEST, "unknown pair " + symbol);
        }
        return pair;
    }

    /** The pairs of a request's list of ids ({market, symbol} or "cryptooslBTCUSDT"); unknown ones are left out. */
    private List<Pair> ids(JsonElement list) {
        List<Pair> found = new ArrayList<>();
        if (list == null || !list.isJsonArray()) {
            return found;
        }
        for (JsonElement element : (JsonArray) list) {
            String symbol;
            if (element.isJsonObject()) {
                JsonObject id = element.getAsJsonObject();
                symbol = id.has("symbol") ? id.get("symbol").getAsString() : id.has("code") ? id.get("code").getAsString() : null;
            } else {
                symbol = element.getAsString().replaceFirst("(?i)^" + MARKET, "");
            }
            Pair pair = find(symbol);
            if (pair != null) {
                found.add(pair);
            }
        }
        return found;
    }

    // ---- generation ----

    /** Brings a pair's bars up to the current minute (the first call also makes its history). */
    private synchronized void advance(Pair pair) {
        if (pair.days.isEmpty()) {
            Random random = new Random(pair.symbol.hashCode());
            double walk = pair.base;
            long day = origin / 86_400_000L * 86_400_000L - DAYS * 86_400_000L;
            for (int d = 0; d < DAYS; d++, day += 86_400_000L) {
                double open = walk;
                double high = open;
                double low = open;
                for (int k = 0; k < 24; k++) {
                    walk *= Math.exp(0.008 * random.nextGaussian() + 0.01 * Math.log(pair.base / walk));
                    high = Math.max(high, walk);
                    low = Math.min(low, walk);
                }
                pair.days.add(new double[]{day, pair.round(open), pair.round(high), pair.round(low), pair.round(walk),
                        Math.round(5_000_000 / pair.base * (1 + random.nextInt(20)) * 1000) / 1000.0});
            }
            pair.walk = walk;
        }
        int now = (int) ((System.currentTimeMillis() - origin) / 60_000L);
        for (int m = pair.minutes.size(); m <= now; m++) {
            Random random = pair.random;
            double open = pair.walk;
            double high = open;
            double low = open;
            for (int k = 0; k < 4; k++) {
                pair.walk *= Math.exp(0.0006 * random.nextGaussian() + 2e-5 * Math.log(pair.base / pair.walk));
                high = Math.max(high, pair.walk);
                low = Math.min(low, pair.walk);
            }
            pair.minutes.add(new double[]{pair.round(open), pair.round(high), pair.round(low), pair.round(pair.walk),
                    Math.round(20_000 / pair.base * (1 + random.nextInt(10)) * 10_000) / 10_000.0});
        }
    }

    /** yyyyMMddHHmmssSSS of a moment, in UTC (the app shows crypto quote times as UTC). */
    private static long stamp(long ms) {
        ZonedDateTime t = Instant.ofEpochMilli(ms).atZone(ZONE);
        return ((((t.getYear() * 100L + t.getMonthValue()) * 100 + t.getDayOfMonth()) * 100 + t.getHour()) * 100
                + t.getMinute()) * 100_000L + t.getSecond() * 1000L + t.getNano() / 1_000_000;
    }

    private static double r4(double value) {
        return Math.round(value * 10_000) / 10_000.0;
    }

    Map<String, Object> stock(Pair pair) {
        return obj("market", MARKET, "code", pair.symbol, "name", pair.name, "tradable", true,
                "cryptosInfo", obj("displayedSymbol", pair.baseAsset + "/" + pair.quoteAsset, "baseAsset", pair.baseAsset,
                        "quoteAsset", pair.quoteAsset));
    }

    /** The quote of a pair: last price and the figures of the last 24 hours. */
    Map<String, Object> quoteInfo(Pair pair) {
        advance(pair);
        List<double[]> minutes = pair.minutes;
        int last = minutes.size() - 1;
        int first = Math.max(0, last - 1439);
        double high = 0;
        double low = Double.MAX_VALUE;
        double volume = 0;
        double amount = 0;
        for (int m = first; m <= last; m++) {
            double[] bar = minutes.get(m);
            high = Math.max(high, bar[1]);
            low = Math.min(low, bar[2]);
            volume += bar[4];
            amount += bar[4] * bar[3];
        }
        double now = minutes.get(last)[3];
        double pclose = minutes.get(first)[0];
        Map<String, Object> quote = obj("time", stamp(System.currentTimeMillis()), "now", now, "open", pclose,
                "high", high, "low", low, "pclose", pclose, "change", pair.round(now - pclose),
                "roc", r4((now - pclose) / pclose * 100), "volume", r4(volume), "amount", r4(amount),
                "now_str", BigDecimal.valueOf(now).setScale(pair.decimals, java.math.RoundingMode.HALF_UP).toPlainString());
        return obj("stock", stock(pair), "price_base", pair.decimals, "quote_level", 3, "greyMarket", 1,
                "cryptos_quote_data", quote, "cryptos_position_quote", orderBook(pair, now, last), "market_status_info",
                obj("market", MARKET, "status", 5, "status_desc", "Trading", "time", System.currentTimeMillis()));
    }

    /** Ten levels of bids below and asks above the last price, one price step apart; sizes drawn anew each minute. */
    private static Map<String, Object> orderBook(Pair pair, double now, int minute) {
        Random random = new Random(pair.symbol.hashCode() * 31L + minute);
        double step = Math.max(Math.pow(10, -pair.decimals), pair.round(now * 0.0002));
        List<Map<String, Object>> levels = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            double bid = pair.round(now - i * step);
            double ask = pair.round(now + i * step);
            double bidSize = r4(2_000 / pair.base * (1 + random.nextInt(40)));
            double askSize = r4(2_000 / pair.base * (1 + random.nextInt(40)));
            levels.add(obj("bid_price", bid, "bid_size", bidSize, "bid_price_str", text(pair, bid), "bid_size_str",
                    BigDecimal.valueOf(bidSize).toPlainString(), "ask_price", ask, "ask_size", askSize,
                    "ask_price_str", text(pair, ask), "ask_size_str", BigDecimal.valueOf(askSize).toPlainString()));
        }
        return obj("position_list", levels);
    }

    private static String text(Pair pair, double price) {
        return BigDecimal.valueOf(price).setScale(pair.decimals, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    /** K-line bars of a period (1-6: 1/5/15/30/60/120 minutes, 7 day, 8 week, 9 month), size of them before time (0: the newest). */
    Map<String, Object> kline(Pair pair, int period, long time, int size) {
        advance(pair);
        List<double[]> bars = new ArrayList<>();
        if (period >= 1 && period <= 6) {
            int span = new int[]{1, 5, 15, 30, 60, 120}[period - 1];
            for (int m = 0; m < pair.minutes.size(); m++) {
                double[] bar = pair.minutes.get(m);
                merge(bars, stamp(origin + m / span * span * 60_000L), bar[0], bar[1], bar[2], bar[3], bar[4]);
            }
        } else {
            List<double[]> days = new ArrayList<>(pair.days);
            for (int m = 0; m < pair.minutes.size(); m++) {
                double[] bar = pair.minutes.get(m);
                long day = (origin + m * 60_000L) / 86_400_000L * 86_400_000L;
                merge(days, day, bar[0], bar[1], bar[2], bar[3], bar[4]);
            }
            for (double[] day : days) {
                ZonedDateTime t = Instant.ofEpochMilli((long) day[0]).atZone(ZONE).toLocalDate().atStartOfDay(ZONE);
                ZonedDateTime start = period == 8 ? t.minusDays(t.getDayOfWeek().getValue() - 1)
                        : period == 9 ? t.withDayOfMonth(1) : t;
                merge(bars, stamp(start.toInstant().toEpochMilli()), day[1], day[2], day[3], day[4], day[5]);
            }
        }
        int to = bars.size();
        if (time > 0) {
            while (to > 0 && bars.get(to - 1)[0] >= time) to--;
        }
        int from = Math.max(0, to - (size <= 0 ? 200 : size));
        List<Map<String, Object>> page = new ArrayList<>();
        double pclose = from > 0 ? bars.get(from - 1)[4] : bars.isEmpty() ? 0 : bars.get(0)[1];
        for (double[] bar : bars.subList(from, to)) {
            page.add(obj("time", (long) bar[0], "open", bar[1], "high", bar[2], "low", bar[3], "close", bar[4],
                    "pclose", pclose, "volume", Math.round(bar[5]), "amount", r4(bar[5] * bar[4]),
                    "change", pair.round(bar[4] - pclose), "roc", r4((bar[4] - pclose) / pclose * 100)));
            pclose = bar[4];
        }
        return obj("market", MARKET, "symbol", pair.symbol, "price_base", pair.decimals, "list", page);
    }

    /** Adds a bar to the group of its time (time, open, high, low, close, volume). */
    private static void merge(List<double[]> bars, long time, double open, double high, double low, double close, double volume) {
        double[] lastBar = bars.isEmpty() ? null : bars.get(bars.size() - 1);
        if (lastBar != null && (long) lastBar[0] == time) {
            lastBar[2] = Math.max(lastBar[2], high);
            lastBar[3] = Math.min(lastBar[3], low);
            lastBar[4] = close;
            lastBar[5] += volume;
        } else {
            bars.add(new double[]{time, open, high, low, close, volume});
        }
    }

    /** Trades of the current minute and those before, newest first: size of them older than time (0: the newest). */
    Map<String, Object> ticks(Pair pair, long time, int size) {
        advance(pair);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int m = pair.minutes.size() - 1; m >= 0 && list.size() < Math.max(1, size); m--) {
            double[] bar = pair.minutes.get(m);
            Random random = new Random(pair.symbol.hashCode() * 7L + m);
            long at = origin + m * 60_000L + random.nextInt(60_000);
            long stamp = stamp(at);
            if (time > 0 && stamp >= time) {
                continue;
            }
            double price = bar[3];
            int direct = price > bar[0] ? 1 : price < bar[0] ? 2 : 0;
            double amount = r4(bar[4] / 4);
            list.add(obj("seqId", (long) m + 1, "time", stamp, "price", price, "volume", Math.round(amount),
                    "cryptoVolume", amount, "volume_str", BigDecimal.valueOf(amount).toPlainString(),
                    "price_str", BigDecimal.valueOf(price).setScale(pair.decimals, java.math.RoundingMode.HALF_UP).toPlainString(),
                    "direct", direct, "trade_type", 0));
        }
        return obj("market", MARKET, "symbol", pair.symbol, "list", list);
    }

    /** The last 24 hours, minute by minute, with the running average price. */
    private List<Map<String, Object>> timeSeries(Pair pair) {
        advance(pair);
        List<Map<String, Object>> points = new ArrayList<>();
        int last = pair.minutes.size() - 1;
        int first = Math.max(0, last - 1439);
        double pclose = pair.minutes.get(first)[0];
        double volume = 0;
        double amount = 0;
        for (int m = first; m <= last; m++) {
            double[] bar = pair.minutes.get(m);
            volume += bar[4];
            amount += bar[4] * bar[3];
            points.add(obj("time", stamp(origin + m * 60_000L), "price", bar[3], "avg", pair.round(amount / volume),
                    "volume", Math.round(bar[4]), "amount", r4(bar[4] * bar[3]), "pclose", pclose,
                    "change", pair.round(bar[3] - pclose), "roc", r4((bar[3] - pclose) / pclose * 100)));
        }
        return points;
    }
}
