/*
 * Shows one image full screen with pinch zoom and lets the user step through a paged list of
 * images, fetching more pages from the server when the position runs past what is cached. The list
 * and its total live on the MyApplication object, and each fragment copies them into imageData;
 * startPos indexes that list and photo holds the image on screen. MyPhotosResponseHandler appends
 * fetched pages, or rolls startPos back when nothing arrives, then calls getImages() again to show
 * the entry at startPos. The bottom bar downloads or deletes the file, sets it as wallpaper, or
 * passes the saved path back to DashboardActivity.
 */
package com.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dialog.AlertDialogManager;
import com.android.downloadimage.AsyncListener;
import com.android.downloadimage.DownloadImageFile;
import com.android.healper.DataUrls;
import com.android.objects.Category;
import com.android.objects.ImageData;
import com.android.objects.MyQueue;
import com.android.progressview.MaterialProgressDialog;
import com.android.utils.ChangeConstants;
import com.android.utils.Constant;
import com.android.utils.Debug;
import com.android.utils.Utils;
import com.app.wallpaper.DashboardActivity;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.pelvavex.photosuit.MyApplication;
import com.pelvavex.photosuit.R;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Every view field is assigned in initTab, so methods that touch views only work after
 * onCreateView; onCreate sets only the data fields.
 */
public class ImageDetailsFragmant extends Fragment {
    private String TAG = getClass().getSimpleName();
    private AlertDialogManager alert = new AlertDialogManager();

    private FrameLayout frmDownload, frmSetAsWallpaper, frmSearch;
    private ImageView imgDownload, imgSetAsWallpaper, imgSearch;
    private TextView imgNoMedia;
    private FrameLayout frm_previous, frm_next;
    private ImageView img_previous, img_next;

    /**
     * Created on first use in setProgress and reused after that, so showing and hiding always act
     * on the same dialog.
     */
    MaterialProgressDialog materialDialog;
    private ImageView imgFullPhoto;
    private PhotoViewAttacher mAttacher;
    /**
     * Holds the most recent download task; each DownloadFile call replaces it with a new one.
     */
    DownloadImageFile downloadImageFile;

    private boolean isLoadedImage = false;
    /**
     * Local copy of the list kept on MyApplication; getImageData clears and refills it, and
     * successful fetches append to it.
     */
    private ArrayList<ImageData> imageData = new ArrayList<>();

    /**
     * Image on screen, taken from the "Category" argument or from imageData at startPos; it stays
     * null until one of those sets it.
     */
    private ImageData photo;
    /**
     * When true, the download button returns the saved file path to DashboardActivity instead of
     * toggling download and delete, and the wallpaper and search buttons are hidden.
     */
    boolean isHandleimage=false;

    /**
     * Zero-based index into imageData; it is also sent as the offset of the next page request.
     */
    private int startPos = 0;
    /**
     * Number of images the server reports; the last valid index is total - 1.
     */
    private int total = 0;
    /**
     * Page size sent with each request, as text.
     */
    private int count = 6;


    /**
     * Copies the fragment arguments into startPos, total, photo and isHandleimage; keys that are
     * missing leave the field defaults in place.
     */
    private void getIntentData() {
        Debug.e(TAG, "getIntentData:1:");
        Bundle bundle = getArguments();
        if (bundle != null) {
            Debug.e(TAG, "getIntentData:2:");
            if (bundle.containsKey("start")) {
                // The value must be a decimal string, because it is read with getString and parsed
                // with parseInt.
                startPos = Integer.parseInt(bundle.getString("start"));
            }
            if (bundle.containsKey("total")) {
                total = Integer.parseInt(bundle.getString("total"));
            }

            if (bundle.containsKey("Category")) {
                String photoJson = bundle.getString("Category");
                Debug.e(TAG, "Category Image Deatails::" + photoJson);
                photo = new ImageData();
                Gson gson = new Gson();
                // The parsed object replaces the empty ImageData made just above; the argument has
                // to be JSON that maps onto ImageData.
                photo = gson.fromJson(photoJson, ImageData.class);
             }
            if (bundle.containsKey("isHandleimage")) {
                isHandleimage = bundle.getBoolean("isHandleimage",false);

            }
         }
    }

    ImageLoader imageLoader;

    private void initImageLoader() {
        try {
            imageLoader = ImageLoader.getInstance();
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Debug.e(TAG, "onCreate::");
        // Arguments are read first, so the getImageData call below overwrites total with the count
        // stored on MyApplication.
        getIntentData();
        initImageLoader();
        // Loads the list shared by MyApplication into imageData; if this succeeds, the "total"
        // argument read above is discarded.
        getImageData(getActivity());
        // Width passed to DataUrls.getImageUrl in loadImage; it is set here before any view
        // exists.
        thumbimage = ChangeConstants.getDefaultThumbImageWidth(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Debug.e(TAG, "onCreateView::");
        View rootView = inflater.inflate(R.layout.fragment_image_details, container, false);
        try {
            initTab(rootView);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        try {
            Debug.e(TAG, "onDestroyView::");
            if (mAttacher != null) {
                // Releases the zoom helper bound to imgFullPhoto before the view hierarchy is torn
                // down.
                mAttacher.cleanup();
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Debug.e(TAG, "onDestroyView::");
    }

    /**
     * Finds the views, binds both click listeners, applies the mode and theme, and then shows the
     * first image.
     */
    private void initTab(View gv) {
        imgNoMedia = (TextView) gv.findViewById(R.id.imgNoMedia);
        imgNoMedia.setText(R.string.no_service_available);
        imgNoMedia.setVisibility(View.GONE);

        img_next = (ImageView) gv.findViewById(R.id.img_next);
        frm_next = (FrameLayout) gv.findViewById(R.id.frm_next);
        frm_next.setOnClickListener(nxtPrevClickListener);

        img_previous = (ImageView) gv.findViewById(R.id.img_previous);
        frm_previous = (FrameLayout) gv.findViewById(R.id.frm_previous);
        frm_previous.setOnClickListener(nxtPrevClickListener);

        imgDownload = (ImageView) gv.findViewById(R.id.imgDownload);
        frmDownload = (FrameLayout) gv.findViewById(R.id.frmDownload);
        frmDownload.setOnClickListener(imageClickListener);

        imgSetAsWallpaper = (ImageView) gv.findViewById(R.id.imgSetAsWallpaper);
        frmSetAsWallpaper = (FrameLayout) gv.findViewById(R.id.frmSetAsWallpaper);
        frmSetAsWallpaper.setOnClickListener(imageClickListener);

        imgSearch = (ImageView) gv.findViewById(R.id.imgSearch);
        frmSearch = (FrameLayout) gv.findViewById(R.id.frmSearch);
        frmSearch.setOnClickListener(imageClickListener);

        // In handle mode the download button shows the "right" icon and the other two buttons stay
        // INVISIBLE, keeping their space; otherwise only search is GONE.
        if(isHandleimage){
         imgDownload.setImageResource(R.drawable.right);
         frmSetAsWallpaper.setVisibility(View.INVISIBLE);
         frmSearch.setVisibility(View.INVISIBLE);
        }else {
            imgDownload.setImageResource(R.drawable.ic_down_white);
        frmSearch.setVisibility(View.GONE);
        }

        imgFullPhoto = (ImageView) gv.findViewById(R.id.imgFullPhoto);
        // Zoom is attached once per view; loadImage depends on it and calls mAttacher.update after
        // each new bitmap.
        mAttacher = new PhotoViewAttacher(imgFullPhoto);
        mAttacher.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        updateColorTheme();

        // An image passed in the arguments is shown directly; otherwise the image at startPos is
        // taken from the cached list or fetched.
        if(photo!=null) {
            loadImage();
        }else {
            if (Utils.isInternetConnected(getActivity()))
                getImages();
            else
                alert.showNointernetSettingDialog(getActivity(), getString(R.string.connection_title), getString(R.string.connection_not_available));
        }
    }
    /**
     * Tints every icon with the theme color saved under APP_COLOR_THEME, falling back to "#3DA8F9"
     * when nothing is stored.
     */
    public void updateColorTheme(){
        int currentThemeColor = Color.parseColor(Utils.getPref(getActivity(), "APP_COLOR_THEME", "#3DA8F9"));
        img_next.setColorFilter(currentThemeColor, android.graphics.PorterDuff.Mode.MULTIPLY);
        img_previous.setColorFilter(currentThemeColor, android.graphics.PorterDuff.Mode.MULTIPLY);
        imgDownload.setColorFilter(currentThemeColor, android.graphics.PorterDuff.Mode.MULTIPLY);
        imgSetAsWallpaper.setColorFilter(currentThemeColor, android.graphics.PorterDuff.Mode.MULTIPLY);
        imgSearch.setColorFilter(currentThemeColor, android.graphics.PorterDuff.Mode.MULTIPLY);
    }

    public void onClickSearch() {
        if (photo != null) {
            ChangeConstants.openBuyLink(getActivity(), photo);
        }
    }

    /**
     * Hands the path only to a DashboardActivity host; under any other host the call does nothing.
     */
    private void handleImageResult(String sdcardPath){
           if (getActivity() instanceof DashboardActivity) {
               DashboardActivity mainActivity = (DashboardActivity) getActivity();
               if (mainActivity != null) {
                   mainActivity.handleImageResult(sdcardPath);
               }
           }
    }

    /**
     * Only greys out ends and never re-enables a button. With total 10 and startPos 9, next is
     * greyed; at startPos 0, previous is greyed; with total 1, both are.
     */
    private void initNextPrevious() {
        if (startPos == total - 1) {
            disableNext();
        }
        if (startPos == 0) {
            disablePrevious();
        }
    }

    private void disableNext() {
        // A fixed tint in place of the theme color; enableNext restores the theme color.
        int iconColor = Color.parseColor("#77777777");
        img_next.setColorFilter(iconColor, android.graphics.PorterDuff.Mode.MULTIPLY);
    }

    private void enableNext() {
        int currentThemeColor = Color.parseColor(Utils.getPref(getActivity(), "APP_COLOR_THEME", "#3DA8F9"));
        img_next.setColorFilter(currentThemeColor, android.graphics.PorterDuff.Mode.MULTIPLY);
    }

    private void disablePrevious() {
        int iconColor = Color.parseColor("#77777777");
        img_previous.setColorFilter(iconColor, android.graphics.PorterDuff.Mode.MULTIPLY);
    }

    private void enablePrevious() {
        int currentThemeColor = Color.parseColor(Utils.getPref(getActivity(), "APP_COLOR_THEME", "#3DA8F9"));
        img_previous.setColorFilter(currentThemeColor, android.graphics.PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Steps forward only below the last index. With total 10, startPos 8 becomes 9 and getImages
     * then greys out next; a press at 9 only greys next again.
     */
    private void goToNext() {
        if (startPos < total - 1) {
            startPos++;
            // Both arrows get the theme color back first, and the end checks in getImages and
            // initNextPrevious grey out whichever end was reached.
            enableNext();
            enablePrevious();
            getImages();
            if (getActivity() instanceof DashboardActivity) {
                DashboardActivity mainActivity = (DashboardActivity) getActivity();
                if (mainActivity != null) {
                    mainActivity.rotateAd();
                }
            }
        } else {
            disableNext();
        }
    }

    /**
     * Mirror of goToNext: at index 0 it only greys out previous; otherwise it moves back one and
     * shows that image.
     */
    private void goToPrevious() {
        if (startPos > 0) {
            startPos--;
            enableNext();
            enablePrevious();
            getImages();
            if (getActivity() instanceof DashboardActivity) {
                DashboardActivity mainActivity = (DashboardActivity) getActivity();
                if (mainActivity != null) {
                    mainActivity.rotateAd();
                }
            }
        } else {
            disablePrevious();
        }
    }

    /**
     * Shows imageData[startPos] when the cached list covers that index and otherwise requests a
     * page; when offline it only shows the settings dialog.
     */
    private void getImages() {
        if (Utils.isInternetConnected(getActivity())) {
            try {
                if (startPos == total - 1) {
                    disableNext();
                }
                // With six cached images at indexes 0 to 5, startPos 5 is shown from the cache,
                // while startPos 6 fails this check and sends a request with offset "6".
                if (imageData.size() > startPos) {
                    photo = imageData.get(startPos);
                    loadImage();
                    if (getActivity() instanceof DashboardActivity) {
                        DashboardActivity mainActivity = (DashboardActivity) getActivity();
                        if (mainActivity != null) {
                            mainActivity.processAd();
                        }
                    }
                } else
                    getImages(1);

            } catch (Exception e) {
                Debug.PrintException(e);
            }
        } else {
            alert.showNointernetSettingDialog(getActivity(), getString(R.string.connection_title), getString(R.string.connection_not_available));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Cancels any page request still running so its handler does not act on a destroyed
            // fragment, then drops the client.
            if (clientPhotos != null) {
                clientPhotos.cancelRequests(getActivity(), true);
                clientPhotos = null;
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    private AsyncHttpClient clientPhotos;

    /**
     * Sends a POST for count images starting at startPos; state is passed to the handler so it can
     * undo the position change if nothing comes back.
     */
    private void getImages(int state) {
        if (Utils.isInternetConnected(getActivity())) {
            try {
                RequestParams params = DataUrls.getimages(getActivity(), "" + String.valueOf(startPos), "" + String.valueOf(count));

                // Any earlier request is cancelled before its client is replaced, so no two page
                // requests from this fragment run at once.
                if (clientPhotos != null) {
                    clientPhotos.cancelRequests(getActivity(), true);
                }
                clientPhotos = new AsyncHttpClient();
                clientPhotos.setTimeout(Constant.TIMEOUT);
                clientPhotos.setEnableRedirects(true);
                clientPhotos.setUserAgent(Utils.getPref(getActivity(), "User_Agent", ""));
                clientPhotos.post(getActivity(), DataUrls.getUrlAwimages(getActivity()), params, new MyPhotosResponseHandler(state));
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        } else {
            alert.showNointernetSettingDialog(getActivity(), getString(R.string.connection_title), getString(R.string.connection_not_available));
        }
    }

    /**
     * Stores the list and total on MyApplication so other screens see the fetched pages; a context
     * that is not a MyApplication is only logged.
     */
    public void setImageData(Context context, ArrayList<ImageData> imagedata, int totalimages) {
        try {
            MyApplication app = (MyApplication) context.getApplicationContext();
            app.setImageData(imagedata);
            app.settotalImages(totalimages);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Replaces imageData with a copy of the application's list and takes its total. The cast comes
     * first, so a failed cast leaves imageData and total unchanged.
     */
    public void getImageData(Context context) {
        try {
            MyApplication app = (MyApplication) context.getApplicationContext();
            imageData.clear();
            imageData.addAll(app.getImageData());
            total = app.gettotalImages();
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    private int thumbimage = 0;

    /**
     * Loads the image URL for photo into imgFullPhoto; the listener drives the progress dialog,
     * the bottom bar, the download icon and the end arrows.
     */
    private void loadImage() {
        // Clears the previous bitmap so the old image is not shown while the new one loads.
        imgFullPhoto.setImageBitmap(null);
        Debug.e(TAG, "thumbimage:" + thumbimage);
        imageLoader.displayImage(DataUrls.getImageUrl(getActivity(), photo, thumbimage, false), imgFullPhoto, new ImageLoadingListener() {
            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                try {
                    setProgress(false);
                    initDownloadBtn();
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                try {
                    setProgress(false);
                    // Recomputes the zoom matrix for the new drawable; without it the attacher
                    // keeps the previous image's bounds.
                    mAttacher.update();
                    isLoadedImage = true;
                    enableBottomBar();
                    initDownloadBtn();
                    initNextPrevious();
                   } catch (Exception e) {
                    Debug.PrintException(e);
                }
             }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                try {
                    setProgress(false);
                    alert.showAlertToast(getActivity(), getString(R.string.Fail_to_load_image));
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            }

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                // The bottom bar stays disabled while loading, so no action can run against an
                // image that is not yet shown.
                setProgress(true);
                disableBottomBar();
            }
        });
    }



    /**
     * Handles one page request. On any non-empty reply it stores the merged list on MyApplication,
     * reloads it, and calls getImages() again to show startPos or its rolled-back value.
     */
    private class MyPhotosResponseHandler extends AsyncHttpResponseHandler {
        /**
         * state tells onSuccess and onFailure how to undo startPos when nothing comes back: 1
         * after a forward step, -1 after a backward step, 0 for a reset.
         */
        private int state = 1;

        public MyPhotosResponseHandler(int state) {
            this.state = state;
        }

        /**
         * Blanks the image and locks the bottom bar before the request runs; onFinish undoes both.
         */
        @Override
        public void onStart() {
            super.onStart();
            try {
                disableBottomBar();
                setProgress(true);
                imgFullPhoto.setImageResource(android.R.color.transparent);
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        }

        /**
         * The body is decoded as UTF-8 JSON into Category, and statuscode picks the branch.
         */
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
            try {
                String response = new String(bytes, "UTF-8");

                if (response.length() > 0) {
                    Debug.e(TAG, "getImages response:" + response);
                    Category wallPhoto = new Gson().fromJson(response, Category.class);

                    // Status 0 means no images: the empty-state text is shown and startPos goes
                    // back per state; with state 1, startPos 6 returns to 5.
                    if (wallPhoto != null && wallPhoto.statuscode == 0) {
                        if (imgNoMedia.getVisibility() == View.GONE)
                            imgNoMedia.setVisibility(View.VISIBLE);
                        // nothing returned: undo the position change of this request
                        if (state == 1)
                            startPos = startPos - 1;
                        else if (state == -1)
                            startPos = startPos + 1;
                        else if (state == 0)
                            startPos = 0;
                        alert.showAlertToast(getActivity(), getString(R.string.No_images_found));
                    } else if (wallPhoto != null && wallPhoto.statuscode == 3) {
                        // Status 3 also rolls startPos back, saves DISABLE_ACCOUNT as true and
                        // shows a blocking dialog instead of a toast.
                        if (imgNoMedia.getVisibility() == View.GONE)
                            imgNoMedia.setVisibility(View.VISIBLE);
                        if (state == 1)
                            startPos = startPos - 1;
                        else if (state == -1)
                            startPos = startPos + 1;
                        else if (state == 0)
                            startPos = 0;

                        Utils.setPref(getActivity(), Constant.DISABLE_ACCOUNT, true);
                        alert.showAlertDialog(getActivity(), getString(R.string.no_service_available), false, true);
                    } else if (wallPhoto != null && (wallPhoto.statuscode == 1 || wallPhoto.statuscode == 2) && wallPhoto.imageData != null && !wallPhoto.imageData.isEmpty()) {
                        // Only status 1 or 2 with a non-empty list adds data; DISABLE_ACCOUNT is
                        // cleared here.
                        if (imgNoMedia.getVisibility() == View.VISIBLE)
                            imgNoMedia.setVisibility(View.GONE);
                        Utils.setPref(getActivity(), Constant.DISABLE_ACCOUNT, false);
                        // Status 2 saves DISABLE_AD and has the host remove its ad; status 1
                        // clears that flag.
                        if (wallPhoto.statuscode == 2) {
                            Utils.setPref(getActivity(), Constant.DISABLE_AD, true);

                            if (getActivity() instanceof DashboardActivity) {
                                DashboardActivity mainActivity = (DashboardActivity) getActivity();
                                if (mainActivity != null) {
                                    mainActivity.removeAd();
                                }
                            }

                        } else
                            Utils.setPref(getActivity(), Constant.DISABLE_AD, false);

                        // total is replaced by the server count, and the new items are appended
                        // after the cached ones without removing duplicates.
                        total = Integer.valueOf(wallPhoto.total_count);
                        for (int i = 0; i < wallPhoto.imageData.size(); i++) {
                            imageData.add(wallPhoto.imageData.get(i));
                        }

                    } else {
                        if (imgNoMedia.getVisibility() == View.VISIBLE)
                            imgNoMedia.setVisibility(View.GONE);
                        // nothing added: undo the position change, or the reload below asks again
                        if (state == 1)
                            startPos = startPos - 1;
                        else if (state == -1)
                            startPos = startPos + 1;
                        else if (state == 0)
                            startPos = 0;
                        alert.showAlertToast(getActivity(), getString(R.string.No_images_found));
                    }
                    // Writes back, reloads and redisplays in this order, so getImages() sees the
                    // merged list; after a rollback it shows the earlier index from the cache.
                    setImageData(getActivity(), imageData, total);
                    getImageData(getActivity());
                    getImages();
                } else {
                    // An empty body only shows a toast: startPos keeps its value and no redisplay
                    // follows.
                    alert.showAlertToast(getActivity(), getString(R.string.No_images_found));
                }
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        }

        /**
         * Runs after success or failure, so the progress dialog and the bottom bar recover either
         * way.
         */
        @Override
        public void onFinish() {
            super.onFinish();
            try {
                setProgress(false);
                enableBottomBar();
                if (getActivity() instanceof DashboardActivity) {
                    DashboardActivity mainActivity = (DashboardActivity) getActivity();
                    if (mainActivity != null) {
                        mainActivity.processAd();
                    }
                }
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        }

        /**
         * After rolling back startPos it redraws photo, so the screen returns to the image shown
         * before the step.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable error) {
            try {
                Debug.e(TAG, "error:" + error.getMessage());
                setProgress(false);
                // undo the position change of this request; photo still holds the image there
                if (state == 1)
                    startPos = startPos - 1;
                else if (state == -1)
                    startPos = startPos + 1;
                else if (state == 0)
                    startPos = 0;
                alert.showAlertToast(getActivity(), getString(R.string.Fail_to_load_image));
                // Reloading also re-runs the end checks through onLoadingComplete, which greys out
                // the arrows again at the first or last image.
                loadImage();
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        }
    }


    /**
     * Shared by the three bottom buttons. Storage permission is checked first; without it, the
     * permission dialog opens and the click does nothing else.
     */
    View.OnClickListener imageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            boolean isReturn = false;
            if (getActivity() instanceof DashboardActivity) {
                DashboardActivity mainActivity = (DashboardActivity) getActivity();
                if (mainActivity != null) {
                    // The check only runs under a DashboardActivity host; under any other host the
                    // actions go ahead without it.
                    if (!mainActivity.canReadWritePermission()) {
                        isReturn = true;
                        mainActivity.openReadWritePermissionDialog(Constant.READ_WRITE_PERMISSION);
                    }
                }
            }
            // Without a photo (opened without one, offline or after a failed request) there is
            // nothing to act on.
            if (!isReturn && photo != null) {
                // The download button toggles: a missing file is downloaded and an existing one is
                // deleted, or handed back in handle mode.
                if (view == frmDownload) {
                    if (!Utils.isPhotoExistInSDCard(getActivity(), photo.id)) {
                        onClickOfDownload();
                    } else {
                        // In handle mode an existing file is never deleted; its path goes straight
                        // to the host.
                        if(isHandleimage){
                            handleImageResult(Utils.getSDCardPath(getActivity(), photo.id));
                        }else {
                            String file_path = Utils.getSDCardPath(getActivity(), photo.id);
                            if (file_path != null) {
                                File file = new File(file_path);
                                // After the delete, initDownloadBtn turns the delete icon back
                                // into the download icon.
                                Utils.deletefromSDCard(getActivity(), file);
                                initDownloadBtn();
                            }
                        }
                     }
                } else if (view == frmSetAsWallpaper) {
                    onClickOfSetAsWallpaper();
                } else if (view == frmSearch) {
                    onClickSearch();
                }
            }
        }
    };


    /**
     * The three bottom buttons are locked and unlocked together around every image load and page
     * request.
     */
    private void enableBottomBar() {
        frmDownload.setEnabled(true);
        frmSetAsWallpaper.setEnabled(true);
        frmSearch.setEnabled(true);
    }

    private void disableBottomBar() {
        frmDownload.setEnabled(false);
        frmSetAsWallpaper.setEnabled(false);
        frmSearch.setEnabled(false);
    }

    /**
     * Connectivity is checked before the direction, so offline presses only show the settings
     * dialog and startPos stays unchanged.
     */
    View.OnClickListener nxtPrevClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if (!Utils.isInternetConnected(getActivity())) {
                alert.showNointernetSettingDialog(getActivity(), getString(R.string.connection_title), getString(R.string.connection_not_available));
            } else if (view == frm_next) {
                goToNext();
            } else if (view == frm_previous) {
                goToPrevious();
            }
        }
    };


    /**
     * Sets the download icon from the mode and, only when permission is granted, from whether
     * photo's file exists; photo must be non-null here because photo.id is read.
     */
    private void initDownloadBtn() {
        if(isHandleimage){
            imgDownload.setImageResource(R.drawable.right);
        }else {
            imgDownload.setImageResource(R.drawable.ic_down_white);
        }
        if (getActivity() instanceof DashboardActivity) {
            DashboardActivity mainActivity = (DashboardActivity) getActivity();
            if (mainActivity != null) {
                if (mainActivity.canReadWritePermission()) {
                    // Outside handle mode an existing file shows the delete icon, matching the
                    // delete action in imageClickListener; in handle mode the icon is always
                    // "right".
                    boolean isExist = Utils.isPhotoExistInSDCard(getActivity(), photo.id);
                    if (!isExist) {
                        if(isHandleimage){
                            imgDownload.setImageResource(R.drawable.right);
                        }else {
                            imgDownload.setImageResource(R.drawable.ic_down_white);
                        }
                     } else {
                        if(isHandleimage){
                            imgDownload.setImageResource(R.drawable.right);
                        }else {
                            imgDownload.setImageResource(R.drawable.ic_delete);
                        }
                     }
                }
            }
        }
    }

    /**
     * true shows the shared dialog with a fixed loader color, not the theme color; false closes it
     * only if it was ever created.
     */
    private void setProgress(boolean visibility) {
        try {
            if (visibility) {
                if (materialDialog == null) {
                    materialDialog = new MaterialProgressDialog(getActivity());
                }
                int iconColor = Color.parseColor("#3DA8F9");
                materialDialog.setLoaderColor(iconColor);
                materialDialog.run();
            } else {
                if (materialDialog != null) {
                    materialDialog.ClosePD();
                }
              }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Called from outside the fragment. A missing file is first downloaded with isShare set, and
     * mAsyncListener opens the share dialog when the download ends; an existing file is shared at
     * once.
     */
    public void onClickShare() {
        if (photo == null) {
            return;
        }
        if (!Utils.isPhotoExistInSDCard(getActivity(), photo.id)) {
            MyQueue queueitem = new MyQueue();
            queueitem.photo = photo;
            queueitem.setAsWallpaper = false;
            queueitem.isShare = true;
            DownloadFile(getActivity(), queueitem);
            if (getActivity() instanceof DashboardActivity) {
                DashboardActivity mainActivity = (DashboardActivity) getActivity();
                if (mainActivity != null) {
                    mainActivity.processAd();
                }
            }
        } else {
            String sdcardPath = Utils.getSDCardPath(getActivity(), photo.id);
            ChangeConstants.shareImageDialog(getActivity(), sdcardPath, photo.file);
        }
    }

    /**
     * Same pattern as onClickShare but with setAsWallpaper set; only reached from
     * imageClickListener, which has already checked photo for null.
     */
    private void onClickOfSetAsWallpaper() {
        if (!Utils.isPhotoExistInSDCard(getActivity(), photo.id)) {
            MyQueue queueitem = new MyQueue();
            queueitem.photo = photo;
            queueitem.setAsWallpaper = true;
            queueitem.isShare = false;
            DownloadFile(getActivity(), queueitem);
            if (getActivity() instanceof DashboardActivity) {
                DashboardActivity mainActivity = (DashboardActivity) getActivity();
                if (mainActivity != null) {
                    mainActivity.processAd();
                }
            }
        } else {
            String sdcardPath = Utils.getSDCardPath(getActivity(), photo.id);
            setAsWallPaper(sdcardPath);
         }
    }

    /**
     * Neither flag is set, so mAsyncListener ends with the success toast.
     */
    private void onClickOfDownload() {
        MyQueue queueitem = new MyQueue();
        queueitem.photo = photo;
        queueitem.setAsWallpaper = false;
        queueitem.isShare = false;
        DownloadFile(getActivity(), queueitem);

        if (getActivity() instanceof DashboardActivity) {
            DashboardActivity mainActivity = (DashboardActivity) getActivity();
            if (mainActivity != null) {
                mainActivity.processAd();
            }
        }
    }

    /**
     * Runs when a DownloadImageFile task reports back; a false result does nothing. A true result
     * refreshes the gallery and icon, then shares, sets as wallpaper or shows a toast depending on
     * the queue item's flags.
     */
    AsyncListener mAsyncListener = new AsyncListener() {
        @Override
        public void responcedata(final Boolean responce, MyQueue queueitem) {
            if (responce) {
                String sdcardPath = Utils.getSDCardPath(getActivity(), queueitem.photo.id);
                if (sdcardPath != null && sdcardPath.length() != 0) {
                    Debug.e("sdcardPath", sdcardPath);
                    File outPutFile = new File(sdcardPath);
                    // Makes the gallery pick up the new file.
                    Utils.refreshGallery(getActivity(), outPutFile);
                    try {
                        // Notifies in-app receivers through LocalBroadcastManager with the
                        // "image_downloaded" action; a failure is only logged.
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("image_downloaded"));
                    } catch (Exception e) {
                        Debug.PrintException(e);
                    }
                    initDownloadBtn();
                    if (queueitem.setAsWallpaper) {
                        setAsWallPaper(sdcardPath);
                    } else if (queueitem.isShare) {
                        ChangeConstants.shareImageDialog(getActivity(), sdcardPath, queueitem.photo.file);
                    } else {
                        alert.showAlertToast(getActivity(), getString(R.string.Downloaded_successfully));
                    }
                    // In handle mode the path is built from the fragment's current photo, not from
                    // queueitem.photo.
                    if (isHandleimage) {
                        handleImageResult(Utils.getSDCardPath(getActivity(), photo.id));
                    }
                }
            }
        }
    };

    /**
     * The download folder is created first, and the task only starts when a non-empty path comes
     * back; otherwise nothing happens and the listener is never called.
     */
    private void DownloadFile(Activity ctx, MyQueue queueitem) {
        try {
            String sdcardPath = Utils.CreateDir(getActivity(), true);
            if (sdcardPath != null && sdcardPath.length() != 0) {
                // The task gets the queue item and mAsyncListener, which receives the result.
                downloadImageFile = new DownloadImageFile(ctx, queueitem, 1, mAsyncListener);
                downloadImageFile.execute();
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Does nothing unless the path names an existing regular file. The file is scanned to get a
     * content Uri, and a chooser for ACTION_ATTACH_DATA then lets the user pick the app that sets
     * it.
     */
    public void setAsWallPaper(String sdcardPath) {
        try {
            File f = new File(sdcardPath);
            if (f.isFile()) {
                // The Uri used by the intents comes from this scan callback, not from the raw
                // path.
                MediaScannerConnection.scanFile(getActivity(), new String[]{f.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, final Uri picUri) {
                        try {
                            // The UI work is posted with runOnUiThread, so the dialog and
                            // startActivity run on the main thread.
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    setProgress(false);
                                    Debug.e(TAG, "picUri : " + String.valueOf(picUri));
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                                        intent.setDataAndType(picUri, "image/*");
                                        intent.putExtra("mimeType", "image/*");
                                        startActivity(Intent.createChooser(intent, "Set as:"));
                                    } catch (Exception e) {
                                        Debug.PrintException(e);
                                        // If the chooser cannot start, the image opens in a plain
                                        // ACTION_VIEW viewer; if that fails too, the error is only
                                        // logged.
                                        try {
                                            Intent intent = new Intent();
                                            intent.setAction(Intent.ACTION_VIEW);
                                            intent.setDataAndType(picUri, "image/*");
                                            startActivity(intent);
                                        } catch (Exception ex) {
                                            Debug.PrintException(ex);
                                        }
                                    }
                                }
                            });
                        } catch (Exception e) {
                            Debug.PrintException(e);
                            setProgress(false);
                            alert.showAlertToast(getActivity(), getString(R.string.Fail_to_load_image));
                        }
                    }
                });
            }
        } catch (Exception e) {
            Debug.PrintException(e);
            setProgress(false);
            alert.showAlertToast(getActivity(), getString(R.string.Fail_to_load_image));
        }
    }
}
