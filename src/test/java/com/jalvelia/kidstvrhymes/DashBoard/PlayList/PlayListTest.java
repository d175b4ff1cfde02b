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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class PlayListTest extends AppTestCase {

    private void create(String name) {
        CreatePlaylistDialog dialog = start(CreatePlaylistDialog.class, new Intent());
        ((EditText) dialog.findViewById(R.id.playlist_name)).setText(name);
        dialog.findViewById(R.id.btn_create).performClick();
        idleFor(1000);
    }

    @Test
    public void playlistTabCreatesOpensAndDeletes() {
        create("Bedtime");
        List<ModelPlayList> lists = Constants.DatabaseQuery(context()).getPlayLists();
        assertEquals(1, lists.size());
        assertEquals("Bedtime", lists.get(0).title);

        PlayListActivity tab = (PlayListActivity) tab(dashboard(), R.id.playlist);
        RecyclerView rows = laidOut(tab.getView().findViewById(R.id.recyclerView));
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.getChildAt(0).performClick();
        Intent open = nextActivity();
        assertEquals(PlayListDataActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Bedtime", ((ModelPlayList) open.getParcelableExtra("model")).title);

        rows.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(Constants.DatabaseQuery(context()).getPlayLists().isEmpty());
        assertEquals(android.view.View.VISIBLE, tab.getView().findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void duplicateAndEmptyNamesAreRefused() {
        create("Songs");
        create("Songs");
        assertEquals("Playlist Already Exists", ShadowToast.getTextOfLatestToast());
        create("");
        assertEquals("Enter playlist name", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Constants.DatabaseQuery(context()).getPlayLists().size());
    }
}
