package com.yx.basic.util;

import epe.zee.zee.ngy_2;

public class InstanceHolder {

    /**
     * This is created once when the class loads, and getInstance always returns it.
     */
    private static final ngy_2 instance = new ngy_2();

    public static ngy_2 getInstance() {
        return instance;
    }
}
