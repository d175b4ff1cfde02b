/*
 * Checks the dialog that adds one video to a playlist. The dialog gets the video parceled under
 * "data", lists the stored playlists, adds the video when a row is tapped and refuses a second
 * copy of it. When no playlist exists it shows an empty view and offers create, and the playlist
 * made there ends up holding the video.
 */
package com.jalvelia.kidstvrhymes.DashBoard.PlayList.PlaylistDataDialog;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvelia.kidstvrhymes.AppTestCase;
import com.jalvelia.kidstvrhymes.Constants;
import com.jalvelia.kidstvrhymes.DashBoard.ModelVideoData;
import com.jalvelia.kidstvrhymes.DashBoard.PlayList.CreatePlaylistDialog.CreatePlaylistDialog;
import com.jalvelia.kidstvrhymes.DashBoard.PlayList.ModelPlayList;
import com.jalvelia.kidstvrhymes.Database.DatabaseUtils;
import com.jalvelia.kidstvrhymes.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class AddToPlaylistTest extends AppTestCase {

    /**
     * Builds the dialog's intent around a minimal video that has only an id, a title and a length.
     */
    private static Intent dialogFor(String videoId) {
        ModelVideoData video = new ModelVideoData();
        video.video_id = videoId;
        video.title = "Rhyme " + videoId;
        video.length = "42";
        Intent intent = new Intent(context(), PlayListDataDialog.class);
        intent.putExtra("data", video);
        return intent;
    }

    @Test
    public void tappingAPlaylistAddsTheVideoOnce() {
        DatabaseUtils db = Constants.DatabaseQuery(context());
        // The playlist is made directly in the database, so the dialog has exactly one row to tap.
        db.createPlayList("Bedtime");
        String id = db.getPlayLists().get(0).id;

        PlayListDataDialog dialog = start(PlayListDataDialog.class, dialogFor("v7"));
        laidOut(dialog.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        assertEquals("Added Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isFinishing());
        assertEquals("v7", db.getPlayListData(id).get(0).video_id);

        // A fresh dialog for the same id v7 must answer "Already exist" and leave the playlist at
        // one entry.
        PlayListDataDialog again = start(PlayListDataDialog.class, dialogFor("v7"));
        laidOut(again.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        assertEquals("Already exist", ShadowToast.getTextOfLatestToast());
        assertEquals(1, db.getPlayListData(id).size());
    }

    @Test
    public void createMakesAPlaylistHoldingTheVideo() {
        PlayListDataDialog dialog = start(PlayListDataDialog.class, dialogFor("v9"));
        // With no playlists stored, the dialog shows its empty view instead of rows.
        assertEquals(android.view.View.VISIBLE, dialog.findViewById(R.id.no_view).getVisibility());
        click(dialog.findViewById(R.id.btn_create));
        idleFor(1000);
        // Create must hand off to CreatePlaylistDialog; after the name is entered and saved there,
        // the new playlist already contains v9 without a further tap in the first dialog.
        Intent create = nextActivity();
        assertEquals(CreatePlaylistDialog.class.getName(), create.getComponent().getClassName());
        CreatePlaylistDialog creator = start(CreatePlaylistDialog.class, create);
        ((EditText) creator.findViewById(R.id.playlist_name)).setText("Car trip");
        click(creator.findViewById(R.id.btn_create));
        idleFor(1000);
        List<ModelPlayList> lists = Constants.DatabaseQuery(context()).getPlayLists();
        assertEquals("Car trip", lists.get(0).title);
        assertEquals("v9", Constants.DatabaseQuery(context()).getPlayListData(lists.get(0).id).get(0).video_id);
    }
}
