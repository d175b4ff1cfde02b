/*
 * Holds one video entry as public string fields plus an optional download id, and implements
 * Parcelable so it can be passed in Intents and Bundles. writeToParcel and the Parcel constructor
 * must handle the fields in the same order, starting with id, which differs from the declaration
 * order. If the two orders ever differ, every later field is read into the wrong slot.
 */
package com.jalvelia.kidstvrhymes.DashBoard;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("CanBeFinal")
public class ModelVideoData implements Parcelable {


    public String title;
    public String length;
    public String video_image_url;
    public String category_id;
    public String playlist_id;
    public String sortOrder;
    /**
     * setCategoryDetail keeps only entries whose type is "0".
     */
    public String type;
    public String video_download_url;
    public String download_path;
    /**
     * Boxed so it can be null; the parcel marks whether it is present with a single byte.
     */
    public Long download_id;
    public String id;
    public String video_id;

    public ModelVideoData() {
    }

    protected ModelVideoData(Parcel in) {
        id = in.readString();
        title = in.readString();
        length = in.readString();
        video_image_url = in.readString();
        category_id = in.readString();
        playlist_id = in.readString();
        sortOrder = in.readString();
        video_id = in.readString();
        video_download_url = in.readString();
        type = in.readString();
        // Byte 0 means there is no download id; any other byte means a long follows.
        if (in.readByte() == 0) {
            download_id = null;
        } else {
            download_id = in.readLong();
        }
        download_path = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances; newArray only allocates an
     * empty array of the requested size.
     */
    public static final Parcelable.Creator<ModelVideoData> CREATOR = new Parcelable.Creator<ModelVideoData>() {
        @Override
        public ModelVideoData createFromParcel(Parcel parcel) {
            return new ModelVideoData(parcel);
        }

        @Override
        public ModelVideoData[] newArray(int i) {
            return new ModelVideoData[i];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(length);
        dest.writeString(video_image_url);
        dest.writeString(category_id);
        dest.writeString(playlist_id);
        dest.writeString(sortOrder);
        dest.writeString(video_id);
        dest.writeString(video_download_url);
        dest.writeString(type);
        // Example: a null download_id writes byte 0 alone, while 42 writes byte 1 and then 42,
        // which the constructor reads back in that order.
        if (download_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(download_id);
        }
        dest.writeString(download_path);
    }

}
