/*
 * Pairs a video id with a count, both held as strings.
 */
package com.jalvelia.kidstvrhymes.DashBoard.Download.DownloadedData;

public class ModelDownloadCounter {
    public String video_id;
    public String video_count;
}
