/*
 * Drives one realtime stream through ConductRepository from end to end. A Proxy loader answers
 * every HTTP call with one quote, and a loopback ServerSocket lets the test read each frame the
 * client writes and write replies back. Each frame is a 4-byte length followed by the packet;
 * readFrame, frame and dataFrame read and build these frames, and rest passes the body after a
 * header to the protobuf ADAPTERs. The client is answered in order (handshake, then auth, then
 * subscribe), each reply reusing its request's seq, before any push is sent.
 */
package com.yx.quote.conduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;

import com.yx.quote.conduct.http.QuoteHttpLoader;
import com.yx.quote.conduct.http.api.response.QuoteHttpResponse;
import com.yx.quote.conduct.http.api.response.RealtimeResponse;
import com.yx.quote.conduct.packet.PushMessageInPacket;
import com.yx.quote.domainmodel.manager.QuoteManager;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.model.quote.data.QuoteData;
import com.yx.quote.domainmodel.stream.RealtimeStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.observers.TestObserver;
import quote.proto.api.common.model.AuthReply;
import quote.proto.api.common.model.ProtolError;
import quote.proto.api.common.model.QuoteSubscribe;
import quote.proto.api.common.model.TechText;

/**
 * A watched realtime stream is answered over HTTP, subscribed over the TCP link (handshake, auth,
 * subscribe) and merges the quotes the server pushes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuoteLinkTest {

    @Test
    public void subscribedRealtimeStreamMergesTcpPushes() throws Exception {
        // The HTTP answer holds now 300 at time 100, and the pushes below are judged against this
        // held time.
        QuoteInfo answered = new QuoteInfo();
        answered.stock = new Stock("hk", "00700", "Tencent");
        answered.quote_data = new QuoteData();
        answered.quote_data.now = 300;
        answered.quote_data.time = 100;
        RealtimeResponse response = new RealtimeResponse();
        response.list = Collections.singletonList(answered);
        // Every proxy method, whatever its name or arguments, returns the same one-quote answer,
        // so the stream's first value comes from this response.
        QuoteHttpLoader loader = (QuoteHttpLoader) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{QuoteHttpLoader.class}, (proxy, method, args) ->
                        Observable.just(new QuoteHttpResponse<>(0, null, response)));

        // Port 0 lets the system choose a free port, read back with getLocalPort. The socket
        // listens on loopback only, with a backlog of one.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            HandlerThread thread = new HandlerThread("quote");
            thread.start();
            // The repository gets the HandlerThread's looper. Adapter supplies the user id and
            // token that the frames below are checked against.
            ConductRepository repository = new ConductRepository(RuntimeEnvironment.getApplication(),
                    new Handler(thread.getLooper()), loader, () -> { }, new Adapter());
            QuoteManager manager = new QuoteManager();
            manager.setRepository(repository);
            RealtimeStream stream = QuoteManager.buildRealtimeStream(
                    Collections.singletonList(Stock.newStock("hk00700")), 1, 3);
            TestObserver<RealtimeStream> observer = manager.beginWatchStream(stream, 0).test();
            // The first emission comes from the HTTP request, before any TCP link exists.
            assertTrue(observer.awaitCount(1).values().get(0).isRequestSource());

            repository.connectServer("tcp://127.0.0.1:" + server.getLocalPort(), 1);
            // accept waits at most five seconds for the client, so a client that never connects
            // fails the test instead of hanging it.
            server.setSoTimeout(5000);
            Socket socket = server.accept();
            DataInputStream in = new DataInputStream(socket.getInputStream());
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());

            ByteBuffer handShake = readFrame(in);
            // The handshake carries 0xFF, then 1, then 42, which is the user id from Adapter.
            assertEquals(0xFF, handShake.getShort());
            assertEquals(1, handShake.getInt());
            assertEquals(42L, handShake.getLong());
            // The 21-byte reply is 2+4+8+4+2+1 bytes: it repeats the handshake's short, int and
            // long, then adds an int, a short and a byte.
            out.write(frame(ByteBuffer.allocate(21).putShort((short) 0xFF).putInt(1).putLong(42).putInt(7)
                    .putShort((short) 0).put((byte) 0).array()));

            ByteBuffer auth = readFrame(in);
            assertEquals(5, auth.getShort());
            // A client packet has a 12-byte header with the seq at offset 4, after two shorts, and
            // its body starts at offset 12.
            int authSeq = auth.getInt(4);
            auth.position(12);
            // The auth body must carry the token that Adapter returns.
            assertEquals("quote-token", TechText.ADAPTER.decode(rest(auth)).access_token);
            // Replies with command 5 and the seq read from the auth request, inside the 14-byte
            // header that dataFrame builds.
            out.write(dataFrame(5, authSeq, new AuthReply(null, 7, okio.ByteString.EMPTY).encode()));

            ByteBuffer subscribe = readFrame(in);
            assertEquals(1, subscribe.getShort());
            int subscribeSeq = subscribe.getInt(4);
            assertEquals(1, subscribe.getShort(8));
            subscribe.position(12);
            QuoteSubscribe request = QuoteSubscribe.ADAPTER.decode(rest(subscribe));
            assertEquals(Integer.valueOf(1), request.type);
            // Each key is the stock id, then "@", then the type passed to buildRealtimeStream,
            // here 1.
            assertEquals(Collections.singletonList("hk00700@1"), request.keys);
            // A ProtolError with code 0 acknowledges the subscribe.
            out.write(dataFrame(1, subscribeSeq, new ProtolError(0, null, okio.ByteString.EMPTY).encode()));

            String older = "{\"type\":1,\"data\":{\"list\":[{\"stock\":{\"market\":\"hk\",\"code\":\"00700\"},"
                    + "\"quote_data\":{\"now\":299,\"time\":90}}]}}";
            // The newer push changes only now (299 to 301) and time (90 to 200). Matching "90}"
            // keeps the replace away from any other digits.
            String newer = older.replace("299", "301").replace("90}", "200}");
            // Pushes use command 3 and seq 0, and the older one is sent first.
            out.write(dataFrame(3, 0, older.getBytes(StandardCharsets.UTF_8)));
            out.write(dataFrame(3, 0, newer.getBytes(StandardCharsets.UTF_8)));
            out.flush();

            // Waits for three values: the HTTP answer, the subscribe result and the newer push.
            List<RealtimeStream> updates = observer.awaitCount(3).values();
            assertTrue(updates.get(1).isSubscribeSource());
            RealtimeStream pushed = updates.get(2);
            assertTrue(pushed.isPushSource());
            // the older push was not taken: its time is before the held quote's
            assertEquals(3, updates.size());
            QuoteInfo merged = pushed.getSingleInfo();
            assertEquals(301, merged.quote_data.now, 0);
            // The push carries no stock name, so the name still present shows the push was merged
            // into the held quote, not swapped in for it.
            assertEquals("Tencent", merged.stock.getName());

            observer.dispose();
            // Disposing the only observer makes the client send an unsubscribe, command 2.
            ByteBuffer unsubscribe = readFrame(in);
            assertEquals(2, unsubscribe.getShort());
            // Stops the repository, then closes the accepted socket. quitSafely lets the handler
            // thread handle the messages already due before it ends.
            repository.stop();
            socket.close();
            thread.quitSafely();
        }
    }

    private static ByteBuffer readFrame(DataInputStream in) throws Exception {
        // Reads the length prefix and then exactly that many bytes, so position 0 of the wrapped
        // buffer is the packet's first byte.
        byte[] data = new byte[in.readInt()];
        in.readFully(data);
        return ByteBuffer.wrap(data);
    }

    private static okio.Buffer rest(ByteBuffer buffer) {
        // Copies from the buffer's position to its limit, which leaves out the header bytes
        // skipped by position(12).
        return new okio.Buffer().write(buffer.array(), buffer.position(), buffer.remaining());
    }

    private static byte[] frame(byte[] packet) {
        // Prefixes the packet with its length as a big-endian int, ByteBuffer's default order.
        return ByteBuffer.allocate(4 + packet.length).putInt(packet.length).put(packet).array();
    }

    /** cmd | sub cmd | seq | flag | tlv length | result, then the body. */
    private static byte[] dataFrame(int command, int seq, byte[] body) {
        // The fourteen header bytes are the command, a zero sub command, the seq, and three zero
        // shorts for flag, tlv length and result, so every reply here reports result 0.
        return frame(ByteBuffer.allocate(14 + body.length).putShort((short) command).putShort((short) 0)
                .putInt(seq).putShort((short) 0).putShort((short) 0).putShort((short) 0).put(body).array());
    }

    private static class Adapter implements ConductRepository.ConductAdapter {
        /**
         * The test checks only getUserId and getUserToken, in the handshake and the auth frames.
         */
        @Override public long getUserId() { return 42; }
        @Override public String getUserToken() { return "quote-token"; }
        @Override public void showToast(String msg) { }
        @Override public String getDeviceId() { return "device"; }
        @Override public int getLangType() { return 1; }
        @Override public long getAppVersionCode() { return 1; }
        @Override public int getAppType() { return 1; }
        @Override public boolean isAppVisible() { return true; }
        @Override public void receivedPushMsg(PushMessageInPacket packet) { }
    }
}
