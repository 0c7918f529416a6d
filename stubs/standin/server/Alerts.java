/*
 * Part of the stand-in server (see StandInServer): price alerts. A logged-in user's rules per
 * security, as the app's stock-warning screens set them: price conditions (1 price at or above,
 * 2 price at or below, 3 day's rise at least, 4 day's fall at least, 0x32 volume at least,
 * 0x33 turnover at least; status 2 on, 1 off; notifyType 1 once, 2 once a day, 3 always) and
 * pattern rules (formShowType), which are kept but never fire. check() runs with the quote link's
 * pushes: a rule that is met becomes a message to its user (and a push over the link), and a
 * once-only rule turns itself off.
 */
package standin.server;

import static standin.server.StandInServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

final class Alerts {
    static final class Rule {
        final String id;
        final Accounts.User user;
        final Market.Sec sec;
        final boolean form;
        int type;
        double value;
        int notifyType;
        int status;
        int firedOn;
        boolean inside;

        Rule(String id, Accounts.User user, Market.Sec sec, boolean form) {
            this.id = id;
            this.user = user;
            this.sec = sec;
            this.form = form;
        }
    }

    private final StandInServer server;
    private final Map<String, Rule> rules = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(1);

    Alerts(StandInServer server) {
        this.server = server;
    }

    private synchronized List<Rule> of(Accounts.User user, Market.Sec sec) {
        List<Rule> found = new ArrayList<>();
        for (Rule rule : rules.values()) {
            if (rule.user == user && (sec == null || rule.sec == sec)) {
                found.add(rule);
            }
        }
        return found;
    }

    /** A security's rules as StockWarningResponse reads them. */
    private Map<String, Object> answer(Accounts.User user, Market.Sec sec) {
        List<Map<String, Object>> prices = new ArrayList<>();
        List<Map<String, Object>> forms = new ArrayList<>();
        for (Rule rule : of(user, sec)) {
            if (rule.form) {
                forms.add(obj("id", rule.id, "formShowType", rule.type, "notifyType", rule.notifyType, "status", rule.status));
            } else {
                prices.add(obj("id", rule.id, "ntfType", rule.type, "ntfValue", rule.value, "notifyType", rule.notifyType,
                        "status", rule.status));
            }
        }
        return obj("stockCode", sec.code, "stockMarket", sec.market, "uuid", user.uuid, "stockNtfs", prices, "stockForms", forms);
    }

    private Market.Sec sec(StandInServer.Call call) throws StandInServer.Failure {
        return server.market.need(call.get("stockMarket", "").toLowerCase(Locale.ROOT), call.get("stockCode"));
    }

    /** Whether a price rule holds now. */
    private boolean met(Rule rule) {
        @SuppressWarnings("unchecked")
        Map<String, Object> quote = (Map<String, Object>) server.market.quoteInfo(rule.sec, 0).get("quote_data");
        double now = (double) quote.get("now");
        double roc = (double) quote.get("roc");
        switch (rule.type) {
            case 1: return now >= rule.value;
            case 2: return now <= rule.value;
            case 3: return roc >= rule.value;
            case 4: return -roc >= rule.value;
            case 0x32: return ((Number) quote.get("volume")).doubleValue() >= rule.value;
            case 0x33: return (double) quote.get("amount") >= rule.value;
            default: return false;
        }
    }

    /** Fires the rules met since the last check: the message of each, stored for its user, to push. */
    synchronized List<Map<String, Object>> check() {
        List<Map<String, Object>> fired = new ArrayList<>();
        int[] dates = server.market.series(server.market.secs.get(0)).dates;
        int today = dates[dates.length - 1];
        for (Rule rule : rules.values()) {
            if (rule.form || rule.status != 2) {
                continue;
            }
            boolean inside = met(rule);
            boolean newly = inside && !rule.inside;
            rule.inside = inside;
            if (newly && (rule.notifyType != 2 || rule.firedOn != today)) {
                rule.firedOn = today;
                if (rule.notifyType != 3 && rule.notifyType != 2) {
                    rule.status = 1;
                }
                fired.add(server.accounts.message(rule.user, "Price alert: " + rule.sec.name, String.format(Locale.ROOT,
                        "%s (%s) reached your alert condition %d at %.3f", rule.sec.name, rule.sec.code, rule.type,
                        rule.value)));
            }
        }
        return fired;
    }

    void routes(StandInServer s) {
        String api = "/quotes-stock-alerts-front/api/v1";
        s.on(api + "/get/rules", call -> answer(server.accounts.session(call).user, sec(call)));
        s.on(api + "/getall/rules", call -> {
            Accounts.User user = server.accounts.session(call).user;
            List<Map<String, Object>> stocks = new ArrayList<>();
            List<Market.Sec> seen = new ArrayList<>();
            for (Rule rule : of(user, null)) {
                if (!seen.contains(rule.sec)) {
                    seen.add(rule.sec);
                    stocks.add(answer(user, rule.sec));
                }
            }
            return obj("stocklist", stocks);
        });
        StandInServer.Route create = call -> {
            Accounts.User user = server.accounts.session(call).user;
            boolean form = call.path.contains("form");
            Rule rule = new Rule(String.valueOf(ids.getAndIncrement()), user, sec(call), form);
            rule.type = (int) call.num(form ? "formShowType" : "ntfType", 0);
            rule.value = call.dec("ntfValue", 0);
            rule.notifyType = (int) call.num("notifyType", 1);
            rule.status = (int) call.num("status", 2);
            synchronized (this) {
                rules.put(rule.id, rule);
            }
            return obj("id", rule.id);
        };
        s.on(api + "/create/stockntfrule", create);
        s.on(api + "/create/stockformrule", create);
        StandInServer.Route update = call -> {
            Accounts.User user = server.accounts.session(call).user;
            synchronized (this) {
                Rule rule = rules.get(call.get("id"));
                if (rule == null || rule.user != user) {
                    throw new StandInServer.Failure(StandInServer.BAD_REQUEST, "No such alert");
                }
                rule.type = (int) call.num(rule.form ? "formShowType" : "conditionShowType", rule.type);
                rule.value = call.dec("conditionValue", rule.value);
                rule.notifyType = (int) call.num("notifyType", rule.notifyType);
                rule.status = (int) call.num("status", rule.status);
                rule.inside = false;
            }
            return null;
        };
        s.on(api + "/update/stockntfrule", update);
        s.on(api + "/update/stockformrule", update);
        s.on(api + "/del/rules", call -> {
            Accounts.User user = server.accounts.session(call).user;
            List<String> gone = new ArrayList<>();
            for (String key : new String[]{"delStockNtfs", "delStockForms"}) {
                JsonElement list = call.body.get(key);
                if (list != null && list.isJsonArray()) {
                    for (JsonElement id : (JsonArray) list) {
                        gone.add(id.getAsString());
                    }
                }
            }
            synchronized (this) {
                rules.values().removeIf(rule -> rule.user == user && gone.contains(rule.id));
            }
            return null;
        });
    }
}
