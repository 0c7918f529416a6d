package com.yx.quote.network.util;

/**
 * Holds the settings of the TCP quote link that the app supplies (HKApplication sets them at
 * start); without them the link uses its defaults.
 */
public class ConfigManager {

    /** Settings of the TCP quote link. */
    public interface Config {
        /** Seconds between heartbeats. */
        int getHeartbeatInterval();

        /** Seconds a connection attempt may take. */
        int getConnectTimeout();
    }

    private static final ConfigManager sInstance = new ConfigManager();

    private volatile Config config;

    public static ConfigManager getsInstance() {
        return sInstance;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public int getHeartbeatInterval() {
        Config c = config;
        return c == null || c.getHeartbeatInterval() <= 0 ? 15 : c.getHeartbeatInterval();
    }

    public int getConnectTimeout() {
        Config c = config;
        return c == null || c.getConnectTimeout() <= 0 ? 5 : c.getConnectTimeout();
    }
}
