/*
 * Drives the playlist screens end to end under Robolectric: playlists are made through
 * CreatePlaylistDialog, listed on the dashboard's playlist tab, opened in PlayListDataActivity and
 * removed by a long press followed by the yes button. Each check reads the outcome back from the
 * database through Constants.DatabaseQuery as well as from the views, so a UI change that no
 * longer reaches storage fails. The private create helper gives the later tests a stored playlist
 * before they start.
 */
package com.jalvelia.kidstvrhymes.DashBoard.PlayList;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvelia.kidstvrhymes.AppTestCase;
import com.jalvelia.kidstvrhymes.Constants;
import com.jalvelia.kidstvrhymes.DashBoard.ModelVideoData;
import com.jalvelia.kidstvrhymes.DashBoard.PlayList.CreatePlaylistDialog.CreatePlaylistDialog;
import com.jalvelia.kidstvrhymes.DashBoard.PlayList.PlayListData.PlayListDataActivity;
import com.jalvelia.kidstvrhymes.Database.DatabaseUtils;
import com.jalvelia.kidstvrhymes.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class PlayListTest extends AppTestCase {

    /**
     * Fills in the dialog's name field and presses create without going through the tab, then
     * idles one second so the work the click schedules has run before the caller reads toasts or
     * the database.
     */
    private void create(String name) {
        CreatePlaylistDialog dialog = start(CreatePlaylistDialog.class, new Intent());
        ((EditText) dialog.findViewById(R.id.playlist_name)).setText(name);
        dialog.findViewById(R.id.btn_create).performClick();
        idleFor(1000);
    }

    @Test
    public void playlistTabCreatesOpensAndDeletes() {
        // The tab starts with no playlists, so its no-data view must be showing before the first
        // one is made.
        PlayListActivity tab = (PlayListActivity) tab(dashboard(), R.id.playlist);
        assertEquals(android.view.View.VISIBLE, tab.getView().findViewById(R.id.no_data).getVisibility());
        tab.getView().findViewById(R.id.btn_create).performClick();
        // The create button only records an activity start; Robolectric does not launch it, so the
        // intent is taken from nextActivity and started by hand.
        CreatePlaylistDialog dialog = start(CreatePlaylistDialog.class, nextActivity());
        ((EditText) dialog.findViewById(R.id.playlist_name)).setText("Bedtime");
        click(dialog.findViewById(R.id.btn_create));
        idleFor(1000);
        assertTrue(dialog.isFinishing());

        // The tab is resumed by hand so it picks up the newly stored playlist, and laidOut is
        // applied so the rows exist as child views before getChildAt reads them.
        tab.onResume();
        RecyclerView rows = laidOut(tab.getView().findViewById(R.id.recyclerView));
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Bedtime", ((TextView) rows.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // A tap on the row must open PlayListDataActivity with the playlist parceled under
        // "model".
        rows.getChildAt(0).performClick();
        Intent open = nextActivity();
        assertEquals(PlayListDataActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Bedtime", ((ModelPlayList) open.getParcelableExtra("model")).title);

        // A long press asks for confirmation; pressing yes in the latest dialog must both delete
        // the stored playlist and bring back the no-data view.
        rows.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(Constants.DatabaseQuery(context()).getPlayLists().isEmpty());
        assertEquals(android.view.View.VISIBLE, tab.getView().findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void duplicateAndEmptyNamesAreRefused() {
        // A second create with the same name and a create with an empty name must each be refused
        // with their own toast, leaving exactly one stored playlist.
        create("Songs");
        create("Songs");
        assertEquals("Playlist Already Exists", ShadowToast.getTextOfLatestToast());
        create("");
        assertEquals("Enter playlist name", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Constants.DatabaseQuery(context()).getPlayLists().size());
    }

    @Test
    public void playlistShowsItsVideosThatPlayAndLongPressRemovesOne() {
        create("Morning");
        // Two videos are written straight into the new playlist, so the data screen has rows v1
        // and v2 to show.
        ModelPlayList list = Constants.DatabaseQuery(context()).getPlayLists().get(0);
        for (String id : new String[]{"v1", "v2"}) {
            ModelVideoData video = new ModelVideoData();
            video.playlist_id = list.id;
            video.video_id = id;
            video.title = "Rhyme " + id;
            video.length = "30";
            Constants.DatabaseQuery(context()).insertPlayListData(video);
        }
        Intent open = new Intent(context(), PlayListDataActivity.class);
        open.putExtra("model", list);
        PlayListDataActivity activity = start(PlayListDataActivity.class, open);
        assertEquals("Morning", ((TextView) activity.findViewById(R.id.listName)).getText().toString());
        RecyclerView grid = laidOut(activity.findViewById(R.id.videoItems));
        assertEquals(2, grid.getAdapter().getItemCount());

        // Tapping the second row must start the player with intent_type "playlist" and the row
        // index 1 as "position".
        grid.getChildAt(1).performClick();
        Intent play = nextActivity();
        assertEquals("playlist", play.getStringExtra("intent_type"));
        assertEquals(1, play.getIntExtra("position", -1));

        // Removing the first row through the long-press dialog must shrink the adapter to one row
        // and leave only v2 in storage.
        grid.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("v2", Constants.DatabaseQuery(context()).getPlayListData(list.id).get(0).video_id);
    }

    @Test
    public void leavingThePlaylistStopsItsScreenTimeCountdown() {
        create("Evening");
        // A saved start time of now and a trigger of 600000 ms (10 × 60000, ten minutes) give the
        // screen a running countdown to show.
        Constants.getPrefs(context()).edit().putString("saved_time", String.valueOf(System.currentTimeMillis()))
                .putString("trigger_time", "600000").apply();
        Intent open = new Intent(context(), PlayListDataActivity.class);
        open.putExtra("model", Constants.DatabaseQuery(context()).getPlayLists().get(0));
        ActivityController<PlayListDataActivity> screen = Robolectric.buildActivity(PlayListDataActivity.class, open).setup();
        // The extra pause and resume run the screen's resume path again, and the idle gives the
        // countdown time to appear.
        screen.pause().resume();
        idleFor(1000);
        TextView timer = screen.get().findViewById(R.id.timer);
        assertEquals(android.view.View.VISIBLE, timer.getVisibility());
        // After the screen is destroyed, its timer text is captured and compared again three
        // seconds later; any further tick would change it.
        screen.pause().stop().destroy();
        String left = timer.getText().toString();
        idleFor(3000);
        assertEquals(left, timer.getText().toString());
    }
}
