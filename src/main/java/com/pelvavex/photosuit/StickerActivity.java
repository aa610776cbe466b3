package com.pelvavex.photosuit;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.dialog.AlertDialogManager;
import com.android.progressview.MaterialProgressDialog;
import com.android.utils.Debug;
import com.android.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvavex.fragments.DownloadStickerFromServerAsync;

import java.io.File;
import java.util.ArrayList;

public class StickerActivity extends LocalBaseActivity {

	private ImageView _dot1, _dot2, _dot3, _dot4, _dot5, _dot6, _dot7,
			_dot8, _dot9, _dot10;

	private Context context;

	DownloadStickerFromServerAsync downloadStickerFromServerAsync;

	FrameLayout frmImage01, frmImage02, frmImage03, frmImage04, frmImage05,
			frmImage06, frmImage07, frmImage08, frmImage09, frmImage10,
			frmImage11, frmImage12;

	// #### tab section ####
	private FrameLayout frm_category_1, frm_category_2, frm_category_3,
			frm_category_4, frm_category_5, frm_category_6, frm_category_7,
			frm_category_8, frm_category_9, frm_category_10, frm_category_11,
			frm_category_12,frm_category_13, frm_category_14,frm_category_15,
			frm_category_16,frm_category_17, frm_category_18,frm_category_19,
			frm_category_20,frm_category_21, frm_category_22,frm_category_23,
			frm_category_24,frm_category_25, frm_category_26,frm_category_27,
			frm_category_28,frm_category_29,frm_category_30;

	private TextView txt_category_1, txt_category_2, txt_category_3,
			txt_category_4, txt_category_5, txt_category_6, txt_category_7,
			txt_category_8, txt_category_9, txt_category_10,txt_category_11,
			txt_category_12,txt_category_13, txt_category_14,txt_category_15,
			txt_category_16,txt_category_17, txt_category_18,txt_category_19,
			txt_category_20,txt_category_21, txt_category_22,txt_category_23,
			txt_category_24,txt_category_25, txt_category_26,txt_category_27,
			txt_category_28,txt_category_29,txt_category_30;
	
	
	private View indicator_category_1, indicator_category_2,
			indicator_category_3, indicator_category_4, indicator_category_5,
			indicator_category_6, indicator_category_7, indicator_category_8,
			indicator_category_9, indicator_category_10,indicator_category_11,
			indicator_category_12,indicator_category_13, indicator_category_14,
			indicator_category_15,indicator_category_16,indicator_category_17,
			indicator_category_18,indicator_category_19, indicator_category_20,
			indicator_category_21,indicator_category_22, indicator_category_23,
			indicator_category_24,indicator_category_25, indicator_category_26,
			indicator_category_27,indicator_category_28, indicator_category_29,
			indicator_category_30;

	private ArrayList<FrameLayout> frm_Category_List = new ArrayList<FrameLayout>();
	private ArrayList<TextView> txt_Category_List = new ArrayList<TextView>();
	private ArrayList<ImageView> img_Category_List = new ArrayList<ImageView>();

	// #### image section ####
	private ImageView image01, image02, image03, image04, image05, image06,
			image07, image08, image09, image10, image11, image12;

	private ProgressBar progressBar01, progressBar02, progressBar03,
			progressBar04, progressBar05, progressBar06, progressBar07,
			progressBar08, progressBar09, progressBar10, progressBar11,
			progressBar12;

	/**
	 * Absolute index of the tapped image across all pages, set by imageClickListener before
	 * showImageDetails runs.
	 */
	private int position = 0;
	private AlertDialogManager alert = new AlertDialogManager();

	private ArrayList<String> allImageList = new ArrayList<String>();

	private ArrayList<File> fileListsticker = new ArrayList<File>();

	// #### image section end ####

	private String image_path;
	private ImageView img_category_1, img_category_2, img_category_3,
			img_category_4, img_category_5, img_category_6, img_category_7,
			img_category_8, img_category_9, img_category_10, img_category_11,
			img_category_12, img_category_13, img_category_14,img_category_15,
			img_category_16, img_category_17, img_category_18,img_category_19,
			img_category_20,img_category_21, img_category_22,img_category_23,
			img_category_24, img_category_25, img_category_26,img_category_27,
			img_category_28,img_category_29, img_category_30;

	ImageView img_download_more;
	View indicator_download_more;
	FrameLayout frm_download_more;

	HorizontalScrollView horizontal;

	private FrameLayout frm_previous, frm_next;

	private ImageView img_previous, img_next;

	ImageLoader imageLoader;

	MaterialProgressDialog materialProgressDialog;

	String rootPath;
	private File rootPathDirectory;
	View rootView;

	/**
	 * One saved page per category tab, all starting at 0, so switching tabs can restore where each
	 * was left.
	 */
	private int pageCategory1 = 0, pageCategory2 = 0, pageCategory3 = 0,
			pageCategory4 = 0, pageCategory5 = 0, pageCategory6 = 0,
			pageCategory7 = 0, pageCategory8 = 0, pageCategory9 = 0,
			pageCategory10 = 0,pageCategory11 = 0, pageCategory12 = 0,
			pageCategory13 = 0,pageCategory14 = 0, pageCategory15 = 0,
			pageCategory16 = 0,pageCategory17 = 0, pageCategory18 = 0,
			pageCategory19 = 0,pageCategory20 = 0,pageCategory21 = 0,
			pageCategory22 = 0,pageCategory23 = 0,pageCategory24 = 0,
			pageCategory25 = 0,pageCategory26 = 0,pageCategory27 = 0,
			pageCategory28 = 0,pageCategory29 = 0,pageCategory30 = 0;

	/*********************************** IMAGE CLICK SECTION ***********************************/

	View.OnClickListener imageClickListener = new View.OnClickListener() {
		private int temp;

		@Override
		public void onClick(View v) {
			// Index of the first image on the current page
			if (page == 0) {
				temp = 0;
			} else {
				// Always page * count (12). For example, page 2 gives 24, so tapping image05
				// yields position 28.
				temp = page * 12;
			}
			// Each slot adds its 0-based place on the page (image01 is 0, image12 is 11), so the
			// twelve slots cover one page of count items.
			if (v == image01) {
				position = temp + 0;
			} else if (v == image02) {
				position = temp + 1;
			} else if (v == image03) {
				position = temp + 2;
			} else if (v == image04) {
				position = temp + 3;
			} else if (v == image05) {
				position = temp + 4;
			} else if (v == image06) {
				position = temp + 5;
			} else if (v == image07) {
				position = temp + 6;
			} else if (v == image08) {
				position = temp + 7;
			} else if (v == image09) {
				position = temp + 8;
			} else if (v == image10) {
				position = temp + 9;
			} else if (v == image11) {
				position = temp + 10;
			} else if (v == image12) {
				position = temp + 11;
			}
			Log.v(TAG, "Position==>" + position);
			showImageDetails();
		}
	};

	/*********************************** TAB CLICK SECTION ***********************************/

	View.OnClickListener mEmojiClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// processAd runs before any branch, so every tab tap, including download-more, counts
			// toward the ad logic.
			processAd();
			if (v == frm_download_more) {
				// Downloading needs a connection. Offline, only the settings dialog is shown and
				// nothing is fetched.
				if (Utils.isInternetConnected(getActivity())) {
					DownloadSticker();
				} else {
					alert.showNointernetSettingDialog(getActivity(),
							getString(R.string.connection_title),
							getString(R.string.connection_not_available));
				}
			} else if (v == frm_category_1) {
				// Every tab selection passes -2. The dots are reset first and then marked from
				// that tab's own saved page.
				getCategory1Images(-2);
				initDots();
				// pageCategory values are 0-based and updateDots takes a 1-based page, so saved
				// page 0 lights the first dot.
				updateDots(pageCategory1 + 1);
			} else if (v == frm_category_2) {
				getCategory2Images(-2);
				initDots();
				updateDots(pageCategory2 + 1);
			} else if (v == frm_category_3) {
				getCategory3Images(-2);
				initDots();
				updateDots(pageCategory3 + 1);
			} else if (v == frm_category_4) {
				getCategory4Images(-2);
				initDots();
				updateDots(pageCategory4 + 1);
			} else if (v == frm_category_5) {
				getCategory5Images(-2);
				initDots();
				updateDots(pageCategory5 + 1);
			} else if (v == frm_category_6) {
				getCategory6Images(-2);
				initDots();
				updateDots(pageCategory6 + 1);
			} else if (v == frm_category_7) {
				getCategory7Images(-2);
				initDots();
				updateDots(pageCategory7 + 1);
			} else if (v == frm_category_8) {
				getCategory8Images(-2);
				initDots();
				updateDots(pageCategory8 + 1);
			} else if (v == frm_category_9) {
				getCategory9Images(-2);
				initDots();
				updateDots(pageCategory9 + 1);
			} else if (v == frm_category_10) {
				getCategory10Images(-2);
				initDots();
				updateDots(pageCategory10 + 1);
			} else if (v == frm_category_11) {
				getCategory11Images(-2);
				initDots();
				updateDots(pageCategory11 + 1);
			} else if (v == frm_category_12) {
				getCategory12Images(-2);
				initDots();
				updateDots(pageCategory12 + 1);
			} else if (v == frm_category_13) {
				getCategory13Images(-2);
				initDots();
				updateDots(pageCategory13 + 1);
			} else if (v == frm_category_14) {
				getCategory14Images(-2);
				initDots();
				updateDots(pageCategory14 + 1);
			} else if (v == frm_category_15) {
				getCategory15Images(-2);
				initDots();
				updateDots(pageCategory15 + 1);
			} else if (v == frm_category_16) {
				getCategory16Images(-2);
				initDots();
				updateDots(pageCategory16 + 1);
			} else if (v == frm_category_17) {
				getCategory17Images(-2);
				initDots();
				updateDots(pageCategory17 + 1);
			} else if (v == frm_category_18) {
				getCategory18Images(-2);
				initDots();
				updateDots(pageCategory18 + 1);
			} else if (v == frm_category_19) {
				getCategory19Images(-2);
				initDots();
				updateDots(pageCategory19 + 1);
			} else if (v == frm_category_20) {
				getCategory20Images(-2);
				initDots();
				updateDots(pageCategory20 + 1);
			} else if (v == frm_category_21) {
				getCategory21Images(-2);
				initDots();
				updateDots(pageCategory21 + 1);
			} else if (v == frm_category_22) {
				getCategory22Images(-2);
				initDots();
				updateDots(pageCategory22 + 1);
			} else if (v == frm_category_23) {
				getCategory23Images(-2);
				initDots();
				updateDots(pageCategory23 + 1);
			} else if (v == frm_category_24) {
				getCategory24Images(-2);
				initDots();
				updateDots(pageCategory24 + 1);
			} else if (v == frm_category_25) {
				getCategory25Images(-2);
				initDots();
				updateDots(pageCategory25 + 1);
			} else if (v == frm_category_26) {
				getCategory26Images(-2);
				initDots();
				updateDots(pageCategory26 + 1);
			} else if (v == frm_category_27) {
				getCategory27Images(-2);
				initDots();
				updateDots(pageCategory27 + 1);
			} else if (v == frm_category_28) {
				getCategory28Images(-2);
				initDots();
				updateDots(pageCategory28 + 1);
			} else if (v == frm_category_29) {
				getCategory29Images(-2);
				initDots();
				updateDots(pageCategory29 + 1);
			} else if (v == frm_category_30) {
				getCategory30Images(-2);
				initDots();
				updateDots(pageCategory30 + 1);
			}
		}
	};

	/*********************************** NEXT PREVIOUS SECTION. ***********************************/

	View.OnClickListener nxtPrevClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// total of 0 means nothing is loaded for the current tab yet. Instead of paging, the
			// images are requested again with argument 0.
			if (total != 0) {
				Debug.e(TAG, "page number:" + total / count);
				if (v == frm_next) {
					// With integer division, total / count is the last page index. For example, 30
					// items at 12 per page gives 2, so pages run 0 to 2.
					if (page == total / count) {
						// Already on the last page.
						btnAction(page + 1);
						enableNext();
						CheckForNextLoad();
						processAd();
						rotateAd();
					} else {
						// Next passes 1 and previous passes -1 to getImages, in the same order
						// each time: move the page, refresh the buttons, then load.
						btnAction(page + 1);
						enablePrevious();
						enableNext();
						getImages(1);
						processAd();
						rotateAd();
					}
				} else if (v == frm_previous) {
					// On the first page, previous does not call btnAction, so page is left as it
					// is and only CheckForPreviousLoad runs.
					if (page == 0) {
						CheckForPreviousLoad();
						processAd();
						rotateAd();
					} else {
						btnAction(page - 1);
						enableNext();
						enablePrevious();
						getImages(-1);
						processAd();
						rotateAd();
					}
				}
			} else {
				Debug.e(TAG, "total page is " + total);
				getImages(0);
			}
		}
	};
	/**
	 * Items per page. It matches the twelve image slots and the literal 12 used in
	 * imageClickListener, so change them together.
	 */
	private int count = 12;
	/**
	 * Current 0-based page of the selected tab. The listeners above read it at click time, so
	 * declaring it after them is fine.
	 */
	private int page = 0;
	/**
	 * Item count of the selected tab. The paging listener treats 0 as not loaded yet.
	 */
	private int total = 0;

	private ArrayList<String> stickerData = new ArrayList<String>();

	/**
	 * Starts as "love" until a tab changes it.
	 */
	private String folder = "love";

	/**
	 * Per-category flags, all false at start, one for each of the thirty tabs.
	 */
	private boolean category_1_loaded = false;
	private boolean category_2_loaded = false;
	private boolean category_3_loaded = false;
	private boolean category_4_loaded = false;
	private boolean category_5_loaded = false;
	private boolean category_6_loaded = false;
	private boolean category_7_loaded = false;
	private boolean category_8_loaded = false;
	private boolean category_9_loaded = false;
	private boolean category_10_loaded = false;
	private boolean category_11_loaded = false;
	private boolean category_12_loaded = false;
	private boolean category_13_loaded = false;
	private boolean category_14_loaded = false;
	private boolean category_15_loaded = false;
	private boolean category_16_loaded = false;
	private boolean category_17_loaded = false;
	private boolean category_18_loaded = false;
	private boolean category_19_loaded = false;
	private boolean category_20_loaded = false;
	private boolean category_21_loaded = false;
	private boolean category_22_loaded = false;
	private boolean category_23_loaded = false;
	private boolean category_24_loaded = false;
	private boolean category_25_loaded = false;
	private boolean category_26_loaded = false;
	private boolean category_27_loaded = false;
	private boolean category_28_loaded = false;
	private boolean category_29_loaded = false;
	private boolean category_30_loaded = false;


	
	/**
	 * Each starts as an empty array, so a category has no items until it is filled.
	 */
	private String category_1_list[] = {};
	private String category_2_list[] = {};
	private String category_3_list[] = {};
	private String category_4_list[] = {};
	private String category_5_list[] = {};
	private String category_6_list[] = {};
	private String category_7_list[] = {};
	private String category_8_list[] = {};
	private String category_9_list[] = {};
	private String category_10_list[] = {};
	private String category_11_list[] = {};
	private String category_12_list[] = {};
	private String category_13_list[] = {};
	private String category_14_list[] = {};
	private String category_15_list[] = {};
	private String category_16_list[] = {};
	private String category_17_list[] = {};
	private String category_18_list[] = {};
	private String category_19_list[] = {};
	private String category_20_list[] = {};
	private String category_21_list[] = {};
	private String category_22_list[] = {};
	private String category_23_list[] = {};
	private String category_24_list[] = {};
	private String category_25_list[] = {};
	private String category_26_list[] = {};
	private String category_27_list[] = {};
	private String category_28_list[] = {};
	private String category_29_list[] = {};
	private String category_30_list[] = {};

	/**
	 * Drawable ids for the page dots: the current page uses selectedDot and the others use
	 * unselectedDot.
	 */
	int selectedDot = R.drawable.selected_dots;
	int unselectedDot = R.drawable.unselected_dots;

	ArrayList<String> directoryName = new ArrayList<String>();
	ArrayList<String> fileList = new ArrayList<String>();
	ArrayList<String> thumbList = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sticker);
		// context is set right after the layout, before the helpers below run.
		context = getActivity();
		initImageLoader();
		// initTab runs after setContentView, so the tab views exist in the inflated layout.
		initTab();
		CheckDownloandBUtton();
		// Ads are started only when a connection is present at creation. processAd and rotateAd
		// are still called from the click listeners either way.
		if (Utils.isInternetConnected(getActivity())) {
			startLoadAdd(R.id.adLayout);
			CheckProcessAd();
		}
	}

	/**
	 * Gets the shared Universal Image Loader instance and empties its caches every time the screen
	 * is created, so images are read again instead of being reused from an earlier visit.
	 */
	private void initImageLoader() {
		try {
			imageLoader = ImageLoader.getInstance();
			// The library throws IllegalStateException here if it was never configured. The catch
			// only prints the trace, and imageLoader is still assigned because getInstance ran
			// first.
			imageLoader.clearDiskCache();
			imageLoader.clearMemoryCache();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
