/*
 * Part of the stand-in server (see StandInServer): today's trade statistics by trading venue of a
 * US security, as the deal statistics screen's exchange page reads them. Each trade of the data
 * set is routed to a venue by its sequence number, and each venue's volume, turnover and the side
 * that took liquidity are summed from those trades.
 */
package standin.server;

import static standin.server.StandInServer.obj;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Statistics {
    /** The venues a US trade is routed to, in the order the routing cycles through them. */
    private static final String[] VENUES = {"NASDAQ", "NYSE", "ARCA", "BATS", "IEX", "EDGX"};

    private final StandInServer server;

    Statistics(StandInServer server) {
        this.server = server;
    }

    void routes() {
        server.on("/quotes-dataservice-app/api/v1/statisticexchange",
                call -> byVenue(server.market.need(call.get("market"), call.get("symbol"))));
    }

    private Map<String, Object> byVenue(Market.Sec sec) {
        List<Market.Tick> ticks = server.market.revealed(sec);
        Map<String, double[]> venues = new LinkedHashMap<>();
        double[] total = new double[2];
        for (Market.Tick tick : ticks) {
            double[] row = venues.computeIfAbsent(VENUES[(int) (tick.seq % VENUES.length)], v -> new double[5]);
            row[0] += tick.volume;
            row[1] += tick.volume * tick.price;
            row[tick.direct == 1 ? 2 : tick.direct == 2 ? 3 : 4] += tick.volume;
            total[0] += tick.volume;
            total[1] += tick.volume * tick.price;
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, double[]> entry : venues.entrySet()) {
            double[] row = entry.getValue();
            rows.add(obj("exchange", entry.getKey(), "volume", (long) row[0], "amount", Math.round(row[1] * 100) / 100.0,
                    "volumeRate", share(row[0], total[0]), "amountRate", share(row[1], total[1]),
                    "bidSize", (long) row[2], "askSize", (long) row[3], "bothSize", (long) row[4]));
        }
        rows.sort((a, b) -> Long.compare((long) b.get("volume"), (long) a.get("volume")));
        Market.Tick last = ticks.isEmpty() ? null : ticks.get(ticks.size() - 1);
        int date = server.market.series(sec).dates[server.market.series(sec).dates.length - 1];
        long latest = last == null ? 0 : Market.stamp(date, Market.hhmm(sec, last.minute), last.offsetMs % 60_000);
        return obj("data", obj("latestTime", latest, "totalTradeVol", (long) total[0], "exchangeData", rows));
    }

    private static double share(double part, double whole) {
        return whole == 0 ? 0 : Math.round(part * 10_000 / whole) / 100.0;
    }
}
