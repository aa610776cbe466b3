package com.pelvavex.photosuit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import com.android.utils.Debug;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.pelvavex.fragments.DownloadFramesFromServerAsync;
import java.util.ArrayList;

public class FrameActivity extends LocalBaseActivity {

    public String TAG = "FrameActivity";
    /**
     * Each slot NN uses frmImageNN, imageNN and progressBarNN together. The frame is shown or
     * hidden, the image gets the loaded bitmap, and the bar marks a load in progress.
     */
    FrameLayout frmImage01,frmImage02,frmImage03,frmImage04,frmImage05,frmImage06;
    FrameLayout frmImage07,frmImage08,frmImage09,frmImage10,frmImage11,frmImage12;
    private ImageView image01, image02, image03, image04, image05, image06;
    private ImageView image07, image08, image09, image10, image11, image12;
    private ProgressBar progressBar01,progressBar02,progressBar03,progressBar04,progressBar05,progressBar06;
    private ProgressBar progressBar07,progressBar08,progressBar09,progressBar10,progressBar11,progressBar12;
    ImageLoader imageLoader;
    /**
     * Page size. It must stay equal to the twelve slots displayImages fills, which read indices
     * start to start + 11.
     */
    private int count = 12;
    /**
     * Zero-based page index. displayImages multiplies it by count to find the first frame shown.
     */
    private int page = 0;
    private int total = 0;
    /**
     * URIs handed to the image loader, in page order. Its size decides which slots of the current
     * page are visible.
     */
    private ArrayList<String> frameData = new ArrayList<>();
    DownloadFramesFromServerAsync downloadFramesFromServerAsync;

    /**
     * Fills the twelve slots from frameData for the current page. A state of -3 first moves page
     * to the page holding the frame at index total. Any other state leaves page as it is. Slot k+1
     * shows index start + k, and each slot is shown only if that index exists.
     */
    private void displayImages(int state) {

        int cnt = frameData.size();


        // With an empty list nothing below runs, so every slot keeps the visibility, tag and image
        // it already had.
        if (cnt > 0) {

            // -3 jumps to the page that holds the last frame
            if (state == -3) {
                // Worked example: total 25 and count 12 give page 2, so start is 24 and only the
                // first slot shows, with index 24. The integer division drops the remainder.
                page = (total / count);
                Log.e(TAG,"page number:"+page);
            }

           // Index of the first frame on this page: page 1 with count 12 covers indices 12 to 23.
           // It is final because each listener below reads it after this method has returned.
           final int start = page * count;
            initNextPrevious();
            // This is the only place imageLoader is assigned, and clearAllviews relies on it.
            imageLoader = ImageLoader.getInstance();

            if (frameData.size() > start) {


                frmImage01.setVisibility(View.VISIBLE);
                // The tag holds the URI this slot is showing. clearAllviews sets it back to null.
                image01.setTag(frameData.get(start));
                imageLoader.displayImage(frameData.get(start), image01, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        progressStatus01(true);
                    }

                    // Unlike slots 2 to 12, a failed load in this slot is not requested again.
                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        progressStatus01(false);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        progressStatus01(false);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        progressStatus01(false);
                    }
                });

            } else {
                // INVISIBLE rather than GONE, so an unused slot keeps its space in the layout and
                // the other slots do not shift.
                frmImage01.setVisibility(View.INVISIBLE);
            }
            if (frameData.size() > start + 1) {

                frmImage02.setVisibility(View.VISIBLE);
                image02.setTag(frameData.get(start + 1));
                imageLoader.displayImage(frameData.get(start + 1), image02, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        progressStatus02(true);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        progressStatus02(false);
                        // On failure the same URI is requested once more with no listener. The
                        // progress bar stays hidden during that second attempt, and nothing
                        // requests it a third time. Slots 3 to 12 do the same.
                        imageLoader.displayImage(frameData.get(start + 1), image02);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        progressStatus02(false);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        progressStatus02(false);
                    }
                });

            } else {
                frmImage02.setVisibility(View.INVISIBLE);
            }

            if (frameData.size() > start + 2) {


                frmImage03.setVisibility(View.VISIBLE);
                image03.setTag(frameData.get(start + 2));
                imageLoader.displayImage(frameData.get(start + 2), image03, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        progressStatus03(true);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        progressStatus03(false);
                        imageLoader.displayImage(frameData.get(start + 2), image03);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        progressStatus03(false);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        progressStatus03(false);
                    }
                });

            } else {
                frmImage03.setVisibility(View.INVISIBLE);
            }

            if (frameData.size() > start + 3) {


                frmImage04.setVisibility(View.VISIBLE);
                image04.setTag(frameData.get(start + 3));
                imageLoader.displayImage(frameData.get(start + 3), image04, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        progressStatus04(true);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        progressStatus04(false);
                        imageLoader.displayImage(frameData.get(start + 3), image04);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        progressStatus04(false);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        progressStatus04(false);
                    }
                });

            } else {
                frmImage04.setVisibility(View.INVISIBLE);
            }

            if (frameData.size() > start + 4) {


                frmImage05.setVisibility(View.VISIBLE);
                image05.setTag(frameData.get(start + 4));
                imageLoader.displayImage(frameData.get(start + 4), image05, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        progressStatus05(true);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        progressStatus05(false);
                        imageLoader.displayImage(frameData.get(start + 4), image05);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        progressStatus05(false);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        progressStatus05(false);
                    }
                });

            } else {
                frmImage05.setVisibility(View.INVISIBLE);
            }

            if (frameData.size() > start + 5) {


                frmImage06.setVisibility(View.VISIBLE);
                image06.setTag(frameData.get(start + 5));
                imageLoader.displayImage(frameData.get(start + 5), image06, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        progressStatus06(true);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        progressStatus06(false);
                        imageLoader.displayImage(frameData.get(start + 5), image06);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        progressStatus06(false);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        progressStatus06(false);
                    }
                });

            } else {
                frmImage06.setVisibility(View.INVISIBLE);
            }

            if (frameData.size() > start + 6) {


                frmImage07.setVisibility(View.VISIBLE);
                image07.setTag(frameData.get(start + 6));
                imageLoader.displayImage(frameData.get(start + 6), image07, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        progressStatus07(true);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        progressStatus07(false);
                        imageLoader.displayImage(frameData.get(start + 6), image07);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        progressStatus07(false);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        progressStatus07(false);
                    }
                });

            } else {
                frmImage07.setVisibility(View.INVISIBLE);
            }

            if (frameData.size() > start + 7) {


                frmImage08.setVisibility(View.VISIBLE);
                image08.setTag(frameData.get(start + 7));
                imageLoader.displayImage(frameData.get(start + 7), image08, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        progressStatus08(true);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        progressStatus08(false);
                        imageLoader.displayImage(frameData.get(start + 7), image08);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        progressStatus08(false);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        progressStatus08(false);
                    }
                });
            } else {
                frmImage08.setVisibility(View.INVISIBLE);
            }

            if (frameData.size() > start + 8) {

                frmImage09.setVisibility(View.VISIBLE);
                image09.setTag(frameData.get(start + 8));
                imageLoader.displayImage(frameData.get(start + 8), image09, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        progressStatus09(true);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        progressStatus09(false);
                        imageLoader.displayImage(frameData.get(start + 8), image09);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        progressStatus09(false);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        progressStatus09(false);
                    }
                });

            } else {
                frmImage09.setVisibility(View.INVISIBLE);
            }

            if (frameData.size() > start + 9) {


                frmImage10.setVisibility(View.VISIBLE);
                image10.setTag(frameData.get(start + 9));
                imageLoader.displayImage(frameData.get(start + 9), image10, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        progressStatus10(true);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        progressStatus10(false);
                        imageLoader.displayImage(frameData.get(start + 9), image10);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        progressStatus10(false);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        progressStatus10(false);
                    }
                });

            } else {
                frmImage10.setVisibility(View.INVISIBLE);
            }

            if (frameData.size() > start + 10) {


                frmImage11.setVisibility(View.VISIBLE);
                image11.setTag(frameData.get(start + 10));
                imageLoader.displayImage(frameData.get(start + 10), image11, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        progressStatus11(true);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        progressStatus11(false);
                        imageLoader.displayImage(frameData.get(start + 10), image11);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        progressStatus11(false);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        progressStatus11(false);
                    }
                });

            } else {
                frmImage11.setVisibility(View.INVISIBLE);
            }

            if (frameData.size() > start + 11) {

                frmImage12.setVisibility(View.VISIBLE);
                image12.setTag(frameData.get(start + 11));
                imageLoader.displayImage(frameData.get(start + 11), image12, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        progressStatus12(true);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        progressStatus12(false);
                        imageLoader.displayImage(frameData.get(start + 11), image12);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        progressStatus12(false);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        progressStatus12(false);
                    }
                });

            } else {
                frmImage12.setVisibility(View.INVISIBLE);
            }
        }

    }






    /**
     * The download task is cancelled first, then the slots are cleared and emptied, and
     * super.onDestroy runs last.
     */
    @Override
    public void onDestroy() {
        if (downloadFramesFromServerAsync != null) {
            downloadFramesFromServerAsync.cancel(true);
        }
        Log.e(TAG, "ONDESTROYYY FRAGMENT");
        // clearAllviews stops pending loads and sets the transparent drawable. destroyAllViews
        // then removes that drawable as well, so this order leaves each slot with no image at all.
        clearAllviews();
        destroyAllViews();

        super.onDestroy();
    }

    /**
     * Releases the twelve images in three passes. Each pass has its own try, so an exception in
     * one pass still lets the next one run. Within a pass, a throw skips the slots after it.
     */
    public void destroyAllViews() {

        try {
            image01.setImageBitmap(null);
            image02.setImageBitmap(null);
            image03.setImageBitmap(null);
            image04.setImageBitmap(null);
            image05.setImageBitmap(null);
            image06.setImageBitmap(null);
            image07.setImageBitmap(null);
            image08.setImageBitmap(null);
            image09.setImageBitmap(null);
            image10.setImageBitmap(null);
            image11.setImageBitmap(null);
            image12.setImageBitmap(null);
        } catch (Exception ex) {
            Debug.PrintException(ex);
        }

        try {
            image01.setImageResource(0);
            image02.setImageResource(0);
            image03.setImageResource(0);
            image04.setImageResource(0);
            image05.setImageResource(0);
            image06.setImageResource(0);
            image07.setImageResource(0);
            image08.setImageResource(0);
            image09.setImageResource(0);
            image10.setImageResource(0);
            image11.setImageResource(0);
            image12.setImageResource(0);
        } catch (Exception ex) {
            Debug.PrintException(ex);
        }

        try {
            image01.setImageDrawable(null);
            image02.setImageDrawable(null);
            image03.setImageDrawable(null);
            image04.setImageDrawable(null);
            image05.setImageDrawable(null);
            image06.setImageDrawable(null);
            image07.setImageDrawable(null);
            image08.setImageDrawable(null);
            image09.setImageDrawable(null);
            image10.setImageDrawable(null);
            image11.setImageDrawable(null);
            image12.setImageDrawable(null);
        } catch (Exception ex) {
            Debug.PrintException(ex);
        }

    }

    /**
     * Resets every non-null slot: shows the transparent drawable, drops the URI tag and cancels
     * its pending load. Then it hides each progress bar. One try covers all of it, so the first
     * exception ends the whole reset.
     */
    private void clearAllviews() {
        try {

            if (image01 != null) {
                image01.invalidate();
                image01.setImageBitmap(null);
                image01.setImageResource(R.drawable.transperent_full);
                image01.setTag(null);
                // imageLoader is set only by displayImages. Until that has run it is null here,
                // this call throws, and the catch at the end ends the reset, so the later slots
                // and all progress bars keep their state.
                imageLoader.cancelDisplayTask(image01);
            }

            if (image02 != null) {
                image02.invalidate();
                image02.setImageBitmap(null);
                image02.setImageResource(R.drawable.transperent_full);
                image02.setTag(null);
                imageLoader.cancelDisplayTask(image02);

            }
            if (image03 != null) {
                image03.invalidate();
                image03.setImageBitmap(null);
                image03.setImageResource(R.drawable.transperent_full);
                image03.setTag(null);
                imageLoader.cancelDisplayTask(image03);
            }
            if (image04 != null) {
                image04.invalidate();
                image04.setImageBitmap(null);
                image04.setImageResource(R.drawable.transperent_full);
                image04.setTag(null);
                imageLoader.cancelDisplayTask(image04);
            }
            if (image05 != null) {
                image05.invalidate();
                image05.setImageBitmap(null);
                image05.setImageResource(R.drawable.transperent_full);
                image05.setTag(null);
                imageLoader.cancelDisplayTask(image05);
            }
            if (image06 != null) {
                image06.invalidate();
                image06.setImageBitmap(null);
                image06.setImageResource(R.drawable.transperent_full);
                image06.setTag(null);
                imageLoader.cancelDisplayTask(image06);
            }

            if (image07 != null) {
                image07.invalidate();
                image07.setImageBitmap(null);
                image07.setImageResource(R.drawable.transperent_full);
                image07.setTag(null);
                imageLoader.cancelDisplayTask(image07);
            }
            if (image08 != null) {
                image08.invalidate();
                image08.setImageBitmap(null);
                image08.setImageResource(R.drawable.transperent_full);
                image08.setTag(null);
                imageLoader.cancelDisplayTask(image08);

            }
            if (image09 != null) {
                image09.invalidate();
                image09.setImageBitmap(null);
                image09.setImageResource(R.drawable.transperent_full);
                image09.setTag(null);
                imageLoader.cancelDisplayTask(image09);
            }
            if (image10 != null) {
                image10.invalidate();
                image10.setImageBitmap(null);
                image10.setImageResource(R.drawable.transperent_full);
                image10.setTag(null);
                imageLoader.cancelDisplayTask(image10);
            }
            if (image11 != null) {
                image11.invalidate();
                image11.setImageBitmap(null);
                image11.setImageResource(R.drawable.transperent_full);
                image11.setTag(null);
                imageLoader.cancelDisplayTask(image11);
            }
            if (image12 != null) {
                image12.invalidate();
                image12.setImageBitmap(null);
                image12.setImageResource(R.drawable.transperent_full);
                image12.setTag(null);
                imageLoader.cancelDisplayTask(image12);
            }
            // progressStatus01 to progressStatus12 do not check their bar for null, so each bar is
            // checked here before the call.
            if (progressBar01 != null) {
               progressStatus01(false);
            }
            if (progressBar02 != null) {
                progressStatus02(false);
            }if (progressBar03 != null) {
                progressStatus03(false);
            }if (progressBar04 != null) {
                progressStatus04(false);
            }
            if (progressBar05 != null) {
                progressStatus05(false);
            }
            if (progressBar06 != null) {
                progressStatus06(false);
            }
            if (progressBar07 != null) {
                progressStatus07(false);
            }
            if (progressBar08 != null) {
                progressStatus08(false);
            }
            if (progressBar09 != null) {
                progressStatus09(false);
            }
            if (progressBar10 != null) {
                progressStatus10(false);
            }
            if (progressBar11 != null) {
                progressStatus11(false);
            }
            if (progressBar12 != null) {
                progressStatus12(false);
            }
        } catch (Exception ex) {
            Debug.PrintException(ex);
        }
    }

    /**
     * true shows the bar while a load runs. false uses GONE, so the hidden bar takes no space.
     * progressStatus02 to progressStatus12 do the same for their own slot.
     */
    public void progressStatus01(boolean visibility){
        if (visibility){
            progressBar01.setVisibility(View.VISIBLE);
        }else {
            progressBar01.setVisibility(View.GONE);
        }
    }

    public void progressStatus02(boolean visibility){
        if (visibility){
            progressBar02.setVisibility(View.VISIBLE);
        }else {
            progressBar02.setVisibility(View.GONE);
        }
    }
    public void progressStatus03(boolean visibility){
        if (visibility){
            progressBar03.setVisibility(View.VISIBLE);
        }else {
            progressBar03.setVisibility(View.GONE);
        }
    }

    public void progressStatus04(boolean visibility){
        if (visibility){
            progressBar04.setVisibility(View.VISIBLE);
        }else {
            progressBar04.setVisibility(View.GONE);
        }
    }

    public void progressStatus05(boolean visibility){
        if (visibility){
            progressBar05.setVisibility(View.VISIBLE);
        }else {
            progressBar05.setVisibility(View.GONE);
        }
    }

    public void progressStatus06(boolean visibility){
        if (visibility){
            progressBar06.setVisibility(View.VISIBLE);
        }else {
            progressBar06.setVisibility(View.GONE);
        }
    }

    public void progressStatus07(boolean visibility){
        if (visibility){
            progressBar07.setVisibility(View.VISIBLE);
        }else {
            progressBar07.setVisibility(View.GONE);
        }
    }

    public void progressStatus08(boolean visibility){
        if (visibility){
            progressBar08.setVisibility(View.VISIBLE);
        }else {
            progressBar08.setVisibility(View.GONE);
        }
    }


    public void progressStatus09(boolean visibility){
        if (visibility){
            progressBar09.setVisibility(View.VISIBLE);
        }else {
            progressBar09.setVisibility(View.GONE);
        }
    }

    public void progressStatus10(boolean visibility){
        if (visibility){
            progressBar10.setVisibility(View.VISIBLE);
        }else {
            progressBar10.setVisibility(View.GONE);
        }
    }

    public void progressStatus11(boolean visibility){
        if (visibility){
            progressBar11.setVisibility(View.VISIBLE);
        }else {
            progressBar11.setVisibility(View.GONE);
        }
    }

    public void progressStatus12(boolean visibility){
        if (visibility){
            progressBar12.setVisibility(View.VISIBLE);
        }else {
            progressBar12.setVisibility(View.GONE);
        }
    }



    /**
     * setProgress(false) runs for every request code and result code, whether or not data is null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setProgress(false);
    }
}
