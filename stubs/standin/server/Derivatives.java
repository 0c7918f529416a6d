/*
 * Part of the stand-in server (see StandInServer): warrants and CBBCs of the HK market. A few
 * issuers each keep warrants on every HK stock of the Market data set; an issuer is described by
 * its share of the warrant trading on an underlying, the spread it quotes (in price steps), how
 * often its quotes are there at the open, and how long it keeps a one-step spread. The issuers'
 * figures (broker score) are computed from the underlyings' trading of the last days.
 *
 * Each issuer has a call, a put, a bull and a bear product on each HK stock and on the HSI, whose
 * terms sit at a distance from the underlying's price that grows with the issuer's place; their
 * prices follow the underlying's latest price, their volatility is the underlying's over the last
 * DAYS. Warrant codes are 1xxxx (calls and puts) and 6xxxx (CBBCs); an issuer's id is its place from 1.
 * Today's money into a product (net inflow) is a part of its turnover: the part by which the
 * underlying's buyer-initiated trades outweigh its seller-initiated ones, into bull-side products
 * (calls, bulls) when buyers lead and out of them into bear-side ones when sellers do. Of each
 * CBBC, ISSUE units were issued; the outstanding part is its outstandingRatio.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class Derivatives {
    /** Days the averages run over. */
    private static final int DAYS = 20;
    /** Warrant trading as a part of the underlying's. */
    private static final double WARRANT_PART = 0.05;
    /** Product types: 1 call, 2 put, 3 bull, 4 bear. */
    private static final String[] TYPE_NAMES = {"", "C", "P", "Bull", "Bear"};
    /** Underlying shares per product (index points per product for an index). */
    private static final double RATIO = 10;
    private static final double INDEX_RATIO = 10_000;
    /** Units issued of each CBBC. */
    private static final double ISSUE = 100_000_000;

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
        s.on("/quotes-derivative-app/api/v1/warrantcbbc/issuer", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < issuers.size(); i++) {
                list.add(StandInServer.obj("id", i + 1, "name", issuers.get(i).name));
            }
            return StandInServer.list(list);
        });
        s.on("/quotes-derivative-app/api/v1/warrantcbbc/list", call -> {
            String market = call.get("market", "hk");
            if (!"hk".equals(market)) {
                throw new StandInServer.Failure(StandInServer.BAD_REQUEST, "market " + market + " has no warrants");
            }
            JsonObject filter = call.body.has("filter") ? call.body.getAsJsonObject("filter") : new JsonObject();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> warrant : products(call.get("security_code"))) {
                if (passes(warrant, filter)) {
                    found.add(warrant);
                }
            }
            String key = sortKey((int) call.num("sort_type", 2));
            Comparator<Map<String, Object>> order = Comparator.comparingDouble(m -> ((Number) m.get(key)).doubleValue());
            found.sort(call.num("sort_direction", 0) == 0 ? order.reversed() : order);
            int from = (int) Math.max(0, Math.min(found.size(), call.num("from", 0)));
            int to = (int) Math.min(found.size(), from + call.num("count", 30));
            List<Map<String, Object>> page = new ArrayList<>();
            for (Map<String, Object> warrant : found.subList(from, to)) {
                warrant.remove("type");
                warrant.remove("issuer");
                warrant.remove("months");
                warrant.remove("underlyingName");
                warrant.remove("netInflow");
                page.add(warrant);
            }
            return StandInServer.obj("total", found.size(), "list", page);
        });
        s.on("/quotes-derivative-app/api/v1/warrantcbbc/amount", call -> {
            hkOnly(call);
            return amounts();
        });
        s.on("/quotes-derivative-app/api/v1/warrantcbbc/caplfow", call -> {
            hkOnly(call);
            double[] inflow = new double[2];
            for (Map<String, Object> product : products(null)) {
                int type = (Integer) product.get("type");
                inflow[type == 1 || type == 3 ? 0 : 1] += (Double) product.get("netInflow");
            }
            return StandInServer.obj("market", "hk", "priceBase", 3, "longInflow", Math.round(inflow[0] * 1000),
                    "shortInflow", Math.round(inflow[1] * 1000));
        });
        // the same flows up to each minute of today: a product's net inflow comes in with its underlying's
        // buyer-initiated trades and goes out with its seller-initiated ones, each by its part of their money
        s.on("/quotes-derivative-app/api/v1/warrantcbbc/netinflowtimeline", call -> {
            java.util.TreeMap<Integer, double[]> steps = new java.util.TreeMap<>();
            for (Market.Sec sec : underlyings()) {
                double[] amount = new double[2];
                for (Map<String, Object> product : products(sec.code)) {
                    int type = (Integer) product.get("type");
                    amount[type == 1 || type == 3 ? 0 : 1] += (Double) product.get("amount");
                }
                double traded = 0;
                for (Market.Tick tick : server.market.revealed(sec)) {
                    traded += tick.direct == 0 ? 0 : tick.price * tick.volume;
                }
                for (Market.Tick tick : server.market.revealed(sec)) {
                    double part = tick.direct == 0 ? 0 : (tick.direct == 1 ? 1 : -1) * tick.price * tick.volume / traded;
                    double[] step = steps.computeIfAbsent(tick.minute, m -> new double[2]);
                    step[0] += amount[0] * part;
                    step[1] -= amount[1] * part;
                }
            }
            Market.Sec hsi = server.market.find("hk", "HSI");
            int[] dates = server.market.series(hsi).dates;
            List<Object> longData = new ArrayList<>();
            List<Object> shortData = new ArrayList<>();
            double[] net = new double[2];
            for (int m = 0; !steps.isEmpty() && m <= steps.lastKey(); m++) {
                double[] step = steps.getOrDefault(m, new double[2]);
                net[0] += step[0];
                net[1] += step[1];
                long time = dates[dates.length - 1] * 10_000L + Market.hhmm(hsi, m);
                longData.add(StandInServer.obj("time", time, "netin", Math.round(net[0] * 1000)));
                shortData.add(StandInServer.obj("time", time, "netin", Math.round(net[1] * 1000)));
            }
            return StandInServer.obj("priceBase", 3, "longData", longData, "shortData", shortData);
        });
        // the underlyings by today's net inflow into their products: sortRule the column (1 bull side, 2 bear
        // side, 3 calls, 4 puts, 5 bulls, 6 bears), sortDirection 1 ascending, 0 descending; from and count page it
        s.on("/quotes-derivative-app/api/v1/warrantcbbc/netinflowrank", call -> {
            String[] columns = {"", "posLong", "posShort", "call", "put", "bull", "bear"};
            int rule = (int) call.num("sortRule", 1);
            if (rule < 1 || rule >= columns.length) {
                throw new StandInServer.Failure(StandInServer.BAD_REQUEST, "sortRule " + rule);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Market.Sec sec : underlyings()) {
                long[] flow = new long[columns.length];
                for (Map<String, Object> product : products(sec.code)) {
                    int type = (Integer) product.get("type");
                    long in = Math.round((Double) product.get("netInflow"));
                    flow[type == 1 || type == 3 ? 1 : 2] += in;
                    flow[type + 2] += in;
                }
                Map<String, Object> row = StandInServer.obj("asset", StandInServer.obj("market", "hk", "secuCode", sec.code,
                        "name", sec.name, "delay", false));
                for (int c = 1; c < columns.length; c++) {
                    row.put(columns[c], flow[c]);
                }
                rows.add(row);
            }
            Comparator<Map<String, Object>> order = Comparator.comparingLong(m -> (Long) m.get(columns[rule]));
            rows.sort(call.num("sortDirection", 0) == 1 ? order : order.reversed());
            int from = (int) Math.max(0, Math.min(rows.size(), call.num("from", 0)));
            int to = (int) Math.min(rows.size(), from + Math.max(0, call.num("count", 30)));
            return StandInServer.obj("total", rows.size(), "data", rows.subList(from, to));
        });
        // the products of a kind (warrant: calls and puts, cbbc: bulls and bears) by today's net inflow
        s.on("/quotes-derivative-app/api/v1/capflow/list", call -> {
            String kind = call.get("derivativeType", "");
            boolean inflow = "inflow".equals(call.get("capflowType"));
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> product : products(null)) {
                int type = (Integer) product.get("type");
                if ("warrant".equals(kind) && type <= 2 || "cbbc".equals(kind) && type >= 3) {
                    found.add(product);
                }
            }
            Comparator<Map<String, Object>> order = Comparator.comparingDouble(m -> (Double) m.get("netInflow"));
            found.sort(inflow ? order.reversed() : order);
            int from = (int) Math.max(0, Math.min(found.size(), call.num("nextPageRef", 0)));
            int to = (int) Math.min(found.size(), from + Math.max(1, call.num("size", 30)));
            List<Map<String, Object>> page = new ArrayList<>();
            for (Map<String, Object> product : found.subList(from, to)) {
                page.add(StandInServer.obj("asset", StandInServer.obj("market", "hk", "symbol", product.get("code"),
                        "name", product.get("name"), "underlyingName", product.get("underlyingName"),
                        "netInflow", product.get("netInflow"))));
            }
            return StandInServer.obj("nextPageRef", to, "hasMore", to < found.size(), "list", page);
        });
        s.on("/quotes-derivative-app/api/v1/cbbc/top", call -> {
            Market.Sec sec = server.market.find(call.get("market"), call.get("symbol"));
            if (sec == null || !underlyings().contains(sec)) {
                return StandInServer.obj();
            }
            int base = sec.priceBase();
            double last = server.market.last(sec);
            double before = server.market.series(sec).close[server.market.series(sec).close.length - 2];
            Map<String, Object> answer = StandInServer.obj("asset", StandInServer.obj("market", sec.market, "symbol", sec.code,
                    "name", sec.name, "priceBase", base, "latestPrice", scaled(last, base),
                    "netchng", scaled(last - before, base), "pctchng", Math.round((last - before) / before * 10_000)), "cbAd", false);
            for (int type = 3; type <= 4; type++) {
                List<Object> rows = new ArrayList<>();
                for (Object[] band : bands(sec, type, width(sec))) {
                    Map<?, ?> top = (Map<?, ?>) band[4];
                    rows.add(StandInServer.obj("priceBase", base,
                            "outstanding", StandInServer.obj("prcLower", scaled((Double) band[0], base), "prcUpper", scaled((Double) band[1], base),
                                    "outstanding", (int) Math.round((Double) band[2] * 100), "change", (int) Math.round((Double) band[3] * 100),
                                    "callPutFlag", type),
                            "top", StandInServer.obj("market", "hk", "symbol", top.get("code"), "name", top.get("name"), "citibankAd", false)));
                }
                answer.put(type == 3 ? "bullList" : "bearList", rows);
            }
            return answer;
        });
        // the distribution can be drawn for the last five closes, by one band width
        s.on("/quotes-derivative-app/api/v1/cbbc/outstanding-range", call -> {
            Market.Sec sec = server.market.need(call.get("market"), call.get("symbol"));
            int[] dates = server.market.series(sec).dates;
            List<Long> closes = new ArrayList<>();
            for (int d = dates.length - 2; d >= dates.length - 6; d--) {
                closes.add(dates[d] * 1_000_000L + 160_000);
            }
            return StandInServer.obj("priceBase", sec.priceBase(), "range", List.of(10_000), "date", closes);
        });
        s.on("/quotes-derivative-app/api/v1/cbbc/outstanding", call -> {
            Market.Sec sec = server.market.need(call.get("market"), call.get("symbol"));
            int base = sec.priceBase();
            Market.Series series = server.market.series(sec);
            int d = series.dates.length - 2;
            while (d > 0 && series.dates[d] * 1_000_000L + 160_000 > call.num("date", Long.MAX_VALUE)) {
                d--;
            }
            Map<String, Object> answer = StandInServer.obj("symbol", sec.code, "market", sec.market, "range", call.dec("range", width(sec)),
                    "date", series.dates[d] * 1_000_000L + 160_000, "close", scaled(series.close[d], base), "priceBase", base, "currency", 3);
            double biggest = 0;
            double rising = 0;
            for (int type = 3; type <= 4; type++) {
                for (Object[] band : bands(sec, type, call.dec("range", width(sec)))) {
                    biggest = Math.max(biggest, (Double) band[2]);
                    rising = Math.max(rising, (Double) band[3]);
                }
            }
            for (int type = 3; type <= 4; type++) {
                List<Object> cells = new ArrayList<>();
                double total = 0;
                for (Object[] band : bands(sec, type, call.dec("range", width(sec)))) {
                    total += (Double) band[2];
                    cells.add(StandInServer.obj("callPutFlag", type, "heavyCargo", (Double) band[2] == biggest,
                            "maxIncrease", (Double) band[3] == rising, "prcLower", (int) scaled((Double) band[0], base),
                            "prcUpper", (int) scaled((Double) band[1], base), "outstanding", (int) Math.round((Double) band[2] * 100),
                            "change", (int) Math.round((Double) band[3] * 100)));
                }
                answer.put(type == 3 ? "bullCell" : "bearCell", cells);
                answer.put(type == 3 ? "bullRatio" : "bearRatio", (int) Math.round(total * 100));
            }
            return answer;
        });
        s.on("/quotes-derivative-app/api/v1/warrantcbbc/top", call -> {
            Market.Sec sec = server.market.find(call.get("market"), call.get("symbol"));
            if (sec == null || !underlyings().contains(sec)) {
                return StandInServer.obj();
            }
            Map<String, Object>[] picks = new Map[5];
            double[] amounts = new double[5];
            for (Map<String, Object> warrant : products(sec.code)) {
                int type = (Integer) warrant.get("type");
                amounts[type] += (Double) warrant.get("amount");
                if (picks[type] == null || (Double) warrant.get("amount") > (Double) picks[type].get("amount")) {
                    picks[type] = warrant;
                }
            }
            double all = amounts[1] + amounts[2] + amounts[3] + amounts[4];
            return StandInServer.obj("call", pick(picks[1]), "put", pick(picks[2]), "bull", pick(picks[3]),
                    "bear", pick(picks[4]),
                    "rise", trend(amounts[1] + amounts[3], all), "fall", trend(amounts[2] + amounts[4], all));
        });
    }

    private static void hkOnly(StandInServer.Call call) throws StandInServer.Failure {
        if (!"hk".equals(call.get("market", "hk"))) {
            throw new StandInServer.Failure(StandInServer.BAD_REQUEST, "market " + call.get("market") + " has no warrants");
        }
    }

    /** The turnover (amounts times 10^3) of the warrants, the CBBCs and the rest (the stocks), with their shares in 0.01 %. */
    private Map<String, Object> amounts() {
        double[] amount = new double[3];
        for (Map<String, Object> product : products(null)) {
            amount[(Integer) product.get("type") <= 2 ? 0 : 1] += (Double) product.get("amount");
        }
        for (Market.Sec sec : server.market.search("", "hk", "1")) {
            Market.Series series = server.market.now(sec);
            amount[2] += series.amount[series.amount.length - 1];
        }
        double all = amount[0] + amount[1] + amount[2];
        Map<String, Object> answer = StandInServer.obj("market", "hk", "priceBase", 3);
        String[] names = {"warrant", "cbbc", "other"};
        for (int k = 0; k < 3; k++) {
            answer.put(names[k], StandInServer.obj("amount", Math.round(amount[k] * 1000),
                    "ratio", all == 0 ? 0 : (int) Math.round(amount[k] / all * 10_000)));
        }
        return answer;
    }

    /**
     * An underlying's CBBCs of one side (3 bull, 4 bear) by bands of their call price, nearest the
     * price first: lower and upper bound, units outstanding and today's change (both in 10^4
     * units), the band's most traded CBBC.
     */
    private List<Object[]> bands(Market.Sec sec, int type, double width) {
        java.util.TreeMap<Long, Object[]> bands = new java.util.TreeMap<>();
        for (Map<String, Object> product : products(sec.code)) {
            if ((Integer) product.get("type") != type) {
                continue;
            }
            long band = (long) Math.floor((Double) product.get("callPrice") / width);
            Object[] row = bands.computeIfAbsent(band, b -> new Object[]{b * width, (b + 1) * width, 0.0, 0.0, product});
            row[2] = (Double) row[2] + ISSUE * (Double) product.get("outstandingRatio") / 100 / 10_000;
            row[3] = (Double) row[3] + (Double) product.get("netInflow") / (Double) product.get("now") / 10_000;
            if ((Double) product.get("amount") > (Double) ((Map<?, ?>) row[4]).get("amount")) {
                row[4] = product;
            }
        }
        List<Object[]> list = new ArrayList<>(type == 3 ? bands.descendingMap().values() : bands.values());
        return list;
    }

    /** The band width of an underlying's CBBC distribution: 10^4 in units of 10^-priceBase (100 points for an index). */
    private static double width(Market.Sec sec) {
        return 10_000 / Math.pow(10, sec.priceBase());
    }

    private static long scaled(double value, int priceBase) {
        return Math.round(value * Math.pow(10, priceBase));
    }

    /** The HK stocks, then the HSI. */
    private List<Market.Sec> underlyings() {
        List<Market.Sec> underlyings = server.market.search("", "hk", "1");
        underlyings.add(server.market.find("hk", "HSI"));
        return underlyings;
    }

    /** The products of one underlying (code), or of all when code is null. */
    private List<Map<String, Object>> products(String code) {
        List<Map<String, Object>> list = new ArrayList<>();
        List<Market.Sec> underlyings = underlyings();
        for (int u = 0; u < underlyings.size(); u++) {
            Market.Sec sec = underlyings.get(u);
            if (code != null && !code.equalsIgnoreCase(sec.code)) {
                continue;
            }
            Market.Series series = server.market.now(sec);
            int n = series.close.length;
            double last = series.close[n - 1];
            double before = series.close[n - 2];
            double var = 0;
            for (int day = n - DAYS; day < n; day++) {
                double r = Math.log(series.close[day] / series.close[day - 1]);
                var += r * r / DAYS;
            }
            double volatility = Math.sqrt(var * 250);
            // an index's warrants trade a part of the whole market's turnover
            double amount = 0;
            for (Market.Sec stock : sec.isIndex() ? underlyings.subList(0, underlyings.size() - 1) : List.of(sec)) {
                amount += server.market.now(stock).amount[n - 1];
            }
            double bought = 0;
            double sold = 0;
            for (Market.Tick tick : server.market.revealed(sec)) {
                bought += tick.direct == 1 ? tick.price * tick.volume : 0;
                sold += tick.direct == 2 ? tick.price * tick.volume : 0;
            }
            double pressure = bought + sold == 0 ? 0 : (bought - sold) / (bought + sold);
            for (int i = 0; i < issuers.size(); i++) {
                for (int type = 1; type <= 4; type++) {
                    list.add(product(sec, u, i, type, last, before, volatility, amount, pressure));
                }
            }
        }
        return list;
    }

    /** One issuer's product of a type on an underlying, priced at the underlying's last and previous close. */
    private Map<String, Object> product(Market.Sec sec, int u, int i, int type, double last, double before,
                                        double volatility, double underlyingAmount, double pressure) {
        double ratio = sec.isIndex() ? INDEX_RATIO : RATIO;
        Issuer issuer = issuers.get(i);
        int months = 1 + 3 * i + type;
        LocalDate expiry = LocalDate.now(ZoneId.of("Asia/Hong_Kong")).plusMonths(months);
        double years = months / 12.0;
        double iv = volatility + issuer.spreadSteps / 100;
        double distance = 0.05 * (i + 1);
        boolean cbbc = type >= 3;
        boolean up = type == 1 || type == 3;
        double callPrice = cbbc ? Market.round(sec, before * (up ? 1 - distance : 1 + distance)) : 0;
        double strike = cbbc ? Market.round(sec, callPrice * (up ? 0.98 : 1.02))
                : Market.round(sec, before * (up ? 1 + distance : 1 - distance));
        double now = price(type, last, strike, iv, years, ratio);
        double prev = price(type, before, strike, iv, years, ratio);
        double amount = Math.round(underlyingAmount * WARRANT_PART * issuer.share / 4);
        long volume = now > 0 ? Math.round(amount / now / 1000) * 1000 : 0;
        double gearing = last / (now * ratio);
        double d1 = (Math.log(last / strike) + iv * iv * years / 2) / (iv * Math.sqrt(years));
        double delta = cbbc ? 1 : 1 / (1 + Math.exp(-1.7 * (up ? d1 : -d1)));
        double moneyness = (up ? last - strike : strike - last) / strike * 100;
        double premium = (up ? strike + now * ratio - last : last - strike + now * ratio) / last * 100;
        String name = issuer.name.substring(0, 2).toUpperCase() + " " + sec.name + " " + TYPE_NAMES[type]
                + " " + expiry.getYear() % 100 + String.format("%02d", expiry.getMonthValue());
        return StandInServer.obj(
                "code", String.format("%d%04d", cbbc ? 6 : 1, u * 100 + i * 10 + type),
                "name", name,
                "score", (int) Math.round(25 / issuer.spreadSteps + 25 * issuer.openOnTime + 25 * issuer.oneTickDuration
                        + 25 * Math.min(1, issuer.share * 3)),
                "priceBase", 3,
                "now", now,
                "change", r3(now - prev),
                "roc", prev == 0 ? 0.0 : r3((now - prev) / prev * 100),
                "volume", volume,
                "amount", amount,
                "expiryDate", (long) (expiry.getYear() * 10000 + expiry.getMonthValue() * 100 + expiry.getDayOfMonth()),
                "premium", r3(premium),
                "outstandingRatio", r3(100 * issuer.share * (1 - issuer.openOnTime) * type),
                "leverageRatio", r3(gearing),
                "conversionRatio", ratio,
                "exercisePrice", strike,
                "moneyness", r3(moneyness),
                "impliedVolatility", r3(iv * 100),
                "effectiveLeverage", r3(gearing * delta),
                "callPrice", callPrice,
                "toCallPrice", cbbc ? r3((callPrice - last) / last * 100) : 0.0,
                "type", type,
                "issuer", i + 1,
                "months", months,
                "underlyingName", sec.name,
                "netInflow", (double) Math.round(amount * pressure * (up ? 1 : -1)));
    }

    /**
     * A product's price per unit: a CBBC its distance from the strike, a warrant its intrinsic
     * value and a time value that shrinks as the strike moves away.
     */
    private static double price(int type, double spot, double strike, double iv, double years, double ratio) {
        double value;
        if (type >= 3) {
            value = type == 3 ? spot - strike : strike - spot;
        } else {
            double time = 0.4 * spot * iv * Math.sqrt(years) * Math.exp(-Math.abs(Math.log(spot / strike)) / (iv * Math.sqrt(years)));
            value = Math.max(0, type == 1 ? spot - strike : strike - spot) + time;
        }
        return Math.max(0.001, r3(value / ratio));
    }

    /** Whether a product meets the request's filter (FilterBean: lists of codes or of ranges, 0 meaning open). */
    private static boolean passes(Map<String, Object> warrant, JsonObject filter) {
        double moneyness = (Double) warrant.get("moneyness");
        return in(filter, "type", warrant.get("type"))
                && in(filter, "issuer", warrant.get("issuer"))
                && in(filter, "moneyness", moneyness >= 0 ? 1 : 2)
                && within(filter.get("to_expire_date"), (Integer) warrant.get("months"))
                && within(filter.get("leverage_ratio"), (Double) warrant.get("leverageRatio"))
                && within(filter.get("premium"), (Double) warrant.get("premium"))
                && within(filter.get("outstanding_ratio"), (Double) warrant.get("outstandingRatio"))
                && within(filter.get("strike_price"), (Double) warrant.get("exercisePrice"))
                && within(filter.get("exchange_ratio"), (Double) warrant.get("conversionRatio"))
                && within(filter.get("call_price"), (Double) warrant.get("callPrice"))
                && within(filter.get("implied_volatility"), (Double) warrant.get("impliedVolatility"));
    }

    private static boolean in(JsonObject filter, String name, Object value) {
        if (!filter.has(name) || !filter.get(name).isJsonArray() || filter.getAsJsonArray(name).size() == 0) {
            return true;
        }
        for (JsonElement element : filter.getAsJsonArray(name)) {
            if (element.getAsInt() == ((Number) value).intValue()) {
                return true;
            }
        }
        return false;
    }

    /** Whether the value is in the range, or in one of the ranges of a list; none filters nothing. */
    private static boolean within(JsonElement ranges, double value) {
        if (ranges == null || ranges.isJsonNull()) {
            return true;
        }
        JsonArray list = new JsonArray();
        if (ranges.isJsonArray()) {
            list = ranges.getAsJsonArray();
        } else {
            list.add(ranges);
        }
        if (list.size() == 0) {
            return true;
        }
        for (JsonElement element : list) {
            double lower = element.getAsJsonObject().get("lower").getAsDouble();
            double upper = element.getAsJsonObject().get("upper").getAsDouble();
            if ((lower == 0 || value >= lower) && (upper == 0 || value < upper)) {
                return true;
            }
        }
        return false;
    }

    /** The field a sort_type code sorts by (WarrantTypeMapper's codes of the list's columns). */
    private static String sortKey(int sortType) {
        switch (sortType) {
            case 1: return "roc";
            case 21: return "change";
            case 2: return "volume";
            case 10: return "amount";
            case 3: return "expiryDate";
            case 4: return "premium";
            case 5: return "outstandingRatio";
            case 6: return "leverageRatio";
            case 7: return "conversionRatio";
            case 11: return "exercisePrice";
            case 12: return "moneyness";
            case 13: return "impliedVolatility";
            case 14: return "effectiveLeverage";
            case 15: return "callPrice";
            case 8: return "toCallPrice";
            default: return "now";
        }
    }

    /** A product as a pick (WarrantTopResponse.WarrantBean): figures scaled by 10^priceBase. */
    private static Map<String, Object> pick(Map<String, Object> warrant) {
        if (warrant == null) {
            return null;
        }
        return StandInServer.obj(
                "name", warrant.get("name"),
                "market", "hk",
                "symbol", warrant.get("code"),
                "priceBase", 3,
                "exercisePrice", scaled(warrant.get("exercisePrice")),
                "recoveryPrice", scaled(warrant.get("callPrice")),
                "gearing", scaled(warrant.get("leverageRatio")),
                "effectiveGearing", scaled(warrant.get("effectiveLeverage")),
                "impliedVolatility", scaled(warrant.get("impliedVolatility")),
                "adType", 0);
    }

    private static int scaled(Object value) {
        return (int) Math.round(((Number) value).doubleValue() * 1000);
    }

    /** A side's share of the turnover, in hundredths of a percent, and its amount. */
    private static Map<String, Object> trend(double amount, double all) {
        return StandInServer.obj("ratio", all == 0 ? 0 : (int) Math.round(amount / all * 10_000), "amount", amount);
    }

    private static double r3(double value) {
        return Math.round(value * 1000) / 1000.0;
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
