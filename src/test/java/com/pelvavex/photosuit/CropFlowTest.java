/*
 * Drives the app from the home screen through picking a picture from the gallery or the camera,
 * choosing a crop shape, and the editor, under Robolectric with native graphics. Each test
 * launches the home screen, feeds it the results that the picker, camera or crop screen would
 * return, then checks the cropped size and whether saving leaves one work in My Works. The edit
 * helper closes the editor with Save or Back and passes its result back to the home screen, which
 * stays open only after Back. That lets one test run a second pick. The cancel and scanner tests
 * check that a failed pick or load opens no editor.
 */
package com.pelvavex.photosuit;

import static com.pelvavex.photosuit.AppTestSupport.choose;
import static com.pelvavex.photosuit.AppTestSupport.crop;
import static com.pelvavex.photosuit.AppTestSupport.launch;
import static com.pelvavex.photosuit.AppTestSupport.picture;
import static com.pelvavex.photosuit.AppTestSupport.pickFromGallery;
import static com.pelvavex.photosuit.AppTestSupport.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import com.android.objects.FrameData;
import com.android.utils.Utils;
import com.pelvavex.photosuit.AppTestSupport.MediaStoreStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/** Home screen → gallery or camera → crop with a mode → editor → save into My Works. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppTestSupport.MediaScanner.class)
public class CropFlowTest {

    @Before
    public void setUp() {
        // Runs before every test, so each one starts from the media store set up here rather than
        // from works saved by an earlier test.
        AppTestSupport.setUpMediaStore();
        // offline: no server is needed here
        AppTestSupport.setOnline(false);
    }

    /**
     * Compares the size as one "WxH" string, so a failure shows both dimensions together; read
     * decodes the file at path into a Bitmap.
     */
    private static void assertPicture(int width, int height, String path) throws IOException {
        Bitmap b = read(path);
        assertEquals(width + "x" + height, b.getWidth() + "x" + b.getHeight());
    }

    /** The editor the home screen opened: Save (the home screen then closes) or Back (it stays). */
    private void edit(SplashActivity splash, IntentForResult toEditor, boolean save) {
        // The editor is built from the intent the crop step returned, so it opens on that cropped
        // file.
        DashActivity dash = AppTestSupport.openEditor(toEditor);
        if (save) {
            dash.findViewById(R.id.btn_save).performClick();
        } else {
            dash.onBackPressed();
        }
        // Save and Back must both close the editor; only the result it leaves behind differs.
        assertTrue(dash.isFinishing());
        // Robolectric does not pass a finished activity's result back by itself, so the editor's
        // code and intent are handed to the home screen here; they decide whether the home screen
        // closes.
        shadowOf(splash).receiveResult(toEditor.intent, shadowOf(dash).getResultCode(), shadowOf(dash).getResultIntent());
        // Save (true) closes the home screen; Back (false) leaves it open, so the same test can
        // pick again.
        assertEquals(save, splash.isFinishing());
    }

    @Test
    public void galleryPictureIsCroppedEditedAndSavedInMyWorks() throws Exception {
        // One gallery Uri is used for both rounds, so the two crops differ only in shape.
        Uri picked = AppTestSupport.galleryPicture();
        SplashActivity splash = launch();

        pickFromGallery(splash, picked);
        // One tap on the 16:9 button. Every crop in these tests comes out 100 high, so the width
        // is 100 × 16 / 9 = 177.8, rounded to 178.
        IntentForResult toEditor = crop(splash, R.id.ll_Crop16_9, 1, true);
        assertPicture(178, 100, toEditor.intent.getStringExtra("image_uri"));
        // Back from the editor saves nothing, so the later check for exactly one work counts only
        // the second round.
        edit(splash, toEditor, false);

        pickFromGallery(splash, picked);
        toEditor = crop(splash, R.id.ll_Crop1_1, 1, true);
        assertPicture(100, 100, toEditor.intent.getStringExtra("image_uri"));
        edit(splash, toEditor, true);

        // Reads My Works from storage as saved by the editor, not from any screen state.
        List<FrameData> works = Utils.getMyWorksFromSdcard();
        assertEquals(1, works.size());
        // the centre square of the picture: red left, blue right
        Bitmap work = read(works.get(0).sdcardPath);
        assertEquals(100, work.getWidth());
        // Pixels 40 and 60 lie on either side of the centre column 50 of the 100-wide square.
        assertEquals(Color.RED, work.getPixel(40, 50));
        assertEquals(Color.BLUE, work.getPixel(60, 50));
    }

    @Test
    public void cameraPictureIsCroppedEditedAndSavedInMyWorks() throws Exception {
        // Set before the home screen launches, so the app starts on a device that reports a
        // camera.
        shadowOf(AppTestSupport.app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        SplashActivity splash = launch();

        IntentForResult camera = choose(splash, R.id.ll_select_from_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(191, camera.requestCode);
        // the camera app writes into the file behind the FileProvider Uri it was handed (provider_paths: external_files)
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.pelvavex.photosuit.provider", output.getAuthority());
        // Turns the FileProvider path into the file on external storage by dropping the
        // "/external_files/" prefix: a Uri path "/external_files/a.jpg" becomes external storage +
        // "a.jpg".
        File shot = new File(Environment.getExternalStorageDirectory(), output.getPath().replaceFirst("^/external_files/", ""));
        // The app must have created the file before handing out its Uri; the camera only writes
        // into it.
        assertTrue(shot.isFile());
        try (OutputStream out = new FileOutputStream(shot)) {
            // Writes the test picture as the camera's JPEG at quality 95.
            picture().compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // The camera result carries no intent data, so the home screen can only find the shot
        // through the file behind EXTRA_OUTPUT.
        shadowOf(splash).receiveResult(camera.intent, Activity.RESULT_OK, null);

        // the second tap on the 4:3 button gives 3:4
        IntentForResult toEditor = crop(splash, R.id.ll_Crop4_3, 2, true);
        // 3:4 at a height of 100 gives 100 × 3 / 4 = 75 wide.
        assertPicture(75, 100, toEditor.intent.getStringExtra("image_uri"));
        edit(splash, toEditor, true);

        List<FrameData> works = Utils.getMyWorksFromSdcard();
        assertEquals(1, works.size());
        // The saved work keeps the cropped 75 x 100 size.
        assertPicture(75, 100, works.get(0).sdcardPath);
    }

    @Test
    public void cancelledPickOrCropOpensNoEditor() throws Exception {
        SplashActivity splash = launch();
        IntentForResult pick = choose(splash, R.id.ll_select_from_gallery);
        // A cancelled gallery pick must start nothing further, neither the crop screen nor the
        // editor.
        shadowOf(splash).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(splash).getNextStartedActivityForResult());

        // A picture in the app's private files, written as lossless PNG and added to the media
        // store below so the pick can resolve to it.
        File file = new File(AppTestSupport.app().getFilesDir(), "picture.png");
        try (OutputStream out = new FileOutputStream(file)) {
            picture().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pickFromGallery(splash, MediaStoreStandIn.add(file));
        // Back on the crop screen
        assertNull(crop(splash, R.id.ll_Crop1_1, 0, false));
        // After a cancelled crop the home screen remains, ready for another pick.
        assertFalse(splash.isFinishing());

        // a picked item with no file behind it (a provider other than the media store) crops nothing, not the last picture
        pickFromGallery(splash, Uri.parse("content://org.sample.cloud/picture/1"));
        // The earlier picture is not reused: nothing is started for this Uri.
        assertNull(shadowOf(splash).getNextStartedActivityForResult());
        // The user is told through a toast instead.
        assertEquals(splash.getString(R.string.Picture_not_exist_in_memory_card), ShadowToast.getTextOfLatestToast());
    }

    /** The system's media scanner with a file it does not index: it reports no Uri. */
    @Implements(MediaScannerConnection.class)
    public static class ScannerWithoutUri {
        /**
         * Calls the listener at once, on the caller's thread, with a null Uri for every path
         * passed in.
         */
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener listener) {
            for (String path : paths) {
                listener.onScanCompleted(path, null);
            }
        }
    }

    @Test
    @Config(shadows = ScannerWithoutUri.class)
    public void pictureTheScannerGivesNoUriForShowsTheLoadFailure() throws Exception {
        SplashActivity splash = launch();
        pickFromGallery(splash, AppTestSupport.galleryPicture());
        // The crop screen is built from the intent the home screen started after the pick.
        IntentForResult toCrop = shadowOf(splash).getNextStartedActivityForResult();
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, toCrop.intent).setup().get();
        // Runs the crop screen's queued work, so the scan callback and the load that follows have
        // finished before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog the crop screen showed must be closed again even though loading failed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(crop.getString(R.string.Fail_to_load_image), ShadowToast.getTextOfLatestToast());
    }
}
