/*
 * Part of the stand-in server (see StandInServer): the securities accounts. Each user with an
 * opened account starts with HKD 1,000,000 and USD 100,000 in cash. Orders need a trade login
 * (Accounts). A market order fills at once at the best price on its side; a limit order that can
 * trade fills at once at that price, otherwise it waits and fills at its limit when a later tick of
 * the walk (Market) reaches it. Holdings, cash and the assets answers follow from the fills.
 * Order states as the app names them: 2 waiting, 0 filled, 6 cancelled, -1 failed; sides "B"/"S";
 * types LMT, ELMT, AL (limit) and MKT, AM (market); markets "HK"/"US" on the wire.
 * A user's margin account (Accounts) holds only cash, nothing at first; transfers move cash between
 * the user's accounts, and an exchange converts the cash account's money at the rates kept here
 * (IN_HKD). Both need the trade password: a transfer its check for the paying account, an exchange
 * a trade login.
 * Statements: a daily one for each day the account did something (orders, exchanges, transfers), a
 * monthly one for each such month that has ended; each links to its PDF here (/statement/...), the
 * lines of what the account did in that period.
 */
package standin.server;

import static standin.server.StandInServer.list;
import static standin.server.StandInServer.obj;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Keeps one in-memory account per user, keyed by user id and created on the first call that
 * reaches it with an opened securities account; each such lookup first fills the waiting limit
 * orders a tick has since crossed, so every answer reflects the latest fills. Handlers then read
 * or change that account while holding its lock. Placing or modifying an order validates it
 * against buying power and sellable shares, both net of what other waiting orders already hold,
 * then tries to fill it at once. Orders, exchanges and transfers are grouped by day into statement
 * rows and into one-page text PDFs.
 */
final class Trading {
    static final int NO_MONEY = 200001;
    static final int NO_POSITION = 200002;
    static final int BAD_ORDER = 200003;
    static final int FINAL_ORDER = 200004;
    /** The app's exchange codes: below the minimum, above what can be exchanged. */
    static final int EXCHANGE_BELOW_MIN = 408966;
    static final int EXCHANGE_ABOVE_MAX = 408967;
    private static final double EXCHANGE_MIN = 10;
    /** From this amount (source currency) the app asks before submitting for approval; the stand-in approves at once. */
    private static final double EXCHANGE_APPROVAL = 500_000;
    private static final double USD_HKD = 7.8;
    /** Money types on the wire: 0 CNY, 1 USD, 2 HKD, and what one unit is worth in HKD. */
    static final String[] MONEY = {"CNY", "USD", "HKD"};
    static final double[] IN_HKD = {1.08, USD_HKD, 1};
    private static final ZoneId HONG_KONG = ZoneId.of("Asia/Hong_Kong");

    static final class Order {
        String id;
        Market.Sec sec;
        String side;
        String type;
        double price;
        long qty;
        long filled;
        double avgPrice;
        int status = 2;
        long placedAt;
        String createTime;
        String updateTime;
        String validity;
        boolean limit;

        boolean buy() {
            return "B".equals(side);
        }

        boolean open() {
            return status == 2;
        }
    }

    static final class Holding {
        long qty;
        double cost;
    }

    static final class Account {
        final Accounts.User user;
        final Map<String, Double> cash = new LinkedHashMap<>();
        final Map<Market.Sec, Holding> holdings = new LinkedHashMap<>();
        final List<Order> orders = new ArrayList<>();
        /** The cash of the user's margin account, by currency. */
        final Map<String, Double> marginCash = new LinkedHashMap<>();
        /** Exchanges and transfers, for the statements: the time (Hong Kong) and a statement line. */
        final List<String[]> movements = new ArrayList<>();

        Account(Accounts.User user) {
            this.user = user;
            cash.put("HKD", 1_000_000.0);
            cash.put("USD", 100_000.0);
            cash.put("CNY", 0.0);
            for (String currency : MONEY) {
                marginCash.put(currency, 0.0);
            }
        }
    }

    private final StandInServer server;
    private final Map<Long, Account> accounts = new ConcurrentHashMap<>();
    private final AtomicLong orderIds = new AtomicLong(10_000_001L);

    Trading(StandInServer server) {
        this.server = server;
    }

    private static String currency(Market.Sec sec) {
        return sec.isHk() ? "HKD" : "USD";
    }

    private static String wire(Market.Sec sec) {
        return sec.market.toUpperCase(Locale.ROOT);
    }

    private static double money(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /** An amount as the assets page reads and shows its amounts: a string with two decimals. */
    private static String amount(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    /** The trade-logged-in user's account, with its waiting orders brought up to date. */
    private Account account(StandInServer.Call call) throws StandInServer.Failure {
        return account(server.accounts.tradeSession(call));
    }

    private Account account(Accounts.Session session) throws StandInServer.Failure {
        if (session.user.fundAccount == null) {
            throw new StandInServer.Failure(BAD_ORDER, "No securities account is open");
        }
        Account account = accounts.computeIfAbsent(session.user.uuid, id -> new Account(session.user));
        match(account);
        return account;
    }

    /** Fills the waiting limit orders that a tick since their placing reached; the fill messages. */
    private List<Map<String, Object>> match(Account account) {
        List<Map<String, Object>> messages = new ArrayList<>();
        synchronized (account) {
            for (Order order : account.orders) {
                if (order.open() && order.limit) {
                    Market.Tick tick = server.market.cross(order.sec, order.placedAt, order.price, order.buy());
                    if (tick != null) {
                        fill(account, order, order.price, tick.offsetMs);
                        messages.add(server.accounts.message(account.user, "Order filled", String.format(Locale.ROOT,
                                "%s %d %s at %.3f", order.buy() ? "Bought" : "Sold", order.qty, order.sec.name, order.price)));
                    }
                }
            }
        }
        return messages;
    }

    /** Matches every account (the quote link runs it each second); the fill messages to push. */
    List<Map<String, Object>> matchAll() {
        List<Map<String, Object>> messages = new ArrayList<>();
        for (Account account : accounts.values()) {
            messages.addAll(match(account));
        }
        return messages;
    }

    private void fill(Account account, Order order, double price, long at) {
        String currency = currency(order.sec);
        double amount = price * order.qty;
        Holding holding = account.holdings.computeIfAbsent(order.sec, sec -> new Holding());
        if (order.buy()) {
            account.cash.put(currency, money(account.cash.get(currency) - amount));
            holding.cost = (holding.cost * holding.qty + amount) / (holding.qty + order.qty);
            holding.qty += order.qty;
        } else {
            account.cash.put(currency, money(account.cash.get(currency) + amount));
            holding.qty -= order.qty;
        }
        if (holding.qty == 0) {
            account.holdings.remove(order.sec);
        }
        order.filled = order.qty;
        order.avgPrice = price;
        order.status = 0;
        order.updateTime = server.market.sessionTime(order.sec, at);
    }

    /** Cash of a currency less what waiting buy orders (but one) hold. */
    private static double available(Account account, String currency, Order except) {
        double frozen = 0;
        for (Order order : account.orders) {
            if (order != except && order.open() && order.buy() && currency.equals(currency(order.sec))) {
                frozen += order.price * order.qty;
            }
        }
        return account.cash.get(currency) - frozen;
    }

    /** Shares held less what waiting sell orders hold. */
    private static long sellable(Account account, Market.Sec sec, Order except) {
        Holding holding = account.holdings.get(sec);
        long qty = holding == null ? 0 : holding.qty;
        for (Order order : account.orders) {
            if (order != except && order.open() && !order.buy() && order.sec == sec) {
                qty -= order.qty;
            }
        }
        return qty;
    }

    private void check(Account account, Order order) throws StandInServer.Failure {
        if (order.qty <= 0 || order.qty % order.sec.lot != 0) {
            throw new StandInServer.Failure(BAD_ORDER, "The quantity must be a multiple of the lot size " + order.sec.lot);
        }
        if (order.limit && order.price <= 0) {
            throw new StandInServer.Failure(BAD_ORDER, "Please enter a price");
        }
        if (order.buy() && order.price * order.qty > available(account, currency(order.sec), order) + 1e-6) {
            throw new StandInServer.Failure(NO_MONEY, "Insufficient buying power");
        }
        if (!order.buy() && order.qty > sellable(account, order.sec, order)) {
            throw new StandInServer.Failure(NO_POSITION, "Insufficient position to sell");
        }
    }

    /** Fills the order now when it can trade at the best price on its side. */
    private void tryNow(Account account, Order order) {
        double best = server.market.marketPrice(order.sec, order.buy());
        if (!order.limit || (order.buy() ? order.price >= best : order.price <= best)) {
            fill(account, order, best, server.market.clock());
        }
    }

    private Order find(Account account, StandInServer.Call call) throws StandInServer.Failure {
        String id = call.get("orderId", call.get("entrustId"));
        for (Order order : account.orders) {
            if (order.id.equals(id)) {
                return order;
            }
        }
        throw new StandInServer.Failure(BAD_ORDER, "No such order " + id);
    }

    private static String statusName(Order order) {
        switch (order.status) {
            case 0: return "Filled";
            case 6: return "Cancelled";
            case -1: return "Failed";
            default: return "Waiting";
        }
    }

    private static String typeName(String type) {
        switch (type) {
            case "MKT": return "Market";
            case "ELMT": return "Enhanced Limit";
            case "AM": return "At-auction";
            case "AL": return "At-auction Limit";
            default: return "Limit";
        }
    }

    /** An order as TodayOrderListBean, TradeOrderResponse.ListBean and OrderDetailResponse read it. */
    private Map<String, Object> order(Order order) {
        return obj("orderId", order.id, "market", wire(order.sec), "symbol", order.sec.code, "symbolName", order.sec.name,
                "entrustSide", order.side, "entrustProp", order.type, "entrustPropName", typeName(order.type),
                "entrustPrice", order.limit ? order.price : null, "entrustQty", order.qty,
                "businessQty", order.filled, "businessAvgPrice", order.filled > 0 ? order.avgPrice : null,
                "businessAmount", money(order.avgPrice * order.filled), "entrustBalance", money(order.price * order.qty),
                "status", order.status, "statusName", statusName(order), "finalStateFlag", order.open() ? "0" : "1",
                "cancelFlag", order.open() ? 1 : 0, "modifyFlag", order.open() ? 1 : 0,
                "createTime", order.createTime, "lastUpdateTime", order.updateTime, "currency", currency(order.sec),
                "orderValidity", order.validity, "tradePeriod", "N", "shortSell", "N", "entrustFee", "0");
    }

    private Map<String, Object> holdInfo(Market.Sec sec, Holding holding) {
        double last = server.market.last(sec);
        double pclose = server.market.series(sec).close[server.market.series(sec).close.length - 2];
        double value = money(last * holding.qty);
        double profit = money((last - holding.cost) * holding.qty);
        return obj("symbol", sec.code, "symbolName", sec.name, "market", wire(sec), "currency", currency(sec),
                "costPrice", money(holding.cost * 1000) / 1000, "currentAmount", holding.qty, "enableAmount", holding.qty,
                "preAmount", holding.qty, "latestPrice", last, "marketValue", value, "preMarketValue", money(pclose * holding.qty),
                "holdingBalance", profit, "holdingBalanceExchangeLocal", profit,
                "holdingBalancePercent", holding.cost == 0 ? 0 : money((last - holding.cost) / holding.cost * 10_000) / 100,
                "todayProfitLocal", money((last - pclose) * holding.qty), "multiplier", "1");
    }

    /** The assets of one market: its holdings and its currency's cash. */
    private Map<String, Object> marketAssets(Account account, String market) {
        List<Map<String, Object>> holds = new ArrayList<>();
        double value = 0;
        double profit = 0;
        double today = 0;
        for (Map.Entry<Market.Sec, Holding> entry : account.holdings.entrySet()) {
            if (entry.getKey().market.equalsIgnoreCase(market)) {
                Map<String, Object> hold = holdInfo(entry.getKey(), entry.getValue());
                holds.add(hold);
                value += (double) hold.get("marketValue");
                profit += (double) hold.get("holdingBalance");
                today += (double) hold.get("todayProfitLocal");
            }
        }
        String currency = "us".equalsIgnoreCase(market) ? "USD" : "HKD";
        double cash = account.cash.get(currency);
        double available = money(available(account, currency, null));
        return obj("holdInfos", holds, "currency", currency, "cashBalance", cash, "availableBalance", available,
                "frozenBalance", money(cash - available), "withdrawBalance", available, "debitBalance", 0,
                "purchasePower", available, "marketValue", money(value), "totalHoldingBalance", money(profit),
                "totalTodayProfitLocal", money(today), "totalAssetLocal", amount(cash + value), "asset", money(cash + value),
                "todayProfit", money(today), "riskStatusName", "Safe",
                "todayOrders", todayOrders(account, market), "appCardType", "us".equalsIgnoreCase(market) ? 10 : 30);
    }

    /** One row of the per-currency breakdown: kind 1 cash, kind 2 stocks; exchangeValue in HKD. */
    private static Map<String, Object> assetKind(int kind, String currency, double value, double toHkd) {
        return obj("assetKind", kind, "currency", currency, "originValue", String.valueOf(money(value)),
                "exchangeValue", String.valueOf(money(value * toHkd)), "assetLocal", String.valueOf(money(value * toHkd)));
    }

    private List<Map<String, Object>> todayOrders(Account account, String market) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = account.orders.size() - 1; i >= 0; i--) {
            Order order = account.orders.get(i);
            if (market == null || market.isEmpty() || market.toUpperCase(Locale.ROOT).contains(wire(order.sec))) {
                list.add(order(order));
            }
        }
        return list;
    }

    /** The market an assets request asks for, whatever field carries it ("HK", "US"). */
    private static String askedMarket(StandInServer.Call call) {
        for (String key : call.body.keySet()) {
            String value = call.body.get(key).isJsonPrimitive() ? call.body.get(key).getAsString() : "";
            if (value.equalsIgnoreCase("hk") || value.equalsIgnoreCase("us")) {
                return value;
            }
        }
        return call.get("market", "HK");
    }

    void routes(StandInServer s) {
        String api = "/intel-trade/api/order";
        s.on(api + "/stock-order-create/v1", call -> {
            Account account = account(call);
            Market.Sec sec = server.market.need(local(call.get("market")), call.get("symbol"));
            Order order = new Order();
            order.sec = sec;
            order.side = "S".equalsIgnoreCase(call.get("entrustSide")) ? "S" : "B";
            order.type = call.get("entrustProp", "LMT").toUpperCase(Locale.ROOT);
            order.limit = !order.type.equals("MKT") && !order.type.equals("AM");
            order.qty = call.num("entrustQty", 0);
            order.price = order.limit ? Market.round(sec, call.dec("entrustPrice", 0)) : server.market.marketPrice(sec, order.buy());
            order.validity = call.get("orderValidity", "DAY");
            synchronized (account) {
                check(account, order);
                order.id = String.valueOf(orderIds.getAndIncrement());
                order.placedAt = server.market.clock();
                order.createTime = order.updateTime = server.market.sessionTime(sec, order.placedAt);
                account.orders.add(order);
                tryNow(account, order);
            }
            return obj("orderId", order.id, "entrustId", order.id);
        });
        s.on(api + "/stock-order-replace/v1", call -> {
            Account account = account(call);
            synchronized (account) {
                Order order = find(account, call);
                if (!order.open()) {
                    throw new StandInServer.Failure(FINAL_ORDER, "The order can no longer be modified");
                }
                double oldPrice = order.price;
                long oldQty = order.qty;
                order.price = order.limit ? Market.round(order.sec, call.dec("entrustPrice", order.price)) : order.price;
                order.qty = call.num("entrustQty", order.qty);
                try {
                    check(account, order);
                } catch (StandInServer.Failure failure) {
                    order.price = oldPrice;
                    order.qty = oldQty;
                    throw failure;
                }
                order.placedAt = server.market.clock();
                order.updateTime = server.market.sessionTime(order.sec, order.placedAt);
                tryNow(account, order);
                return obj("orderId", order.id);
            }
        });
        StandInServer.Route cancel = call -> {
            Account account = account(call);
            synchronized (account) {
                List<String> ids = new ArrayList<>();
                for (String key : call.body.keySet()) {
                    if (call.body.get(key).isJsonArray()) {
                        call.body.getAsJsonArray(key).forEach(id -> ids.add(id.isJsonPrimitive() ? id.getAsString() : ""));
                    }
                }
                if (ids.isEmpty()) {
                    ids.add(find(account, call).id);
                }
                for (Order order : account.orders) {
                    if (ids.contains(order.id)) {
                        if (!order.open()) {
                            throw new StandInServer.Failure(FINAL_ORDER, "The order can no longer be cancelled");
                        }
                        order.status = 6;
                        order.updateTime = server.market.sessionTime(order.sec, server.market.clock());
                    }
                }
                return null;
            }
        };
        s.on(api + "/stock-order-cancel/v1", cancel);
        s.on(api + "/stock-order-batchCancel/v1", cancel);
        s.on(api + "/stock-order-max-qty/v1", call -> {
            Account account = account(call);
            Market.Sec sec = server.market.need(local(call.get("market")), call.get("symbol"));
            double price = call.dec("entrustPrice", 0) > 0 ? call.dec("entrustPrice", 0) : server.market.marketPrice(sec, true);
            synchronized (account) {
                double power = available(account, currency(sec), null);
                long buy = (long) (power / price) / sec.lot * sec.lot;
                return obj("maxBuyQty", buy, "maxSellQty", Math.max(0, sellable(account, sec, null)),
                        "purchasePower", money(power), "requestPrice", price, "shortSellQty", 0L, "shortCloseQty", 0L);
            }
        });
        s.on(api + "/stock-order-replace-max/v1", call -> {
            Account account = account(call);
            synchronized (account) {
                Order order = find(account, call);
                double price = call.dec("entrustPrice", order.price);
                long upper = order.buy() ? (long) (available(account, currency(order.sec), order) / price)
                        / order.sec.lot * order.sec.lot : sellable(account, order.sec, order);
                return obj("businessQty", order.filled, "entrustQty", order.qty, "modifiedLowerQty", (long) order.sec.lot,
                        "modifiedUpperQty", upper, "shortSell", "N");
            }
        });
        s.on(api + "/stock-order-today-list/v1", call -> {
            Account account = account(call);
            synchronized (account) {
                return todayOrders(account, askedMarket(call));
            }
        });
        s.on(api + "/query-all-order", call -> {
            Account account = account(call);
            String status = call.body.has("query") ? call.with(call.body.getAsJsonObject("query")).get("status") : call.get("status");
            String symbol = call.body.has("query") && call.body.getAsJsonObject("query").has("symbol")
                    ? call.body.getAsJsonObject("query").get("symbol").getAsString() : call.get("symbol", "");
            List<Map<String, Object>> all = new ArrayList<>();
            synchronized (account) {
                for (Map<String, Object> order : todayOrders(account, null)) {
                    boolean statusOk = status == null || status.isEmpty() || status.equals(String.valueOf(order.get("status")));
                    boolean symbolOk = symbol == null || symbol.isEmpty() || symbol.equalsIgnoreCase((String) order.get("symbol"));
                    if (statusOk && symbolOk) {
                        all.add(order);
                    }
                }
            }
            int pageNum = (int) Math.max(1, call.num("pageNum", 1));
            int pageSize = (int) Math.max(1, call.num("pageSize", 20));
            int from = Math.min(all.size(), (pageNum - 1) * pageSize);
            return obj("list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize))),
                    "pageNum", pageNum, "pageSize", pageSize, "total", all.size(),
                    "pages", (all.size() + pageSize - 1) / pageSize, "nowDate", server.market.sessionTime(server.market.secs.get(0), server.market.clock()));
        });
        s.on(api + "/query-order-detail/v1", call -> {
            Account account = account(call);
            synchronized (account) {
                Order order = find(account, call);
                Map<String, Object> detail = order(order);
                detail.put("detailList", Collections.singletonList(obj("createTime", order.updateTime,
                        "entrustQty", order.qty, "entrustPrice", order.price, "businessQty", order.filled,
                        "businessBalance", money(order.avgPrice * order.filled), "detailStatusName", statusName(order),
                        "businessAvgPrice", order.filled > 0 ? order.avgPrice : null, "operateStatus", order.status)));
                detail.put("chargeList", new ArrayList<>());
                return detail;
            }
        });
        s.on("/intel-trade/api/app-bizAssetAndHolInfo/v1", call -> {
            Account account = account(call);
            synchronized (account) {
                return marketAssets(account, askedMarket(call));
            }
        });
        s.on("/intel-trade/api/app-stockHoldAsset/v1", call -> {
            Account account = account(call);
            synchronized (account) {
                Map<String, Object> hk = marketAssets(account, "hk");
                Map<String, Object> us = marketAssets(account, "us");
                double cash = account.cash.get("HKD") + account.cash.get("USD") * USD_HKD;
                double total = cash + (double) hk.get("marketValue") + (double) us.get("marketValue") * USD_HKD;
                return obj("fundAccount", server.accounts.session(call).user.fundAccount, "currency", "HKD",
                        "holdAssetRespVOS", Arrays.asList(hk, us),
                        "totalData", obj("asset", money(total), "cashBalance", amount(cash), "totalAssetLocal", amount(total),
                                "availableBalance", money(available(account, "HKD", null) + available(account, "USD", null) * USD_HKD)),
                        "exchangeRateMap", obj("USDHKD", USD_HKD, "HKDUSD", 1 / USD_HKD, "HKDHKD", 1.0, "USDUSD", 1.0),
                        "assetKindDetailList", Arrays.asList(assetKind(1, "HKD", account.cash.get("HKD"), 1.0),
                                assetKind(2, "HKD", (double) hk.get("marketValue"), 1.0),
                                assetKind(1, "USD", account.cash.get("USD"), USD_HKD),
                                assetKind(2, "USD", (double) us.get("marketValue"), USD_HKD)));
            }
        });
        s.on("/stock-order-server/api/stock-holding-single/v1", call -> {
            Account account = account(call);
            Market.Sec sec = server.market.need(local(call.get("market", call.get("exchangeType"))),
                    call.get("stockCode", call.get("symbol")));
            synchronized (account) {
                Holding holding = account.holdings.get(sec);
                if (holding == null) {
                    return null;
                }
                Map<String, Object> hold = holdInfo(sec, holding);
                return obj("stockCode", sec.code, "stockName", sec.name, "costPrice", String.valueOf(hold.get("costPrice")),
                        "lastPrice", String.valueOf(hold.get("latestPrice")), "currentAmount", String.valueOf(holding.qty),
                        "marketValue", String.valueOf(hold.get("marketValue")), "holdingBalance", String.valueOf(hold.get("holdingBalance")),
                        "holdingBalancePercent", String.valueOf(hold.get("holdingBalancePercent")),
                        "dailyBalance", String.valueOf(hold.get("todayProfitLocal")), "exchangeType", sec.isHk() ? 0 : 5);
            }
        });
        s.on("/stock-order-server/api/stock-holding/v1", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            Account account = accounts.get(server.accounts.session(call).user.uuid);
            if (account != null) {
                synchronized (account) {
                    for (Map.Entry<Market.Sec, Holding> entry : account.holdings.entrySet()) {
                        list.add(holdInfo(entry.getKey(), entry.getValue()));
                    }
                }
            }
            return list;
        });
        s.on("/intel-trade/api/exchange-apply/init-currency-exchange-page/v1", call -> {
            Account account = account(server.accounts.session(call));
            int source = (int) call.num("sourceCurrency", 2);
            int target = (int) call.num("targetCurrency", 1);
            synchronized (account) {
                String available = String.valueOf(money(available(account, MONEY[source], null)));
                List<Map<String, Object>> balances = new ArrayList<>();
                for (int type = 0; type < MONEY.length; type++) {
                    balances.add(obj("moneyType", type, "withdrawBalance", String.valueOf(money(available(account, MONEY[type], null)))));
                }
                return obj("sourceCurrency", MONEY[source], "targetCurrency", MONEY[target], "sourceAmount", "100",
                        "targetAmount", String.valueOf(Math.round(100 * IN_HKD[source] / IN_HKD[target] * 10_000) / 10_000.0),
                        "withdrawBalance", available, "canApplyAmount", available,
                        "approveAmount", String.valueOf(EXCHANGE_APPROVAL), "minApplyAmount", String.valueOf(EXCHANGE_MIN),
                        "canApplyExchangeFlag", true, "canApplyExchangeDateFlag", true, "canTradeInHK", true, "canTradeInUS", true,
                        "accountStatus", 0, "userStatus", 0, "withdrawBalanceList", balances);
            }
        });
        s.on("/intel-trade/api/exchange-apply/apply/v1", call -> {
            Account account = account(call);
            int source = (int) call.num("sourceMoneyType", 2);
            int target = (int) call.num("targetMoneyType", 1);
            double amount = call.dec("sourceAmount", 0);
            synchronized (account) {
                if (amount < EXCHANGE_MIN) {
                    throw new StandInServer.Failure(EXCHANGE_BELOW_MIN, "The amount is below the minimum of " + EXCHANGE_MIN);
                }
                if (source == target || amount > available(account, MONEY[source], null)) {
                    throw new StandInServer.Failure(EXCHANGE_ABOVE_MAX, "Insufficient balance to exchange");
                }
                account.cash.put(MONEY[source], money(account.cash.get(MONEY[source]) - amount));
                account.cash.put(MONEY[target], money(account.cash.get(MONEY[target]) + amount * IN_HKD[source] / IN_HKD[target]));
                account.movements.add(movement(String.format(Locale.ROOT, "Exchanged %.2f %s to %.2f %s", amount, MONEY[source],
                        money(amount * IN_HKD[source] / IN_HKD[target]), MONEY[target])));
            }
            return null;
        });
        s.on("/intel-trade/api/cash-transfer/init-cash-transfer-page/v1", call -> {
            Account account = account(server.accounts.session(call));
            int type = (int) call.num("moneyType", 2);
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (account) {
                list.add(obj("assetProp", "0", "fundAccount", account.user.fundAccount, "moneyType", type,
                        "withdrawBalance", String.valueOf(money(available(account, MONEY[type], null)))));
                if (account.user.marginAccount != null) {
                    list.add(obj("assetProp", "M", "fundAccount", account.user.marginAccount, "moneyType", type,
                            "withdrawBalance", String.valueOf(money(account.marginCash.get(MONEY[type])))));
                }
            }
            return list(list);
        });
        s.on("/intel-trade/api/cash-transfer/apply/v1", call -> {
            Accounts.Session session = server.accounts.session(call);
            Account account = account(session);
            String out = call.get("outAccountNo", "");
            String in = call.get("inAccountNo", "");
            String currency = MONEY[(int) call.num("moneyType", 2)];
            double amount = money(call.dec("amount", 0));
            if (!session.tradeLogin && !out.equals(session.checkedAccount)) {
                throw new StandInServer.Failure(Accounts.TRADE_LOGIN_NEEDED, "Please enter the trade password of " + out);
            }
            synchronized (account) {
                Map<String, Double> from = cashOf(account, out);
                Map<String, Double> to = cashOf(account, in);
                double withdrawable = from == account.cash ? available(account, currency, null) : from.get(currency);
                if (from == to || amount <= 0 || amount > withdrawable + 1e-6) {
                    throw new StandInServer.Failure(NO_MONEY, "Insufficient balance to transfer");
                }
                from.put(currency, money(from.get(currency) - amount));
                to.put(currency, money(to.get(currency) + amount));
                account.movements.add(movement(String.format(Locale.ROOT, "Transferred %.2f %s from %s to %s", amount, currency, out, in)));
            }
            session.checkedAccount = null;
            return obj("moneyType", currency, "outAccountNo", out, "outAccountType", call.get("outAccountType"),
                    "inAccountNo", in, "inAccountType", call.get("inAccountType"), "amount", String.valueOf(amount), "feeAmount", "0");
        });
        StandInServer.Route fills = call -> {
            // the user's fills of a security, per day (a K-line) or per minute (a time-sharing chart)
            List<Map<String, Object>> days = new ArrayList<>();
            Accounts.Session session = server.accounts.sessionOrNull(call);
            Account account = session == null ? null : accounts.get(session.user.uuid);
            Market.Sec sec = server.market.find(call.get("market"), call.get("symbol"));
            if (account == null || sec == null) {
                return list(days);
            }
            boolean minutes = call.get("type", "").startsWith("timeline");
            synchronized (account) {
                for (Order order : account.orders) {
                    if (order.sec == sec && order.status == 0) {
                        String t = order.updateTime.replaceAll("\\D", "");
                        long date = Long.parseLong(minutes ? t.substring(0, 12) : t.substring(0, 8));
                        Map<String, Object> bean = obj("orderType", order.buy() ? 1 : 2, "price", order.avgPrice,
                                "volume", order.filled, "time", Long.parseLong(t) * 1000);
                        days.add(obj("date", date, "events", new ArrayList<>(), "orderEvent", obj("content",
                                obj("boughtBeans", order.buy() ? Collections.singletonList(bean) : new ArrayList<>(),
                                        "soldBeans", order.buy() ? new ArrayList<>() : Collections.singletonList(bean)))));
                    }
                }
            }
            return list(days);
        };
        s.on("/quotes-userservice/api/v1/events", fills);
        s.on("/quotes-userservice/api/v1/klineorder", fills);
        s.on(api + "/smart-order-list/v1", call -> {
            account(call);
            return obj("list", new ArrayList<>(), "total", 0);
        });
        s.on(api + "/in-effect-smart-order-list/v1", call -> {
            account(call);
            return new ArrayList<>();
        });
        s.on("/intel-trade/api/statement/list-user-statement", call -> {
            Account account = account(call);
            StandInServer.Call q = call.body.has("query") ? call.with(call.body.getAsJsonObject("query")) : call;
            LocalDate today = LocalDate.now(HONG_KONG);
            String from = q.get("startDate", today.minusMonths(q.num("timeScope", 3)).toString());
            String to = q.get("endDate", today.toString());
            long type = q.num("statementType", 0);
            List<Map<String, Object>> all = new ArrayList<>();
            synchronized (account) {
                java.util.TreeMap<String, List<String>> days = statementLines(account);
                for (String day : days.descendingKeySet()) {
                    // a monthly statement for each month with activity that has ended, then a daily one for each day with activity
                    String end = LocalDate.parse(day).withDayOfMonth(1).plusMonths(1).minusDays(1).toString();
                    String later = days.higherKey(day);
                    if ((type == 0 || type == 2) && (later == null || !later.startsWith(day.substring(0, 7)))
                            && end.compareTo(today.toString()) < 0 && end.compareTo(from) >= 0 && end.compareTo(to) <= 0) {
                        all.add(statement(account, end, 2));
                    }
                    if ((type == 0 || type == 1) && day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
                        all.add(statement(account, day, 1));
                    }
                }
            }
            int pageNum = (int) Math.max(1, call.num("pageNum", 1));
            int pageSize = (int) Math.max(1, call.num("pageSize", 15));
            int first = Math.min(all.size(), (pageNum - 1) * pageSize);
            return obj("list", new ArrayList<>(all.subList(first, Math.min(all.size(), first + pageSize))), "pageNum", pageNum,
                    "pageSize", pageSize, "total", all.size(), "pages", (all.size() + pageSize - 1) / pageSize);
        });
        // a statement's PDF (the link a statement row downloads): <account>-<date>-daily.pdf or -monthly.pdf
        s.on("/statement/*", call -> {
            String name = call.path.substring(call.path.lastIndexOf('/') + 1);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+)-(\\d{4}-\\d{2}-\\d{2})-(daily|monthly)\\.pdf").matcher(name);
            for (Account account : accounts.values()) {
                if (m.matches() && m.group(1).equals(account.user.fundAccount)) {
                    synchronized (account) {
                        String period = m.group(3).equals("daily") ? m.group(2) : m.group(2).substring(0, 7);
                        List<String> lines = new ArrayList<>(Arrays.asList("Statement of account " + account.user.fundAccount,
                                account.user.nickname, (m.group(3).equals("daily") ? "Daily statement " : "Monthly statement ") + period, ""));
                        statementLines(account).forEach((day, dayLines) -> {
                            if (day.startsWith(period)) {
                                lines.addAll(dayLines);
                            }
                        });
                        return pdf(lines);
                    }
                }
            }
            throw new StandInServer.Failure(StandInServer.NOT_FOUND, "No such statement " + name);
        });
        s.on("/intel-trade/api/stock-listBasicInfo/v1", call -> {
            List<Map<String, Object>> ratios = new ArrayList<>();
            for (Market.Sec sec : server.market.search("", null, "1")) {
                ratios.add(obj("market", wire(sec), "symbol", sec.code, "marginRatio", 0.5));
            }
            return list(ratios);
        });
        s.on("/stock-order-server/api/user-risk-info/v1", call -> obj("riskLevel", 3, "riskLevelName", "Balanced"));
        s.on("/statement-server/api/check-risk-tips/v1", call -> null);
        s.on("/statement-server/api/query-need-show-tips/v1", call -> obj("needShow", false));
    }

    private static String[] movement(String line) {
        String now = LocalDateTime.now(HONG_KONG).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ROOT));
        return new String[]{now, now + "  " + line};
    }

    /** What the account did, by day: its orders, exchanges and transfers, each a line of that day's statement. */
    private static java.util.TreeMap<String, List<String>> statementLines(Account account) {
        java.util.TreeMap<String, List<String>> days = new java.util.TreeMap<>();
        for (Order order : account.orders) {
            days.computeIfAbsent(order.createTime.substring(0, 10), d -> new ArrayList<>()).add(String.format(Locale.ROOT,
                    "%s  %s %d %s %s at %.3f %s, %s %d", order.createTime, order.buy() ? "Buy" : "Sell", order.qty, order.sec.code,
                    order.sec.name, order.filled > 0 ? order.avgPrice : order.price, currency(order.sec), statusName(order), order.filled));
        }
        for (String[] movement : account.movements) {
            days.computeIfAbsent(movement[0].substring(0, 10), d -> new ArrayList<>()).add(movement[1]);
        }
        return days;
    }

    /** A statement as EndOrderRecordItem reads it: type 1 daily, 2 monthly; its PDF served here. */
    private Map<String, Object> statement(Account account, String date, int type) {
        return obj("statementDate", date + " 00:00:00", "statementType", type, "cosUrl", server.url() + "/statement/"
                + account.user.fundAccount + "-" + date + (type == 1 ? "-daily" : "-monthly") + ".pdf");
    }

    /** A one-page PDF of text lines (Helvetica). */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 10 Tf 14 TL 40 810 Td");
        for (String line : lines) {
            text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        }
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.ROOT, "%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    /** The cash of one of the user's accounts, by its number. */
    private static Map<String, Double> cashOf(Account account, String fundAccount) throws StandInServer.Failure {
        if (fundAccount.equals(account.user.fundAccount)) {
            return account.cash;
        }
        if (fundAccount.equals(account.user.marginAccount)) {
            return account.marginCash;
        }
        throw new StandInServer.Failure(BAD_ORDER, "No such account " + fundAccount);
    }

    /** A market on the wire ("HK") as the data set names it ("hk"). */
    private static String local(String market) {
        return market == null ? "hk" : market.toLowerCase(Locale.ROOT);
    }
}
