/*
 * Tests the editor on its own: it is started directly on a 100 x 100 blue photo file, and the
 * frame screen's result and the sticker broadcasts are injected by hand. Each test then saves and
 * reads pixels of the saved work, which must keep the photo's 100 x 100 size. The picture helper
 * writes solid or bordered PNGs into a temporary folder that JUnit removes after each test. The
 * sticker test also checks that the editor unregisters its broadcast receiver when it is
 * destroyed.
 */
package com.pelvavex.photosuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.android.utils.Constant;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/** The editor's own rules: the picked frame and every sticker lie over the photo and are in the saved work. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DashActivityTest {
    /**
     * Holds the photo, frame files and sticker; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        // Runs before every test so the editor can read the photo and write the saved work.
        AppTestSupport.grantStorage();
        AppTestSupport.setOnline(false);
    }

    /** A width x height picture of one colour, with a border of another when border != fill. */
    private File picture(File file, int width, int height, int fill, int border) throws IOException {
        // Paints the whole bitmap in border, then repaints everything but the outer one-pixel ring
        // with fill: a 10 x 10 picture gets an 8 x 8 interior, x and y from 1 to 8.
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        b.eraseColor(border);
        for (int x = 1; x < width - 1; x++) {
            for (int y = 1; y < height - 1; y++) {
                b.setPixel(x, y, fill);
            }
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the colours read back exactly; the quality value is ignored for
            // PNG.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The editor on a blue 100 x 100 photo, laid out. */
    private ActivityController<DashActivity> editor() throws IOException {
        // "image_uri" carries a plain file path, not a Uri string.
        Intent start = new Intent(AppTestSupport.app(), DashActivity.class)
                .putExtra("image_uri", picture(tmp.newFile("photo.png"), 100, 100, Color.BLUE, Color.BLUE).getPath())
                .putExtra("counter", true);
        ActivityController<DashActivity> dash = Robolectric.buildActivity(DashActivity.class, start).setup();
        // Runs the editor's queued work so the photo is loaded before a test clicks anything.
        shadowOf(Looper.getMainLooper()).idle();
        return dash;
    }

    /** Save, then the one work in My Works. */
    private Bitmap save(DashActivity dash) throws IOException {
        // Returns the one work that saving leaves in My Works; a different size would mean the
        // photo was scaled when saved.
        Bitmap work = AppTestSupport.save(dash);
        assertEquals(100, work.getWidth());
        assertEquals(100, work.getHeight());
        return work;
    }

    @Test
    public void pickedFrameIsStretchedOverThePhotoInTheSavedWork() throws Exception {
        DashActivity dash = editor().get();
        dash.findViewById(R.id.btn_frame).performClick();
        IntentForResult toFrames = shadowOf(dash).getNextStartedActivityForResult();
        // The Frame button must open FrameActivity for a result with the frame request code.
        assertEquals(FrameActivity.class.getName(), toFrames.intent.getComponent().getClassName());
        assertEquals(Constant.REQ_CODE_FRAME, toFrames.requestCode);

        // FrameActivity hands back its "file://" list and the index picked: the second, a 10 x 10 red border
        ArrayList<String> frames = new ArrayList<>(Arrays.asList(
                "file://" + picture(tmp.newFile("a.data"), 10, 10, Color.TRANSPARENT, Color.GREEN).getPath(),
                "file://" + picture(tmp.newFile("b.data"), 10, 10, Color.TRANSPARENT, Color.RED).getPath()));
        // Index 1 selects the red-bordered file, so a wrong index would show up as green in the
        // saved work.
        shadowOf(dash).receiveResult(toFrames.intent, Activity.RESULT_OK,
                new Intent().putExtra("frame_position", 1).putStringArrayListExtra("frame_array", frames));
        shadowOf(Looper.getMainLooper()).idle();

        Bitmap work = save(dash);
        // The 10 x 10 frame stretched over 100 x 100 turns its one-pixel ring into about a
        // 10-pixel band, so x = 3 is red; the transparent middle leaves the blue photo visible at
        // the centre.
        assertEquals(Color.RED, work.getPixel(3, 50));
        assertEquals(Color.BLUE, work.getPixel(50, 50));
    }

    @Test
    public void everyBroadcastStickerAddsToThePhotoUntilTheEditorCloses() throws Exception {
        ActivityController<DashActivity> controller = editor();
        DashActivity dash = controller.get();
        dash.findViewById(R.id.btn_sticker).performClick();
        IntentForResult toStickers = shadowOf(dash).getNextStartedActivityForResult();
        assertEquals("com.pelvavex.photosuit.StickerActivity", toStickers.intent.getComponent().getClassName());
        assertEquals(Constant.REQ_CODE_STIKER, toStickers.requestCode);

        // StikerEdit writes each sticker to the same file and broadcasts its path
        File sticker = tmp.newFile("sticker.png");
        picture(sticker, 60, 60, Color.GREEN, Color.GREEN);
        // The broadcast reaches the editor's receiver, which adds the sticker as a layer; the idle
        // lets it finish reading the file before the file is overwritten.
        AppTestSupport.app().sendBroadcast(new Intent(Constant.ACTION_DASH).putExtra("sticker_path", sticker.getPath()));
        shadowOf(Looper.getMainLooper()).idle();
        picture(sticker, 20, 20, Color.RED, Color.RED);
        AppTestSupport.app().sendBroadcast(new Intent(Constant.ACTION_DASH).putExtra("sticker_path", sticker.getPath()));
        shadowOf(Looper.getMainLooper()).idle();

        Bitmap work = save(dash);
        // The 20 x 20 red sticker, centred and laid last, covers 40..59, so the centre is red. The
        // 60 x 60 green one covers 20..79, so x = 25 is green, and x = 5 lies outside both and
        // shows the blue photo.
        assertEquals(Color.RED, work.getPixel(50, 50));
        assertEquals(Color.GREEN, work.getPixel(25, 50));
        assertEquals(Color.BLUE, work.getPixel(5, 50));

        // Destroying the editor must remove its receiver, so a later sticker broadcast reaches no
        // closed editor.
        controller.destroy();
        assertTrue(shadowOf(AppTestSupport.app()).getReceiversForIntent(new Intent(Constant.ACTION_DASH)).isEmpty());
    }
}
