/*
 * Part of the stand-in server (see StandInServer): the IPO centre's subscriptions. Its data set is
 * one HK and one US offering open for subscription (exchange types 0 and 5, as the app sends them),
 * closing two and three days after the day the server starts.
 * A user with a trade login applies for a number of shares (a whole number of lots) in cash (type 1)
 * or with financing (type 2); the application holds the shares at the offer price, plus in HK the
 * subscription charges (1% brokerage, 0.0027% SFC levy, 0.005% trading fee, 0.00015% FRC levy).
 * Until the offering closes the user may change the quantity (action 0) or cancel (action 1), which
 * refunds the amount. The records list shows the user's applications on the asked exchange, newest
 * first, a page at a time; the detail shows one. Without a trade login a change gets the app's
 * code 100058. The centre's list (intel-trade ipo-list) shows the offerings of the asked market (HK or
 * US): with status 0 those open for subscription, soonest closing first, with the time left; with
 * status 1 those closed and waiting for listing. An offering's terms (ipo-info) list the quantities
 * one may apply for, 1 to MAX_LOTS lots, and what each costs; the money a user can apply with
 * (hs-account-info) is the account's available cash in the offering's currency (Trading) less what
 * the user's open applications hold. The filings tab lists the market's offerings not yet listed,
 * each filed FILED_DAYS before it closes. No order of the data set is in a group buy.
 */
package standin.server;

import static standin.server.StandInServer.obj;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class Ipo {
    static final int TRADE_LOGIN_NEEDED = 100058;
    private static final double CHARGES = 0.01 + 0.000027 + 0.00005 + 0.0000015;
    /** The app's label codes of an application: 1 subscribing, 4 cancelled. */
    private static final int SUBSCRIBING = 1;
    private static final int CANCELLED = 4;
    private static final int MAX_LOTS = 20;
    private static final int FILED_DAYS = 30;

    /** An offering of the data set. */
    static final class Offer {
        final String ipoId;
        final String code;
        final String name;
        final double price;
        final int lot;
        final String endTime;
        final String publishTime;
        final int exchangeType;

        Offer(String ipoId, String code, String name, double price, int lot, String endTime, String publishTime, int exchangeType) {
            this.ipoId = ipoId;
            this.code = code;
            this.name = name;
            this.price = price;
            this.lot = lot;
            this.endTime = endTime;
            this.publishTime = publishTime;
            this.exchangeType = exchangeType;
        }

        double charges() {
            return exchangeType == 0 ? CHARGES : 0;
        }

        String market() {
            return exchangeType == 0 ? "HK" : "US";
        }

        /** What one lot costs with the charges. */
        double leastAmount() {
            return Math.round(lot * price * (1 + charges()) * 100) / 100.0;
        }

        /** As a row of the centre's open list (the app's IPO), at the moment now. */
        Map<String, Object> ipo(String now) {
            long left = Duration.between(LocalDateTime.parse(now.replace(' ', 'T')),
                    LocalDateTime.parse(endTime.replace(' ', 'T'))).getSeconds();
            return obj("ipoId", ipoId, "stockCode", code, "stockName", name, "exchangeType", market().toLowerCase(),
                    "listExchanges", exchangeType == 0 ? "HKEX" : "NASDAQ", "priceMin", price, "priceMax", price,
                    "handAmount", lot, "leastAmount", leastAmount(), "ecmLeastAmount", 0.0, "latestEndtime", endTime,
                    "remainingTime", (int) Math.max(0, left), "supportPublicSubscribe", true, "supportEcmSubscribe", false,
                    "labelStatus", SUBSCRIBING, "labelStatusName", "Subscribing", "tagList", new ArrayList<>());
        }

        /** As a row of the centre's waiting list (the app's WaitingIPO). */
        Map<String, Object> waiting() {
            return obj("stockCode", code, "stockName", name, "exchangeType", market().toLowerCase(), "issuePrice", price,
                    "leastAmount", leastAmount(), "listingTime", publishTime, "statusName", "Waiting for listing",
                    "greyFlag", false, "ecmFlag", false);
        }
    }

    /** One application of a user. */
    static final class Application {
        final String applyId;
        final Offer offer;
        final int type;
        final String applyTime;
        final double cash;
        long quantity;
        double amount;
        int label = SUBSCRIBING;

        Application(String applyId, Offer offer, int type, String applyTime, double cash) {
            this.applyId = applyId;
            this.offer = offer;
            this.type = type;
            this.applyTime = applyTime;
            this.cash = cash;
        }

        void setQuantity(long quantity) {
            this.quantity = quantity;
            amount = Math.round(quantity * offer.price * (1 + offer.charges()) * 100) / 100.0;
        }

        String statusName() {
            return label == CANCELLED ? "Cancelled" : "Submitted";
        }

        /** As a row of the records list (the app's SubscribeRecord). */
        Map<String, Object> row() {
            return obj("applyId", applyId, "stockCode", offer.code, "stockName", offer.name,
                    "listExchanges", offer.exchangeType == 0 ? "HKEX" : "NASDAQ", "applyType", type,
                    "applyTypeName", type == 2 ? "Financing" : "Cash", "statusName", statusName(), "labelCode", label,
                    "subscribeStatus", label, "subscribeStatusName", statusName(), "applyQuantity", (double) quantity,
                    "totalAmount", amount, "subApplyAmount", type == 2 ? cash : amount,
                    "moneyType", offer.exchangeType == 0 ? 2 : 1, "applyTime", applyTime, "publishTime", offer.publishTime,
                    "allottedQuantity", 0L);
        }

        /** As the detail (the app's IpoRecordInfo). */
        Map<String, Object> detail() {
            boolean open = label == SUBSCRIBING;
            return obj("applyId", applyId, "ipoId", offer.ipoId, "stockCode", offer.code, "stockName", offer.name,
                    "exchangeType", String.valueOf(offer.exchangeType), "applyType", type,
                    "applyTypeName", type == 2 ? "Financing" : "Cash", "applyQuantity", quantity, "applyAmount", amount,
                    "cash", type == 2 ? cash : amount, "financingAmount", type == 2 ? Math.max(0, amount - cash) : 0.0,
                    "statusName", statusName(), "statusDetail", open ? "Waiting for the allotment on " + offer.publishTime
                            : "The amount is refunded", "applyTime", applyTime, "endTime", offer.endTime,
                    "publishTime", offer.publishTime, "allottedQuantity", 0L, "refundAmount", open ? 0.0 : amount,
                    "handlingFee", Math.round((amount - quantity * offer.price) * 100) / 100.0,
                    "moneyType", offer.exchangeType == 0 ? 2 : 1, "canModify", open, "canReconfirm", false);
        }
    }

    private final StandInServer server;
    private final Map<String, Offer> offers = new ConcurrentHashMap<>();
    /** The applications of each user, oldest first. */
    private final Map<Long, List<Application>> applications = new ConcurrentHashMap<>();
    private final AtomicLong applyIds = new AtomicLong(1);

    Ipo(StandInServer server) {
        this.server = server;
        LocalDate today = LocalDate.now(ZoneId.of("Asia/Hong_Kong"));
        for (Offer offer : new Offer[]{
                new Offer("10001", "02999", "Harbour Robotics", 8.80, 500, today.plusDays(3) + " 12:00:00", today.plusDays(7) + " 09:00:00", 0),
                new Offer("10002", "HRBR", "Harbour Robotics ADS", 17.00, 1, today.plusDays(2) + " 16:00:00", today.plusDays(3) + " 09:30:00", 5)}) {
            offers.put(offer.ipoId, offer);
        }
    }

    private Accounts.Session tradeSession(StandInServer.Call call) throws StandInServer.Failure {
        Accounts.Session session = server.accounts.session(call);
        if (!session.tradeLogin) {
            throw new StandInServer.Failure(TRADE_LOGIN_NEEDED, "Please log in to trade first");
        }
        return session;
    }

    private List<Application> of(Accounts.Session session) {
        return applications.computeIfAbsent(session.user.uuid, id -> Collections.synchronizedList(new ArrayList<>()));
    }

    private Application find(Accounts.Session session, StandInServer.Call call) throws StandInServer.Failure {
        synchronized (of(session)) {
            for (Application application : of(session)) {
                if (application.applyId.equals(call.get("applyId"))) {
                    return application;
                }
            }
        }
        throw new StandInServer.Failure(StandInServer.NOT_FOUND, "No such application");
    }

    private static long quantity(StandInServer.Call call, Offer offer) throws StandInServer.Failure {
        long quantity = call.num("applyQuantity", 0);
        if (quantity <= 0 || quantity % offer.lot != 0) {
            throw new StandInServer.Failure(StandInServer.BAD_REQUEST, "Apply for whole lots of " + offer.lot);
        }
        return quantity;
    }

    /** The money the session's user can apply with in an offering's money type (2 HKD, 1 USD). */
    private double balance(StandInServer.Call call, int moneyType) throws StandInServer.Failure {
        JsonObject market = new JsonObject();
        market.addProperty("market", moneyType == 1 ? "US" : "HK");
        Map<?, ?> assets = (Map<?, ?>) server.route("/intel-trade/api/app-bizAssetAndHolInfo/v1").answer(call.with(market));
        double held = 0;
        List<Application> mine = of(server.accounts.session(call));
        synchronized (mine) {
            for (Application application : mine) {
                if (application.label == SUBSCRIBING && (application.offer.exchangeType == 0 ? 2 : 1) == moneyType) {
                    held += application.type == 2 ? application.cash : application.amount;
                }
            }
        }
        return Math.round(((Number) assets.get("availableBalance")).doubleValue() * 100 - held * 100) / 100.0;
    }

    void routes(StandInServer s) {
        s.on("/intel-trade/api/ipo-info/v1", call -> {
            Offer offer = offers.get(call.get("ipoId", ""));
            if (offer == null) {
                throw new StandInServer.Failure(StandInServer.NOT_FOUND, "No such offering");
            }
            String now = server.market.sessionTime(server.market.find("hk", "00700"), server.market.clock());
            Map<String, Object> row = offer.ipo(now);
            List<Map<String, Object>> quantities = new ArrayList<>();
            for (int lots = 1; lots <= MAX_LOTS; lots++) {
                double amount = Math.round(lots * offer.lot * offer.price * (1 + offer.charges()) * 100) / 100.0;
                quantities.add(obj("shared_applied", lots * offer.lot, "applied_amount", amount, "financingMultiple", 10.0,
                        "leastCash", Math.round(amount * 10) / 100.0));
            }
            String begin = LocalDate.parse(offer.endTime.substring(0, 10)).minusDays(5) + offer.endTime.substring(10);
            return obj("ipoId", offer.ipoId, "stockCode", offer.code, "stockName", offer.name, "market", offer.market().toLowerCase(),
                    "exchangeType", offer.market().toLowerCase(), "moneyType", offer.exchangeType == 0 ? 2 : 1, "status", 0,
                    "serverTime", now, "beginTime", begin, "endTime", offer.endTime, "financingEndTime", offer.endTime,
                    "latestEndtime", offer.endTime, "publishTime", offer.publishTime, "listingTime", offer.publishTime,
                    "remainingTime", row.get("remainingTime"), "ipoRemainingTime", row.get("remainingTime"),
                    "bookingFee", 0.0, "financingFee", 0.0, "interestRate", 0.0, "interestDay", 0, "financingMultiple", 10,
                    "supportCash", true, "supportFinance", offer.exchangeType == 0, "supportEcm", false,
                    "qtyAndCharges", quantities, "ipoFinancingRatios", new ArrayList<>());
        });
        s.on("/stock-capital-server/api/hs-account-info/v1", call -> obj("yxIpoBalance",
                String.format(java.util.Locale.ROOT, "%.2f", balance(call, (int) call.num("moneyType", 2)))));
        s.on("/quotes-basic-service/api/v1/ipo/ready-offering-list", call -> {
            String now = server.market.sessionTime(server.market.find("hk", "00700"), server.market.clock());
            List<Offer> sorted = new ArrayList<>(offers.values());
            sorted.sort(Comparator.comparing(offer -> offer.endTime));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Offer offer : sorted) {
                if (offer.market().equalsIgnoreCase(call.get("market", "hk")) && now.compareTo(offer.publishTime) < 0) {
                    rows.add(obj("companyName", offer.name, "pubDate", LocalDate.parse(offer.endTime.substring(0, 10)).minusDays(FILED_DAYS).toString(),
                            "statusDesc", now.compareTo(offer.endTime) < 0 ? "Subscribing" : "Waiting for listing"));
                }
            }
            return rows;
        });
        s.on("/zt-group-apiserver/api/v1/group/batchGet-user-group-info", call -> obj("order_list", new ArrayList<>()));
        s.on("/jy-ipo-server/api/apply-ipo/v1", call -> {
            Accounts.Session session = tradeSession(call);
            Offer offer = offers.get(call.get("ipoId", ""));
            if (offer == null) {
                throw new StandInServer.Failure(StandInServer.NOT_FOUND, "No such offering");
            }
            long quantity = quantity(call, offer);
            Application application = new Application(String.valueOf(applyIds.getAndIncrement()), offer,
                    (int) call.num("applyType", 1),
                    server.market.sessionTime(server.market.find("hk", "00700"), server.market.clock()), call.dec("cash", 0));
            application.setQuantity(quantity);
            of(session).add(application);
            return obj("applyId", application.applyId, "status", application.label);
        });
        s.on("/jy-ipo-server/api/modify-ipo/v1", call -> {
            Application application = find(tradeSession(call), call);
            synchronized (application) {
                if (application.label != SUBSCRIBING) {
                    throw new StandInServer.Failure(StandInServer.BAD_REQUEST, "The application can no longer be changed");
                }
                if (call.num("actionType", 0) == 1) {
                    application.label = CANCELLED;
                } else {
                    application.setQuantity(quantity(call, application.offer));
                }
                return obj("applyId", application.applyId, "status", application.label);
            }
        });
        s.on("/intel-trade/api/ipo-list/v1", call -> {
            String now = server.market.sessionTime(server.market.find("hk", "00700"), server.market.clock());
            boolean open = call.num("status", 0) == 0;
            List<Offer> sorted = new ArrayList<>(offers.values());
            sorted.sort(Comparator.comparing(offer -> offer.endTime));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Offer offer : sorted) {
                if (offer.market().equalsIgnoreCase(call.get("market", offer.market()))
                        && (now.compareTo(offer.endTime) < 0) == open && now.compareTo(offer.publishTime) < 0) {
                    rows.add(open ? offer.ipo(now) : offer.waiting());
                }
            }
            return open ? rows : obj("list", rows);
        });
        s.on("/jy-ipo-server/api/ipo-list/v2", call -> find(server.accounts.session(call), call).detail());
        s.on("/jy-ipo-server/api/iporecord-list/v2", call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Application> mine = of(server.accounts.session(call));
            synchronized (mine) {
                for (Application application : mine) {
                    if (String.valueOf(application.offer.exchangeType).equals(call.get("exchangeType", "0"))) {
                        rows.add(0, application.row());
                    }
                }
            }
            int size = (int) Math.max(1, call.num("pageSize", 30));
            int from = (int) Math.min(rows.size(), (Math.max(1, call.num("pageNum", 1)) - 1) * size);
            return obj("total", rows.size(), "list", rows.subList(from, Math.min(rows.size(), from + size)));
        });
    }
}
