/*
 * Runs the app's activities under Robolectric against the local search server that AppLauncher
 * starts. Each test builds an activity, lets the main looper run through AppLauncher.waitFor until
 * the grid's adapter or a toast appears, then checks the screen or the stored preferences.
 * MainActivity.searchTerm is static and outlives a test, so setUp restores it before each one;
 * CategoryMainActivity and the failed-search test overwrite it.
 */
package dornetra.punjabivideo.whatsappstatus;

import static dornetra.punjabivideo.whatsappstatus.AppLauncher.follow;
import static dornetra.punjabivideo.whatsappstatus.AppLauncher.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.TextView;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import dornetra.punjabivideo.whatsappstatus.Utils.Global;
import dornetra.punjabivideo.whatsappstatus.Utils.PreferenceManager;
import dornetra.punjabivideo.whatsappstatus.model.Guides;
import dornetra.punjabivideo.whatsappstatus.model.Results;
import kajal.agarwal.photos.hd.R;
import uk.co.senab.photoview.PhotoViewAttacher;
import uk.co.senab.photoview.DoubleTapZoomListener;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Read once when AppTest is initialised, before any test has changed the static term.
     */
    private static final String DEFAULT_TERM = MainActivity.searchTerm;

    @Before
    public void setUp() throws Exception {
        // startServer starts a server only while api.base.url is unset, so calling it before every
        // test reuses one server per JVM.
        AppLauncher.startServer();
        MainActivity.searchTerm = DEFAULT_TERM;
    }

    /**
     * Builds and shows the activity, then waits up to ten seconds for the search answer to set the
     * grid's adapter, failing with a message if it never does.
     */
    private static <T extends MainActivity> T openGrid(Class<T> type, Intent intent) throws Exception {
        T main = Robolectric.buildActivity(type, intent).setup().get();
        waitFor(() -> main.videoRecyclerView.getAdapter() != null);
        assertNotNull("the grid got no answer", main.videoRecyclerView.getAdapter());
        return main;
    }

    @Test
    public void splashOpensTheGridAfterItsDelayUnlessPausedAndOnceResumed() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MainActivity main = follow(splash, MainActivity.class);
        // The splash closes itself once it has started the grid.
        assertTrue(splash.isFinishing());
        waitFor(() -> main.videoRecyclerView.getAdapter() != null);
        assertFalse(main.results.isEmpty());

        // Paused straight after setup: 2.5 s of real time plus an idle of the main looper lets the
        // splash delay run out, yet nothing may be started until resume.
        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup().pause();
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(left.get()).getNextStartedActivity());
        left.resume();
        follow(left.get(), MainActivity.class);
    }

    @Test
    public void searchFillsTwoColumnGridWithAdRowsAndGuides() throws Exception {
        MainActivity main = openGrid(MainActivity.class, null);
        GridLayoutManager grid = (GridLayoutManager) main.videoRecyclerView.getLayoutManager();
        // Two columns. An ad cell comes before every four pictures, so ads sit at 0, 5, 10 and so
        // on: position 5 spans both columns, while 6 is a picture that takes one.
        assertEquals(2, grid.getSpanCount());
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(5));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(6));
        RecyclerView.Adapter<?> cells = main.videoRecyclerView.getAdapter();
        // View type 1 is an ad cell and 0 a picture, the same split AppLauncher.describe counts.
        assertEquals(1, cells.getItemViewType(0));
        assertEquals(0, cells.getItemViewType(1));

        // Compared as a set, so the order the guides arrive in doesn't matter.
        Set<String> chips = new HashSet<>();
        for (Guides guide : main.guides) chips.add(guide.getDisplay());
        assertEquals(Set.of("Saree", "Smile", "Photoshoot", "Traditional", "Western"), chips);
        assertEquals(5, main.guideRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void scrollingAppendsEveryPageByBookmarkAndDropsPinsWithoutImages() throws Exception {
        MainActivity main = openGrid(MainActivity.class, null);
        // The stored cursor keeps its JSON quotes. With 32 matches and 15 per page, the first
        // page's cursor is "15", one scroll moves it to "30", and the next to the end marker, so
        // the loop runs twice.
        for (int i = 0; i < 10 && !"\"-end-\"".equals(PreferenceManager.Getnextcursor()); i++) {
            String cursor = PreferenceManager.Getnextcursor();
            main.videoRecyclerView.scrollToPosition(main.results.size() - 1);
            // Scrolling to the last result puts it within the listener's threshold, which asks for
            // the next page. Each round waits until the stored cursor changes.
            waitFor(() -> !cursor.equals(PreferenceManager.Getnextcursor()));
        }
        assertEquals("\"-end-\"", PreferenceManager.Getnextcursor());
        // 32 pins match, 4 of them without images; a repeated page would bring duplicates.
        Set<String> urls = new HashSet<>();
        for (Results result : main.results) urls.add(result.getImages().getOrig().getUrl());
        // 28 = 32 − 4 pins without images. As many distinct URLs as results shows that no page was
        // appended twice.
        assertEquals(28, main.results.size());
        assertEquals(28, urls.size());
        // An ad cell leads every four pictures.
        assertEquals(28 + 7, main.videoRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void cellOpensTheOriginalPictureWhoseDoubleTapStepsTheZoom() throws Exception {
        MainActivity main = openGrid(MainActivity.class, null);
        // Position 1 holds the first picture, results.get(0), because position 0 is an ad.
        RecyclerView.ViewHolder cell = main.videoRecyclerView.findViewHolderForAdapterPosition(1);
        String original = main.results.get(0).getImages().getOrig().getUrl();
        cell.itemView.findViewById(R.id.iv_photo).performClick();
        ImageViewActivity viewer = follow(main, ImageViewActivity.class);
        assertEquals(original, viewer.getIntent().getStringExtra("url"));

        PhotoViewAttacher attacher = viewer.attacher;
        // A second listener on the same attacher, called directly so taps need no gesture
        // detection.
        DoubleTapZoomListener doubleTap = new DoubleTapZoomListener(attacher);
        float[] photoTap = new float[2], viewTap = new float[2];
        attacher.setOnPhotoTapListener((view, x, y) -> { photoTap[0] = x; photoTap[1] = y; });
        attacher.setOnViewTapListener((view, x, y) -> { viewTap[0] = x; viewTap[1] = y; });
        // Taps are placed inside the display rect, so wait until the attacher has one.
        waitFor(() -> attacher.getDisplayRect() != null);
        RectF photo = attacher.getDisplayRect();
        // A point a quarter of the way across and halfway down the picture is consumed and
        // reported as relative coordinates 0.25 and 0.5.
        assertTrue(doubleTap.onSingleTapConfirmed(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
                photo.left + photo.width() / 4, photo.centerY(), 0)));
        assertArrayEquals(new float[] {0.25f, 0.5f}, photoTap, 0.01f);
        // A point outside the picture is not consumed; the view-tap listener gets its raw
        // coordinates instead.
        assertFalse(doubleTap.onSingleTapConfirmed(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, -1, -1, 0)));
        assertArrayEquals(new float[] {-1, -1}, viewTap, 0f);
        // Each double tap steps minimum → medium → maximum, and the modulo wraps the last step:
        // for i = 2, next is levels[0].
        float[] levels = {attacher.getMinimumScale(), attacher.getMediumScale(), attacher.getMaximumScale()};
        for (int i = 0; i < levels.length; i++) {
            // Each tap starts from the exact level: an animated zoom ends a float's error off it.
            attacher.setScale(levels[i]);
            float next = levels[(i + 1) % levels.length];
            assertTrue(doubleTap.onDoubleTap(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0)));
            waitFor(() -> Math.abs(attacher.getScale() - next) < 0.01f);
            assertEquals(next, attacher.getScale(), 0.01f);
            // The zoom animates for 200 ms of real time: let it end before the scale is set again.
            Thread.sleep(250);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    @Test
    public void guideChipSearchesItsTerm() throws Exception {
        MainActivity main = openGrid(MainActivity.class, null);
        // The chip shows the guide's display text on a background parsed from its dominant_color.
        Guides guide = main.guides.get(0);
        RecyclerView.ViewHolder chip = main.guideRecyclerView.findViewHolderForAdapterPosition(0);
        assertEquals(guide.getDisplay(), ((TextView) chip.itemView.findViewById(R.id.tv)).getText().toString());
        assertEquals(Color.parseColor(guide.getDominant_color()), ((ColorDrawable) chip.itemView.getBackground()).getColor());
        int count = PreferenceManager.GetCount();

        // A chip click raises the stored count by one before it opens the category screen.
        chip.itemView.findViewById(R.id.cardview).performClick();
        assertEquals(count + 1, PreferenceManager.GetCount());
        CategoryMainActivity category = follow(main, CategoryMainActivity.class);
        assertEquals(guide.getTerm(), category.getIntent().getStringExtra("term"));
        // CategoryMainActivity copies the extra into the static term before the base onCreate
        // searches, so the new grid runs the guide's term.
        assertEquals(guide.getTerm(), MainActivity.searchTerm);
        waitFor(() -> category.videoRecyclerView.getAdapter() != null);
        // Each guide's term narrows the search to a handful of the pins.
        assertTrue(category.results.size() > 0 && category.results.size() < 8);
    }

    @Test
    public void adShowsOnceTheCountPassesItsThresholdThenTheCountRestarts() {
        // At 40 the count is under the threshold: setAds only increments it, and no ad is asked
        // for.
        PreferenceManager.SetCount(40);
        Global.setAds(RuntimeEnvironment.getApplication());
        assertEquals(41, PreferenceManager.GetCount());
        assertTrue(ShadowLog.getLogsForTag("StartAppAd").isEmpty());

        // At 50 setAds asks for an ad and resets the count to 0. The StartAppAd stub only logs
        // under its tag, so the log count stands for the ads asked for.
        PreferenceManager.SetCount(50);
        Global.setAds(RuntimeEnvironment.getApplication());
        assertEquals(0, PreferenceManager.GetCount());
        assertEquals(1, ShadowLog.getLogsForTag("StartAppAd").size());
    }

    @Test
    public void backLeavesOnlyWhenPressedTwiceWithinTwoSeconds() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first press only warns with a toast.
        main.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // 2.1 s pass, so the press below counts as a first one again and doesn't finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // A second press within two seconds of the last one finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void failedSearchShowsToast() throws Exception {
        // With this term the search request fails, and only the error toast appears. setUp
        // restores the term for the next test.
        MainActivity.searchTerm = "broken \" term";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Something went to wrong!!", ShadowToast.getTextOfLatestToast());
        // A failed search never sets the grid's adapter.
        assertNull(main.videoRecyclerView.getAdapter());
    }

    @Test
    public void getUrlPicksTheFirstWidthThatCoversTheScreen() {
        int screen = Global.getScreenWidth();
        // For screen width S, the first listed width not below S wins: S − 1 is too small, so S +
        // 1 is taken ahead of S + 2.
        assertEquals("https://i/w" + (screen + 1) + "/a.jpg",
                Global.getUrl("https://i/__w-" + (screen - 1) + "-" + (screen + 1) + "-" + (screen + 2) + "__/a.jpg"));
        // When no listed width covers the screen, S − 1 is used, the last and widest listed.
        assertEquals("https://i/w" + (screen - 1) + "/a.jpg", Global.getUrl("https://i/__w-10-" + (screen - 1) + "__/a.jpg"));
        // A URL without a width part comes back unchanged.
        assertEquals("https://i/originals/a.jpg", Global.getUrl("https://i/originals/a.jpg"));
    }
}
