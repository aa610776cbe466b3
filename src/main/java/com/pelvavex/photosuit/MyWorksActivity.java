/*
 * Shows the user's saved works as a grid of nine image slots, paged with next and previous
 * controls, and opens one item in ImageViewsActivity when it is tapped. GetImagesFromSdcard
 * refills the shared frameData list on the handler's thread. Then getImages moves the zero-based
 * page by a state code, clears every slot and calls displayImages, which binds up to nine items
 * from index page*count through Universal Image Loader, with a spinner per slot. The fields page,
 * total and count are shared by paging, display and click code: displayImages sets total, and both
 * click listeners derive list indexes from page and count. Returning from the detail screen
 * reloads with state 2, which steps back a page when the current page has become empty.
 */
package com.pelvavex.photosuit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.dialog.AlertDialogManager;
import com.android.healper.DataUrls;
import com.android.objects.FrameData;
import com.android.progressview.MaterialProgressDialog;
import com.android.utils.Constant;
import com.android.utils.Debug;
import com.android.utils.Utils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

public class MyWorksActivity extends LocalBaseActivity {

	/**
	 * Runtime class name, used as the tag for every Debug log in this activity.
	 */
	private String TAG = getClass().getSimpleName();
	private AlertDialogManager alert = new AlertDialogManager();

	/**
	 * Created with the no-argument constructor, so it is bound to the looper of the thread that
	 * constructs the activity. Posted reloads run there as later messages, not inside the caller.
	 */
	private Handler handler = new Handler();
	ImageLoader imageLoader;
	/**
	 * Full list of works for all pages. It is cleared and refilled on every reload and indexed
	 * everywhere else as page*count plus a slot offset.
	 */
	private ArrayList<FrameData> frameData = new ArrayList<FrameData>();

	private TextView imgNoMedia,txt_page;
	private ProgressBar progressBar01,progressBar02,progressBar03,progressBar04,progressBar05,
			progressBar06,progressBar07,progressBar08,progressBar09;

	private ImageView img_next, img_previous;
	private FrameLayout frm_next, frm_previous;

	private ImageView image01, image02, image03, image04, image05, image06, image07, image08, image09;
	/**
	 * Created lazily by setProgress(true) and reused after that; it stays null until then.
	 */
	MaterialProgressDialog materialProgressDialog;

	/**
	 * Items per page. It must match the nine image slots, since displayImages binds offsets 0 to 8
	 * and the click listener maps image01 to image09 onto those same offsets.
	 */
	private int count = 9;
	/**
	 * Zero-based current page, changed only by getImages states 1, -1 and 0, so it survives
	 * reloads with state 2 or -2.
	 */
	private int page = 0;
	/**
	 * Item count recorded by the last displayImages call that had a non-empty list; an empty
	 * reload leaves it unchanged. The paging checks and the extra sent to the detail screen read
	 * it.
	 */
	private int total= 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallary);

		// The loader is fetched before initTab, because initTab ends by posting the first reload,
		// whose display and clearing steps call imageLoader.
		initImageLoader();
		initTab();

		// Start ad view
		if(Utils.isInternetConnected(getActivity())) {
			// Ads start only when a connection exists; the grid loads either way.
			startLoadAdd(R.id.adLayout);
			CheckProcessAd();
		}
	}

	private void initImageLoader() {
		try	{
			imageLoader = ImageLoader.getInstance();
		} catch (Exception e) {
			Debug.PrintException(e);
		}
	}

	private void initTab(){

		imgNoMedia = (TextView) findViewById(R.id.imgNoMedia);
		imgNoMedia.setBackgroundResource(R.drawable.bg_white);
		imgNoMedia.setText(R.string.no_download);
		// Hidden until checkImageStatus finds the list empty after a reload.
		imgNoMedia.setVisibility(View.GONE);

		txt_page = (TextView) findViewById(R.id.txt_page);
		// displayImages updates this label's text to page+1, but nothing in this class changes its
		// visibility.
		txt_page.setVisibility(View.INVISIBLE);

		img_next = (ImageView) findViewById(R.id.img_next);
		frm_next = (FrameLayout) findViewById(R.id.frm_next);
		// Both arrow frames share one listener, which tells them apart by comparing the clicked
		// view with frm_next and frm_previous.
		frm_next.setOnClickListener(nxtPrevClickListener);

		img_previous = (ImageView) findViewById(R.id.img_previous);
		frm_previous = (FrameLayout) findViewById(R.id.frm_previous);
		frm_previous.setOnClickListener(nxtPrevClickListener);

		image01 = (ImageView) findViewById(R.id.image01);
		// Every slot shares imageClickListener, which maps the clicked view back to its slot
		// offset.
		image01.setOnClickListener(imageClickListener);
		image02 = (ImageView) findViewById(R.id.image02);
		image02.setOnClickListener(imageClickListener);
		image03 = (ImageView) findViewById(R.id.image03);
		image03.setOnClickListener(imageClickListener);
		image04 = (ImageView) findViewById(R.id.image04);
		image04.setOnClickListener(imageClickListener);
		image05 = (ImageView) findViewById(R.id.image05);
		image05.setOnClickListener(imageClickListener);
		image06 = (ImageView) findViewById(R.id.image06);
		image06.setOnClickListener(imageClickListener);
		image07 = (ImageView) findViewById(R.id.image07);
		image07.setOnClickListener(imageClickListener);
		image08 = (ImageView) findViewById(R.id.image08);
		image08.setOnClickListener(imageClickListener);
		image09 = (ImageView) findViewById(R.id.image09);
		image09.setOnClickListener(imageClickListener);

		progressBar01 = (ProgressBar) findViewById(R.id.progressBar01);
		progressBar01.setVisibility(View.GONE);
		progressBar02 = (ProgressBar) findViewById(R.id.progressBar02);
		progressBar02.setVisibility(View.GONE);
		progressBar03 = (ProgressBar) findViewById(R.id.progressBar03);
		progressBar03.setVisibility(View.GONE);
		progressBar04 = (ProgressBar) findViewById(R.id.progressBar04);
		progressBar04.setVisibility(View.GONE);
		progressBar05 = (ProgressBar) findViewById(R.id.progressBar05);
		progressBar05.setVisibility(View.GONE);
		progressBar06 = (ProgressBar) findViewById(R.id.progressBar06);
		progressBar06.setVisibility(View.GONE);
		progressBar07 = (ProgressBar) findViewById(R.id.progressBar07);
		progressBar07.setVisibility(View.GONE);
		progressBar08 = (ProgressBar) findViewById(R.id.progressBar08);
		progressBar08.setVisibility(View.GONE);
		progressBar09 = (ProgressBar) findViewById(R.id.progressBar09);
		progressBar09.setVisibility(View.GONE);

		// Must run after all the view lookups, because it tints img_next, img_previous and all
		// nine progress bars.
		updateColorTheme();

		// State -2 matches none of the branches in getImages, so the first load keeps page at 0
		// and only displays.
		GetImagesFromSdcard(-2);
	}

	/**
	 * Change color theme of display according to current color theme
	 */
	public void updateColorTheme() {
		try {
			// The arrows get the same fixed colour used by enableNext and enablePrevious, while
			// the spinners below follow the saved theme preference.
			int color = Color.parseColor("#3DA8F9");
			img_next.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
			img_previous.setColorFilter(color, PorterDuff.Mode.MULTIPLY);

			// Color.parseColor throws IllegalArgumentException on a malformed stored value. The
			// catch then leaves any bars not yet tinted with their default colour.
			color = Color.parseColor(Utils.getPref(getActivity(), "APP_COLOR_THEME", "#3DA8F9"));

			progressBar01.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
			progressBar02.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
			progressBar03.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
			progressBar04.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
			progressBar05.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
			progressBar06.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
			progressBar07.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
			progressBar08.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
			progressBar09.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
		} catch(Exception e) {
			Debug.PrintException(e);
		}
	}

	/**
	 * The state is passed through to getImages: 1 means next page, -1 previous, 0 first page, and
	 * 2 reload, stepping back if the page is now empty. Any other value, such as -2, just
	 * redisplays the current page.
	 */
	public  void GetImagesFromSdcard(final int state) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// The list is cleared before the permission check, so without read and write
				// permission it stays empty and checkImageStatus shows the no-media message.
				frameData.clear();
				if (canReadWritePermission()) {
					frameData.addAll(Utils.getMyWorksFromSdcard());
					getImages(state);
				}
				// Runs in both cases, so the empty message and the greyed arrows match the freshly
				// filled list.
				checkImageStatus();
			}
		});	
	}

	/**
	 * Check state of images display
	 */
	private void checkImageStatus() {
		// An empty list shows the message and greys both arrows; otherwise the message is hidden.
		// For a non-empty list, arrow colours are left to displayImages and the click listener.
		if (frameData != null && frameData.isEmpty()){
			if (imgNoMedia.getVisibility() == View.GONE) {
				imgNoMedia.setVisibility(View.VISIBLE);
			}
			disablePrevious();
			disableNext();
		}else{
			if (imgNoMedia.getVisibility() == View.VISIBLE) {
				imgNoMedia.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Show full view of images
	 * @param frameData
	 * @param position
	 */
	private void showImageDetails(FrameData frameData,int position){
		try {
			Intent intent;
			// The whole FrameData is serialised with Gson so the detail screen can rebuild it from
			// a string extra.
			Gson gson = new Gson();
			String photoJson = gson.toJson(frameData);
			Debug.e(TAG, "FrameCategory::" +photoJson);
			intent = new Intent(this, ImageViewsActivity.class);
			// Position and total are sent as strings, and the item itself goes as Gson JSON under
			// "FrameCategory". REQ_CODE_IMAGE_VIEWS is the request code onActivityResult reloads on.
			intent.putExtra("start", ""+position);
			intent.putExtra("total", ""+total);
			intent.putExtra("FrameCategory", photoJson);
			startActivityForResult(intent, Constant.REQ_CODE_IMAGE_VIEWS);
		} catch (Exception e) {
			Debug.PrintException(e);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Closes the progress dialog if one was ever created; setProgress(false) does nothing
		// while materialProgressDialog is null.
		setProgress(false);
		if (requestCode == Constant.REQ_CODE_IMAGE_VIEWS) {
			try {
				// Any result for this request code, whatever resultCode is, triggers a reload with
				// state 2. The grid is rebuilt from storage and keeps the current page if it still
				// has items.
				GetImagesFromSdcard(2);
			} catch (Exception e) {
				Debug.PrintException(e);
			}
		}
	}

	/**
	 * Change color of next & previous button according to current page
	 */
	private void initNextPrevious(){

		// Pages are zero-based with count images each, so (total-1)/count is the last page index.
		// Example: 20 items gives 19/9 = 2, and page 2 shows items 18 and 19; 18 items give 1.
		if (page == (total-1)/count) {
			// Only greys the arrows; re-enabling happens in nxtPrevClickListener before it changes
			// page. With total 0 the formula gives -1/9 = 0 under Java's truncating division, but
			// displayImages never reaches here with an empty list.
			disableNext();
		}
		if (page == 0) {
			disablePrevious();
		}
	}

	/**
	 * Disable next button
	 */
	private void disableNext() {
		// The grey tint marks the arrow inactive, but the frame stays clickable. It is the page
		// checks in nxtPrevClickListener that stop the move.
		int color = Color.parseColor("#4D4D4D");
		img_next.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
	}

	/**
	 * Enable next button
	 */
	private void enableNext() {
		int color = Color.parseColor("#3DA8F9");

		img_next.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
	}

	/**
	 * Disable previous button
	 */
	private void disablePrevious() {
		int color = Color.parseColor("#4D4D4D");
		img_previous.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
	}

	/**
	 * Enable previous button
	 */
	private void enablePrevious() {
		int color = Color.parseColor("#3DA8F9");
		img_previous.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
	}

	/**
	 * Move page by state (1 next, -1 previous, 0 first, 2 reload) and display images
	 */
	public void getImages(int state){
		try	{
			clearAllviews();
			// States 1 and -1 move the page without bounds checks; nxtPrevClickListener performs
			// those checks before calling.
			if (state == 1) {
				page++;
			}else if (state == -1) {
				page--;
			}else if (state == 0) {
				page = 0;
			}else if (state == 2 && frameData.size()>0) {
				int start = page * count;
				Debug.e(TAG, "frameData.size():"+frameData.size());
				Debug.e(TAG, "start:"+start);
				if (frameData.size() > start) {
					Debug.e(TAG, "No Need previous click");
				}else{
					Debug.e(TAG, "Need previous click");
					// performClick runs nxtPrevClickListener synchronously. With page above 0 it
					// calls getImages(-1), which moves back and displays, and this call then
					// displays that earlier page again. It needs total from the previous display
					// to be non-zero.
					frm_previous.performClick();
				}
			}
			
			// Runs for every state after clearAllviews has emptied all slots, so unused slots on a
			// short last page stay blank.
			displayImages();
		} catch (Exception e) {
			Debug.PrintException(e);
		}
	}

	/**
	 * Display progress bar circle
	 * @param isShow
	 */
	private void setProgress(boolean isShow)
	{
		try {
			if(isShow) {
				// The dialog is built once and reused on later calls.
				if (materialProgressDialog == null) {                    
					materialProgressDialog = new MaterialProgressDialog(getActivity());
				} 
				int color = Color.parseColor(Utils.getPref(getActivity(), "APP_COLOR_THEME", "#3DA8F9"));
				materialProgressDialog.setLoaderColor(color);
				materialProgressDialog.run();
			}else{
				if(materialProgressDialog != null){
					materialProgressDialog.ClosePD();                    
				}
			}
		} catch (Exception e) {
			Debug.PrintException(e);
		}
	}

	/**
	 * Display images on layout
	 */
	private void displayImages(){
		final int cnt = frameData.size();
		if (cnt > 0) {
			// total is refreshed only when there is at least one item.
			total = cnt;
			Debug.e(TAG, "total images :"+total);
			// The page label is one-based.
			txt_page.setText(""+(page+1));

			// start is final so the anonymous listeners below can capture it; slot k reads
			// frameData.get(start+k). Example: page 2 gives start 18, so the slots cover indexes
			// 18 to 26 where they exist.
			final int start = page * count;
			initNextPrevious();

			if (frameData.size() > start) {
				// The tag is set before the load starts, so a tap can open the item while its
				// image is still loading.
				image01.setTag(frameData.get(start));
				imageLoader.displayImage(DataUrls.getImageUrl(getActivity(), frameData.get(start)),
						image01, new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
						progressStatus01(true);										
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						progressStatus01(false);
						// After a failure the same URL is requested once more without a listener.
						// That retry shows no spinner and cannot chain further retries.
						imageLoader.displayImage(DataUrls.getImageUrl(getActivity(), frameData.get(start)), image01);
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

			// Same pattern as the first slot, with offset 1 and its own spinner; the slots for
			// image03 to image09 repeat it with offsets 2 to 8.
			if (frameData.size() > start+1) {
				image02.setTag(frameData.get(start+1));
				imageLoader.displayImage(DataUrls.getImageUrl(getActivity(), frameData.get(start+1)), image02, new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
						progressStatus02(true);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						progressStatus02(false);
						imageLoader.displayImage(DataUrls.getImageUrl(getActivity(), frameData.get(start+1)), image02);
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
			if (frameData.size() > start+2) {
				image03.setTag(frameData.get(start+2));
				imageLoader.displayImage(DataUrls.getImageUrl(getActivity(), frameData.get(start+2)), image03, new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
						progressStatus03(true);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						progressStatus03(false);
						imageLoader.displayImage(DataUrls.getImageUrl(getActivity(), frameData.get(start+2)), image03);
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

			if (frameData.size() > start+3) {
				image04.setTag(frameData.get(start+3));
				imageLoader.displayImage(DataUrls.getImageUrl(getActivity(), frameData.get(start+3)), image04, new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
						progressStatus04(true);										
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						progressStatus04(false);
						imageLoader.displayImage(DataUrls.getImageUrl(getActivity(), frameData.get(start+3)), image04);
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

			if (frameData.size() > start+4) {
				image05.setTag(frameData.get(start+4));
				imageLoader.displayImage(DataUrls.getImageUrl(getActivity(), frameData.get(start+4)), image05, new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
						progressStatus05(true);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						progressStatus05(false);
						imageLoader.displayImage(DataUrls.getImageUrl(getActivity(), frameData.get(start+4)), image05);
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

			if (frameData.size() > start+5) {
				image06.setTag(frameData.get(start+5));
				imageLoader.displayImage(DataUrls.getImageUrl(getActivity(), frameData.get(start+5)), image06, new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
						progressStatus06(true);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						progressStatus06(false);
						imageLoader.displayImage(DataUrls.getImageUrl(getActivity(), frameData.get(start+5)), image06);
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

			if (frameData.size() > start+6) {
				image07.setTag(frameData.get(start+6));
				imageLoader.displayImage(DataUrls.getImageUrl(getActivity(), frameData.get(start+6)), image07, new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
						progressStatus07(true);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						progressStatus07(false);
						imageLoader.displayImage(DataUrls.getImageUrl(getActivity(), frameData.get(start+6)), image07);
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
			}
			if (frameData.size() > start+7) {
				image08.setTag(frameData.get(start+7));
				imageLoader.displayImage(DataUrls.getImageUrl(getActivity(), frameData.get(start+7)), image08, new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
						progressStatus08(true);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						progressStatus08(false);
						imageLoader.displayImage(DataUrls.getImageUrl(getActivity(), frameData.get(start+7)), image08);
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
			}

			if (frameData.size() > start+8) {
				image09.setTag(frameData.get(start+8));
				imageLoader.displayImage(DataUrls.getImageUrl(getActivity(), frameData.get(start+8)), image09, new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
						progressStatus09(true);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						progressStatus09(false);
						imageLoader.displayImage(DataUrls.getImageUrl(getActivity(), frameData.get(start+8)), image09);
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
			}
		}
	}

	/**
	 * Next/Previous button action
	 */
	View.OnClickListener nxtPrevClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// total is 0 until a display with items has run, so arrow taps before then only log.
			if (total != 0) {

				if (v == frm_next) {
					Debug.e(TAG, "page number:"+total/count);
					// Next stops when page equals total/count. Example: 20 items give 20/9 = 2, so
					// page 2 stops. 18 items also give 2, yet the last page is 1, which the start
					// check below catches.
					if (page == total/count) {
						disableNext();
						// Every branch, including the ones that do not move, calls processAd and
						// rotateAd after the tap.
						processAd();
						rotateAd();
						return;
					}else{
						int start = (page +1) * count;
						// Catches exact multiples of count: with 18 items on page 1, the next
						// start is 2*9 = 18, which equals the size, so only the arrow is greyed.
						if (frameData.size() == start) {
							disableNext();
							processAd();
							rotateAd();
						}else{
							// Both arrows are re-enabled before moving. getImages then reaches
							// initNextPrevious through displayImages, which greys whichever arrow
							// is now at an end.
							enableNext();
							enablePrevious();
							getImages(1);
							processAd();
							rotateAd();
						}
					}
				}else if(v == frm_previous){
					// Previous stops at page 0; otherwise it moves back one page, using the same
					// enable-then-recheck order as next.
					if (page == 0) {
						disablePrevious();
						processAd();
						rotateAd();
						return;
					}else{
						enableNext();
						enablePrevious();
						getImages(-1);
						processAd();
						rotateAd();
					}
				}
			}else{
				Debug.e(TAG, "total page is "+total);
			}
		}
	};

	/**
	 * Click listener on images
	 */
	View.OnClickListener imageClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			boolean isReturn = false;
			// Without read and write permission, the tap opens the permission dialog instead of
			// the detail screen.
			if (!canReadWritePermission()) {
				isReturn = true;
				openReadWritePermissionDialog(Constant.READ_WRITE_PERMISSION);
			}

			if (!isReturn) {
				FrameData photo = (FrameData)v.getTag();
				// Empty slots have a null tag after clearAllviews, so taps on them only log.
				if (photo != null) {
					// Index of the clicked image in the whole list
					int start = (page)*count;
					// Example: image04 on page 2 gives 2*9+3 = 21, the same index that
					// displayImages bound into that slot.
					if (v == image01) {
						start = start+0;
					}else if (v == image02) {
						start = start+1;
					}else if (v == image03) {
						start = start+2;
					}else if (v == image04) {
						start = start+3;
					}else if (v == image05) {
						start = start+4;
					}else if (v == image06) {
						start = start+5;
					}else if (v == image07) {
						start = start+6;
					}else if (v == image08) {
						start = start+7;
					}else if (v == image09) {
						start = start+8;
					}
					// The position is the absolute list index; the detail screen receives it as
					// the "start" extra.
					showImageDetails(photo,start);
				}else{
					Debug.e(TAG, "No photo");
				}
			}
		}
	};

	@Override
	public void onDestroy() {
		clearAdView(true);
		// clearAllviews cancels the slots' pending loads before destroyAllViews drops their
		// drawables.
		clearAllviews();
		destroyAllViews();
		super.onDestroy();
	}

	public void destroyAllViews() {
		// Image views
		try {
			// Each way of clearing sits in its own try, so a failure in one does not skip the
			// other two.
			image01.setImageBitmap(null);image02.setImageBitmap(null);image03.setImageBitmap(null);
			image04.setImageBitmap(null);image05.setImageBitmap(null);image06.setImageBitmap(null);
			image07.setImageBitmap(null);image08.setImageBitmap(null);image09.setImageBitmap(null);                
		} catch (Exception e) {
			Debug.PrintException(e);
		}
		try {
			image01.setImageResource(0);image02.setImageResource(0);image03.setImageResource(0);
			image04.setImageResource(0);image05.setImageResource(0);image06.setImageResource(0);
			image07.setImageResource(0);image08.setImageResource(0);image09.setImageResource(0);
		} catch (Exception e) {
			Debug.PrintException(e);
		}
		try {
			image01.setImageDrawable(null);image02.setImageDrawable(null);image03.setImageDrawable(null);
			image04.setImageDrawable(null);image05.setImageDrawable(null);image06.setImageDrawable(null);
			image07.setImageDrawable(null);image08.setImageDrawable(null);image09.setImageDrawable(null);                
		} catch (Exception e) {
			Debug.PrintException(e);
		}               
	}

	/**
	 * Release memory and clear image views
	 */
	private void clearAllviews(){
		try {
			if (image01!= null) {
				image01.invalidate();
				image01.setImageBitmap(null);
				// Slots get the transparent placeholder, so cleared and unused slots still hold a
				// drawable.
				image01.setImageResource(R.drawable.transperent_full);
				// Clearing the tag is what makes the click listener ignore slots left empty on a
				// short last page.
				image01.setTag(null);
				// Cancelling the pending task stops a slow load for the previous page from landing
				// in this slot after the page changes.
				imageLoader.cancelDisplayTask(image01);
			}
			if (image02!= null) {
				image02.invalidate();
				image02.setImageBitmap(null);
				image02.setImageResource(R.drawable.transperent_full);
				image02.setTag(null);
				imageLoader.cancelDisplayTask(image02);
			}
			if (image03!= null) {
				image03.invalidate();
				image03.setImageBitmap(null);
				image03.setImageResource(R.drawable.transperent_full);
				image03.setTag(null);
				imageLoader.cancelDisplayTask(image03);
			}
			if (image04!= null) {
				image04.invalidate();
				image04.setImageBitmap(null);
				image04.setImageResource(R.drawable.transperent_full);
				image04.setTag(null);
				imageLoader.cancelDisplayTask(image04);
			}
			if (image05!= null) {
				image05.invalidate();
				image05.setImageBitmap(null);
				image05.setImageResource(R.drawable.transperent_full);
				image05.setTag(null);
				imageLoader.cancelDisplayTask(image05);
			}
			if (image06!= null) {
				image06.invalidate();
				image06.setImageBitmap(null);
				image06.setImageResource(R.drawable.transperent_full);
				image06.setTag(null);
				imageLoader.cancelDisplayTask(image06);
			}
			if (image07!= null) {
				image07.invalidate();
				image07.setImageBitmap(null);
				image07.setImageResource(R.drawable.transperent_full);
				image07.setTag(null);
				imageLoader.cancelDisplayTask(image07);
			}
			if (image08!= null) {
				image08.invalidate();
				image08.setImageBitmap(null);
				image08.setImageResource(R.drawable.transperent_full);
				image08.setTag(null);
				imageLoader.cancelDisplayTask(image08);
			}
			if (image09!= null) {
				image09.invalidate();
				image09.setImageBitmap(null);
				image09.setImageResource(R.drawable.transperent_full);
				image09.setTag(null);
				imageLoader.cancelDisplayTask(image09);
			}

			// Every spinner is hidden here; the next display shows them again only for slots whose
			// load starts.
			if (progressBar01 != null) {
				progressStatus01(false);
			}
			if (progressBar02 != null) {
				progressStatus02(false);
			}
			if (progressBar03 != null) {
				progressStatus03(false);
			}
			if (progressBar04 != null) {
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
		} catch (Exception e) {
			Debug.PrintException(e);
		}
	}

	/**
	 * Enable/Disable progress bar for image number 1
	 * @param visibility
	 */
	public void progressStatus01(boolean visibility)
	{
		// progressStatus01 to progressStatus09 differ only in the bar they toggle. Each is driven
		// by its slot's load listener and by clearAllviews, and GONE removes the bar from layout
		// rather than just hiding it.
		if (visibility) {
			progressBar01.setVisibility(View.VISIBLE);
		}else{
			progressBar01.setVisibility(View.GONE);
		}
	}

	/**
	 * Enable/Disable progress bar for image number 2
	 * @param visibility
	 */
	public void progressStatus02(boolean visibility)
	{
		if (visibility) {
			progressBar02.setVisibility(View.VISIBLE);
		}else{
			progressBar02.setVisibility(View.GONE);
		}
	}

	/**
	 * Enable/Disable progress bar for image number 3
	 * @param visibility
	 */
	public void progressStatus03(boolean visibility)
	{
		if (visibility) {
			progressBar03.setVisibility(View.VISIBLE);
		}else{
			progressBar03.setVisibility(View.GONE);
		}
	}

	/**
	 * Enable/Disable progress bar for image number 4
	 * @param visibility
	 */
	public void progressStatus04(boolean visibility)
	{
		if (visibility) {
			progressBar04.setVisibility(View.VISIBLE);
		}else{
			progressBar04.setVisibility(View.GONE);
		}
	}

	/**
	 * Enable/Disable progress bar for image number 5
	 * @param visibility
	 */
	public void progressStatus05(boolean visibility)
	{
		if (visibility) {
			progressBar05.setVisibility(View.VISIBLE);
		}else{
			progressBar05.setVisibility(View.GONE);
		}
	}

	/**
	 * Enable/Disable progress bar for image number 6
	 * @param visibility
	 */
	public void progressStatus06(boolean visibility)
	{
		if (visibility) {
			progressBar06.setVisibility(View.VISIBLE);
		}else{
			progressBar06.setVisibility(View.GONE);
		}
	}

	/**
	 * Enable/Disable progress bar for image number 7
	 * @param visibility
	 */
	public void progressStatus07(boolean visibility)
	{
		if (visibility) {
			progressBar07.setVisibility(View.VISIBLE);
		}else{
			progressBar07.setVisibility(View.GONE);
		}
	}

	/**
	 * Enable/Disable progress bar for image number 8
	 * @param visibility
	 */
	public void progressStatus08(boolean visibility)
	{
		if (visibility) {
			progressBar08.setVisibility(View.VISIBLE);
		}else{
			progressBar08.setVisibility(View.GONE);
		}
	}

	/**
	 * Enable/Disable progress bar for image number 9
	 * @param visibility
	 */
	public void progressStatus09(boolean visibility)
	{
		if (visibility) {
			progressBar09.setVisibility(View.VISIBLE);
		}else{
			progressBar09.setVisibility(View.GONE);
		}
	}
	
}
