/*
 * Part of the stand-in server (see StandInServer): the financial statements of a listed share, as
 * the F10 statement lists read them (income statement, balance sheet, cash flow, each with its
 * change on the year before). They are worked out from the data set's per-share figures: earnings
 * (eps) and book value (bvps) per share times the shares give net income and equity, the cash
 * dividend gives what financing pays out, and the share price's move over the last year sets how
 * much the year before differed. Each company's revenue and liabilities per share (FIGURES) give
 * its revenue, net margin, assets and debt ratio; the margins of the other lines are the same for
 * every company.
 * A statement covers a year (quarter 4), a half (2) or a quarter (1) and ends at the last such
 * period end before today; an index has none.
 */
package standin.server;

import static standin.server.StandInServer.obj;

import java.util.Map;

final class Financials {
    static final double GROSS_MARGIN = 0.45;
    static final double EBITDA_MARGIN = 0.30;

    /** Revenue and total liabilities per share of each company, a year's, in its trading currency. */
    private static final Map<String, double[]> FIGURES = Map.ofEntries(
            Map.entry("hk00700", new double[] {71, 85}), Map.entry("hk09988", new double[] {50, 33}),
            Map.entry("hk00005", new double[] {28, 640}), Map.entry("hk03690", new double[] {45, 22}),
            Map.entry("hk01810", new double[] {10.8, 7}), Map.entry("usAAPL", new double[] {24.9, 18.9}),
            Map.entry("usTSLA", new double[] {30.3, 14}), Map.entry("usMSFT", new double[] {40, 26}),
            Map.entry("usNVDA", new double[] {7.6, 1.2}), Map.entry("usAMZN", new double[] {56, 31}),
            Map.entry("usSPY", new double[] {80, 2}), Map.entry("usQQQ", new double[] {60, 1}),
            Map.entry("usDIA", new double[] {70, 1.5}), Map.entry("usBABA", new double[] {58, 40}),
            Map.entry("usJD", new double[] {100, 30}), Map.entry("usPDD", new double[] {36, 15}),
            Map.entry("sh600519", new double[] {210, 40}), Map.entry("sh601318", new double[] {55, 560}),
            Map.entry("sh600036", new double[] {21, 400}), Map.entry("sz000858", new double[] {28, 9}),
            Map.entry("sz300750", new double[] {91, 110}));

    private final StandInServer server;

    Financials(StandInServer server) {
        this.server = server;
    }

    void routes() {
        String api = "/financial-service/api/v1/";
        server.on(api + "incomestatement", call -> statement(call, "income_bean", this::income));
        server.on(api + "balancesheet", call -> statement(call, "liability_bean", this::balance));
        server.on(api + "cashflow", call -> statement(call, "cash_bean", this::cash));
    }

    private interface Lines {
        Map<String, Object> of(Market.Sec sec, double scale);
    }

    private Object statement(StandInServer.Call call, String bean, Lines lines) throws StandInServer.Failure {
        Market.Sec sec = server.market.needId(call.get("stock", ""));
        if (sec.shares == 0) {
            return null;
        }
        int quarter = Integer.parseInt(call.get("quarter", "4"));
        double scale = quarter / 4.0;
        Market.Series s = server.market.series(sec);
        int today = s.dates[s.dates.length - 1];
        // the year before moved with the share price: this year's lines over the growth
        double growth = s.close[s.close.length - 1] / s.close[Math.max(0, s.close.length - 251)];
        Map<String, Object> now = lines.of(sec, scale);
        Map<String, Object> yoy = obj();
        for (Map.Entry<String, Object> line : now.entrySet()) {
            boolean ratio = line.getKey().endsWith("margin") || line.getKey().endsWith("ratio")
                    || line.getKey().startsWith("ro");
            yoy.put(line.getKey() + "_yoy", ratio ? 0.0 : r2((1 - 1 / growth) * 100));
        }
        now.put("end_date", periodEnd(today, quarter) + " 00:00:00");
        now.put("curr_name", sec.isHk() ? "HKD" : "USD");
        return obj(bean, now, "year_on_year", yoy);
    }

    /** A year's revenue per share. */
    static double revenue(Market.Sec sec) {
        return FIGURES.get(sec.id())[0];
    }

    /** Total liabilities per share. */
    static double liabilities(Market.Sec sec) {
        return FIGURES.get(sec.id())[1];
    }

    private Map<String, Object> income(Market.Sec sec, double scale) {
        double net = sec.eps * sec.shares * scale;
        double revenues = revenue(sec) * sec.shares * scale;
        double equity = sec.bvps * sec.shares;
        return obj("total_revenues", r2(revenues), "gross_profit", r2(revenues * GROSS_MARGIN),
                "gross_margin", GROSS_MARGIN * 100, "ebitda", r2(revenues * EBITDA_MARGIN),
                "ebitda_margin", EBITDA_MARGIN * 100, "net_income", r2(net), "net_income_margin", r2(net / revenues * 100),
                "roa", r2(net / (equity + liabilities(sec) * sec.shares) * 100), "roe", r2(net / equity * 100),
                "eps", r2(sec.eps * scale));
    }

    private Map<String, Object> balance(Market.Sec sec, double scale) {
        double equity = sec.bvps * sec.shares;
        double liabilities = liabilities(sec) * sec.shares;
        double assets = equity + liabilities;
        return obj("total_current_assets", r2(assets * 0.4), "total_current_liabilities", r2(liabilities * 0.5),
                "current_ratio", r2(assets * 0.4 / (liabilities * 0.5)), "total_assets", r2(assets),
                "total_liabilities", r2(liabilities), "total_liabilities_ratio", r2(liabilities / assets * 100),
                "total_equity", r2(equity));
    }

    private Map<String, Object> cash(Market.Sec sec, double scale) {
        double net = sec.eps * sec.shares * scale;
        double operations = net * 1.3;
        double investing = -net * 0.6;
        double financing = -sec.dividend * sec.shares * scale;
        return obj("cash_from_operations", r2(operations), "cash_from_investing", r2(investing),
                "cash_from_financing", r2(financing), "net_change_in_cash", r2(operations + investing + financing));
    }

    /** The last end of a year, half or quarter before the day (yyyyMMdd), as yyyy-MM-dd. */
    static String periodEnd(int day, int quarter) {
        int year = day / 10_000;
        int month = day / 100 % 100;
        int step = quarter == 4 ? 12 : quarter == 2 ? 6 : 3;
        int end = (month - 1) / step * step;
        if (end == 0) {
            year--;
            end = 12;
        }
        return String.format(java.util.Locale.ROOT, "%d-%02d-%02d", year, end, end == 6 || end == 9 ? 30 : 31);
    }

    static double r2(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
