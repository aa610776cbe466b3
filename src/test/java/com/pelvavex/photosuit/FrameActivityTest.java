/*
 * Tests the frames screen as the editor opens it, with the pack either downloaded from a local
 * ContentServer or written straight to disk by pack. The checks cover the download button and
 * dialog, the restart after unpacking, the category tabs, the pages of twelve slots with their
 * dots, Next and Previous moving across pages and categories and wrapping at both ends, and the
 * result returned for a picked frame. The frames folder under Constant.RootDirPath is shared
 * state: it is emptied before and after each test, so only the pack a test writes or downloads is
 * seen. The helpers shown, visibleDots and files read a page's slot tags, the page dots and the
 * expected frame Uris for comparison.
 */
package com.pelvavex.photosuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.downloadimage.CustomDownloadingDialog;
import com.android.utils.Constant;
import com.android.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import contentserver.ContentServer;

/** The frames screen as the editor opens it: pack download, category tabs, pages and the picked frame. */
@RunWith(RobolectricTestRunner.class)
public class FrameActivityTest {
    /**
     * The twelve slot ids of one page in display order; shown walks them in this order.
     */
    private static final int[] SLOTS = {R.id.image01, R.id.image02, R.id.image03, R.id.image04, R.id.image05, R.id.image06,
            R.id.image07, R.id.image08, R.id.image09, R.id.image10, R.id.image11, R.id.image12};

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private ContentServer server;
    /**
     * The folder the screen reads unpacked categories from; pack writes into it and files lists
     * it.
     */
    private final File frames = new File(Constant.RootDirPath, "frames");

    @Before
    public void setUp() {
        AppTestSupport.grantStorage();
        AppTestSupport.setOnline(false);
        // Cleared first so a pack left by another test does not change what the screen offers.
        AppTestSupport.deleteRecursively(frames);
    }

    @After
    public void tearDown() {
        // Only the tests that started a server have one to stop.
        if (server != null) {
            server.stop();
        }
        AppTestSupport.deleteRecursively(frames);
    }

    @Test
    public void downloadsPackShowsTabsAndPagesAndReturnsPickedFrame() throws Exception {
        // The server serves the pack from the temporary folder, and going online lets the screen
        // ask it about the pack.
        server = AppTestSupport.startServer(tmp.getRoot());
        AppTestSupport.setOnline(true);
        FrameActivity first = open();
        View download = first.findViewById(R.id.frame_frm_download_more);
        // The screen learns about the pack in the background, so the test polls until the download
        // button appears.
        assertTrue(AppTestSupport.waitFor(() -> download.getVisibility() == View.VISIBLE));
        download.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomDownloadingDialog);
        // Once the pack is unpacked the screen finishes and starts itself again.
        assertTrue(AppTestSupport.waitFor(first::isFinishing));

        // the screen restarts on the unpacked pack: two tabs, hearts first, 12 of 13 on page one
        FrameActivity a = Robolectric.buildActivity(FrameActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
        // The pack has two categories, so the second tab shows and the third stays hidden.
        assertEquals(View.VISIBLE, a.findViewById(R.id.frame_frm_category_2).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.frame_frm_category_3).getVisibility());
        // Hearts has 13 frames: 12 fill page one, and there are two pages, so two dots.
        Set<String> hearts = new HashSet<>(shown(a));
        assertEquals(12, hearts.size());
        assertEquals(2, visibleDots(a));
        // Next shows the one frame left, and both pages together must equal every hearts file
        // except the thumb.
        a.findViewById(R.id.frame_frm_next).performClick();
        List<String> page2 = shown(a);
        assertEquals(1, page2.size());
        hearts.addAll(page2);
        assertEquals(files("01_hearts"), hearts);

        a.findViewById(R.id.frame_frm_category_2).performClick();
        // Stars fit on a single page, so only one dot shows.
        assertEquals(files("02_stars"), new HashSet<>(shown(a)));
        assertEquals(1, visibleDots(a));
        View picked = a.findViewById(R.id.image02);
        picked.performClick();
        // The result is the frame list plus the index picked; the entry at that index must equal
        // the tapped slot's tag.
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(picked.getTag(), result.getStringArrayListExtra("frame_array").get(result.getIntExtra("frame_position", -1)));
    }

    @Test
    public void downloadTapOfflineShowsNoConnectionDialog() throws Exception {
        server = AppTestSupport.startServer(tmp.getRoot());
        AppTestSupport.setOnline(true);
        FrameActivity a = open();
        View download = a.findViewById(R.id.frame_frm_download_more);
        assertTrue(AppTestSupport.waitFor(() -> download.getVisibility() == View.VISIBLE));
        // Online while the button appears, offline at the tap, so the connection check happens at
        // download time.
        AppTestSupport.setOnline(false);
        download.performClick();
        AppTestSupport.assertNoConnectionDialog(a);
    }

    @Test
    public void failedDownloadKeepsTheScreenAndOffersThePackAgain() throws Exception {
        // Shared with other pack screens; it needs only the opener and the download button's id.
        AppTestSupport.assertFailedPackDownloadKeepsTheScreen(FrameActivityTest::open, R.id.frame_frm_download_more);
    }

    @Test
    public void nextAndPreviousCrossCategoriesAtTheLastPage() throws Exception {
        // 12 frames fill exactly one page; 13 take two
        pack(12, 13);
        // Exactly 12 frames fill one page, so one dot and no second page.
        FrameActivity a = open();
        assertEquals(12, shown(a).size());
        assertEquals(1, visibleDots(a));
        View next = a.findViewById(R.id.frame_frm_next);
        View previous = a.findViewById(R.id.frame_frm_previous);
        // Past the last page of 01_c, Next moves to the first page of 02_c, whose 13 frames need
        // two pages and two dots.
        next.performClick();
        assertEquals(12, shown(a).size());
        assertTrue(shown(a).get(0).contains("/02_c/"));
        assertEquals(2, visibleDots(a));
        previous.performClick();
        assertEquals(12, shown(a).size());
        assertTrue(shown(a).get(0).contains("/01_c/"));
        // From the first page of the first category, Previous wraps to the last category's last
        // page, which holds 13 − 12 = 1 frame.
        previous.performClick();
        // wraps to the last category, on its last page
        assertEquals(1, shown(a).size());
        assertTrue(shown(a).get(0).contains("/02_c/"));
        // From the last page of the last category, Next wraps back to 01_c.
        next.performClick();
        assertTrue(shown(a).get(0).contains("/01_c/"));
    }

    @Test
    public void nextFromTenthCategoryReachesEleventh() throws Exception {
        // Eleven one-frame categories, so each Next from tab 10 moves exactly one category.
        pack(1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1);
        FrameActivity a = open();
        a.findViewById(R.id.frame_frm_category_10).performClick();
        a.findViewById(R.id.frame_frm_next).performClick();
        assertTrue(shown(a).get(0).contains("/11_c/"));
    }

    @Test
    public void previousFromNineteenthCategoryReachesEighteenth() throws Exception {
        // Nineteen one-frame categories, so Previous from tab 19 moves back exactly one.
        pack(1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1);
        FrameActivity a = open();
        a.findViewById(R.id.frame_frm_category_19).performClick();
        a.findViewById(R.id.frame_frm_previous).performClick();
        assertTrue(shown(a).get(0).contains("/18_c/"));
    }

    /** Opens the screen the way the editor's Frame button does (offline unless the test went online). */
    private static FrameActivity open() {
        // A plain intent with no extras; the screen is offline unless the test went online first.
        return Robolectric.buildActivity(FrameActivity.class, new Intent(AppTestSupport.app(), FrameActivity.class)).setup().get();
    }

    /** An unpacked pack on disk: category NN_c holds the given number of frames and a thumb. */
    private void pack(int... framesPerCategory) throws IOException {
        for (int c = 0; c < framesPerCategory.length; c++) {
            // Zero-padded names such as 01_c for c = 0 and 11_c for c = 10 keep the categories in
            // numeric order when sorted by name.
            File dir = new File(frames, String.format("%02d_c", c + 1));
            dir.mkdirs();
            // Each category gets a thumb.data, which files skips, so it never counts as a frame.
            Files.write(new File(dir, "thumb.data").toPath(), new byte[]{1});
            for (int f = 0; f < framesPerCategory[c]; f++) {
                Files.write(new File(dir, "f" + f + ".data").toPath(), new byte[]{1});
            }
        }
    }

    /** The frames in the visible slots of the current page, in slot order. */
    private static List<String> shown(Activity a) {
        List<String> uris = new ArrayList<>();
        for (int id : SLOTS) {
            View slot = a.findViewById(id);
            // A slot counts as shown when its parent container is visible, so slots the page
            // leaves empty are skipped.
            if (((View) slot.getParent()).getVisibility() == View.VISIBLE) {
                // Each slot's tag holds the Uri string of the frame it shows.
                uris.add((String) slot.getTag());
            }
        }
        return uris;
    }

    private static int visibleDots(Activity a) {
        int n = 0;
        for (int id : new int[]{R.id.dot1, R.id.dot2, R.id.dot3}) {
            n += a.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return n;
    }

    private Set<String> files(String category) {
        Set<String> uris = new HashSet<>();
        for (File f : new File(frames, category).listFiles()) {
            if (!f.getName().equals("thumb.data")) {
                uris.add("file://" + f.getAbsolutePath());
            }
        }
        return uris;
    }
}
