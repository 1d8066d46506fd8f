package dornetra.punjabivideo.whatsappstatus;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import kajal.agarwal.photos.hd.R;
import server.SearchServer;

/**
 * Starts the app under Robolectric, its host here: the stand-in search server, then
 * SplashActivity, following each activity that it starts, and prints what each screen shows.
 * Run: mvn -q test -Dtest=AppLauncher [-Dterm="search words"]
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    /** Starts the stand-in server once for the JVM and points RestApi.BASE_URL at it. */
    static void startServer() throws Exception {
        if (System.getProperty("api.base.url") == null) {
            System.setProperty("api.base.url", SearchServer.start());
        }
    }

    /** Lets the main looper run until done holds, for ten seconds at most. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The next activity that the given one started, built and shown. */
    static <T extends Activity> T follow(Activity from, Class<T> type) throws InterruptedException {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", next);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static String describe(MainActivity main) {
        StringBuilder out = new StringBuilder("search \"" + MainActivity.searchTerm + "\"\n");
        RecyclerView.Adapter<?> grid = main.videoRecyclerView.getAdapter();
        if (grid != null) {
            int ads = 0;
            for (int i = 0; i < grid.getItemCount(); i++) if (grid.getItemViewType(i) == 1) ads++;
            out.append("grid: ").append(grid.getItemCount() - ads).append(" pictures, ")
                    .append(ads).append(" ad cells\n");
        }
        RecyclerView chips = main.guideRecyclerView;
        for (int i = 0; i < chips.getChildCount(); i++) {
            CardView chip = chips.getChildAt(i).findViewById(R.id.cardview);
            out.append("guide: ").append(((TextView) chip.findViewById(R.id.tv)).getText())
                    .append(String.format(" #%06X%n", ((ColorDrawable) chip.getBackground()).getColor() & 0xFFFFFF));
        }
        if (ShadowToast.getLatestToast() != null) out.append("toast: ").append(ShadowToast.getTextOfLatestToast());
        return out.toString();
    }

    @Test
    public void launch() throws Exception {
        startServer();
        if (System.getProperty("term") != null) MainActivity.searchTerm = System.getProperty("term");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        System.out.println("splash: " + ((TextView) content.getChildAt(0)).getText());
        MainActivity main = follow(splash, MainActivity.class);
        waitFor(() -> main.videoRecyclerView.getAdapter() != null || ShadowToast.getLatestToast() != null);
        System.out.print(describe(main));
    }
}
