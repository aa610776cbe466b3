package com.pelvavex.photosuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Random;

import contentserver.ContentServer;

/**
 * From the launcher to the editor, whose Frame and Sticker buttons fetch the packs from the server, offered until they are
 * downloaded and again when the server's pack changes; the picks are in the saved work.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppTestSupport.MediaScanner.class)
public class EditorPacksTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private ContentServer server;

    @Before
    public void setUp() {
        AppTestSupport.setUpMediaStore();
        // the home screen runs offline (its more-apps carousel slows the looper once it has the server's apps)
        AppTestSupport.setOnline(false);
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServerAndImageLoader(server);
    }

    /** Launcher → gallery → 1:1 crop → the editor on the red | blue photo; then the server is up and the device online. */
    private DashActivity editor() throws Exception {
        SplashActivity splash = AppTestSupport.launch();
        AppTestSupport.pickFromGallery(splash, AppTestSupport.galleryPicture());
        DashActivity dash = AppTestSupport.openEditor(AppTestSupport.crop(splash, R.id.ll_Crop1_1, 1, true));
        server = AppTestSupport.startServer(tmp.getRoot());
        AppTestSupport.setOnline(true);
        // each pack screen's size check (RetrieveFeedTask) has the server's answer at the next idle
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return dash;
    }

    /** The restarted screen after the download: the pack is not offered again, and its zip is gone. */
    private static void assertPackTaken(Activity screen, int download, String zip) {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.findViewById(download).getVisibility());
        assertFalse(new File(Constant.RootDirPath, zip).exists());
    }

    /** The server's pack grows by data that doesn't compress; the screen the editor opens next offers it again. */
    private void assertGrownPackOffered(DashActivity dash, int button, Class<? extends Activity> screen, int download, String folder)
            throws IOException {
        byte[] noise = new byte[40000];
        new Random(1).nextBytes(noise);
        Files.write(new File(tmp.getRoot(), folder + "/noise.data").toPath(), noise);
        dash.findViewById(button).performClick();
        Activity again = Robolectric.buildActivity(screen, shadowOf(dash).getNextStartedActivityForResult().intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, again.findViewById(download).getVisibility());
    }

    @Test
    public void frameFromTheDownloadedPackIsOverThePhotoInTheSavedWork() throws Exception {
        DashActivity dash = editor();
        dash.findViewById(R.id.btn_frame).performClick();
        IntentForResult toFrames = shadowOf(dash).getNextStartedActivityForResult();
        assertEquals(Constant.REQ_CODE_FRAME, toFrames.requestCode);
        FrameActivity first = Robolectric.buildActivity(FrameActivity.class, toFrames.intent).setup().get();

        // the restarted screen takes over the editor's request: its result, not the first one's, goes to the editor
        Intent restart = AppTestSupport.downloadPack(first, R.id.frame_frm_download_more);
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        FrameActivity frames = Robolectric.buildActivity(FrameActivity.class, restart).setup().get();
        assertPackTaken(frames, R.id.frame_frm_download_more, "frames/frames.zip");
        assertGrownPackOffered(dash, R.id.btn_frame, FrameActivity.class, R.id.frame_frm_download_more, "frames");
        frames.findViewById(R.id.frame_frm_category_2).performClick();
        View picked = frames.findViewById(R.id.image02);
        picked.performClick();
        // as receiveResult does, but with the request code known: Robolectric finds it by the intent, and the restart
        // (the same Intent) has since been logged without one
        shadowOf(dash).internalCallDispatchActivityResult(null, toFrames.requestCode,
                shadowOf(frames).getResultCode(), shadowOf(frames).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((ImageView) dash.findViewById(R.id.img_frame)).getDrawable());

        // the frame's border over the photo's edge, the photo (red | blue) inside it
        int border = AppTestSupport.read(Uri.parse((String) picked.getTag()).getPath()).getPixel(0, 0);
        Bitmap work = AppTestSupport.save(dash);
        assertEquals(border, work.getPixel(3, 50));
        assertEquals(border, work.getPixel(96, 50));
        assertEquals(Color.RED, work.getPixel(30, 50));
        assertEquals(Color.BLUE, work.getPixel(70, 50));
    }

    @Test
    public void twoEditedStickersFromTheDownloadedPackAddUpInTheSavedWork() throws Exception {
        DashActivity dash = editor();
        FrameLayout photo = dash.findViewById(R.id.frm_photo);
        int layers = photo.getChildCount();
        Utils.setPref(AppTestSupport.app(), "sticker_edit_color_show", true); // the server's switch for the preset rows
        for (int slot : new int[]{R.id.image01, R.id.image02}) {
            dash.findViewById(R.id.btn_sticker).performClick();
            IntentForResult toStickers = shadowOf(dash).getNextStartedActivityForResult();
            assertEquals(Constant.REQ_CODE_STIKER, toStickers.requestCode);
            Intent open = toStickers.intent;
            if (slot == R.id.image01) { // the pack is fetched the first time only
                open = AppTestSupport.downloadPack(Robolectric.buildActivity(StickerActivity.class, open).setup().get(), R.id.sticker_frm_download_more);
            }
            StickerActivity stickers = Robolectric.buildActivity(StickerActivity.class, open).setup().get();
            assertPackTaken(stickers, R.id.sticker_frm_download_more, "sticker/sticker.zip");
            stickers.findViewById(slot).performClick();
            StikerEdit edit = Robolectric.buildActivity(StikerEdit.class, shadowOf(stickers).getNextStartedActivity()).setup().get();
            AppTestSupport.recolourRedHalfTransparent(edit);
            edit.findViewById(R.id.btn_ok).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // the editor, still open, has the sticker as a new layer
            assertEquals(++layers, photo.getChildCount());
            assertNotNull(((ImageView) photo.getChildAt(layers - 1)).getDrawable());
        }

        assertGrownPackOffered(dash, R.id.btn_sticker, StickerActivity.class, R.id.sticker_frm_download_more, "sticker");

        // the stickers lie centred on each other: over the blue half, two half-red layers give 3/4 red
        Bitmap work = AppTestSupport.save(dash);
        int both = work.getPixel(56, 50);
        assertEquals(191, Color.red(both), 3);
        assertEquals(0, Color.green(both), 3);
        assertEquals(64, Color.blue(both), 3);
        assertEquals(Color.BLUE, work.getPixel(90, 50));
        assertEquals(Color.RED, work.getPixel(10, 50));
    }
}
