/*
 * Part of the stand-in server (see StandInServer): users and their sessions. One user is in the
 * data set (+852 61234567, login password "Passw0rd", trade password "123456", with an opened
 * cash account 80001234 and a margin account 80001235); a phone that logs in with a captcha the server issued becomes a new user.
 * Phone numbers and passwords arrive converted by the app's Safety stand-in (Base64 of the text).
 * It keeps the captchas it issues, the sessions (token, expiry, quote token, trade login, device), each
 * user's watchlist groups, messages and log of logins.
 */
package standin.server;

import static standin.server.StandInServer.list;
import static standin.server.StandInServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class Accounts {
    static final int WRONG_PASSWORD = 300103;
    static final int WRONG_CAPTCHA = 300104;
    static final int NO_USER = 300105;
    static final int TRADE_LOGIN_NEEDED = 100058;
    /** The watchlist codes OptStockManager knows: an upload on an old version must fetch first. */
    static final int WATCHLIST_OUTDATED = 806901;
    /** The replace-phone codes NewPhoneActivity knows: verify the old phone again; the new one is taken. */
    static final int VERIFY_OLD_PHONE = 300202;
    static final int PHONE_TAKEN = 300700;
    /** The codes ModifyPhoneActivity knows: the code is wrong or expired (it sends a new one); the password is wrong. */
    static final int OLD_PHONE_CAPTCHA_WRONG = 300305;
    static final int OLD_PHONE_PASSWORD_WRONG = 300702;
    /** The codes PwdLoginActivity knows: the number is not registered; the password is wrong. */
    static final int LOGIN_UNREGISTERED = 300701;
    static final int LOGIN_PASSWORD_WRONG = 300702;
    private static final long TOKEN_LIFE = 30L * 24 * 3600 * 1000;

    static final class User {
        final long uuid;
        String areaCode;
        String phone;
        String email;
        String password;
        String tradePassword;
        String nickname;
        String fundAccount;
        /** A second (margin) securities account, or null. */
        String marginAccount;
        int languageStatement;
        int extendStatus;
        int languageHk = 2;
        int lineColorHk = 1;
        int quoteChartHk = 3;
        int tradeUnlockTime = 30;
        int watchlistVersion = 1;
        int sortFlag;
        JsonArray groups;
        final List<Map<String, Object>> messages = Collections.synchronizedList(new ArrayList<>());
        final Set<String> starred = ConcurrentHashMap.newKeySet();
        final List<Map<String, Object>> loginLog = Collections.synchronizedList(new ArrayList<>());
        /** Quote products bought on the purchase page (a test's call), by UserQuotationVOList key. */
        final Map<String, Object> boughtQuotes = new ConcurrentHashMap<>();

        User(long uuid, String areaCode, String phone) {
            this.uuid = uuid;
            this.areaCode = areaCode;
            this.phone = phone;
        }
    }

    static final class Session {
        final String token;
        final User user;
        final String quoteToken = UUID.randomUUID().toString();
        final long expiration = System.currentTimeMillis() + TOKEN_LIFE;
        final long created = System.currentTimeMillis();
        volatile boolean tradeLogin;
        /** Set when the old phone was verified (captcha and login password) for a phone change. */
        volatile boolean phoneVerified;
        /** The account whose trade password was last checked (check-counter-pwd). */
        volatile String checkedAccount;
        String deviceId;
        String deviceInfo;
        String deviceName;

        Session(String token, User user) {
            this.token = token;
            this.user = user;
        }
    }

    private final StandInServer server;
    private final SecureRandom random = new SecureRandom();
    private final AtomicLong ids = new AtomicLong(100_000_001L);
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> captchas = new ConcurrentHashMap<>();
    /** Guests' watchlists by the X-Uid they send without a token (the app syncs any xUid's list). */
    private final Map<String, User> guests = new ConcurrentHashMap<>();
    private final AtomicLong messageIds = new AtomicLong(1);

    Accounts(StandInServer server) {
        this.server = server;
        User demo = register("852", "61234567");
        demo.password = "Passw0rd";
        demo.tradePassword = "123456";
        demo.nickname = "Demo Investor";
        demo.fundAccount = "80001234";
        demo.marginAccount = "80001235";
    }

    private User register(String areaCode, String phone) {
        User user = new User(ids.getAndIncrement(), areaCode, phone);
        user.nickname = "User" + phone.substring(Math.max(0, phone.length() - 4));
        user.groups = StandInServer.GSON.toJsonTree(Arrays.asList(
                group(0, "All", "hk", "00700", "us", "AAPL"), group(1, "HK", "hk", "00700"),
                group(2, "US", "us", "AAPL"), group(3, "A Shares"), group(6, "US Options"), group(8, "Funds"))).getAsJsonArray();
        message(user, "Welcome", "Your account " + phone + " is ready.");
        users.put(areaCode + "-" + phone, user);
        return user;
    }

    private Map<String, Object> group(int gid, String name, String... ids) {
        List<Map<String, Object>> stocks = new ArrayList<>();
        for (int i = 0; i + 1 < ids.length; i += 2) {
            stocks.add(obj("market", ids[i], "symbol", ids[i + 1], "sort", (float) stocks.size(), "type1", 1,
                    "type2", 101, "type3", 10101));
        }
        return obj("gid", gid, "gname", name, "list", stocks);
    }

    /** Stores a message for the user (message center) and gives it back, to push as a banner. */
    Map<String, Object> message(User user, String title, String content) {
        Map<String, Object> message = obj("msgId", messageIds.getAndIncrement(), "title", title, "content", content,
                "contentType", "text", "createTime", System.currentTimeMillis(), "startTime", System.currentTimeMillis(),
                "msgType", 1, "pushType", 4, "uuId", String.valueOf(user.uuid), "unread", true);
        user.messages.add(0, message);
        return message;
    }

    String issuedCaptcha(String phone) {
        if (phone.contains("@")) {
            return captchas.get("email-" + phone);
        }
        for (Map.Entry<String, String> entry : captchas.entrySet()) {
            if (entry.getKey().endsWith("-" + digits(phone))) {
                return entry.getValue();
            }
        }
        return null;
    }

    void buyQuotes(String phone, String permission, int productCode) {
        for (User user : users.values()) {
            if (user.phone.equals(digits(phone))) {
                user.boughtQuotes.put(permission, obj("productCode", productCode));
            }
        }
    }

    private static String digits(String value) {
        return value == null ? "" : value.replaceAll("\\D", "");
    }

    /** Text the app converted (Base64 of UTF-8) back to what the user typed. */
    static String plain(String value) {
        if (value == null) {
            return null;
        }
        try {
            String decoded = new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8);
            boolean same = Base64.getEncoder().encodeToString(decoded.getBytes(StandardCharsets.UTF_8)).equals(value);
            return same && decoded.chars().allMatch(c -> c >= 0x20 && c < 0x7f) ? decoded : value;
        } catch (IllegalArgumentException e) {
            return value;
        }
    }

    private static String area(StandInServer.Call call) {
        String area = digits(call.get("areaCode"));
        return area.isEmpty() ? "852" : area;
    }

    private static String phone(StandInServer.Call call) {
        return digits(plain(call.get("phoneNumber", call.get("account"))));
    }

    private User find(StandInServer.Call call) {
        return users.get(area(call) + "-" + phone(call));
    }

    /** The session of the request's token; an unknown or expired token is the app's 300101. */
    Session session(StandInServer.Call call) throws StandInServer.Failure {
        Session session = sessionOrNull(call);
        if (session == null) {
            throw new StandInServer.Failure(StandInServer.TOKEN_INVALID, "Please log in again");
        }
        return session;
    }

    /** The watchlist's owner: the token's user, or without a token the guest of the X-Uid. */
    private User watchlistOwner(StandInServer.Call call) throws StandInServer.Failure {
        if (call.token == null || call.token.isEmpty()) {
            return guests.computeIfAbsent(call.headers.get("x-uid"), uid -> new User(Long.parseLong(uid), null, null));
        }
        return session(call).user;
    }

    Session sessionOrNull(StandInServer.Call call) {
        Session session = call.token == null ? null : sessions.get(call.token);
        return session == null || session.expiration < System.currentTimeMillis() ? null : session;
    }

    Session tradeSession(StandInServer.Call call) throws StandInServer.Failure {
        Session session = session(call);
        if (!session.tradeLogin) {
            throw new StandInServer.Failure(TRADE_LOGIN_NEEDED, "Please log in to trade first");
        }
        return session;
    }

    /** Whether a quote token (the TCP link's auth) belongs to a live session; empty is a guest. */
    boolean quoteTokenValid(String token) {
        if (token == null || token.isEmpty()) {
            return true;
        }
        for (Session session : sessions.values()) {
            if (session.quoteToken.equals(token)) {
                return true;
            }
        }
        return false;
    }

    private void checkCaptcha(StandInServer.Call call) throws StandInServer.Failure {
        String key = area(call) + "-" + phone(call);
        String issued = captchas.get(key);
        if (issued == null || !issued.equals(call.get("captcha", call.get("phoneCaptcha")))) {
            throw new StandInServer.Failure(WRONG_CAPTCHA, "The verification code is wrong or has expired");
        }
        captchas.remove(key);
    }

    private Map<String, Object> login(User user, StandInServer.Call call) {
        Session session = new Session(UUID.randomUUID().toString().replace("-", ""), user);
        session.deviceId = call.headers.get("x-dev-id");
        session.deviceInfo = call.headers.get("x-dev-info");
        session.deviceName = java.net.URLDecoder.decode(call.headers.getOrDefault("x-dev-name", ""), StandardCharsets.UTF_8);
        sessions.put(session.token, session);
        user.loginLog.add(obj("deviceID", session.deviceId, "deviceInfo", session.deviceInfo, "name", session.deviceName,
                "ipDetails", "127.0.0.1", "createTime", time(session.created)));
        if (call.body.has("languageHk")) {
            user.languageHk = (int) call.num("languageHk", user.languageHk);
            user.lineColorHk = (int) call.num("lineColorHk", user.lineColorHk);
            user.quoteChartHk = (int) call.num("quoteChartHk", user.quoteChartHk);
        }
        Map<String, Object> answer = userInfo(session);
        answer.put("appfirstLogin", user.password == null);
        return answer;
    }

    /** What LoginResponse and UserInfoResponse read. */
    private Map<String, Object> userInfo(Session session) {
        User user = session.user;
        Map<String, Object> hkLevel1 = obj("productCode", 16, "shorterName", "LV1");
        Map<String, Object> usLevel1 = obj("productCode", 1, "shorterName", "LV1");
        Map<String, Object> quotes = obj("hkQuotePermission", hkLevel1, "usQuotePermission", usLevel1);
        quotes.putAll(user.boughtQuotes);
        boolean opened = user.fundAccount != null;
        return obj("token", session.token, "uuid", user.uuid, "expiration", session.expiration,
                "userQuotaInfo", session.quoteToken, "areaCode", user.areaCode, "phoneNumber", user.phone,
                "nickname", user.nickname, "email", user.email, "openedAccount", opened, "tradePassword", user.tradePassword != null,
                "hasBindFundAccount", opened, "fundAccount", user.fundAccount,
                "clientId", opened ? "C" + user.fundAccount : null, "loginUserId", String.valueOf(user.uuid),
                "accountStatusInfoList", opened ? fundAccounts(user) : null,
                "extendStatusBit", user.extendStatus | (user.password != null ? 0x1 : 0), "userQuotationVOList", quotes,
                "highestUserQuotationVOList", quotes, "tradeUnlockTime", user.tradeUnlockTime, "userType", 1, "userRoleType", 1,
                "languageHk", user.languageHk, "lineColorHk", user.lineColorHk, "quoteChartHk", user.quoteChartHk,
                "authMode", "client", "authStatus", opened, "finishedAmount", opened, "firstLoginDevice", false);
    }

    /** The user's securities accounts as LoginResponse.FundAccount reads them (assetProp "0" cash, "M" margin). */
    private static List<Map<String, Object>> fundAccounts(User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(obj("fundAccount", user.fundAccount, "clientId", "C" + user.fundAccount, "accountBusinessType", "100,101",
                "assetProp", "0", "cash", true, "margin", false, "authStatus", true));
        if (user.marginAccount != null) {
            list.add(obj("fundAccount", user.marginAccount, "clientId", "C" + user.fundAccount, "accountBusinessType", "100,101",
                    "assetProp", "M", "cash", false, "margin", true, "authStatus", true));
        }
        return list;
    }

    private static JsonArray array(JsonElement element) {
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
    }

    void routes(StandInServer s) {
        String user = "/intel-trade/api/user";
        s.on("/intel-trade/api/user/guests/v1", call -> obj("uuid", ids.getAndIncrement()));
        s.on(user + "/check-phone/v1", call -> obj("registered", find(call) != null));
        StandInServer.Route send = call -> {
            String code = String.format("%06d", random.nextInt(1_000_000));
            captchas.put(area(call) + "-" + phone(call), code);
            server.log("captcha " + code + " sent to +" + area(call) + " " + phone(call));
            return obj("captcha", code);
        };
        s.on(user + "/send-phone-captcha/v1", send);
        s.on(user + "/token-send-phone-captcha/v1", call -> {
            User owner = session(call).user;
            String code = String.format("%06d", random.nextInt(1_000_000));
            captchas.put(owner.areaCode + "-" + owner.phone, code);
            return obj();
        });
        StandInServer.Route check = call -> {
            String key = area(call) + "-" + phone(call);
            if (call.get("phoneNumber") == null && call.token != null && sessions.containsKey(call.token)) {
                User owner = sessions.get(call.token).user;
                key = owner.areaCode + "-" + owner.phone;
            }
            String issued = captchas.get(key);
            if (issued == null || !issued.equals(call.get("captcha"))) {
                throw new StandInServer.Failure(WRONG_CAPTCHA, "The verification code is wrong or has expired");
            }
            return obj("captcha", issued);
        };
        s.on(user + "/check-captcha-with-phone/v1", check);
        s.on(user + "/check-phone-captcha/v1", check);
        StandInServer.Route captchaLogin = call -> {
            checkCaptcha(call);
            User found = find(call);
            return login(found != null ? found : register(area(call), phone(call)), call);
        };
        for (String path : new String[]{"/aggregation-server/api/captcha-login-aggregation/v1",
                user + "/phone-captcha-login/v1", user + "/phone-captcha-register-login/v1", user + "/captcha/login/v1",
                "/aggregation-server/api/captcha-activate-login-aggregation/v1"}) {
            s.on(path, captchaLogin);
        }
        StandInServer.Route passwordLogin = call -> {
            User found = find(call);
            if (found == null) {
                throw new StandInServer.Failure(LOGIN_UNREGISTERED, "This phone number is not registered");
            }
            if (found.password == null || !found.password.equals(plain(call.get("password")))) {
                throw new StandInServer.Failure(LOGIN_PASSWORD_WRONG, "Wrong phone number or password");
            }
            return login(found, call);
        };
        s.on(user + "/password/login/v2", passwordLogin);
        s.on(user + "/login/v1", passwordLogin);
        StandInServer.Route signUp = call -> {
            checkCaptcha(call);
            User found = find(call);
            User created = found != null ? found : register(area(call), phone(call));
            created.password = newPassword(call, "password");
            return login(created, call);
        };
        s.on("/aggregation-server/api/sign-aggregation/v1", signUp);
        s.on(user + "/sign-in/v1", signUp);
        s.on(user + "/reset-login-password/v1", call -> {
            checkCaptcha(call);
            User found = find(call);
            if (found == null) {
                throw new StandInServer.Failure(NO_USER, "This phone number is not registered");
            }
            found.password = newPassword(call, "password");
            return null;
        });
        s.on(user + "/set-login-password/v1", call -> {
            session(call).user.password = newPassword(call, "password");
            return null;
        });
        s.on(user + "/update-login-password/v1", call -> {
            User owner = session(call).user;
            if (owner.password != null && !owner.password.equals(plain(call.get("oldPassword")))) {
                throw new StandInServer.Failure(WRONG_PASSWORD, "Wrong password");
            }
            owner.password = newPassword(call, "password");
            return null;
        });
        s.on(user + "/password/check/v1", call -> {
            User owner = session(call).user;
            if (owner.password == null || !owner.password.equals(plain(call.get("password")))) {
                throw new StandInServer.Failure(WRONG_PASSWORD, "Wrong password");
            }
            return null;
        });
        s.on(user + "/refreshToken/v1", call -> {
            Session old = session(call);
            sessions.remove(old.token);
            Session fresh = new Session(UUID.randomUUID().toString().replace("-", ""), old.user);
            fresh.tradeLogin = old.tradeLogin;
            fresh.deviceId = old.deviceId;
            fresh.deviceInfo = old.deviceInfo;
            fresh.deviceName = old.deviceName;
            sessions.put(fresh.token, fresh);
            return userInfo(fresh);
        });
        s.on(user + "/get-current-user/v1", call -> userInfo(session(call)));
        s.on(user + "/logout/v1", call -> {
            sessions.remove(session(call).token);
            return null;
        });
        s.on(user + "/update-base-user-info/v1", call -> {
            User owner = session(call).user;
            owner.nickname = call.get("nickname", owner.nickname);
            return null;
        });
        s.on(user + "/modify-user-config/v1", call -> {
            User owner = session(call).user;
            owner.languageHk = (int) call.num("languageHk", owner.languageHk);
            owner.lineColorHk = (int) call.num("lineColorHk", owner.lineColorHk);
            owner.quoteChartHk = (int) call.num("quoteChartHk", owner.quoteChartHk);
            owner.tradeUnlockTime = (int) call.num("tradeUnlockTime", owner.tradeUnlockTime);
            return null;
        });
        s.on(user + "/add-extend-status/v1/*", call -> {
            User owner = session(call).user;
            String type = call.path.substring(call.path.lastIndexOf('/') + 1);
            owner.extendStatus |= type.matches("\\d+") ? 1 << Integer.parseInt(type) : 0;
            return null;
        });
        s.on("/user-account-server/api/save-cust-us-stock-market-statement/v1", call -> {
            // the statement page's agreement; the app's skip ({"skip": true}) agrees to nothing
            session(call).user.extendStatus |= call.body.has("skip") ? 0 : 0x2;
            return null;
        });
        s.on(user + "/get-trade-status/v1", call -> obj("status", session(call).tradeLogin ? 1 : 0));
        // trade login: the trade password comes as "password" (trade-login) or "appTraderPwd" (2FA)
        StandInServer.Route tradeLogin = call -> {
            Session session = session(call);
            checkTradePassword(session.user, call.get("password", call.get("appTraderPwd")));
            if (!call.path.contains("verify")) {
                session.tradeLogin = true;
            }
            return null;
        };
        s.on("/intel-trade/api/account/trade-login/v1", tradeLogin);
        s.on("/intel-trade/api/account/app-trade-login-2fa/v1", tradeLogin);
        s.on("/intel-trade/api/account/verify-trade-password/v1", tradeLogin);
        s.on("/intel-trade/api/account/app-verify-trade-pwd-2fa/v1", tradeLogin);
        s.on(user + "/check-trade-password/v1", tradeLogin);
        s.on("/intel-trade/api/account/check-counter-pwd/v1", call -> {
            Session session = session(call);
            String account = call.get("securityAccount", "");
            if (!account.equals(session.user.fundAccount) && !account.equals(session.user.marginAccount)) {
                throw new StandInServer.Failure(NO_USER, "No such securities account " + account);
            }
            checkTradePassword(session.user, call.get("securityPassword"));
            session.checkedAccount = account;
            return null;
        });
        s.on(user + "/get-user-config/v1", call -> obj("languageStatement", session(call).user.languageStatement));
        s.on(user + "/modify-statement-config/v1", call -> {
            User owner = session(call).user;
            owner.languageStatement = (int) call.num("language", owner.languageStatement);
            return null;
        });
        s.on(user + "/get-trade-password-token/v1", call -> {
            Session session = session(call);
            checkTradePassword(session.user, call.get("password"));
            session.tradeLogin = true;
            return obj("token", session.token);
        });
        s.on(user + "/trade-logout/v1", call -> {
            session(call).tradeLogin = false;
            return null;
        });
        StandInServer.Route setTradePassword = call -> {
            User owner = session(call).user;
            String old = call.get("traderPwd", call.get("oldPassword"));
            if (old != null && owner.tradePassword != null) {
                checkTradePassword(owner, old);
            }
            owner.tradePassword = newPassword(call, call.get("newTraderPwd") != null ? "newTraderPwd"
                    : call.get("appTraderPwd") != null ? "appTraderPwd" : "password");
            return null;
        };
        s.on(user + "/set-trade-password/v1", setTradePassword);
        s.on(user + "/update-trade-password/v1", setTradePassword);
        s.on("/intel-trade/api/account/update-trade-password/v1", setTradePassword);
        s.on("/intel-trade/api/account/app-set-trade-pwd-2fa/v1", setTradePassword);
        s.on("/intel-trade/api/account/app-modify-trade-pwd-2fa/v1", setTradePassword);
        s.on("/intel-trade/api/account/app-forget-trade-pwd-2fa/v1", setTradePassword);
        s.on("/message-center/api/v2/getmsg", call -> {
            int unread = 0;
            if (call.token != null && sessions.containsKey(call.token)) {
                for (Map<String, Object> message : sessions.get(call.token).user.messages) {
                    unread += Boolean.TRUE.equals(message.get("unread")) ? 1 : 0;
                }
            }
            return obj("unreadCount", unread);
        });
        s.on("/message-center/api/v1/getmsg", call -> {
            List<Map<String, Object>> page = new ArrayList<>();
            long before = call.num("time", 0);
            for (Map<String, Object> message : session(call).user.messages) {
                if ((before <= 0 || (long) message.get("createTime") < before) && page.size() < call.num("count", 20)) {
                    page.add(message);
                }
            }
            return list(page);
        });
        s.on("/message-center/api/v1/closemsg", call -> {
            for (Map<String, Object> message : session(call).user.messages) {
                if (message.get("msgId").equals(call.num("msgid", -1))) {
                    message.put("unread", false);
                }
            }
            return null;
        });
        s.on("/quotes-selfstock/api/v2/getgroup", call -> {
            User owner = watchlistOwner(call);
            synchronized (owner) {
                return obj("version", owner.watchlistVersion, "sortflag", owner.sortFlag, "group", owner.groups);
            }
        });
        s.on("/quotes-selfstock/api/v2/setgroup", call -> {
            User owner = watchlistOwner(call);
            synchronized (owner) {
                long version = call.num("version", -1);
                if (version != owner.watchlistVersion && version != 0) {
                    throw new StandInServer.Failure(WATCHLIST_OUTDATED, "The watchlist changed elsewhere");
                }
                owner.groups = array(call.body.get("group"));
                owner.sortFlag = (int) call.num("sortflag", owner.sortFlag);
                owner.watchlistVersion++;
                return obj("version", owner.watchlistVersion);
            }
        });
        s.on(user + "/getOnlineTokens/v1", call -> {
            User owner = session(call).user;
            // one row a device (the app's X-Dev-Id), its latest session
            Map<String, Session> devices = new java.util.HashMap<>();
            for (Session other : sessions.values()) {
                if (other.user == owner && other.expiration >= System.currentTimeMillis()) {
                    devices.merge(other.deviceId == null ? other.token : other.deviceId, other, (a, b) -> a.created >= b.created ? a : b);
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Session other : devices.values()) {
                list.add(obj("deviceID", other.deviceId, "deviceInfo", other.deviceInfo, "deviceName", other.deviceName,
                        "ippDetails", "127.0.0.1", "createTime", time(other.created)));
            }
            return obj("maxLoginCount", 3, "tokenRespVOList", list);
        });
        // the log of logins, of one device when a device id is given
        s.on(user + "/listLoginLog/v1", call -> {
            User owner = session(call).user;
            String device = call.get("deviceId", "");
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (owner.loginLog) {
                for (Map<String, Object> record : owner.loginLog) {
                    if (device.isEmpty() || device.equals(record.get("deviceID"))) {
                        list.add(record);
                    }
                }
            }
            return obj("list", list);
        });
        s.on(user + "/kickout/v1", call -> {
            User owner = session(call).user;
            String device = call.get("deviceId");
            sessions.values().removeIf(other -> other.user == owner && other.deviceId != null && other.deviceId.equals(device)
                    && !other.token.equals(call.token));
            return null;
        });
        s.on(user + "/modifyDeviceName/v1", call -> {
            Session session = session(call);
            String device = call.get("deviceId", session.deviceId);
            String name = call.get("deviceName");
            if (name == null || name.trim().isEmpty()) {
                throw new StandInServer.Failure(StandInServer.BAD_REQUEST, "Please enter a device name");
            }
            for (Session other : sessions.values()) {
                if (other.user == session.user && device != null && device.equals(other.deviceId)) {
                    other.deviceName = name;
                }
            }
            return null;
        });
        s.on(user + "/send-email-captcha/v1", call -> {
            String email = call.get("email");
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+")) {
                throw new StandInServer.Failure(StandInServer.BAD_REQUEST, "Please enter a valid email");
            }
            String code = String.format("%06d", random.nextInt(1_000_000));
            captchas.put("email-" + email, code);
            server.log("captcha " + code + " sent to " + email);
            return obj();
        });
        // bind or change the email: the code sent to the new address and the login password
        StandInServer.Route email = call -> {
            User owner = session(call).user;
            String address = call.get("email");
            String issued = captchas.get("email-" + address);
            if (issued == null || !issued.equals(call.get("captcha"))) {
                throw new StandInServer.Failure(WRONG_CAPTCHA, "The verification code is wrong or has expired");
            }
            String password = plain(call.get("fundPwd", call.get("loginPwd", call.get("password"))));
            if (owner.password == null || !owner.password.equals(password)) {
                throw new StandInServer.Failure(WRONG_PASSWORD, "Wrong password");
            }
            captchas.remove("email-" + address);
            owner.email = address;
            return null;
        };
        s.on(user + "/bindOrChangeEmail/v1", email);
        s.on(user + "/replace-email/v2", email);
        // a phone change: the old phone's code (token-send-phone-captcha) and the login password, then the new phone's code
        s.on(user + "/verify-replace-phone/v1", call -> {
            Session session = session(call);
            User owner = session.user;
            String issued = captchas.get(owner.areaCode + "-" + owner.phone);
            if (issued == null || !issued.equals(call.get("captcha"))) {
                throw new StandInServer.Failure(OLD_PHONE_CAPTCHA_WRONG, "The verification code is wrong or has expired");
            }
            if (owner.password == null || !owner.password.equals(plain(call.get("password")))) {
                throw new StandInServer.Failure(OLD_PHONE_PASSWORD_WRONG, "Wrong password");
            }
            captchas.remove(owner.areaCode + "-" + owner.phone);
            session.phoneVerified = true;
            return null;
        });
        s.on(user + "/replace-phone/v1", call -> {
            Session session = session(call);
            if (!session.phoneVerified) {
                throw new StandInServer.Failure(VERIFY_OLD_PHONE, "Please verify your current phone number again");
            }
            checkCaptcha(call);
            if (find(call) != null) {
                throw new StandInServer.Failure(PHONE_TAKEN, "This phone number is already registered");
            }
            User owner = session.user;
            users.remove(owner.areaCode + "-" + owner.phone);
            owner.areaCode = area(call);
            owner.phone = phone(call);
            users.put(owner.areaCode + "-" + owner.phone, owner);
            session.phoneVerified = false;
            return null;
        });
        s.on(user + "/cancel/v1", call -> {
            User owner = session(call).user;
            sessions.values().removeIf(other -> other.user == owner);
            users.values().remove(owner);
            return null;
        });
        s.on("/intel-trade/api/account/get-customer-identify-type/v1", call -> obj("identifyType", 1));
        s.on("/user-account-server/api/get-customer-spac-info/v1", call -> obj("noLicensed", false,
                "riskAssessPass", session(call).user.fundAccount != null, "riskAssessExpired", false, "riskAssessLv5", false,
                "answerStatus", 1));
        s.on("/user-account-server/api/update-cust-derivatives-status/v1", call -> {
            session(call);
            return null;
        });
        // third-party and organisation sign-in need services this stand-in does not have
        for (String path : new String[]{"/aggregation-server/api/wechat-login-aggregation/v1",
                "/aggregation-server/api/weibo-login-aggregation/v1", "/aggregation-server/api/alipay-login-aggregation/v1",
                "/aggregation-server/api/three-login-tel-aggregation/v1", "/aggregation-server/api/third-sign-aggregation/v1",
                "/aggregation-server/api/three-login-guest-activate-aggregation/v1", "/aggregation-server/api/one-click-register-aggregation/v1",
                user + "/get-alipay-auth-sign/v1", "/aggregation-server/api/org-user-phone-captcha-login-aggregation/v1",
                "/aggregation-server/api/org-user-phone-password-login-aggregation/v1",
                "/aggregation-server/api/org-user-email-password-login-aggregation/v1",
                "/aggregation-server/api/org-user-device-captcha-login-aggregation/v1",
                "/aggregation-server/api/org-user-login-activate-aggregation/v1", user + "/org-user-verify-login/v1"}) {
            s.on(path, call -> {
                throw new StandInServer.Failure(NO_USER, "This sign-in method is not available");
            });
        }
    }

    private static String time(long millis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT).format(new java.util.Date(millis));
    }

    private static String newPassword(StandInServer.Call call, String field) throws StandInServer.Failure {
        String password = plain(call.get(field));
        if (password == null || password.isEmpty()) {
            throw new StandInServer.Failure(StandInServer.BAD_REQUEST, "Please enter a password");
        }
        return password;
    }

    private static void checkTradePassword(User user, String converted) throws StandInServer.Failure {
        if (user.tradePassword == null || !user.tradePassword.equals(plain(converted))) {
            throw new StandInServer.Failure(WRONG_PASSWORD, "Wrong trade password");
        }
    }
}
