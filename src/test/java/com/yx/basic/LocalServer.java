/*
 * Starts a JDK HttpServer on a free loopback port. It records each request as a Call in the calls
 * queue and answers with the next JSON body queued by answer(), or with a default success body
 * when none is queued. useAsAllCenters stores a global setting with every center at url() for the
 * current environment and reloads it, so the app's requests come here. idleUntil pumps the
 * Robolectric main looper, where the app delivers results, until a condition holds or fifteen
 * seconds pass. A test queues answers before it makes requests, takes calls in arrival order, and
 * closes the server afterwards.
 */
package com.yx.basic;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.yx.basic.common.AppEnv;
import com.yx.basic.util.SharedPrefsHolder;
import com.yx.basic.manager.setting.GlobalSettingManager;

import org.robolectric.Shadows;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;

/**
 * A local HTTP server that answers every request with the queued JSON bodies in turn, and the app's
 * cached global setting pointing every center at it.
 */
public class LocalServer implements AutoCloseable {
    /**
     * One recorded request: the request URI as sent (path plus any query), its headers and its
     * body read as UTF-8.
     */
    public static final class Call {
        public final String path;
        public final Map<String, List<String>> headers;
        public final String body;

        Call(String path, Map<String, List<String>> headers, String body) {
            this.path = path;
            this.headers = headers;
            this.body = body;
        }

        /**
         * Gives the first value of a header, or null when it is absent; the map is the exchange's
         * Headers, which normalizes key case on lookup.
         */
        public String header(String name) {
            List<String> values = headers.get(name);
            return values == null ? null : values.get(0);
        }
    }

    /**
     * Public so tests can take() requests in arrival order; take blocks until a request arrives.
     */
    public final BlockingQueue<Call> calls = new LinkedBlockingQueue<>();
    /**
     * Bodies queued by answer(), each consumed by exactly one request in FIFO order.
     */
    private final BlockingQueue<String> answers = new LinkedBlockingQueue<>();
    private final HttpServer server;

    public LocalServer() throws IOException {
        // Port 0 lets the system pick a free port, which url() reads back from the bound address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The call is queued before the response goes out, so once a client has its answer,
            // the call is already in the calls queue.
            calls.add(new Call(exchange.getRequestURI().toString(), exchange.getRequestHeaders(), body));
            String answer = answers.poll();
            // With no queued answer every request gets code 0, so tests only queue bodies they
            // need to differ.
            byte[] bytes = (answer == null ? "{\"code\":0,\"msg\":\"ok\"}" : answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The length is the UTF-8 byte count, not the character count, so non-ASCII answers
            // are sent whole.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void answer(String json) {
        answers.add(json);
    }

    /**
     * Stores the global setting of the current environment with every center at this server, and
     * loads it as the app does.
     */
    public void useAsAllCenters() {
        // Every center entry is this same object carrying the server's URL.
        String center = "{\"url\":\"" + url() + "\"}";
        String setting = "{\"version\":1,\"parameter\":{},\"tcp_connect_ips\":[{\"ip\":\"127.0.0.1:1\"}],"
                + "\"server_urls\":{\"quote_info_center\":" + center + ",\"jy_center\":" + center
                + ",\"jy_center_inner\":" + center + ",\"wj_center\":" + center
                + ",\"static_page\":" + center + ",\"static_page_inner\":" + center + "}}";
        SharedPrefsHolder.getPrefs().putBoolean("key_global_setting_open", true);
        // The key carries AppEnv's current environment, so the setting is stored where loadSetting
        // reads it for that environment.
        SharedPrefsHolder.getPrefs().putString("global_setting_" + AppEnv.getEnv(), setting);
        GlobalSettingManager.getInstance().loadSetting();
    }

    /**
     * Runs the main looper until the condition holds (results of the app's requests arrive there).
     */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock time, fifteen seconds from the first check.
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // Idle runs only tasks already posted; the short sleep gives the HTTP threads time to
            // post more.
            Thread.sleep(5);
        }
    }

    @Override
    public void close() {
        // Delay 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }
}
