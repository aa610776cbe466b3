/*
 * Robolectric tests of the how-to-draw screens, run against a local ContentServer that serves a
 * copy of sample data kept in the test's temporary folder. The main list and the all-categories
 * list are each started through the launcher intent. Their rows are checked for title, step count,
 * level label and level badge. A tapped row starts DashboardActivity, whose pages are walked
 * forward and back. Tests that go online call online() before launching, and stopServer stops
 * whatever server that call left in the field.
 */
package com.pelvavex.howtodraw;

import static com.pelvavex.photosuit.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.views.NestingViewPager;
import com.pelvavex.photosuit.AppTestSupport;
import com.pelvavex.photosuit.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class HowToDrawTest {
    /**
     * A fresh folder for each test holds the server's data, so directories a test adds under
     * howtodraw/ become entries only for that test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Stays null in tests that never call online(), which is why stopServer checks it.
     */
    private ContentServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void mainListsDrawingsWithLevelsAndWalksTheirSteps() throws Exception {
        // Runs before launch so the base URL, the Wi-Fi state and the storage grant are all set
        // when the activity is created.
        online();
        MainActivity main = launch(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.lstlist);
        // Polls with waitFor because the rows arrive from the server in the background; the sample
        // data holds three drawings.
        assertTrue(AppTestSupport.waitFor(() -> list.getChildCount() == 3));
        // Level labels map to badges: Easy to btn_easy, Medium to btn_normal, Hard to btn_hard.
        assertRow(list.getChildAt(0), "Sun", "3 Steps", "Easy", R.drawable.btn_easy);
        assertRow(list.getChildAt(1), "Cat Face", "4 Steps", "Medium", R.drawable.btn_normal);
        assertRow(list.getChildAt(2), "House", "3 Steps", "Hard", R.drawable.btn_hard);
        assertTrue(AppTestSupport.waitFor(() -> imageOf(list.getChildAt(1)).getDrawable() != null));

        list.getChildAt(1).performClick();
        // The row's click only records the started intent; walkSteps builds the steps screen from
        // it and checks that it targets DashboardActivity.
        walkSteps(shadowOf(main).getNextStartedActivity(), "Cat Face", 4);
    }

    @Test
    public void allCategoriesLeadThroughSubListToSteps() throws Exception {
        online();
        // An empty category directory adds nothing, so the count below stays at the one category
        // from the sample data.
        new File(tmp.getRoot(), "howtodraw/plants").mkdirs(); // no drawings: not listed
        AllCategoryListActivity all = launch(AllCategoryListActivity.class);
        RecyclerView list = all.findViewById(R.id.lstlist);
        // this app's own category (photosuit) is left out here
        assertTrue(AppTestSupport.waitFor(() -> list.getChildCount() == 1));
        assertEquals("Animals", text(list.getChildAt(0), R.id.txt_category_name));
        // A category row counts its drawings as "Sketches", where a drawing row counts its steps.
        assertEquals("3 Sketches", text(list.getChildAt(0), R.id.txt_category_step));
        assertTrue(AppTestSupport.waitFor(() -> imageOf(list.getChildAt(0)).getDrawable() != null));

        list.getChildAt(0).performClick();
        // The sub list is built from the intent the tap started, so the category chosen reaches it
        // only through that intent.
        CategoryListActivity sub = Robolectric.buildActivity(CategoryListActivity.class, shadowOf(all).getNextStartedActivity()).setup().get();
        assertEquals("Animals", sub.getSupportActionBar().getTitle());
        RecyclerView drawings = sub.findViewById(R.id.lstlist);
        assertTrue(AppTestSupport.waitFor(() -> drawings.getChildCount() == 3));
        assertRow(drawings.getChildAt(0), "Fish", "3 Steps", "Easy", R.drawable.btn_easy);
        assertRow(drawings.getChildAt(1), "Bird", "3 Steps", "Medium", R.drawable.btn_normal);
        assertRow(drawings.getChildAt(2), "Horse", "2 Steps", "Hard", R.drawable.btn_hard);
        assertTrue(AppTestSupport.waitFor(() -> imageOf(drawings.getChildAt(2)).getDrawable() != null));

        drawings.getChildAt(2).performClick();
        walkSteps(shadowOf(sub).getNextStartedActivity(), "Horse", 2);
    }

    @Test
    public void offlineBothStartsOfferTheSettingsDialog() {
        AppTestSupport.grantStorage();
        AppTestSupport.setOnline(false);
        // Both launcher screens must show the dialog. Each dialog is dismissed before the next
        // launch, so the latest dialog checked belongs to the activity just started.
        for (Class<? extends Activity> start : new Class[]{MainActivity.class, AllCategoryListActivity.class}) {
            Activity activity = launch(start);
            Dialog dialog = AppTestSupport.assertNoConnectionDialog(activity);
            // With no connection nothing is loaded, so the adapter stays empty.
            assertEquals(0, ((RecyclerView) activity.findViewById(R.id.lstlist)).getAdapter().getItemCount());
            dialog.dismiss();
        }
    }

    /** "<level>-<title>": 1/2/3 give Easy/Medium/Hard, another number Easy; other shapes are left out. */
    @Test
    public void levelAndTitleComeFromTheName() throws Exception {
        online();
        // Traced: "4-tall_tree" has level 4 (not 1–3), so it is Easy and titled "Tall Tree".
        // "1-big-tree" has a second dash, "lamp" has no level and "3-" has no title, so all three
        // are dropped, giving 3 + 1 = 4 rows.
        for (String name : new String[]{"4-tall_tree", "1-big-tree", "lamp", "3-"}) {
            new File(tmp.getRoot(), "howtodraw/photosuit/" + name).mkdirs();
        }
        MainActivity main = launch(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.lstlist);
        assertTrue(AppTestSupport.waitFor(() -> list.getChildCount() == 4));
        assertEquals("Sun", text(list.getChildAt(0), R.id.txt_category_name));
        assertEquals("House", text(list.getChildAt(2), R.id.txt_category_name));
        // These directories hold no steps, so the step text is empty.
        assertRow(list.getChildAt(3), "Tall Tree", "", "Easy", R.drawable.btn_easy);

        // the sub list parses the names it is handed the same way
        Intent intent = new Intent(main, CategoryListActivity.class).putExtra("categoryAllDatInfoClass",
                "{name:'animals',sub_dir:{categoryInfoClasses:[{name:'1-big-tree'},{name:'lamp'},{name:'3-'},{name:'3-wild_horse'},{name:'9-owl'}]}}");
        // Of the five names in the extra, only "3-wild_horse" (3 gives Hard) and "9-owl" (9 gives
        // Easy) keep the "<level>-<title>" shape.
        RecyclerView sub = Robolectric.buildActivity(CategoryListActivity.class, intent).setup().get().findViewById(R.id.lstlist);
        // The rows come from the intent extra rather than the server, so one idle of the main
        // looper lays them out without waitFor.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, sub.getChildCount());
        assertRow(sub.getChildAt(0), "Wild Horse", "", "Hard", R.drawable.btn_hard);
        assertRow(sub.getChildAt(1), "Owl", "", "Easy", R.drawable.btn_easy);
    }

    @Test
    public void singleStepHasBothButtonsDisabled() {
        // Offline is enough here because the single step is named in the extra.
        AppTestSupport.setOnline(false);
        Intent intent = new Intent(AppTestSupport.app(), DashboardActivity.class).putExtra("main_category_name", "photosuit")
                .putExtra("categoryInfoClass", "{name:'1-dot',category:'Dot',steps:{images:['1.png']}}");
        DashboardActivity steps = Robolectric.buildActivity(DashboardActivity.class, intent).setup().get();
        // With one page, page 1 is both the first and the last page, so both buttons show their
        // disabled images.
        assertStep(steps, 1, 1, R.drawable.btn_back_disable, R.drawable.btn_next_disable);
        // Next on the last page leaves the page and the buttons as they were.
        steps.findViewById(R.id.iv_next).performClick();
        assertStep(steps, 1, 1, R.drawable.btn_back_disable, R.drawable.btn_next_disable);
    }

    /**
     * Order matters: the server must exist before its URL is saved, and the field is set so that
     * stopServer can stop it.
     */
    private void online() throws Exception {
        server = AppTestSupport.startServer(tmp.getRoot());
        AppTestSupport.setOnline(true);
        AppTestSupport.grantStorage();
    }

    /** Starts the activity as the launcher does, once the manifest lists it there. */
    private static <T extends Activity> T launch(Class<T> start) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        boolean listed = false;
        for (ResolveInfo info : AppTestSupport.app().getPackageManager().queryIntentActivities(intent.setPackage(AppTestSupport.app().getPackageName()), 0)) {
            // Any entry whose activity class matches sets listed; the other entries leave it
            // unchanged.
            listed |= info.activityInfo.name.equals(start.getName());
        }
        assertTrue(listed);
        // The component is set only after the launcher query, so that the query matches on the
        // action and category alone.
        intent.setComponent(new ComponentName(AppTestSupport.app(), start));
        return Robolectric.buildActivity(start, intent).setup().get();
    }

    /** Opens the steps screen from the intent and walks to the last step and back, one past each end. */
    private static void walkSteps(Intent intent, String title, int count) {
        assertEquals(DashboardActivity.class.getName(), intent.getComponent().getClassName());
        DashboardActivity steps = Robolectric.buildActivity(DashboardActivity.class, intent).setup().get();
        assertEquals(title, steps.getSupportActionBar().getTitle());
        NestingViewPager pager = steps.findViewById(R.id.viewPager);
        assertEquals(count, pager.getAdapter().getCount());
        // Waits until the first page's image has loaded before any step is checked.
        assertTrue(AppTestSupport.waitFor(() -> pager.getChildCount() > 0 && imageOf(pager.getChildAt(0)).getDrawable() != null));

        for (int page = 1; page <= count; page++) {
            assertStep(steps, page, count, page == 1 ? R.drawable.btn_back_disable : R.drawable.btn_back,
                    page == count ? R.drawable.btn_next_disable : R.drawable.btn_next);
            steps.findViewById(R.id.iv_next).performClick();
        }
        assertStep(steps, count, count, R.drawable.btn_back, R.drawable.btn_next_disable);
        // Walks back the same way, and the final Prev tap on page 1 is checked to keep page 1.
        for (int page = count; page >= 1; page--) {
            assertStep(steps, page, count, page == 1 ? R.drawable.btn_back_disable : R.drawable.btn_back,
                    page == count ? R.drawable.btn_next_disable : R.drawable.btn_next);
            steps.findViewById(R.id.iv_prev).performClick();
        }
        assertStep(steps, 1, count, R.drawable.btn_back_disable, R.drawable.btn_next);
    }

    private static void assertStep(DashboardActivity steps, int page, int count, int prev, int next) {
        // Runs the work posted by the last click, so the pager and buttons have updated before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The pager index is 0-based but the label is 1-based, for example item 2 shows "3/4".
        assertEquals(page - 1, ((NestingViewPager) steps.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(page + "/" + count, ((TextView) steps.findViewById(R.id.tv_pagenumber)).getText().toString());
        assertEquals(prev, drawableRes(steps.findViewById(R.id.iv_prev)));
        assertEquals(next, drawableRes(steps.findViewById(R.id.iv_next)));
    }

    private static void assertRow(View row, String title, String steps, String level, int badge) {
        assertEquals(title, text(row, R.id.txt_category_name));
        assertEquals(steps, text(row, R.id.txt_category_step));
        assertEquals(level, text(row, R.id.txt_category_level));
        assertEquals(badge, drawableRes(row.findViewById(R.id.img_category_level)));
    }

    private static int drawableRes(View image) {
        assertNotNull(((ImageView) image).getDrawable());
        // Compares the resource id the drawable was created from, so each badge or button image is
        // identified by its R.drawable value.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    /**
     * The same id serves the list rows' thumbnails and the step pages' images.
     */
    private static ImageView imageOf(View row) {
        return row.findViewById(R.id.img_category);
    }
}
