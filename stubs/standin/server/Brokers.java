/*
 * Part of the stand-in server (see StandInServer): the brokers' holdings of an HK security, as the
 * stock page's broker buy/sell and broker history screens read them. Each broker of Desk's broker
 * list starts with a stake of the security's shares and, every day of the data set, buys or sells
 * a part of that day's volume, by a weight fixed by its code and the date. A period's change is the
 * sum of its completed days (real time: today's trades so far), and a day's holding is the stake
 * plus the changes up to that day. Ratios are in hundredths of a percent.
 */
package standin.server;

import static standin.server.StandInServer.obj;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Brokers {
    /** Completed days of each period the list offers: 1 the last day, 2 five, 3 twenty, 4 sixty (0 is today). */
    private static final int[] DAYS = {1, 1, 5, 20, 60};

    private final StandInServer server;

    Brokers(StandInServer server) {
        this.server = server;
    }

    void routes() {
        server.on("/quotes-analysis-app/api/v1/broker/list", call ->
                list(server.market.need(call.get("market"), call.get("symbol")), (int) call.num("type", 0)));
        server.on("/quotes-analysis-app/api/v1/broker/history", call ->
                history(server.market.need(call.get("market"), call.get("symbol")), call.get("brokerCode"),
                        (int) call.num("count", 60), call.get("direction")));
    }

    private Map<String, Object> list(Market.Sec sec, int period) {
        Market.Series series = server.market.series(sec);
        int last = series.dates.length - 1;
        long today = 0;
        for (Market.Tick tick : server.market.revealed(sec)) {
            today += tick.volume;
        }
        int to = period == 0 ? last : last - 1;
        int from = period == 0 ? last : Math.max(0, to - DAYS[Math.min(period, DAYS.length - 1)] + 1);
        List<Map<String, Object>> buys = new ArrayList<>();
        List<Map<String, Object>> sells = new ArrayList<>();
        long total = 0;
        for (String[] broker : Desk.BROKERS) {
            String code = code(broker);
            long change = 0;
            for (int d = from; d <= to; d++) {
                change += d == last ? weighted(today, series, code, d) : change(series, code, d);
            }
            long holding = holding(sec, series, code, last);
            total += holding;
            Map<String, Object> row = obj("brokerCode", code, "holdVolume", change, "holdRatio", ratio(holding, sec));
            if (change > 0) {
                buys.add(row);
            } else if (change < 0) {
                sells.add(row);
            }
        }
        buys.sort((a, b) -> Long.compare((long) b.get("holdVolume"), (long) a.get("holdVolume")));
        sells.sort((a, b) -> Long.compare((long) a.get("holdVolume"), (long) b.get("holdVolume")));
        return obj("latestTime", String.valueOf(Market.stamp(series.dates[last], 1600, 0)), "brokerCount", Desk.BROKERS.length,
                "totalHoldRatio", ratio(total, sec), "bList", buys, "sList", sells);
    }

    /** Newest day first; direction is the date to continue before (empty for the newest page). */
    private Map<String, Object> history(Market.Sec sec, String code, int count, String direction) {
        Market.Series series = server.market.series(sec);
        int start = series.dates.length - 1;
        if (direction != null && !direction.isEmpty()) {
            while (start >= 0 && series.dates[start] >= Integer.parseInt(direction)) {
                start--;
            }
        }
        double scale = Math.pow(10, sec.priceBase());
        List<Map<String, Object>> rows = new ArrayList<>();
        int d = start;
        for (; d >= 0 && rows.size() < Math.max(1, count); d--) {
            long change = change(series, code, d);
            double pre = d > 0 ? series.close[d - 1] : series.open[d];
            rows.add(obj("date", String.valueOf(series.dates[d]), "holdVolume", holding(sec, series, code, d),
                    "holdRatio", ratio(holding(sec, series, code, d), sec), "changeVolume", change,
                    "changeRatio", ratio(change, sec), "open", Math.round(series.open[d] * scale),
                    "close", Math.round(series.close[d] * scale), "preClose", Math.round(pre * scale),
                    "pctchng", (int) Math.round((series.close[d] - pre) / pre * 10_000)));
        }
        boolean more = d >= 0;
        return obj("market", sec.market, "priceBase", sec.priceBase(), "latestTime",
                Market.stamp(series.dates[series.dates.length - 1], 1600, 0), "hasMore", more,
                "nextPageRef", more ? String.valueOf(series.dates[d + 1]) : "", "list", rows);
    }

    private static String code(String[] broker) {
        return broker[1].split(",")[0];
    }

    /** The part of day d's volume the broker bought (positive) or sold: -9% to +9%. */
    private static long change(Market.Series series, String code, int d) {
        return weighted(series.volume[d], series, code, d);
    }

    private static long weighted(long volume, Market.Series series, String code, int d) {
        int weight = (Integer.parseInt(code) * 31 + series.dates[d]) % 19 - 9;
        return volume * weight / 100;
    }

    /** The stake before the data set (1% to 4% of the shares by the broker's code), plus its changes to day d. */
    private static long holding(Market.Sec sec, Market.Series series, String code, int d) {
        long holding = sec.shares / 100 * (1 + Integer.parseInt(code) % 4);
        for (int i = 0; i <= d; i++) {
            holding += change(series, code, i);
        }
        return Math.max(0, holding);
    }

    private static long ratio(long volume, Market.Sec sec) {
        return sec.shares == 0 ? 0 : Math.round(volume * 10_000.0 / sec.shares);
    }
}
