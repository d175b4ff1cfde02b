/*
 * Drives the categories flow under the AppTestCase harness. firstCategory opens the Menu tab and
 * taps its categories entry, then waits for three categories. It taps the first, checks the id "1"
 * in the launch intent and starts CategoryDataActivity with that intent. The tests then check that
 * a grid item launches the player with category extras and that scrolling adds one more page. They
 * also check that a refresh resets the list and paging works again, and that empty lengths are
 * hidden and a long press asks instead of playing.
 */
package com.jalvelia.kidstvrhymes.DashBoard.Category;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvelia.kidstvrhymes.AppTestCase;
import com.jalvelia.kidstvrhymes.DashBoard.Category.CategoryData.CategoryDataActivity;
import com.jalvelia.kidstvrhymes.DashBoard.DashBoardActivity;
import com.jalvelia.kidstvrhymes.DashBoard.ModelVideoData;
import com.jalvelia.kidstvrhymes.Player.PlayerActivity;
import com.jalvelia.kidstvrhymes.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class CategoriesTest extends AppTestCase {

    private static CategoryDataActivity firstCategory() {
        DashBoardActivity dash = dashboard();
        tab(dash, R.id.fav).getView().findViewById(R.id.categories).performClick();
        // Lets the fragment swap and short delayed work run before the fragment is looked up.
        idleFor(100);
        CategoriesFragment categories = (CategoriesFragment) dash.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        // The adapter is set only once the server's answer arrives on the main looper.
        waitFor(() -> categories.recyclerView.getAdapter() != null);
        // Without a measured layout the RecyclerView has no child views to click.
        RecyclerView list = laidOut(categories.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        // The click only records the launch; the activity is started by hand from the captured
        // intent.
        Intent open = nextActivity();
        assertEquals("1", open.getStringExtra("category_id"));
        CategoryDataActivity activity = start(CategoryDataActivity.class, open);
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter() != null);
        return activity;
    }

    @Test
    public void menuCategoriesListVideosThatPlay() {
        CategoryDataActivity activity = firstCategory();
        assertEquals("Nursery Rhymes", ((android.widget.TextView) activity.findViewById(R.id.listName)).getText().toString());
        RecyclerView grid = laidOut(activity.findViewById(R.id.recyclerView));
        // 20 is the size of the first page.
        assertEquals(20, grid.getAdapter().getItemCount());
        grid.getChildAt(2).performClick();
        // Runs a second of delayed main-looper work so a launch posted after the click is
        // recorded.
        idleFor(1000);
        Intent play = nextActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("category", play.getStringExtra("intent_type"));
        assertEquals("1", play.getStringExtra("category_id"));
        // The position is the tapped child index, 2, which holds Humpty Dumpty.
        assertEquals(2, play.getIntExtra("position", -1));
        assertEquals("Humpty Dumpty", ((ModelVideoData) play.getParcelableExtra("model")).title);
    }

    @Test
    public void scrollingAddsTheNextPageWithoutBanners() {
        CategoryDataActivity activity = firstCategory();
        RecyclerView grid = laidOut(activity.findViewById(R.id.recyclerView));
        // Each of the three rounds scrolls to the last item and then waits until the bottom loader
        // is hidden before the next scroll.
        for (int i = 0; i < 3; i++) {
            grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
            laidOut(grid);
            waitFor(() -> activity.findViewById(R.id.bottom_loader).getVisibility() != View.VISIBLE);
        }
        // 20 from the first page plus 5; any banner entries mixed in would raise the count.
        assertEquals(25, grid.getAdapter().getItemCount());
    }

    @Test
    public void scrollingAfterARefreshAddsTheNextPageAgain() throws Exception {
        CategoryDataActivity activity = firstCategory();
        RecyclerView grid = laidOut(activity.findViewById(R.id.recyclerView));
        grid.scrollToPosition(19);
        laidOut(grid);
        waitFor(() -> grid.getAdapter().getItemCount() == 25);
        // A pull to refresh starts at the top of the list.
        grid.scrollToPosition(0);
        laidOut(grid);
        // The refresh listener is read by reflection and called directly in place of a pull
        // gesture.
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh);
        ((SwipeRefreshLayout.OnRefreshListener) field(swipe, SwipeRefreshLayout.class, "mListener")).onRefresh();
        // A refresh replaces the list with the first page again.
        waitFor(() -> grid.getAdapter().getItemCount() == 20);
        grid.scrollToPosition(19);
        laidOut(grid);
        // Reaching 25 again shows that paging still works after the refresh.
        waitFor(() -> grid.getAdapter().getItemCount() == 25);
    }

    @Test
    public void rowsShowTheirOwnLengthAndLongPressOnlyAsks() throws Exception {
        CategoryDataActivity activity = firstCategory();
        RecyclerView grid = laidOut(activity.findViewById(R.id.recyclerView));
        // The activity's own list is edited in place so that rebinding row 0 reads the changed
        // length.
        ModelVideoData first = ((List<ModelVideoData>) field(activity, CategoryDataActivity.class, "all_data")).get(0);
        String length = first.length;
        first.length = "";
        // An empty length must hide the label, and restoring it must show it again, so the bind
        // sets visibility both ways for a reused row.
        assertEquals(View.GONE, rebind(grid, 0).findViewById(R.id.length).getVisibility());
        first.length = length;
        assertEquals(View.VISIBLE, rebind(grid, 0).findViewById(R.id.length).getVisibility());

        // A long press on the second item must show a dialog and start no activity.
        longPress(grid.getChildAt(1));
        idleFor(1000);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(nextActivity());
    }
}
