/*
 * Shows a paged grid of six images fetched from a server, with next and previous controls, and
 * opens an image's details when one is tapped. onCreate restores the image list and total count
 * kept on the application object. onCreateView binds the cells and calls getImages, which serves a
 * page from that list when it already holds it. Otherwise getImages posts a request whose handler
 * appends the results, writes the list and total back to the application, and calls displayImages.
 * Shared state is page, total and the cumulative imageData list, where index page*count+k fills
 * cell k; a page move happens before a request and is undone in the handler when nothing arrives.
 */
package com.app.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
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
import com.android.objects.Category;
import com.android.objects.ImageData;
import com.android.progressview.MaterialProgressDialog;
import com.android.utils.ChangeConstants;
import com.android.utils.Constant;
import com.android.utils.Debug;
import com.android.utils.Utils;
import com.app.wallpaper.DashboardActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.pelvavex.photosuit.MyApplication;
import com.pelvavex.photosuit.R;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class DashBoardFragmant extends Fragment {

	private String TAG = getClass().getSimpleName();
	 MaterialProgressDialog materialDialog;
	private AlertDialogManager alert = new AlertDialogManager();
	/**
	 * Default thumbnail width, replaced in onCreate before any image URL is built.
	 */
	private int thumbimage=720;
	
	private TextView imgNoMedia,txt_page;
	
	private ImageView img_next,img_previous;
	private FrameLayout frm_next,frm_previous;
	private ImageView image01, image02,image03,image04,image05,image06;
	private ProgressBar progressBar01,progressBar02,progressBar03,progressBar04,progressBar05,progressBar06;
	
	/**
	 * Every item fetched so far across pages, in the order received; cell k of page p shows index
	 * p*count+k.
	 */
	private ArrayList<ImageData> imageData = new ArrayList<ImageData>();
	ImageLoader imageLoader;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	// displayImages passes thumbimage to DataUrls.getImageUrl, so it must be set before the first
	// display.
	thumbimage=	ChangeConstants.getDefaultThumbImageWidth(getActivity());
		initImageLoader();
		// Fills imageData and total from the application object, so a recreated fragment can show
		// pages already loaded without a new request.
		getImageData(getActivity());
		
	}
	
	private void initImageLoader() {
	    	try {
	    		imageLoader = ImageLoader.getInstance();
			} catch (Exception e) {
				Debug.PrintException(e);
			}
	    }
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_dashboard, container, false);
		try {
			// initTab also starts the first load, so every view it binds must already be inflated;
			// any exception it throws is logged here and the view is still returned.
			initTab(rootView);
		} catch (Exception e) {
			Debug.PrintException(e);
		}
		return rootView;
	}
	
	
	
	private void initTab(View gv) {
		txt_page=(TextView)gv.findViewById(R.id.txt_page);
		txt_page.setVisibility(View.INVISIBLE);
		imgNoMedia = (TextView) gv.findViewById(R.id.imgNoMedia);
		imgNoMedia.setBackgroundResource(R.drawable.bg_white);
		imgNoMedia.setText(R.string.no_service_available);
		// Hidden by default; the response handler shows it only for server status 0 or 3.
		imgNoMedia.setVisibility(View.GONE);
		
		img_next=(ImageView)gv.findViewById(R.id.img_next);
		frm_next=(FrameLayout)gv.findViewById(R.id.frm_next);
		frm_next.setOnClickListener(nxtPrevClickListener);
		img_previous=(ImageView)gv.findViewById(R.id.img_previous);
		frm_previous=(FrameLayout)gv.findViewById(R.id.frm_previous);
		frm_previous.setOnClickListener(nxtPrevClickListener);
		
		image01 = (ImageView) gv.findViewById(R.id.image01);
		image01.setOnClickListener(imageClickListener);
		image02 = (ImageView) gv.findViewById(R.id.image02);
		image02.setOnClickListener(imageClickListener);
		
		image03 = (ImageView) gv.findViewById(R.id.image03);
		image03.setOnClickListener(imageClickListener);
		image04 = (ImageView) gv.findViewById(R.id.image04);
		image04.setOnClickListener(imageClickListener);
		
		image05 = (ImageView) gv.findViewById(R.id.image05);
		image05.setOnClickListener(imageClickListener);
		image06 = (ImageView) gv.findViewById(R.id.image06);
		image06.setOnClickListener(imageClickListener);
		
		
		progressBar01=(ProgressBar)gv.findViewById(R.id.progressBar01);
		// Each progress bar starts hidden and is shown only while its own cell's image is loading.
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
		// Tints both arrows with the theme colour; initNextPrevious may grey one again after the
		// first display.
		updateColorTheme();
		if (Utils.isInternetConnected(getActivity())){
			// -2 matches none of getImages' states, so page keeps its current value (0 on first
			// creation), and that page is served from restored data or requested.
			getImages(-2);
	 } else
	 {
		 alert.showNointernetSettingDialog(getActivity(), getString(R.string.connection_title),getString(R.string.connection_not_available));
			
	 }
	}
	public void updateColorTheme() {
		// The theme is stored as a colour string; a malformed value makes Color.parseColor throw
		// IllegalArgumentException, which this method does not catch.
		int currentThemeColor = Color.parseColor(Utils.getPref(getActivity(), "APP_COLOR_THEME", "#3DA8F9"));
		img_next.setColorFilter(currentThemeColor, PorterDuff.Mode.MULTIPLY);
		img_previous.setColorFilter(currentThemeColor, PorterDuff.Mode.MULTIPLY);
		
	}
	
	/**
	 * Cells per page; the click and display code assume exactly six, one per image0N view.
	 */
	private int count=6;
	/**
	 * page is 0-based; total is the server's total_count, 0 until a successful response or the
	 * application's stored count provides it.
	 */
	private int page = 0,total=0;
	
	/**
	 * Kept so a newer request or onDestroy can cancel the one still in flight.
	 */
	private AsyncHttpClient clientPhotos;
	View.OnClickListener imageClickListener =new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The tag is the ImageData set by displayImages; clearAllviews resets it to null, so
			// taps on empty or cleared cells only log.
			ImageData imageData=(ImageData)v.getTag();
			if(imageData!=null){
				// Index in the whole list, e.g. page 2 and the third cell give 2*6+2 = 14.
				int start=page*count;
				if (v == image01) {
					start=start+0;
				} else if (v == image02) {
					start=start+1;
				} else if (v == image03) {
					start=start+2;
				} else if (v == image04) {
					start=start+3;
				} else if (v == image05) {
					start=start+4;
				} else if (v == image06) {
					start=start+5;
				}
				showImageDetails(imageData,start);
			}else{
				Debug.e(TAG, "No photo");
			}
		}
	};
	
	View.OnClickListener nxtPrevClickListener =new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (Utils.isInternetConnected(getActivity())){
				// total 0 means no successful load yet, so either arrow restarts from page 0
				// instead of paging.
				if(total!=0){
					Debug.e(TAG, "page number:"+(total/count));
					if (v == frm_next) {
						// Last page index is (total-1)/count, e.g. total 20 and count 6 gives 3
						// (pages 0 to 3, the last holding 2), total 12 gives 1. The frames stay
						// clickable at the limits; only this check stops paging, and disableNext
						// only recolours the icon.
						if(page==((total-1)/count)){
							disableNext();
						}else{
							// Both arrows are re-tinted before moving; displayImages then greys
							// one again through initNextPrevious if the new page is the first or
							// last.
							enablePrevious();
							enableNext();
							getImages(1);
							if(getActivity() instanceof DashboardActivity){
								DashboardActivity mainActivity=(DashboardActivity)getActivity();
								if(mainActivity!=null)
								mainActivity.rotateAd();
								}
						}
					} else if (v == frm_previous) {
						
						// Page 0 has no previous page; the frame stays clickable and only the icon
						// is greyed.
						if(page==0){
							disablePrevious();
						}else{
							enableNext();
							enablePrevious();
							getImages(-1);
							if(getActivity() instanceof DashboardActivity){
								DashboardActivity mainActivity=(DashboardActivity)getActivity();
								if(mainActivity!=null)
								mainActivity.rotateAd();
								}
						}
					} 
				}else{
					Debug.e(TAG, "total page is "+total);
					getImages(0);
				}
				
				
				
			} else
			{
				alert.showNointernetSettingDialog(getActivity(), getString(R.string.connection_title),getString(R.string.connection_not_available));
				
			}	
		}
	};

	private void showImageDetails(ImageData imageData, int start) {
		try {
			Gson gson = new Gson();
			// The item travels as JSON text, with its list index and the total as strings, to
			// openImageDetailsFragmant.
			String photoJson = gson.toJson(imageData);
			Debug.e(TAG, "Category::"+photoJson);
			if(getActivity() instanceof DashboardActivity){
				DashboardActivity mainActivity=(DashboardActivity)getActivity();
				if(mainActivity!=null)
				mainActivity.openImageDetailsFragmant(""+start, ""+total, photoJson);
			}
		} catch (Exception e) {
			Debug.PrintException(e);
		}
		

	}
	private void initNextPrevious() {
		// Only greys icons; re-enabling is done in nxtPrevClickListener. With total 0, (0-1)/6 is
		// 0 under integer division, so next is greyed on page 0 as well.
		if(page==((total-1)/count)){
			disableNext();
		}
		if(page==0){
			disablePrevious();
		}
	}
	private void disableNext() {
		int iconColor = Color.parseColor("#77777777");
		img_next.setColorFilter(iconColor, PorterDuff.Mode.MULTIPLY);
	}
	
	private void enableNext() {
		int currentThemeColor = Color.parseColor(Utils.getPref(getActivity(), "APP_COLOR_THEME", "#3DA8F9"));
		img_next.setColorFilter(currentThemeColor, PorterDuff.Mode.MULTIPLY);
	}
	private void disablePrevious() {
		int iconColor = Color.parseColor("#77777777");
		img_previous.setColorFilter(iconColor, PorterDuff.Mode.MULTIPLY);
	}
	
	private void enablePrevious() {
		int currentThemeColor = Color.parseColor(Utils.getPref(getActivity(), "APP_COLOR_THEME", "#3DA8F9"));
		img_previous.setColorFilter(currentThemeColor, PorterDuff.Mode.MULTIPLY);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			if(clientPhotos!=null){
				// Passing true lets running requests be interrupted; the field is nulled so a
				// later getImages builds a fresh client.
				clientPhotos.cancelRequests(getActivity(), true);
				clientPhotos=null;
			}
		} catch (Exception e) {
			Debug.PrintException(e);
		}
		
	}
	/**
	 * Any state other than 1, -1 or 0 leaves page unchanged. The page is changed before the
	 * request and rolled back in the response handler when the server reports no data or the
	 * request fails.
	 */
	public void getImages(int state) {/* 1 for next, -1 for previous, 0 for initial */
		if (Utils.isInternetConnected(getActivity())){
			try {
				// Blanks all six cells and cancels their pending loads before the page changes, so
				// images from the old page cannot land in the new one.
				clearAllviews();
				if(state==1)
					page++;
				else if(state==-1){
					page--;
				}else if(state==0){
					page=0;
				}
				
				// Exclusive end index of the target page, e.g. page 2 gives 18; with 18 or more
				// items held, the page is shown without a request.
				int startPos=(page*count)+count;
				if(imageData.size()>=startPos){
					displayImages();
					if(getActivity() instanceof DashboardActivity){
						DashboardActivity mainActivity=(DashboardActivity)getActivity();
						if(mainActivity!=null)
							mainActivity.processAd();
						}
				}else if(total!=0 && total==imageData.size()){
					displayImages();
					if(getActivity() instanceof DashboardActivity){
						DashboardActivity mainActivity=(DashboardActivity)getActivity();
						if(mainActivity!=null)
							mainActivity.processAd();
						}
				}else{
					
					// Offset count*page and limit count, e.g. page 2 asks for six items starting
					// at 12.
					RequestParams params = DataUrls.getimages(getActivity(),
							"" + String.valueOf(count * page),
							"" + String.valueOf(count));
					// Cancels an earlier request still running, so only one handler updates page
					// and the list.
					if(clientPhotos!=null){
						clientPhotos.cancelRequests(getActivity(), true);
					}
					clientPhotos = new AsyncHttpClient();
					clientPhotos.setTimeout(Constant.TIMEOUT);
					clientPhotos.setEnableRedirects(true);
					// The user agent comes from a stored preference, empty if unset.
					clientPhotos.setUserAgent(Utils.getPref(getActivity(), "User_Agent", ""));
					clientPhotos.post(getActivity(), DataUrls.getUrlAwimages(getActivity()),
							params, new MyPhotosResponseHandler(state));
				}
			} catch (Exception e) {
				Debug.PrintException(e);
			}
		} else {
			alert.showNointernetSettingDialog(getActivity(), getString(R.string.connection_title),getString(R.string.connection_not_available));
			
		}
	}

	/**
	 * Carries the state passed to getImages so each outcome can undo that call's page change;
	 * onStart and onFinish bracket the request with the progress dialog.
	 */
	private class MyPhotosResponseHandler extends AsyncHttpResponseHandler {

		private int state;
		public MyPhotosResponseHandler(int state){
			this.state=state;
		}
		
		@Override
		public void onStart() {
			super.onStart();
			showProgress(true);
		}

		@Override
		public void onSuccess(int statusCode,
				cz.msebera.android.httpclient.Header[] headers, byte[] bytes) {
			try {

				// The body is decoded as UTF-8 and parsed with Gson into a Category whose
				// statuscode selects the branch below.
				String response = new String(bytes, "UTF-8");
				if (response.length() > 0) {
					Debug.e(TAG, "getImages response:" + response);
					Type type = new TypeToken<Category>() {
					}.getType();
					Category wallPhoto = new Gson()
							.fromJson(response, type);
					if (wallPhoto != null
							&& wallPhoto.statuscode == 0) {
						if(imgNoMedia.getVisibility()==View.GONE)
							imgNoMedia.setVisibility(View.VISIBLE);
						
						// undo the page change made before the request
						if(state==1)
							page--;
						else if(state==-1){
							page++;
						}else if(state==0){
							page=0;
						}
						
					} else if (wallPhoto != null
							&& wallPhoto.statuscode == 3) {
						if(imgNoMedia.getVisibility()==View.GONE)
							imgNoMedia.setVisibility(View.VISIBLE);
						
						if(state==1)
							page--;
						else if(state==-1){
							page++;
						}else if(state==0){
							page=0;
						}
						
						Utils.setPref(getActivity(), Constant.DISABLE_ACCOUNT, true);
						alert.showAlertDialog(getActivity(),getString(R.string.no_service_available), false,true);
						
					}else if(wallPhoto != null
							&& (wallPhoto.statuscode == 1 || wallPhoto.statuscode == 2) && wallPhoto.imageData!=null 
							&& !wallPhoto.imageData.isEmpty()){
						if(imgNoMedia.getVisibility()==View.VISIBLE)
							imgNoMedia.setVisibility(View.GONE);
						Utils.setPref(getActivity(), Constant.DISABLE_ACCOUNT, false);
						if(wallPhoto.statuscode == 2){
							Utils.setPref(getActivity(), Constant.DISABLE_AD, true);
							if(getActivity() instanceof DashboardActivity){
								DashboardActivity mainActivity=(DashboardActivity)getActivity();
								if(mainActivity!=null)
								mainActivity.removeAd();
								}
						}else{
							Utils.setPref(getActivity(), Constant.DISABLE_AD, false);
						}
						
						// Integer.valueOf throws NumberFormatException on a non-numeric count; the
						// outer catch then skips storing and redrawing.
						total=Integer.valueOf(wallPhoto.total_count);
						for (int i = 0; i < wallPhoto.imageData.size(); i++) {
							// Items are appended, so the list grows page by page and earlier pages
							// stay available without another request.
							imageData.add(wallPhoto.imageData.get(i));
						}
					} else {
						if(imgNoMedia.getVisibility()==View.VISIBLE)
							imgNoMedia.setVisibility(View.GONE);
						alert.showAlertToast(getActivity(), getString(R.string.No_images_found));
						// nothing added: undo the page change made before the request
						if(state==1)
							page--;
						else if(state==-1){
							page++;
						}else if(state==0){
							page=0;
						}
					}
					// Runs after every parsed branch: the list and total are written to the
					// application, read back into imageData, and the current, possibly
					// rolled-back, page is redrawn into the cells getImages cleared.
					setImageData(getActivity(), imageData, total);
					getImageData(getActivity());
					displayImages();
				} else {
					alert.showAlertToast(getActivity(), getString(R.string.No_images_found));
				}
			} catch (Exception e) {
				Debug.PrintException(e);
			}
		}

		@Override
		public void onFinish() {
			super.onFinish();
			// loopj calls onFinish after onSuccess or onFailure, so the dialog closes and
			// processAd runs once per request either way.
			showProgress(false);
			if(getActivity() instanceof DashboardActivity){
				DashboardActivity mainActivity=(DashboardActivity)getActivity();
				if(mainActivity!=null)
					mainActivity.processAd();
				}
		}

		@Override
		public void onFailure(int statuscode, Header[] header,
				byte[] bytes, Throwable error) {
			try {
				Debug.e(TAG, "error:" + error.getMessage());
				// Closes the dialog early; onFinish closes it again, which calls ClosePD a second
				// time on the same dialog.
				showProgress(false);
				// undo the page change made before the request and show that page again
				if(state==1)
					page--;
				else if(state==-1){
					page++;
				}else if(state==0){
					page=0;
				}
				// Redraws the restored page from items already held; with an empty list
				// displayImages only shows a toast.
				displayImages();
			} catch (Exception e) {
				Debug.PrintException(e);
			}

		}

	}
	public void setImageData(Context context, ArrayList<ImageData> imagedata,int totalimages){
		try {
			// If the application is not a MyApplication the cast throws ClassCastException, which
			// is logged, and the stored values stay as they were.
			MyApplication app=(MyApplication)context.getApplicationContext();
			app.setImageData(imagedata);
			app.settotalImages(totalimages);
			
		} catch (Exception e) {
			Debug.PrintException(e);
		}
	}

	public void getImageData(Context context){
		try {
			MyApplication app=(MyApplication)context.getApplicationContext();
			// Replaces this fragment's list contents with the application's list and takes its
			// total; called from onCreate and after each parsed response.
			imageData.clear();
			imageData.addAll(app.getImageData());
			total=app.gettotalImages();
			
		} catch (Exception e) {
			Debug.PrintException(e);
		}
	}
	
	private void showProgress(boolean isShow) {
		try {
			if (isShow) {
				// One dialog is created on first use and reused for every later request.
				if(materialDialog==null){
					materialDialog =new MaterialProgressDialog(getActivity());
				}
				// The loader colour is fixed and does not follow APP_COLOR_THEME.
				int iconColor = Color.parseColor("#3DA8F9");
				materialDialog.setLoaderColor(iconColor);
				materialDialog.run();
			} else {
				if(materialDialog!=null)
					materialDialog.ClosePD();
			}
		} catch (Exception e) {
			Debug.PrintException(e);
		}
	}
	
	private void displayImages(){
		int cnt=imageData.size();
		// With no items held the cells stay as clearAllviews left them and only a toast is shown.
		if(cnt>0){
			txt_page.setText(""+(page+1));
			
			// First item of the page; cell k shows item start+k only if the list is long enough,
			// so a short last page leaves the remaining cells on the placeholder.
			int start=(count*page);
			initNextPrevious();
			if(imageData.size()>start){
				
				// The tag is set before loading so a tap works even while the image is still
				// downloading.
				image01.setTag(imageData.get(start));
				imageLoader.displayImage(DataUrls.getImageUrl(getActivity(),imageData.get(start),thumbimage,false),image01,
						 new ImageLoadingListener() {
			    	 
					 	@Override
					 	public void onLoadingStarted(String imageUri, View view) {
					 		progressStatus01(true);
					 		}
				 
					 	@Override
				 		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				 			progressStatus01(false);
				 			// Retries once, with the address that failed (getActivity() is null once
				 			// the fragment is gone), and no listener, so a second failure does not
				 			// retry again or show the spinner.
				 			imageLoader.displayImage(imageUri, image01);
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
			if(imageData.size()>start+1){
				image02.setTag(imageData.get(start+1));
				imageLoader.displayImage(DataUrls.getImageUrl(getActivity(), imageData.get(start+1), thumbimage,false),image02,
			    		 new ImageLoadingListener() {
				    	 
							 	@Override
							 	public void onLoadingStarted(String imageUri, View view) {
							 		progressStatus02(true);
							 		}
						 
							 	@Override
						 		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						 			progressStatus02(false);
						 			// Same single retry without a listener as for the first cell.
						 			imageLoader.displayImage(imageUri, image02);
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
				}
			if(imageData.size()>start+2){
				image03.setTag(imageData.get(start+2));
				
				imageLoader.displayImage(DataUrls.getImageUrl(getActivity(), imageData.get(start+2), thumbimage,false),image03,
			    		 new ImageLoadingListener() {
				    	 
							 	@Override
							 	public void onLoadingStarted(String imageUri, View view) {
							 		progressStatus03(true);
							 		}
						 
							 	@Override
						 		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						 			progressStatus03(false);
						 			imageLoader.displayImage(imageUri, image03);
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
				}
			if(imageData.size()>start+3){
				image04.setTag(imageData.get(start+3));
				
				imageLoader.displayImage(DataUrls.getImageUrl(getActivity(), imageData.get(start+3), thumbimage,false),image04,
						 new ImageLoadingListener() {
					    	 
							 	@Override
							 	public void onLoadingStarted(String imageUri, View view) {
							 		progressStatus04(true);
							 		}
						 
							 	@Override
						 		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						 			progressStatus04(false);
						 			imageLoader.displayImage(imageUri, image04);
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
				}
			if(imageData.size()>start+4){
				image05.setTag(imageData.get(start+4));
				imageLoader.displayImage(DataUrls.getImageUrl(getActivity(), imageData.get(start+4), thumbimage,false),image05,
						 new ImageLoadingListener() {
					    	 
							 	@Override
							 	public void onLoadingStarted(String imageUri, View view) {
							 		progressStatus05(true);
							 		}
						 
							 	@Override
						 		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						 			progressStatus05(false);
						 			imageLoader.displayImage(imageUri, image05);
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
				}
			if(imageData.size()>start+5){
				image06.setTag(imageData.get(start+5));
				imageLoader.displayImage(DataUrls.getImageUrl(getActivity(), imageData.get(start+5), thumbimage,false),image06,
						 new ImageLoadingListener() {
					    	 
							 	@Override
							 	public void onLoadingStarted(String imageUri, View view) {
							 		progressStatus06(true);
							 		}
						 
							 	@Override
						 		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						 			progressStatus06(false);
						 			imageLoader.displayImage(imageUri, image06);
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
			alert.showAlertToast(getActivity(), getString(R.string.No_images_found));
		}
	}

	
	/**
	 * Also hides all six progress bars directly, rather than relying on the cancelled loads'
	 * listeners to do it.
	 */
	private void clearAllviews() {
		try {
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
 * Shows or hides the first cell's spinner; the image listeners and clearAllviews call it, and
 * progressStatus02 to 06 below do the same for their own cells.
 */
public void progressStatus01(boolean isVisible) {
		
		if (isVisible == true) {
			progressBar01.setVisibility(View.VISIBLE);
		} else {
			progressBar01.setVisibility(View.GONE);
		}
	}
public void progressStatus02(boolean isVisible) {
	
	if (isVisible == true) {
		progressBar02.setVisibility(View.VISIBLE);
	} else {
		progressBar02.setVisibility(View.GONE);
	}
}
public void progressStatus03(boolean isVisible) {
	
	if (isVisible == true) {
		progressBar03.setVisibility(View.VISIBLE);
	} else {
		progressBar03.setVisibility(View.GONE);
	}
}
public void progressStatus04(boolean isVisible) {
	
	if (isVisible == true) {
		progressBar04.setVisibility(View.VISIBLE);
	} else {
		progressBar04.setVisibility(View.GONE);
	}
}

public void progressStatus05(boolean isVisible) {
	
	if (isVisible == true) {
		progressBar05.setVisibility(View.VISIBLE);
	} else {
		progressBar05.setVisibility(View.GONE);
	}
}

public void progressStatus06(boolean isVisible) {
	
	if (isVisible == true) {
		progressBar06.setVisibility(View.VISIBLE);
	} else {
		progressBar06.setVisibility(View.GONE);
	}
}
}
