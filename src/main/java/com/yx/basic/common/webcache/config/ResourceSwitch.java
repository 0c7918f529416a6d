/*
 * Process-wide switch for the web resource cache, created lazily and reporting enabled when either
 * the local or the remote flag is on.
 */
package com.yx.basic.common.webcache.config;

public class ResourceSwitch {

    private static volatile ResourceSwitch instance;

    private RemoteSwitch remoteSwitch;
    private LocalSwitch localSwitch;

    private ResourceSwitch(){
        remoteSwitch=new RemoteSwitch();
        localSwitch=new LocalSwitch();
    }

    public static ResourceSwitch getInstance() {
        // Double-checked locking; volatile on instance keeps other threads from seeing a
        // half-built object.
        if (instance == null) {
            synchronized (ResourceSwitch.class) {
                if (instance == null) {
                    instance = new ResourceSwitch();
                }
            }
        }

        return instance;
    }
    public boolean isEnabled(){
        return localSwitch.isEnabled()||remoteSwitch.isEnabled();
    }
}
