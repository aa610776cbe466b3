/*
 * Shows the images returned by Utils.getFromSdcard in a paged grid of six thumbnail slots, with
 * next and previous arrows to move between pages. GetImagesFromSdcard refills imageData through
 * the handler when the host MyGalleryActivity reports storage permission. It then calls getImages,
 * which moves the shared page counter and clears every slot with clearAllviews. Next,
 * displayImages binds the items from page*count onward to the slots through the Universal Image
 * Loader and tags each slot with its ImageData. Tapping a slot sends that tag, its absolute index
 * and the total to the activity's image viewer. The arrows are dimmed or tinted with the theme
 * color to show whether paging further is possible.
 */
package com.app.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.dialog.AlertDialogManager;
import com.android.healper.DataUrls;
import com.android.objects.ImageData;
import com.android.progressview.MaterialProgressDialog;
import com.android.utils.ChangeConstants;
import com.android.utils.Debug;
import com.android.utils.Utils;
import com.app.wallpaper.MyGalleryActivity;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.pelvavex.photosuit.R;

import java.util.ArrayList;

public class DownLoadFragmant extends Fragment {
    /**
     * Tag passed to every Debug log call in this class; getSimpleName yields the runtime class
     * name.
     */
    private String TAG = getClass().getSimpleName();
	private TextView imgNoMedia;
    private AlertDialogManager alert = new AlertDialogManager();
    /**
     * Width passed to DataUrls.getImageUrl for every thumbnail; onCreate overwrites it, so 720
     * only holds until then.
     */
    private int thumbimage = 720;
    /**
     * A Handler built without a Looper binds to the thread that constructs the fragment;
     * GetImagesFromSdcard posts its reload here, so the refill runs later on that thread.
     */
    private Handler handler = new Handler();
    /**
     * The full list of found images; each page shows a window of count items starting at
     * page*count. GetImagesFromSdcard clears and refills it.
     */
    private ArrayList<ImageData> imageData = new ArrayList<ImageData>();
    /**
     * The arrow icons only carry the enabled or dimmed tint; the click listener is set on the
     * surrounding frames.
     */
    private ImageView img_next;
    private ImageView img_previous;
    private FrameLayout frm_next;
    private FrameLayout frm_previous;
    private TextView txt_page;
    /**
     * Six thumbnail slots, filled in order with items start through start+5 of the current page.
     */
    private ImageView image01;
    private ImageView image02;
    private ImageView image03;
    private ImageView image04;
    private ImageView image05;
    private ImageView image06;

    /**
     * One spinner per slot, shown and hidden only through the matching progressStatus method.
     */
    private ProgressBar progressBar01;
    private ProgressBar progressBar02;
    private ProgressBar progressBar03;
    private ProgressBar progressBar04;
    private ProgressBar progressBar05;
    private ProgressBar progressBar06;
    /**
     * Shared loader set in initImageLoader; it stays null if getInstance throws there.
     */
    ImageLoader imageLoader;
    /**
     * Created lazily by showProgress and reused on later calls.
     */
    MaterialProgressDialog materialDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before any view exists, because displayImages uses it to build every thumbnail URL.
        thumbimage= ChangeConstants.getDefaultThumbImageWidth(getActivity());
        initImageLoader();
    }
    private void initImageLoader() {
        try {
            imageLoader = ImageLoader.getInstance();
        }catch (Exception e){
            Debug.PrintException(e);
        }
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

            // Inflated without attaching, since the fragment manager adds the returned view to the
            // container itself.
            View rootView = inflater.inflate(R.layout.fragment_downloads, container, false);

            try {
                // Wires all views and starts the first load; if it throws, the partly wired view
                // is still returned.
                initTab(rootView);
            } catch (Exception e) {
                Debug.PrintException(e);
            }

		return rootView;
	}
    /**
     * The tag is the ImageData that displayImages put on the slot; a null tag means clearAllviews
     * emptied the slot and no item was bound. The index passed on is the absolute list position,
     * for example page 2, count 6, tapping image04 gives 2*6+3 = 15.
     */
    View.OnClickListener imageClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ImageData imageData = (ImageData) v.getTag();
            if (imageData != null) {
                // image01 matches none of the branches below, so it keeps the offset-free value
                // page*count.
                int start=page*count;
                if(v==image02){
                    start++;
                }else if(v==image03){
                    start+=2;
                }else if(v==image04){
                    start+=3;
                }else if(v==image05){
                    start+=4;
                }else if(v==image06){
                    start+=5;
                }

                showImageDetails(imageData,start);
            }else{
                Debug.e(TAG,"No photo");
            }
        }
    };
    /**
     * Both arrow frames share this listener and tell themselves apart by identity. It does nothing
     * but log while total is 0, which is the value before the first non-empty display.
     */
    View.OnClickListener nxtPrevClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!Utils.isInternetConnected(getActivity())) {
                alert.showNointernetSettingDialog(getActivity(),
                        getString(R.string.connection_title),
                        getString(R.string.connection_not_available));
                return;
            }
            if(total!= 0){
                if(v==frm_next){
                           // total/count is integer division, so with 12 images and count 6 this
                           // logs 2.
                           Debug.e(TAG,"page number:"+((total)/count));

                        // With 12 images this check fires only on page 2, but the last filled page
                        // is 1. The size check below covers that case: on page 1, start = 12
                        // equals the size, so next is dimmed and the page does not move.
                        if(page==((total)/count)){  //No more next click
                            disableNext();
                        }else {


                            // First index of the following page; when it equals the list size, no
                            // item lies beyond the current page.
                            int start=(page+1)*count;
                            if(imageData.size()==start){
                                disableNext();
                            }else{
                                // Both arrows are re-tinted before the page moves;
                                // initNextPrevious, called from displayImages, then dims whichever
                                // end has been reached.
                                enableNext();
                                enablePrevious();
                                // Advances page by one and redraws the slots.
                                getImages(1);
                                // The host's processAd and rotateAd run only after an actual page
                                // change, not on the boundary branches.
                                if (getActivity() instanceof MyGalleryActivity) {
                                    MyGalleryActivity mainActivity = (MyGalleryActivity) getActivity();
                                    if(mainActivity!=null){
                                        mainActivity.processAd();
                                        mainActivity.rotateAd();
                                    }
                                }
                            }

                        }
                }else if(v==frm_previous){
                       // Page 0 is the first page, so a click there only dims the arrow.
                       if(page==0){ //No more previous click
                            disablePrevious();
                       }else {
                            enableNext();
                            enablePrevious();
                            // Moves page back by one and redraws; the same host calls follow as
                            // for next.
                            getImages(-1);
                           if (getActivity() instanceof MyGalleryActivity) {
                               MyGalleryActivity mainActivity = (MyGalleryActivity) getActivity();
                               if(mainActivity!=null){
                                   mainActivity.processAd();
                                   mainActivity.rotateAd();
                               }
                           }

                       }
                }

            }else{
                Debug.e(TAG,"total page is "+total);
            }
        }
    };
    /**
     * Page size, equal to the number of slots. displayImages and imageClickListener both hard-code
     * offsets 0 to 5, so count and the slot code must change together.
     */
    private int count=6;
	/**
	 * Zero-based index of the shown page.
	 */
	private int page=0;
	/**
	 * Mirrors imageData.size() as of the last non-empty display; 0 means nothing has been shown,
	 * and then the arrows do nothing.
	 */
	private int total=0;

	/**
	 * Views must all be found before updateColorTheme and GetImagesFromSdcard run, since both
	 * touch them.
	 */
	private void initTab(View gv) {
        imgNoMedia = (TextView) gv.findViewById(R.id.imgNoMedia);
        // The empty-state text stays hidden until checkImageStatus finds the list empty.
        imgNoMedia.setBackgroundResource(R.drawable.bg_white);
        imgNoMedia.setText(R.string.no_download1);
        imgNoMedia.setVisibility(View.GONE);

        txt_page=(TextView)gv.findViewById(R.id.txt_page);
        // Invisible but still laid out; displayImages keeps updating its text.
        txt_page.setVisibility(View.INVISIBLE);

        img_next=(ImageView)gv.findViewById(R.id.img_next);
        frm_next=(FrameLayout)gv.findViewById(R.id.frm_next);
        frm_next.setOnClickListener(nxtPrevClickListener);

        img_previous=(ImageView)gv.findViewById(R.id.img_previous);
        frm_previous=(FrameLayout)gv.findViewById(R.id.frm_previous);
        frm_previous.setOnClickListener(nxtPrevClickListener);

        image01=(ImageView)gv.findViewById(R.id.image01);
        image01.setOnClickListener(imageClickListener);

        image02=(ImageView)gv.findViewById(R.id.image02);
        image02.setOnClickListener(imageClickListener);

        image03=(ImageView)gv.findViewById(R.id.image03);
        image03.setOnClickListener(imageClickListener);

        image04=(ImageView)gv.findViewById(R.id.image04);
        image04.setOnClickListener(imageClickListener);

        image05=(ImageView)gv.findViewById(R.id.image05);
        image05.setOnClickListener(imageClickListener);

        image06=(ImageView)gv.findViewById(R.id.image06);
        image06.setOnClickListener(imageClickListener);

        // Spinners stay hidden until a slot's onLoadingStarted shows them.
        progressBar01=(ProgressBar)gv.findViewById(R.id.progressBar01);
        progressBar01.setVisibility(View.GONE);

        progressBar02=(ProgressBar)gv.findViewById(R.id.progressBar02);
        progressBar02.setVisibility(View.GONE);

        progressBar03=(ProgressBar)gv.findViewById(R.id.progressBar03);
        progressBar03.setVisibility(View.GONE);

        progressBar04=(ProgressBar)gv.findViewById(R.id.progressBar04);
        progressBar04.setVisibility(View.GONE);

        progressBar05=(ProgressBar)gv.findViewById(R.id.progressBar05);
        progressBar05.setVisibility(View.GONE);

        progressBar06=(ProgressBar)gv.findViewById(R.id.progressBar06);
        progressBar06.setVisibility(View.GONE);

        progressBar06=(ProgressBar)gv.findViewById(R.id.progressBar06);
        progressBar06.setVisibility(View.GONE);
        // Applies the theme tint to both arrows before the first load; initNextPrevious may dim
        // them afterwards.
        updateColorTheme();

         // -2 matches none of the state branches in getImages, so page stays at its current value
         // (0 at first) and the slots are only redrawn.
         GetImagesFromSdcard(-2);
	}

    public void updateColorTheme(){
        // The color comes from the APP_COLOR_THEME preference, with a default; Color.parseColor
        // throws IllegalArgumentException if the stored string cannot be parsed. Being public, it
        // can be called again to re-tint both arrows.
        int currentColor=Color.parseColor(Utils.getPref(getActivity(),"APP_COLOR_THEME","#3DA8F9"));
        img_next.setColorFilter(currentColor, PorterDuff.Mode.MULTIPLY);
        img_previous.setColorFilter(currentColor, PorterDuff.Mode.MULTIPLY);
    }

    /**
     * The state is forwarded unchanged to getImages. Posting defers the work until the current
     * message finishes, for example until onCreateView has returned.
     */
    public void GetImagesFromSdcard(final int state) {
        handler.post(new Runnable() {
            @Override
            public void run() {

                // The list is cleared before the permission check, so without permission it stays
                // empty and the slots are not redrawn.
                imageData.clear();
                if (getActivity() instanceof MyGalleryActivity) {
                    MyGalleryActivity mainActivity = (MyGalleryActivity) getActivity();
                    if(mainActivity!=null){
                    if(mainActivity.canReadWritePermission()){
                        imageData.addAll(Utils.getFromSdcard());
                        // Redraws the slots from the refreshed list before the empty-state text is
                        // updated to match.
                        getImages(state);
                        checkImageStatus();
                    }
                    }
                }

            }
        });
    }
/**
 * Shows the no-media text when the list is empty and hides it otherwise; each visibility change is
 * applied only when the state differs.
 */
private void checkImageStatus(){
    Debug.e(TAG,"imageData:"+imageData.size());
    if(imageData!=null && imageData.isEmpty()){
        if(imgNoMedia.getVisibility()== View.GONE){
            imgNoMedia.setVisibility(View.VISIBLE);
        }
    }else{
        if(imgNoMedia.getVisibility()== View.VISIBLE){
            imgNoMedia.setVisibility(View.GONE);
        }
    }
}

    /**
     * Serialises the tapped item with Gson and passes it to the host's openImageViewsFragmant
     * together with its absolute index and the total, both as strings. Any exception from
     * serialising or from the activity is only logged.
     */
    private void showImageDetails(ImageData imageData, int start){
        try {
                      Gson gson = new Gson();
                String photoJson = gson.toJson(imageData);
                      Debug.e(TAG, "Category::"+photoJson);
            if (getActivity() instanceof MyGalleryActivity) {
                MyGalleryActivity mainActivity = (MyGalleryActivity) getActivity();
                if(mainActivity!=null){

                    mainActivity.openImageViewsFragmant(""+start,""+total,photoJson);
                }
            }

        }catch (Exception e){
            Debug.PrintException(e);
        }
    }

	/**
	 * Only ever dims the arrows; re-enabling happens in the click listener or updateColorTheme.
	 * The last page index is (total-1)/count: 13 images and count 6 give 2, so page 2 holds one
	 * image, while 12 images give 1.
	 */
	private void initNextPrevious(){
          if(page==((total-1)/count)){
              disableNext();
          }
          if(page==0){
              disablePrevious();
          }
    }
private void disableNext(){
    // A fixed color that does not depend on the theme preference, used to show that the arrow
    // cannot move further.
    int iconColor = Color.parseColor("#77777777");
    img_next.setColorFilter(iconColor, PorterDuff.Mode.MULTIPLY);

}

    private void enableNext(){
        // Reads the same preference and default as updateColorTheme, so an enabled arrow matches
        // the themed look.
        int currentColor=Color.parseColor(Utils.getPref(getActivity(),"APP_COLOR_THEME","#3DA8F9"));
        img_next.setColorFilter(currentColor, PorterDuff.Mode.MULTIPLY);

    }
    private void disablePrevious(){
        int iconColor = Color.parseColor("#77777777");
        img_previous.setColorFilter(iconColor, PorterDuff.Mode.MULTIPLY);

    }

    private void enablePrevious(){
        int currentColor=Color.parseColor(Utils.getPref(getActivity(),"APP_COLOR_THEME","#3DA8F9"));
        img_previous.setColorFilter(currentColor, PorterDuff.Mode.MULTIPLY);
    }
    /**
     * State 1 moves to the next page, -1 to the previous page, and 0 back to the first. State 2
     * keeps the page but steps back once if it now starts past the list end. Any other value, such
     * as -2, leaves page unchanged and only redraws.
     */
    public void getImages(int state) {

        // Returning here, before clearAllviews, leaves the slots showing their previous content
        // and leaves page unchanged.
        if (!Utils.isInternetConnected(getActivity())) {
            alert.showNointernetSettingDialog(getActivity(),
                    getString(R.string.connection_title),
                    getString(R.string.connection_not_available));
            return;
        }
        try {
            // Clears the tags, placeholders and pending loads of the old page before the new one
            // is bound, so late results cannot land in reused slots.
            clearAllviews();
            if (state == 1) {
                page++;
            } else if (state == -1) {
                page--;
            }else if(state==0){
                page = 0;
            } else if (state == 2 && imageData.size() > 0) {
                // Example: with 6 images and page 1, start is 6, which is not below the size.
                // performClick then runs the arrow listener synchronously, which calls
                // getImages(-1) and draws page 0, and the display below redraws page 0 again.
                int start = (page) * count;

                Debug.e(TAG, "imageData.size():" + imageData.size());
                Debug.e(TAG, "start:" + start);
                if (imageData.size() > start) {

                    Debug.e(TAG, "No Need previous click");
                } else {
                    Debug.e(TAG, "Need previous click");
                    frm_previous.performClick();
                }
            }
            displayImages();
        } catch (Exception e) {
            Debug.PrintException(e);
        }

    }

    /**
     * The dialog is built once and reused: run shows it, and ClosePD closes it only if it was ever
     * created. Exceptions are logged.
     */
    private void showProgress(boolean isShow){
        try {
            if (isShow) {
               if(materialDialog==null){
                    materialDialog = new MaterialProgressDialog(getActivity());

                }
                materialDialog.run();

            } else {
                if(materialDialog!=null){
                    materialDialog.ClosePD();
                }
            }
        }catch (Exception e){
            Debug.PrintException(e);
        }

    }

	private void displayImages() {

        // With an empty list only a toast is shown and the paging is reset, so the arrows do
        // nothing. The slots keep the placeholders set by clearAllviews.
        int cnt=imageData.size();
        // Only a non-empty list updates total and binds slots.
        if(cnt>0){
            total = cnt;
            Debug.e(TAG,"total images :"+total);
            // The page label is one-based, so page 0 shows 1.
            txt_page.setText(""+(page+1));
            // Final so the loader listeners below can capture it.
            final int start=(page)*count;
            initNextPrevious();
            // Each slot is bound only if an item exists at its index; on a short last page the
            // remaining slots keep the placeholder. Example: with 8 images on page 1, start is 6,
            // so only image01 and image02 are filled.
            if(imageData.size()>start) {
                // The tag is set before loading starts, so a tap works while the thumbnail is
                // still loading.
                image01.setTag(imageData.get(start));
            // The listener only toggles this slot's spinner around the load.
            imageLoader.displayImage(
                    DataUrls.getImageUrl(getActivity(), imageData.get(start), thumbimage,true), image01,new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            progressStatus01(true);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            // After a failure the spinner is hidden and the same URL is requested
                            // once more without a listener, so that retry shows no spinner.
                            progressStatus01(false);
                            imageLoader.displayImage(
                                    DataUrls.getImageUrl(getActivity(), imageData.get(start), thumbimage, true), image01);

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
            }
            // Same pattern as image01, with offset 1 and spinner 02.
            if(imageData.size()>start+1) {
                image02.setTag(imageData.get(start+1));
                imageLoader.displayImage(
                        DataUrls.getImageUrl(getActivity(), imageData.get(start+1), thumbimage,true), image02,new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                                progressStatus02(true);
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                progressStatus02(false);
                                imageLoader.displayImage(
                                        DataUrls.getImageUrl(getActivity(), imageData.get(start+1), thumbimage, true), image02);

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

            }if(imageData.size()>start+2) {

                // Same pattern with offset 2 and spinner 03.
                image03.setTag(imageData.get(start+2));
                imageLoader.displayImage(
                        DataUrls.getImageUrl(getActivity(), imageData.get(start+2), thumbimage,true), image03,new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                                progressStatus03(true);
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                progressStatus03(false);
                                imageLoader.displayImage(
                                        DataUrls.getImageUrl(getActivity(), imageData.get(start+2), thumbimage, true), image03);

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

            }if(imageData.size()>start+3) {

                // Same pattern with offset 3 and spinner 04.
                image04.setTag(imageData.get(start+3));
                imageLoader.displayImage(
                        DataUrls.getImageUrl(getActivity(), imageData.get(start+3), thumbimage,true), image04,new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                                progressStatus04(true);
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                progressStatus04(false);
                                imageLoader.displayImage(
                                        DataUrls.getImageUrl(getActivity(), imageData.get(start+3), thumbimage, true), image04);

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

            }if(imageData.size()>start+4) {
                // Same pattern with offset 4 and spinner 05.
                image05.setTag(imageData.get(start+4));
                imageLoader.displayImage(
                        DataUrls.getImageUrl(getActivity(), imageData.get(start+4), thumbimage,true), image05,new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                                progressStatus05(true);
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                progressStatus05(false);
                                imageLoader.displayImage(
                                        DataUrls.getImageUrl(getActivity(), imageData.get(start+4), thumbimage, true), image05);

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

            }if(imageData.size()>start+5) {
                // Same pattern with offset 5 and spinner 06, the last slot of a page.
                image06.setTag(imageData.get(start+5));
                imageLoader.displayImage(
                        DataUrls.getImageUrl(getActivity(), imageData.get(start+5), thumbimage,true), image06,new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                                progressStatus06(true);
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                progressStatus06(false);
                                imageLoader.displayImage(
                                        DataUrls.getImageUrl(getActivity(), imageData.get(start+5), thumbimage, true), image06);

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

            }

        }else{
            total = 0;
            page = 0;
            alert.showAlertToast(getActivity(), getString(R.string.No_images_found));
        }

    }



/**
 * For each slot: shows the placeholder, nulls the tag so imageClickListener ignores taps, and
 * cancels any pending loader task so a late result does not overwrite the placeholder. After that,
 * all spinners are hidden. Any exception is logged.
 */
private void clearAllviews(){
    try{
        image01.invalidate();
        image01.setImageResource(R.drawable.home_bg);
        image01.setTag(null);
        imageLoader.cancelDisplayTask(image01);


        image02.invalidate();
        image02.setImageResource(R.drawable.home_bg);
        image02.setTag(null);
        imageLoader.cancelDisplayTask(image02);


        image03.invalidate();
        image03.setImageResource(R.drawable.home_bg);
        image03.setTag(null);
        imageLoader.cancelDisplayTask(image03);


        image04.invalidate();
        image04.setImageResource(R.drawable.home_bg);
        image04.setTag(null);
        imageLoader.cancelDisplayTask(image04);


        image05.invalidate();
        image05.setImageResource(R.drawable.home_bg);
        image05.setTag(null);
        imageLoader.cancelDisplayTask(image05);


        image06.invalidate();
        image06.setImageResource(R.drawable.home_bg);
        image06.setTag(null);
        imageLoader.cancelDisplayTask(image06);

        progressStatus01(false);

        progressStatus02(false);

        progressStatus03(false);

        progressStatus04(false);

        progressStatus05(false);

        progressStatus06(false);
    } catch (Exception e) {
        Debug.PrintException(e);
    }
}
    /**
     * true shows the spinner; false uses GONE, so the hidden spinner takes no layout space. Loader
     * callbacks and clearAllviews call it.
     */
    public void progressStatus01(boolean status){
            if(status){
                progressBar01.setVisibility(View.VISIBLE);
            }else{
                progressBar01.setVisibility(View.GONE);
            }
    }
    public void progressStatus02(boolean status){
        if(status){
            progressBar02.setVisibility(View.VISIBLE);
        }else{
            progressBar02.setVisibility(View.GONE);
        }
    }
    public void progressStatus03(boolean status){
        if(status){
            progressBar03.setVisibility(View.VISIBLE);
        }else{
            progressBar03.setVisibility(View.GONE);
        }
    }
    public void progressStatus04(boolean status){
        if(status){
            progressBar04.setVisibility(View.VISIBLE);
        }else{
            progressBar04.setVisibility(View.GONE);
        }
    }
    public void progressStatus05(boolean status){
        if(status){
            progressBar05.setVisibility(View.VISIBLE);
        }else{
            progressBar05.setVisibility(View.GONE);
        }
    }
    /**
     * Same toggle as the other progressStatus methods, for the sixth slot's spinner.
     */
    public void progressStatus06(boolean status){
        if(status){
            progressBar06.setVisibility(View.VISIBLE);
        }else{
            progressBar06.setVisibility(View.GONE);
        }
    }
}
