/*
 * Holds a playlist's id and title and carries them through an Intent. Both strings are written to
 * a Parcel and read back in the same order.
 */
package com.jalvelia.kidstvrhymes.DashBoard.PlayList;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One playlist as stored in the database; passed between screens as the "model" extra.
 */
public class ModelPlayList implements Parcelable {
    public String id;
    public String title;

    public ModelPlayList() {
    }

    /**
     * The fields must be read in the order writeToParcel writes them, id then title; swapping the
     * order would put the id into the title.
     */
    protected ModelPlayList(Parcel in) {
        id = in.readString();
        title = in.readString();
    }

    /**
     * Parcelable uses CREATOR to rebuild instances, and arrays of them, on the receiving side.
     */
    public static final Creator<ModelPlayList> CREATOR = new Creator<ModelPlayList>() {
        @Override
        public ModelPlayList createFromParcel(Parcel in) {
            return new ModelPlayList(in);
        }

        @Override
        public ModelPlayList[] newArray(int size) {
            return new ModelPlayList[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
    }
}
