package com.jalvelia.kidstvrhymes.DashBoard.Download;

import com.jalvelia.kidstvrhymes.DashBoard.ModelVideoData;

/**
 * What DownloadAdapter calls once a paid user's tap on a video is allowed.
 */
public interface DownloadListener {
    void downloadVideo(ModelVideoData model);
}
