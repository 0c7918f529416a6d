/*
 * Keeps one process-wide instance that links language, skin and app initialization. getInstance
 * creates it under double-checked locking on the volatile field, touches LanguageManager, and then
 * calls SkinManager.init on every call. The chained methods that reach SkinManager.getInstance()
 * therefore run after that setup.
 */
package com.brirotix.support.app;

import android.app.Application;
import android.content.Context;

import com.brirotix.support.app.init.AppInitializer;

import app.inflater.ViewCreator;
import app.localization.LanguageManager;
import app.skin.loader.SkinManager;

/**
 * Library entry point.
 */
public class AppSupport {

    private static volatile AppSupport sInstance;

    private final Context mContext;

    private AppSupport(Context context) {
        // Uses a application context
        mContext = context.getApplicationContext();
    }

    public static AppSupport getInstance(Application app) {
        createInstance(app);
        // Automatically initialize the skin support during initialization
        SkinManager.init(app);
        return sInstance;
    }

    private static AppSupport createInstance(Context context) {
        if (sInstance == null) {
            synchronized (AppSupport.class) {
                if (sInstance == null) {
                    sInstance = new AppSupport(context);
                }
            }
        }
        // This runs on every call, not just the first, so LanguageManager.getInstance gets the
        // context each time getInstance is called.
        LanguageManager.getInstance(context);
        return sInstance;
    }

    public AppSupport setApplication(Application app) {
        AppInitializer.init(app);
        return this;
    }

    public void release() {
        SkinManager.getInstance().applyCurrentSkin();
    }

    public AppSupport addListener(ViewCreator plugin) {
        SkinManager.getInstance().addListener(plugin);
        return this;
    }
}
