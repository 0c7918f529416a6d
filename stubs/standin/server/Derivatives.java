/*
 * Part of the stand-in server (see StandInServer): warrants and CBBCs of the HK market. A few
 * issuers each keep warrants on every HK stock of the Market data set; an issuer is described by
 * its share of the warrant trading on an underlying, the spread it quotes (in price steps), how
 * often its quotes are there at the open, and how long it keeps a one-step spread. The issuers'
 * figures (broker score) are computed from the underlyings' trading of the last days.
 */
package standin.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class Derivatives {
    /** Days the averages run over. */
    private static final int DAYS = 20;
    /** Warrant trading as a part of the underlying's. */
    private static final double WARRANT_PART = 0.05;

    static final class Issuer {
        final String name;
        final double share;
        final double spreadSteps;
        final double openOnTime;
        final double oneTickDuration;

        Issuer(String name, double share, double spreadSteps, double openOnTime, double oneTickDuration) {
            this.name = name;
            this.share = share;
            this.spreadSteps = spreadSteps;
            this.openOnTime = openOnTime;
            this.oneTickDuration = oneTickDuration;
        }
    }

    private final StandInServer server;
    private final List<Issuer> issuers = new ArrayList<>();

    Derivatives(StandInServer server) {
        this.server = server;
        issuers.add(new Issuer("Harbour Securities", 0.32, 1.2, 0.98, 0.91));
        issuers.add(new Issuer("Pearl Capital", 0.27, 1.6, 0.95, 0.82));
        issuers.add(new Issuer("Kowloon Markets", 0.21, 2.1, 0.90, 0.64));
        issuers.add(new Issuer("Lantau Bank", 0.20, 3.0, 0.84, 0.47));
    }

    void routes(StandInServer s) {
        s.on("/quotes-derivative-app/api/v1/warrantcbbc/broker-score", call -> {
            String market = call.get("market");
            if (!"hk".equals(market)) {
                throw new StandInServer.Failure(StandInServer.BAD_REQUEST, "market " + market + " has no warrants");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Issuer issuer : issuers) {
                list.add(score(issuer));
            }
            list.sort(Comparator.comparing((Map<String, Object> m) -> (Double) m.get("score")).reversed());
            return StandInServer.list(list);
        });
    }

    /** One issuer's figures over its warrants on every HK stock. */
    private Map<String, Object> score(Issuer issuer) {
        double volume = 0;
        double amount = 0;
        int products = 0;
        for (Market.Sec sec : server.market.search("", "hk", "1")) {
            Market.Series series = server.market.series(sec);
            int n = series.volume.length;
            for (int day = n - DAYS; day < n; day++) {
                volume += series.volume[day] * WARRANT_PART * issuer.share / DAYS;
                amount += series.amount[day] * WARRANT_PART * issuer.share / DAYS;
            }
            products++;
        }
        // The score rewards a narrow spread, quotes at the open, a long one-step spread and a
        // large part of the trading, each out of 25.
        double score = 25 / issuer.spreadSteps + 25 * issuer.openOnTime + 25 * issuer.oneTickDuration
                + 25 * Math.min(1, issuer.share * 3);
        return StandInServer.obj(
                "name", issuer.name,
                "score", Math.round(score * 10) / 10.0,
                "avgVolume", (double) Math.round(volume),
                "avgAmount", (double) Math.round(amount),
                "liquidity", (double) Math.round(amount / issuer.spreadSteps),
                "openOnTime", issuer.openOnTime,
                "avgSpread", issuer.spreadSteps,
                "oneTickSpreadProducts", (double) Math.round(products * issuer.oneTickDuration),
                "oneTickSpreadDuration", issuer.oneTickDuration);
    }
}
