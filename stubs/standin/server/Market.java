/*
 * Part of the stand-in server (see StandInServer): the quote data. A handful of HK, US and China
 * A-share (Shanghai, Shenzhen) securities: stocks, indices, ETFs and industry boards, each with a
 * base price; their trades (ticks) are a random walk seeded by the security and the trading day, so
 * a day always comes out the same, and each day starts at the day before's close. Indices and
 * boards walk on their own (their members' moves do not add up to theirs); a board (type1 9, its
 * members those of Monitor's industry) and the lists of BOARDS are what a rank asks for by code. The simulated session of today began an hour before the server started and runs on in
 * real time: the ticks up to now are revealed, later ones are not. Quotes, time-sharing, K-lines,
 * the order book, trade lists, ranks and search are all made from these ticks.
 * Times: quotes, ticks and K-line bars are yyyyMMddHHmmssSSS, time-sharing minutes yyyyMMddHHmm.
 * K-line types: 1 1 min, 2 5 min, 3 15 min, 4 30 min, 5 60 min, 6 120 min, 7 day, 8 week,
 * 9 month, 10 quarter, 11 half year, 12 year.
 */
package standin.server;

import static standin.server.StandInServer.list;
import static standin.server.StandInServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

final class Market {
    /** Trading days kept per security (about two years). */
    private static final int HISTORY = 500;
    /** Days whose minute bars are kept (5-day time-sharing, minute K-lines). */
    private static final int MINUTE_DAYS = 10;

    static final class Sec {
        final String market;
        final String code;
        final String name;
        final int type1;
        final double base;
        final int lot;
        final long shares;
        final double eps;
        final double bvps;
        final double dividend;
        Series series;

        Sec(String market, String code, String name, int type1, double base, int lot, long shares,
            double eps, double bvps, double dividend) {
            this.market = market;
            this.code = code;
            this.name = name;
            this.type1 = type1;
            this.base = base;
            this.lot = lot;
            this.shares = shares;
            this.eps = eps;
            this.bvps = bvps;
            this.dividend = dividend;
        }

        String id() {
            return market + code;
        }

        /** An index or a board: no shares, no order book of its own. */
        boolean isIndex() {
            return type1 == 6 || type1 == 9;
        }

        boolean isBoard() {
            return type1 == 9;
        }

        /** A China A-share (Shanghai or Shenzhen), or a board of them ("hs"). */
        boolean isA() {
            return "sh".equals(market) || "sz".equals(market) || "hs".equals(market);
        }

        boolean isHk() {
            return "hk".equals(market);
        }

        int priceBase() {
            return isIndex() ? 2 : 3;
        }
    }

    /** One trade of today. */
    static final class Tick {
        long seq;
        int minute;
        int offsetMs;
        double price;
        long volume;
        int direct;
    }

    /** The generated days of one security, oldest first; the last one is today. */
    static final class Series {
        int[] dates;
        double[] open, high, low, close, amount;
        long[] volume;
        /** Minute bars of the last MINUTE_DAYS days: [day][minute], day 0 the oldest kept. */
        double[][] mOpen, mHigh, mLow, mClose, mAmount;
        long[][] mVolume;
        List<Tick> today;
    }

    final List<Sec> secs = new ArrayList<>();
    /** The simulated session of today began an hour before the server started. */
    private final long origin = System.currentTimeMillis() - 60 * 60_000L;

    Market() {
        secs.add(new Sec("hk", "00700", "Tencent", 1, 380, 100, 9_300_000_000L, 17.8, 110, 0.9));
        secs.add(new Sec("hk", "09988", "Alibaba-SW", 1, 80, 100, 19_800_000_000L, 5.6, 50, 1.2));
        secs.add(new Sec("hk", "00005", "HSBC Holdings", 1, 65, 400, 18_600_000_000L, 7.9, 55, 6.5));
        secs.add(new Sec("hk", "03690", "Meituan-W", 1, 120, 100, 6_200_000_000L, 2.3, 25, 0));
        secs.add(new Sec("hk", "01810", "Xiaomi-W", 1, 18, 200, 25_000_000_000L, 0.9, 6, 0));
        secs.add(new Sec("hk", "HSI", "Hang Seng Index", 6, 18000, 1, 0, 0, 0, 0));
        secs.add(new Sec("us", "AAPL", "Apple", 1, 190, 1, 15_400_000_000L, 6.4, 4.4, 0.5));
        secs.add(new Sec("us", "TSLA", "Tesla", 1, 240, 1, 3_200_000_000L, 3.1, 20, 0));
        secs.add(new Sec("us", "MSFT", "Microsoft", 1, 410, 1, 7_400_000_000L, 11.8, 36, 0.7));
        secs.add(new Sec("us", "NVDA", "NVIDIA", 1, 120, 1, 24_500_000_000L, 2.1, 2.5, 0.03));
        secs.add(new Sec("us", "AMZN", "Amazon", 1, 180, 1, 10_500_000_000L, 3.9, 24, 0));
        secs.add(new Sec("us", ".DJI", "Dow Jones Industrial Average", 6, 39000, 1, 0, 0, 0, 0));
        secs.add(new Sec("us", ".IXIC", "Nasdaq Composite", 6, 16500, 1, 0, 0, 0, 0));
        secs.add(new Sec("us", ".SPX", "S&P 500", 6, 5200, 1, 0, 0, 0, 0));
        secs.add(new Sec("hk", "HSCEI", "Hang Seng China Enterprises Index", 6, 6800, 1, 0, 0, 0, 0));
        secs.add(new Sec("hk", "HSTECH", "Hang Seng TECH Index", 6, 4200, 1, 0, 0, 0, 0));
        secs.add(new Sec("hk", "HSCCI", "Hang Seng China-Affiliated Corporations Index", 6, 3800, 1, 0, 0, 0, 0));
        secs.add(new Sec("hk", "SPHKGEM", "S&P/HKEX GEM Index", 6, 60, 1, 0, 0, 0, 0));
        secs.add(new Sec("hk", "VHSI", "HSI Volatility Index", 6, 22, 1, 0, 0, 0, 0));
        secs.add(new Sec("us", "SPY", "SPDR S&P 500 ETF Trust", 2, 520, 1, 900_000_000L, 20.8, 400, 6.5));
        secs.add(new Sec("us", "QQQ", "Invesco QQQ Trust", 2, 440, 1, 560_000_000L, 13.8, 90, 2.6));
        secs.add(new Sec("us", "DIA", "SPDR Dow Jones Industrial Average ETF", 2, 390, 1, 120_000_000L, 17.7, 300, 7));
        secs.add(new Sec("us", "BABA", "Alibaba Group ADR", 1, 80, 1, 2_400_000_000L, 7, 60, 1));
        secs.add(new Sec("us", "JD", "JD.com ADR", 1, 30, 1, 1_500_000_000L, 2.5, 20, 0.7));
        secs.add(new Sec("us", "PDD", "PDD Holdings ADR", 1, 130, 1, 1_400_000_000L, 10, 30, 0));
        secs.add(new Sec("sh", "600519", "Kweichow Moutai", 1, 1700, 100, 1_256_000_000L, 59, 190, 30.9));
        secs.add(new Sec("sh", "601318", "Ping An Insurance", 1, 45, 100, 18_200_000_000L, 4.7, 50, 2.4));
        secs.add(new Sec("sh", "600036", "China Merchants Bank", 1, 33, 100, 25_200_000_000L, 5.8, 38, 2));
        secs.add(new Sec("sz", "000858", "Wuliangye Yibin", 1, 140, 100, 3_880_000_000L, 7.8, 37, 4.7));
        secs.add(new Sec("sz", "300750", "Contemporary Amperex Technology", 1, 190, 100, 4_400_000_000L, 10, 55, 5));
        secs.add(new Sec("sh", "000001", "SSE Composite Index", 6, 3000, 1, 0, 0, 0, 0));
        secs.add(new Sec("sz", "399001", "SZSE Component Index", 6, 9500, 1, 0, 0, 0, 0));
        secs.add(new Sec("sz", "399006", "ChiNext Index", 6, 1900, 1, 0, 0, 0, 0));
        for (String[] industry : Monitor.INDUSTRIES) {
            secs.add(new Sec(industry[0], industry[1].toUpperCase(Locale.ROOT), industry[2], 9, 1000, 1, 0, 0, 0, 0));
        }
    }

    /**
     * Lists a rank asks for by code, besides a market's whole board and its industry boards:
     * market, code, members (ETF categories are EBK codes: EBK001 index ETFs and its second level).
     */
    static final String[][] BOARDS = {
            {"us", "STAR_ALL", "AAPL MSFT NVDA AMZN TSLA"},
            {"us", "CONCEPT_ALL", "BABA JD PDD"},
            {"us", "EBK001_ALL", "SPY QQQ DIA"},
            {"us", "EBK00101_ALL", "SPY"},
            {"us", "EBK00102_ALL", "QQQ"},
            {"us", "EBK00103_ALL", "DIA"},
    };

    /** The indices' members, each of its index's market: market, code, members (their constituents' list is code_ALL, a US index's IndexComp_code). */
    static final String[][] INDICES = {
            {"hk", "HSI", "00700 09988 00005 03690 01810"},
            {"hk", "HSCEI", "00700 09988 03690 01810"},
            {"hk", "HSTECH", "00700 09988 03690 01810"},
            {"us", ".DJI", "AAPL MSFT NVDA AMZN"},
            {"us", ".IXIC", "AAPL TSLA MSFT NVDA AMZN JD PDD"},
            {"us", ".SPX", "AAPL TSLA MSFT NVDA AMZN"},
            {"sh", "000001", "600519 601318 600036"},
            {"sz", "399001", "000858 300750"},
            {"sz", "399006", "300750"},
    };

    /** The second-level categories of the index ETFs (EBK001): code, name; their ETFs are in BOARDS. */
    static final String[][] ETF_CATEGORIES = {{"EBK00101", "S&P 500"}, {"EBK00102", "Nasdaq 100"}, {"EBK00103", "Dow Jones"}};

    /**
     * The members of what a rank asks for: every stock of the market (its main board, the whole
     * market, the Stock Connect lists: "hs" is Shanghai and Shenzhen), the industry boards
     * (INDUSTRY_ALL), an industry board's stocks (its code), an index's (INDICES) or a list of BOARDS; anything else has none.
     * The daily margin list (DAILYFUNDING_ALL) and the margin stocks (MARGIN_ALL) are the whole board, as
     * every stock of it is marginable.
     */
    List<Sec> board(String market, String code) {
        String m = String.valueOf(market).toLowerCase(Locale.ROOT);
        List<Sec> found = new ArrayList<>();
        if (List.of("MAIN_ALL", "HK_ALL", "US_ALL", "HKCONNECT_ALL", "CONNECT_ALL", "SHHK_ALL", "SZHK_ALL", "DAILYFUNDING_ALL", "MARGIN_ALL").contains(code)) {
            return search("", "hs".equals(m) ? "sh sz" : m, "1");
        }
        if ("INDUSTRY_ALL".equals(code)) {
            return search("", m, "9");
        }
        for (String[] industry : Monitor.INDUSTRIES) {
            if (industry[0].equals(m) && industry[1].equalsIgnoreCase(code)) {
                for (String member : industry[3].split(" ")) {
                    found.add(find(m, member));
                }
            }
        }
        for (String[] index : INDICES) {
            if (index[0].equals(m) && (code.equals(index[1] + "_ALL") || code.equals("IndexComp_" + index[1]))) {
                return members(find(m, index[1]));
            }
        }
        for (String[] list : BOARDS) {
            if (list[0].equals(m) && list[1].equals(code)) {
                for (String member : list[2].split(" ")) {
                    found.add(find(m, member));
                }
            }
        }
        return found;
    }

    /** An index's members (INDICES), a board's those of its industry. */
    List<Sec> members(Sec index) {
        if (index.isBoard()) {
            return board(index.market, index.code);
        }
        List<Sec> found = new ArrayList<>();
        for (String[] entry : INDICES) {
            if (entry[0].equals(index.market) && entry[1].equals(index.code)) {
                for (String member : entry[2].split(" ")) {
                    found.add(find(entry[0], member));
                }
            }
        }
        return found;
    }

    /** A security by market ("hs": any A-share) and code. */
    Sec find(String market, String code) {
        for (Sec sec : secs) {
            boolean in = sec.market.equalsIgnoreCase(String.valueOf(market)) || "hs".equalsIgnoreCase(market) && sec.isA();
            if (in && sec.code.equalsIgnoreCase(String.valueOf(code))) {
                return sec;
            }
        }
        return null;
    }

    /** A security by id ("hk00700") or by market and code. */
    Sec find(String id) {
        for (Sec sec : secs) {
            if (sec.id().equalsIgnoreCase(String.valueOf(id))) {
                return sec;
            }
        }
        return null;
    }

    Sec need(String market, String code) throws StandInServer.Failure {
        Sec sec = find(market, code);
        if (sec == null) {
            throw new StandInServer.Failure(StandInServer.BAD_REQUEST, "unknown security " + market + code);
        }
        return sec;
    }

    Sec needId(String id) throws StandInServer.Failure {
        Sec sec = find(id);
        if (sec == null) {
            throw new StandInServer.Failure(StandInServer.BAD_REQUEST, "unknown security " + id);
        }
        return sec;
    }

    // ---- sessions and the clock ----

    private static int sessionMinutes(Sec sec) {
        return sec.isHk() ? 330 : sec.isA() ? 240 : 390;
    }

    /** HHmm of a session minute: HK 09:30-12:00 and 13:00-16:00, A-shares 09:30-11:30 and 13:00-15:00, US 09:30-16:00. */
    static int hhmm(Sec sec, int minute) {
        int clock = 9 * 60 + 30 + minute + (sec.isHk() && minute >= 150 ? 60 : sec.isA() && minute >= 120 ? 90 : 0);
        return clock / 60 * 100 + clock % 60;
    }

    private long elapsedMs() {
        return System.currentTimeMillis() - origin;
    }

    boolean isOpen(Sec sec) {
        // Every market opens at the same moment on the one simulated clock and stays open for its
        // session length, whatever the local time in its exchange's zone, whereas the real
        // exchanges keep their own local hours.
        return elapsedMs() < sessionMinutes(sec) * 60_000L;
    }

    /** Market state: 5 trading, 3 the HK lunch break, 7 closed. */
    int status(Sec sec) {
        if (!isOpen(sec)) {
            return 7;
        }
        int minute = (int) (elapsedMs() / 60_000L);
        return sec.isHk() && minute == 150 || sec.isA() && minute == 120 ? 3 : 5;
    }

    private static LocalDate today(Sec sec) {
        return LocalDate.now(ZoneId.of(sec.isHk() ? "Asia/Hong_Kong" : sec.isA() ? "Asia/Shanghai" : "America/New_York"));
    }

    // ---- generation ----

    synchronized Series series(Sec sec) {
        if (sec.series != null && sec.series.dates[HISTORY - 1] == toInt(today(sec))) {
            return sec.series;
        }
        Series s = new Series();
        s.dates = new int[HISTORY];
        LocalDate day = today(sec);
        for (int i = HISTORY - 1; i >= 0; i--) {
            s.dates[i] = toInt(day);
            // Only Saturdays and Sundays are stepped over, so the public holidays on which the
            // real exchanges close still come out here as trading days with generated bars.
            do {
                day = day.minusDays(1);
            } while (day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY);
        }
        s.open = new double[HISTORY];
        s.high = new double[HISTORY];
        s.low = new double[HISTORY];
        s.close = new double[HISTORY];
        s.amount = new double[HISTORY];
        s.volume = new long[HISTORY];
        int minutes = sessionMinutes(sec);
        s.mOpen = new double[MINUTE_DAYS][minutes];
        s.mHigh = new double[MINUTE_DAYS][minutes];
        s.mLow = new double[MINUTE_DAYS][minutes];
        s.mClose = new double[MINUTE_DAYS][minutes];
        s.mAmount = new double[MINUTE_DAYS][minutes];
        s.mVolume = new long[MINUTE_DAYS][minutes];
        double walk = sec.base;
        for (int d = 0; d < HISTORY; d++) {
            int kept = d - (HISTORY - MINUTE_DAYS);
            List<Tick> ticks = d == HISTORY - 1 ? new ArrayList<>() : null;
            Random random = new Random(sec.id().hashCode() * 1_000_003L + s.dates[d]);
            double sigma = sec.isIndex() ? 0.0003 : 0.0006;
            double last = round(sec, walk);
            s.open[d] = Double.NaN;
            long seq = 0;
            for (int m = 0; m < minutes; m++) {
                int n = 1 + random.nextInt(5);
                for (int k = 0; k < n; k++) {
                    // a slow pull back to the base price keeps two years of walk in a plausible range
                    walk *= Math.exp(sigma * random.nextGaussian() + 2e-6 * Math.log(sec.base / walk));
                    double price = round(sec, walk);
                    long volume = (sec.isIndex() ? 1_000_000L : sec.isHk() ? sec.lot : 100) * (1 + random.nextInt(30));
                    int offset = m * 60_000 + (k * 60_000 + random.nextInt(60_000)) / n;
                    if (ticks != null) {
                        Tick tick = new Tick();
                        tick.seq = ++seq;
                        tick.minute = m;
                        tick.offsetMs = offset;
                        tick.price = price;
                        tick.volume = volume;
                        tick.direct = price > last ? 1 : price < last ? 2 : 0;
                        ticks.add(tick);
                    } else {
                        add(s, d, kept, m, price, volume);
                    }
                    last = price;
                }
            }
            s.today = ticks == null ? s.today : ticks;
        }
        sec.series = s;
        return s;
    }

    /** Adds a trade to day d's summary and, when the day is kept, to its minute bar. */
    private static void add(Series s, int d, int kept, int m, double price, long volume) {
        if (Double.isNaN(s.open[d])) {
            s.open[d] = s.high[d] = s.low[d] = price;
        }
        s.high[d] = Math.max(s.high[d], price);
        s.low[d] = Math.min(s.low[d], price);
        s.close[d] = price;
        s.volume[d] += volume;
        s.amount[d] += price * volume;
        if (kept >= 0) {
            if (s.mVolume[kept][m] == 0) {
                s.mOpen[kept][m] = s.mHigh[kept][m] = s.mLow[kept][m] = price;
            }
            s.mHigh[kept][m] = Math.max(s.mHigh[kept][m], price);
            s.mLow[kept][m] = Math.min(s.mLow[kept][m], price);
            s.mClose[kept][m] = price;
            s.mVolume[kept][m] += volume;
            s.mAmount[kept][m] += price * volume;
        }
    }

    /**
     * The series with today's summary and minute bars made from the ticks revealed so far. The
     * copy is the caller's own, so concurrent requests do not share today's partial state.
     */
    Series now(Sec sec) {
        Series base = series(sec);
        Series s = new Series();
        s.dates = base.dates;
        s.open = base.open.clone();
        s.high = base.high.clone();
        s.low = base.low.clone();
        s.close = base.close.clone();
        s.amount = base.amount.clone();
        s.volume = base.volume.clone();
        s.mOpen = base.mOpen.clone();
        s.mHigh = base.mHigh.clone();
        s.mLow = base.mLow.clone();
        s.mClose = base.mClose.clone();
        s.mAmount = base.mAmount.clone();
        s.mVolume = base.mVolume.clone();
        int t = MINUTE_DAYS - 1;
        int minutes = sessionMinutes(sec);
        s.mOpen[t] = new double[minutes];
        s.mHigh[t] = new double[minutes];
        s.mLow[t] = new double[minutes];
        s.mClose[t] = new double[minutes];
        s.mAmount[t] = new double[minutes];
        s.mVolume[t] = new long[minutes];
        int d = HISTORY - 1;
        s.open[d] = Double.NaN;
        s.today = revealed(sec);
        for (Tick tick : s.today) {
            add(s, d, t, tick.minute, tick.price, tick.volume);
        }
        if (s.today.isEmpty()) {
            s.open[d] = s.high[d] = s.low[d] = s.close[d] = s.close[d - 1];
        }
        return s;
    }

    /** Today's ticks up to now. */
    List<Tick> revealed(Sec sec) {
        List<Tick> all = series(sec).today;
        long elapsed = elapsedMs();
        int n = 0;
        while (n < all.size() && all.get(n).offsetMs <= elapsed) {
            n++;
        }
        return all.subList(0, n);
    }

    /** The price of the latest trade. */
    double last(Sec sec) {
        List<Tick> ticks = revealed(sec);
        Series s = series(sec);
        return ticks.isEmpty() ? s.close[HISTORY - 2] : ticks.get(ticks.size() - 1).price;
    }

    /** Prices move in the exchange's steps: the HK spread table, cents in the US. */
    static double step(Sec sec, double price) {
        if (sec.isIndex() || !sec.isHk()) {
            return 0.01;
        }
        double[][] table = {{0.25, 0.001}, {0.5, 0.005}, {10, 0.01}, {20, 0.02}, {100, 0.05},
                {200, 0.1}, {500, 0.2}, {1000, 0.5}, {2000, 1}, {5000, 2}};
        for (double[] row : table) {
            if (price < row[0]) {
                return row[1];
            }
        }
        return 5;
    }

    static double round(Sec sec, double price) {
        double step = step(sec, price);
        return Math.round(Math.round(price / step) * step * 1000) / 1000.0;
    }

    private static double r4(double value) {
        return Math.round(value * 10_000) / 10_000.0;
    }

    private static int toInt(LocalDate date) {
        return date.getYear() * 10_000 + date.getMonthValue() * 100 + date.getDayOfMonth();
    }

    static long stamp(int date, int hhmm, int ms) {
        return date * 1_000_000_000L + hhmm * 100_000L + ms;
    }

    // ---- answers ----

    Map<String, Object> stock(Sec sec) {
        return obj("market", sec.market, "code", sec.code, "name", sec.name, "type1", sec.type1,
                "type2", sec.type1 * 100 + 1, "type3", sec.type1 * 10_000 + 101,
                "stc", sec.isHk() && !sec.isIndex() ? 1 : 0, "margin", sec.isIndex() || sec.isA() ? 0 : 1, "marginRatio", sec.isIndex() || sec.isA() ? 0 : 0.5,
                "tradable", !sec.isIndex() && !sec.isA(), "shortSellFlag", !sec.isIndex() && !sec.isHk() && !sec.isA(), "lotSize", sec.lot,
                "stockInfo", sec.isIndex() ? null : obj("currency", sec.isHk() ? 3 : sec.isA() ? 1 : 2));
    }

    Map<String, Object> statusInfo(Sec sec) {
        int status = status(sec);
        return obj("market", sec.market, "status", status,
                "status_desc", status == 5 ? "Trading" : status == 3 ? "Lunch Break" : "Closed",
                "time", System.currentTimeMillis());
    }

    /** The realtime quote of a security, with its order book unless it is an index. */
    Map<String, Object> quoteInfo(Sec sec, int level) {
        Series s = now(sec);
        int d = HISTORY - 1;
        double pclose = s.close[d - 1];
        double now = s.close[d];
        double yearHigh = 0;
        double yearLow = Double.MAX_VALUE;
        for (int i = d - 249; i <= d; i++) {
            yearHigh = Math.max(yearHigh, s.high[i]);
            yearLow = Math.min(yearLow, s.low[i]);
        }
        long fiveDayVolume = 0;
        for (int i = d - 5; i < d; i++) {
            fiveDayVolume += s.volume[i];
        }
        List<Tick> ticks = s.today;
        double fraction = Math.max(1, ticks.isEmpty() ? 1 : ticks.get(ticks.size() - 1).minute + 1) / (double) sessionMinutes(sec);
        Map<String, Object> quote = obj("time", ticks.isEmpty() ? stamp(s.dates[d], hhmm(sec, 0), 0)
                        : stamp(s.dates[d], hhmm(sec, ticks.get(ticks.size() - 1).minute), ticks.get(ticks.size() - 1).offsetMs % 60_000),
                "now", now, "open", s.open[d], "high", s.high[d], "low", s.low[d],
                "close", isOpen(sec) ? null : now, "pclose", pclose,
                "change", r4(now - pclose), "roc", r4((now - pclose) / pclose * 100),
                "amp", r4((s.high[d] - s.low[d]) / pclose * 100), "volume", s.volume[d], "amount", r4(s.amount[d]),
                "avg", s.volume[d] == 0 ? now : r4(s.amount[d] / s.volume[d]),
                "volume_ratio", fiveDayVolume == 0 ? 0 : r4(s.volume[d] / (fiveDayVolume / 5.0 * fraction)),
                "week52_high", yearHigh, "week52_low", yearLow, "trading_status", 0,
                "pctChg5day", r4((now - s.close[d - 5]) / s.close[d - 5] * 100),
                "pctChg30day", r4((now - s.close[d - 30]) / s.close[d - 30] * 100),
                "pctChg250day", r4((now - s.close[d - 250]) / s.close[d - 250] * 100));
        if (sec.isIndex()) {
            int rise = 0;
            int fall = 0;
            int draw = 0;
            Sec lead = null;
            for (Sec member : members(sec)) {
                double change = last(member) - series(member).close[HISTORY - 2];
                if (change > 0) rise++;
                else if (change < 0) fall++;
                else draw++;
                lead = lead == null || roc(member) > roc(lead) ? member : lead;
            }
            if (sec.isBoard()) {
                // a board's leading stock: its member that gained most today
                quote.put("sectorData", obj("relative_stock_data", lead == null ? null : obj("stock", stock(lead),
                        "price_base", lead.priceBase(), "now", last(lead), "change", r4(last(lead) - series(lead).close[HISTORY - 2]),
                        "roc", r4(roc(lead)))));
            } else {
                quote.put("indexData", obj("rise_num", rise, "fall_num", fall, "draw_num", draw));
            }
        } else {
            quote.put("turnover_rate", r4(s.volume[d] * 100.0 / sec.shares));
            quote.put("stockData", obj("market_value", r4(now * sec.shares), "circulation_value", r4(now * sec.shares * 0.9),
                    "pe", r4(now / sec.eps), "pe_ttm", r4(now / sec.eps * 0.97), "pb", r4(now / sec.bvps),
                    "dividend_yield", r4(sec.dividend / now * 100)));
        }
        Map<String, Object> info = obj("stock", stock(sec), "price_base", sec.priceBase(), "quote_level", level,
                "greyMarket", 1, "quote_data", quote, "market_status_info", statusInfo(sec));
        if (!sec.isIndex()) {
            List<Map<String, Object>> book = book(sec, now, sec.isHk() ? 10 : 1);
            info.put("position_quote", obj("position_list", book));
            if (sec.isHk()) {
                info.put("broker_quote", obj("bid_id_list", queue(book, "bid"), "ask_id_list", queue(book, "ask")));
            }
        }
        return info;
    }

    /** Today's change in percent. */
    double roc(Sec sec) {
        double pclose = series(sec).close[HISTORY - 2];
        return (last(sec) - pclose) / pclose * 100;
    }

    /** Order book levels around a price: bids at and below it, asks above, seeded by the second. */
    List<Map<String, Object>> book(Sec sec, double price, int levels) {
        Random random = new Random(sec.id().hashCode() + System.currentTimeMillis() / 1000);
        List<Map<String, Object>> rows = new ArrayList<>();
        double bid = round(sec, price);
        double ask = round(sec, bid + step(sec, bid));
        for (int i = 0; i < levels; i++) {
            rows.add(obj("bid_price", bid, "bid_size", (long) sec.lot * (1 + random.nextInt(80)), "bid_order_count", 1 + random.nextInt(20),
                    "ask_price", ask, "ask_size", (long) sec.lot * (1 + random.nextInt(80)), "ask_order_count", 1 + random.nextInt(20)));
            bid = round(sec, bid - step(sec, bid));
            ask = round(sec, ask + step(sec, ask));
        }
        return rows;
    }

    /**
     * One side's broker queue, worked out from the order book: "+Ns" opens price level N, then the
     * brokers (codes of Desk's list) of the level's orders, up to four, drawn by the level's size.
     */
    private static List<String> queue(List<Map<String, Object>> book, String side) {
        List<String> codes = new ArrayList<>();
        for (String[] broker : Desk.BROKERS) {
            codes.addAll(Arrays.asList(broker[1].split(",")));
        }
        List<String> queue = new ArrayList<>();
        for (int level = 0; level < book.size(); level++) {
            int orders = (int) book.get(level).get(side + "_order_count");
            Random draw = new Random((long) book.get(level).get(side + "_size") * 31 + orders);
            queue.add("+" + level + "s");
            for (int k = 0; k < Math.min(4, orders); k++) {
                queue.add(codes.get(draw.nextInt(codes.size())));
            }
        }
        return queue;
    }

    /** Minute points of the last `days` days (today last), each with its day's running average. */
    List<Map<String, Object>> minutes(Sec sec, Series s, int dayIndex) {
        List<Map<String, Object>> points = new ArrayList<>();
        int d = HISTORY - MINUTE_DAYS + dayIndex;
        double pclose = s.close[d - 1];
        long volume = 0;
        double amount = 0;
        for (int m = 0; m < sessionMinutes(sec); m++) {
            if (s.mVolume[dayIndex][m] == 0) {
                if (dayIndex == MINUTE_DAYS - 1) {
                    break;
                }
                continue;
            }
            volume += s.mVolume[dayIndex][m];
            amount += s.mAmount[dayIndex][m];
            double price = s.mClose[dayIndex][m];
            points.add(obj("time", s.dates[d] * 10_000L + hhmm(sec, m), "price", price, "avg", r4(amount / volume),
                    "volume", s.mVolume[dayIndex][m], "amount", r4(s.mAmount[dayIndex][m]), "pclose", pclose,
                    "change", r4(price - pclose), "roc", r4((price - pclose) / pclose * 100)));
        }
        return points;
    }

    private static int days(String value) {
        try {
            return Math.max(1, Math.min(MINUTE_DAYS, Integer.parseInt(value)));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** yyyyMMdd of a date given as yyyyMMdd or with the time after it. */
    private static long day(long date) {
        while (date > 99_999_999L) {
            date /= 10;
        }
        return date;
    }

    /** Time-sharing of the last `days` days, or of the day `date` (yyyyMMdd) when given. */
    Map<String, Object> timeSharing(Sec sec, String days, long date) {
        Series s = now(sec);
        List<Map<String, Object>> points = new ArrayList<>();
        for (int i = MINUTE_DAYS - days(days); i < MINUTE_DAYS; i++) {
            if (date <= 0 || s.dates[HISTORY - MINUTE_DAYS + i] == day(date)) {
                points.addAll(minutes(sec, s, i));
            }
        }
        return obj("market", sec.market, "symbol", sec.code, "greyMarket", 1, "price_base", sec.priceBase(),
                "days", days(days), "type", 0, "list", points);
    }

    Map<String, Object> timeSharingPro(Sec sec, String days, long date) {
        Series s = now(sec);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = MINUTE_DAYS - days(days); i < MINUTE_DAYS; i++) {
            int day = s.dates[HISTORY - MINUTE_DAYS + i];
            if (date <= 0 || day == day(date)) {
                list.add(obj("date", day * 10_000L, "sections",
                        Collections.singletonList(obj("key", 0, "list", minutes(sec, s, i)))));
            }
        }
        return obj("market", sec.market, "symbol", sec.code, "greyMarket", 1, "price_base", sec.priceBase(),
                "type", 0, "list", list);
    }

    /** Bars of a K-line type, oldest first: all bars up to now, grouped by the type's period. */
    List<Map<String, Object>> bars(Sec sec, int type) {
        Series s = now(sec);
        List<double[]> groups = new ArrayList<>();
        List<Long> times = new ArrayList<>();
        if (type >= 1 && type <= 6) {
            int size = new int[]{1, 5, 15, 30, 60, 120}[type - 1];
            for (int k = 0; k < MINUTE_DAYS; k++) {
                int date = s.dates[HISTORY - MINUTE_DAYS + k];
                for (int m = 0; m < sessionMinutes(sec); m++) {
                    if (s.mVolume[k][m] == 0) {
                        continue;
                    }
                    long time = stamp(date, hhmm(sec, m / size * size), 0);
                    merge(groups, times, time, s.mOpen[k][m], s.mHigh[k][m], s.mLow[k][m], s.mClose[k][m],
                            s.mVolume[k][m], s.mAmount[k][m]);
                }
            }
        } else {
            for (int d = 0; d < HISTORY; d++) {
                int date = s.dates[d];
                LocalDate day = LocalDate.of(date / 10_000, date / 100 % 100, date % 100);
                LocalDate start;
                switch (type) {
                    case 8: start = day.with(DayOfWeek.MONDAY); break;
                    case 9: start = day.withDayOfMonth(1); break;
                    case 10: start = day.withDayOfMonth(1).withMonth((day.getMonthValue() - 1) / 3 * 3 + 1); break;
                    case 11: start = day.withDayOfMonth(1).withMonth(day.getMonthValue() <= 6 ? 1 : 7); break;
                    case 12: start = day.withDayOfYear(1); break;
                    default: start = day; break;
                }
                merge(groups, times, stamp(toInt(start), 0, 0), s.open[d], s.high[d], s.low[d], s.close[d],
                        s.volume[d], s.amount[d]);
            }
        }
        List<Map<String, Object>> bars = new ArrayList<>();
        double pclose = groups.isEmpty() ? 0 : groups.get(0)[0];
        for (int i = 0; i < groups.size(); i++) {
            double[] g = groups.get(i);
            bars.add(obj("time", times.get(i), "open", g[0], "high", g[1], "low", g[2], "close", g[3],
                    "pclose", pclose, "volume", (long) g[4], "amount", r4(g[5]), "change", r4(g[3] - pclose),
                    "roc", r4((g[3] - pclose) / pclose * 100),
                    "turnover_rate", sec.shares == 0 ? 0 : r4(g[4] * 100 / sec.shares)));
            pclose = g[3];
        }
        return bars;
    }

    private static void merge(List<double[]> groups, List<Long> times, long time, double open, double high,
                              double low, double close, double volume, double amount) {
        int last = times.size() - 1;
        if (last >= 0 && times.get(last) == time) {
            double[] g = groups.get(last);
            g[1] = Math.max(g[1], high);
            g[2] = Math.min(g[2], low);
            g[3] = close;
            g[4] += volume;
            g[5] += amount;
        } else {
            times.add(time);
            groups.add(new double[]{open, high, low, close, volume, amount});
        }
    }

    /** count bars before start; start 0 means the latest. */
    Map<String, Object> kline(Sec sec, int type, long start, int count) {
        List<Map<String, Object>> bars = bars(sec, type);
        int to = bars.size();
        if (start > 0) {
            while (to > 0 && (long) bars.get(to - 1).get("time") >= start) to--;
        }
        count = count <= 0 ? 300 : count;
        List<Map<String, Object>> page = bars.subList(Math.max(0, to - count), to);
        return obj("market", sec.market, "code", sec.code, "greyMarket", 1, "price_base", sec.priceBase(),
                "type", type, "list", new ArrayList<>(page));
    }

    Map<String, Object> tick(Tick tick, Sec sec, int date) {
        return obj("seqId", tick.seq, "time", stamp(date, hhmm(sec, tick.minute), tick.offsetMs % 60_000),
                "price", tick.price, "volume", tick.volume, "direct", tick.direct, "trade_type", 0);
    }

    /** Today's trades, newest first: count of them older than seq start (0: the newest). */
    Map<String, Object> ticks(Sec sec, long start, int count) {
        List<Tick> ticks = revealed(sec);
        int date = series(sec).dates[HISTORY - 1];
        List<Map<String, Object>> list = new ArrayList<>();
        count = count <= 0 ? 50 : count;
        for (int i = ticks.size() - 1; i >= 0 && list.size() < count; i--) {
            if (start <= 0 || ticks.get(i).seq < start) {
                list.add(tick(ticks.get(i), sec, date));
            }
        }
        long next = list.isEmpty() ? 0 : (long) list.get(list.size() - 1).get("seqId");
        return obj("market", sec.market, "symbol", sec.code, "greyMarket", 1, "price_base", sec.priceBase(),
                "nextSeqId", next, "tradeTime", list.isEmpty() ? 0 : list.get(list.size() - 1).get("time"), "list", list);
    }

    /** The trades after seq `after`, oldest first: what a push of new ticks carries. */
    List<Map<String, Object>> ticksAfter(Sec sec, long after) {
        int date = series(sec).dates[HISTORY - 1];
        List<Map<String, Object>> list = new ArrayList<>();
        for (Tick tick : revealed(sec)) {
            if (tick.seq > after) {
                list.add(tick(tick, sec, date));
            }
        }
        return list;
    }

    List<Sec> search(String query, String markets, String type1) {
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        List<Sec> found = new ArrayList<>();
        for (Sec sec : secs) {
            boolean text = q.isEmpty() || sec.code.toLowerCase(Locale.ROOT).contains(q)
                    || sec.name.toLowerCase(Locale.ROOT).contains(q) || sec.id().toLowerCase(Locale.ROOT).contains(q);
            boolean market = markets == null || markets.isEmpty() || markets.contains(sec.market);
            boolean type = type1 == null || type1.isEmpty() || type1.contains(String.valueOf(sec.type1));
            if (text && market && type) {
                found.add(sec);
            }
        }
        return found;
    }

    /** The securities of a market by turnover today, highest first. */
    List<Sec> byTurnover(String market) {
        List<Sec> found = search("", "hs".equals(market) ? "sh sz" : market, "1");
        found.sort(Comparator.comparingDouble((Sec sec) -> now(sec).amount[HISTORY - 1]).reversed());
        return found;
    }

    private List<Sec> ids(JsonElement list) {
        List<Sec> found = new ArrayList<>();
        if (list != null && list.isJsonArray()) {
            for (JsonElement item : list.getAsJsonArray()) {
                JsonObject id = item.getAsJsonObject();
                String code = id.has("symbol") ? id.get("symbol").getAsString() : id.has("code") ? id.get("code").getAsString() : "";
                Sec sec = find(id.has("market") ? id.get("market").getAsString() : "", code);
                if (sec != null) {
                    found.add(sec);
                }
            }
        }
        return found;
    }

    private static int level(StandInServer.Call call) {
        return (int) call.num("level", 0);
    }

    void routes(StandInServer server) {
        String api = "/quotes-dataservice-app/api";
        server.on(api + "/v3/detail", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Sec sec : ids(call.body.get("list"))) {
                list.add(quoteInfo(sec, level(call)));
            }
            return list(list);
        });
        server.on(api + "/v2-1/status", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Sec sec : ids(call.body.get("list"))) {
                list.add(obj("stock", stock(sec), "price_base", sec.priceBase(), "greyMarket", 1,
                        "quote_data", obj("trading_status", 0), "market_status_info", statusInfo(sec)));
            }
            return list(list);
        });
        server.on(api + "/v2-2/info", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Sec sec : search("", call.get("market"), null)) {
                list.add(stock(sec));
            }
            return list(list);
        });
        server.on(api + "/v3/timesharing", call -> timeSharing(need(call.get("market"), call.get("symbol")),
                call.get("days", "1"), call.num("date", 0)));
        server.on(api + "/v3-1/timesharing", call -> timeSharingPro(need(call.get("market"), call.get("symbol")),
                call.get("days", "1"), call.num("date", 0)));
        server.on(api + "/v2-2/hktimesharing", call -> {
            Sec sec = needId(call.get("id"));
            return obj("id", sec.id(), "price_base", sec.priceBase(), "list", timeSharing(sec, "1", 0).get("list"));
        });
        server.on(api + "/v3/batchtimesharing", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Sec sec : ids(call.body.get("list"))) {
                list.add(obj("market", sec.market, "symbol", sec.code, "price_base", sec.priceBase(),
                        "list", timeSharing(sec, call.get("days", "1"), 0).get("list")));
            }
            return list(list);
        });
        // direction carries the adjust type (0 for US options), which these unadjusted bars ignore
        server.on(api + "/v3/kline", call -> kline(need(call.get("market"), call.get("symbol")),
                (int) call.num("type", 7), call.num("start", 0), (int) call.num("count", 300)));
        server.on(api + "/v2/hkkline", call -> {
            Sec sec = needId(call.get("id"));
            return obj("id", sec.id(), "price_base", sec.priceBase(),
                    "list", kline(sec, (int) call.num("type", 7), 0, 300).get("list"));
        });
        server.on(api + "/v3/tick", call -> ticks(need(call.get("market"), call.get("symbol")),
                call.num("start", 0), (int) call.num("count", 50)));
        server.on(api + "/v3-1/tick", call -> {
            Sec sec = need(call.get("market"), call.get("symbol"));
            JsonObject page = call.body.has("pageContext") && call.body.get("pageContext").isJsonObject()
                    ? call.body.getAsJsonObject("pageContext") : new JsonObject();
            Map<String, Object> answer = ticks(sec, page.has("seq") ? page.get("seq").getAsLong() : 0, (int) call.num("count", 50));
            answer.put("nextPageContext", obj("seq", answer.get("nextSeqId"), "from", answer.get("tradeTime"), "session", 0));
            return answer;
        });
        server.on(api + "/v1/depthorderbook", call -> {
            Sec sec = need(call.get("market"), call.get("symbol"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> level : book(sec, last(sec), 20)) {
                rows.add(obj("priceBase", sec.priceBase(),
                        "bid", obj("price", level.get("bid_price"), "size", level.get("bid_size"), "count", level.get("bid_order_count")),
                        "ask", obj("price", level.get("ask_price"), "size", level.get("ask_size"), "count", level.get("ask_order_count"))));
            }
            return obj("orderBook", obj("time", System.currentTimeMillis(), "deepOrderList", rows));
        });
        server.on(api + "/v1/depthchart", call -> {
            Sec sec = need(call.get("market"), call.get("symbol"));
            double price = last(sec);
            List<Map<String, Object>> book = book(sec, price, 20);
            List<Map<String, Object>> points = new ArrayList<>();
            long total = 0;
            for (Map<String, Object> level : book) {
                total += (long) level.get("bid_size");
                points.add(0, obj("price", level.get("bid_price"), "volume", total, "side", 1));
            }
            total = 0;
            for (Map<String, Object> level : book) {
                total += (long) level.get("ask_size");
                points.add(obj("price", level.get("ask_price"), "volume", total, "side", 2));
            }
            return obj("depthChart", obj("priceBase", sec.priceBase(), "price", price, "depthDataList", points));
        });
        server.on(api + "/v2-2/rank", call -> {
            List<Map<String, Object>> answers = new ArrayList<>();
            JsonArray asked = call.body.has("list") ? call.body.getAsJsonArray("list") : new JsonArray();
            for (JsonElement element : asked) {
                JsonObject rank = element.getAsJsonObject();
                answers.add(rank(rank, level(call)));
            }
            return list(answers);
        });
        server.on(api + "/v2-2/mincapflow", call -> capitalFlow(call.get("market") == null ? needId(call.get("id")) : need(call.get("market"), call.get("symbol"))));
        server.on(api + "/v2-2/capflow", call -> capitalNet(call.get("market") == null ? needId(call.get("id")) : need(call.get("market"), call.get("symbol"))));
        StandInServer.Route statistic = call -> dealStatistics(need(call.get("market"), call.get("symbol")));
        server.on(api + "/v1/statistic", statistic);
        server.on(api + "/v1/statisticexchange", statistic);
        server.on(api + "/v1/statisticdays", call -> {
            Series s = series(secs.get(call.get("market", "hk").equalsIgnoreCase("us") ? 6 : 0));
            List<Long> days = new ArrayList<>();
            for (int d = HISTORY - 1; d >= HISTORY - 5; d--) {
                days.add((long) s.dates[d]);
            }
            return list(days);
        });
        server.on(api + "/v1/positioncost", call -> chips(call.get("market") == null ? needId(call.get("id")) : need(call.get("market"), call.get("symbol")),
                call.num("nextPageRef", 0), (int) call.num("count", 1)));
        server.on(api + "/v2-2/extquote", call -> obj());
        for (String empty : new String[]{api + "/v1/optionchain", api + "/v1/optiondate", api + "/v1/optionaggregate",
                "/quotes-bt-qtservice/api/v1/kline", "/quotes-bt-qtservice/api/v1/batchkline", "/quotes-bt-qtservice/api/v1/rank",
                "/quotes-bt-qtservice/api/v1/realtime", "/quotes-bt-qtservice/api/v1/tick", "/quotes-bt-qtservice/api/v1/batchtimeseries",
                "/quotes-basic-service/api/v1/hk/temp-code", "/zt-channel-apiserver/api/v1/get_history_signal_by_stock"}) {
            // no options or crypto currencies in the data set, no signals
            server.on(empty, call -> list(new ArrayList<>()));
        }
        StandInServer.Route spreads = call -> {
            double[][] table = {{0.01, 0.25, 0.001}, {0.25, 0.5, 0.005}, {0.5, 10, 0.01}, {10, 20, 0.02}, {20, 100, 0.05},
                    {100, 200, 0.1}, {200, 500, 0.2}, {500, 1000, 0.5}, {1000, 2000, 1}, {2000, 5000, 2}, {5000, 9995, 5}};
            List<Map<String, Object>> gaps = new ArrayList<>();
            for (double[] row : table) {
                gaps.add(obj("from", Math.round(row[0] * 1000), "to", Math.round(row[1] * 1000), "value", Math.round(row[2] * 1000)));
            }
            return obj("priceBase", 3, "listA", gaps, "spreadTabe", Collections.singletonList(obj("stc", 1, "data", gaps)));
        };
        server.on(api + "/v2-1/spreadtable", spreads);
        server.on(api + "/v2/spreadtable", spreads);
        server.on(api + "/v1/greylist", call -> list(new ArrayList<>()));
        server.on("/quotes-authcheck/api/v1/reset", call -> null);
        server.on("/quotes-scm/api/v1/trade-date", call -> {
            Series s = series(secs.get("us".equalsIgnoreCase(call.get("market")) ? 6 : 0));
            List<String> dates = new ArrayList<>();
            List<Map<String, Object>> result = new ArrayList<>();
            for (int d = HISTORY - 1; d >= HISTORY - 20; d--) {
                String date = String.valueOf(s.dates[d]);
                dates.add(date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6));
                result.add(obj("date", date, "displayDate", date.substring(4, 6) + "-" + date.substring(6), "sortKey", date));
            }
            return obj("market", call.get("market", "hk"), "tradeDataList", dates, "result", result);
        });
        server.on("/quotes-scm/api/v1/traded-active", call -> {
            List<Map<String, Object>> records = new ArrayList<>();
            for (Sec sec : byTurnover(call.get("market", "hk").toLowerCase(Locale.ROOT))) {
                long bid = 0;
                long ask = 0;
                for (Tick tick : revealed(sec)) {
                    bid += tick.direct == 1 ? (long) (tick.price * tick.volume) : 0;
                    ask += tick.direct == 2 ? (long) (tick.price * tick.volume) : 0;
                }
                records.add(obj("market", sec.market, "code", sec.code, "name", sec.name,
                        "total", (long) now(sec).amount[HISTORY - 1], "bid", bid, "ask", ask, "netFlow", bid - ask));
            }
            return obj("priceBase", 3, "records", records);
        });
        server.on("/quotes-scm/api/v1/capflow-rank", call -> {
            List<Map<String, Object>> records = new ArrayList<>();
            for (Sec sec : byTurnover(call.get("market", "hk").toLowerCase(Locale.ROOT))) {
                @SuppressWarnings("unchecked")
                Map<String, Object> flow = (Map<String, Object>) capitalFlow(sec).get("data");
                double amount = (double) flow.get("netin");
                records.add(obj("market", sec.market, "code", sec.code, "name", sec.name, "amount", (long) amount,
                        "volume", now(sec).volume[HISTORY - 1],
                        "ratio", (int) Math.round(amount * 10_000 / Math.max(1, now(sec).amount[HISTORY - 1]))));
            }
            records.sort(Comparator.comparingLong(record -> -(long) record.get("amount")));
            return obj("priceBase", 3, "records", records);
        });
        server.on("/quotes-scm/api/v1/amount", call -> {
            boolean north = !"south".equals(call.get("direction"));
            double sh = connect(north ? "HKSCSH" : "SHSCHK")[HISTORY - 1];
            double sz = connect(north ? "HKSCSZ" : "SZSCHK")[HISTORY - 1];
            double quota = north ? NORTH_QUOTA : SOUTH_QUOTA;
            Sec index = north ? find("sh", "000001") : find("hk", "HSI");
            List<Tick> ticks = revealed(index);
            int date = series(index).dates[HISTORY - 1];
            long time = ticks.isEmpty() ? stamp(date, hhmm(index, 0), 0)
                    : stamp(date, hhmm(index, ticks.get(ticks.size() - 1).minute), ticks.get(ticks.size() - 1).offsetMs % 60_000);
            // amounts in 100 millions and ratios (of the day's quota) in percent, both times 10^priceBase
            return obj("priceBase", 2, "time", String.valueOf(time), "totalAmount", Math.round((sh + sz) / 1e6),
                    "shAmount", Math.round(sh / 1e6), "szAmount", Math.round(sz / 1e6),
                    "shRatio", (int) Math.round(sh / quota * 10_000), "szRatio", (int) Math.round(sz / quota * 10_000));
        });
        server.on("/quotes-scm/api/v1/outband-investment-holding", call -> {
            // the stocks held through Stock Connect (north) up to the warning line or above, as of the last completed day
            List<Map<String, Object>> records = new ArrayList<>();
            for (Sec sec : byTurnover(call.get("market", "hs").toLowerCase(Locale.ROOT))) {
                Series s = now(sec);
                double held = NORTH_STAKE.getOrDefault(sec.id(), 0.0) * sec.shares;
                for (int d = 0; d < HISTORY - 1; d++) {
                    double range = s.high[d] - s.low[d];
                    held += range == 0 ? 0 : CONNECT_PART * s.amount[d] * (s.close[d] - s.open[d]) / range / s.close[d];
                }
                String day = String.valueOf(s.dates[HISTORY - 2]);
                if (held >= NORTH_WARN * sec.shares) {
                    records.add(obj("market", sec.market, "code", sec.code, "name", sec.name, "holdVolume", Math.round(held) * 100,
                            "ratio", Math.round(held * 10_000 / sec.shares), "tradeDay", day.substring(0, 4) + "-" + day.substring(4, 6) + "-" + day.substring(6)));
                }
            }
            records.sort(Comparator.comparingLong(record -> -(long) record.get("ratio")));
            int from = (int) Math.min(records.size(), call.num("offset", 0));
            return obj("priceBase", 2, "records", records.subList(from, (int) Math.min(records.size(), from + call.num("count", 15))));
        });
        server.on("/quotes-scm/api/v1/capflow-kline", call -> {
            int count = (int) Math.max(1, call.num("count", 60));
            long offset = call.num("offset", 0);
            List<Map<String, Object>> lists = new ArrayList<>();
            JsonArray codes = call.body.has("codeList") ? call.body.getAsJsonArray("codeList") : new JsonArray();
            for (JsonElement element : codes) {
                String code = element.getAsString();
                double[] values = connect(code);
                if (values == null) {
                    throw new StandInServer.Failure(StandInServer.BAD_REQUEST, "unknown capital flow code " + code);
                }
                boolean south = code.endsWith("HK") || "HSI".equals(code);
                int[] dates = series(south ? find("hk", "HSI") : find("sh", "000001")).dates;
                int end = HISTORY - 1;
                while (offset > 0 && end >= 0 && dates[end] > offset) {
                    end--;
                }
                int from = Math.max(0, end - count + 1);
                List<Map<String, Object>> points = new ArrayList<>();
                for (int d = from; d <= end; d++) {
                    points.add(obj("time", dates[d] * 1_000_000_000L, "value", (double) Math.round(values[d] * 100)));
                }
                lists.add(obj("code", code, "priceBase", 2, "nextReqDay", from > 0 ? (long) dates[from - 1] : 0L, "klineList", points));
            }
            return obj("codeKlineList", lists);
        });
        server.on("/quotes-basic-service/api/hot-etf-push", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] category : ETF_CATEGORIES) {
                list.add(obj("id_level_one", "EBK001", "level_one_name", "Index ETFs",
                        "id_level_two_push", category[0], "level_two_name_push", category[1]));
            }
            return list(list);
        });
        server.on("/zt-channel-apiserver/api/v1/check-right", call -> obj("hasRight", false));
        server.on("/zt-hot-stock-server/api/v1/hot-stock/get-stock-attack", call -> {
            List<Map<String, Object>> hot = new ArrayList<>();
            for (Sec sec : byTurnover(null)) {
                hot.add(obj("market", sec.market, "symbol", sec.code, "name", sec.name));
            }
            return obj("hotStocks", hot);
        });
        server.on("/quotes-search/api/v4-2/stocks", call -> {
            List<Sec> found = search(call.get("q"), call.get("mkts"), call.get("type1"));
            int from = (int) Math.min(found.size(), call.num("from", 0));
            int size = (int) call.num("size", 20);
            List<Map<String, Object>> page = new ArrayList<>();
            for (Sec sec : found.subList(from, Math.min(found.size(), from + size))) {
                page.add(stock(sec));
            }
            return obj("total", found.size(), "list", page);
        });
        StandInServer.Route top = call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String market : new String[]{"hk", "us"}) {
                for (Sec sec : byTurnover(market)) {
                    list.add(stock(sec));
                }
            }
            return obj("total", list.size(), "list", list);
        };
        server.on("/quotes-search/api/v2-3/top", top);
        server.on("/quotes-search/api/v2-2/top", top);
        server.on("/quotes-marketing/api/v2/search/top", top);
    }

    /** Stock Connect: the part of a stock's turnover that goes through it, the daily quotas (north CNY, south HKD). */
    private static final double CONNECT_PART = 0.1;
    private static final double NORTH_QUOTA = 52e9;
    private static final double SOUTH_QUOTA = 42e9;
    /** The part of the southbound money that comes through Shanghai (the rest through Shenzhen). */
    private static final double SOUTH_VIA_SH = 0.6;
    /** Each A-share's part held through Stock Connect (north) before its first day; the exchanges warn at 28% foreign holding. */
    private static final Map<String, Double> NORTH_STAKE = Map.of("sh600519", 0.071, "sh601318", 0.062, "sh600036", 0.118,
            "sz000858", 0.094, "sz300750", 0.283);
    private static final double NORTH_WARN = 0.28;

    /**
     * Per day (as the series' days): a Stock Connect channel's net buying, or an index's close, by
     * the app's codes (north HKSCHS all, HKSCSH Shanghai, HKSCSZ Shenzhen; south HSSCHK all, SHSCHK
     * and SZSCHK through Shanghai and Shenzhen; indices 000001, 399001, HSI); null for another code.
     * A stock's net buying is a part of its turnover, signed and sized by where the day closed
     * against where it opened, over the day's range.
     */
    private double[] connect(String code) {
        switch (code) {
            case "000001": return now(find("sh", "000001")).close;
            case "399001": return now(find("sz", "399001")).close;
            case "HSI": return now(find("hk", "HSI")).close;
            default: break;
        }
        String markets = code.startsWith("HKSC") ? code.substring(4).toLowerCase(Locale.ROOT) : "hk";
        double part = "SHSCHK".equals(code) ? SOUTH_VIA_SH : "SZSCHK".equals(code) ? 1 - SOUTH_VIA_SH : 1;
        if (!List.of("HKSCHS", "HKSCSH", "HKSCSZ", "HSSCHK", "SHSCHK", "SZSCHK").contains(code)) {
            return null;
        }
        double[] flow = new double[HISTORY];
        for (Sec sec : search("", "hs".equals(markets) ? "sh sz" : markets, "1")) {
            Series s = now(sec);
            for (int d = 0; d < HISTORY; d++) {
                double range = s.high[d] - s.low[d];
                flow[d] += range == 0 ? 0 : part * CONNECT_PART * s.amount[d] * (s.close[d] - s.open[d]) / range;
            }
        }
        return flow;
    }

    /** Today's money flow by order size: a trade of 20 lots or more is big, of 8 or more middle. */
    private Map<String, Object> capitalFlow(Sec sec) {
        double[] flow = new double[6];
        for (Tick tick : revealed(sec)) {
            long lots = tick.volume / Math.max(1, sec.isHk() ? sec.lot : 100);
            int size = lots >= 20 ? 0 : lots >= 8 ? 2 : 4;
            if (tick.direct != 0) {
                flow[size + (tick.direct == 1 ? 0 : 1)] += tick.price * tick.volume;
            }
        }
        double in = flow[0] + flow[2] + flow[4];
        double out = flow[1] + flow[3] + flow[5];
        return obj("data", obj("time", System.currentTimeMillis(), "in", r4(in), "out", r4(out), "netin", r4(in - out),
                "bin", r4(flow[0]), "bout", r4(flow[1]), "min", r4(flow[2]), "mout", r4(flow[3]),
                "sin", r4(flow[4]), "sout", r4(flow[5])));
    }

    /** Today's net inflow (buyer-initiated less seller-initiated money) up to each minute. */
    private Map<String, Object> capitalNet(Sec sec) {
        List<Map<String, Object>> points = new ArrayList<>();
        int date = series(sec).dates[HISTORY - 1];
        double net = 0;
        int minute = -1;
        for (Tick tick : revealed(sec)) {
            if (tick.minute != minute && minute >= 0) {
                points.add(obj("time", date * 10_000L + hhmm(sec, minute), "netin", r4(net)));
            }
            minute = tick.minute;
            net += tick.direct == 1 ? tick.price * tick.volume : tick.direct == 2 ? -tick.price * tick.volume : 0;
        }
        if (minute >= 0) {
            points.add(obj("time", date * 10_000L + hhmm(sec, minute), "netin", r4(net)));
        }
        return list(points);
    }

    /** Today's volume at each price, split by the side that took liquidity. */
    private Map<String, Object> dealStatistics(Sec sec) {
        Map<Double, long[]> byPrice = new java.util.TreeMap<>(Collections.reverseOrder());
        long[] total = new long[4];
        for (Tick tick : revealed(sec)) {
            long[] row = byPrice.computeIfAbsent(tick.price, p -> new long[4]);
            int side = tick.direct == 1 ? 0 : tick.direct == 2 ? 1 : 2;
            row[side] += tick.volume;
            row[3] += tick.volume;
            total[side] += tick.volume;
            total[3] += tick.volume;
        }
        List<Map<String, Object>> prices = new ArrayList<>();
        for (Map.Entry<Double, long[]> entry : byPrice.entrySet()) {
            long[] row = entry.getValue();
            prices.add(obj("priceBase", sec.priceBase(), "tradePrice", entry.getKey(), "bidCount", row[0], "askCount", row[1], "bothCount", row[2],
                    "tradeVolume", row[3], "rate", total[3] == 0 ? 0 : r4(row[3] * 100.0 / total[3])));
        }
        return obj("data", obj("priceBase", sec.priceBase(), "totalBidCount", total[0], "totalAskCount", total[1],
                "totalBothCount", total[2], "totalTradeVol", total[3], "totalTradeCount", revealed(sec).size(), "priceData", prices));
    }

    /**
     * Where the shares last changed hands (chip distribution) on each of the `count` trading days up
     * to the day of `date` (yyyyMMdd, or with the time after it; 0 for the latest), oldest first:
     * for each day, the volume of the 60 days up to it spread evenly over each day's price range,
     * older days counting less. Ratios in percent, the columns from the highest price down;
     * nextPageRef is the day before the first one sent (0 when there is none).
     */
    private Map<String, Object> chips(Sec sec, long date, int count) {
        Series s = now(sec);
        int last = HISTORY - 1;
        while (date > 0 && last > 0 && s.dates[last] > day(date)) {
            last--;
        }
        int first = Math.max(59, last - Math.max(1, count) + 1);
        List<Map<String, Object>> days = new ArrayList<>();
        for (int d = first; d <= last; d++) {
            days.add(chipDay(sec, s, d));
        }
        return obj("data", obj("market", sec.market, "symbol", sec.code,
                "nextPageRef", first > 59 ? stamp(s.dates[first - 1], 0, 0) : 0L, "list", days));
    }

    private Map<String, Object> chipDay(Sec sec, Series s, int d) {
        double low = Double.MAX_VALUE;
        double high = 0;
        for (int i = d - 59; i <= d; i++) {
            low = Math.min(low, s.low[i]);
            high = Math.max(high, s.high[i]);
        }
        int buckets = 50;
        double width = Math.max(step(sec, low), (high - low) / buckets);
        double[] volume = new double[buckets + 1];
        for (int i = d - 59; i <= d; i++) {
            double weight = Math.pow(0.97, d - i);
            int from = (int) ((s.low[i] - low) / width);
            int to = (int) ((s.high[i] - low) / width);
            for (int b = from; b <= to && b <= buckets; b++) {
                volume[b] += s.volume[i] * weight / (to - from + 1);
            }
        }
        double sum = 0;
        double cost = 0;
        double below = 0;
        for (int b = 0; b <= buckets; b++) {
            double price = low + b * width;
            sum += volume[b];
            cost += price * volume[b];
            below += price <= s.close[d] ? volume[b] : 0;
        }
        List<Map<String, Object>> columns = new ArrayList<>();
        long maxVol = 0;
        long minVol = Long.MAX_VALUE;
        double acc = 0;
        double[] range = new double[4];
        for (int b = 0; b <= buckets; b++) {
            double price = round(sec, low + b * width);
            columns.add(0, obj("price", price, "vol", (long) volume[b]));
            maxVol = Math.max(maxVol, (long) volume[b]);
            minVol = Math.min(minVol, (long) volume[b]);
            double before = acc / sum;
            acc += volume[b];
            for (int k = 0; k < 4; k++) {
                double edge = new double[]{0.05, 0.95, 0.15, 0.85}[k];
                if (before < edge && acc / sum >= edge) range[k] = price;
            }
        }
        return obj("tradeDay", stamp(s.dates[d], 0, 0), "priceBase", sec.priceBase(),
                "winnerRate", r4(below / sum * 100), "avgCost", round(sec, cost / sum), "close", s.close[d],
                "supPosition", range[2], "pressPosition", range[3], "chipCoincidence", r4((range[1] - range[0]) / (range[1] + range[0]) * 100),
                "ninetyPer", obj("beginPrice", range[0], "endPrice", range[1]),
                "seventyPer", obj("beginPrice", range[2], "endPrice", range[3]),
                "maxPrice", round(sec, high), "minPrice", round(sec, low), "maxVol", maxVol, "minVol", minVol,
                "column", columns);
    }

    /** One rank list: the market's stocks sorted by the asked field, the asked window of them. */
    private Map<String, Object> rank(JsonObject rank, int level) {
        String market = rank.has("market") ? rank.get("market").getAsString() : "hk";
        int sortType = rank.has("sortType") ? rank.get("sortType").getAsInt() : 0;
        boolean descending = !rank.has("sortDirection") || rank.get("sortDirection").getAsInt() == 1;
        int from = rank.has("from") ? rank.get("from").getAsInt() : 0;
        int count = rank.has("count") ? rank.get("count").getAsInt() : 20;
        Map<Sec, Map<String, Object>> quotes = new HashMap<>();
        List<Sec> members = board(market, rank.has("code") ? rank.get("code").getAsString() : "");
        for (Sec sec : members) {
            quotes.put(sec, quoteInfo(sec, level));
        }
        // sort fields (the app's rank columns, StockFieldHelper.getFieldType): 1 change %, 2 price, 4 volume, 5 turnover,
        // 10 turnover rate, 11 P/E, 12 change, 14 amplitude, 20 market value, 21 P/B, 40 volume ratio, 61 dividend yield
        Map<Integer, String> fields = new HashMap<>();
        String[] names = {"roc", "change", "volume", "amount", "turnover_rate", "amp", "now", "market_value", "pe", "volume_ratio", "pb", "dividend_yield"};
        int[] types = {1, 12, 4, 5, 10, 14, 2, 20, 11, 40, 21, 61};
        for (int i = 0; i < types.length; i++) {
            fields.put(types[i], names[i]);
        }
        String field = fields.getOrDefault(sortType, "roc");
        members.sort(Comparator.comparingDouble(sec -> {
            Map<String, Object> quote = quoteData(quotes.get(sec));
            Object value = quote.containsKey(field) ? quote.get(field)
                    : quote.containsKey("stockData") ? ((Map<?, ?>) quote.get("stockData")).get(field) : null;
            return value == null ? 0 : ((Number) value).doubleValue();
        }));
        if (descending) {
            Collections.reverse(members);
        }
        List<Map<String, Object>> datas = new ArrayList<>();
        int rise = 0;
        int fall = 0;
        // the market breadth: 20 buckets of 1% change, falls from -9% and below up to -1~0%, then rises from 0~1% to 9% and above
        Integer[] details = new Integer[20];
        Arrays.fill(details, 0);
        for (int i = 0; i < members.size(); i++) {
            double roc = ((Number) quoteData(quotes.get(members.get(i))).get("roc")).doubleValue();
            rise += roc > 0 ? 1 : 0;
            fall += roc < 0 ? 1 : 0;
            if (roc != 0) {
                details[roc < 0 ? 9 - (int) Math.min(9, Math.floor(-roc)) : 10 + (int) Math.min(9, Math.floor(roc))]++;
            }
            if (i >= from && i < from + count) {
                datas.add(quotes.get(members.get(i)));
            }
        }
        Map<String, Object> answer = obj("market", market, "code", rank.has("code") ? rank.get("code").getAsString() : "",
                "sortType", sortType, "sortDirection", descending ? 1 : 0, "from", from, "count", datas.size(),
                "total", members.size(), "datas", datas, "rise_num", rise, "fall_num", fall,
                "draw_num", members.size() - rise - fall, "details", Arrays.asList(details));
        return answer;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> quoteData(Map<String, Object> info) {
        return (Map<String, Object>) info.get("quote_data");
    }

    /** Milliseconds since today's simulated session began: the time line of the ticks. */
    long clock() {
        return elapsedMs();
    }

    /** "yyyy-MM-dd HH:mm:ss" of a moment of today's session (the last minute once it closed). */
    String sessionTime(Sec sec, long elapsed) {
        int minute = (int) Math.min(sessionMinutes(sec) - 1, elapsed / 60_000L);
        int hhmm = hhmm(sec, minute);
        LocalDate day = today(sec);
        return String.format(Locale.ROOT, "%s %02d:%02d:%02d", day, hhmm / 100, hhmm % 100,
                elapsed >= sessionMinutes(sec) * 60_000L ? 59 : elapsed / 1000 % 60);
    }

    /** The first trade after afterMs at or through a limit: at or below it to buy, at or above to sell. */
    Tick cross(Sec sec, long afterMs, double limit, boolean buy) {
        for (Tick tick : revealed(sec)) {
            if (tick.offsetMs > afterMs && (buy ? tick.price <= limit : tick.price >= limit)) {
                return tick;
            }
        }
        return null;
    }

    /** The price a market order takes now: the best ask to buy, the best bid to sell. */
    double marketPrice(Sec sec, boolean buy) {
        double bid = round(sec, last(sec));
        return buy ? round(sec, bid + step(sec, bid)) : bid;
    }
}
