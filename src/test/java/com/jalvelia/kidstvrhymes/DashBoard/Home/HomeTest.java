/*
 * Checks the dashboard's Home screen. filled waits for the category rows' adapter and lays out a
 * list so its children can be clicked. The featured strip shows five videos and launches the
 * player with the whole featured list and the tapped position. Category rows leave out the
 * featured entry, and a long press asks to add a favourite instead of playing. A rebound row shows
 * its own video's length, and Home's sounds are released when rows rebind or the tab changes.
 */
package com.jalvelia.kidstvrhymes.DashBoard.Home;

import static org.junit.Assert.*;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvelia.kidstvrhymes.AppTestCase;
import com.jalvelia.kidstvrhymes.Constants;
import com.jalvelia.kidstvrhymes.DashBoard.DashBoardActivity;
import com.jalvelia.kidstvrhymes.DashBoard.ModelVideoData;
import com.jalvelia.kidstvrhymes.Player.PlayerActivity;
import com.jalvelia.kidstvrhymes.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class HomeTest extends AppTestCase {

    private static RecyclerView filled(DashBoardActivity dash, int listId) {
        // Runs delayed work, such as posted loads, before waiting for the adapter.
        idleFor(400);
        // The wait always checks recycleViewBelow, whatever listId is asked for.
        waitFor(() -> ((RecyclerView) dash.findViewById(R.id.recycleViewBelow)).getAdapter() != null);
        return laidOut(dash.findViewById(listId));
    }

    @Test
    public void featuredStripAndCategoryRowsOpenThePlayer() {
        DashBoardActivity dash = dashboard();
        RecyclerView top = filled(dash, R.id.recyclerViewTop);
        assertEquals(5, top.getAdapter().getItemCount());
        assertEquals("Twinkle Twinkle Little Star", ((TextView) top.getChildAt(0).findViewById(R.id.text)).getText().toString());

        RecyclerView rows = laidOut(dash.findViewById(R.id.recycleViewBelow));
        assertEquals("Nursery Rhymes", ((TextView) rows.getChildAt(0).findViewById(R.id.title)).getText().toString());

        top.getChildAt(1).performClick();
        Intent play = nextActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("featured_videos", play.getStringExtra("intent_type"));
        // The position is the tapped child index, 1, which is Humpty Dumpty in the passed list.
        assertEquals(1, play.getIntExtra("position", -1));
        ArrayList<ModelVideoData> list = play.getParcelableArrayListExtra("featured_videos_data");
        assertEquals("Humpty Dumpty", list.get(1).title);
    }

    @Test
    public void featuredEntryIsNotRepeatedInTheRows() {
        RecyclerView rows = filled(dashboard(), R.id.recycleViewBelow);
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertNotEquals("Featured Videos", ((TextView) rows.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        // Three rows remain once the featured entry is left out.
        assertEquals(3, rows.getAdapter().getItemCount());
    }

    @Test
    public void longPressAddsToFavouritesWithoutPlaying() {
        DashBoardActivity dash = dashboard();
        RecyclerView top = filled(dash, R.id.recyclerViewTop);
        RecyclerView row = laidOut(laidOut(dash.findViewById(R.id.recycleViewBelow)).getChildAt(0).findViewById(R.id.recyclerView));
        longPress(row.getChildAt(0));
        // Neither a row item nor a featured item starts the player on a long press.
        assertNull(nextActivity());
        longPress(top.getChildAt(0));
        assertNull(nextActivity());
        // Confirming the latest dialog, from the featured item, adds video 101 exactly once.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(Constants.DatabaseQuery(context()).checkInFavorites("101"));
        assertEquals(1, Constants.DatabaseQuery(context()).selectDataFromFavoriteTable().size());
    }

    @Test
    public void aReusedRowShowsTheLengthOfItsVideo() throws Exception {
        RecyclerView rows = filled(dashboard(), R.id.recycleViewBelow);
        RecyclerView row = laidOut(rows.getChildAt(0).findViewById(R.id.recyclerView));
        // Edits the inner adapter's own list by reflection so that a rebind sees the change.
        ModelVideoData first = ((List<ModelVideoData>) field(row.getAdapter(), HomeInnerAdapter.class, "data")).get(0);
        String length = first.length;
        first.length = "";
        assertEquals(View.GONE, rebind(row, 0).findViewById(R.id.length).getVisibility());
        first.length = length;
        assertEquals(View.VISIBLE, rebind(row, 0).findViewById(R.id.length).getVisibility());
    }

    @Test
    public void homeLetsGoOfItsSoundsWithItsViewAndRows() throws Exception {
        // All five sounds are registered so Home's players can prepare under the shadow
        // MediaPlayer.
        for (int sound : new int[]{R.raw.scroll_up, R.raw.scroll_down, R.raw.scroll_left, R.raw.scroll_right, R.raw.selection}) {
            prompt(sound);
        }
        DashBoardActivity dash = dashboard();
        RecyclerView rows = filled(dash, R.id.recycleViewBelow);
        MediaPlayer rowSound = field(((RecyclerView) rows.getChildAt(0).findViewById(R.id.recyclerView)).getAdapter(), HomeInnerAdapter.class, "mp");
        // Rebinding the rows must release the sound player held by the old inner adapter.
        rows.getAdapter().notifyDataSetChanged();
        laidOut(rows);
        assertTrue(released(rowSound));

        HomeFragment home = (HomeFragment) dash.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        // Switching tabs removes Home's view, which must release all four scroll players.
        tab(dash, R.id.downloads);
        for (MediaPlayer scroll : new MediaPlayer[]{home.mp, home.mp1, home.mp3A, home.mp3B}) {
            assertTrue(released(scroll));
        }
    }
}
