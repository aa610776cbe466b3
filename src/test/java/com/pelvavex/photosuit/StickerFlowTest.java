/*
 * These Robolectric tests run with native graphics, so pixels of the saved sticker bitmaps can be
 * read. Before each test, storage is granted and the sticker pack folder under
 * Constant.RootDirPath is deleted. Each test then fills the folder itself: by downloading from the
 * content server, by copying one sample sticker, or by writing 19 category folders. StikerEdit's
 * output is found as the broadcast with action Constant.ACTION_DASH. Its sticker_path extra names
 * the saved bitmap, which is judged by its centre pixel. The server field stays null in tests that
 * start no server, and is still handed to the teardown helper.
 */
package com.pelvavex.photosuit;

import static com.pelvavex.photosuit.AppTestSupport.centre;
import static com.pelvavex.photosuit.AppTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.utils.Constant;
import com.android.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import contentserver.ContentServer;

/** Stickers: StickerActivity lists and downloads the pack, StikerEdit recolours the picked sticker and hands it on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerFlowTest {
    /**
     * A fresh folder for each test; only the download test passes it to startServer.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Assigned only by the download test.
     */
    private ContentServer server;
    /**
     * The app's sticker pack folder. The tests write into it and check its files directly.
     */
    private final File pack = new File(Constant.RootDirPath + "sticker");

    /**
     * Clearing the folder first keeps folders from an earlier test out of the tab list. The wrap
     * test counts on exactly its own 19 categories. editSampleSticker's Files.copy throws
     * FileAlreadyExistsException if the sample is still there.
     */
    @Before
    public void emptyPackFolder() throws Exception {
        AppTestSupport.grantStorage();
        AppTestSupport.deleteRecursively(pack);
    }

    @After
    public void stopServerAndImageLoader() {
        AppTestSupport.stopServerAndImageLoader(server);
    }

    /**
     * A plain intent with no extras.
     */
    private static StickerActivity startStickers() {
        // as the editor starts it
        return Robolectric.buildActivity(StickerActivity.class, new Intent(AppTestSupport.app(), StickerActivity.class)).setup().get();
    }

    @Test
    public void downloadedStickerIsRecolouredFadedAndHandedToTheEditor() throws Exception {
        server = AppTestSupport.startServer(tmp.getRoot());
        AppTestSupport.setOnline(true);
        final StickerActivity list = startStickers();
        // The download is checked on disk. The screen is then built anew from the returned intent
        // so it lists the new pack.
        Intent restart = AppTestSupport.downloadPack(list, R.id.sticker_frm_download_more);
        assertTrue(new File(pack, "02_smileys/smiley3.data").isFile());
        StickerActivity again = Robolectric.buildActivity(StickerActivity.class, restart).setup().get();

        // one tab per folder of the pack, the first one's 13 stickers on two pages
        assertEquals("Snowflakes", ((TextView) again.findViewById(R.id.sticker_txt_category_1)).getText().toString());
        // The pack holds two folders, so the third tab is hidden.
        assertEquals("Smileys", ((TextView) again.findViewById(R.id.sticker_txt_category_2)).getText().toString());
        assertEquals(View.GONE, again.findViewById(R.id.sticker_frm_category_3).getVisibility());
        // image12 is the last of 12 slots on a page. Snowflakes has 13 stickers (12 + 1), so page
        // two shows one sticker, and its slot 02 is invisible.
        assertTrue(((String) again.findViewById(R.id.image12).getTag()).contains("01_snowflakes/flake"));
        assertEquals(View.VISIBLE, again.findViewById(R.id.dot2).getVisibility()); // two pages
        again.findViewById(R.id.sticker_frm_next).performClick();
        assertTrue(((String) again.findViewById(R.id.image01).getTag()).contains("01_snowflakes/flake"));
        assertEquals(View.INVISIBLE, again.findViewById(R.id.frmImage02).getVisibility());
        again.findViewById(R.id.sticker_frm_category_2).performClick();
        String picked = (String) again.findViewById(R.id.image02).getTag();
        assertTrue(picked.contains("02_smileys/smiley"));
        // Slot 04 is hidden, so the Smileys page holds fewer than four stickers.
        assertEquals(View.INVISIBLE, again.findViewById(R.id.frmImage04).getVisibility());

        again.findViewById(R.id.image02).performClick();
        Intent edit = shadowOf(again).getNextStartedActivity();
        assertEquals(StikerEdit.class.getName(), edit.getComponent().getClassName());
        // The editor receives the tapped slot's tag unchanged as sticker_path.
        assertEquals(picked, edit.getStringExtra("sticker_path"));

        Utils.setPref(AppTestSupport.app(), "sticker_edit_color_show", true); // the server's switch for the preset rows
        final StikerEdit editor = Robolectric.buildActivity(StikerEdit.class, edit).setup().get();
        AppTestSupport.recolourRedHalfTransparent(editor);
        editor.findViewById(R.id.btn_ok).performClick();
        // getBroadcastIntents lists every broadcast the app sent in this test; the first with
        // ACTION_DASH is StikerEdit's hand-off.
        Intent sent = shadowOf(AppTestSupport.app()).getBroadcastIntents().stream()
                .filter(i -> Constant.ACTION_DASH.equals(i.getAction())).findFirst().get();
        Bitmap saved = AppTestSupport.read(sent.getStringExtra("sticker_path"));
        assertNotNull(saved);
        // Half transparency is 255 / 2 = 127.5. A tolerance of 2 allows for rounding, and red 255
        // with green 0 is full red.
        assertEquals(128, Color.alpha(centre(saved)), 2);
        assertEquals(255, Color.red(centre(saved)), 2);
        assertEquals(0, Color.green(centre(saved)), 2);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void failedDownloadKeepsTheScreenAndOffersThePackAgain() throws Exception {
        // The helper takes a way to start the screen, plus the id of its download button.
        AppTestSupport.assertFailedPackDownloadKeepsTheScreen(StickerFlowTest::startStickers, R.id.sticker_frm_download_more);
    }

    /** StikerEdit's start for a sample sticker in the pack folder, its preset rows shown. */
    private Intent editSampleSticker() throws IOException {
        File sticker = new File(pack, "01_snowflakes/flake01.data");
        sticker.getParentFile().mkdirs();
        Files.copy(new File("stubs/contentserver/data/sticker/01_snowflakes/flake01.data").toPath(), sticker.toPath());
        Utils.setPref(AppTestSupport.app(), "sticker_edit_color_show", true);
        return new Intent(AppTestSupport.app(), StikerEdit.class).putExtra("sticker_path", "file://" + sticker.getAbsolutePath());
    }

    /**
     * String.valueOf gives "null" for a slot without a tag instead of throwing, so a missing tag
     * fails the contains assertion.
     */
    private static String first(StickerActivity a) {
        return String.valueOf(a.findViewById(R.id.image01).getTag());
    }

    private static String last(StickerActivity a) {
        return String.valueOf(a.findViewById(R.id.image12).getTag());
    }

    @Test
    public void nextAndPreviousStepToNeighbouringCategoriesAndWrap() throws Exception {
        File sticker = new File("stubs/contentserver/data/sticker/01_snowflakes/flake01.data");
        // Every category gets a thumb.data and one sticker, s.data. The inner loop runs only for i
        // == 18. It adds s2 to s12, eleven files, so category 18 has 12 stickers.
        for (int i = 1; i <= 19; i++) {
            File folder = new File(pack, String.format("%02d_cat%02d", i, i));
            folder.mkdirs();
            Files.copy(sticker.toPath(), new File(folder, "thumb.data").toPath());
            Files.copy(sticker.toPath(), new File(folder, "s.data").toPath());
            for (int s = 2; i == 18 && s <= 12; s++) { // category 18: exactly one full page
                Files.copy(sticker.toPath(), new File(folder, "s" + s + ".data").toPath());
            }
        }
        AppTestSupport.setOnline(false);
        StickerActivity a = startStickers();
        View next = a.findViewById(R.id.sticker_frm_next), previous = a.findViewById(R.id.sticker_frm_previous);
        // Category 18 is a single page, so dot2 is gone.
        a.findViewById(R.id.sticker_frm_category_18).performClick();
        assertTrue(first(a).contains("18_cat18"));
        assertTrue(last(a).contains("18_cat18"));
        assertEquals(View.GONE, a.findViewById(R.id.dot2).getVisibility());
        next.performClick(); // one page only: on to the next category, no empty page
        assertTrue(first(a).contains("19_cat19"));
        // From the last category, 19, next wraps to 01; previous from 01 wraps back to 19.
        next.performClick();
        assertTrue(first(a).contains("01_cat01"));
        previous.performClick();
        assertTrue(first(a).contains("19_cat19"));
        previous.performClick(); // onto category 18's last page, its one full page
        assertTrue(first(a).contains("18_cat18"));
        assertTrue(last(a).contains("18_cat18"));
    }

    @Test
    public void everyPresetSwatchShowsTheColourItGivesTheSticker() throws Exception {
        Intent edit = editSampleSticker();
        final StikerEdit editor = Robolectric.buildActivity(StikerEdit.class, edit).setup().get();
        assertTrue(AppTestSupport.waitFor(() -> ((ImageView) editor.findViewById(R.id.img_stiker)).getDrawable() != null));
        // Each of the ten preset swatches is clicked in turn. Its GradientDrawable fill must equal
        // what shown reads from the editor; a swatch whose drawable is not a GradientDrawable
        // fails with ClassCastException.
        int[] swatches = {R.id.c1, R.id.c2, R.id.c3, R.id.c4, R.id.c5, R.id.c6, R.id.c7, R.id.c8, R.id.c9, R.id.c10};
        for (int id : swatches) {
            ImageView swatch = editor.findViewById(id);
            swatch.performClick();
            assertEquals(((GradientDrawable) swatch.getDrawable()).getColor().getDefaultColor(), shown(editor));
        }
    }

    @Test
    public void editorTakesNoColourBeforeTheStickerLoadsAndSavesTheSwatchPickedAfterTheFadeIsUndone() throws Exception {
        Intent edit = editSampleSticker();
        ImageLoader.getInstance().pause(); // the sticker is still loading
        final StikerEdit editor = Robolectric.buildActivity(StikerEdit.class, edit).setup().get();
        SeekBar bar = editor.findViewById(R.id.seekbar_color);
        // The click and the fade land while loading is paused, and the test expects neither to
        // stick.
        editor.findViewById(R.id.c1).performClick();
        bar.setProgress(64);
        ImageLoader.getInstance().resume();
        assertTrue(AppTestSupport.waitFor(() -> ((ImageView) editor.findViewById(R.id.img_stiker)).getDrawable() != null));

        // faded and back to full, then a swatch: OK hands on the swatch's colour
        bar.setProgress(128);
        bar.setProgress(255);
        editor.findViewById(R.id.c2).performClick();
        editor.findViewById(R.id.btn_ok).performClick();
        Intent sent = shadowOf(AppTestSupport.app()).getBroadcastIntents().stream()
                .filter(i -> Constant.ACTION_DASH.equals(i.getAction())).findFirst().get();
        // The compare is exact, and parseColor gives alpha 255. Any fade left over from the step
        // to 128, or the c1 click made during loading, would change this pixel.
        assertEquals(Color.parseColor("#4B2A2E"), centre(AppTestSupport.read(sent.getStringExtra("sticker_path"))));
    }
}
