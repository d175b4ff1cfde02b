package com.jalvelia.kidstvrhymes.DashBoard.Home;

import static org.junit.Assert.*;

import android.content.Intent;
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

public class HomeTest extends AppTestCase {

    private static RecyclerView filled(DashBoardActivity dash, int listId) {
        idleFor(400);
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
        assertEquals(3, rows.getAdapter().getItemCount());
    }

    @Test
    public void longPressAddsToFavourites() {
        RecyclerView top = filled(dashboard(), R.id.recyclerViewTop);
        top.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(Constants.DatabaseQuery(context()).checkInFavorites("101"));
        assertEquals(1, Constants.DatabaseQuery(context()).selectDataFromFavoriteTable().size());
    }
}
