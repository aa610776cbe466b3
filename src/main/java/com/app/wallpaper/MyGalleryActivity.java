/*
 * Runs a gallery screen that shows a download fragment first and lets it open an image-view
 * fragment on top. onCreate reads two optional intent extras and sets up the toolbar. It then
 * drops any fragment already held under the "DownLoadFragmant" tag and installs a fresh one in
 * frame_container as the root, outside the back stack. switchFragment hides the fragment named by
 * lastFragTag and adds or shows the new one as a named back-stack entry. onBackPressed unwinds
 * that stack and resets lastFragTag when it empties. The caller gets RESULT_OK with a path from
 * handleImageResult, or RESULT_CANCELED when back is pressed at the root.
 */
package com.app.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.android.progressview.MaterialProgressDialog;
import com.android.utils.Constant;
import com.android.utils.Debug;
import com.android.utils.Utils;
import com.app.fragment.DownLoadFragmant;
import com.app.fragment.ImageViewsFragmant;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvavex.photosuit.LocalBaseActivity;
import com.pelvavex.photosuit.R;

public class MyGalleryActivity extends LocalBaseActivity {
    protected LinearLayout lay_dashboard;
    protected FragmentManager mFragmentManager;
    protected FragmentTransaction mFragmentTransaction;

    protected Fragment mContent;
    /**
     * Tag of the fragment that switchFragment hides next; it changes only when a fragment is newly
     * added, or when back returns to the root.
     */
    protected String lastFragTag;
    ImageLoader imageLoader;
    /**
     * Read from the launching intent and copied into the arguments of every image-view fragment
     * this activity opens.
     */
    boolean isHandleimage = false;
    String action = Intent.ACTION_PICK;
    /**
     * Set on the first onResume, so updateColorTheme runs once per activity instance rather than
     * on every resume.
     */
    private boolean isResume = false;
    private MaterialProgressDialog materialDialog;

    private Toolbar mToolbar;

    /**
     * Each extra overwrites its field only when the key is present, so a missing key keeps the
     * field initializer's default.
     */
    private void getIntentData() {
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                Intent intent = getIntent();
                if (intent.hasExtra("isHandleimage")) {
                    isHandleimage = intent.getBooleanExtra("isHandleimage", false);
                }

                if (intent.hasExtra("action")) {
                    action = intent.getStringExtra("action");
                }

            }
        }
    }

    private void setUpToolbar() {
        mToolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(mToolbar);
        mToolbar.invalidate();
        if (getSupportActionBar() != null) {
            try {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setHomeButtonEnabled(false);
                getSupportActionBar().setDisplayShowHomeEnabled(false);
                getSupportActionBar().setTitle(R.string.title_downloaded);
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#3DA8F9")));
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before setContentView so the layout is inflated into a fullscreen
        // window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_mygallery);
        getIntentData();
        initImageLoader();
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setUpToolbar();

        lay_dashboard = (LinearLayout) findViewById(R.id.lay_dashboard);
        mFragmentManager = getSupportFragmentManager();

        try {
            // The manager can already hold a fragment under this tag, for example one restored
            // with saved state. It is removed and the back stack popped, so the fresh instance
            // below is not stacked over a stale one.
            DownLoadFragmant fragment = (DownLoadFragmant) mFragmentManager.findFragmentByTag("DownLoadFragmant");
            if (fragment != null) {

                Debug.e(TAG, "onCreate DownLoadFragmant");
                mFragmentTransaction = mFragmentManager.beginTransaction();
                mFragmentTransaction.remove(fragment);
                mFragmentTransaction.commit();
                mFragmentManager.popBackStack();
            }
        } catch (Exception e) {
            Debug.printStackTrace(getActivity(), "onCreate DownLoadFragmant", e);
        }

        mContent = new DownLoadFragmant();
        lastFragTag = "DownLoadFragmant";
        // Replaced without addToBackStack, so this fragment stays under every back-stack entry,
        // and onBackPressed finishes the activity once the stack count reaches 0.
        mFragmentManager.beginTransaction().replace(R.id.frame_container, mContent, "DownLoadFragmant").commit();

        // Ads are requested only while a connection is present; offline the ad layout is left
        // untouched.
        if (Utils.isInternetConnected(getActivity())) {
            startLoadAdd(R.id.adLayout);
            CheckProcessAd();
        }

    }


    @Override
    public void onDestroy() {
        try {
            // Any exception from clearing the ad view is only logged, so super.onDestroy still
            // runs.
            clearAdView(true);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        super.onDestroy();
    }

    private void initImageLoader() {
        try {
            imageLoader = ImageLoader.getInstance();
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }


    public void updateColorTheme() {
        int iconColor = Color.parseColor("#3DA8F9");
        lay_dashboard.setBackgroundColor(iconColor);
    }

    /**
     * Three cases come from the top back-stack entry's name. If it is "ImageDetailsFragmant", the
     * image-view fragment is removed in its own transaction before this one continues. If it
     * equals newFragTag, ignoring case, the method returns without committing anything, so
     * reopening the same screen does nothing. Otherwise the last fragment is hidden and the new
     * one shown or added.
     */
    public void switchFragment(Fragment fragment, String newFragTag) {

        mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.setCustomAnimations(R.anim.slide_out_right, R.anim.slide_in_left, R.anim.slide_in_left_rev, R.anim.slide_out_right_rev);
        // With an empty back stack, only the root fragment is showing and there is no top entry to
        // compare.
        if (mFragmentManager.getBackStackEntryCount() >= 1) {
            String tagfrg = mFragmentManager.getBackStackEntryAt(mFragmentManager.getBackStackEntryCount() - 1).getName();

            if (tagfrg.equals("ImageDetailsFragmant")) {

                try {
                    ImageViewsFragmant mImageViewsFragmant = (ImageViewsFragmant) mFragmentManager.findFragmentByTag("ImageViewsFragmant");
                    if (mImageViewsFragmant != null) {

                        Debug.e(TAG, "switchFragment ImageDetailsFragmant");
                        // Its own transaction: mFragmentTransaction, begun above, still takes the hide and add below.
                        mFragmentManager.beginTransaction().remove(mImageViewsFragmant).commit();
                        mFragmentManager.popBackStack();
                    }
                } catch (Exception e) {
                    Debug.printStackTrace(getActivity(), "switchFragment ImageViewsFragmant", e);
                }

            } else if (tagfrg.equalsIgnoreCase(newFragTag)) {
                return;
            }
        }


        // Hiding rather than removing keeps the previous fragment's views and state, so popping
        // this entry shows it again.
        Fragment lastFragment = mFragmentManager.findFragmentByTag(lastFragTag);
        if (lastFragment != null)
            mFragmentTransaction.hide(lastFragment);


        // A null fragment skips the commit entirely, so the last fragment stays visible.
        if (fragment != null) {
            // A fragment that is already added is only shown again, and lastFragTag keeps its old
            // value.
            if (fragment.isAdded())
                mFragmentTransaction.show(fragment);
            else {
                mFragmentTransaction.add(R.id.frame_container, fragment, newFragTag);
                lastFragTag = newFragTag;
            }
            // The entry is named newFragTag, which is the name the top-of-stack checks here and in
            // onBackPressed compare against.
            mFragmentTransaction.addToBackStack(newFragTag);
            mFragmentTransaction.commit();
        }

    }

    /**
     * Each value goes into the arguments as a string; concatenating with "" turns a null start or
     * total into the text "null" rather than leaving the key null.
     */
    public void openImageViewsFragmant(String start, String total, String photoJson) {
        try {
            ImageViewsFragmant fragment = new ImageViewsFragmant();
            Bundle args = new Bundle();
            args.putString("start", "" + start);
            args.putString("total", "" + total);
            args.putString("Category", photoJson);
            args.putBoolean("isHandleimage", isHandleimage);
            fragment.setArguments(args);
            switchFragment(fragment, "ImageViewsFragmant");
            // The direct ad is processed after the switch commit has been queued.
            processDirectAd(getActivity(), null, Constant.DEFAULT_INTENT);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * One dialog is created lazily and then reused for every later show. Hiding before any show
     * does nothing, because the field is still null.
     */
    private void setProgress(boolean isVisible) {
        try {
            if (isVisible) {
                if (materialDialog == null) {
                    materialDialog = new MaterialProgressDialog(getActivity());
                }
                int iconColor = Color.parseColor("#3DA8F9");
                materialDialog.setLoaderColor(iconColor);
                materialDialog.run();
            } else {
                if (materialDialog != null)
                    materialDialog.ClosePD();
            }

        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Hands the chosen path back to the launching activity as extra "sdcardPath" with RESULT_OK,
     * then finishes.
     */
    public void handleImageResult(String sdcardPath) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("sdcardPath", sdcardPath);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void onBackPressed() {

        // With count 0 only the root fragment is showing, so back cancels the result and the
        // default handling closes the activity.
        int count = mFragmentManager.getBackStackEntryCount();
        if (count == 0) {
            setResult(Activity.RESULT_CANCELED);
            super.onBackPressed();
        } else {
            // Pops the top entry; the count is read again afterwards to see what is now visible.
            super.onBackPressed();
            if (mFragmentManager.getBackStackEntryCount() == 0) {
                // The root is again the fragment the next switchFragment hides.
                lastFragTag = "DownLoadFragmant";
                try {
                    DownLoadFragmant fragment = (DownLoadFragmant) mFragmentManager.findFragmentByTag("DownLoadFragmant");
                    if (fragment != null) {
                        Debug.e(TAG, "DownLoadFragmant");
                        // The root fragment is visible again, so its GetImagesFromSdcard is called
                        // with 2.
                        fragment.GetImagesFromSdcard(2);
                    }
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            } else {
                try {
                    // With entries still left, the new top entry's name is the fragment now
                    // showing; it is only logged.
                    String lastfragtag = mFragmentManager.getBackStackEntryAt(mFragmentManager.getBackStackEntryCount() - 1).getName();
                    Debug.e(TAG, "Fragment visible:" + lastfragtag);
                    if (lastfragtag.equals("ImageViewsFragmant")) {
                        ImageViewsFragmant fragment = (ImageViewsFragmant) mFragmentManager.findFragmentByTag("ImageViewsFragmant");
                        if (fragment != null) {
                            Debug.e(TAG, "ImageViewsFragmant");
                        }
                    }

                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every returning result, whatever its request or result code, closes the progress dialog
        // and nothing else.
        setProgress(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isResume) {
            isResume = true;
            updateColorTheme();
        }
    }

}
