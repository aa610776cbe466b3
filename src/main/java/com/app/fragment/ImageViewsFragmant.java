/*
 * Shows one stored image full screen with pinch zoom, and lets the user step through the list of
 * images read from storage. From the bottom bar the user can delete the shown image (or, in handle
 * mode, return its path to the hosting activity), share it, or set it as wallpaper. Fragment
 * arguments give the start index, the count and optionally the first image as JSON, and onCreate
 * posts a storage scan that fills imageData. getImages copies imageData[startPos] into photo, and
 * loadImage fetches it through the Universal Image Loader, whose callbacks switch the progress
 * dialog, the bottom bar and the arrow tints. Share and wallpaper first download a missing file
 * and finish in mAsyncListener; wallpaper then runs a media scan to get a content Uri for the
 * chooser.
 */
package com.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.dialog.AlertDialogManager;
import com.android.downloadimage.AsyncListener;
import com.android.downloadimage.DownloadImageFile;
import com.android.healper.DataUrls;
import com.android.objects.ImageData;
import com.android.objects.MyQueue;
import com.android.progressview.MaterialProgressDialog;
import com.android.utils.ChangeConstants;
import com.android.utils.Constant;
import com.android.utils.Debug;
import com.android.utils.Utils;
import com.app.wallpaper.MyGalleryActivity;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.pelvavex.photosuit.R;

import java.io.File;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageViewsFragmant extends Fragment {
	private String TAG=getClass().getSimpleName();

	MaterialProgressDialog materialDialog;
	private ImageView imgFullPhoto , imgShare, imgDelete,imgSetAsWallpaper ;
	private ImageData photo;
	private FrameLayout frm_next, frm_previous, frmShare, frmDelete , frmSetAsWallpaper;
	private ImageView img_previous, img_next;
	private PhotoViewAttacher mAttacher;
	private AlertDialogManager alert=new AlertDialogManager();
	
	private boolean isLoadedImage=false;
	
	private int thumbimage;

	/**
	 * Saved images from Utils.getFromSdcard, refilled on every GetImagesFromSdcard run; startPos
	 * indexes into it.
	 */
	private ArrayList<ImageData> imageData=new ArrayList<ImageData>();
	/**
	 * When true, the delete frame becomes a confirm button that hands the file path to
	 * MyGalleryActivity, and share and wallpaper are hidden.
	 */
	boolean isHandleimage=false;

	/**
	 * Both start from the "start" and "total" arguments; total is overwritten with the real list
	 * size whenever storage is read with permission.
	 */
	private int startPos=0,total=0;

	/**
	 * Arguments are read first so that photo and startPos are set before the posted storage scan
	 * runs and checks them.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getIntentData();
		
		initImageLoader();
		
		GetImagesFromSdcard(0);
		
		// The thumbnail width from ChangeConstants is used as the requested image width when
		// building the image URL.
		thumbimage=ChangeConstants.getDefaultThumbImageWidth(getActivity());
	}
	/**
	 * Errors during view setup are logged and swallowed, so a view is still returned even if a
	 * lookup fails, with later listeners left unset.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_image_views,container, false);

		try {
			initTab(rootView);
		}catch (Exception e) {Debug.PrintException(e);}

		return rootView;
	} 

	/**
	 * cleanup releases the attacher's hold on the ImageView; initTab builds a new attacher when
	 * the view is recreated.
	 */
	@Override
	public void onDestroyView() {
		try {
			if(mAttacher!=null){
				mAttacher.cleanup();
			}
		}catch (Exception e) {Debug.PrintException(e);}
		super.onDestroyView();
	}
	/**
	 * "start" and "total" arrive as strings and go through Integer.parseInt, so a non-numeric
	 * value throws out of onCreate; "Category" carries the first image as JSON decoded by Gson.
	 */
	private void getIntentData(){

		Bundle bundle = getArguments();

		if(bundle!=null){
			if(bundle.containsKey("start")){
				startPos=Integer.parseInt(bundle.getString("start"));
			}

			if(bundle.containsKey("total")){
				total=Integer.parseInt(bundle.getString("total"));
			}

			if(bundle.containsKey("Category")){

				String photoJson=bundle.getString("Category");
				Debug.e(TAG, "Category Image Deatails::"+photoJson);

				photo=new ImageData();
				Gson gson = new Gson(); 
				photo = gson.fromJson(photoJson, ImageData.class);
			}
			if(bundle.containsKey("isHandleimage")){
				isHandleimage=bundle.getBoolean("isHandleimage", false);
			}
		}
	}

	ImageLoader imageLoader ;
	DownloadImageFile downloadImageFile;


	/**
	 * getInstance returns the process-wide singleton; displayImage in loadImage needs it to be
	 * initialized with a configuration first.
	 */
	private void initImageLoader(){
		try {
			imageLoader = ImageLoader.getInstance();
		}catch (Exception e) {
			Debug.PrintException(e);
		}
	}

	/**
	 * The click listeners compare the clicked view with these frame fields, so the fields must be
	 * assigned here before any click; the delete frame is the view with id frmDownload.
	 */
	private void initTab(View  gv){

		//next
		img_next=(ImageView) gv.findViewById(R.id.img_next);
		frm_next=(FrameLayout) gv.findViewById(R.id.frm_next);
		frm_next.setOnClickListener(nxtPrevClickListener);
		
		//previous
		img_previous=(ImageView) gv.findViewById(R.id.img_previous);
		frm_previous=(FrameLayout) gv.findViewById(R.id.frm_previous);
		frm_previous.setOnClickListener(nxtPrevClickListener);
		
		//share	
		imgShare=(ImageView) gv.findViewById(R.id.imgShare);
		frmShare=(FrameLayout) gv.findViewById(R.id.frmShare);
		frmShare.setOnClickListener(imageClickListener);

		//Delete
		imgDelete=(ImageView) gv.findViewById(R.id.imgDownload);
		frmDelete=(FrameLayout) gv.findViewById(R.id.frmDownload);
		frmDelete.setOnClickListener(imageClickListener);

		//Set as wallpaper
		imgSetAsWallpaper=(ImageView) gv.findViewById(R.id.imgSetAsWallpaper);
		frmSetAsWallpaper=(FrameLayout) gv.findViewById(R.id.frmSetAsWallpaper);
		frmSetAsWallpaper.setOnClickListener(imageClickListener);
		
		if(isHandleimage){
			imgDelete.setImageResource(R.drawable.right);
			frmSetAsWallpaper.setVisibility(View.INVISIBLE);
			frmShare.setVisibility(View.INVISIBLE);
		}else{
			imgDelete.setImageResource(R.drawable.ic_delete);
		}
		
		//PhotoView
		imgFullPhoto=(ImageView) gv.findViewById(R.id.imgFullPhoto);
		mAttacher = new PhotoViewAttacher(imgFullPhoto);
		mAttacher.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

		updateColorTheme();

		// With a photo from the arguments it loads at once; otherwise getImages loads only if
		// imageData already holds startPos, and the posted scan calls it again once the list is
		// filled.
		if(photo!=null){
			loadImage();
		}else{
			if(Utils.isInternetConnected(getActivity())){
				getImages();
			}else{
				alert.showNointernetSettingDialog(getActivity(),getString(R.string.connection_title),getString(R.string.connection_not_available));
			}
		}
	}
	
	/**
	 * The colour comes from the "APP_COLOR_THEME" preference with a fixed fallback; MULTIPLY
	 * recolours each icon while keeping its shape.
	 */
	public void updateColorTheme(){
		int color = Color.parseColor(Utils.getPref(getActivity(), "APP_COLOR_THEME", "#3DA8F9"));
		img_next.setColorFilter(color, android.graphics.PorterDuff.Mode.MULTIPLY);
		img_previous.setColorFilter(color, android.graphics.PorterDuff.Mode.MULTIPLY);
		imgShare.setColorFilter(color, android.graphics.PorterDuff.Mode.MULTIPLY);
		imgDelete.setColorFilter(color, android.graphics.PorterDuff.Mode.MULTIPLY);
		imgSetAsWallpaper.setColorFilter(color, android.graphics.PorterDuff.Mode.MULTIPLY);
	}
	
	/**
	 * Under MyGalleryActivity without storage permission, a click only opens the permission
	 * dialog; under any other host activity, no permission check is made.
	 */
	View.OnClickListener imageClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			boolean isReturn=false;
			
			if(getActivity() instanceof MyGalleryActivity){
				MyGalleryActivity mainActivity = (MyGalleryActivity) getActivity();
				if(mainActivity !=null && !mainActivity.canReadWritePermission()){
					isReturn=true;
					mainActivity.openReadWritePermissionDialog(Constant.READ_WRITE_PERMISSION);
				}
			}
			

			if(!isReturn){
				if(v==frmDelete){
					
					// Delete and confirm act only when the file for photo.id exists; otherwise the
					// click does nothing. After deleting, GetImagesFromSdcard(1) rescans and
					// repositions through updatedeleteData.
					if(Utils.isPhotoExistInSDCard(getActivity(), photo.id)){
						
						if(isHandleimage){
							handleImageResult(Utils.getSDCardPath(getActivity(), photo.id));
						}else{
							
							File file =new File(photo.sdcardPath);

							Utils.deletefromSDCard(getActivity(), file);
							GetImagesFromSdcard(1);
						}
					}
					
					
				}else if(v==frmSetAsWallpaper){
					onClickOfSetAsWallpaper();
				}else if(v==frmShare){
					onClickShare();
				}
			}
		}
	};
	
	private void handleImageResult(String sdcardPath){
		if(getActivity() instanceof MyGalleryActivity){
			MyGalleryActivity mainActivity = (MyGalleryActivity) getActivity();
			if(mainActivity !=null){
				mainActivity.handleImageResult(sdcardPath);
			}
		}
	}
	
	/**
	 * Runs after the rescan, when total is the new count and startPos is still the index of the
	 * deleted image. Example: with three images, deleting index 2 gives total 2, startPos equals
	 * total, so index 1 is shown. Deleting index 0 reloads the image that moved into slot 0.
	 * Deleting index 1 of 3 moves back to index 0. Deleting the only image gives total 0 and
	 * triggers the activity's back action.
	 */
	private void updatedeleteData(){
		if(startPos==total){
			if(total==0){
				getActivity().onBackPressed();
			}else{
				goToPrevious();
			}

		}else if(startPos==0){
			// The image after the deleted one is now at index 0: reload in place.
			getImages();
			if(getActivity() instanceof MyGalleryActivity){
				MyGalleryActivity mainActivity = (MyGalleryActivity) getActivity();
				if(mainActivity !=null){
					mainActivity.processAd();
					mainActivity.rotateAd();
				}
			}
		}else{
			goToPrevious();
		}
	}
	/**
	 * Only greys out the arrows at the ends; goToNext and goToPrevious recolour both arrows before
	 * loading. Example: with total 5, startPos 4 greys next and startPos 0 greys previous; with
	 * total 1, both are greyed.
	 */
	private void initNextPrevious(){

		//next
		if(startPos==total-1){
			disableNext();
		}

		//for pre
		if(startPos==0){
			disablePrevious();
		}
	}

	/**
	 * Greyed arrows stay clickable; the bounds checks in goToNext and goToPrevious are what stop
	 * movement past the ends.
	 */
	private void disableNext(){
		int color = Color.parseColor("#77777777");
		img_next.setColorFilter(color, android.graphics.PorterDuff.Mode.MULTIPLY);
	}
	private void enableNext(){
		int color = Color.parseColor(Utils.getPref(getActivity(), "APP_COLOR_THEME", "#3DA8F9"));
		img_next.setColorFilter(color, android.graphics.PorterDuff.Mode.MULTIPLY);
	}
	
	private void disablePrevious(){
		int color = Color.parseColor("#77777777");
		img_previous.setColorFilter(color, android.graphics.PorterDuff.Mode.MULTIPLY);
	}
	
	private void enablePrevious(){
		int color = Color.parseColor(Utils.getPref(getActivity(), "APP_COLOR_THEME", "#3DA8F9"));
		img_previous.setColorFilter(color, android.graphics.PorterDuff.Mode.MULTIPLY);
	}


	/**
	 * Without a connection, both arrows show the no-connection dialog instead of moving.
	 */
	View.OnClickListener nxtPrevClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(!Utils.isInternetConnected(getActivity())){
				alert.showNointernetSettingDialog(getActivity(),getString(R.string.connection_title), getString(R.string.connection_not_available));
			}else{
				if(v==frm_next){
					goToNext();
				}else if(v==frm_previous){
					goToPrevious();
				}
			}
		}
	};

	/**
	 * Moves only while startPos is below total-1. Each move loads the new image and, under
	 * MyGalleryActivity, calls processAd and then rotateAd; at the last index it only greys next.
	 */
	private void goToNext(){

		if(startPos<total-1){
			startPos=startPos+1;

			enableNext();
			
			enablePrevious();
			
			getImages();
			
			if(getActivity() instanceof MyGalleryActivity){
				MyGalleryActivity mainActivity = (MyGalleryActivity) getActivity();
				if(mainActivity !=null){
					mainActivity.processAd();
					mainActivity.rotateAd();
				}
			}
		}else{
			disableNext();
		}
	}

	/**
	 * Mirror of goToNext: moves only while startPos is above 0; at index 0 it only greys previous.
	 */
	private void goToPrevious(){
		if(startPos>0){
			startPos=startPos-1;

			enableNext();

			enablePrevious();
			
			getImages();
			
			if(getActivity() instanceof MyGalleryActivity){
				MyGalleryActivity mainActivity = (MyGalleryActivity) getActivity();
				if(mainActivity !=null){
					mainActivity.processAd();
					mainActivity.rotateAd();
				}
			}
		}else{
			disablePrevious();
		}
	}
	

	Handler handler=new Handler();
	/**
	 * Reloads the saved-image list on a later pass of the main looper, not at once, so code
	 * running in the same pass still sees the old list and count. Passing 1 also re-positions the
	 * viewer after a delete; otherwise, without a photo yet, the one at startPos is shown.
	 */
	public void GetImagesFromSdcard(final int state) {
		
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				// The list is cleared before the permission check, so without permission it stays
				// empty and total keeps its earlier value.
				imageData.clear();
				
				if(getActivity() instanceof MyGalleryActivity){
					MyGalleryActivity mainActivity = (MyGalleryActivity) getActivity();
					if(mainActivity !=null && mainActivity.canReadWritePermission()){
						imageData.addAll(Utils.getFromSdcard());
						
						total=imageData.size();
						
						if(state==1){
							updatedeleteData();
						}else if(photo==null){
							// opened without a photo: initTab found the list still empty
							getImages();
						}
					}
				}
			}
		});
	
	}
	
	
	/**
	 * With no connection, the alert is shown and the current image stays; a startPos past the end
	 * of the list is skipped without a message.
	 */
	private void getImages(){
		if(Utils.isInternetConnected(getActivity())){
			try {
				if(imageData.size()>startPos){
					photo=imageData.get(startPos);
					loadImage();
				}
			} catch (Exception e) {
				Debug.PrintException(e);
			}
		}else{
			alert.showNointernetSettingDialog(getActivity(),getString(R.string.connection_title),getString(R.string.connection_not_available));
		}
	}

	private void loadImage() {

		//for load new image
		imgFullPhoto.setImageResource(android.R.color.transparent);
		imgFullPhoto.setImageBitmap(null);

		Debug.e(TAG, "thumbimage:"+thumbimage);

		ImageLoadingListener imageLoadingListener = new ImageLoadingListener() {
			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				try {
					setProgress(false);
				}catch (Exception e) {Debug.PrintException(e);}
			}
			@Override
			public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {
				// update() refits the zoom matrix to the new bitmap. On failure, the bottom bar
				// stays disabled until a later load completes.
				try {
					setProgress(false);
						mAttacher.update();
					isLoadedImage=true;

					enableBottomBar();
					initNextPrevious();
				}catch (Exception e) {Debug.PrintException(e);}
			}
			@Override
			public void onLoadingFailed(String imageUri, View view,FailReason failReason) {
				try {
					setProgress(false);
					alert.showAlertToast(getActivity(),getString(R.string.Fail_to_load_image));
				}catch (Exception e) {Debug.PrintException(e);}
			}
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				setProgress(true);
				disableBottomBar();
			}
		};


		imageLoader.displayImage(DataUrls.getImageUrl(getActivity(),photo, thumbimage,true),imgFullPhoto, imageLoadingListener);

	}
	
	/**
	 * Called after a download completes; the icon it sets depends only on isHandleimage.
	 */
	private void initDownloadBtn(){
		if(isHandleimage){
			imgDelete.setImageResource(R.drawable.right);
		}else{
			imgDelete.setImageResource(R.drawable.ic_delete);
		}


		if(getActivity() instanceof MyGalleryActivity){
			MyGalleryActivity mainActivity = (MyGalleryActivity) getActivity();
			if(mainActivity !=null && mainActivity.canReadWritePermission()){
		
		if(Utils.isPhotoExistInSDCard(getActivity(),photo.id)){
			if(isHandleimage){
				imgDelete.setImageResource(R.drawable.right);
			}else{
				imgDelete.setImageResource(R.drawable.ic_delete);
			}
		}else{
			if(isHandleimage){
				imgDelete.setImageResource(R.drawable.right);
			}else{
				imgDelete.setImageResource(R.drawable.ic_delete);
			}
		}
		
		
		
			}
		}
		}


	private void enableBottomBar(){
		frmDelete.setEnabled(true);
		frmSetAsWallpaper.setEnabled(true);
		frmShare.setEnabled(true);
	}

	/**
	 * The bar stays disabled from load start until load completion, so its actions wait for the
	 * shown image.
	 */
	private void disableBottomBar(){
		frmDelete.setEnabled(false);
		frmSetAsWallpaper.setEnabled(false);
		frmShare.setEnabled(false);
	}

	/**
	 * One dialog is created lazily and reused; hiding it before any show does nothing. Its loader
	 * colour is a fixed literal, not the theme colour.
	 */
	private void setProgress(boolean isShow){
		try{
			if(isShow){
				if(materialDialog==null){
					materialDialog = new MaterialProgressDialog(getActivity());
				}
				int color = Color.parseColor("#3DA8F9");
				materialDialog.setLoaderColor(color);
				materialDialog.run();
			}else{
				if(materialDialog!=null){
					materialDialog.ClosePD();
				}
			}
		}catch(Exception e){
			Debug.PrintException(e);
		}
	}

	/**
	 * If the file is missing, a download flagged for sharing is queued, and mAsyncListener opens
	 * the share dialog when it finishes; if the file exists, sharing starts directly from its
	 * path.
	 */
	public void onClickShare(){
		if(!Utils.isPhotoExistInSDCard(getActivity(),photo.id)){

			MyQueue queueItem =new MyQueue();
			queueItem.photo=photo;
			queueItem.setAsWallpaper=false;
			queueItem.isShare=true;

			DownloadFile(getActivity(),queueItem);

			if(getActivity() instanceof MyGalleryActivity){
				MyGalleryActivity mainActivity = (MyGalleryActivity) getActivity();
				if(mainActivity !=null ){
					mainActivity.processAd();
				}
			}
		}else{
			String sdcardPath=Utils.getSDCardPath(getActivity(),photo.id);
			ChangeConstants.shareImageDialog(getActivity(),sdcardPath,photo.file);
		}
	}

	/**
	 * Same flow as sharing, but the queue item is flagged for wallpaper, so setAsWallPaper runs
	 * once the file is on storage.
	 */
	private void onClickOfSetAsWallpaper(){
		if(!Utils.isPhotoExistInSDCard(getActivity(), photo.id)){
			MyQueue queueItem =new MyQueue();
			queueItem.photo=photo;
			queueItem.setAsWallpaper=true;
			queueItem.isShare=false;

			DownloadFile(getActivity(),queueItem);
			
			if(getActivity() instanceof MyGalleryActivity){
				MyGalleryActivity mainActivity = (MyGalleryActivity) getActivity();
				if(mainActivity !=null ){
					mainActivity.processAd();
				}
			}
		}else{
			String sdcardPath=Utils.getSDCardPath(getActivity(), photo.id);
			setAsWallPaper(sdcardPath);
		}
	}

	/**
	 * A false response does nothing and shows no message. On success, it refreshes the gallery,
	 * resets the icon, and sends the local "image_downloaded" broadcast for listeners elsewhere.
	 * It then sets the wallpaper, shares, or shows a toast, according to the queue flags. Handle
	 * mode then passes on the path of the currently shown photo, not the queue item's photo.
	 */
	AsyncListener mAsyncListener= new AsyncListener() {
		@Override
		public void responcedata(Boolean responce,MyQueue queueitem) {
			if(responce){
				String sdcardPath=Utils.getSDCardPath(getActivity(), queueitem.photo.id);
				if(sdcardPath!=null && sdcardPath.length()!=0){
					Debug.e("sdcardPath", sdcardPath);
					File outPutFile=new File(sdcardPath);
					Utils.refreshGallery(getActivity(),outPutFile);
					//after download
					initDownloadBtn();
					//for refresh recent 						
					try {
						LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("image_downloaded"));	
					} catch (Exception e) {
						Debug.PrintException(e);
					}
					if(queueitem.setAsWallpaper)
						setAsWallPaper(sdcardPath);
					else if(queueitem.isShare){
						ChangeConstants.shareImageDialog(getActivity(),sdcardPath,queueitem.photo.file);
					}
					else
						alert.showAlertToast(getActivity(),getString(R.string.Downloaded_successfully));

					if(isHandleimage){
						handleImageResult(Utils.getSDCardPath(getActivity(), photo.id));
					}
				}
			}	
		}
	};

	/**
	 * The download starts only when Utils.CreateDir returns a non-empty directory path; all the
	 * data the download needs is carried by the queue item.
	 */
	private void DownloadFile(Activity mActivity, MyQueue myQueue) {
		try {
			String sdcardPath=Utils.CreateDir(getActivity(),true);
			if(sdcardPath!=null && sdcardPath.length()!=0){
				downloadImageFile = new DownloadImageFile(mActivity,myQueue,1,mAsyncListener);  
				downloadImageFile.execute(new String[0]);
			}
		}catch (Exception e) {Debug.PrintException(e);}
	}


	/**
	 * Moves to the UI thread with runOnUiThread before touching the dialog or starting activities.
	 * It first offers an ACTION_ATTACH_DATA chooser for the scanned content Uri; if that throws,
	 * it falls back to a plain ACTION_VIEW. If the fragment is detached and getActivity() is null,
	 * the outer catch logs the error and shows a toast.
	 */
	MediaScannerConnection.OnScanCompletedListener mScanCompletedListener = new MediaScannerConnection.OnScanCompletedListener() {
		@Override
		public void onScanCompleted(String path, final Uri picUri) {

			try {
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {

						setProgress(false);

						Debug.e(TAG, "picUri : " + picUri);
						try {
							Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
							intent.addCategory(Intent.CATEGORY_DEFAULT);
							intent.setDataAndType(picUri, "image/*");
							intent.putExtra("mimeType", "image/*");

							startActivity(Intent.createChooser(intent, "Set as:"));
						}catch (Exception e) {
							Debug.PrintException(e);

							try {
								Intent intent = new Intent();
								intent.setAction(Intent.ACTION_VIEW);
								intent.setDataAndType(picUri, "image/*");
								startActivity(intent);
							}catch (Exception ex) {
								Debug.PrintException(ex);
							}
						}
					}
				});
			} catch (Exception exception) {
				Debug.PrintException(exception);
				setProgress(false);
				alert.showAlertToast(getActivity(),getString(R.string.Fail_to_load_image));
			}
		}
	};

	/**
	 * Only an existing regular file is scanned; any other path does nothing. The scan produces the
	 * content Uri that mScanCompletedListener passes to the chooser.
	 */
	public void setAsWallPaper(String sdcardPath){
		try{
			File f = new File(sdcardPath);     
			if (f.isFile()) {      
				MediaScannerConnection.scanFile(getActivity(), new String[]{ f.toString() }, null,mScanCompletedListener);
			}
		} catch (Exception exception) {
			Debug.PrintException(exception);
			setProgress(false);
			alert.showAlertToast(getActivity(),getString(R.string.Fail_to_load_image));
		}
	}
}
