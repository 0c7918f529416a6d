/*
 * Exposes one Gson instance, created when the class loads and shared by every caller.
 */
package com.yx.basic.util;

import com.google.gson.Gson;

public class InstanceHolder {

    private static final Gson instance = new Gson();

    public static Gson getInstance() {
        return instance;
    }
}
