package com.pelvavex.photosuit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.dialog.AlertDialogManager;
import com.android.utils.Constant;
import com.android.utils.Debug;
import com.android.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.pelvavex.fragments.DownloadFramesFromServerAsync;

import java.io.File;
import java.util.ArrayList;

/**
 * Screen listing up to thirty frame categories. It offers a download when the frames on disk do
 * not match the stored count, and it returns the chosen frame position and frame list to its
 * caller.
 */
public class FrameActivity extends LocalBaseActivity {
    private Context context;
    DownloadFramesFromServerAsync downloadFramesFromServerAsync;
    FrameLayout frm_download_more;
    HorizontalScrollView horizontal;
    ImageLoader imageLoader;
    private ImageView img_category_1, img_category_2, img_category_3, img_category_4, img_category_5,
            img_category_6, img_category_7, img_category_8, img_category_9, img_category_10, img_category_11,
            img_category_12, img_category_13, img_category_14, img_category_15, img_category_16, img_category_17,
            img_category_18, img_category_19, img_category_20, img_category_21, img_category_22, img_category_23,
            img_category_24, img_category_25, img_category_26, img_category_27, img_category_28, img_category_29,
            img_category_30, img_next, img_previous;

    private View indicator_category_1, indicator_category_2, indicator_category_3, indicator_category_4,
            indicator_category_5, indicator_category_6, indicator_category_7, indicator_category_8,
            indicator_category_9, indicator_category_10, indicator_category_11, indicator_category_12,
            indicator_category_13, indicator_category_14, indicator_category_15, indicator_category_16,
            indicator_category_17, indicator_category_18, indicator_category_19, indicator_category_20,
            indicator_category_21, indicator_category_22, indicator_category_23, indicator_category_24,
            indicator_category_25, indicator_category_26, indicator_category_27, indicator_category_28,
            indicator_category_29, indicator_category_30;

    private ProgressBar progressBar01, progressBar02, progressBar03, progressBar04, progressBar05,
            progressBar06, progressBar07, progressBar08, progressBar09, progressBar10, progressBar11,
            progressBar12;

    String rootPath;
    public String TAG = "FrameActivity";

    /**
     * The three slot lists are parallel: index i in each refers to the same category slot.
     */
    private ArrayList<FrameLayout> frm_Category_List = new ArrayList<FrameLayout>();
    private ArrayList<TextView> txt_Category_List = new ArrayList<TextView>();
    private ArrayList<ImageView> img_Category_List = new ArrayList<ImageView>();

    private int position = 0;

    private AlertDialogManager alert = new AlertDialogManager();

    /**
     * Shared accumulator for getFramesSize. It is filled by recursion, and a caller must clear it
     * before every top-level count or the result includes earlier scans.
     */
    private ArrayList<File> fileListframe = new ArrayList<File>();

    /**
     * Page size used as the divisor in initNextPrevious; it must stay non-zero.
     */
    private int count = 12;
    private int page = 0;
    private int total = 0;
    private ArrayList<String> frameData = new ArrayList<String>();
    /**
     * Read by updateEmojiColorTheme, where the first true flag in order 1 to 30 decides which
     * indicator is shown.
     */
    private boolean category_1_loaded = false, category_2_loaded = false,
            category_3_loaded = false, category_4_loaded = false,
            category_5_loaded = false, category_6_loaded = false,
            category_7_loaded = false, category_8_loaded = false,
            category_9_loaded = false, category_10_loaded = false,
            category_11_loaded = false, category_12_loaded = false,
            category_13_loaded = false, category_14_loaded = false,
            category_15_loaded = false, category_16_loaded = false,
            category_17_loaded = false, category_18_loaded = false,
            category_19_loaded = false, category_20_loaded = false,
            category_21_loaded = false, category_22_loaded = false,
            category_23_loaded = false, category_24_loaded = false,
            category_25_loaded = false, category_26_loaded = false,
            category_27_loaded = false, category_28_loaded = false,
            category_29_loaded = false, category_30_loaded = false;

    /**
     * directoryName and thumbList are index-aligned with the category slot lists, so entry i in
     * each belongs to the same slot.
     */
    ArrayList<String> directoryName = new ArrayList<String>();
    ArrayList<String> thumbList = new ArrayList<String>();

    /**
     * Compares the number of directory and ".data" entries under the frames folder with the count
     * stored after the last completed download. Only an exact match hides the download button.
     * With no frames and no stored value, both are 0, so the button is hidden there too.
     */
    private void CheckDownloandBUtton() {

        rootPath = Constant.RootDirPath + "frames/";
        File FramesAlllist = new File(rootPath);

        // getFramesSize adds to the shared fileListframe and returns its whole size, so the list
        // must be emptied first; without this each call would add the previous count again.
        fileListframe.clear();
        int frameSize = getFramesSize(FramesAlllist);
        Debug.e(TAG, "--==FrameSize==--" + frameSize);
        Debug.e(TAG, "--==FrameSSSize==--" + Utils.getPref(getActivity(), "frame_shared_size", 0));

        if (frameSize == Utils.getPref(getActivity(), "frame_shared_size", 0)) {
            Debug.e(TAG, "--==frameSizeINN==--" + frameSize);

            frm_download_more.setVisibility(View.GONE);

            if (Utils.isInternetConnected(getActivity())) {
                // Runs only when the counts match and the device is online; when offline nothing
                // more happens here.
                new RetrieveFeedTask().execute();
            }
        } else if (frameSize < Utils.getPref(getActivity(), "frame_shared_size", 0)) {

            Debug.e(TAG, "--==frameSizeOUT=<<<=--" + frameSize);
            frm_download_more.setVisibility(View.VISIBLE);
        } else {

            Debug.e(TAG, "--==frameSizeOUT==--" + frameSize);
            frm_download_more.setVisibility(View.VISIBLE);
        }
    }


    // Recursively collects sub-directories and ".data" files into fileListframe and returns its size.
    public int getFramesSize(File dir) {

        // listFiles returns null when the path is not a directory or cannot be read; that case,
        // like an empty folder, adds nothing.
        File listFile[] = dir.listFiles();

        if (listFile != null && listFile.length > 0) {
            for (int i = 0; i < listFile.length; i++) {

                if (listFile[i].isDirectory()) {
                    fileListframe.add(listFile[i]);
                    getFramesSize(listFile[i]);
                } else {
                    if (listFile[i].getName().endsWith(".data")) {
                        fileListframe.add(listFile[i]);
                    }
                }
            }
        }
        // This is the size of the whole shared list, not of this directory alone. Directories
        // count as well as ".data" files, so a folder holding two subfolders of three ".data"
        // files each gives 8. The recursive calls' return values are ignored because the list
        // carries the total.
        return fileListframe.size();
    }


    /**
     * Slot i of frm_Category_List and txt_Category_List shows directoryName entry i. Both lists
     * must hold index i even when there is no name for it, because the else branch still reads
     * frm_Category_List.
     */
    private void setTextforCategory(int i) {
        if (directoryName.size() > i) {

            if (directoryName.get(i).contains("_")) {

                // The label is the part after the first underscore with its first letter
                // upper-cased, so "01_snow" becomes "Snow". The part after the underscore must not
                // be empty, because substring(0, 1) throws on an empty string. Names without an
                // underscore leave the old text in place.
                String txt = directoryName.get(i).substring(directoryName.get(i).indexOf("_") + 1);
                txt = txt.substring(0, 1).toUpperCase() + txt.substring(1);
                txt_Category_List.get(i).setText(txt);
            }
            frm_Category_List.get(i).setVisibility(View.VISIBLE);
            txt_Category_List.get(i).setVisibility(View.GONE);
        } else {
            frm_Category_List.get(i).setVisibility(View.GONE);
        }
    }

    /**
     * Loads thumbList entry i without blocking and puts the bitmap into img_Category_List slot i
     * only on success. A failed or cancelled load leaves the slot's previous image. An index
     * beyond thumbList does nothing.
     */
    private void setThumbImageforCategory(final int i) {
        if (thumbList.size() > i) {
            imageLoader.loadImage(thumbList.get(i), new ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view,
                                            FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String imageUri, View view,
                                              Bitmap loadedImage) {
                    // i is captured as final, so the bitmap goes to the slot that asked for it,
                    // however late the callback arrives.
                    img_Category_List.get(i).setImageBitmap(loadedImage);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });
        }
    }

    public void updateColorTheme() {
        try {

            // Multiplying by white leaves the icon colours unchanged, so this clears any dimming
            // from disableNext or disablePrevious.
            int color = Color.parseColor("#FFFFFF");
            img_next.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
            img_previous.setColorFilter(color, PorterDuff.Mode.MULTIPLY);

            // A value in APP_COLOR_THEME that Color.parseColor cannot read throws. The catch then
            // leaves the remaining progress bars with their previous filter. "#3DA8F9" is used
            // only when the preference is unset.
            int progressDrawable = Color
                    .parseColor(Utils.getPref(getActivity(),
                            "APP_COLOR_THEME", "#3DA8F9"));
            progressBar01
                    .getIndeterminateDrawable()
                    .setColorFilter(progressDrawable, PorterDuff.Mode.MULTIPLY);
            progressBar02
                    .getIndeterminateDrawable()
                    .setColorFilter(progressDrawable, PorterDuff.Mode.MULTIPLY);
            progressBar03
                    .getIndeterminateDrawable()
                    .setColorFilter(progressDrawable, PorterDuff.Mode.MULTIPLY);
            progressBar04
                    .getIndeterminateDrawable()
                    .setColorFilter(progressDrawable, PorterDuff.Mode.MULTIPLY);
            progressBar05
                    .getIndeterminateDrawable()
                    .setColorFilter(progressDrawable, PorterDuff.Mode.MULTIPLY);
            progressBar06
                    .getIndeterminateDrawable()
                    .setColorFilter(progressDrawable, PorterDuff.Mode.MULTIPLY);
            progressBar07
                    .getIndeterminateDrawable()
                    .setColorFilter(progressDrawable, PorterDuff.Mode.MULTIPLY);
            progressBar08
                    .getIndeterminateDrawable()
                    .setColorFilter(progressDrawable, PorterDuff.Mode.MULTIPLY);
            progressBar09
                    .getIndeterminateDrawable()
                    .setColorFilter(progressDrawable, PorterDuff.Mode.MULTIPLY);
            progressBar10
                    .getIndeterminateDrawable()
                    .setColorFilter(progressDrawable, PorterDuff.Mode.MULTIPLY);
            progressBar11
                    .getIndeterminateDrawable()
                    .setColorFilter(progressDrawable, PorterDuff.Mode.MULTIPLY);
            progressBar12
                    .getIndeterminateDrawable()
                    .setColorFilter(progressDrawable, PorterDuff.Mode.MULTIPLY);

        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    public void updateEmojiColorTheme() {

        // White MULTIPLY keeps the original icon colours. Unlike updateColorTheme there is no
        // try/catch here, so any unset view throws.
        int color = Color.parseColor("#FFFFFF");
        img_category_1.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        img_category_2.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        img_category_3.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        img_category_4.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        img_category_5.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        img_category_6.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        img_category_7.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        img_category_8.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        img_category_9.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        img_category_10.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        img_category_11.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        img_category_12.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        img_category_13.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        img_category_14.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        img_category_15.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        img_category_16.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        img_category_17.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        img_category_18.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        img_category_19.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        img_category_20.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        img_category_21.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        img_category_22.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        img_category_23.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        img_category_24.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        img_category_25.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        img_category_26.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        img_category_27.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        img_category_28.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        img_category_29.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        img_category_30.setColorFilter(color, PorterDuff.Mode.MULTIPLY);

        // Only the lowest-numbered loaded category gets its indicator, and the scroll view is
        // asked to bring that image into view. When no flag is set, the indicators keep their
        // current state.
        if (category_1_loaded) {
            resetAllIndicator();
            indicator_category_1.setVisibility(View.VISIBLE);
            horizontal.requestChildFocus(img_category_1, img_category_1);
        } else if (category_2_loaded) {
            resetAllIndicator();
            indicator_category_2.setVisibility(View.VISIBLE);
            horizontal.requestChildFocus(img_category_2, img_category_2);
        } else if (category_3_loaded) {
            resetAllIndicator();
            indicator_category_3.setVisibility(View.VISIBLE);
            horizontal.requestChildFocus(img_category_3, img_category_3);
        } else if (category_4_loaded) {
            resetAllIndicator();
            indicator_category_4.setVisibility(View.VISIBLE);
            horizontal.requestChildFocus(img_category_4, img_category_4);
        } else if (category_5_loaded) {
            resetAllIndicator();
            indicator_category_5.setVisibility(View.VISIBLE);
            horizontal.requestChildFocus(img_category_5, img_category_5);
        } else if (category_6_loaded) {
            resetAllIndicator();
            indicator_category_6.setVisibility(View.VISIBLE);
            horizontal.requestChildFocus(img_category_6, img_category_6);
        } else if (category_7_loaded) {
            resetAllIndicator();
            indicator_category_7.setVisibility(View.VISIBLE);
            horizontal.requestChildFocus(img_category_7, img_category_7);
        } else if (category_8_loaded) {
            resetAllIndicator();
            indicator_category_8.setVisibility(View.VISIBLE);
            horizontal.requestChildFocus(img_category_8, img_category_8);
        } else if (category_9_loaded) {
            resetAllIndicator();
            indicator_category_9.setVisibility(View.VISIBLE);
            horizontal.requestChildFocus(img_category_9, img_category_9);
        } else if (category_10_loaded) {
            resetAllIndicator();
            indicator_category_10.setVisibility(View.VISIBLE);
            horizontal.requestChildFocus(img_category_10, img_category_10);
        } else if (category_11_loaded) {
            resetAllIndicator();
            indicator_category_11.setVisibility(View.VISIBLE);
            horizontal.requestChildFocus(img_category_11, img_category_11);
        } else if (category_12_loaded) {
            resetAllIndicator();
            indicator_category_12.setVisibility(View.VISIBLE);
            horizontal.requestChildFocus(img_category_12, img_category_12);
        } else if (category_13_loaded) {
            resetAllIndicator();
            indicator_category_13.setVisibility(View.VISIBLE);
            horizontal.requestChildFocus(img_category_13, img_category_13);
        } else if (category_14_loaded) {
            resetAllIndicator();
            indicator_category_14.setVisibility(View.VISIBLE);
            horizontal.requestChildFocus(img_category_14, img_category_14);
        } else if (category_15_loaded) {
            resetAllIndicator();
            indicator_category_15.setVisibility(View.VISIBLE);
            horizontal.requestChildFocus(img_category_15, img_category_15);
        } else if (category_16_loaded) {
            resetAllIndicator();
            indicator_category_16.setVisibility(View.VISIBLE);
            horizontal.requestChildFocus(img_category_16, img_category_16);
        } else if (category_17_loaded) {
            resetAllIndicator();
            indicator_category_17.setVisibility(View.VISIBLE);
            horizontal.requestChildFocus(img_category_17, img_category_17);
        } else if (category_18_loaded) {
            resetAllIndicator();
            indicator_category_18.setVisibility(View.VISIBLE);
            horizontal.requestChildFocus(img_category_18, img_category_18);
        } else if (category_19_loaded) {
            resetAllIndicator();
            indicator_category_19.setVisibility(View.VISIBLE);
            horizontal.requestChildFocus(img_category_19, img_category_19);
        } else if (category_20_loaded) {
            resetAllIndicator();
            indicator_category_20.setVisibility(View.VISIBLE);
            horizontal.requestChildFocus(img_category_20, img_category_20);
        } else if (category_21_loaded) {
            resetAllIndicator();
            indicator_category_21.setVisibility(View.VISIBLE);
            horizontal.requestChildFocus(img_category_21, img_category_21);
        } else if (category_22_loaded) {
            resetAllIndicator();
            indicator_category_22.setVisibility(View.VISIBLE);
            horizontal.requestChildFocus(img_category_22, img_category_22);
        } else if (category_23_loaded) {
            resetAllIndicator();
            indicator_category_23.setVisibility(View.VISIBLE);
            horizontal.requestChildFocus(img_category_23, img_category_23);
        } else if (category_24_loaded) {
            resetAllIndicator();
            indicator_category_24.setVisibility(View.VISIBLE);
            horizontal.requestChildFocus(img_category_24, img_category_24);
        } else if (category_25_loaded) {
            resetAllIndicator();
            indicator_category_25.setVisibility(View.VISIBLE);
            horizontal.requestChildFocus(img_category_25, img_category_25);
        } else if (category_26_loaded) {
            resetAllIndicator();
            indicator_category_26.setVisibility(View.VISIBLE);
            horizontal.requestChildFocus(img_category_26, img_category_26);
        } else if (category_27_loaded) {
            resetAllIndicator();
            indicator_category_27.setVisibility(View.VISIBLE);
            horizontal.requestChildFocus(img_category_27, img_category_27);
        } else if (category_28_loaded) {
            resetAllIndicator();
            indicator_category_28.setVisibility(View.VISIBLE);
            horizontal.requestChildFocus(img_category_28, img_category_28);
        } else if (category_29_loaded) {
            resetAllIndicator();
            indicator_category_29.setVisibility(View.VISIBLE);
            horizontal.requestChildFocus(img_category_29, img_category_29);
        } else if (category_30_loaded) {
            resetAllIndicator();
            indicator_category_30.setVisibility(View.VISIBLE);
            horizontal.requestChildFocus(img_category_30, img_category_30);
        }

    }

    private void resetAllIndicator() {
        // INVISIBLE rather than GONE keeps each indicator's space, so the category row does not
        // shift when the highlight moves.
        indicator_category_1.setVisibility(View.INVISIBLE);
        indicator_category_2.setVisibility(View.INVISIBLE);
        indicator_category_3.setVisibility(View.INVISIBLE);
        indicator_category_4.setVisibility(View.INVISIBLE);
        indicator_category_5.setVisibility(View.INVISIBLE);
        indicator_category_6.setVisibility(View.INVISIBLE);
        indicator_category_7.setVisibility(View.INVISIBLE);
        indicator_category_8.setVisibility(View.INVISIBLE);
        indicator_category_9.setVisibility(View.INVISIBLE);
        indicator_category_10.setVisibility(View.INVISIBLE);
        indicator_category_11.setVisibility(View.INVISIBLE);
        indicator_category_12.setVisibility(View.INVISIBLE);
        indicator_category_13.setVisibility(View.INVISIBLE);
        indicator_category_14.setVisibility(View.INVISIBLE);
        indicator_category_15.setVisibility(View.INVISIBLE);
        indicator_category_16.setVisibility(View.INVISIBLE);
        indicator_category_17.setVisibility(View.INVISIBLE);
        indicator_category_18.setVisibility(View.INVISIBLE);
        indicator_category_19.setVisibility(View.INVISIBLE);
        indicator_category_20.setVisibility(View.INVISIBLE);
        indicator_category_21.setVisibility(View.INVISIBLE);
        indicator_category_22.setVisibility(View.INVISIBLE);
        indicator_category_23.setVisibility(View.INVISIBLE);
        indicator_category_24.setVisibility(View.INVISIBLE);
        indicator_category_25.setVisibility(View.INVISIBLE);
        indicator_category_26.setVisibility(View.INVISIBLE);
        indicator_category_27.setVisibility(View.INVISIBLE);
        indicator_category_28.setVisibility(View.INVISIBLE);
        indicator_category_29.setVisibility(View.INVISIBLE);
        indicator_category_30.setVisibility(View.INVISIBLE);
    }


    private void showImageDetails() {
        try {
            Intent intent = new Intent(FrameActivity.this, DashActivity.class);
            intent.putExtra("frame_position", position);
            Debug.e(TAG, "position ==> "+position);
            // The receiving screen reads "frame_position" and "frame_array"; both keys must match
            // there.
            intent.putStringArrayListExtra("frame_array", frameData);
            Debug.e(TAG, "frameData size==> "+frameData.size());
            // The Intent is handed back as result data to the caller, not started. setResult has
            // to come before finish for the caller to receive it.
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    private void initNextPrevious() {
        // Integer division: with count 12 and total 30, total / count is 2, so this branch runs on
        // page 2.
        if (page == total / count) {
            enableNext();
        }
        if (page == 0) {
            enablePrevious();
        }
    }

    private void disableNext() {
        // Multiplying by this grey darkens the icon to signal the disabled state. Only the colour
        // changes; clicks are not blocked here.
        int color = Color.parseColor("#4D4D4D");
        img_next.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }

    private void enableNext() {
        int color = Color.parseColor("#FFFFFF");
        img_next.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }

    private void disablePrevious() {
        int color = Color.parseColor("#4D4D4D");
        img_previous.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }

    private void enablePrevious() {
        int color = Color.parseColor("#FFFFFF");
        img_previous.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }

    private void DownloadSticker() {

        // Offline, no task is created and only the no-connection dialog is shown.
        if (Utils.isInternetConnected(getActivity())) {

            downloadFramesFromServerAsync = new DownloadFramesFromServerAsync(context, true,
                    new DownloadFramesFromServerAsync.OnTaskStateListner() {

                        @Override
                        public void onTaskStarted() {

                        }

                        @Override
                        public void onTaskRunning() {
                        }

                        @Override
                        public void onTaskFail() {
                        }

                        @Override
                        public void onTaskCompleted() {

                            rootPath = Constant.RootDirPath + "frames/";
                            File frameAlllist = new File(rootPath);
                            // Cleared for the same reason as in CheckDownloandBUtton:
                            // getFramesSize keeps adding to this list.
                            fileListframe.clear();
                            int frameSize = getFramesSize(frameAlllist);
                            Debug.e(TAG, "--==frameSize==--" + frameSize);
                            // Storing the fresh count makes the next CheckDownloandBUtton find
                            // equal sizes and hide the download button.
                            Utils.setPref(getActivity(), "frame_shared_size", frameSize);

                            try {

                                File file = new File(Constant.RootDirPath + "snow_frame.zip");
                                // delete returns false without throwing when the archive is
                                // missing, so a second completion is harmless.
                                file.delete();

                                // Restart the activity so the newly downloaded frames are shown
                                Intent intent = getIntent();
                                // getIntent is read before finish, and the same Intent, with its
                                // original extras, starts the new instance.
                                finish();
                                startActivity(intent);
                            } catch (Exception e) {
                                Debug.PrintException(e);
                            }
                        }
                    });
            downloadFramesFromServerAsync.execute();
        } else {
            alert.showNointernetSettingDialog(getActivity(), getString(R.string.connection_title), getString(R.string.connection_not_available));
        }
    }


}
