package com.pelvavex.photosuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.utils.Constant;
import com.android.utils.Utils;
import com.flask.colorpicker.ColorPickerView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import java.util.stream.Stream;

import contentserver.ContentServer;

/** What the tests share: the content-server stand-in on a copy of its data, storage grants, network state, waiting. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Copies the stand-in's sample data to dir, starts the server on it and points "base_url" at it. */
    public static ContentServer startServer(File dir) throws IOException {
        Path from = new File("stubs/contentserver/data").toPath();
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path p : (Iterable<Path>) paths::iterator) {
                Path to = dir.toPath().resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        ContentServer server = ContentServer.start(dir);
        Utils.setPref(app(), Constant.BASE_URL, server.baseUrl());
        return server;
    }

    /**
     * Call before the home screen gets the server's apps (online with the server): its more-apps carousel
     * scrolls without end, and Robolectric's default (unpaused) Choreographer answers each frame request at
     * once, moving the clock, so a looper idle never runs out of due frames. Paused, frames come as the clock
     * moves (waitFor, idleFor), like on a device; a plain idle() then lays nothing out.
     */
    public static void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /** For the home screen online with the server: frames paused (pauseFrames), the server started, Wi-Fi on, storage granted. */
    public static ContentServer startServerForHomeScreen(File dir) throws IOException {
        pauseFrames();
        ContentServer server = startServer(dir);
        setOnline(true);
        grantStorage();
        return server;
    }

    /** After a test that may have started the server and used the image loader. */
    public static void stopServerAndImageLoader(ContentServer server) {
        if (server != null) {
            server.stop();
        }
        ImageLoader.getInstance().destroy(); // its worker threads would keep the test JVM alive
    }

    public static void grantStorage() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Sets the Wi-Fi network as connected or not; the app checks it before each server call. */
    public static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(ConnectivityManager.class);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(online ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setActiveNetworkInfo(online ? wifi : null);
    }

    /**
     * Runs the main looper, its clock moving 100 ms a step, and lets background threads (HTTP, AsyncTasks) work,
     * until done holds or 15 s pass.
     */
    public static boolean waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Lets the app run (waitFor) until ms have passed on the main looper's clock. */
    public static void runFor(long ms) {
        long until = SystemClock.uptimeMillis() + ms;
        waitFor(() -> SystemClock.uptimeMillis() >= until);
    }

    /**
     * The system's media store as a gallery and the scanner use it: a row per file with its path in _data; its bytes
     * through the content resolver (a ParcelFileDescriptor can't be closed without --add-opens java.base/java.io).
     */
    public static class MediaStoreStandIn extends ContentProvider {
        static final List<File> files = new ArrayList<>();

        static Uri add(File file) {
            files.add(file);
            Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, files.size() - 1);
            shadowOf(app().getContentResolver()).registerInputStreamSupplier(uri, () -> {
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

    /** As on a device, the public folders (Pictures, DCIM) are inside the external storage root. */
    public static void putPublicFoldersInsideExternalStorage() {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    }

    /** Storage as on a device for the launcher → crop → editor path (the test class adds @Config(shadows = MediaScanner.class)). */
    public static void setUpMediaStore() {
        MediaStoreStandIn.files.clear();
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        putPublicFoldersInsideExternalStorage();
        grantStorage();
    }

    /** A 200 x 100 picture: left half red, right half blue. */
    public static Bitmap picture() {
        Bitmap b = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 100; y++) {
                b.setPixel(x, y, Color.RED);
            }
        }
        return b;
    }

    /** picture() as DCIM/picture.png, in the media store. */
    public static Uri galleryPicture() throws IOException {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "picture.png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            picture().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return MediaStoreStandIn.add(file);
    }

    /** Starts the app as the launcher does: its launch intent names the home screen. */
    public static SplashActivity launch() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        return (SplashActivity) Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    /** Start → the source chosen in dialog_upload_photo; returns the picker the home screen started. */
    public static IntentForResult choose(SplashActivity splash, int source) {
        splash.findViewById(R.id.lyStart).performClick();
        ShadowDialog.getLatestDialog().findViewById(source).performClick();
        return shadowOf(splash).getNextStartedActivityForResult();
    }

    public static void pickFromGallery(SplashActivity splash, Uri picked) {
        IntentForResult pick = choose(splash, R.id.ll_select_from_gallery);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(292, pick.requestCode);
        shadowOf(splash).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
    }

    /** The crop screen the home screen opened: taps modeButton, then Done or Back; returns what the home screen started next. */
    public static IntentForResult crop(SplashActivity splash, int modeButton, int taps, boolean done) {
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
        assertTrue(waitFor(crop::isFinishing));
        shadowOf(splash).receiveResult(toCrop.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        return shadowOf(splash).getNextStartedActivityForResult();
    }

    /** The editor the home screen opened, laid out. */
    public static DashActivity openEditor(IntentForResult toEditor) {
        assertEquals(DashActivity.class.getName(), toEditor.intent.getComponent().getClassName());
        assertEquals(9824, toEditor.requestCode);
        DashActivity dash = Robolectric.buildActivity(DashActivity.class, toEditor.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return dash;
    }

    /** Waits for the screen (frames or stickers) to offer the pack, downloads it; returns the intent the screen restarts itself with. */
    public static Intent downloadPack(Activity screen, int button) {
        View download = screen.findViewById(button);
        assertTrue("download offered", waitFor(() -> download.getVisibility() == View.VISIBLE));
        download.performClick();
        assertTrue(waitFor(screen::isFinishing));
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Deletes the file, or the folder with all it holds. */
    public static void deleteRecursively(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteRecursively(c);
            }
        }
        f.delete();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The intent in the chooser the activity started last. */
    public static Intent chosenIntent(Activity a) {
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** started went out for a result; the spinner (the dialog shown last) stays until it answers, then closes. */
    public static void assertSpinnerClosesOnReturn(Activity a, Intent started) {
        IntentForResult forResult = shadowOf(a).getNextStartedActivityForResult();
        assertTrue(started.filterEquals(forResult.intent));
        assertTrue("a result comes back only to a request code", forResult.requestCode >= 0);
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner.isShowing());
        shadowOf(a).receiveResult(started, Activity.RESULT_CANCELED, null);
        assertFalse(spinner.isShowing());
    }

    /** The dialog shown last: showing, it tells that there is no connection. */
    public static Dialog assertNoConnectionDialog(Activity a) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(a.getString(R.string.connection_not_available), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    /** Read through a stream: BitmapFactory.decodeFile needs --add-opens java.base/java.io under Robolectric on Java 17. */
    public static Bitmap read(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** The editor's Save, then the one work in My Works. */
    public static Bitmap save(DashActivity dash) throws IOException {
        dash.findViewById(R.id.btn_save).performClick();
        assertTrue(dash.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dash).getResultCode());
        assertEquals(1, Utils.getMyWorksFromSdcard().size());
        return read(Utils.getMyWorksFromSdcard().get(0).sdcardPath);
    }

    public static int centre(Bitmap b) {
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** The colour StikerEdit shows the sticker in. */
    public static int shown(StikerEdit e) {
        return centre(((BitmapDrawable) ((ImageView) e.findViewById(R.id.img_stiker)).getDrawable()).getBitmap());
    }

    private static ColorPickerView wheel(View v) {
        if (v instanceof ColorPickerView) {
            return (ColorPickerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ColorPickerView found = wheel(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * In StikerEdit (its preset rows shown by "sticker_edit_color_show"): once the sticker is loaded, the first preset,
     * then red from the colour picker's wheel, then the transparency bar to half.
     */
    public static void recolourRedHalfTransparent(StikerEdit editor) {
        assertTrue(waitFor(() -> ((ImageView) editor.findViewById(R.id.img_stiker)).getDrawable() != null));
        editor.findViewById(R.id.c1).performClick();
        assertEquals(Color.parseColor("#2C4A49"), shown(editor));

        editor.findViewById(R.id.img_color_pk).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView wheel = wheel(picker.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idle();
        float x = wheel.getWidth() - 1, y = wheel.getHeight() / 2f; // the rim at angle 0: red
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> shown(editor) == Color.RED));

        ((SeekBar) editor.findViewById(R.id.seekbar_color)).setProgress(128);
    }

    /**
     * The pack's address answers first with a server error, then with something that is not a zip: after each tap on
     * the download the screen opened by {@code open} stays as it was and still offers the pack.
     */
    public static void assertFailedPackDownloadKeepsTheScreen(Supplier<? extends Activity> open, int downloadId) throws IOException {
        int[] status = {404};
        HttpServer bad = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        bad.createContext("/", exchange -> {
            byte[] body = "not a zip".getBytes();
            exchange.sendResponseHeaders(status[0], body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        bad.start();
        try {
            Utils.setPref(app(), Constant.BASE_URL, "http://127.0.0.1:" + bad.getAddress().getPort());
            setOnline(true);
            Activity a = open.get();
            View download = a.findViewById(downloadId);
            for (int code : new int[]{404, 200}) {
                status[0] = code;
                assertTrue(waitFor(() -> download.getVisibility() == View.VISIBLE));
                download.performClick();
                Dialog progress = ShadowDialog.getLatestDialog();
                assertTrue(waitFor(() -> !progress.isShowing()));
                assertFalse("answer " + code + " restarts the screen as if downloaded", a.isFinishing());
                assertEquals(View.VISIBLE, download.getVisibility());
            }
        } finally {
            bad.stop(0);
        }
    }
}
