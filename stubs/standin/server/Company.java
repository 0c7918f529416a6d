/*
 * Part of the stand-in server (see StandInServer): what the stock detail's F10 tabs read about a
 * listed company. The financial charts hold a few report periods (years, halves or quarters, as
 * the request's quarter 4, 2 or 1 asks), newest first, each worked out as Financials works out a
 * statement: from the data set's per-share figures, with each earlier period's lines moved with the
 * share price between its end and now. The indicator chart holds the same periods, oldest first.
 * The profile names the company, its industry (Monitor's industries) and its day's move; its
 * business and its revenue by business, product and region are the one industry and the home market
 * of the listing. The dividends are the data set's cash dividend for each past year, going ex five
 * months after the year ends and paid a month later (those gone ex by today). The announcements
 * are the results of each half year (type 1, two months after it ends) and each dividend (type 2,
 * a month before it goes ex), those published by today, newest first, each with its document (a
 * PDF served here). An index has none.
 */
package standin.server;

import static standin.server.StandInServer.list;
import static standin.server.StandInServer.obj;
import static standin.server.Financials.r2;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class Company {
    /** Report periods a chart holds. */
    private static final int PERIODS = 4;

    private final StandInServer server;

    Company(StandInServer server) {
        this.server = server;
    }

    void routes() {
        server.on("/financial-service/api/v1/financeindicatorchart", this::indicators);
        server.on("/financial-service/api/v2/incomestatementchart", call -> chart(call, (sec, p, line) -> {
            double net = sec.eps * sec.shares * p.scale * p.moved;
            line.put("operating_income", r2(Financials.revenue(sec) * sec.shares * p.scale * p.moved));
            line.put("net_income", r2(net));
        }));
        server.on("/financial-service/api/v2/balancesheetchart", call -> chart(call, (sec, p, line) -> {
            double equity = sec.bvps * sec.shares * p.moved;
            double liabilities = Financials.liabilities(sec) * sec.shares * p.moved;
            line.put("total_assets", r2(equity + liabilities));
            line.put("total_liabilities", r2(liabilities));
        }));
        server.on("/financial-service/api/v2/cashflowchart", call -> chart(call, (sec, p, line) -> {
            double net = sec.eps * sec.shares * p.scale * p.moved;
            line.put("cash_from_operations", r2(net * 1.3));
            line.put("cash_from_investing", r2(-net * 0.6));
            line.put("cash_from_financing", r2(-sec.dividend * sec.shares * p.scale * p.moved));
        }));
        server.on("/financial-service/api/v2/main_business", this::mainBusiness);
        server.on("/news-basicinfo/api/v1/companyprofile", this::profile);
        server.on("/news-basicinfo/api/v1/stockdetail", this::dividends);
        server.on("/news-basicinfo/api/v1/announcementinfo", this::announcements);
        server.on("/announcement/*", this::document);
    }

    /** One report period: its end (yyyy-MM-dd), its share of a year, and the price's move since. */
    private static final class Period {
        String end;
        int year;
        double scale;
        double moved;
    }

    private interface Lines {
        void put(Market.Sec sec, Period period, Map<String, Object> line);
    }

    /** The last PERIODS + 1 periods of the asked kind, newest first. */
    private List<Period> periods(Market.Sec sec, int quarter) {
        Market.Series s = server.market.series(sec);
        double now = server.market.last(sec);
        LocalDate end = LocalDate.parse(Financials.periodEnd(s.dates[s.dates.length - 1], quarter));
        List<Period> periods = new ArrayList<>();
        for (int i = 0; i <= PERIODS; i++) {
            Period p = new Period();
            p.end = end.toString();
            p.year = end.getYear();
            p.scale = quarter / 4.0;
            int day = end.getYear() * 10_000 + end.getMonthValue() * 100 + end.getDayOfMonth();
            int index = 0;
            while (index + 1 < s.dates.length && s.dates[index + 1] <= day) {
                index++;
            }
            p.moved = s.close[index] / now;
            periods.add(p);
            end = end.minusMonths(quarter == 4 ? 12 : quarter * 3L).withDayOfMonth(1);
            end = end.withDayOfMonth(end.lengthOfMonth());
        }
        return periods;
    }

    private Market.Sec company(StandInServer.Call call) throws StandInServer.Failure {
        Market.Sec sec = server.market.needId(call.get("stock", ""));
        return sec.shares == 0 ? null : sec;
    }

    private static int quarter(StandInServer.Call call) {
        return Integer.parseInt(call.get("quarter", "4"));
    }

    private Object chart(StandInServer.Call call, Lines lines) throws StandInServer.Failure {
        Market.Sec sec = company(call);
        if (sec == null) {
            return null;
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Period p : periods(sec, quarter(call)).subList(0, PERIODS)) {
            Map<String, Object> line = obj("end_date", p.end + " 00:00:00", "fiscal_year", p.year, "curr_unit", "0",
                    "curr_name", sec.isHk() ? "HKD" : "USD", "curr_type", sec.isHk() ? 3 : 2);
            lines.put(sec, p, line);
            rows.add(line);
        }
        return list(rows);
    }

    private Object indicators(StandInServer.Call call) throws StandInServer.Failure {
        Market.Sec sec = company(call);
        if (sec == null) {
            return null;
        }
        List<Period> periods = periods(sec, quarter(call));
        double price = server.market.last(sec);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = 0; i < PERIODS; i++) {
            Period p = periods.get(i);
            double eps = sec.eps * p.scale * p.moved;
            double bps = sec.bvps * p.moved;
            // every line moved with the price: the ratios stay, the per-share figures grew as it did
            double growth = p.moved / periods.get(i + 1).moved - 1;
            double roe = eps / bps * 100;
            rows.add(obj("year", p.year, "curr_type", sec.isHk() ? 3 : 2,
                    "roe_annual", r2(roe), "roe_annual_yoy", 0.0,
                    "roa_annual", r2(roe * sec.bvps / (sec.bvps + Financials.liabilities(sec))), "roa_annual_yoy", 0.0,
                    "pe_annual", r2(price * p.moved / (sec.eps * p.moved)), "pe_annual_yoy", 0.0,
                    "pb_annual", r2(price * p.moved / bps), "pb_annual_yoy", 0.0,
                    "eps_annual", r2(eps), "eps_annual_yoy", r2(growth * 100) / 100,
                    "bps_annual", r2(bps), "bps_annual_yoy", r2(growth * 100) / 100,
                    "ocfps_annual", r2(eps * 1.3), "ocfps_annual_yoy", r2(growth * 100) / 100,
                    "grps_annual", r2(Financials.revenue(sec) * p.scale * p.moved), "grps_annual_yoy", r2(growth * 100) / 100));
        }
        Collections.reverse(rows);
        return list(rows);
    }

    /** The company's industry from Monitor's industries: {code, name}, or null. */
    private static String[] industry(Market.Sec sec) {
        for (String[] industry : Monitor.INDUSTRIES) {
            if ((industry[0].equals(sec.market) || "hs".equals(industry[0]) && sec.isA()) && (" " + industry[3] + " ").contains(" " + sec.code + " ")) {
                return new String[] {industry[1], industry[2]};
            }
        }
        return null;
    }

    private static String region(Market.Sec sec) {
        return sec.isHk() ? "Hong Kong" : "United States";
    }

    private Object mainBusiness(StandInServer.Call call) throws StandInServer.Failure {
        Market.Sec sec = company(call);
        String[] industry = sec == null ? null : industry(sec);
        if (industry == null) {
            return list(Collections.emptyList());
        }
        // oldest first: the page turns the lists round and shows the first
        List<Period> years = new ArrayList<>(periods(sec, 4).subList(0, PERIODS));
        Collections.reverse(years);
        List<Map<String, Object>> classes = new ArrayList<>();
        for (String[] kind : new String[][] {{"Business", industry[1]}, {"Product", industry[1]}, {"Region", region(sec)}}) {
            List<Object> reports = new ArrayList<>();
            List<Object> parts = new ArrayList<>();
            for (Period p : years) {
                reports.add(p.end);
                double revenue = Financials.revenue(sec) * sec.shares * p.moved;
                parts.add(list(List.of(obj("mainbusiness", kind[1], "income", r2(revenue), "rate", 100.0,
                        "curr_name", sec.isHk() ? "HKD" : "USD"))));
            }
            classes.add(obj("classification", kind[0], "lst_report", reports, "lst_mainbusiness", parts));
        }
        return list(classes);
    }

    private Object profile(StandInServer.Call call) throws StandInServer.Failure {
        Market.Sec sec = company(call);
        if (sec == null) {
            return null;
        }
        String[] industry = industry(sec);
        Market.Series s = server.market.series(sec);
        double change = (server.market.last(sec) / s.close[s.close.length - 2] - 1) * 10_000;
        Period year = periods(sec, 4).get(0);
        double revenue = Financials.revenue(sec) * sec.shares * year.moved;
        String business = industry == null ? null : industry[1];
        String brief = String.format(java.util.Locale.ROOT, "%s is listed in %s, with %,d shares issued%s.",
                sec.name, region(sec), sec.shares, business == null ? "" : ", in " + business);
        List<Object> byBusiness = new ArrayList<>();
        List<Object> byArea = new ArrayList<>();
        if (business != null) {
            byBusiness.add(part(sec, year, business, revenue));
            byArea.add(part(sec, year, region(sec), revenue));
        }
        return obj("profile", obj("secu_code", sec.code, "company_name", sec.name, "company_eng_name", sec.name,
                "company_brief_text", brief, "industry", business, "industry_desc", business,
                "industry_code_yx", industry == null ? null : industry[0], "pctchng", r2(change),
                "main_business", business),
                "maincompbus", byBusiness, "maincomparea", byArea);
    }

    private static Map<String, Object> part(Market.Sec sec, Period year, String name, double revenue) {
        LocalDate end = LocalDate.parse(year.end);
        return obj("year", end.getYear(), "month", end.getMonthValue(), "trading_curr_unit", sec.isHk() ? 3 : 2,
                "trading_curr_name", sec.isHk() ? "HKD" : "USD", "main_business", name,
                "operating_income", r2(revenue), "proportion", 100.0);
    }

    private Object dividends(StandInServer.Call call) throws StandInServer.Failure {
        Market.Sec sec = company(call);
        List<Object> dividends = new ArrayList<>();
        if (sec != null && sec.dividend > 0) {
            int[] dates = server.market.series(sec).dates;
            int day = dates[dates.length - 1];
            LocalDate today = LocalDate.of(day / 10_000, day / 100 % 100, day % 100);
            for (Period p : periods(sec, 4).subList(0, PERIODS)) {
                LocalDate ex = LocalDate.parse(p.end).plusMonths(5);
                if (ex.isAfter(today)) {
                    continue;
                }
                dividends.add(obj("statements", String.format(java.util.Locale.ROOT, "Final dividend for %d: %s %.2f per share",
                        p.year, sec.isHk() ? "HKD" : "USD", sec.dividend),
                        "exdate", ex.toString(), "div_payable_date", ex.plusMonths(1).toString()));
            }
        }
        return obj("dividend", dividends);
    }

    /**
     * The company's announcements published by today, newest first; each links to its document here
     * (/announcement/<id>-<published>-<type>.pdf), which its sub title sums up.
     */
    private List<Map<String, Object>> notices(Market.Sec sec) {
        int[] dates = server.market.series(sec).dates;
        int day = dates[dates.length - 1];
        LocalDate today = LocalDate.of(day / 10_000, day / 100 % 100, day % 100);
        String currency = sec.isHk() ? "HKD" : "USD";
        List<Map<String, Object>> notices = new ArrayList<>();
        for (Period p : periods(sec, 2)) {
            LocalDate end = LocalDate.parse(p.end);
            boolean year = end.getMonthValue() == 12;
            double scale = year ? 1 : p.scale;
            notices.add(notice(sec, 1, String.format(java.util.Locale.ROOT, "%s results for the %s ended %s",
                    year ? "Annual" : "Interim", year ? "year" : "six months", p.end), end.plusMonths(2),
                    String.format(java.util.Locale.ROOT, "Revenue %s %,.0f, net income %s %,.0f, earnings per share %s %.2f",
                            currency, Financials.revenue(sec) * sec.shares * scale * p.moved, currency,
                            sec.eps * sec.shares * scale * p.moved, currency, sec.eps * scale * p.moved)));
            if (year && sec.dividend > 0) {
                LocalDate ex = end.plusMonths(5);
                notices.add(notice(sec, 2, "Final dividend for " + p.year, end.plusMonths(4), String.format(java.util.Locale.ROOT,
                        "A final dividend of %s %.2f per share, ex-dividend on %s, paid on %s", currency, sec.dividend, ex, ex.plusMonths(1))));
            }
        }
        notices.removeIf(n -> today.isBefore(LocalDate.parse(((String) n.get("info_pub_date")).substring(0, 10))));
        notices.sort((a, b) -> ((String) b.get("info_pub_date")).compareTo((String) a.get("info_pub_date")));
        return notices;
    }

    private Object announcements(StandInServer.Call call) throws StandInServer.Failure {
        Market.Sec sec = company(call);
        List<Map<String, Object>> notices = sec == null ? new ArrayList<>() : notices(sec);
        notices.removeIf(n -> call.num("type", 0) != 0 && call.num("type", 0) != (int) n.get("info_type"));
        int from = (int) Math.min(notices.size(), call.num("index", 0));
        return list(notices.subList(from, (int) Math.min(notices.size(), from + call.num("num", 30))));
    }

    /** An announcement's document (the link its row opens): a PDF of its title, company, date and sub title. */
    private Object document(StandInServer.Call call) throws StandInServer.Failure {
        String name = call.path.substring(call.path.lastIndexOf('/') + 1);
        Market.Sec sec = server.market.find(name.substring(0, Math.max(0, name.indexOf('-'))));
        for (Map<String, Object> n : sec == null || sec.shares == 0 ? new ArrayList<Map<String, Object>>() : notices(sec)) {
            if (((String) n.get("website")).endsWith("/" + name)) {
                return Trading.pdf(List.of((String) n.get("info_title"), sec.name + " (" + sec.code + ")",
                        "Published " + n.get("info_pub_date"), "", (String) n.get("sub_title")));
            }
        }
        throw new StandInServer.Failure(StandInServer.NOT_FOUND, "No such announcement " + name);
    }

    private Map<String, Object> notice(Market.Sec sec, int type, String title, LocalDate published, String summary) {
        return obj("info_type", type, "symbol", sec.id(), "info_title", title, "secu_code", sec.code,
                "info_pub_date", published + " 16:30:00", "media", sec.isHk() ? "HKEX" : "SEC", "sub_title", summary,
                "website", server.url() + "/announcement/" + sec.id() + "-" + published + "-" + type + ".pdf");
    }
}
