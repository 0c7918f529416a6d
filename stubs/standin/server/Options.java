/*
 * Part of the stand-in server (see StandInServer): US stock options. Every US stock of the Market
 * data set has contracts expiring on each of the next eight Fridays (the third Friday of a month
 * is the monthly expiry, the others are weeklies), at strikes around its price. Prices are
 * Black-Scholes values at the volatility of the stock's last twenty daily moves; the change is
 * against the value at yesterday's close, and volume and open interest fall off with the distance
 * of the strike from the price.
 */
package standin.server;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Options {
    private static final int EXPIRIES = 8;
    private static final double RATE = 0.03;

    private final StandInServer server;

    Options(StandInServer server) {
        this.server = server;
    }

    void routes(StandInServer s) {
        String api = "/quotes-dataservice-app/api";
        s.on(api + "/v1/optiondate", call -> {
            Market.Sec sec = server.market.need(call.get("market"), call.get("code"));
            List<Map<String, Object>> dates = new ArrayList<>();
            if (hasOptions(sec)) {
                LocalDate today = LocalDate.now();
                LocalDate friday = today.with(TemporalAdjusters.nextOrSame(DayOfWeek.FRIDAY));
                for (int i = 0; i < EXPIRIES; i++, friday = friday.plusWeeks(1)) {
                    boolean monthly = friday.getDayOfMonth() > 14 && friday.getDayOfMonth() <= 21;
                    dates.add(StandInServer.obj("maturityDate", maturity(friday), "maturityPeriodType", monthly ? 2 : 1,
                            "remainingTime", ChronoUnit.DAYS.between(today, friday)));
                }
            }
            return StandInServer.list(dates);
        });
        s.on(api + "/v1/optionchain", call -> {
            Market.Sec sec = server.market.need(call.get("market"), call.get("code"));
            if (!hasOptions(sec)) {
                throw new StandInServer.Failure(StandInServer.BAD_REQUEST, sec.code + " has no options");
            }
            LocalDate expiry = expiry(Long.parseLong(call.get("maturityDate", "0")));
            int count = Integer.parseInt(call.get("count", "10"));
            int direction = Integer.parseInt(call.get("direction", "2"));
            double price = server.market.last(sec);
            double from = Double.parseDouble(call.get("nextPageBegin", "0"));
            double step = strikeStep(price);
            // direction 2: the page centred on the given price (the underlying's when none);
            // 0: strikes from the given one upwards, or the whole ladder (within 30% of the
            // underlying's price) when no count is given; 1: strikes below it, nearest last.
            double anchor = Math.round((from > 0 ? from : price) / step) * step;
            if (count <= 0) {
                anchor = Math.ceil(price * 0.7 / step) * step;
                count = (int) Math.floor((price * 1.3 - anchor) / step) + 1;
                direction = 0;
            }
            double first = direction == 2 ? anchor - count / 2 * step : direction == 1 ? anchor - count * step : anchor;
            first = Math.max(step, first);
            List<Map<String, Object>> calls = new ArrayList<>();
            List<Map<String, Object>> puts = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                double strike = Math.round((first + i * step) * 100) / 100.0;
                calls.add(contract(sec, expiry, strike, true));
                puts.add(contract(sec, expiry, strike, false));
            }
            return StandInServer.obj("nextPageBegin", Math.round((first + count * step) * 100) / 100.0,
                    "call", calls, "put", puts);
        });
    }

    private static boolean hasOptions(Market.Sec sec) {
        return !sec.isHk() && !sec.isIndex();
    }

    /** yyyyMMddHHmmssSSS at midnight of the day. */
    private static long maturity(LocalDate day) {
        return (day.getYear() * 10000L + day.getMonthValue() * 100L + day.getDayOfMonth()) * 1_000_000_000L;
    }

    private static LocalDate expiry(long maturity) throws StandInServer.Failure {
        long day = maturity / 1_000_000_000L;
        if (day < 19000101) {
            throw new StandInServer.Failure(StandInServer.BAD_REQUEST, "no maturity date");
        }
        return LocalDate.of((int) (day / 10000), (int) (day / 100 % 100), (int) (day % 100));
    }

    private static double strikeStep(double price) {
        return price < 25 ? 0.5 : price < 200 ? 2.5 : 5;
    }

    private Map<String, Object> contract(Market.Sec sec, LocalDate expiry, double strike, boolean isCall) {
        Market.Series series = server.market.series(sec);
        int n = series.close.length;
        double price = server.market.last(sec);
        double vol = volatility(series.close);
        double days = Math.max(0.5, ChronoUnit.DAYS.between(LocalDate.now(), expiry));
        double now = round(value(price, strike, days / 365, vol, isCall));
        double before = round(value(series.close[n - 2], strike, (days + 1) / 365, vol, isCall));
        double spread = Math.max(0.01, round(now * 0.02));
        double distance = (strike - price) / price;
        long volume = Math.round(series.volume[n - 2] * 0.002 * Math.exp(-distance * distance * 200));
        String code = String.format(Locale.ROOT, "%s%02d%02d%02d%s%08d", sec.code, expiry.getYear() % 100,
                expiry.getMonthValue(), expiry.getDayOfMonth(), isCall ? "C" : "P", Math.round(strike * 1000));
        return StandInServer.obj("market", "usoption", "code", code,
                "name", String.format(Locale.ROOT, "%s %s %.2f %s", sec.code, expiry, strike, isCall ? "Call" : "Put"),
                "strikePrice", strike, "priceBase", 2, "latestPrice", now, "change", round(now - before),
                "roc", before > 0 ? Math.round((now - before) / before * 10000) / 100.0 : 0,
                "bidPrice", Math.max(0.01, round(now - spread)), "bidVolume", 10 + volume % 90,
                "askPrice", round(now + spread), "askVolume", 10 + volume * 7 % 90, "volume", volume,
                "amount", Math.round(volume * now * 100 * 100) / 100.0, "openInt", volume * 6,
                "implied_volatility", Math.round(vol * 10000) / 100.0, "isCaFlag", false);
    }

    /** Yearly volatility of the twenty daily moves up to yesterday's close (today's is open). */
    private static double volatility(double[] close) {
        int n = close.length;
        double sum = 0;
        double squares = 0;
        for (int d = n - 22; d < n - 2; d++) {
            double move = Math.log(close[d + 1] / close[d]);
            sum += move;
            squares += move * move;
        }
        double mean = sum / 20;
        return Math.max(0.05, Math.sqrt((squares / 20 - mean * mean) * 252));
    }

    private static double value(double price, double strike, double years, double vol, boolean isCall) {
        double d1 = (Math.log(price / strike) + (RATE + vol * vol / 2) * years) / (vol * Math.sqrt(years));
        double d2 = d1 - vol * Math.sqrt(years);
        double discounted = strike * Math.exp(-RATE * years);
        return isCall ? price * normal(d1) - discounted * normal(d2) : discounted * normal(-d2) - price * normal(-d1);
    }

    /** The standard normal distribution (Zelen and Severo's approximation). */
    private static double normal(double x) {
        double t = 1 / (1 + 0.2316419 * Math.abs(x));
        double density = Math.exp(-x * x / 2) / Math.sqrt(2 * Math.PI);
        double tail = density * t * (0.319381530 + t * (-0.356563782 + t * (1.781477937 + t * (-1.821255978 + t * 1.330274429))));
        return x >= 0 ? 1 - tail : tail;
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
