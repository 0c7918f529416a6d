/*
 * Part of the stand-in server (see StandInServer): the TCP quote link, the server side of the
 * frames ConductRepository speaks. Each frame is a 4-byte length and a packet. The client opens with
 * a handshake (command 0xFF), which is answered in kind; then comes the auth request (command 5,
 * a TechText with the user's quote token), answered with an AuthReply: a token of a live session
 * or none (a guest) passes, any other fails. Subscriptions (command 1, unsubscribe 2) carry a
 * QuoteSubscribe {type, keys, level} and are answered with a ProtolError of code 0. Every second the
 * link pushes (command 3) the newly subscribed keys and those whose security traded since the last
 * push: UTF-8 JSON
 * {"type", "level", "data"} with data shaped like the HTTP answer of that kind (a K-line push
 * carries its latest bar, a tick push the new trades). Messages to a user (an order filled, a price
 * alert met) go to the links whose handshake named that user (command 4, the message as JSON).
 * Heartbeats (0xFD) need no answer.
 */
package standin.server;

import static standin.server.StandInServer.list;
import static standin.server.StandInServer.obj;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okio.ByteString;
import quote.proto.api.common.model.AuthReply;
import quote.proto.api.common.model.ProtolError;
import quote.proto.api.common.model.QuoteSubscribe;
import quote.proto.api.common.model.TechText;

final class QuoteLink {
    private static final int HANDSHAKE = 0xFF;
    private static final int HEARTBEAT = 0xFD;
    private static final int SUBSCRIBE = 1;
    private static final int UNSUBSCRIBE = 2;
    private static final int PUSH = 3;
    private static final int MESSAGE = 4;
    private static final int AUTH = 5;

    private final StandInServer server;
    private final ServerSocket socket;
    private final List<Connection> connections = Collections.synchronizedList(new ArrayList<>());
    private final ScheduledExecutorService pusher = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "stand-in quote push");
        thread.setDaemon(true);
        return thread;
    });

    /** One client: its subscriptions ("type|key" to the last trade seq pushed) and its level. */
    private final class Connection {
        final Socket client;
        final Map<String, Long> subscribed = new ConcurrentHashMap<>();
        final Map<String, Integer> levels = new ConcurrentHashMap<>();
        volatile long userId;

        Connection(Socket client) {
            this.client = client;
        }

        synchronized void send(byte[] packet) throws IOException {
            OutputStream out = client.getOutputStream();
            out.write(ByteBuffer.allocate(4).putInt(packet.length).array());
            out.write(packet);
            out.flush();
        }

        /** cmd | sub cmd | seq | flag | TLV length | result, then the body. */
        void reply(int command, int seq, byte[] body) throws IOException {
            send(ByteBuffer.allocate(14 + body.length).putShort((short) command).putShort((short) 0).putInt(seq)
                    .putShort((short) 0).putShort((short) 0).putShort((short) 0).put(body).array());
        }
    }

    QuoteLink(StandInServer server) throws IOException {
        this.server = server;
        socket = new ServerSocket(0, 16, InetAddress.getLoopbackAddress());
    }

    int port() {
        return socket.getLocalPort();
    }

    void start() {
        Thread acceptor = new Thread(this::accept, "stand-in quote link");
        acceptor.setDaemon(true);
        acceptor.start();
        pusher.scheduleWithFixedDelay(() -> {
            try {
                pushAll();
            } catch (RuntimeException e) {
                // a failed round must not end the schedule
                server.log("push round failed: " + e);
            }
        }, 1, 1, TimeUnit.SECONDS);
    }

    void stop() {
        pusher.shutdownNow();
        try {
            socket.close();
            synchronized (connections) {
                for (Connection connection : connections) {
                    connection.client.close();
                }
            }
        } catch (IOException ignored) {
            // closing anyway
        }
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Connection connection = new Connection(socket.accept());
                connections.add(connection);
                Thread reader = new Thread(() -> read(connection), "stand-in quote client");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void read(Connection connection) {
        try {
            DataInputStream in = new DataInputStream(connection.client.getInputStream());
            while (true) {
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                ByteBuffer packet = ByteBuffer.wrap(data);
                int command = packet.getShort(0) & 0xFFFF;
                if (command == HANDSHAKE) {
                    long userId = packet.getLong(6);
                    connection.userId = userId;
                    connection.send(ByteBuffer.allocate(21).putShort((short) HANDSHAKE).putInt(packet.getInt(2))
                            .putLong(userId).putInt(1).putShort((short) 0).put((byte) 0).array());
                } else if (command != HEARTBEAT) {
                    int seq = packet.getInt(4);
                    byte[] body = new byte[data.length - 12];
                    packet.position(12);
                    packet.get(body);
                    answer(connection, command, seq, body);
                }
            }
        } catch (IOException e) {
            connections.remove(connection);
        }
    }

    private void answer(Connection connection, int command, int seq, byte[] body) throws IOException {
        if (command == AUTH) {
            String token = TechText.ADAPTER.decode(body).access_token;
            boolean valid = server.accounts.quoteTokenValid(token);
            ProtolError error = valid ? null : new ProtolError(401, "invalid quote token", ByteString.EMPTY);
            connection.reply(AUTH, seq, new AuthReply(error, valid && token != null && !token.isEmpty() ? 7 : 0,
                    ByteString.EMPTY).encode());
        } else if (command == SUBSCRIBE || command == UNSUBSCRIBE) {
            QuoteSubscribe request = QuoteSubscribe.ADAPTER.decode(body);
            for (String key : request.keys) {
                String id = request.type + "|" + key;
                if (command == SUBSCRIBE) {
                    connection.subscribed.put(id, -1L);
                    connection.levels.put(id, request.level == null ? 0 : request.level);
                } else {
                    connection.subscribed.remove(id);
                    connection.levels.remove(id);
                }
            }
            connection.reply(command, seq, new ProtolError(0, null, ByteString.EMPTY).encode());
        }
    }

    private void pushAll() {
        List<Connection> all;
        synchronized (connections) {
            all = new ArrayList<>(connections);
        }
        List<Map<String, Object>> messages = new ArrayList<>(server.trading.matchAll());
        messages.addAll(server.alerts.check());
        for (Map<String, Object> message : messages) {
            byte[] body = StandInServer.GSON.toJson(message).getBytes(StandardCharsets.UTF_8);
            for (Connection connection : all) {
                if (String.valueOf(connection.userId).equals(message.get("uuId"))) {
                    try {
                        connection.reply(MESSAGE, 0, body);
                    } catch (IOException e) {
                        connections.remove(connection);
                    }
                }
            }
        }
        for (Connection connection : all) {
            for (Map.Entry<String, Long> entry : connection.subscribed.entrySet()) {
                try {
                    push(connection, entry.getKey(), entry.getValue());
                } catch (IOException e) {
                    connections.remove(connection);
                    break;
                } catch (RuntimeException e) {
                    server.log("push of " + entry.getKey() + " failed: " + e);
                }
            }
        }
    }

    /** Pushes one subscription when its security traded since the last push. */
    private void push(Connection connection, String id, long lastSeq) throws IOException {
        int type = Integer.parseInt(id.substring(0, id.indexOf('|')));
        String key = id.substring(id.indexOf('|') + 1);
        Market.Sec sec = server.market.find(key.substring(0, key.indexOf('@')));
        if (sec == null) {
            return;
        }
        List<Market.Tick> ticks = server.market.revealed(sec);
        long seq = ticks.isEmpty() ? 0 : ticks.get(ticks.size() - 1).seq;
        if (seq == lastSeq) {
            return;
        }
        int level = connection.levels.getOrDefault(id, 0);
        Object data;
        switch (type) {
            case 1:
                data = list(Collections.singletonList(server.market.quoteInfo(sec, level)));
                break;
            case 2:
                data = server.market.timeSharing(sec, "1", 0);
                break;
            case 3:
                data = server.market.timeSharingPro(sec, "1", 0);
                break;
            case 4: {
                List<?> minutes = (List<?>) server.market.timeSharing(sec, "1", 0).get("list");
                data = list(Collections.singletonList(obj("market", sec.market, "symbol", sec.code,
                        "price_base", sec.priceBase(), "list", minutes.subList(Math.max(0, minutes.size() - 2), minutes.size()))));
                break;
            }
            case 5: {
                int kline = key.contains("#") ? Integer.parseInt(key.substring(key.indexOf('#') + 1)) : 7;
                data = server.market.kline(sec, kline, 0, 1);
                break;
            }
            case 6:
            case 7: {
                List<Map<String, Object>> fresh = server.market.ticksAfter(sec, lastSeq < 0 ? Math.max(0, seq - 20) : lastSeq);
                Collections.reverse(fresh);
                data = obj("market", sec.market, "symbol", sec.code, "greyMarket", 1, "price_base", sec.priceBase(),
                        "nextSeqId", seq, "list", fresh);
                break;
            }
            default:
                return;
        }
        connection.subscribed.replace(id, seq);
        String json = StandInServer.GSON.toJson(obj("type", type, "level", level, "data", data));
        connection.reply(PUSH, 0, json.getBytes(StandardCharsets.UTF_8));
    }
}
