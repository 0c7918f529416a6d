package com.yx.basic.base;

/**
 * The app's base application, as the tests start it until the app's own application class
 * builds.
 */
public class TestApplication extends BaseApplication {
    @Override
    public String getChannelName() {
        return "test";
    }

    @Override
    public int getVersionCode() {
        return 1;
    }
}
