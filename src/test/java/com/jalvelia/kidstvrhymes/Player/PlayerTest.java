/*
 * Exercises PlayerActivity as it is opened from search results, from a category and from
 * favourites, by reading its view fields and the URI of the media item the player holds. The
 * static helpers build lists of videos whose download URLs differ only by a trailing index, so
 * playing() can tell which list entry is current. Each test starts the activity, idles briefly,
 * then clicks arrows, list rows, the heart or the add button and checks the current video, the
 * arrows' visibility, the favourites table or the next started intent.
 */
package com.jalvelia.kidstvrhymes.Player;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalvelia.kidstvrhymes.AppTestCase;
import com.jalvelia.kidstvrhymes.Constants;
import com.jalvelia.kidstvrhymes.DashBoard.ModelVideoData;
import com.jalvelia.kidstvrhymes.DashBoard.PlayList.PlaylistDataDialog.PlayListDataDialog;
import com.jalvelia.kidstvrhymes.R;
import com.jalvelia.kidstvrhymes.VideoPreLoadingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

public class PlayerTest extends AppTestCase {

    /**
     * Builds count videos with ids v0, v1, … and URLs ending in ?0, ?1, …; for a count of 3 the
     * last entry is v2, whose URL ends in ?2.
     */
    static ArrayList<ModelVideoData> videos(int count) {
        ArrayList<ModelVideoData> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ModelVideoData video = new ModelVideoData();
            video.video_id = "v" + i;
            video.title = "Rhyme " + i;
            video.length = "61";
            video.type = "0";
            video.video_download_url = "http://localhost/media/rhyme.mp4?" + i;
            list.add(video);
        }
        return list;
    }

    /**
     * Wraps the list as a search result, with the starting index under "position" and the list
     * under "search_data".
     */
    static Intent searchResult(ArrayList<ModelVideoData> list, int position) {
        Intent intent = new Intent(context(), PlayerActivity.class);
        intent.putExtra("intent_type", "search");
        intent.putExtra("position", position);
        intent.putParcelableArrayListExtra("search_data", list);
        return intent;
    }

    /**
     * The 600 ms idle gives the player time to set up the chosen item before tests read it.
     */
    static PlayerActivity play(ArrayList<ModelVideoData> list, int position) {
        PlayerActivity player = start(PlayerActivity.class, searchResult(list, position));
        idleFor(600);
        return player;
    }

    static String playing(PlayerActivity player) {
        // For lists from videos() this URI names the current entry through its ?index suffix.
        return player.playerView.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString();
    }

    @Test
    public void playsTheChosenVideoOfTheListAndPreloadsTheList() {
        PlayerActivity player = play(videos(5), 2);
        assertEquals(5, player.mRecycler.getAdapter().getItemCount());
        assertEquals("http://localhost/media/rhyme.mp4?2", playing(player));
        // Opening the list must also start VideoPreLoadingService with all five entries under
        // Constants.VIDEO_LIST.
        Intent preload = shadowOf(context()).getNextStartedService();
        assertEquals(VideoPreLoadingService.class.getName(), preload.getComponent().getClassName());
        assertEquals(5, preload.getStringArrayListExtra(Constants.VIDEO_LIST).size());

        laidOut(player.mRecycler).getChildAt(4).performClick();
        assertEquals("http://localhost/media/rhyme.mp4?4", playing(player));
    }

    @Test
    public void aTapInTheListMakesThatVideoCurrent() {
        PlayerActivity player = play(videos(3), 0);
        // Tapping the last of three rows makes it current, so the next arrow hides; the heart then
        // adds that entry, v2, to favourites and removes it again.
        laidOut(player.mRecycler).getChildAt(2).performClick();
        assertEquals(View.INVISIBLE, player.mNextVideo.getVisibility());
        click(player.mFavVideo);
        idleFor(600);
        assertEquals(1, Constants.DatabaseQuery(player).selectDataFromFavoriteTable().size());
        click(player.mFavVideo);
        idleFor(600);
        assertFalse(Constants.DatabaseQuery(player).checkInFavorites("v2"));
    }

    @Test
    public void aCategoryVideoPastTheFirstPagePlaysAndNextGoesOn() {
        // The dashboard is opened first; the player is then given only the tapped video and its
        // category, at position 21, which lies past a first page of 20.
        dashboard();
        ModelVideoData tapped = videos(22).get(21);
        Intent intent = new Intent(context(), PlayerActivity.class);
        intent.putExtra("intent_type", "category");
        intent.putExtra("category_id", "1");
        intent.putExtra("id", tapped.video_id);
        intent.putExtra("model", tapped);
        intent.putExtra("position", 21);
        PlayerActivity player = start(PlayerActivity.class, intent);
        idleFor(600);
        // The list fills asynchronously, so the test waits until the adapter holds 20 rows before
        // checking what plays.
        waitFor(() -> player.mRecycler.getAdapter() != null && player.mRecycler.getAdapter().getItemCount() == 20);
        assertEquals(tapped.video_download_url, playing(player));
        // The tapped video plays first with the previous arrow hidden; next then moves to a URL
        // with no ?index suffix, so it did not come from videos().
        assertEquals(View.INVISIBLE, player.mPrevVideo.getVisibility());
        click(player.mNextVideo);
        assertTrue(playing(player).endsWith("/media/rhyme.mp4"));
        click(player.mAddButton);
        idleFor(600);
        // The add dialog must receive the category video that is now playing.
        assertEquals("101", ((ModelVideoData) nextActivity().getParcelableExtra("data")).video_id);
    }

    @Test
    public void arrowsStepThroughTheListAndHideAtTheEnds() {
        // Starting at index 0 of three: prev is hidden and next shown; two nexts reach index 2 and
        // hide next; two prevs return to index 0 and hide prev.
        PlayerActivity player = play(videos(3), 0);
        assertEquals(View.INVISIBLE, player.mPrevVideo.getVisibility());
        assertEquals(View.VISIBLE, player.mNextVideo.getVisibility());
        click(player.mNextVideo);
        assertEquals(View.VISIBLE, player.mPrevVideo.getVisibility());
        click(player.mNextVideo);
        assertEquals(View.INVISIBLE, player.mNextVideo.getVisibility());
        assertEquals("http://localhost/media/rhyme.mp4?2", playing(player));
        click(player.mPrevVideo);
        click(player.mPrevVideo);
        assertEquals(View.INVISIBLE, player.mPrevVideo.getVisibility());
    }

    @Test
    public void heartTogglesTheFavourite() {
        PlayerActivity player = play(videos(3), 1);
        click(player.mFavVideo);
        idleFor(600);
        assertTrue(Constants.DatabaseQuery(player).checkInFavorites("v1"));
        // The heart's drawable resource follows the state: ic_fav while the video is stored,
        // ic_heart_unfilled after it is removed.
        assertEquals(R.mipmap.ic_fav, shadowOf(player.mFavVideo.getDrawable()).getCreatedFromResId());
        click(player.mFavVideo);
        idleFor(600);
        assertFalse(Constants.DatabaseQuery(player).checkInFavorites("v1"));
        assertEquals(R.mipmap.ic_heart_unfilled, shadowOf(player.mFavVideo.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void fullScreenRotatesInPlaceAndBack() {
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, searchResult(videos(2), 0)).setup();
        idleFor(600);
        PlayerActivity player = controller.get();
        View fullScreen = player.playerView.findViewById(com.google.android.exoplayer2.ui.R.id.exo_fullscreen);
        // Full screen is entered and a landscape configuration change applied; assertSame shows
        // the activity is kept, not recreated, and the list stays hidden until full screen is left
        // again.
        fullScreen.performClick();
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertSame(player, controller.get());
        assertEquals(View.GONE, player.mRecycler.getVisibility());
        fullScreen.performClick();
        assertEquals(View.VISIBLE, player.mRecycler.getVisibility());
    }

    @Test
    public void plusOpensTheAddToPlaylistDialog() {
        PlayerActivity player = play(videos(3), 1);
        click(player.mAddButton);
        idleFor(600);
        Intent add = nextActivity();
        assertEquals(PlayListDataDialog.class.getName(), add.getComponent().getClassName());
        assertEquals("v1", ((ModelVideoData) add.getParcelableExtra("data")).video_id);
    }

    @Test
    public void favouritesFromTheMenuPlayOrSayThereAreNone() {
        // Favourites mode carries no list in its intent; with none stored, the player shows a
        // dialog whose message is the no_fav string.
        Intent favourites = new Intent(context(), PlayerActivity.class);
        favourites.putExtra("intent_type", "favorite");
        start(PlayerActivity.class, favourites);
        idleFor(600);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        assertEquals(context().getString(R.string.no_fav), message.getText().toString());

        // Once one favourite is stored, the same intent opens a player whose list is that single
        // video.
        Constants.DatabaseQuery(context()).insertFavoriteList(videos(1).get(0));
        PlayerActivity player = start(PlayerActivity.class, favourites);
        idleFor(600);
        assertEquals(1, player.mRecycler.getAdapter().getItemCount());
        assertEquals("http://localhost/media/rhyme.mp4?0", playing(player));
    }
}
