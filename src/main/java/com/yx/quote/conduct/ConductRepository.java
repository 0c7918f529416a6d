/*
 * Keeps one socket to the quote server at a time. connectServer and stop post to the handler
 * thread, which opens the socket, writes the handshake, starts a daemon reader and schedules the
 * heartbeat; all writes are also posted there. The reader cuts frames and passes packets to
 * onPacket, which sends auth after an accepted handshake, records the auth result, matches
 * subscribe replies to pending streams and forwards quotes to QuoteManager. Each I/O failure ends
 * in linkBroken, which closes the link and retries or asks for another server; the volatile socket
 * field tells the current link from replaced ones.
 */
package com.yx.quote.conduct;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.yx.quote.QuoteLog;
import com.yx.quote.conduct.common.SubscribeQuoteCounter;
import com.yx.quote.conduct.http.QuoteHttpLoader;
import com.yx.quote.conduct.packet.AuthInPacket;
import com.yx.quote.conduct.packet.AuthOutPacket;
import com.yx.quote.conduct.packet.PacketHelper;
import com.yx.quote.conduct.packet.PushMessageInPacket;
import com.yx.quote.conduct.packet.QuotePushInPacket;
import com.yx.quote.conduct.packet.QuoteSubscribeInPacket;
import com.yx.quote.conduct.packet.QuoteSubscribeOutPacket;
import com.yx.quote.domainmodel.base.DomainModelError;
import com.yx.quote.domainmodel.base.DomainModelStream;
import com.yx.quote.domainmodel.base.SubscribableStream;
import com.yx.quote.domainmodel.manager.QuoteManager;
import com.yx.quote.network.tcp.packet.DataOutPacket;
import com.yx.quote.network.tcp.packet.HandShakeInPacket;
import com.yx.quote.network.tcp.packet.base.InPacket;
import com.yx.quote.network.tcp.packet.parser.InPacketParser;
import com.yx.quote.network.util.ConfigManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import quote.proto.api.common.model.ProtolError;

/**
 * The TCP link to the quote server and the HTTP loader beside it. The link (frames of a 4-byte
 * length and a packet, see DataOutPacket) starts with a handshake (command 0xFF), then the auth
 * request (command 5) carrying the user's quote token; once authorised it takes subscriptions
 * (commands 1 and 2) and delivers pushes (command 3 quotes, 4 app messages). A heartbeat (0xFD)
 * goes out every 15 s (ConfigManager). A broken link is retried after 2, 4, 8... (at most 30)
 * seconds; after three failures in a row the owner is asked for another server.
 */
public class ConductRepository {

    private static final String TAG = "ConductRepository";
    /**
     * Sent as the 4-byte version in the handshake.
     */
    private static final int PROTOCOL_VERSION = 1;
    /**
     * Largest frame body the reader accepts, 4 MiB (4,194,304 bytes); a longer length, or one of
     * zero or less, breaks the link.
     */
    private static final int MAX_FRAME = 4 * 1024 * 1024;

    /** Asked for another server address; it answers by calling connectServer. */
    public interface SwitchServerListener {
        void onSwitchServer();
    }

    /** What the link needs from the app. */
    public interface ConductAdapter {
        long getUserId();

        String getUserToken();

        void showToast(String msg);

        String getDeviceId();

        int getLangType();

        /**
         * Truncated to 4 bytes in the handshake.
         */
        long getAppVersionCode();

        /**
         * Written as 2 bytes, so only the low 16 bits reach the server.
         */
        int getAppType();

        /**
         * Checked after a failed link; while it is false, no reconnect is scheduled.
         */
        boolean isAppVisible();

        void receivedPushMsg(PushMessageInPacket packet);
    }

    private final Context context;
    private final Handler handler;
    private final QuoteHttpLoader httpLoader;
    private final SwitchServerListener switchServerListener;
    private final ConductAdapter adapter;
    /**
     * Shared by every subscribe and unsubscribe packet on this link; cleared when auth succeeds.
     */
    private final SubscribeQuoteCounter counter = new SubscribeQuoteCounter();
    /**
     * Holds the streams awaiting a subscribe reply, keyed by client sequence. The subscribing
     * caller, the packet callback and the handler thread all touch it, hence the concurrent map.
     * closeLink clears it, so a reply from an old link finds no stream.
     */
    private final Map<Integer, DomainModelStream> pending = new ConcurrentHashMap<>();

    private volatile QuoteManager quoteManager;
    private volatile String serverUrl;
    private volatile int serverState;
    /**
     * Starts true, so nothing connects until connectServer clears it; stop() sets it again, so
     * openLink and linkBroken stop acting.
     */
    private volatile boolean stop = true;
    /**
     * True only between a successful auth answer and the next closeLink; subscribe and unsubscribe
     * do nothing while it is false.
     */
    private volatile boolean authorised;
    private volatile Socket socket;
    /**
     * Counts consecutive failed links and drives the backoff in linkBroken; connectServer and a
     * successful auth reset it.
     */
    private int failures;
    private int authBitmap;

    /**
     * Sends one heartbeat and reschedules itself; only closeLink removing it stops the chain.
     */
    private final Runnable heartbeat = new Runnable() {
        @Override
        public void run() {
            DataOutPacket beat = new DataOutPacket();
            beat.mCommand = DataOutPacket.HEARTBEAT_COMMAND;
            send(beat);
            // Reads the interval again each round, so a changed ConfigManager value applies from
            // the next beat.
            handler.postDelayed(this, ConfigManager.getsInstance().getHeartbeatInterval() * 1000L);
        }
    };

    /**
     * Kept as one field so closeLink can cancel a scheduled retry with removeCallbacks; a fresh
     * lambda each time could not be removed.
     */
    private final Runnable reconnect = this::openLink;

    public ConductRepository(Context context, Handler handler, QuoteHttpLoader httpLoader,
                             SwitchServerListener switchServerListener, ConductAdapter adapter) {
        this.context = context;
        this.handler = handler;
        this.httpLoader = httpLoader;
        this.switchServerListener = switchServerListener;
        this.adapter = adapter;
    }

    public QuoteHttpLoader getHttpLoader() {
        return httpLoader;
    }

    public void setQuoteManager(QuoteManager quoteManager) {
        this.quoteManager = quoteManager;
    }

    public boolean isStop() {
        return stop;
    }

    public boolean isAuthorised() {
        return authorised;
    }

    /** The permission bitmap the server granted with the auth answer. */
    public int getAuthBitmap() {
        return authBitmap;
    }

    /** Connects to url ("tcp://host:port"); state tells where the address came from. */
    public void connectServer(String url, int state) {
        serverUrl = url;
        serverState = state;
        stop = false;
        // A new address starts with a fresh failure count, so it gets three tries before a server
        // switch.
        failures = 0;
        // Closes, then opens, on the handler thread, so calling this while a link is open replaces
        // that link instead of adding a second one.
        handler.post(() -> {
            closeLink();
            openLink();
        });
    }

    public void reConnectServer() {
        // Does nothing before the first connectServer; otherwise reconnects to the last address
        // and source, even after stop().
        if (serverUrl != null) {
            connectServer(serverUrl, serverState);
        }
    }

    public void stop() {
        stop = true;
        // stop is set at once, so opens and retries already queued return early; the socket itself
        // closes on the handler thread.
        handler.post(this::closeLink);
    }

    /**
     * Subscribes a stream; false while the link is not authorised (QuoteManager subscribes again
     * once it is).
     */
    public boolean subscribe(SubscribableStream stream) {
        if (!authorised) {
            return false;
        }
        // Returns true even when no packet is built, so true means only that the link was
        // authorised.
        QuoteSubscribeOutPacket packet = PacketHelper.createSubscribeOutPacket(stream,
                QuoteSubscribeOutPacket.MODE_SUBSCRIBE, counter);
        if (packet != null) {
            // Registered before the posted write, so the reply can always find its stream.
            pending.put(packet.mClientSeq, stream);
            send(packet);
        }
        return true;
    }

    public void unsubscribe(SubscribableStream stream) {
        if (!authorised) {
            return;
        }
        QuoteSubscribeOutPacket packet = new QuoteSubscribeOutPacket(stream,
                QuoteSubscribeOutPacket.MODE_UNSUBSCRIBE, counter, stream.getQuoteLevel() == 3);
        if (packet.isValid()) {
            send(packet);
        }
    }

    private void send(DataOutPacket packet) {
        handler.post(() -> {
            // Reads the socket when the post runs: a packet queued before the link closed is
            // dropped, or written to a newer socket if one opened meanwhile.
            Socket s = socket;
            if (s == null) {
                return;
            }
            try {
                ByteBuffer frame = packet.pack();
                OutputStream out = s.getOutputStream();
                out.write(frame.array(), frame.arrayOffset(), frame.remaining());
                out.flush();
            } catch (IOException e) {
                // Handles a write failure like a read failure; linkBroken ignores it once another
                // socket is current.
                linkBroken(s, e);
            }
        });
    }

    /** Runs on the handler thread. */
    private void openLink() {
        // A posted or delayed open does nothing after stop() or before any address is set.
        if (stop || serverUrl == null) {
            return;
        }
        Uri uri = Uri.parse(serverUrl);
        // connect blocks the handler thread, so other posted work waits up to the connect timeout.
        Socket s = new Socket();
        try {
            // ConfigManager's timeout is in seconds, so it is multiplied by 1000 for connect's
            // milliseconds.
            s.connect(new InetSocketAddress(uri.getHost(), uri.getPort()),
                    ConfigManager.getsInstance().getConnectTimeout() * 1000);
            // Published before the handshake write, so linkBroken treats a failure there as the
            // current link.
            socket = s;
            s.getOutputStream().write(handShake());
            s.getOutputStream().flush();
        } catch (IOException | IllegalArgumentException e) {
            linkBroken(s, e);
            return;
        }
        QuoteLog.i(TAG, "connected " + serverUrl);
        // One reader thread per link; it ends once socket no longer holds s or its stream fails.
        Thread reader = new Thread(() -> read(s), "quote tcp reader");
        reader.setDaemon(true);
        reader.start();
        // The first beat goes out one full interval after connecting, not immediately.
        handler.postDelayed(heartbeat, ConfigManager.getsInstance().getHeartbeatInterval() * 1000L);
    }

    /**
     * The handshake: 4-byte length, then 2 bytes command 0xFF | 4 bytes protocol version | 8 bytes
     * user id | 4 bytes app version | 2 bytes app type | 2 bytes language | 1 byte TLV count (0).
     */
    private byte[] handShake() {
        // The payload is 23 bytes (2 + 4 + 8 + 4 + 2 + 2 + 1), 27 in all with the 4-byte length
        // prefix, written big-endian as ByteBuffer's default.
        ByteBuffer frame = ByteBuffer.allocate(4 + 23);
        frame.putInt(23);
        frame.putShort((short) 0xFF);
        frame.putInt(PROTOCOL_VERSION);
        frame.putLong(adapter.getUserId());
        // A version code beyond int range keeps only its low 32 bits.
        frame.putInt((int) adapter.getAppVersionCode());
        frame.putShort((short) adapter.getAppType());
        frame.putShort((short) adapter.getLangType());
        frame.put((byte) 0);
        return frame.array();
    }

    private void read(Socket s) {
        InPacketParser parser = new InPacketParser() {
            @Override
            public InPacket createInPacket(int command) {
                return PacketHelper.createInPacket(command, 0);
            }

            @Override
            public boolean isCanDiscard(ByteBuffer netData) {
                // Returns true only for frames whose first 2 bytes, the command, equal 3, the
                // quote push.
                return netData.getShort(0) == 3;
            }
        };
        // The parser gets the address and its source as they stand when the reader starts.
        parser.setSrvUrl(serverUrl);
        parser.setSrvUrlSource(serverState);
        parser.setLangType(adapter.getLangType());
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            // Loops while s is still the current link; closing the socket makes a blocked read
            // throw, which ends the loop.
            while (socket == s) {
                int length = in.readInt();
                // A length that cannot be valid ends the link, since the stream can no longer be
                // split into frames.
                if (length <= 0 || length > MAX_FRAME) {
                    throw new IOException("bad frame length " + length);
                }
                byte[] data = new byte[length];
                // begin is taken after the length is read, so the two times given to the parser
                // cover only the body read.
                long begin = System.currentTimeMillis();
                in.readFully(data);
                parser.parser(ByteBuffer.wrap(data), begin, System.currentTimeMillis(), this::onPacket);
            }
        } catch (IOException e) {
            // Moves failure handling to the handler thread, where closeLink and retry scheduling
            // run.
            handler.post(() -> linkBroken(s, e));
        }
    }

    private void onPacket(InPacket packet) {
        QuoteManager manager = quoteManager;
        if (packet instanceof HandShakeInPacket) {
            // An mResult of 0 means the handshake was accepted, and only then is the token sent; a
            // refusal is only logged, leaving the link open and unauthorised.
            if (packet.mResult == 0) {
                send(new AuthOutPacket(adapter.getUserToken()));
            } else {
                QuoteLog.e(TAG, "handshake refused " + packet);
            }
        } else if (packet instanceof AuthInPacket) {
            AuthInPacket auth = (AuthInPacket) packet;
            ProtolError error = auth.getProtolError();
            // Auth succeeds only with an mResult of 0 and an error code of 0, null or absent.
            if (auth.mResult == 0 && (error == null || error.code == null || error.code == 0)) {
                authBitmap = auth.getAuthBitmap();
                // Sequence counting restarts for each authorised link, before onConnected lets
                // QuoteManager subscribe again.
                counter.clear();
                authorised = true;
                // A link that authorises resets the failure count, so the next break waits 2 s (1
                // << 1) again.
                failures = 0;
                if (manager != null) {
                    manager.onConnected();
                }
            } else {
                // A failed auth shows a toast with the error but leaves the link open.
                adapter.showToast("quote auth failed: " + error);
            }
        } else if (packet instanceof QuoteSubscribeInPacket) {
            QuoteSubscribeInPacket reply = (QuoteSubscribeInPacket) packet;
            // Matches the stream by client sequence and removes it; an unknown sequence gives a
            // null stream, which is still passed on.
            reply.setStream(pending.remove(reply.mClientSeq));
            ProtolError error = reply.getProtolError();
            if (manager != null) {
                // A zero or absent error code passes null as the error; any other code becomes a
                // DomainModelError with its message.
                manager.onStreamPacket(reply.getStream(), error == null || error.code == null || error.code == 0
                        ? null : new DomainModelError(error.code, error.msg));
            }
        } else if (packet instanceof QuotePushInPacket) {
            // Pushes with a non-zero mResult are dropped.
            if (manager != null && packet.mResult == 0) {
                manager.onStreamPacket(((QuotePushInPacket) packet).getStream(), null);
            }
        } else if (packet instanceof PushMessageInPacket) {
            // App messages go to the adapter even when no QuoteManager is set.
            adapter.receivedPushMsg((PushMessageInPacket) packet);
        }
    }

    /** Runs on the handler thread. */
    private void linkBroken(Socket s, Exception e) {
        // Ignores reports about a socket that another link has replaced; when socket is null, the
        // report still proceeds.
        if (socket != s && socket != null) {
            return;
        }
        QuoteLog.w(TAG, "link broken: " + e);
        closeLink();
        if (stop) {
            return;
        }
        // Backoff: the first failure waits 2 s and the second 4 s; the third in a row resets the
        // count and asks for another server instead of retrying here.
        failures++;
        if (failures >= 3) {
            failures = 0;
            switchServerListener.onSwitchServer();
        } else if (adapter.isAppVisible()) {
            handler.postDelayed(reconnect, Math.min(30, 1L << failures) * 1000L);
        }
    }

    /**
     * Cancels the heartbeat and any pending retry, drops pending subscriptions and clears
     * authorised before closing the socket.
     */
    private void closeLink() {
        handler.removeCallbacks(heartbeat);
        handler.removeCallbacks(reconnect);
        authorised = false;
        pending.clear();
        Socket s = socket;
        // socket is cleared before closing, so the reader loop condition fails and posted sends
        // find no socket.
        socket = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
                // closing anyway
            }
        }
    }
}
