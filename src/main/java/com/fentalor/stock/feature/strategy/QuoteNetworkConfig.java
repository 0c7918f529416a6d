package com.fentalor.stock.feature.strategy;

import com.yx.quote.network.util.ConfigManager;

/**
 * The app's settings of the TCP quote link: a heartbeat every 15 s, and 10 s to connect, as long
 * as the app's HTTP timeouts.
 */
public class QuoteNetworkConfig implements ConfigManager.Config {
    @Override
    public int getHeartbeatInterval() {
        return 15;
    }

    @Override
    public int getConnectTimeout() {
        return 10;
    }
}
