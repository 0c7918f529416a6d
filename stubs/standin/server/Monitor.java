/*
 * Part of the stand-in server (see StandInServer): the stock monitor's push settings of a logged-in
 * user. The signals the monitor knows come in groups; a user receives the signals that are on (all
 * are on at first). Push setting types: 2 the area (status 1 smart: watchlist and holdings only,
 * 0 all stocks), 4 the channel (status 1 WeChat, 0 the app).
 */
package standin.server;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Monitor {
    /** Signal groups: group id to its signals, id to name. */
    private static final Map<Integer, Map<Integer, String>> GROUPS = new LinkedHashMap<>();

    static {
        Map<Integer, String> price = new LinkedHashMap<>();
        price.put(1, "Rapid rise");
        price.put(2, "Rapid fall");
        price.put(3, "New high of the day");
        price.put(4, "New low of the day");
        GROUPS.put(1, price);
        Map<Integer, String> orders = new LinkedHashMap<>();
        orders.put(5, "Large buy orders");
        orders.put(6, "Large sell orders");
        orders.put(10, "Block trade");
        GROUPS.put(2, orders);
    }

    static final class Settings {
        final Set<Integer> off = new HashSet<>();
        final Map<Integer, Integer> push = new HashMap<>();
    }

    private final StandInServer server;
    private final Map<Accounts.User, Settings> settings = new HashMap<>();

    Monitor(StandInServer server) {
        this.server = server;
    }

    private synchronized Settings of(StandInServer.Call call) throws StandInServer.Failure {
        return settings.computeIfAbsent(server.accounts.session(call).user, user -> new Settings());
    }

    void routes(StandInServer s) {
        String api = "/quotes-smart/api/v2";
        s.on(api + "/signal/settinglist", call -> {
            Settings mine = of(call);
            List<Object> groups = new ArrayList<>();
            for (Map.Entry<Integer, Map<Integer, String>> group : GROUPS.entrySet()) {
                List<Object> signals = new ArrayList<>();
                for (Map.Entry<Integer, String> signal : group.getValue().entrySet()) {
                    signals.add(StandInServer.obj("signal_id", signal.getKey(), "signal_name", signal.getValue(),
                            "defult", mine.off.contains(signal.getKey()) ? 0 : 1));
                }
                groups.add(StandInServer.obj("group_id", group.getKey(), "signal", signals));
            }
            return StandInServer.obj("list", StandInServer.obj("group", groups));
        });
        // The app sends the signals that are on, by group; a group left out has none on.
        s.on(api + "/signal/setting", call -> {
            Settings mine = of(call);
            Set<Integer> on = new HashSet<>();
            if (call.body.has("list")) {
                for (JsonElement group : call.body.getAsJsonArray("list")) {
                    for (JsonElement id : group.getAsJsonObject().getAsJsonArray("signal_id")) {
                        on.add(id.getAsInt());
                    }
                }
            }
            synchronized (this) {
                mine.off.clear();
                for (Map<Integer, String> group : GROUPS.values()) {
                    for (Integer id : group.keySet()) {
                        if (!on.contains(id)) {
                            mine.off.add(id);
                        }
                    }
                }
            }
            return null;
        });
        s.on(api + "/push/settinglist", call -> {
            Settings mine = of(call);
            List<Object> list = new ArrayList<>();
            for (int type : new int[]{2, 4}) {
                list.add(StandInServer.obj("type", type, "list", List.of(StandInServer.obj(
                        "identifier", type == 2 ? "area" : "channel", "status", mine.push.getOrDefault(type, 0)))));
            }
            return StandInServer.list(list);
        });
        s.on(api + "/push/setting", call -> {
            Settings mine = of(call);
            int type = call.body.get("type").getAsInt();
            if (type != 2 && type != 4) {
                throw new StandInServer.Failure(StandInServer.BAD_REQUEST, "unknown push setting " + type);
            }
            int status = call.body.getAsJsonArray("list").get(0).getAsJsonObject().get("status").getAsInt();
            synchronized (this) {
                mine.push.put(type, status);
            }
            return null;
        });
    }
}
