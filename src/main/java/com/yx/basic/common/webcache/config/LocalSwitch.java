/*
 * Holds a local enable flag, which ResourceSwitch ORs with the remote one.
 */
package com.yx.basic.common.webcache.config;

public class LocalSwitch {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }
}
