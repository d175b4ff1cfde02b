/*
 * Covers search: SearchDialogActivity takes a term and starts SearchActivity, which loads matches
 * from Constants.BASE_URL into a grid, loads more pages on scroll, retries on pull-to-refresh and
 * offers popular keywords when nothing matches. Results arrive asynchronously, so each check first
 * waits with waitFor for the adapter or the no-data view.
 */
package com.jalvelia.kidstvrhymes.Search;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvelia.kidstvrhymes.AppTestCase;
import com.jalvelia.kidstvrhymes.Constants;
import com.jalvelia.kidstvrhymes.Player.PlayerActivity;
import com.jalvelia.kidstvrhymes.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppTestCase {

    /**
     * Runs the whole entry path for a term and returns the results screen once it has either an
     * adapter or a visible no-data view.
     */
    private static SearchActivity search(String term) {
        dashboard();
        SearchDialogActivity dialog = start(SearchDialogActivity.class, new Intent());
        ((EditText) dialog.findViewById(R.id.search)).setText(term);
        dialog.findViewById(R.id.btn_create).performClick();
        Intent results = nextActivity();
        assertTrue(dialog.isFinishing());
        SearchActivity activity = start(SearchActivity.class, results);
        waitFor(() -> activity.recyclerView.getAdapter() != null || activity.noDataView.getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void termShowsMatchingVideosThatPlay() {
        SearchActivity activity = search("star");
        RecyclerView grid = laidOut(activity.recyclerView);
        assertEquals(3, grid.getAdapter().getItemCount());
        grid.getChildAt(0).performClick();
        Intent play = nextActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("search", play.getStringExtra("intent_type"));

        // A long press opens a dialog and must not also start the player, which assertNull on the
        // next intent confirms.
        longPress(grid.getChildAt(1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(nextActivity());
    }

    @Test
    public void pullingToRefreshAfterAFailedFirstLoadShowsTheResults() throws Exception {
        dashboard();
        String server = Constants.BASE_URL;
        // Nothing listens on port 1 of localhost, so the first load fails; the real base URL is
        // put back before the retry.
        Constants.BASE_URL = "http://localhost:1/";
        Intent results = new Intent(context(), SearchActivity.class).putExtra("search_data", "star");
        SearchActivity activity = start(SearchActivity.class, results);
        waitFor(() -> "Network error, please try again.".equals(ShadowToast.getTextOfLatestToast()));
        Constants.BASE_URL = server;
        ((SwipeRefreshLayout.OnRefreshListener) field(activity.swipeRefreshLayout, SwipeRefreshLayout.class, "mListener")).onRefresh();
        waitFor(() -> activity.recyclerView.getAdapter() != null);
        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void emptyTermIsRefused() {
        SearchDialogActivity dialog = start(SearchDialogActivity.class, new Intent());
        dialog.findViewById(R.id.btn_create).performClick();
        // A blank term must show a toast and keep the dialog open.
        assertEquals("Enter Video Name", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isFinishing());
    }

    @Test
    public void scrollingAsksForEachNextPageOnce() {
        SearchActivity activity = search("a");
        RecyclerView grid = laidOut(activity.recyclerView);
        assertEquals(20, grid.getAdapter().getItemCount());
        // The first page holds 20 rows; three scrolls to the last row, each waiting for the bottom
        // loader to hide, must end at 20 + 3 = 23, and a page fetched twice would add its rows
        // again.
        for (int i = 0; i < 3; i++) {
            grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
            laidOut(grid);
            waitFor(() -> activity.bottom_loader.getVisibility() != View.VISIBLE);
        }
        assertEquals(23, grid.getAdapter().getItemCount());
    }

    @Test
    public void noMatchShowsPopularKeywordsThatSearch() {
        SearchActivity activity = search("zebra");
        assertEquals(View.VISIBLE, activity.noDataView.getVisibility());
        RecyclerView keywords = laidOut(activity.popularItems);
        assertEquals(3, keywords.getAdapter().getItemCount());
        // Tapping the first keyword searches it on the same screen, hiding the no-data view and
        // filling the grid.
        keywords.getChildAt(0).performClick();
        waitFor(() -> activity.recyclerView.getAdapter() != null);
        assertEquals(View.GONE, activity.noDataView.getVisibility());
        assertEquals(9, activity.recyclerView.getAdapter().getItemCount());
    }
}
