package com.pelvavex.photosuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import com.android.objects.FrameData;
import com.android.utils.Utils;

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
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

/** Home screen → gallery or camera → crop with a mode → editor → save into My Works. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CropFlowTest.MediaScanner.class)
public class CropFlowTest {

    /**
     * The system's media store as a gallery and the scanner use it: a row per file with its path in _data; its bytes
     * through the content resolver (a ParcelFileDescriptor can't be closed without --add-opens java.base/java.io).
     */
    public static class MediaStoreStandIn extends ContentProvider {
        static final List<File> files = new ArrayList<>();

        static Uri add(File file) {
            files.add(file);
            Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, files.size() - 1);
            shadowOf(AppTestSupport.app().getContentResolver()).registerInputStreamSupplier(uri, () -> {
                try {
                    return new FileInputStream(file);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
            return uri;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{files.get((int) ContentUris.parseId(uri)).getPath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/*";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The system's media scanner: enters each file in the media store and reports its Uri (Robolectric's never calls back). */
    @Implements(MediaScannerConnection.class)
    public static class MediaScanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener listener) {
            for (String path : paths) {
                Uri uri = MediaStoreStandIn.add(new File(path));
                if (listener != null) {
                    listener.onScanCompleted(path, uri);
                }
            }
        }
    }

    @Before
    public void setUp() {
        MediaStoreStandIn.files.clear();
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        // as on a device, the public folders (Pictures, DCIM) are inside the external storage root
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        AppTestSupport.grantStorage();
        // offline: no server is needed here
        AppTestSupport.setOnline(false);
    }

    /** A 200 x 100 picture: left half red, right half blue. */
    private static Bitmap picture() {
        Bitmap b = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 100; y++) {
                b.setPixel(x, y, Color.RED);
            }
        }
        return b;
    }

    private SplashActivity launch() {
        Intent launch = AppTestSupport.app().getPackageManager().getLaunchIntentForPackage(AppTestSupport.app().getPackageName());
        return (SplashActivity) Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    /** Start → the source chosen in dialog_upload_photo; returns the picker the home screen started. */
    private IntentForResult choose(SplashActivity splash, int source) {
        splash.findViewById(R.id.lyStart).performClick();
        ShadowDialog.getLatestDialog().findViewById(source).performClick();
        return shadowOf(splash).getNextStartedActivityForResult();
    }

    private void pickFromGallery(SplashActivity splash, Uri picked) {
        IntentForResult pick = choose(splash, R.id.ll_select_from_gallery);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(292, pick.requestCode);
        shadowOf(splash).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
    }

    /** The crop screen the home screen opened: taps modeButton, then Done or Back; returns what the home screen started next. */
    private IntentForResult crop(SplashActivity splash, int modeButton, int taps, boolean done) {
        IntentForResult toCrop = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(393, toCrop.requestCode);
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, toCrop.intent).setup().get();
        for (int i = 0; i < taps; i++) {
            crop.findViewById(modeButton).performClick();
        }
        if (done) {
            crop.findViewById(R.id.btn_done).performClick();
        } else {
            crop.onBackPressed();
        }
        assertTrue(AppTestSupport.waitFor(crop::isFinishing));
        shadowOf(splash).receiveResult(toCrop.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        return shadowOf(splash).getNextStartedActivityForResult();
    }

    /** Read through a stream: BitmapFactory.decodeFile needs --add-opens java.base/java.io under Robolectric on Java 17. */
    static Bitmap read(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    private static void assertPicture(int width, int height, String path) throws IOException {
        Bitmap b = read(path);
        assertEquals(width + "x" + height, b.getWidth() + "x" + b.getHeight());
    }

    /** The editor the home screen opened: Save (the home screen then closes) or Back (it stays). */
    private void edit(SplashActivity splash, IntentForResult toEditor, boolean save) {
        assertEquals(DashActivity.class.getName(), toEditor.intent.getComponent().getClassName());
        assertEquals(9824, toEditor.requestCode);
        DashActivity dash = Robolectric.buildActivity(DashActivity.class, toEditor.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        if (save) {
            dash.findViewById(R.id.btn_save).performClick();
        } else {
            dash.onBackPressed();
        }
        assertTrue(dash.isFinishing());
        shadowOf(splash).receiveResult(toEditor.intent, shadowOf(dash).getResultCode(), shadowOf(dash).getResultIntent());
        assertEquals(save, splash.isFinishing());
    }

    @Test
    public void galleryPictureIsCroppedEditedAndSavedInMyWorks() throws Exception {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "picture.png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            picture().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri picked = MediaStoreStandIn.add(file);
        SplashActivity splash = launch();

        pickFromGallery(splash, picked);
        IntentForResult toEditor = crop(splash, R.id.ll_Crop16_9, 1, true);
        assertPicture(178, 100, toEditor.intent.getStringExtra("image_uri"));
        edit(splash, toEditor, false);

        pickFromGallery(splash, picked);
        toEditor = crop(splash, R.id.ll_Crop1_1, 1, true);
        assertPicture(100, 100, toEditor.intent.getStringExtra("image_uri"));
        edit(splash, toEditor, true);

        List<FrameData> works = Utils.getMyWorksFromSdcard();
        assertEquals(1, works.size());
        // the centre square of the picture: red left, blue right
        Bitmap work = read(works.get(0).sdcardPath);
        assertEquals(100, work.getWidth());
        assertEquals(Color.RED, work.getPixel(40, 50));
        assertEquals(Color.BLUE, work.getPixel(60, 50));
    }

    @Test
    public void cameraPictureIsCroppedEditedAndSavedInMyWorks() throws Exception {
        shadowOf(AppTestSupport.app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        SplashActivity splash = launch();

        IntentForResult camera = choose(splash, R.id.ll_select_from_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(191, camera.requestCode);
        // the camera app writes into the file behind the FileProvider Uri it was handed (provider_paths: external_files)
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.pelvavex.photosuit.provider", output.getAuthority());
        File shot = new File(Environment.getExternalStorageDirectory(), output.getPath().replaceFirst("^/external_files/", ""));
        assertTrue(shot.isFile());
        try (OutputStream out = new FileOutputStream(shot)) {
            picture().compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        shadowOf(splash).receiveResult(camera.intent, Activity.RESULT_OK, null);

        // the second tap on the 4:3 button gives 3:4
        IntentForResult toEditor = crop(splash, R.id.ll_Crop4_3, 2, true);
        assertPicture(75, 100, toEditor.intent.getStringExtra("image_uri"));
        edit(splash, toEditor, true);

        List<FrameData> works = Utils.getMyWorksFromSdcard();
        assertEquals(1, works.size());
        assertPicture(75, 100, works.get(0).sdcardPath);
    }

    @Test
    public void cancelledPickOrCropOpensNoEditor() throws Exception {
        SplashActivity splash = launch();
        IntentForResult pick = choose(splash, R.id.ll_select_from_gallery);
        shadowOf(splash).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(splash).getNextStartedActivityForResult());

        File file = new File(AppTestSupport.app().getFilesDir(), "picture.png");
        try (OutputStream out = new FileOutputStream(file)) {
            picture().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pickFromGallery(splash, MediaStoreStandIn.add(file));
        // Back on the crop screen
        assertNull(crop(splash, R.id.ll_Crop1_1, 0, false));
        assertFalse(splash.isFinishing());
    }
}
