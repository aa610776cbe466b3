/*
 * Runs the Ideas screens end to end under Robolectric against a content server that serves the
 * images and settings.json from a per-test temporary folder. The launcher's home screen opens the
 * six-slot grid, and a tapped slot opens the details screen, which steps to the next image or
 * downloads it. The grid's toolbar item opens the downloads gallery, whose viewer shares, sets and
 * deletes saved files. Each test begins with an empty downloads folder and ends by stopping the
 * server and resuming the shared ImageLoader. Helpers read state from views by fragment tag, and
 * waitFor polls where work runs off the main thread.
 */
package com.app.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.android.objects.ImageData;
import com.android.utils.Constant;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvavex.photosuit.AppTestSupport;
import com.pelvavex.photosuit.R;
import com.pelvavex.photosuit.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import contentserver.ContentServer;

/** Home → Ideas: the server's images in pages, their details, downloads and the downloaded ones. */
@RunWith(RobolectricTestRunner.class)
public class IdeasGalleryTest {
    /**
     * A new folder per test holds the server's images/ and settings.json, so a test may delete or
     * rewrite them without touching the others.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer(tmp.getRoot());
        AppTestSupport.grantStorage();
        // The app takes its storage path once per run (Constant.storagePath): the card is mounted there, empty.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(new File(Constant.storagePath).toPath());
        // The folder is created if needed and emptied, since tests check its exact contents, such
        // as a single file or the first one listed.
        downloads().mkdirs();
        for (File f : downloads().listFiles()) {
            f.delete();
        }
    }

    @After
    public void tearDown() {
        server.stop();
        // The shared ImageLoader outlives a test, so a test that paused it would leave the next
        // test's loads waiting. This runs even when the test failed.
        ImageLoader.getInstance().resume();
    }

    private static File downloads() {
        return new File(Constant.storagePath, "Snow_Effect_Photo");
    }

    /** Launcher → home (offline until it is left) → Ideas. */
    private ActivityController<DashboardActivity> openIdeas(boolean online) {
        AppTestSupport.setOnline(false);
        SplashActivity home = AppTestSupport.launch();
        // Moves the main looper's clock on four seconds, so posts delayed on the launch screen run
        // before the Ideas tile is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        home.findViewById(R.id.lyIdeas).performClick();
        // Robolectric records the started intent instead of starting the activity, so the target
        // is checked here and the activity is built from the same intent below.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        // Connectivity changes only now, so an offline test meets it in the Ideas screen and not
        // on the way there.
        AppTestSupport.setOnline(online);
        return Robolectric.buildActivity(DashboardActivity.class, next).setup();
    }

    private static View view(FragmentActivity a, String fragment, int id) {
        // The lookup is scoped to the fragment found by tag, since the grid and details screens
        // share ids such as frm_next.
        return a.getSupportFragmentManager().findFragmentByTag(fragment).getView().findViewById(id);
    }

    private static String shown(FragmentActivity a, String fragment, int slot) {
        // A slot's tag holds the ImageData it shows, and an empty slot has none; that null is how
        // an empty slot is detected.
        ImageData image = (ImageData) view(a, fragment, slot).getTag();
        return image == null ? null : image.id;
    }

    private static String page(DashboardActivity a) {
        return ((TextView) view(a, "DashBoardFragmant", R.id.txt_page)).getText().toString();
    }

    /** Taps a bottom-bar button once it is enabled (it is off while the image loads). */
    private static void tap(FragmentActivity a, String fragment, int id) {
        assertTrue(AppTestSupport.waitFor(() -> view(a, fragment, id).isEnabled()));
        view(a, fragment, id).performClick();
    }

    /** The id of the image the details show; Download is still on while the next one is asked for. */
    private static String detailsPhoto(FragmentActivity a) {
        ImageData photo = ReflectionHelpers.getField(a.getSupportFragmentManager().findFragmentByTag("ImageDetailsFragmant"), "photo");
        return photo == null ? null : photo.id;
    }

    @Test
    public void gridShowsFirstPageThenNext() {
        // The server's images run from 101 to 108, and a page has six slots.
        DashboardActivity a = openIdeas(true).get();
        assertTrue(AppTestSupport.waitFor(() -> "101".equals(shown(a, "DashBoardFragmant", R.id.image01))));
        assertEquals("106", shown(a, "DashBoardFragmant", R.id.image06));
        assertEquals("1", page(a));

        // Page 2 gets the remaining two, 107 and 108, in its first two slots, and the third slot
        // stays empty.
        a.findViewById(R.id.frm_next).performClick();
        assertTrue(AppTestSupport.waitFor(() -> "107".equals(shown(a, "DashBoardFragmant", R.id.image01))));
        assertEquals("108", shown(a, "DashBoardFragmant", R.id.image02));
        assertNull(shown(a, "DashBoardFragmant", R.id.image03));
        assertEquals("2", page(a));
    }

    @Test
    public void detailsDownloadTheTappedImageThenDownloadsListIt() {
        DashboardActivity a = openIdeas(true).get();
        assertTrue(AppTestSupport.waitFor(() -> shown(a, "DashBoardFragmant", R.id.image03) != null));
        // Tapping a loaded slot opens the details fragment. The idle runs the pending transaction
        // before the bottom bar is used.
        a.findViewById(R.id.image03).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        tap(a, "ImageDetailsFragmant", R.id.frmDownload);
        // The saved name is "Photo_" followed by the served file name, here 103_lake.jpg.
        File saved = new File(downloads(), "Photo_103_lake.jpg");
        assertTrue(AppTestSupport.waitFor(saved::exists));
        assertEquals(a.getString(R.string.Downloaded_successfully), ShadowToast.getTextOfLatestToast());
        // the toolbar item shares the image on the details screen
        shadowOf(a).clickMenuItem(R.id.ivShare);
        Uri stream = AppTestSupport.chosenIntent(a).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(saved.getName(), stream.getLastPathSegment());

        // Back returns to the grid, where the same toolbar item opens the downloads gallery
        // instead of sharing.
        a.onBackPressed();
        shadowOf(a).clickMenuItem(R.id.ivShare);
        Intent gallery = shadowOf(a).getNextStartedActivity();
        MyGalleryActivity g = Robolectric.buildActivity(MyGalleryActivity.class, gallery).setup().get();
        assertTrue(AppTestSupport.waitFor(() -> shown(g, "DownLoadFragmant", R.id.image01) != null));
        // Only one file was downloaded, so 103 fills the first slot and the second stays empty.
        assertEquals("103", shown(g, "DownLoadFragmant", R.id.image01));
        assertNull(shown(g, "DownLoadFragmant", R.id.image02));
    }

    /** The media scanner answers with the scanned file, as the framework does once it is scanned. */
    @Implements(MediaScannerConnection.class)
    public static class ScannerShadow {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener callback) {
            // Only paths[0] gets an answer, and nothing happens without a callback.
            if (callback != null) {
                callback.onScanCompleted(paths[0], Uri.fromFile(new File(paths[0])));
            }
        }
    }

    /** The server's images (file names) as downloads, newest first; Ideas → Downloads → the first one. */
    private MyGalleryActivity openFirstDownload(String... images) throws Exception {
        // Each file is set one minute older than the one before it, so the arguments come in
        // gallery order. With three images, the first is one minute old, the second two and the
        // third three, and the first opens in the viewer.
        long time = System.currentTimeMillis();
        for (String image : images) {
            File saved = new File(downloads(), "Photo_" + image);
            // The copy is the server's own file, so its bytes match what a download would save.
            Files.copy(new File(tmp.getRoot(), "images/" + image).toPath(), saved.toPath());
            saved.setLastModified(time -= 60000);
        }
        DashboardActivity a = openIdeas(true).get();
        shadowOf(a).clickMenuItem(R.id.ivShare);
        MyGalleryActivity g = Robolectric.buildActivity(MyGalleryActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertTrue(AppTestSupport.waitFor(() -> shown(g, "DownLoadFragmant", R.id.image01) != null));
        // The first slot holds the newest download. The idle lets the viewer fragment be added
        // before its buttons are tapped.
        g.findViewById(R.id.image01).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return g;
    }

    /** The name of the file the viewer shares: the image it shows. */
    private static String sharedName(MyGalleryActivity g) {
        // Sharing shows which file the viewer holds, since the shared stream points at it.
        tap(g, "ImageViewsFragmant", R.id.frmShare);
        return ((Uri) AppTestSupport.chosenIntent(g).getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment();
    }

    @Test
    @Config(shadows = ScannerShadow.class)
    public void downloadedImageIsSharedSetAndDeleted() throws Exception {
        // With the scanner shadow, scans of these files report completion at once.
        File saved = new File(downloads(), "Photo_105_mountain.jpg");
        MyGalleryActivity g = openFirstDownload("105_mountain.jpg");
        assertEquals(saved.getName(), sharedName(g));

        // Set as wallpaper sends an ACTION_ATTACH_DATA intent through a chooser, with the saved
        // file itself as its data.
        tap(g, "ImageViewsFragmant", R.id.frmSetAsWallpaper);
        Intent set = AppTestSupport.chosenIntent(g);
        assertEquals(Intent.ACTION_ATTACH_DATA, set.getAction());
        assertEquals(saved.getPath(), set.getData().getPath());

        // In the viewer, frmDownload deletes the shown file, and the file is already gone when the
        // tap returns.
        tap(g, "ImageViewsFragmant", R.id.frmDownload);
        assertFalse(saved.exists());
        // the last one gone, the list is shown again, empty
        assertTrue(AppTestSupport.waitFor(() -> g.getSupportFragmentManager().getBackStackEntryCount() == 0
                && view(g, "DownLoadFragmant", R.id.imgNoMedia).getVisibility() == View.VISIBLE));
    }

    @Test
    public void deletingTheFirstDownloadShowsTheNextOne() throws Exception {
        // Three downloads, newest first: 106, 104, 103.
        MyGalleryActivity g = openFirstDownload("106_meadow.jpg", "104_snowfall.jpg", "103_lake.jpg");
        // Deleting 106 leaves the viewer open on the next one, 104, instead of going back to the
        // list.
        tap(g, "ImageViewsFragmant", R.id.frmDownload);
        assertEquals("Photo_104_snowfall.jpg", sharedName(g));
    }

    @Test
    public void detailsFindADownloadByItsWholeId() throws Exception {
        // image 1103 was downloaded: its id holds 103's
        File other = new File(downloads(), "Photo_1103_lake.jpg");
        Files.copy(new File(tmp.getRoot(), "images/103_lake.jpg").toPath(), other.toPath());
        DashboardActivity a = openIdeas(true).get();
        assertTrue(AppTestSupport.waitFor(() -> shown(a, "DashBoardFragmant", R.id.image03) != null));
        a.findViewById(R.id.image03).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The download must go ahead and leave the other file in place. A file counts as an
        // image's download only when the whole id matches, so Photo_1103_lake.jpg is not taken as
        // 103's.
        tap(a, "ImageDetailsFragmant", R.id.frmDownload);
        assertTrue(AppTestSupport.waitFor(() -> new File(downloads(), "Photo_103_lake.jpg").exists()));
        assertTrue(other.exists());
    }

    @Test
    public void offlineShowsNoConnectionDialog() {
        // With the connection off once home is left, the Ideas screen itself has to show the
        // no-connection dialog.
        AppTestSupport.assertNoConnectionDialog(openIdeas(false).get());
    }

    @Test
    public void exactlyOnePageOfImagesHasNoEmptySecondPage() {
        // Removing 107 and 108 leaves exactly six images, one full page.
        new File(tmp.getRoot(), "images/107_desert.jpg").delete();
        new File(tmp.getRoot(), "images/108_harbour.jpg").delete();
        DashboardActivity a = openIdeas(true).get();
        assertTrue(AppTestSupport.waitFor(() -> "106".equals(shown(a, "DashBoardFragmant", R.id.image06))));
        a.findViewById(R.id.frm_next).performClick();
        // A second of main-looper time lets the tap's work finish. The grid then stays on page 1
        // with 101 first, rather than opening an empty page 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1", page(a));
        assertEquals("101", shown(a, "DashBoardFragmant", R.id.image01));
    }

    @Test
    public void detailsNextFetchesTheNextPageAndReachesTheLastImage() {
        DashboardActivity a = openIdeas(true).get();
        assertTrue(AppTestSupport.waitFor(() -> shown(a, "DashBoardFragmant", R.id.image06) != null));
        a.findViewById(R.id.image06).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 106 is the last one fetched: 107 comes from the server at offset 6, then 108, the last
        tap(a, "ImageDetailsFragmant", R.id.frm_next);
        assertTrue(AppTestSupport.waitFor(() -> "107".equals(detailsPhoto(a))));
        tap(a, "ImageDetailsFragmant", R.id.frm_next);
        assertTrue(AppTestSupport.waitFor(() -> "108".equals(detailsPhoto(a))));
        // Download still works on 108, the last image.
        tap(a, "ImageDetailsFragmant", R.id.frmDownload);
        assertTrue(AppTestSupport.waitFor(() -> new File(downloads(), "Photo_108_harbour.jpg").exists()));
        // Stepping through the details downloads nothing on the way, so 108's file is the only one
        // in the folder.
        assertEquals(1, downloads().list().length);
    }

    private static boolean loadsEnded(DashboardActivity a) {
        return loadsEnded(a.getSupportFragmentManager().findFragmentByTag("DashBoardFragmant").getView());
    }

    private static boolean loadsEnded(View grid) {
        // A page's loads are over when none of its six slot spinners is visible; a single visible
        // spinner means a load is still running.
        for (int spinner : new int[]{R.id.progressBar01, R.id.progressBar02, R.id.progressBar03, R.id.progressBar04,
                R.id.progressBar05, R.id.progressBar06}) {
            if (grid.findViewById(spinner).getVisibility() == View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void recreatedGridShowsTheLoadedPagesWithoutTheServer() {
        ActivityController<DashboardActivity> c = openIdeas(true);
        assertTrue(AppTestSupport.waitFor(() -> shown(c.get(), "DashBoardFragmant", R.id.image01) != null));
        // each page's image loads end before it is left and before the server goes, so none fails into the
        // recreated screen (leaving a page hides its spinners, not its loads)
        assertTrue(AppTestSupport.waitFor(() -> loadsEnded(c.get())));
        c.get().findViewById(R.id.frm_next).performClick();
        assertTrue(AppTestSupport.waitFor(() -> "107".equals(shown(c.get(), "DashBoardFragmant", R.id.image01))));
        assertTrue(AppTestSupport.waitFor(() -> loadsEnded(c.get())));
        // From here on the server can't answer, so anything the recreated grid shows comes from
        // what the app kept of the two pages.
        server.stop();

        DashboardActivity a = c.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Page 1 shows at once after the recreate, and next then moves to page 2 with 107 without
        // any request.
        assertEquals("101", shown(a, "DashBoardFragmant", R.id.image01));
        a.findViewById(R.id.frm_next).performClick();
        assertEquals("107", shown(a, "DashBoardFragmant", R.id.image01));
        assertEquals("2", page(a));
    }

    @Test
    public void thumbnailsFailingAfterTheGridIsRecreatedLeaveTheNewGrid() {
        ImageLoader.getInstance().pause(); // the first page's thumbnails wait, to fail once the grid is recreated
        ActivityController<DashboardActivity> c = openIdeas(true);
        assertTrue(AppTestSupport.waitFor(() -> shown(c.get(), "DashBoardFragmant", R.id.image01) != null));
        // The old grid's root view is kept so that its spinners can be watched after the activity
        // is replaced.
        View old = c.get().getSupportFragmentManager().findFragmentByTag("DashBoardFragmant").getView();
        server.stop();
        DashboardActivity a = c.recreate().get();
        ImageLoader.getInstance().resume();
        // Once the old grid's loads have failed, the new grid must still show 101, so a late
        // failure lands only on the old views.
        assertTrue(AppTestSupport.waitFor(() -> loadsEnded(old)));
        assertEquals("101", shown(a, "DashBoardFragmant", R.id.image01));
    }

    private Path settings() {
        return tmp.getRoot().toPath().resolve("settings.json");
    }

    /** The server's settings with another status, one the app does not know. */
    private static byte[] unknownStatus(byte[] settings) {
        // Only the exact text "statuscode": 1, with one space after the colon, is replaced, so
        // settings.json has to keep that form for this to change anything.
        return new String(settings, StandardCharsets.UTF_8).replace("\"statuscode\": 1", "\"statuscode\": 4").getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void aNextPageThatFailsOrComesWithAnUnknownStatusLeavesTheGridOnItsPage() throws Exception {
        // The original bytes are kept so the server's normal answer can be restored later.
        byte[] settings = Files.readAllBytes(settings());
        DashboardActivity a = openIdeas(true).get();
        assertTrue(AppTestSupport.waitFor(() -> "101".equals(shown(a, "DashBoardFragmant", R.id.image01))));
        Files.delete(settings()); // the server fails the request
        // With the request failing, the grid stays on page 1 and keeps showing 101.
        a.findViewById(R.id.frm_next).performClick();
        assertTrue(AppTestSupport.waitFor(() -> "101".equals(shown(a, "DashBoardFragmant", R.id.image01))));
        assertEquals("1", page(a));

        // An unknown status code is handled like a failure, and the grid is still on page 1.
        Files.write(settings(), unknownStatus(settings));
        a.findViewById(R.id.frm_next).performClick();
        assertTrue(AppTestSupport.waitFor(() -> "101".equals(shown(a, "DashBoardFragmant", R.id.image01))));
        assertEquals("1", page(a));

        // Restoring the settings shows the grid can still move on: the same tap now reaches page 2
        // with 107.
        Files.write(settings(), settings);
        a.findViewById(R.id.frm_next).performClick();
        assertTrue(AppTestSupport.waitFor(() -> "107".equals(shown(a, "DashBoardFragmant", R.id.image01))));
        assertEquals("2", page(a));
    }

    @Test
    public void detailsNextThatFailsOrComesWithAnUnknownStatusStaysOnTheImageShown() throws Exception {
        byte[] settings = Files.readAllBytes(settings());
        DashboardActivity a = openIdeas(true).get();
        assertTrue(AppTestSupport.waitFor(() -> shown(a, "DashBoardFragmant", R.id.image06) != null));
        a.findViewById(R.id.image06).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 106 is the last one fetched: next asks the server for 107
        Files.delete(settings()); // the server fails the request
        tap(a, "ImageDetailsFragmant", R.id.frm_next);
        // A failed request shows Fail_to_load_image while the details keep the image they show.
        assertTrue(AppTestSupport.waitFor(() -> a.getString(R.string.Fail_to_load_image).equals(ShadowToast.getTextOfLatestToast())));

        Files.write(settings(), unknownStatus(settings));
        // Toasts are counted before the tap, so a single answer can be told apart from repeated
        // ones.
        int toasts = ShadowToast.shownToastCount();
        tap(a, "ImageDetailsFragmant", R.id.frm_next);
        AppTestSupport.runFor(2000);
        // asked once, not again and again
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // An unknown status gives No_images_found, a different message from the one for a failed
        // request.
        assertEquals(a.getString(R.string.No_images_found), ShadowToast.getTextOfLatestToast());

        // Once the settings are restored, the next tap reaches 107, and only that image is then
        // downloaded.
        Files.write(settings(), settings);
        tap(a, "ImageDetailsFragmant", R.id.frm_next);
        assertTrue(AppTestSupport.waitFor(() -> "107".equals(detailsPhoto(a))));
        tap(a, "ImageDetailsFragmant", R.id.frmDownload);
        assertTrue(AppTestSupport.waitFor(() -> new File(downloads(), "Photo_107_desert.jpg").exists()));
        assertEquals(1, downloads().list().length);
    }

    @Test
    public void reopenedDetailsAndViewerHideTheListBelow() throws Exception {
        // A saved copy of 103 makes the downloads gallery non-empty, so its viewer can be opened.
        Files.copy(new File(tmp.getRoot(), "images/103_lake.jpg").toPath(), new File(downloads(), "Photo_103_lake.jpg").toPath());
        DashboardActivity a = openIdeas(true).get();
        assertTrue(AppTestSupport.waitFor(() -> shown(a, "DashBoardFragmant", R.id.image03) != null));
        // The second round checks that a reopened details screen hides the grid again, not just
        // the first one.
        for (int i = 0; i < 2; i++) { // open, back, open again
            a.findViewById(R.id.image03).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(a.getSupportFragmentManager().findFragmentByTag("DashBoardFragmant").isHidden());
            a.onBackPressed();
        }

        shadowOf(a).clickMenuItem(R.id.ivShare);
        MyGalleryActivity g = Robolectric.buildActivity(MyGalleryActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // The same open, check and back round runs twice for the gallery's viewer over the
        // downloads list.
        for (int i = 0; i < 2; i++) {
            assertTrue(AppTestSupport.waitFor(() -> shown(g, "DownLoadFragmant", R.id.image01) != null));
            g.findViewById(R.id.image01).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(g.getSupportFragmentManager().findFragmentByTag("DownLoadFragmant").isHidden());
            g.onBackPressed();
        }
    }
}
