/*
 * Part of the stand-in server (see StandInServer): the IPO centre's subscriptions. Its data set is
 * one HK and one US offering open for subscription (exchange types 0 and 5, as the app sends them).
 * A user with a trade login applies for a number of shares (a whole number of lots) in cash (type 1)
 * or with financing (type 2); the application holds the shares at the offer price, plus in HK the
 * subscription charges (1% brokerage, 0.0027% SFC levy, 0.005% trading fee, 0.00015% FRC levy).
 * The records list shows the user's applications on the asked exchange, newest first, a page at a
 * time. Without a trade login an application gets the app's code 100058.
 */
package standin.server;

import static standin.server.StandInServer.obj;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class Ipo {
    static final int TRADE_LOGIN_NEEDED = 100058;
    private static final double CHARGES = 0.01 + 0.000027 + 0.00005 + 0.0000015;

    /** An offering of the data set. */
    static final class Offer {
        final String ipoId;
        final String code;
        final String name;
        final double price;
        final int lot;
        final String publishTime;
        final int exchangeType;

        Offer(String ipoId, String code, String name, double price, int lot, String publishTime, int exchangeType) {
            this.ipoId = ipoId;
            this.code = code;
            this.name = name;
            this.price = price;
            this.lot = lot;
            this.publishTime = publishTime;
            this.exchangeType = exchangeType;
        }
    }

    private final StandInServer server;
    private final Map<String, Offer> offers = new ConcurrentHashMap<>();
    /** The applications of each user, oldest first. */
    private final Map<Long, List<Map<String, Object>>> applications = new ConcurrentHashMap<>();
    private final AtomicLong applyIds = new AtomicLong(1);

    Ipo(StandInServer server) {
        this.server = server;
        for (Offer offer : new Offer[]{new Offer("10001", "02999", "Harbour Robotics", 8.80, 500, "2026-12-22 09:00:00", 0),
                new Offer("10002", "HRBR", "Harbour Robotics ADS", 17.00, 1, "2026-12-18 09:30:00", 5)}) {
            offers.put(offer.ipoId, offer);
        }
    }

    void routes(StandInServer s) {
        s.on("/jy-ipo-server/api/apply-ipo/v1", call -> {
            Accounts.Session session = server.accounts.session(call);
            if (!session.tradeLogin) {
                throw new StandInServer.Failure(TRADE_LOGIN_NEEDED, "Please log in to trade first");
            }
            Offer offer = offers.get(call.get("ipoId", ""));
            if (offer == null) {
                throw new StandInServer.Failure(StandInServer.NOT_FOUND, "No such offering");
            }
            long quantity = call.num("applyQuantity", 0);
            if (quantity <= 0 || quantity % offer.lot != 0) {
                throw new StandInServer.Failure(StandInServer.BAD_REQUEST, "Apply for whole lots of " + offer.lot);
            }
            int type = (int) call.num("applyType", 1);
            double charges = offer.exchangeType == 0 ? CHARGES : 0;
            double amount = Math.round(quantity * offer.price * (1 + charges) * 100) / 100.0;
            String applyId = String.valueOf(applyIds.getAndIncrement());
            Map<String, Object> record = obj("applyId", applyId, "stockCode", offer.code, "stockName", offer.name,
                    "listExchanges", offer.exchangeType == 0 ? "HKEX" : "NASDAQ", "applyType", type, "applyTypeName", type == 2 ? "Financing" : "Cash",
                    "statusName", "Submitted", "labelCode", 1, "subscribeStatus", 1, "subscribeStatusName", "Submitted",
                    "applyQuantity", (double) quantity, "totalAmount", amount,
                    "subApplyAmount", type == 2 ? call.dec("cash", 0) : amount, "moneyType", offer.exchangeType == 0 ? 2 : 1,
                    "applyTime", server.market.sessionTime(server.market.find("hk", "00700"), server.market.clock()),
                    "publishTime", offer.publishTime, "allottedQuantity", 0L, "exchangeType", offer.exchangeType);
            applications.computeIfAbsent(session.user.uuid, id -> Collections.synchronizedList(new ArrayList<>())).add(record);
            return obj("applyId", applyId, "status", 1);
        });
        s.on("/jy-ipo-server/api/iporecord-list/v2", call -> {
            Accounts.Session session = server.accounts.session(call);
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> record : applications.getOrDefault(session.user.uuid, Collections.emptyList())) {
                if (String.valueOf(record.get("exchangeType")).equals(call.get("exchangeType", "0"))) {
                    mine.add(0, record);
                }
            }
            int size = (int) Math.max(1, call.num("pageSize", 30));
            int from = (int) Math.min(mine.size(), (Math.max(1, call.num("pageNum", 1)) - 1) * size);
            return obj("total", mine.size(), "list", mine.subList(from, Math.min(mine.size(), from + size)));
        });
    }
}
