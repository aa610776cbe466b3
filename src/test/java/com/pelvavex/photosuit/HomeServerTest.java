/*
 * Runs the home screen (SplashActivity) under Robolectric against a local ContentServer whose data
 * files sit in a fresh TemporaryFolder, so each test can rewrite settings.json or apps.tsv before
 * it launches the app. The server is started before every test and stopped after it, so an edit
 * only shapes the replies of that one test. Most tests wait until the LAST_META_DATE preference is
 * non-empty, which marks the server's reply as stored, and then check preferences, views, dialogs
 * and ad fields. Where a test launches twice, the first start stores the reply and the second
 * start reads it.
 */
package com.pelvavex.photosuit;

import static com.pelvavex.photosuit.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import contentserver.ContentServer;

/** The home screen's server jobs, from the launcher, on copies of the stand-in's sample data edited per test. */
@RunWith(RobolectricTestRunner.class)
public class HomeServerTest {
    /**
     * JUnit creates this folder before startServer runs, and that method hands its root to the
     * server, so every test begins with freshly copied data files.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Set in startServer and used by stopServer and by the crash test, which reads back the
     * reports the app posted.
     */
    private ContentServer server;

    @Before
    public void startServer() throws Exception {
        // edit() resolves file names against this same root, so the helper must place the server's
        // data files there.
        server = AppTestSupport.startServerForHomeScreen(tmp.getRoot());
    }

    @After
    public void stopServer() {
        // Stopped after every test so the next test's server starts on its own copies.
        server.stop();
    }

    /** Replaces text in one of the server's data files. */
    private void edit(String file, String from, String to) throws Exception {
        Path path = tmp.getRoot().toPath().resolve(file);
        String text = Files.readString(path);
        // With from as the message, a sample file that no longer holds the expected text fails
        // here rather than being left unchanged and passing by accident.
        assertTrue(from, text.contains(from));
        // String.replace changes every occurrence, not just the first.
        Files.writeString(path, text.replace(from, to));
    }

    private static boolean settingsStored(Activity a) {
        // The default "" has length 0, so this stays false until the app writes the date it got
        // from the server.
        return AppTestSupport.waitFor(() -> Utils.getPref(a, "LAST_META_DATE", "").length() > 0);
    }

    private static AlertDialog shownAlert() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dismissed dialog or a dialog that is not an AlertDialog yields null, so callers can
        // use null to mean that no alert is on screen.
        return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
    }

    @Test
    public void serverSettingsAndAppsFillHomeScreen() throws Exception {
        SplashActivity a = AppTestSupport.launch();
        assertTrue(settingsStored(a));
        // The defaults 0, false and true are chosen so that a key the app never wrote fails the
        // check; DISABLE_AD must come back false even though its default is true.
        assertEquals(3, Utils.getPref(a, "rate_us_count", 0));
        assertEquals(4, Utils.getPref(a, "interstitial_position", 0));
        assertEquals(3, Utils.getPref(a, "direct_position", 0));
        assertEquals(2, Utils.getPref(a, "rotate_position", 0));
        assertTrue(Utils.getPref(a, "rotate_data", false));
        assertFalse(Utils.getPref(a, Constant.DISABLE_AD, true));

        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_ads).getVisibility());
        for (int i = 0; i < 3; i++) {
            // Slot i shows app i+1. For example, i = 0 expects the text "Sample App 1" and the tag
            // "org.sample.app1".
            int[] ids = {R.id.txt_moreapps_1, R.id.txt_moreapps_2, R.id.txt_moreapps_3};
            assertEquals("Sample App " + (i + 1), text(a.getWindow().getDecorView(), ids[i]));
            assertEquals("org.sample.app" + (i + 1), a.findViewById(ids[i]).getTag());
        }
        // the carousel shows the server's apps and moves on while the looper keeps running
        RecyclerView list = a.findViewById(R.id.list_ads);
        // The RecyclerView has no children until the server's apps arrive and a layout pass runs.
        assertTrue(AppTestSupport.waitFor(() -> list.getChildCount() > 0));
        assertTrue(text(list.getChildAt(0), R.id.txt_moreapps).startsWith("Sample App "));
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        int first = layout.findFirstVisibleItemPosition();
        // Records the first visible position and then waits for it to grow, which shows the
        // carousel scrolls by itself and does not just draw once.
        assertTrue(AppTestSupport.waitFor(() -> layout.findFirstVisibleItemPosition() > first));

        // update_app 1 with current_version_code 2, above the installed version
        AlertDialog update = shownAlert();
        // The alert is already up when this runs, because the launch waited on the looper.
        assertNotNull(update);
        assertEquals("Update", update.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    /** How many times r waits in the main looper's queue. */
    private static int queued(Runnable r) {
        int n = 0;
        // Walks the main MessageQueue's private linked list through the mMessages and next fields.
        // Only messages still waiting are seen, and a match needs the very same Runnable instance
        // as the callback.
        for (Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null; m = ReflectionHelpers.getField(m, "next")) {
            n += m.getCallback() == r ? 1 : 0;
        }
        return n;
    }

    @Test
    public void carouselHoldsTheServersAppsOnceAndOneScrollLoopUntilTheScreenCloses() throws Exception {
        // Builds the activity through an ActivityController instead of AppTestSupport.launch, so
        // that the same instance can later be paused, stopped and destroyed.
        Intent launch = AppTestSupport.app().getPackageManager().getLaunchIntentForPackage(AppTestSupport.app().getPackageName());
        ActivityController<SplashActivity> home = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        SplashActivity a = home.get();
        assertTrue(settingsStored(a));
        RecyclerView list = a.findViewById(R.id.list_ads);
        assertTrue(AppTestSupport.waitFor(() -> list.getChildCount() > 0));
        // The sample data lists four apps. Exactly 4 entries shows the apps were added once, not
        // once for each load.
        assertEquals(4, a.adData.size());
        // its automatic scrolls come to rest now and then
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // However many steps ran, just one repost is waiting, so the scroll loop does not
        // multiply.
        assertEquals(1, queued(a.autoScrollStep));

        home.pause().stop().destroy();
        // Destroying the screen must remove the pending step from the queue, not merely stop
        // drawing it.
        assertEquals(0, queued(a.autoScrollStep));
    }

    @Test
    public void acceptedSettingsWithoutMetaValuesLeaveTheNextStartWithDefaultApps() throws Exception {
        // A reply that is accepted but carries none of the app or position values the sample file
        // has.
        Files.writeString(tmp.getRoot().toPath().resolve("settings.json"), "{\"statuscode\": 1, \"disabled_ad\": 0}");
        assertTrue(settingsStored(AppTestSupport.launch()));
        // The first launch only stored the reply; this second start is the one that builds the
        // strip from it.
        SplashActivity again = AppTestSupport.launch(); // its start reads the stored reply
        // Falls back to the string resource, because the stored reply names no apps.
        assertEquals(again.getString(R.string.moreapps_1), text(again.getWindow().getDecorView(), R.id.txt_moreapps_1));
    }

    @Test
    public void fewerThanFourAppsKeepDefaultStripAndSameVersionOffersNoUpdate() throws Exception {
        // Deletes the fourth app's id and name, which leaves three apps.
        edit("apps.tsv", "org.sample.app4\tSample App 4", "");
        // Sets the server's version to the installed version code, so the update check has nothing
        // newer to offer.
        edit("settings.json", "\"current_version_code\": 2", "\"current_version_code\": " + Utils.getAppVersionCode(AppTestSupport.app()));
        SplashActivity a = AppTestSupport.launch();
        assertTrue(settingsStored(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_default_ads).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_ads).getVisibility());
        // Even with the default strip showing, the server's three names fill its slots.
        assertEquals("Sample App 3", text(a.getWindow().getDecorView(), R.id.txt_moreapps_3));
        assertNull(shownAlert());
    }

    @Test
    public void statusCodeThreeShowsNoServiceAlert() throws Exception {
        // Replaces the whole file, so the reply has a status code and nothing else.
        Files.writeString(tmp.getRoot().toPath().resolve("settings.json"), "{\"statuscode\": 3}");
        SplashActivity a = AppTestSupport.launch();
        // Waits, because the alert only appears once the server's reply has been handled.
        assertTrue(AppTestSupport.waitFor(() -> shownAlert() != null));
        assertEquals(a.getString(R.string.no_service_available), text(shownAlert().getWindow().getDecorView(), android.R.id.message));
        // The default false makes this fail unless the status-3 path stored the flag.
        assertTrue(Utils.getPref(a, Constant.DISABLE_ACCOUNT, false));
    }

    @Test
    public void rateUsDialogOnceOpenCountReachesServerCount() throws Exception {
        // Lowers the threshold to two opens and turns the update prompt off, so the only alert
        // that can show is the rate dialog.
        edit("settings.json", "\"rate_us_count\": 3", "\"rate_us_count\": 2");
        edit("settings.json", "\"update_app\": 1", "\"update_app\": 0");
        SplashActivity first = AppTestSupport.launch();
        assertTrue(settingsStored(first));
        // Gives any delayed dialog 3.5 seconds to appear before the check that none did.
        AppTestSupport.runFor(3500);
        assertNull(shownAlert()); // opened once, the server asks for two

        // The second open reaches the server's count of 2.
        AppTestSupport.launch();
        assertTrue(AppTestSupport.waitFor(() -> shownAlert() != null));
        assertEquals("Rate now", shownAlert().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The default -1 tells a missing key apart from the counter being reset to 0 once the
        // dialog was offered.
        assertEquals(0, Utils.getPref(first, "app_open_count", -1));
    }

    /** A picture comes back from the editor without being finished (request 9824): processAd counts it. */
    private static void backFromEditor(SplashActivity a) {
        // Calls onActivityResult directly with no data Intent, just as if the editor had been left
        // without saving.
        a.onActivityResult(9824, Activity.RESULT_CANCELED, null);
    }

    private static MyWorksActivity openMyWorks(SplashActivity a) {
        // Taps the My Works entry and then builds the activity from the Intent it started, so ads
        // load on a real MyWorksActivity.
        a.findViewById(R.id.lymywork).performClick();
        Intent myWorks = shadowOf(a).getNextStartedActivity();
        assertEquals(MyWorksActivity.class.getName(), myWorks.getComponent().getClassName());
        return Robolectric.buildActivity(MyWorksActivity.class, myWorks).setup().get();
    }

    @Test
    public void adsFollowServerSettings() throws Exception {
        // Turns ad-view reloading on, so the banner slot is filled.
        edit("settings.json", "\"reload_ad_view\": 0", "\"reload_ad_view\": 1");
        // The search text spans a line break and its indent, so it must match the sample file's
        // layout exactly.
        edit("settings.json", "\"google_ad_ratio\": 100,\n      \"facebook_ad_ratio\": 0", "\"google_ad_ratio\": 50,\n      \"facebook_ad_ratio\": 50");
        SplashActivity a = AppTestSupport.launch();
        assertTrue(settingsStored(a));
        // interstitial_position 4: the interstitial is asked for at the fourth return, not before
        for (int i = 1; i <= 3; i++) {
            backFromEditor(a);
            // The first three returns stay below interstitial_position 4.
            assertNull(a.interstitialGoogleAd);
        }
        backFromEditor(a);
        assertNotNull(a.interstitialGoogleAd);

        MyWorksActivity myWorks = openMyWorks(a);
        ViewGroup slot = myWorks.findViewById(R.id.adLayout);
        // Waits for the banner to be added; the slot holds exactly one child.
        assertTrue(AppTestSupport.waitFor(() -> slot.getChildCount() == 1));
        assertEquals(View.VISIBLE, slot.getVisibility());
        // google 50 : facebook 50 picks the Facebook banner about every second time
        int facebook = 0;
        // Each call swaps the banner. With a 50/50 split, 200 loads give about 100 Facebook
        // banners, and a standard deviation of about 7.1 puts the 70 to 130 bounds roughly four
        // deviations out, so random spread alone will almost never fail this.
        for (int i = 0; i < 200; i++) {
            myWorks.loadBannerAd();
            facebook += slot.getChildAt(0) instanceof com.facebook.ads.AdView ? 1 : 0;
        }
        assertTrue("facebook " + facebook, facebook > 70 && facebook < 130);
    }

    @Test
    public void disabledAdsAddNoAdView() throws Exception {
        // Reloading stays on as in the previous test, so the empty slot can only come from
        // disabled_ad.
        edit("settings.json", "\"disabled_ad\": 0", "\"disabled_ad\": 1");
        edit("settings.json", "\"reload_ad_view\": 0", "\"reload_ad_view\": 1");
        SplashActivity a = AppTestSupport.launch();
        assertTrue(settingsStored(a));
        // Four returns reach interstitial_position 4, the point where the interstitial was
        // requested in the previous test.
        for (int i = 1; i <= 4; i++) {
            backFromEditor(a);
        }
        assertNull(a.interstitialGoogleAd);

        ViewGroup slot = openMyWorks(a).findViewById(R.id.adLayout);
        // Gives a delayed banner load three seconds to happen before the check that none did.
        AppTestSupport.runFor(3000);
        assertEquals(0, slot.getChildCount());
    }

    @Test
    public void uncaughtExceptionSendsOneCrashReport() throws Exception {
        // The default handler is saved and a counting one is installed in its place. The finally
        // block puts the saved handler back, so later tests keep the JVM's usual handler.
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        AtomicInteger handedOn = new AtomicInteger();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.incrementAndGet());
        try {
            AppTestSupport.launch();
            // Two launches in one process check that the app's crash handler does not stack up and
            // send two reports.
            AppTestSupport.launch(); // the home screen opened again in the same process
            RuntimeException crash = new RuntimeException("boom at home");
            // Throwing on a new thread with no handler of its own sends the exception to the
            // default uncaught handler, and join waits until that handling is done.
            Thread thread = new Thread(() -> {
                throw crash;
            });
            thread.start();
            thread.join();

            List<Map<String, String>> reports = server.crashReports();
            // Exactly one report, despite the two launches.
            assertEquals(1, reports.size());
            Map<String, String> report = reports.get(0);
            assertEquals("Photo Suit(com.pelvavex.photosuit)", report.get("application_name"));
            assertTrue(report.get("stacktrace").contains("USER_APP_COUNT"));
            assertTrue(report.get("stacktrace").contains("boom at home"));
            assertEquals("1.0", report.get("app_version"));
            assertTrue(report.get("os").startsWith("Android:"));
            assertEquals("35", report.get("sdk"));
            assertEquals("Google Play Store", report.get("store"));
            assertEquals("crash", report.get("report_type"));
            assertFalse(report.get("device_id").isEmpty());
            assertFalse(report.get("device_name").isEmpty());
            // The app's handler passes the exception on to the handler that was installed before
            // it, and does so once.
            assertEquals(1, handedOn.get());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }
}
