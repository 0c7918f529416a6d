/*
 * Registered callbacks give each new activity a layout factory and keep a list of live activities;
 * one listener hears both SkinManager and LanguageManager. Inflation goes through createView:
 * SkinManager's context wrappers, then its view creators, then AppCompat. A change walks every
 * tracked activity's decor views, fragments and the activity itself, calling applySkin for a skin
 * change and refresh for a language change. Activities created before init get no factory and are
 * not tracked.
 */
package com.brirotix.support.app.init;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.LayoutInflaterCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import app.inflater.DeepSetItem;
import app.inflater.LayoutFactoryBase;
import app.inflater.LifecycleCallbacks;
import app.inflater.ViewCreator;
import app.localization.LanguageManager;
import app.observer.Listener;
import app.observer.Observable;
import app.skin.core.Refreshable;
import app.skin.loader.SkinApplier;
import app.skin.loader.SkinManager;

/**
 * Joins the skin and language support to the activities: each activity's layout inflater creates
 * views through SkinManager's view creators, and a skin or language change reaches every
 * SkinApplier or Refreshable view, fragment and activity of the live activities.
 */
public final class AppInitializer {
    /**
     * Live activities in the order they were created, added in onActivityCreated and removed in
     * onActivityDestroyed; the listener reads a copy.
     */
    private static final List<Activity> activities = new ArrayList<>();
    private static Application application;

    private static final Listener LISTENER = new Listener() {
        @Override
        public void onChanged(Observable target, Object params) {
            // Any observable other than SkinManager counts as a language change, so refresh is
            // sent instead of applySkin.
            boolean skin = target instanceof SkinManager;
            // Iterating a copy keeps the loop intact if a refresh starts or finishes an activity
            // and the callbacks change the list.
            for (Activity activity : new ArrayList<>(activities)) {
                dispatch(activity, skin);
            }
        }
    };

    private AppInitializer() {
    }

    /**
     * Needs SkinManager and LanguageManager set up; later calls for the same application do nothing.
     */
    public static synchronized void init(Application app) {
        if (application == app) {
            return;
        }
        application = app;
        // Pre-created installs the factory before setContentView can inflate; created and
        // destroyed keep the tracked list.
        app.registerActivityLifecycleCallbacks(new LifecycleCallbacks() {
            @Override
            public void onActivityPreCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                installFactory(activity);
            }

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                activities.remove(activity);
            }
        });
        SkinManager.getInstance().addObserver(LISTENER);
        LanguageManager.requireInstance().addObserver(LISTENER);
    }

    /**
     * Installed before the activity's own onCreate, so it comes before AppCompat's factory.
     */
    private static void installFactory(final Activity activity) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // Setting a second factory throws, so an inflater that already has one is left alone and
        // none of the creators run for it.
        if (inflater.getFactory() != null) {
            return;
        }
        LayoutInflaterCompat.setFactory2(inflater, new LayoutFactoryBase() {
            @Override
            public View onCreateView(@Nullable View parent, @NonNull String name, @NonNull Context context,
                                     @NonNull AttributeSet attrs) {
                // Both overloads forward the owning activity so createView can reach its AppCompat
                // delegate; the short form has no parent.
                return createView(activity, parent, name, context, attrs);
            }

            @Override
            public View onCreateView(@NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
                return createView(activity, null, name, context, attrs);
            }
        });
    }

    /**
     * The first view creator that knows the tag makes the view; other tags go to AppCompat, and
     * null leaves the tag to the inflater.
     */
    static View createView(Activity activity, View parent, String name, Context context, AttributeSet attrs) {
        SkinManager manager = SkinManager.getInstance();
        Context wrapped = context;
        // Each wrapper wraps the previous result; with no wrappers the inflater's context is used
        // unchanged.
        for (DeepSetItem wrapper : manager.getSkinLoaders()) {
            wrapped = wrapper.wrapContext(wrapped, parent, attrs);
        }
        // Creators are asked in list order and the first non-null view wins, shadowing later
        // creators for that tag.
        for (ViewCreator creator : manager.getListeners()) {
            View view = creator.createView(wrapped, name, attrs);
            if (view != null) {
                return view;
            }
        }
        if (activity instanceof AppCompatActivity) {
            // AppCompat receives the unwrapped context, so the wrappers above only reach views
            // made by the creators.
            return ((AppCompatActivity) activity).getDelegate().createView(parent, name, context, attrs);
        }
        // A plain Activity gets null, and the inflater then builds the tag itself.
        return null;
    }

    private static void dispatch(Activity activity, boolean skin) {
        // The decor view covers the whole window, so fragment views already attached are reached
        // here; fragments below need only their own objects dispatched.
        if (activity.getWindow() != null) {
            dispatch(activity.getWindow().getDecorView(), skin);
        }
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                dispatch(fragment, skin);
            }
        }
        dispatch((Object) activity, skin);
    }

    private static void dispatch(Fragment fragment, boolean skin) {
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            dispatch(child, skin);
        }
        dispatch((Object) fragment, skin);
    }

    private static void dispatch(View view, boolean skin) {
        dispatch((Object) view, skin);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dispatch(group.getChildAt(i), skin);
            }
        }
    }

    private static void dispatch(Object target, boolean skin) {
        // A target that is both SkinApplier and Refreshable gets only the call for this kind of
        // change; one that is neither is skipped.
        if (skin && target instanceof SkinApplier) {
            ((SkinApplier) target).applySkin();
        } else if (!skin && target instanceof Refreshable) {
            ((Refreshable) target).refresh();
        }
    }
}
