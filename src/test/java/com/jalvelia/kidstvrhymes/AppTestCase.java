package com.jalvelia.kidstvrhymes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvelia.kidstvrhymes.DashBoard.DashBoardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Runs the app under Robolectric against the stub server from stubs/, signed in as a device.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    private static StubServer server;

    @Before
    public void pointAtStubServer() throws IOException {
        if (server == null) {
            server = StubServer.start(0, new File("../stubs/server"));
        }
        Constants.BASE_URL = "http://localhost:" + server.port() + "/";
    }

    /** Lets answers still on their way arrive in this test rather than in the next one. */
    @After
    public void drainAnswers() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets the main looper run until the condition holds (network answers arrive on it). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper's delayed work, such as animations and posted loads. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Makes a sound of the app playable, as Robolectric's MediaPlayer plays only what it is told of. */
    protected static void prompt(int rawId) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + context().getPackageName() + "/" + rawId),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    /** The dashboard as a new user reaches it: signed in, Home shown. */
    protected static DashBoardActivity dashboard() {
        DashBoardActivity dash = start(DashBoardActivity.class, new Intent());
        waitFor(() -> !Constants.getPrefs(dash).getString("token", "").isEmpty());
        waitFor(() -> dash.getSupportFragmentManager().findFragmentById(R.id.frameLayout) != null);
        return dash;
    }

    /** Clicks a tab of the dashboard and returns the fragment it shows. */
    protected static Fragment tab(DashBoardActivity dash, int tabId) {
        dash.findViewById(tabId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dash.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    /** Cuts the network off. */
    protected static void offline() {
        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Dials the code a lock screen shows in words on its three pickers, as a user would. */
    protected static void dialCode(Activity lock, boolean right) {
        int[] pickers = {R.id.numberPicker1, R.id.numberPicker2, R.id.numberPicker3};
        int[] words = {R.id.t1, R.id.t2, R.id.t3};
        List<String> digits = Arrays.asList("Zero", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine");
        for (int i = 0; i < 3; i++) {
            int digit = digits.indexOf(((TextView) lock.findViewById(words[i])).getText().toString());
            NumberPicker picker = lock.findViewById(pickers[i]);
            int old = picker.getValue();
            picker.setValue(right || i > 0 ? digit : 9);
            shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, picker.getValue());
        }
    }

    /** Clicks as a user would: ButterKnife's listeners take one click a frame. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Holds a finger on a view past the long-press time, then lifts it, as a user would. */
    protected static void longPress(View view) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        idleFor(ViewConfiguration.getLongPressTimeout() + 200);
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Binds the list's first row again to a position, as scrolling reuses a row. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static View rebind(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.getChildViewHolder(list.getChildAt(0));
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(row, position);
        return row.itemView;
    }

    /** A field that no view shows, such as an adapter's list or sound. */
    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, Class<?> type, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    protected static boolean released(android.media.MediaPlayer player) {
        return shadowOf(player).getState() == ShadowMediaPlayer.State.END;
    }

    /** Lays a list out so that its rows exist as views. */
    protected static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    protected static Intent nextActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static android.app.Application context() {
        return RuntimeEnvironment.getApplication();
    }
}
