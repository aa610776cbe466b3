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
import com.pelvavex.fragments.DownloadFramesFromServerAsync;

import java.io.File;
import java.util.ArrayList;

public class FrameActivity extends LocalBaseActivity {

	String rootPath;

	public String TAG = "FrameActivity";

	private Context context;
	DownloadFramesFromServerAsync downloadFramesFromServerAsync;

	View rootView;
	HorizontalScrollView horizontal;
	FrameLayout frm_download_more;
	ImageView img_download_more;
	View indicator_download_more;
	ImageLoader imageLoader;
	MaterialProgressDialog materialProgressDialog;

	/**
	 * Twelve slots per page. Their order gives the offset added to page * 12 in
	 * imageClickListener.
	 */
	FrameLayout frmImage01, frmImage02, frmImage03, frmImage04, frmImage05,
			frmImage06, frmImage07, frmImage08, frmImage09, frmImage10,
			frmImage11, frmImage12;

	private ImageView image01, image02, image03, image04, image05, image06,
			image07, image08, image09, image10, image11, image12;

	private ProgressBar progressBar01, progressBar02, progressBar03,
			progressBar04, progressBar05, progressBar06, progressBar07,
			progressBar08, progressBar09, progressBar10, progressBar11,
			progressBar12;

	/**
	 * Ten indicator dots.
	 */
	private ImageView _dot1, _dot2, _dot3, _dot4, _dot5, _dot6, _dot7, _dot8,
			_dot9, _dot10;

	private String image_path;

	private FrameLayout frm_category_1;
	private FrameLayout frm_category_2;
	private FrameLayout frm_category_3;
	private FrameLayout frm_category_4;
	private FrameLayout frm_category_5;
	private FrameLayout frm_category_6;
	private FrameLayout frm_category_7;
	private FrameLayout frm_category_8;
	private FrameLayout frm_category_9;
	private FrameLayout frm_category_10;
	private FrameLayout frm_category_11;
	private FrameLayout frm_category_12;
	private FrameLayout frm_category_13;
	private FrameLayout frm_category_14;
	private FrameLayout frm_category_15;
	private FrameLayout frm_category_16;
	private FrameLayout frm_category_17;
	private FrameLayout frm_category_18;
	private FrameLayout frm_category_19;
	private FrameLayout frm_category_20;
	private FrameLayout frm_category_21;
	private FrameLayout frm_category_22;
	private FrameLayout frm_category_23;
	private FrameLayout frm_category_24;
	private FrameLayout frm_category_25;
	private FrameLayout frm_category_26;
	private FrameLayout frm_category_27;
	private FrameLayout frm_category_28;
	private FrameLayout frm_category_29;
	private FrameLayout frm_category_30;

	private TextView txt_category_1;
	private TextView txt_category_2;
	private TextView txt_category_3;
	private TextView txt_category_4;
	private TextView txt_category_5;
	private TextView txt_category_6;
	private TextView txt_category_7;
	private TextView txt_category_8;
	private TextView txt_category_9;
	private TextView txt_category_10;
	private TextView txt_category_11;
	private TextView txt_category_12;
	private TextView txt_category_13;
	private TextView txt_category_14;
	private TextView txt_category_15;
	private TextView txt_category_16;
	private TextView txt_category_17;
	private TextView txt_category_18;
	private TextView txt_category_19;
	private TextView txt_category_20;
	private TextView txt_category_21;
	private TextView txt_category_22;
	private TextView txt_category_23;
	private TextView txt_category_24;
	private TextView txt_category_25;
	private TextView txt_category_26;
	private TextView txt_category_27;
	private TextView txt_category_28;
	private TextView txt_category_29;
	private TextView txt_category_30;

	private ImageView img_category_1;
	private ImageView img_category_2;
	private ImageView img_category_3;
	private ImageView img_category_4;
	private ImageView img_category_5;
	private ImageView img_category_6;
	private ImageView img_category_7;
	private ImageView img_category_8;
	private ImageView img_category_9;
	private ImageView img_category_10;
	private ImageView img_category_11;
	private ImageView img_category_12;
	private ImageView img_category_13;
	private ImageView img_category_14;
	private ImageView img_category_15;
	private ImageView img_category_16;
	private ImageView img_category_17;
	private ImageView img_category_18;
	private ImageView img_category_19;
	private ImageView img_category_20;
	private ImageView img_category_21;
	private ImageView img_category_22;
	private ImageView img_category_23;
	private ImageView img_category_24;
	private ImageView img_category_25;
	private ImageView img_category_26;
	private ImageView img_category_27;
	private ImageView img_category_28;
	private ImageView img_category_29;
	private ImageView img_category_30;

	private View indicator_category_1;
	private View indicator_category_2;
	private View indicator_category_3;
	private View indicator_category_4;
	private View indicator_category_5;
	private View indicator_category_6;
	private View indicator_category_7;
	private View indicator_category_8;
	private View indicator_category_9;
	private View indicator_category_10;
	private View indicator_category_11;
	private View indicator_category_12;
	private View indicator_category_13;
	private View indicator_category_14;
	private View indicator_category_15;
	private View indicator_category_16;
	private View indicator_category_17;
	private View indicator_category_18;
	private View indicator_category_19;
	private View indicator_category_20;
	private View indicator_category_21;
	private View indicator_category_22;
	private View indicator_category_23;
	private View indicator_category_24;
	private View indicator_category_25;
	private View indicator_category_26;
	private View indicator_category_27;
	private View indicator_category_28;
	private View indicator_category_29;
	private View indicator_category_30;

	private ArrayList<FrameLayout> frm_Category_List = new ArrayList<FrameLayout>();
	private ArrayList<TextView> txt_Category_List = new ArrayList<TextView>();
	private ArrayList<ImageView> img_Category_List = new ArrayList<ImageView>();

	/**
	 * Absolute index of the tapped image across all pages, set in imageClickListener before
	 * showImageDetails.
	 */
	private int position = 0;
	private AlertDialogManager alert = new AlertDialogManager();
	private ArrayList<String> allImageList = new ArrayList<String>();
	private ArrayList<File> fileListframe = new ArrayList<File>();
	private File rootPathDirectory;

	private FrameLayout frm_previous, frm_next;
	private ImageView img_previous, img_next;
	/**
	 * Each category keeps its own 0-based page, so switching categories does not reset the others.
	 */
	private int pageCategory1 = 0, pageCategory2 = 0, pageCategory3 = 0,
			pageCategory4 = 0, pageCategory5 = 0, pageCategory6 = 0,
			pageCategory7 = 0, pageCategory8 = 0, pageCategory9 = 0,
			pageCategory10 = 0, pageCategory11 = 0, pageCategory12 = 0,
			pageCategory13 = 0, pageCategory14 = 0, pageCategory15 = 0,
			pageCategory16 = 0, pageCategory17 = 0, pageCategory18 = 0,
			pageCategory19 = 0, pageCategory20 = 0, pageCategory21 = 0,
			pageCategory22 = 0, pageCategory23 = 0, pageCategory24 = 0,
			pageCategory25 = 0, pageCategory26 = 0, pageCategory27 = 0,
			pageCategory28 = 0, pageCategory29 = 0, pageCategory30 = 0;

	View.OnClickListener imageClickListener = new View.OnClickListener() {
		private int temp;

		@Override
		public void onClick(View v) {
			if (page == 0) {
				temp = 0;
			} else {
				// The page offset is hard-coded as 12, not taken from count, so the two must stay
				// equal. For example, page 2 gives a temp of 24, and a tap on image05 then selects
				// position 28. The page == 0 branch gives the same result as the multiplication.
				temp = (page * 12);
			}
			// Views are matched by identity. If the view is none of the twelve slots, position
			// keeps its previous value and showImageDetails still runs with it.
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


	View.OnClickListener mEmojiClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// processAd runs on every tap, including the download tile, before the view is
			// identified.
			processAd();
			if (v == frm_download_more) {
				// The connection is checked at tap time. Without one, only the settings dialog is
				// shown and no download starts.
				if (Utils.isInternetConnected(getActivity())) {
					DownloadSticker();
				} else {
					alert.showNointernetSettingDialog(getActivity(),
							getString(R.string.connection_title),
							getString(R.string.connection_not_available));

				}
			} else if (v == frm_category_1) {
				// Every category tap passes -2 to its loader, then calls initDots before
				// updateDots. The order is the same for all thirty branches.
				getCategory1Images(-2);
				initDots();
				// The dot index passed here is one more than the stored page. Category pages are
				// kept 0-based, and updateDots receives them 1-based.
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

	View.OnClickListener nxtPrevClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// While total is still 0, any next or previous tap only calls getImages(0). That also
			// keeps the total / count division in the log line from dividing zero.
			if (total != 0) {
				Debug.e(TAG, "page number:" + (total / count));
				if (v == frm_next) {
					// total / count is the index of the last page. For example, a total of 30 with
					// a count of 12 gives 2, so pages run 0 to 2. On that page, next hands off to
					// CheckForNextLoad instead of paging locally with getImages.
					if (page == total / count) {
						btnAction(page + 1);
						enableNext();
						CheckForNextLoad();
						processAd();
						rotateAd();
					} else {
						btnAction(page + 1);
						enablePrevious();
						enableNext();
						getImages(+1);
						processAd();
						rotateAd();
					}
				} else if (v == frm_previous) {
					// On the first page, previous does not call btnAction or getImages.
					// CheckForPreviousLoad decides what happens instead.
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
	 * count is the page size and matches the twelve image slots. page is the 0-based current page.
	 * total stays 0 until something loads, and the next/previous listener treats 0 as nothing
	 * loaded.
	 */
	private int count = 12, page = 0, total = 0;

	private ArrayList<String> frameData = new ArrayList<String>();
	/**
	 * Starts as "love" before any category is chosen.
	 */
	private String folder = "love";

	/**
	 * Each category has its own loaded flag, all false at start.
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
	 * The lists start as empty arrays rather than null, so their lengths can be read as 0 before a
	 * category loads.
	 */
	private String[] category_1_list = new String[0];
	private String[] category_2_list = new String[0];
	private String[] category_3_list = new String[0];
	private String[] category_4_list = new String[0];
	private String[] category_5_list = new String[0];
	private String[] category_6_list = new String[0];
	private String[] category_7_list = new String[0];
	private String[] category_8_list = new String[0];
	private String[] category_9_list = new String[0];
	private String[] category_10_list = new String[0];
	private String[] category_11_list = new String[0];
	private String[] category_12_list = new String[0];
	private String[] category_13_list = new String[0];
	private String[] category_14_list = new String[0];
	private String[] category_15_list = new String[0];
	private String[] category_16_list = new String[0];
	private String[] category_17_list = new String[0];
	private String[] category_18_list = new String[0];
	private String[] category_19_list = new String[0];
	private String[] category_20_list = new String[0];
	private String[] category_21_list = new String[0];
	private String[] category_22_list = new String[0];
	private String[] category_23_list = new String[0];
	private String[] category_24_list = new String[0];
	private String[] category_25_list = new String[0];
	private String[] category_26_list = new String[0];
	private String[] category_27_list = new String[0];
	private String[] category_28_list = new String[0];
	private String[] category_29_list = new String[0];
	private String[] category_30_list = new String[0];

	/**
	 * Drawable resource ids for the page-indicator dots.
	 */
	int selectedDot = R.drawable.selected_dots;
	int unselectedDot = R.drawable.unselected_dots;

	ArrayList<String> directoryName = new ArrayList<String>();
	ArrayList<String> fileList = new ArrayList<String>();
	ArrayList<String> thumbList = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_frame);
		// context must be set before initTab and CheckDownloandBUtton run below.
		context = getActivity();
		initImageLoader();
		initTab();
		CheckDownloandBUtton();
		// Connectivity is checked once, at creation. If it is missing here, the ad layout is never
		// started for this instance, even if a connection appears later.
		if (Utils.isInternetConnected(getActivity())) {
			startLoadAdd(R.id.adLayout);
			CheckProcessAd();
		}

	}

	private void initImageLoader() {
		try {
			// imageLoader is assigned before the cache clears. If a clear throws, the field is
			// still set, and the exception is only printed.
			imageLoader = ImageLoader.getInstance(); // Get singleton instance
			// Both the disk and memory caches are emptied each time this activity is created, so
			// images already shown are fetched again.
			imageLoader.clearDiskCache();
			imageLoader.clearMemoryCache();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
