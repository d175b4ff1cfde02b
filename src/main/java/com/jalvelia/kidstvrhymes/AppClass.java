/*
 * Builds one disk cache for video data under the app's cache folder at process start and publishes
 * it through a static field. It also counts the app's started activities and writes the result to
 * "app_status" in the shared preferences. Application.onCreate runs before any activity or service
 * of the app is created, so the cache exists before anything reads it.
 */
package com.jalvelia.kidstvrhymes;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

/**
 * The application: holds the video cache the player and the preloading service share, and keeps
 * "app_status" at "foreground" while one of the app's activities is started, "background"
 * otherwise (AlarmReceiver locks the app only in the foreground).
 */
public class AppClass extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Assigned once in onCreate. SimpleCache allows only one live instance per folder, so building
     * a second one on "media" throws instead of sharing the first.
     */
    public static SimpleCache simpleCache;

    /**
     * Number of activities between onStart and onStop. When one activity opens another, the new
     * one starts before the old one stops, so the count stays above zero and the status does not
     * pass through "background".
     */
    private int startedActivities = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // The cap is 100 * 1024 * 1024 = 104,857,600 bytes; past it, the least recently used
        // cached data is removed first.
        simpleCache = new SimpleCache(new File(getCacheDir(), "media"),
                new LeastRecentlyUsedCacheEvictor(100 * 1024 * 1024), new StandaloneDatabaseProvider(this));
        registerActivityLifecycleCallbacks(this);
    }

    private void setStatus(String status) {
        Constants.getPrefs(this).edit().putString("app_status", status).apply();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        setStatus("foreground");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
        // Only the stop that brings the count to zero writes "background"; every start writes
        // "foreground", even when it already is.
        if (startedActivities == 0) {
            setStatus("background");
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
