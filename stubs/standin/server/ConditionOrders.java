/*
 * Part of the stand-in server (see StandInServer): condition orders ("smart orders") of the
 * securities accounts. A condition order waits on its stock's last price and, once the condition
 * holds, places a plain limit order through the order-create route of Trading (with the caller's
 * session), so cash and holdings follow the usual fills. Types as the app names them: x0 rises to
 * the trigger price, x1 falls to it, x2 stop-loss (falls to it), x3 two-way (entrustPrice is the
 * take-profit trigger above, conditionPrice the stop-loss trigger below); 3x and 4x are the two
 * brokers' codes of the same four. A condition order is checked whenever its owner lists them.
 */
package standin.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class ConditionOrders {
    private static final String API = "/intel-trade/api/order";

    static final class Condition {
        String id;
        Market.Sec sec;
        String type;
        String side;
        double conditionPrice;
        double entrustPrice;
        double stopPrice;
        long qty;
        String validity;
        String expiryDate;
        String createTime;
        String updateTime;
        String triggerTime;
        /** "waiting", "triggered", "cancelled" or "failed". */
        String state = "waiting";
        String orderId;

        boolean live() {
            return "waiting".equals(state);
        }
    }

    private final StandInServer server;
    private final Map<Long, List<Condition>> byUser = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(70_000_001L);
    private StandInServer.Route createOrder;

    ConditionOrders(StandInServer server) {
        this.server = server;
    }

    private List<Condition> conditions(StandInServer.Call call) throws StandInServer.Failure {
        Accounts.Session session = server.accounts.tradeSession(call);
        if (session.user.fundAccount == null) {
            throw new StandInServer.Failure(Trading.BAD_ORDER, "No securities account is open");
        }
        return byUser.computeIfAbsent(session.user.uuid, id -> new ArrayList<>());
    }

    /** Whether the last price meets the condition of a waiting order. */
    private boolean met(Condition c, double last) {
        switch (c.type.substring(c.type.length() - 1)) {
            case "0":
                return last >= c.conditionPrice;
            case "3":
                return last >= c.entrustPrice || last <= c.conditionPrice;
            default:
                return last <= c.conditionPrice;
        }
    }

    /** Places the orders of the conditions that the market has met since the last look. */
    private void check(StandInServer.Call call, List<Condition> list) {
        for (Condition c : list) {
            double last = server.market.last(c.sec);
            if (!c.live() || !met(c, last)) {
                continue;
            }
            long now = server.market.clock();
            c.triggerTime = c.updateTime = server.market.sessionTime(c.sec, now);
            // A two-way order that hit its stop-loss trigger sells at the stop price.
            double price = c.type.endsWith("3") && last <= c.conditionPrice ? c.conditionPrice
                    : c.stopPrice > 0 ? c.stopPrice : c.entrustPrice;
            JsonObject order = new JsonObject();
            order.addProperty("market", c.sec.market.toUpperCase(Locale.ROOT));
            order.addProperty("symbol", c.sec.code);
            order.addProperty("entrustSide", c.side);
            order.addProperty("entrustProp", "LMT");
            order.addProperty("entrustPrice", price);
            order.addProperty("entrustQty", c.qty);
            order.addProperty("orderValidity", c.validity);
            try {
                Object placed = createOrder.answer(call.with(order));
                c.orderId = String.valueOf(((Map<?, ?>) placed).get("orderId"));
                c.state = "triggered";
            } catch (StandInServer.Failure failure) {
                c.state = "failed";
            }
        }
    }

    private static String statusName(Condition c) {
        switch (c.state) {
            case "triggered":
                return "Triggered";
            case "cancelled":
                return "Cancelled";
            case "failed":
                return "Failed";
            default:
                return "Waiting for trigger";
        }
    }

    private Map<String, Object> bean(Condition c, String account) {
        boolean live = c.live();
        return StandInServer.obj("accountCode", account, "cancelFlag", live ? 1 : 0,
                "conditionPrice", c.conditionPrice, "conditionType", c.type, "conditionTypeDesc", "",
                "conditionValueType", 0, "createTime", c.createTime,
                "currency", c.sec.isHk() ? "HKD" : "USD", "entrustAmount", c.entrustPrice * c.qty,
                "entrustPrice", c.entrustPrice, "entrustProp", "LMT", "entrustPropName", "Limit",
                "entrustQty", c.qty, "entrustSide", c.side, "finalStateFlag", live ? "0" : "1",
                "market", c.sec.market.toUpperCase(Locale.ROOT), "modifyFlag", 0,
                "orderExpiryDate", c.expiryDate == null ? "" : c.expiryDate, "orderId", c.id,
                "orderValidity", c.validity, "statusName", statusName(c), "symbol", c.sec.code,
                "symbolName", c.sec.name, "stopPrice", c.stopPrice > 0 ? c.stopPrice : null,
                "triggerTime", c.triggerTime == null ? "" : c.triggerTime, "updateTime", c.updateTime);
    }

    private static boolean inMarket(Condition c, String market) {
        if (market == null || market.isEmpty()) {
            return true;
        }
        for (String one : market.split(",")) {
            if (one.trim().equalsIgnoreCase(c.sec.market)) {
                return true;
            }
        }
        return false;
    }

    void routes(StandInServer s) {
        createOrder = s.route(API + "/stock-order-create/v1");
        s.on(API + "/smart-order-create/v1", call -> {
            List<Condition> list = conditions(call);
            Condition c = new Condition();
            c.sec = server.market.need(call.get("market", "hk").toLowerCase(Locale.ROOT), call.get("symbol"));
            c.type = call.get("conditionType", "");
            if (!c.type.matches("[34][0-3]")) {
                throw new StandInServer.Failure(Trading.BAD_ORDER, "Unknown condition type " + c.type);
            }
            c.side = "S".equalsIgnoreCase(call.get("entrustSide")) ? "S" : "B";
            c.conditionPrice = Market.round(c.sec, call.dec("conditionPrice", 0));
            c.entrustPrice = Market.round(c.sec, call.dec("entrustPrice", 0));
            c.stopPrice = Market.round(c.sec, call.dec("exePrice", 0));
            c.qty = call.num("entrustQty", 0);
            if (c.qty <= 0 || c.qty % c.sec.lot != 0) {
                throw new StandInServer.Failure(Trading.BAD_ORDER, "The quantity must be a multiple of the lot size " + c.sec.lot);
            }
            if (c.conditionPrice <= 0) {
                throw new StandInServer.Failure(Trading.BAD_ORDER, "The trigger price must be above zero");
            }
            c.validity = call.get("orderValidity", "DAY");
            c.expiryDate = call.get("orderExpiryDate");
            c.createTime = c.updateTime = server.market.sessionTime(c.sec, server.market.clock());
            synchronized (list) {
                c.id = String.valueOf(ids.getAndIncrement());
                list.add(c);
            }
            return StandInServer.obj("orderId", c.id);
        });
        s.on(API + "/smart-order-cancel/v1", call -> {
            List<Condition> list = conditions(call);
            synchronized (list) {
                check(call, list);
                for (Condition c : list) {
                    if (c.id.equals(call.get("orderId"))) {
                        if (!c.live()) {
                            throw new StandInServer.Failure(Trading.FINAL_ORDER, "The condition order is no longer in effect");
                        }
                        c.state = "cancelled";
                        c.updateTime = server.market.sessionTime(c.sec, server.market.clock());
                        return null;
                    }
                }
            }
            throw new StandInServer.Failure(Trading.BAD_ORDER, "No such condition order");
        });
        s.on(API + "/smart-order-list/v1", call -> {
            List<Condition> list = conditions(call);
            JsonObject query = call.body.has("query") ? call.body.getAsJsonObject("query") : new JsonObject();
            StandInServer.Call q = call.with(query);
            String account = server.accounts.tradeSession(call).user.fundAccount;
            List<Map<String, Object>> page = new ArrayList<>();
            int total = 0;
            long pageNum = Math.max(1, call.num("pageNum", 1));
            long pageSize = Math.max(1, call.num("pageSize", 20));
            synchronized (list) {
                check(call, list);
                for (int i = list.size() - 1; i >= 0; i--) {
                    Condition c = list.get(i);
                    String type = q.get("orderType", "");
                    String code = q.get("stockCode", "");
                    if (!inMarket(c, q.get("market")) || (!type.isEmpty() && !type.equals(c.type))
                            || (!code.isEmpty() && !code.equals(c.sec.code))) {
                        continue;
                    }
                    if (total >= (pageNum - 1) * pageSize && page.size() < pageSize) {
                        page.add(bean(c, account));
                    }
                    total++;
                }
            }
            return StandInServer.obj("pageNum", pageNum, "pageSize", pageSize, "total", total,
                    "pages", (total + pageSize - 1) / pageSize, "nowDate", "", "list", page);
        });
        s.on(API + "/in-effect-smart-order-list/v1", call -> {
            List<Condition> list = conditions(call);
            String security = call.get("security", "");
            String account = server.accounts.tradeSession(call).user.fundAccount;
            List<Map<String, Object>> live = new ArrayList<>();
            synchronized (list) {
                check(call, list);
                for (Condition c : list) {
                    if (c.live() && (security.isEmpty() || security.equalsIgnoreCase(c.sec.code)
                            || security.equalsIgnoreCase(c.sec.code + "." + c.sec.market))) {
                        live.add(bean(c, account));
                    }
                }
            }
            return live;
        });
    }
}
