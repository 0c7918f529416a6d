package standin.server;

import com.yx.basic.common.SingleManager;
import com.yx.basic.quote.http.StreamManager;

import org.junit.rules.ExternalResource;

/**
 * Test helper: starts the stand-in server before each test and points the app at it; afterwards the
 * user's session, the quote streams and the server go.
 */
public final class StandInServerRule extends ExternalResource {
    private StandInServer server;

    public StandInServer server() {
        return server;
    }

    @Override
    protected void before() throws Exception {
        server = StandInServer.start();
        server.pointAppAtMe();
    }

    @Override
    protected void after() {
        SingleManager.getUserInfo().clearUserInfo();
        StreamManager.release();
        server.stop();
    }
}
