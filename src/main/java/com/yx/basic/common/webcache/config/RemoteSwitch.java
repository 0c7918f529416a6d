/*
 * Holds a remote enable flag that starts false, and creates a VersionLoader when constructed.
 */
package com.yx.basic.common.webcache.config;

import com.yx.basic.common.ratels.api.VersionLoader;

public class RemoteSwitch {
    private boolean enabled=false;

    private VersionLoader versionLoader;

    public RemoteSwitch(){
        versionLoader = new VersionLoader();
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
