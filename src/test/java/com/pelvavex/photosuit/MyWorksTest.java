/*
 * Walks from the home screen, with the app offline, into My Works. saveWorks copies one PNG into
 * Pictures/Snow_Effect_Photo with falling modification times, and openMyWorks grants storage, taps
 * the home entry and builds MyWorksActivity from the Intent it started for a result. The grid is
 * read through the FrameData tags of nine slot views and the page label. openWork carries on into
 * ImageViewsActivity and waits until the share button is enabled as the sign that the picture has
 * loaded. Viewer tests drive zoom with synthetic two-finger MotionEvents, check share and
 * wallpaper through the chosen Intent, and hand delete results back to My Works.
 */
package com.pelvavex.photosuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.objects.FrameData;
import com.android.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Home → My Works: pages of nine, the viewer with zoom, share, set as wallpaper and delete. */
@RunWith(RobolectricTestRunner.class)
public class MyWorksTest {

    /**
     * The nine grid cells in display order. shown() reads them in this order, and openWork's slot
     * argument indexes into it.
     */
    private static final int[] SLOTS = {R.id.image01, R.id.image02, R.id.image03, R.id.image04, R.id.image05,
            R.id.image06, R.id.image07, R.id.image08, R.id.image09};

    @Before
    public void picturesInsideExternalStorage() {
        // Pictures/ inside the external storage, the root of the FileProvider's external-path
        AppTestSupport.putPublicFoldersInsideExternalStorage();
    }

    /** Saves n works where Utils.savePicture puts them; work 0 is the newest, so it comes first. */
    private static File[] saveWorks(int n) throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Snow_Effect_Photo");
        dir.mkdirs();
        File[] works = new File[n];
        for (int i = 0; i < n; i++) {
            works[i] = new File(dir, "Snow_Effect_Photo_" + i + ".png");
            // The path is relative to the module's working directory. Files.copy fails if the
            // target already exists, so each test relies on fresh external storage.
            Files.copy(new File("src/main/res/drawable/bg_white.png").toPath(), works[i].toPath());
            // Work 0 gets 1,000,000,000,000 ms and work 10 gets 999,999,990,000 ms, so sorting by
            // newest first gives 0, 1, …, 10.
            works[i].setLastModified(1_000_000_000_000L - i * 1000L);
        }
        return works;
    }

    private static SplashActivity home() {
        // Takes the app offline through the helper before launching, so the home screen does not
        // depend on a server here.
        AppTestSupport.setOnline(false);
        return AppTestSupport.launch();
    }

    /** From the launcher, taps My Works and opens the screen it starts. */
    private static MyWorksActivity openMyWorks() {
        // Granting before the tap makes My Works start at once with its request code, skipping the
        // permission request that the test below checks.
        AppTestSupport.grantStorage();
        SplashActivity home = home();
        home.findViewById(R.id.lymywork).performClick();
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Constant.READ_WRITE_PERMISSION_MYWORKS, started.requestCode);
        MyWorksActivity a = Robolectric.buildActivity(MyWorksActivity.class, started.intent).setup().get();
        // Runs the work MyWorksActivity posted during setup, so the grid is filled before callers
        // read it.
        shadowOf(a.getMainLooper()).idle();
        return a;
    }

    /** Names of the works in the grid's slots, in slot order. */
    private static List<String> shown(Activity a) {
        List<String> names = new ArrayList<>();
        for (int id : SLOTS) {
            FrameData work = (FrameData) a.findViewById(id).getTag();
            // Empty slots carry no tag and are skipped, so a partly filled page gives fewer than
            // nine names.
            if (work != null) {
                names.add(new File(work.sdcardPath).getName());
            }
        }
        return names;
    }

    private static String page(Activity a) {
        return ((TextView) a.findViewById(R.id.txt_page)).getText().toString();
    }

    /** Taps slot of My Works and opens the viewer it starts (request 555), its work loaded. */
    private static ImageViewsActivity openWork(MyWorksActivity a, int slot) {
        a.findViewById(SLOTS[slot]).performClick();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(555, started.requestCode);
        ImageViewsActivity v = Robolectric.buildActivity(ImageViewsActivity.class, started.intent).setup().get();
        // The share button stands in as the sign that loading has finished; until then the image
        // matrix is not yet fitted.
        assertTrue(AppTestSupport.waitFor(() -> v.findViewById(R.id.frmShare).isEnabled()));
        return v;
    }

    private static float[] matrix(ImageViewsActivity v) {
        float[] m = new float[9];
        ((ImageView) v.findViewById(R.id.imgFullPhoto)).getImageMatrix().getValues(m);
        return m;
    }

    /** Two fingers on the photo moving apart. */
    private static void pinch(View view) {
        long t = SystemClock.uptimeMillis();
        // Both fingers start 40 px apart around the view's centre. Each of the ten moves pushes
        // each finger 20 px further out, so they end 440 px apart, eleven times the starting gap.
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;
        touch(view, t, MotionEvent.ACTION_DOWN, cx - 20, cy);
        // Pointer index 1 is packed into the action through ACTION_POINTER_INDEX_SHIFT, which
        // marks the second finger as the one going down.
        touch(view, t + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 20, cy, cx + 20, cy);
        for (int i = 1; i <= 10; i++) {
            touch(view, t + 10 + 20 * i, MotionEvent.ACTION_MOVE, cx - 20 - 20 * i, cy, cx + 20 + 20 * i, cy);
        }
        // The second finger lifts first at the final spread, and then ACTION_UP ends the gesture
        // with just the first finger.
        touch(view, t + 240, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 220, cy, cx + 220, cy);
        touch(view, t + 250, MotionEvent.ACTION_UP, cx - 220, cy);
    }

    private static void touch(View view, long t, int action, float... xy) {
        // The varargs are x,y pairs, so n is the pointer count. For example, four floats give two
        // pointers.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // Down time and event time are both t. The remaining arguments set meta and button state
        // to 0, precision to 1, and device, edge flags, source and flags to 0.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void elevenWorksShowNineThenTwo() throws Exception {
        saveWorks(11);
        MyWorksActivity a = openMyWorks();
        // Eleven works fill page one with works 0 to 8, newest first.
        assertEquals(9, shown(a).size());
        assertEquals("Snow_Effect_Photo_0.png", shown(a).get(0));
        assertEquals("1", page(a));

        a.findViewById(R.id.frm_next).performClick();
        // Page two holds the two oldest works, 9 and 10.
        assertEquals(Arrays.asList("Snow_Effect_Photo_9.png", "Snow_Effect_Photo_10.png"), shown(a));
        assertEquals("2", page(a));

        a.findViewById(R.id.frm_previous).performClick();
        assertEquals(9, shown(a).size());
        assertEquals("1", page(a));
    }

    @Test
    public void withoutWorksTheEmptyStateShows() {
        MyWorksActivity a = openMyWorks();
        TextView empty = a.findViewById(R.id.imgNoMedia);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(a.getString(R.string.no_download), empty.getText().toString());
        assertTrue(shown(a).isEmpty());
    }

    @Test
    public void myWorksAsksForStorageFirstAndClosesItsProgressOnReturn() {
        SplashActivity home = home();
        home.findViewById(R.id.lymywork).performClick();
        // Without the grant, the tap asks for storage through the platform's permission request
        // instead of opening My Works.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).getNextStartedActivity().getAction());
        assertEquals(Constant.READ_WRITE_PERMISSION_MYWORKS, shadowOf(home).getLastRequestedPermission().requestCode);

        AppTestSupport.grantStorage();
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Feeds a granted result back, which must lead to My Works being started.
        home.onRequestPermissionsResult(Constant.READ_WRITE_PERMISSION_MYWORKS, storage,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent myWorks = shadowOf(home).getNextStartedActivity();
        assertEquals(MyWorksActivity.class.getName(), myWorks.getComponent().getClassName());
        Dialog progress = ShadowDialog.getLatestDialog();
        // A progress dialog stays up while My Works runs, and the result coming back is what
        // closes it.
        assertTrue(progress.isShowing());

        shadowOf(home).receiveResult(myWorks, Activity.RESULT_CANCELED, null);
        assertFalse(progress.isShowing());
    }

    @Test
    public void aWorkOpensAndItsZoomResetsWhenAnImageLoads() throws Exception {
        saveWorks(11);
        ImageViewsActivity v = openWork(openMyWorks(), 1);
        // The start extra carries the tapped slot's position as a string.
        assertEquals("1", v.getIntent().getStringExtra("start"));
        float[] fitted = matrix(v);

        pinch(v.findViewById(R.id.imgFullPhoto));
        // The pinch must raise the scale to more than one and a half times the fitted value.
        assertTrue(matrix(v)[Matrix.MSCALE_X] > fitted[Matrix.MSCALE_X] * 1.5f);

        v.findViewById(R.id.frm_next).performClick();
        assertTrue(AppTestSupport.waitFor(() -> v.findViewById(R.id.frmShare).isEnabled()));
        // Every work is a copy of the same PNG, so the next image fits to exactly the same matrix.
        // Equal values therefore mean the zoom was reset and not carried over.
        assertTrue(Arrays.equals(fitted, matrix(v)));
    }

    @Test
    public void shareSendsTheWorkThroughTheChooserAndComesBackToTheViewer() throws Exception {
        File[] works = saveWorks(11);
        ImageViewsActivity v = openWork(openMyWorks(), 0);
        v.findViewById(R.id.frmShare).performClick();
        // Picks the share sheet's entry for other apps, which leads to the system chooser.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_other).performClick();

        // peek leaves the chooser in the queue, so the spinner check below can still return a
        // result for it.
        Intent chooser = shadowOf(v).peekNextStartedActivity();
        Intent send = AppTestSupport.chosenIntent(v);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI from the app's FileProvider, not a file path, and it names
        // the newest work.
        assertEquals("com.pelvavex.photosuit.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/" + works[0].getName()));
        AppTestSupport.assertSpinnerClosesOnReturn(v, chooser);
    }

    /** The media scanner: reports each scanned file back with its media-store address. */
    @Implements(MediaScannerConnection.class)
    public static class Scanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                MediaScannerConnection.OnScanCompletedListener callback) {
            // With a null callback nothing is reported.
            for (int i = 0; callback != null && i < paths.length; i++) {
                callback.onScanCompleted(paths[i], Uri.parse("content://media/external/images/media/" + (i + 7)));
            }
        }
    }

    @Test
    @Config(shadows = Scanner.class)
    public void setAsWallpaperOffersTheScannedWorkToAttach() throws Exception {
        saveWorks(2);
        ImageViewsActivity v = openWork(openMyWorks(), 0);
        v.findViewById(R.id.frmSetAsWallpaper).performClick();

        Intent attach = AppTestSupport.chosenIntent(v);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // The attach Intent must carry the media-store address from the scan, not the file's path.
        assertEquals(Uri.parse("content://media/external/images/media/7"), attach.getData());
        assertEquals("image/*", attach.getType());
    }

    @Test
    public void deleteLeavesTenWorksOnReturn() throws Exception {
        File[] works = saveWorks(11);
        MyWorksActivity a = openMyWorks();
        ImageViewsActivity v = openWork(a, 1);
        // The frmDownload button deletes the shown work in this viewer.
        v.findViewById(R.id.frmDownload).performClick();
        shadowOf(v.getMainLooper()).idle();
        assertFalse(works[1].exists());

        // Returns a result for the viewer's Intent, which My Works treats as the viewer closing.
        shadowOf(a).receiveResult(v.getIntent(), Activity.RESULT_CANCELED, null);
        shadowOf(a.getMainLooper()).idle();
        // Work 9 moves up from page two, so page one still holds nine works.
        assertEquals(9, shown(a).size());
        assertFalse(shown(a).contains(works[1].getName()));
        a.findViewById(R.id.frm_next).performClick();
        // Page two is left with only the oldest work.
        assertEquals(Arrays.asList(works[10].getName()), shown(a));
    }

    /** After the first work is deleted, the viewer shows the one that followed it; deleting again removes that one. */
    @Test
    public void deletingTheFirstWorkShowsTheNextOne() throws Exception {
        File[] works = saveWorks(3);
        ImageViewsActivity v = openWork(openMyWorks(), 0);
        v.findViewById(R.id.frmDownload).performClick();
        // After the first delete the button turns off while the next work loads, and waiting for
        // it to come back on makes sure the second tap acts on that work.
        assertTrue(AppTestSupport.waitFor(() -> v.findViewById(R.id.frmDownload).isEnabled()));
        v.findViewById(R.id.frmDownload).performClick();
        shadowOf(v.getMainLooper()).idle();
        // The second delete removed work 1, the one that followed the deleted first work, while
        // work 2 is still there.
        assertFalse(works[1].exists());
        assertTrue(works[2].exists());
    }

    /** Nine works fill one page exactly: next must not open an empty second page. */
    @Test
    public void nineWorksHaveNoSecondPage() throws Exception {
        saveWorks(9);
        MyWorksActivity a = openMyWorks();
        // With exactly nine works, next must stay on page one.
        a.findViewById(R.id.frm_next).performClick();
        assertEquals("1", page(a));
        assertEquals(9, shown(a).size());
    }

    /** Deleting the only work of the last page returns to the page before, full. */
    @Test
    public void deletingTheLastPagesOnlyWorkStepsBackAPage() throws Exception {
        saveWorks(10);
        MyWorksActivity a = openMyWorks();
        // Ten works put work 9 alone on page two, and slot 0 there opens it.
        a.findViewById(R.id.frm_next).performClick();
        ImageViewsActivity v = openWork(a, 0);
        v.findViewById(R.id.frmDownload).performClick();
        shadowOf(v.getMainLooper()).idle();

        shadowOf(a).receiveResult(v.getIntent(), Activity.RESULT_CANCELED, null);
        shadowOf(a.getMainLooper()).idle();
        // With page two empty, My Works steps back to page one, which is still full.
        assertEquals("1", page(a));
        assertEquals(9, shown(a).size());
    }
}
