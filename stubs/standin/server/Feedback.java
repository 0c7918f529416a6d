/*
 * Part of the stand-in server (see StandInServer): the feedback users send from the app (text, an
 * optional contact phone, the URLs of images uploaded to file storage). It keeps what it received,
 * with the sender's user id when the request comes from a session.
 */
package standin.server;

import static standin.server.StandInServer.obj;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class Feedback {
    static final int EMPTY = 400;

    private final StandInServer server;
    private final List<Map<String, Object>> received = Collections.synchronizedList(new ArrayList<>());

    Feedback(StandInServer server) {
        this.server = server;
    }

    List<Map<String, Object>> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    void routes() {
        server.on("/intel-trade/api/config/add-feedback/v1", call -> {
            String content = call.get("content", "").trim();
            if (content.isEmpty()) {
                throw new StandInServer.Failure(EMPTY, "Please enter your feedback");
            }
            List<String> images = new ArrayList<>();
            JsonElement paths = call.body.get("filePath");
            if (paths != null && paths.isJsonArray()) {
                paths.getAsJsonArray().forEach(path -> images.add(path.getAsString()));
            }
            Accounts.Session session = server.accounts.sessionOrNull(call);
            received.add(obj("content", content, "areaCode", call.get("areaCode"), "phoneNumber", call.get("phoneNumber"),
                    "filePath", images, "uuid", session == null ? null : session.user.uuid, "time", System.currentTimeMillis()));
            return null;
        });
    }
}
