/*
 * Tracks whether the app is in the foreground through activity lifecycle callbacks, after
 * registering itself with the Application in the constructor. A resume marks the app foreground at
 * once. A pause only schedules a check 500 ms later on the main thread, so moving between
 * activities does not count as leaving. Changes are posted on the RxBus as BooleanPair events. It
 * also keeps the list of activities that are created but not yet destroyed, and the one currently
 * resumed.
 */
package com.yx.basic.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.yx.basic.utils.log.AppLog;
import com.yx.basic.value.BooleanPair;

import java.util.LinkedList;
import java.util.List;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

    private Application application;
    private boolean inForeground = false;
    /**
     * True between a pause and the next resume; the delayed background check reads it.
     */
    private boolean paused = true;
    private LinkedList<Activity> activities = new LinkedList<>();
    /**
     * Set on the first foreground change, so only that change posts BooleanPair(true, true); later
     * ones post BooleanPair(true).
     */
    private boolean firstForegroundNotified = false;
    private Activity currentActivity;
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pendingBackgroundTask;

    public ForegroundTracker(Application application) {
        super();

        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * Runs 500 ms after a pause unless a resume removes it first. Example: activity A pauses and B
     * resumes 100 ms later, so the check never runs and the app stays foreground.
     */
    private void onBecameBackgroundCheck(){
        //是否还在前台没有完全退后台
        if (inForeground && paused) {
            inForeground = false;
            AppLog.logInfo("AppLifecycle","onBecameBackground");

            SingleManager.getRxBus().post(new BooleanPair(false));
        }else{
            AppLog.logInfo("AppLifecycle","still foreground");
        }
    }

    /**
     * app是否在前台
     */
    public boolean isInForeground(){
        return inForeground;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        AppLog.logDebug("AppLifecycle","onActivityCreated:"+activity.getClass().getSimpleName());
        if (!activities.contains(activity)){
            activities.add(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        AppLog.logDebug("AppLifecycle","onActivityStarted:"+activity.getClass().getSimpleName());

    }

    @Override
    public void onActivityResumed(Activity activity) {
        AppLog.logDebug("AppLifecycle","onActivityResumed:"+activity.getClass().getSimpleName());
        paused = false;

        boolean wasBackground = !inForeground;
        inForeground = true;
        currentActivity = activity;

        // Cancelling the pending check here keeps a switch between activities from being reported
        // as background.
        if(null != this.pendingBackgroundTask)
        {
           handler.removeCallbacks(this.pendingBackgroundTask);
            this.pendingBackgroundTask = null;
        }
        //切前台
        if (wasBackground){
            AppLog.logInfo("AppLifecycle","onBecameForeground");
            if (firstForegroundNotified){
                SingleManager.getRxBus().post(new BooleanPair(true));
            }else {
                firstForegroundNotified = true;
                SingleManager.getRxBus().post(new BooleanPair(true,true));
            }
        }else{
            AppLog.logInfo("AppLifecycle","still foreground");
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AppLog.logDebug("AppLifecycle","onActivityPaused:"+activity.getClass().getSimpleName());
        paused = true;
        if (currentActivity == activity){
            currentActivity = null;
        }

        // Only one check is pending at a time: an earlier one is removed before the new one is
        // posted and stored in the field.
        Runnable task = this.pendingBackgroundTask;
        if(task != null)
            handler.removeCallbacks(task);
        handler.postDelayed(this.pendingBackgroundTask = ForegroundTracker.this::onBecameBackgroundCheck, 500);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        AppLog.logDebug("AppLifecycle","onActivityStopped:"+activity.getClass().getSimpleName());

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        AppLog.logDebug("AppLifecycle","onActivitySaveInstanceState:"+activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AppLog.logDebug("AppLifecycle","onActivityDestroyed:"+activity.getClass().getSimpleName());

        if (activities.contains(activity)){
            activities.remove(activity);
        }
    }

    /**
     * Returns the live list, not a copy, so callers see later additions and removals.
     */
    public List<Activity> getActivities(){
        return activities;
    }

    public Activity getCurrentActivity(){
        return currentActivity;
    }

    public void unregister(){
        application.unregisterActivityLifecycleCallbacks(this);
        application = null;
        currentActivity = null;
    }
}
