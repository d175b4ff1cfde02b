/*
 * The start: serves the stub web API, launches the app from its launcher activity under
 * Robolectric and takes it through a new user's first minute (splash video, sign-in, Home tab).
 * It prints what each screen shows and saves a picture of each under app/target/screens/.
 * Run from the project root: mvn -q -Pstart test
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvelia.kidstvrhymes.Constants;
import com.jalvelia.kidstvrhymes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * NATIVE graphics mode lets root.draw in show render real pixels into the bitmap for the saved
 * screen pictures.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void firstMinute() throws Exception {
        // The port comes from the stub.port system property, 8080 if it is unset. The catalogue
        // folder is relative to the working directory, which the printed "app/" prefix takes to be
        // the app module.
        StubServer server = StubServer.start(Integer.getInteger("stub.port", 8080), new File("../stubs/server"));
        // BASE_URL is set before any activity starts, so every web call the app makes after this
        // goes to the stub server.
        Constants.BASE_URL = "http://localhost:" + server.port() + "/";
        System.out.println("Stub server: " + Constants.BASE_URL);

        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The first activity is looked up from the launcher intent rather than named, so the run
        // follows whatever activity the manifest launches. setup() takes it through create, start
        // and resume.
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        show("splash", splash);
        // The video never ends by itself here: end it as the real player would.
        VideoView video = splash.findViewById(R.id.videoview);
        System.out.println("Splash video playing: " + shadowOf(video).getVideoURIString());
        shadowOf(video).getOnCompletionListener().onCompletion(new MediaPlayer());

        // The splash's completion handler must have started the next activity. Robolectric only
        // records that intent, so the activity is built here by hand. If nothing was started, next
        // is null and the following line throws.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity dashboard = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Polls for up to 20 seconds of wall time. The sleep gives real time to the stub server,
        // which answers on its own threads, and each 100 ms idle of the main looper runs whatever
        // the app has posted back to it. The loop stops once the top RecyclerView exists with an
        // adapter; on timeout the run simply goes on.
        long end = System.currentTimeMillis() + 20_000;
        RecyclerView top;
        do {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            top = dashboard.findViewById(R.id.recyclerViewTop);
        } while ((top == null || top.getAdapter() == null) && System.currentTimeMillis() < end);
        // A "?" is printed where the preference is missing, for example when sign-in never stored
        // a user id.
        System.out.println("Signed in as user " + Constants.getPrefs(context).getString("user_id", "?")
                + ", paid user: " + Constants.getPrefs(context).getString("paidUser", "?"));
        show("home", dashboard);
        server.stop();
    }

    /**
     * Prints the visible texts of the activity's window and saves a PNG of its decor view. A
     * drawing failure prints a note only, so the run continues.
     */
    private static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + " shows: " + String.join(" | ", texts));
        try {
            // Both sizes are raised to at least 1 because createBitmap rejects a zero width or
            // height, as a view that was never laid out would give.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory; mkdirs creates target/screens the
            // first time.
            File file = new File("target/screens/" + name + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   picture: app/" + file.getPath());
        } catch (RuntimeException | LinkageError e) {
            System.out.println("   (no picture: " + e + ")");
        }
    }

    /**
     * Depth-first walk that adds each non-empty text in layout order. Buttons and edit fields
     * count too, since they are TextViews.
     */
    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped along with its whole subtree, so text inside
        // hidden containers is left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
