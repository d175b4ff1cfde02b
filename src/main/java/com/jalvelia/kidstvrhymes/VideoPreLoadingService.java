/*
 * For each start request, starts a background thread that reads the first PRELOAD_BYTES of each
 * URL in the intent's Constants.VIDEO_LIST extra. It reads them through a CacheDataSource over
 * AppClass.simpleCache, which writes them into that cache. When the thread ends it stops the
 * service for that start id.
 */
package com.jalvelia.kidstvrhymes;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;

import java.util.ArrayList;

/**
 * Caches the start of each video in the list it is given (Constants.VIDEO_LIST) into the shared
 * cache, off the main thread, so the player starts them sooner; then stops itself.
 */
public class VideoPreLoadingService extends Service {

    /**
     * 512 × 1024 = 524,288 bytes per video.
     */
    private static final long PRELOAD_BYTES = 512 * 1024;

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final ArrayList<String> videos = intent == null ? null : intent.getStringArrayListExtra(Constants.VIDEO_LIST);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (videos != null) {
                    for (String url : videos) {
                        preload(url);
                    }
                }
                // stopSelf with a start id stops the service only if no later start request
                // arrived, so a request that overlaps this one keeps the service alive.
                stopSelf(startId);
            }
        }).start();
        // If the process is killed, the request is dropped rather than redelivered.
        return START_NOT_STICKY;
    }

    private void preload(String url) {
        // With no cache there is nowhere to write, so the URL is skipped.
        if (url == null || AppClass.simpleCache == null) {
            return;
        }
        CacheDataSource dataSource = new CacheDataSource.Factory()
                .setCache(AppClass.simpleCache)
                .setUpstreamDataSourceFactory(new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true))
                .createDataSource();
        try {
            // Caches bytes 0 up to PRELOAD_BYTES; a failure is printed and the loop goes on to the
            // next URL.
            new CacheWriter(dataSource, new DataSpec(Uri.parse(url), 0, PRELOAD_BYTES), null, null).cache();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
