/*
 * Wraps the bundled SQLite file in read and write helpers for playlists, playlist entries,
 * favorites, downloads and per-video download counters. Every public method first calls
 * createDataBase on the shared DataBaseHelper, which copies the packaged database asset into the
 * app's database folder only when no openable file exists there. It then opens a readable or
 * writable connection, runs one query, insert, update or delete, and closes the helper again. Rows
 * are mapped to and from ModelVideoData, ModelPlayList and ModelDownloadCounter objects through
 * the column-name constants and the populate helpers. Caught failures are printed and turned into
 * an empty list, an empty string, 0 or true instead of being thrown.
 */
package com.jalvelia.kidstvrhymes.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.jalvelia.kidstvrhymes.DashBoard.Download.DownloadedData.ModelDownloadCounter;
import com.jalvelia.kidstvrhymes.DashBoard.ModelVideoData;
import com.jalvelia.kidstvrhymes.DashBoard.PlayList.ModelPlayList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds one DataBaseHelper for its whole life. The helper is closed at the end of each call and
 * getReadableDatabase or getWritableDatabase reopens it on the next, so one instance can serve
 * many calls in turn.
 */
public class DatabaseUtils {



        /**
         * Shared by every method. Its close also closes the static connection that
         * DataBaseHelper.openDataBase sets, if one was opened.
         */
        private final DataBaseHelper dataBaseHelper;


        /**
         * Only builds the helper; no file is copied or opened until the first method runs
         * createDataBase.
         */
        public DatabaseUtils(Context context) {

                dataBaseHelper = new DataBaseHelper(context);

        }

        /**
         * Column names, grouped by table. PLAY_VID_ID, FAB_VID_ID and DOWN_VID_ID all hold
         * video_id, naming that column in playlist_data, favorites and download_counter
         * respectively, while the downloads table uses vid_ prefixed names instead. VIDEO_LENGTH
         * is used for both playlist_data and favorites.
         */
        private final static String PLAY_VID_ID = "video_id";
        private final static String PLAY_VID_TITLE = "video_title";
        private final static String PLAY_VID_THUMB = "thumnail";
        private final static String PLAY_VID_URL = "video_url";
        private final static String PLAYLIST_ID = "list_id";
        private final static String PLAYLIST_NAME = "list_name";
        private static final String VIDEO_LENGTH = "length";
        private static final String FAB_VID_ID = "video_id";
        private static final String FAB_VID_TITLE = "video_title";
        private static final String FAB_PLAY_VID_THUMB = "video_thumb";
        private static final String FAB_PLAY_VID_URL = "video_url";
        /**
         * DataBaseHelper.onCreate creates nothing, so each of these tables must already exist in
         * the bundled database asset.
         */
        private final static String TABLE_PLAYLIST = "playlist";
        private final static String TABLE_PLAYLIST_DATA = "playlist_data";
        private final static String TABLE_FAVORITES = "favorites";
        private final static String TABLE_DOWNLOADS = "downloads";
        private final static String TABLE_DOWNLOAD_COUNTER = "download_counter";
        /**
         * Columns of the downloads table; DOWN_COUNT and DOWN_VID_ID belong to download_counter
         * instead.
         */
        private final static String DOWN_ID = "vid_id";
        private final static String DOWN_TITLE = "vid_title";
        private final static String DOWN_THUMB = "vid_thumb";
        private final static String DOWN_PATH = "vid_path";
        private final static String DOWN_LENGTH = "vid_length";
        private final static String DOWN_COUNT = "video_count";
        private final static String DOWN_VID_ID = "video_id";


        /**
         * Returns every playlist_data row whose list_id equals the argument, as ModelVideoData
         * with playlist id, video id, thumbnail, url, title and length filled in. An unknown id
         * gives an empty list. Only IOException is caught here, so an SQLite error while querying
         * reaches the caller.
         */
        public List<ModelVideoData> getPlayListData(String playlist_id) {

                List<ModelVideoData> playlist_data = new ArrayList<>();
                SQLiteDatabase myDatabase;

                try {

                        dataBaseHelper.createDataBase();
                        myDatabase = dataBaseHelper.getReadableDatabase();

                        // The id is bound through the ? placeholder rather than concatenated into
                        // the SQL. String.valueOf turns a null id into the text null, which is
                        // then compared against list_id.
                        Cursor cursor =
                                myDatabase.rawQuery("SELECT * FROM " + TABLE_PLAYLIST_DATA + " where " + PLAYLIST_ID + " = ?", new String[]{String.valueOf(playlist_id)});

                        while (cursor.moveToNext()) {

                                ModelVideoData modelVideoData = new ModelVideoData();
                                // populateItem looks each column up by name, so column order in
                                // the table does not matter, but each named column must exist.
                                modelVideoData.playlist_id = populateItem(cursor, PLAYLIST_ID);
                                modelVideoData.video_id = populateItem(cursor, PLAY_VID_ID);
                                modelVideoData.video_image_url = populateItem(cursor, PLAY_VID_THUMB);
                                modelVideoData.video_download_url = populateItem(cursor, PLAY_VID_URL);
                                modelVideoData.title = populateItem(cursor, PLAY_VID_TITLE);
                                modelVideoData.length = populateItem(cursor, VIDEO_LENGTH);

                                playlist_data.add(modelVideoData);

                        }

                        // All rows are already copied into the list by this point, so nothing
                        // further is read from the cursor after the connection closes.
                        dataBaseHelper.close();
                        myDatabase.close();
                        cursor.close();

                } catch (IOException e) {

                        e.printStackTrace();

                }

                return playlist_data;

        }

        /**
         * Lists every playlist row as a ModelPlayList with name and id. Unlike getPlayListData,
         * the query and mapping sit inside a catch of Exception, so a missing table or column
         * yields whatever rows were collected before the failure, possibly none, instead of an
         * exception.
         */
        public List<ModelPlayList> getPlayLists() {

                List<ModelPlayList> playlist = new ArrayList<>();
                SQLiteDatabase myDatabase;

                try {

                        dataBaseHelper.createDataBase();
                        myDatabase = dataBaseHelper.getReadableDatabase();

                        try {

                        Cursor cursor =
                                myDatabase.rawQuery("SELECT * FROM " + TABLE_PLAYLIST, null);

                        while (cursor.moveToNext()) {

                                ModelPlayList modelPlayList = new ModelPlayList();
                                modelPlayList.title = populateItem(cursor, PLAYLIST_NAME);
                                modelPlayList.id = populateItem(cursor, PLAYLIST_ID);

                                playlist.add(modelPlayList);

                        }

                        dataBaseHelper.close();
                        myDatabase.close();
                        cursor.close();

                        } catch (Exception e) {

                                e.printStackTrace();
                        }

                } catch (IOException e) {

                        e.printStackTrace();

                }

                return playlist;

        }

        /**
         * Reads the whole downloads table. vid_path goes into video_download_url, so for these
         * rows that field carries whatever path insertDownload stored. Errors inside the query are
         * caught and yield the rows collected so far.
         */
        public List <ModelVideoData> getDownloads() {

                List <ModelVideoData> downloads = new ArrayList<>();
                SQLiteDatabase myDatabase;

                try {

                        dataBaseHelper.createDataBase();
                        myDatabase = dataBaseHelper.getReadableDatabase();

                        try {

                        Cursor cursor =
                                myDatabase.rawQuery("SELECT * FROM " + TABLE_DOWNLOADS, null);

                        while (cursor.moveToNext()) {

                                ModelVideoData modelVideoData = new ModelVideoData();
                                modelVideoData.video_id = populateItem(cursor, DOWN_ID);
                                modelVideoData.video_image_url = populateItem(cursor, DOWN_THUMB);
                                modelVideoData.video_download_url = populateItem(cursor, DOWN_PATH);
                                modelVideoData.title = populateItem(cursor, DOWN_TITLE);
                                modelVideoData.length = populateItem(cursor, DOWN_LENGTH);

                                downloads.add(modelVideoData);

                        }

                        dataBaseHelper.close();
                                myDatabase.close();
                                cursor.close();

                        } catch (Exception e) {

                                e.printStackTrace();
                        }

                } catch (IOException e) {

                        e.printStackTrace();

                }

                return downloads;

        }

        /**
         * Adds one favorites row from the model. A failure in createDataBase is only printed; the
         * insert still runs against whatever file getWritableDatabase opens. No lookup for an
         * existing row is made here, so calling it twice for one video stores two rows unless the
         * table itself forbids it; checkInFavorites answers that question beforehand.
         */
        public void insertFavoriteList(ModelVideoData modelVideoData) {

                try {

                        dataBaseHelper.createDataBase();

                } catch (IOException e) {

                        e.printStackTrace();

                }

                ContentValues contentValues = populateFavorites(modelVideoData);
                SQLiteDatabase writableDatabase = dataBaseHelper.getWritableDatabase();
                // insert reports a rejected row by returning -1 rather than throwing; that value
                // is discarded here.
                writableDatabase.insert(TABLE_FAVORITES, null, contentValues );

                try {
                        dataBaseHelper.close();
                } catch (Exception e) {
                        e.printStackTrace();
                }

        }

        /**
         * Creates the download_counter row for one video and returns the new row id, -1 if SQLite
         * rejects the insert, or 0 if an exception was caught. updateDownLoadCount only changes
         * existing rows, so this insert must come before any update for that video.
         */
        public long insertDownloadCount(ModelDownloadCounter modelDownloadCounter) {

                long count = 0;

                try {

                        dataBaseHelper.createDataBase();
                        ContentValues contentValues = populateDownloadCounter(modelDownloadCounter);
                        SQLiteDatabase writableDatabase = dataBaseHelper.getWritableDatabase();
                        count = writableDatabase.insert(TABLE_DOWNLOAD_COUNTER, null, contentValues );

                        dataBaseHelper.close();

                } catch (Exception e) {

                        e.printStackTrace();

                }

                return count;

        }

        /**
         * Stores a downloads row. Any exception, including SQLite runtime errors, is printed and
         * swallowed, so the caller gets no signal that the row was not written.
         */
        public void insertDownload(ModelVideoData modelVideoData) {

                try {

                        dataBaseHelper.createDataBase();
                        ContentValues contentValues = populateDownloads(modelVideoData);
                        SQLiteDatabase writableDatabase = dataBaseHelper.getWritableDatabase();
                        writableDatabase.insert(TABLE_DOWNLOADS, null, contentValues );

                        dataBaseHelper.close();

                } catch (Exception e) {

                        e.printStackTrace();

                }

        }

        /**
         * Inserts a playlist with only its name set. Returns the id from insert: a positive row id
         * such as 5 on success, -1 when SQLite rejects the row, or 0 when an exception is caught,
         * so callers should treat any value below 1 as not created.
         */
        public long createPlayList(String playlistName) {

                long rowID;

                try {

                        dataBaseHelper.createDataBase();
                        ContentValues contentValues = populatePlayList(playlistName);
                        SQLiteDatabase writableDatabase = dataBaseHelper.getWritableDatabase();
                        rowID = writableDatabase.insert(TABLE_PLAYLIST, null, contentValues );


                        // Logs the returned id, including a -1 failure value, since insert does
                        // not throw on a rejected row.
                        Log.i("Inserted row: ", rowID + "");

                        dataBaseHelper.close();

                } catch (Exception e) {

                        rowID = 0;
                        e.printStackTrace();

                }

                return rowID;

        }

        /**
         * Adds one video to a playlist, linked through model.playlist_id. The return value follows
         * createPlayList: row id, -1 from a rejected insert, or 0 after a caught exception. No
         * lookup happens first, so the same video can be added to a playlist more than once unless
         * the table forbids it.
         */
        public long insertPlayListData(ModelVideoData modelVideoData) {

                long rowID;

                try {

                        dataBaseHelper.createDataBase();
                        ContentValues contentValues = populatePlayListData(modelVideoData);
                        SQLiteDatabase writableDatabase = dataBaseHelper.getWritableDatabase();
                        rowID = writableDatabase.insert(TABLE_PLAYLIST_DATA, null, contentValues );

                        dataBaseHelper.close();

                } catch (Exception e) {

                        rowID = 0;
                        e.printStackTrace();

                }

                return rowID;
        }

        /**
         * Reads every favorites row. Each model gets type "0"; the other readers in this class do
         * not set type, so that field marks rows that came from favorites.
         */
        public List<ModelVideoData> selectDataFromFavoriteTable () {

                List <ModelVideoData> favorites = new ArrayList<>();
                SQLiteDatabase myDatabase;

                try {

                        dataBaseHelper.createDataBase();
                        myDatabase = dataBaseHelper.getReadableDatabase();

                        Cursor cursor =
                                myDatabase.rawQuery("SELECT * FROM " + TABLE_FAVORITES, null);

                        while (cursor.moveToNext()) {

                                ModelVideoData modelVideoData = new ModelVideoData();
                                modelVideoData.video_id = populateItem(cursor, FAB_VID_ID);
                                modelVideoData.video_download_url = populateItem(cursor, FAB_PLAY_VID_URL);
                                modelVideoData.video_image_url = populateItem(cursor, FAB_PLAY_VID_THUMB);
                                modelVideoData.length = populateItem(cursor, VIDEO_LENGTH);
                                modelVideoData.title = populateItem(cursor, FAB_VID_TITLE);
                                modelVideoData.type = "0";

                                favorites.add(modelVideoData);

                        }

                        dataBaseHelper.close();
                        myDatabase.close();
                        cursor.close();

                } catch (IOException e) {

                        e.printStackTrace();

                }

                return favorites;
        }

        /**
         * Removes every entry of one playlist from playlist_data and returns how many rows went, 0
         * if none matched or createDataBase threw. The playlist's own row in the playlist table is
         * kept; deletePlayList removes that.
         */
        public long deletePlayListData(String playlistId) {

                SQLiteDatabase writableDatabase;
                long row;

                try {

                        dataBaseHelper.createDataBase();

                } catch (IOException e) {

                        e.printStackTrace();
                        return 0;

                }

                writableDatabase = dataBaseHelper.getWritableDatabase();

                String whereClause = PLAYLIST_ID + "=? ";

                String[] whereArgs = new String[]{playlistId};
                row = writableDatabase.delete(TABLE_PLAYLIST_DATA, whereClause, whereArgs);

                try {
                        dataBaseHelper.close();
                }catch (Exception e) {
                        e.printStackTrace();
                }


                return row;

        }

        /**
         * Removes one video from one playlist; both ids must match, so a video that also sits in
         * another playlist stays there. If the same pair was inserted twice, both rows are deleted
         * and 2 is returned.
         */
        public long deletePlayListData(String playlistId, String videoId) {

                SQLiteDatabase writableDatabase;
                long row;

                try {

                        dataBaseHelper.createDataBase();

                } catch (IOException e) {

                        e.printStackTrace();
                        return 0;

                }

                writableDatabase = dataBaseHelper.getWritableDatabase();

                String whereClause = PLAYLIST_ID + "=? and " + PLAY_VID_ID + "=? ";

                String[] whereArgs = new String[]{playlistId, videoId};
                row = writableDatabase.delete(TABLE_PLAYLIST_DATA, whereClause, whereArgs);

                try {
                        dataBaseHelper.close();
                }catch (Exception e) {
                        e.printStackTrace();
                }


                return row;

        }

        /**
         * Deletes the playlist row only. Its entries in playlist_data stay until
         * deletePlayListData(playlistId) runs, so removing a playlist completely takes both calls.
         */
        public long deletePlayList(String playListId) {

                SQLiteDatabase writableDatabase;
                long row;

                try {

                        dataBaseHelper.createDataBase();

                } catch (IOException e) {

                        e.printStackTrace();
                        return 0;

                }

                writableDatabase = dataBaseHelper.getWritableDatabase();

                String whereClause = PLAYLIST_ID + "=? ";

                String[] whereArgs = new String[]{playListId};
                row = writableDatabase.delete(TABLE_PLAYLIST, whereClause, whereArgs);

                try {
                        dataBaseHelper.close();
                } catch (Exception e) {
                        e.printStackTrace();
                 }

                return row;

        }

        /**
         * Removes the downloads rows keyed by vid_id and returns the count. Only database rows go;
         * the file at the stored path and the download_counter row are left as they are.
         */
        public long deleteDownloadData(String videoId) {

                SQLiteDatabase writableDatabase;

                long row;

                try {

                        dataBaseHelper.createDataBase();

                } catch (IOException e) {

                        e.printStackTrace();
                        return 0;

                }

                writableDatabase = dataBaseHelper.getWritableDatabase();

                String whereClause = DOWN_ID + "=? ";

                String[] whereArgs = new String[]{videoId};
                row = writableDatabase.delete(TABLE_DOWNLOADS, whereClause, whereArgs);

                try {
                        dataBaseHelper.close();
                } catch (Exception e) {
                        e.printStackTrace();
                }

                return row;

        }

        /**
         * Like insertFavoriteList, continues to the delete even if createDataBase failed and
         * reports nothing back; an id with no favorites row simply deletes nothing.
         */
        public void deleteFavorite(String videoId) {

                SQLiteDatabase writableDatabase;

                try {

                        dataBaseHelper.createDataBase();

                } catch (IOException e) {

                        e.printStackTrace();

                }

                writableDatabase = dataBaseHelper.getWritableDatabase();

                String whereClause = FAB_VID_ID + "=? ";

                String[] whereArgs = new String[]{videoId};
                writableDatabase.delete(TABLE_FAVORITES, whereClause, whereArgs);

                try {
                        dataBaseHelper.close();
                } catch (Exception e) {
                        e.printStackTrace();
                }

        }

        /**
         * Reports whether any favorites row has the given video_id by counting matched rows: 0
         * rows gives false, 1 or more gives true. If createDataBase throws IOException the answer
         * is true, so that failure reads as already present.
         */
        public boolean checkInFavorites(String fabVidId) {

                boolean found;
                SQLiteDatabase readableDatabase;

                try {

                        dataBaseHelper.createDataBase();
                        readableDatabase = dataBaseHelper.getReadableDatabase();

                        Cursor cursor =
                                readableDatabase.rawQuery("SELECT * FROM " + TABLE_FAVORITES + " where " + FAB_VID_ID + " = ?", new String[]{String.valueOf(fabVidId)});

                        if (cursor.getCount() <= 0) {

                                found = false;

                                dataBaseHelper.close();
                                readableDatabase.close();
                                cursor.close();

                        } else {

                                found = true;

                                dataBaseHelper.close();
                                readableDatabase.close();
                                cursor.close();

                        }

                } catch (IOException e) {

                        found = true;

                        e.printStackTrace();

                }

                return found;
        }

        /**
         * Same test as checkInFavorites, run against the downloads table by vid_id, but the inner
         * catch also takes SQLite errors; any caught exception yields true.
         */
        public boolean checkInDownLoads(String videoId) {

                boolean found;
                SQLiteDatabase readableDatabase;

                try {

                        dataBaseHelper.createDataBase();
                        readableDatabase = dataBaseHelper.getReadableDatabase();
                        Cursor cursor = null;

                        try {

                        cursor =
                                readableDatabase.rawQuery("SELECT * FROM " + TABLE_DOWNLOADS + " where " + DOWN_ID + " = ?", new String[]{String.valueOf(videoId)});

                        if (cursor.getCount() <= 0) {

                                found = false;

                                dataBaseHelper.close();
                                readableDatabase.close();
                                cursor.close();

                        } else {

                                found = true;
                                dataBaseHelper.close();
                                readableDatabase.close();
                                cursor.close();

                        }

                        } catch (Exception e) {

                                found = true;

                                e.printStackTrace();
                        }

                } catch (IOException e) {

                        found = true;

                        e.printStackTrace();

                }

                return found;
        }

        /**
         * Tells whether download_counter already has a row for the video; that row must exist
         * before updateDownLoadCount can change it, and insertDownloadCount is what creates it.
         */
        public boolean checkInDownLoadCount(String videoId) {

                boolean found;
                SQLiteDatabase readableDatabase;

                try {

                        dataBaseHelper.createDataBase();
                        readableDatabase = dataBaseHelper.getReadableDatabase();

                        Cursor cursor =
                                readableDatabase.rawQuery("SELECT * FROM " + TABLE_DOWNLOAD_COUNTER + " where " + DOWN_VID_ID+ " = ?", new String[]{String.valueOf(videoId)});

                        if (cursor.getCount() <= 0) {

                                found = false;

                                dataBaseHelper.close();
                                readableDatabase.close();
                                cursor.close();

                        } else {

                                found = true;

                                dataBaseHelper.close();
                                readableDatabase.close();
                                cursor.close();

                        }

                } catch (IOException e) {

                        found = true;

                        e.printStackTrace();

                }

                return found;
        }

        /**
         * Returns video_count of the first matching download_counter row as text, or the empty
         * string when no row matches. For example a row holding 3 returns "3"; turning it into a
         * number and back is left to the caller of updateDownLoadCount.
         */
        public String selectDownLoadCount(String videoId) {

                String countNumber = "";
                SQLiteDatabase readableDatabase;

                try {

                        dataBaseHelper.createDataBase();
                        readableDatabase = dataBaseHelper.getReadableDatabase();

                        Cursor cursor =
                                readableDatabase.rawQuery("SELECT " + DOWN_COUNT + " FROM " + TABLE_DOWNLOAD_COUNTER + " where " + DOWN_VID_ID + " = ?", new String[]{String.valueOf(videoId)});

                        if (cursor.moveToFirst()) {

                                countNumber = cursor.getString(cursor.getColumnIndex(DOWN_COUNT));

                        }

                        dataBaseHelper.close();
                        readableDatabase.close();
                        cursor.close();

                } catch (IOException e) {

                        e.printStackTrace();

                }

                return countNumber;

        }

        /**
         * Overwrites video_count with the given text in rows whose video_id matches and returns
         * how many rows changed: 1 for a single counter row, 0 when no row exists, since update
         * never inserts. The update runs through the handle returned by getReadableDatabase.
         */
        public long updateDownLoadCount(String videoId, String count) {

                long updated = 0;
                SQLiteDatabase readableDatabase;

                try {

                        dataBaseHelper.createDataBase();
                        readableDatabase = dataBaseHelper.getReadableDatabase();

                        ContentValues contentValues = new ContentValues();
                        contentValues.put(DOWN_COUNT, count);

                        String whereClause = DOWN_VID_ID + " = ? ";
                        String[] whereArgs = {videoId};

                        updated =  readableDatabase.update(TABLE_DOWNLOAD_COUNTER, contentValues, whereClause, whereArgs);

                        dataBaseHelper.close();
                        readableDatabase.close();

                } catch (IOException e) {

                        e.printStackTrace();

                }

                return updated;

        }

        /**
         * Counts favorites by loading every row and taking the cursor's row count, which is 0 on
         * an empty table. Only the cursor is closed here, and the declared throws Exception lets
         * SQLite errors reach the caller.
         */
        public long getFavoritesCount() throws Exception {

                SQLiteDatabase readableDatabase;
                long count = 0;

                try {

                        dataBaseHelper.createDataBase();
                        readableDatabase = dataBaseHelper.getReadableDatabase();

                        Cursor cursor =
                                readableDatabase.rawQuery("SELECT * FROM " + TABLE_FAVORITES, null);

                        count = cursor.getCount();

                        cursor.close();

                } catch (IOException e) {

                        e.printStackTrace();

                }

                return count;
        }

        /**
         * Reads a column as text by name. getColumnIndex returns -1 for a name missing from the
         * result, so every constant passed here must match a column of the queried table.
         */
        private String populateItem(Cursor cursor, String column) {

                return cursor.getString(cursor.getColumnIndex(column));

        }

        /**
         * Builds the values for one playlist_data row; null fields are stored as SQL nulls. The
         * keys match the columns read back in getPlayListData, so the two must change together.
         */
        private ContentValues populatePlayListData(ModelVideoData modelVideoData) {

                ContentValues contentValues = new ContentValues();

                contentValues.put(PLAYLIST_ID, modelVideoData.playlist_id);
                contentValues.put(PLAY_VID_ID, modelVideoData.video_id);
                contentValues.put(PLAY_VID_THUMB, modelVideoData.video_image_url);
                contentValues.put(PLAY_VID_URL, modelVideoData.video_download_url);
                contentValues.put(PLAY_VID_TITLE, modelVideoData.title);
                contentValues.put(VIDEO_LENGTH, modelVideoData.length);

                return contentValues;

        }

        /**
         * Only the name is set; any other playlist column takes the table's defaults.
         */
        private ContentValues populatePlayList(String playListName) {

                ContentValues contentValues = new ContentValues();

                contentValues.put(PLAYLIST_NAME, playListName);

                return contentValues;

        }

        /**
         * Favorites use video_thumb and the shared length column, matching what
         * selectDataFromFavoriteTable reads back.
         */
        private ContentValues populateFavorites(ModelVideoData modelVideoData) {

                ContentValues contentValues = new ContentValues();

                contentValues.put(FAB_VID_ID, modelVideoData.video_id);
                contentValues.put(FAB_PLAY_VID_THUMB, modelVideoData.video_image_url);
                contentValues.put(FAB_VID_TITLE, modelVideoData.title);
                contentValues.put(FAB_PLAY_VID_URL, modelVideoData.video_download_url);
                contentValues.put(VIDEO_LENGTH, modelVideoData.length);

                return contentValues;

        }

        /**
         * video_download_url is stored as vid_path, which getDownloads maps back into the same
         * field.
         */
        private ContentValues populateDownloads(ModelVideoData modelVideoData) {

                ContentValues contentValues = new ContentValues();

                contentValues.put(DOWN_ID, modelVideoData.video_id);
                contentValues.put(DOWN_THUMB, modelVideoData.video_image_url);
                contentValues.put(DOWN_TITLE, modelVideoData.title);
                contentValues.put(DOWN_PATH, modelVideoData.video_download_url);
                contentValues.put(DOWN_LENGTH, modelVideoData.length);

                return contentValues;

        }

        /**
         * One counter row: the video id plus the count taken from the model as given.
         */
        private ContentValues populateDownloadCounter(ModelDownloadCounter modelDownloadCounter) {

                ContentValues contentValues = new ContentValues();

                contentValues.put(DOWN_VID_ID, modelDownloadCounter.video_id);
                contentValues.put(DOWN_COUNT, modelDownloadCounter.video_count);

                return contentValues;

        }


}
