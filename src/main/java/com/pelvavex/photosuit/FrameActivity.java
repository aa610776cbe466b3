/*
 * Lets the user pick one frame image from folders of frame files on disk, and hands the choice
 * back to the caller as an activity result. initTab scans the frames folder once. getfile records
 * every sub-directory name in directoryName, thumbnail files in thumbList and the other .data
 * files in fileList, which then serves as allImageList, and tab i of the strip shows directory i.
 * Picking a tab runs a getCategoryNImages selector: it sets that category's flag and calls
 * getEmojiImages, which resets paging and calls getImages to filter allImageList into frameData,
 * and displayImages then fills twelve slots per page. Next and previous move through pages and,
 * past either end, through categories via CheckForNextLoad and CheckForPreviousLoad. Tapping a
 * slot calls showImageDetails, which sets the result and finishes, while CheckDownloandBUtton and
 * RetrieveFeedTask compare local and server sizes with stored preferences to decide whether the
 * download-more tab shows.
 */
package com.pelvavex.photosuit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.dialog.AlertDialogManager;
import com.android.progressview.MaterialProgressDialog;
import com.android.utils.Constant;
import com.android.utils.Debug;
import com.android.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.pelvavex.fragments.DownloadFramesFromServerAsync;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Frame screen activity class
 *
 * Screen listing up to thirty frame categories. It offers a download when the frames on disk do
 * not match the stored count, and it returns the chosen frame position and frame list to its
 * caller.
 *
 * Screen with thirty category tabs, a download-more tab, previous and next buttons, twelve image
 * slots and ten dot views; initTab binds all of them and loads the first view of the content.
 *
 * Holds thirty category frames and a matching set of thirty selection flags. Frame N and flag N
 * refer to the same category number. The getCategoryNImages selectors keep the flags so that at
 * most one is true at a time.
 *
 * FrameActivity steps through up to 30 image categories. The current one is held in the thirty
 * category_N_loaded flags. Each switching method sets all thirty flags, so at most one is true and
 * it belongs to the category last requested.
 */
public class FrameActivity extends LocalBaseActivity {

	/**
	 * Path of the frames folder under Constant.RootDirPath, with a trailing slash. initTab,
	 * CheckDownloandBUtton and the download completion callback each assign this same value just
	 * before reading the folder, so a change to the folder layout must be made in all three places
	 * to stay consistent.
	 */
	String rootPath;

	public String TAG = "FrameActivity";

	/**
	 * Assigned from getActivity in onCreate before initTab runs. setImageDots reads it through
	 * ContextCompat.getColor, and initTab reaches setImageDots through initDots, so moving this
	 * assignment after initTab would make the first dot update fail. The download task also
	 * receives it as its context.
	 */
	private Context context;
	/**
	 * Kept only so that onDestroy can cancel a download that is still running. It stays null until
	 * downloadFrames creates a task, and each new download replaces the reference, so only the
	 * most recent task can be cancelled from here.
	 */
	DownloadFramesFromServerAsync downloadFramesFromServerAsync;

	View rootView;
	/**
	 * Scrolling strip that holds the category tabs. updateEmojiColorTheme calls requestChildFocus
	 * on it with the selected tab's thumbnail, which scrolls the strip so that tab is brought into
	 * view after every category switch.
	 */
	HorizontalScrollView horizontal;
	/**
	 * Download-more tab, whose visibility is set several times in sequence: initTab hides it when
	 * more than two directories exist, CheckDownloandBUtton then sets it from the local file
	 * count, and RetrieveFeedTask can set it again from the server size once its request finishes.
	 * The last of these to run decides what the user sees.
	 */
	FrameLayout frm_download_more;
	ImageView img_download_more;
	View indicator_download_more;
	/**
	 * Universal Image Loader singleton. initImageLoader and displayImages both fetch it through
	 * getInstance, and clearAllviews needs it to cancel pending loads for each slot before the
	 * slot is reused for another page.
	 */
	ImageLoader imageLoader;
	/**
	 * Built on the first setProgress(true) and kept afterwards, so every show and every close,
	 * whether from category switches, loadEmoji or RetrieveFeedTask, acts on this one dialog
	 * instance.
	 */
	MaterialProgressDialog materialProgressDialog;

	/**
	 * Twelve slots per page. Their order gives the offset added to page * 12 in
	 * imageClickListener.
	 *
	 * Each slot NN uses frmImageNN, imageNN and progressBarNN together. The frame is shown or
	 * hidden, the image gets the loaded bitmap, and the bar marks a load in progress.
	 */
	FrameLayout frmImage01, frmImage02, frmImage03, frmImage04, frmImage05,
			frmImage06, frmImage07, frmImage08, frmImage09, frmImage10,
			frmImage11, frmImage12;

	/**
	 * The twelve clickable image slots. imageClickListener identifies the tapped slot by comparing
	 * the view reference with each of these fields, so all of them must be bound in initTab before
	 * any tap can be handled.
	 */
	private ImageView image01, image02, image03, image04, image05, image06,
			image07, image08, image09, image10, image11, image12;

	/**
	 * One spinner per slot. initTab hides them at bind time, updateColorTheme tints their
	 * indeterminate drawables with the theme colour, and each slot's loading listener in
	 * displayImages toggles its own spinner through the matching progressStatusNN method.
	 */
	private ProgressBar progressBar01, progressBar02, progressBar03,
			progressBar04, progressBar05, progressBar06, progressBar07,
			progressBar08, progressBar09, progressBar10, progressBar11,
			progressBar12;

	/**
	 * Page dots. updateDots decides how many are visible and btnAction or initDots decide which
	 * one uses the selected drawable. Only ten exist, so btnAction has no case for a page index
	 * above 9 and leaves the dots unchanged for such a page.
	 */
	private ImageView _dot1, _dot2, _dot3, _dot4, _dot5, _dot6, _dot7, _dot8,
			_dot9, _dot10;

	private String image_path;

	/**
	 * Category tabs 1 to 30. They are the click targets of mEmojiClickListener, which compares the
	 * tapped view with each of these by reference, and setTextforCategory makes a tab visible only
	 * when a directory exists at its index.
	 */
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

	/**
	 * Label views for the tabs. setTextforCategory writes a label derived from the folder name
	 * into each, but also sets the view GONE, so the text is stored on the view without being
	 * shown on screen.
	 */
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

	/**
	 * Tab thumbnails. setThumbImageforCategory fills them from thumbList when the loader finishes,
	 * and updateEmojiColorTheme sets each one's colour filter back to white before marking the
	 * selected tab.
	 */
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

	/**
	 * Selection markers shown under the tabs. resetAllIndicator makes all thirty INVISIBLE, and
	 * updateEmojiColorTheme then shows the single marker that belongs to the first category flag
	 * that is true.
	 */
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

	/**
	 * Tab views in category order, so index i holds the view for category i + 1.
	 * setTextforCategory and setThumbImageforCategory index these lists by the loop counter
	 * directly, which is why initTab must add the views in ascending category order and never skip
	 * one.
	 */
	private ArrayList<FrameLayout> frm_Category_List = new ArrayList<FrameLayout>();
	private ArrayList<TextView> txt_Category_List = new ArrayList<TextView>();
	private ArrayList<ImageView> img_Category_List = new ArrayList<ImageView>();

	/**
	 * Index into frameData of the tapped frame. imageClickListener sets it from the slot and
	 * current page, and showImageDetails sends it back with the whole list, so the caller must
	 * read it against that same list.
	 */
	private int position = 0;
	/**
	 * Shows the no-connection dialog, used both by the download-more tap in mEmojiClickListener
	 * and by downloadFrames when it finds no connection.
	 */
	private AlertDialogManager alert = new AlertDialogManager();
	private ArrayList<String> allImageList = new ArrayList<String>();
	/**
	 * Accumulator for getFramesSize, which only ever appends to it. Each caller clears it first;
	 * without the clear, a second count would include the entries from the previous scan and never
	 * match the stored size.
	 */
	private ArrayList<File> fileListframe = new ArrayList<File>();
	// The server pack's size as RetrieveFeedTask last read it, in the text form it compares
	private String frameUrlSize;
	/**
	 * File object for rootPath that initTab hands to getfile for the one scan of the frames
	 * folder.
	 */
	private File rootPathDirectory;

	/**
	 * Next and previous buttons. Both go to nxtPrevClickListener, which tells them apart by
	 * comparing the tapped view with these two references.
	 */
	private FrameLayout frm_previous, frm_next;
	/**
	 * Icons tinted white or dark grey by enableNext, disableNext, enablePrevious and
	 * disablePrevious. The tint is visual only: nxtPrevClickListener does not read it, so a greyed
	 * button still responds to taps.
	 */
	private ImageView img_previous, img_next;
	/**
	 * Each category keeps its own 0-based page, so switching categories does not reset the others.
	 *
	 * Each value is added to one and passed to updateDots when its category is switched to;
	 * pageCategoryN goes with category N. As ints they start at 0, so a field still at 0 passes 1.
	 *
	 * Page index kept per category, starting at 0. CheckForPreviousLoad passes it unchanged to
	 * btnAction and plus one to updateDots, so page 0 gives updateDots(1) and btnAction(0).
	 *
	 * Each pageCategory field holds (total - 1) / count, the index of the last page, from the last
	 * load of its category. The value is set in the dot update at the end of getImages.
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

	/**
	 * Turns a tap on one of the twelve slots into an index into frameData: the slot's fixed offset
	 * from 0 to 11 added to the first index of the current page, then the selection is returned to
	 * the caller.
	 */
	View.OnClickListener imageClickListener = new View.OnClickListener() {
		// Declared as a field of the listener but reassigned at the start of every tap, so no
		// value carries over from one tap to the next.
		private int start;

		@Override
		public void onClick(View v) {
			if (page == 0) {
				start = 0;
			} else {
				// The page offset is hard-coded as 12, not taken from count, so the two must stay
				// equal. For example, page 2 gives a start of 24, and a tap on image05 then selects
				// position 28. The page == 0 branch gives the same result as the multiplication.
				start = page * 12;
			}
			// Each branch adds its slot's fixed offset. A view that is none of the twelve matches
			// no branch and leaves position at whatever it held before, which showImageDetails
			// would then return.
			if (v == image01) {
				position = start + 0;
			} else if (v == image02) {
				position = start + 1;
			} else if (v == image03) {
				position = start + 2;
			} else if (v == image04) {
				position = start + 3;
			} else if (v == image05) {
				position = start + 4;
			} else if (v == image06) {
				position = start + 5;
			} else if (v == image07) {
				position = start + 6;
			} else if (v == image08) {
				position = start + 7;
			} else if (v == image09) {
				position = start + 8;
			} else if (v == image10) {
				position = start + 9;
			} else if (v == image11) {
				position = start + 10;
			} else if (v == image12) {
				position = start + 11;
			}
			Log.v(TAG, "Position==>" + position);

			// Ends the screen: showImageDetails sets the result and calls finish, so no further
			// tap on this screen is handled afterwards.
			showImageDetails();
		}
	};


	/**
	 * Handles the download-more tab and all thirty category tabs; every tap, including one on the
	 * download tab, calls processAd before the view is matched.
	 */
	View.OnClickListener mEmojiClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			processAd();
			// The download starts only with a connection; downloadFrames repeats the same check
			// before it creates the task.
			if (v == frm_download_more) {
				if (Utils.isInternetConnected(getActivity())) {
					downloadFrames();
				} else {
					alert.showNointernetSettingDialog(getActivity(),
							getString(R.string.connection_title),
							getString(R.string.connection_not_available));

				}
			} else if (v == frm_category_1) {
				// getCategory1Images resets paging, loads the folder and, inside getImages,
				// already calls updateDots with pageCategory1 + 1. initDots then moves the
				// selection back to the first dot to match page 0, and the following updateDots
				// repeats the count getImages just stored. Every tab branch below follows the same
				// three steps with its own category number.
				getCategory1Images(-2);
				initDots();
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
				// Category 30 is the last tab branch; any other view reaching this listener
				// matches nothing, so nothing happens beyond the processAd call above.
				getCategory30Images(-2);
				initDots();
				updateDots(pageCategory30 + 1);
			}

		}
	};

	/**
	 * Pages within the loaded category and, at either end of it, hands over to CheckForNextLoad or
	 * CheckForPreviousLoad, which switch to a neighbouring category.
	 */
	View.OnClickListener nxtPrevClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// total stays 0 until a load has put at least one entry in frameData, so a tap before
			// that skips all paging and goes to the else branch, which retries page 0 of the
			// flagged category through getImages(0).
			if (total != 0) {
				Debug.e(TAG, "page number:" + (total / count));
				if (v == frm_next) {
					// (total - 1) / count is the index of the last page. For example, a total of 30
					// with a count of 12 gives 2, so pages run 0 to 2, and a total of 24 gives 1. On
					// that page, next hands off to CheckForNextLoad instead of paging locally with
					// getImages.
					if (page == (total - 1) / count) {
						// btnAction marks the dot one past the current page. When CheckForNextLoad
						// switches category, its initDots call moves the selection back to the
						// first dot; only when no flag is set does this selection remain on
						// screen.
						btnAction(page + 1);
						enableNext();
						CheckForNextLoad();
						processAd();
						rotateAd();
					} else {
						// The dot is set from page before getImages(+1) increments it, so page + 1
						// is already the new page. From page 0, btnAction(1) selects the second
						// dot and getImages then shows entries 12 to 23 of frameData.
						btnAction(page + 1);
						enablePrevious();
						enableNext();
						getImages(+1);
						processAd();
						rotateAd();
					}
				} else if (v == frm_previous) {
					// On the first page, previous steps to the preceding category, which
					// CheckForPreviousLoad opens on its last page rather than its first.
					if (page == 0) {
						CheckForPreviousLoad();
						processAd();
						rotateAd();

					} else {
						// As with next, btnAction uses page before getImages(-1) decrements it.
						// From page 2, btnAction(1) selects the second dot and getImages then
						// shows entries 12 to 23, already held in frameData.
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
	 *
	 *
	 * count:
	 * The number of images, displayed in one set.
	 * Page size used as the divisor in initNextPrevious; it must stay non-zero.
	 * Page size. It must stay equal to the twelve slots displayImages fills, which read indices
	 * start to start + 11.
	 *
	 * page:
	 * Zero-based page index into frameData, in steps of count entries. getImages changes it only
	 * through state 1, -1 or 0.
	 * Zero-based page index. displayImages multiplies it by count to find the first frame shown.
	 * Reset to 0 on every category switch, so it describes only the category loaded last.
	 *
	 * total:
	 * Reset to 0 together with page on every switch.
	 */
	private int count = 12, page = 0, total = 0;

	/**
	 * Holds the loaded items of the current category only; it is cleared before each load.
	 *
	 * Entries accumulated from category loads, which getImages pages through. Nulls are removed
	 * after every append.
	 *
	 * URIs handed to the image loader, in page order. Its size decides which slots of the current
	 * page are visible.
	 */
	private ArrayList<String> frameData = new ArrayList<String>();
	/**
	 * Folder name last passed to getImageOfCategory. getImages assigns it just before each filter
	 * call, so it always names the directory of the category being loaded at that moment.
	 */
	private String folder = "love";

	/**
	 * Each category has its own loaded flag, all false at start.
	 *
	 * Read by updateEmojiColorTheme, where the first true flag in order 1 to 30 decides which
	 * indicator is shown.
	 *
	 * All thirty flags start false, so before any selector runs no category is marked. No selector
	 * puts the flags back into that all-false state. Once one runs, exactly one flag stays true.
	 *
	 * One flag per category, all false at start. CheckForNextLoad reads them to pick the next
	 * category, and calls disableNext when none is true.
	 *
	 * Flags naming the category whose images are on screen. CheckForPreviousLoad tests them in
	 * ascending order, and the first true flag picks the branch, so if two are set, the
	 * lower-numbered category wins.
	 *
	 * Selects the category that getImages loads. Only the lowest-numbered flag that is true has
	 * any effect.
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
	 *
	 * Each category starts as an empty array rather than null, so code reading a slot that loading
	 * never filled sees zero items instead of crashing.
	 *
	 * Holds the result of the last load of the category. Each starts empty and is replaced on
	 * every load.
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
	 * Drawables for the current page's dot and for every other dot; setImageDots applies them
	 * together with a white tint.
	 */
	int selectedDot = R.drawable.selected_dots;
	int unselectedDot = R.drawable.unselected_dots;

	/**
	 * directoryName and thumbList are index-aligned with the category slot lists, so entry i in
	 * each belongs to the same slot.
	 *
	 * Index n - 1 gives the folder for category n. A category loads only if this list has that
	 * index.
	 *
	 * Position i supplies the folder for category_(i + 1)_list in loadEmoji, so reordering this
	 * list moves images between categories.
	 *
	 * Its size limits how far CheckForNextLoad advances. An empty or one-entry list makes every
	 * step land on category 1.
	 *
	 * CheckForPreviousLoad reads only its size. The size caps how far back the wrap from category 1
	 * lands: 12 entries send it to category 12, and 30 or more send it to category 30.
	 */
	ArrayList<String> directoryName = new ArrayList<String>();
	ArrayList<String> fileList = new ArrayList<String>();
	/**
	 * Thumbnail URIs taken from file names ending in thumb.data, re-sorted case-insensitively by
	 * full path after every add. setThumbImageforCategory uses index i for tab i, and getImages
	 * requires an entry at index N - 1 before it loads category N.
	 */
	ArrayList<String> thumbList = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout must be set before initTab, which binds every view by id and would otherwise
		// find none of them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_frame);
		context = getActivity();
		// Runs before initTab, so the loader is ready when initTab starts the thumbnail loads and
		// the first page of images.
		initImageLoader();
		initTab();
		// Runs after initTab, so its visibility choice for the download-more tab replaces the one
		// initTab made from the directory count.
		CheckDownloandBUtton();
		if (Utils.isInternetConnected(getActivity())) {
			startLoadAdd(R.id.adLayout);
			CheckProcessAd();
		}

	}

	/**
	 * Fetches the shared loader and empties its disk and memory caches, so images are read again
	 * from the files instead of from copies cached earlier. Any exception is printed; if
	 * getInstance itself throws, imageLoader stays null and clearAllviews later fails at its first
	 * cancel call.
	 */
	private void initImageLoader() {
		try {
			imageLoader = ImageLoader.getInstance(); // Get singleton instance
			imageLoader.clearDiskCache();
			imageLoader.clearMemoryCache();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    private void initTab() {
        // Binds every view, scans the frames folder once, fills the tab strip from the directories
        // found, and shows the first page of category 1; the order of the steps below matters
        // because each one reads what the earlier ones set.
        horizontal = (HorizontalScrollView) findViewById(R.id.frame_horizontal);

        // download more
        frm_download_more = (FrameLayout) findViewById(R.id.frame_frm_download_more);
        // The download-more tab shares mEmojiClickListener with the thirty category tabs; the
        // listener tells it apart by reference.
        frm_download_more.setOnClickListener(mEmojiClickListener);
        img_download_more = (ImageView) findViewById(R.id.frame_img_download_more);
        indicator_download_more = findViewById(R.id.frame_indicator_download_more);

        // category-1
        img_category_1 = (ImageView) findViewById(R.id.frame_img_category_1);
        // Each category adds its image, label and tab views to the three lists in order, so list
        // index 0 is category 1 and index 29 is category 30; the same block repeats for all
        // thirty.
        img_Category_List.add(img_category_1);
        txt_category_1 = (TextView) findViewById(R.id.frame_txt_category_1);
        txt_Category_List.add(txt_category_1);
        indicator_category_1 = findViewById(R.id.frame_indicator_category_1);
        frm_category_1 = (FrameLayout) findViewById(R.id.frame_frm_category_1);
        frm_Category_List.add(frm_category_1);
        frm_category_1.setOnClickListener(mEmojiClickListener);

        // category-2
        img_category_2 = (ImageView) findViewById(R.id.frame_img_category_2);
        img_Category_List.add(img_category_2);
        txt_category_2 = (TextView) findViewById(R.id.frame_txt_category_2);
        txt_Category_List.add(txt_category_2);
        indicator_category_2 = findViewById(R.id.frame_indicator_category_2);
        frm_category_2 = (FrameLayout) findViewById(R.id.frame_frm_category_2);
        frm_Category_List.add(frm_category_2);
        frm_category_2.setOnClickListener(mEmojiClickListener);

        // category-3
        img_category_3 = (ImageView) findViewById(R.id.frame_img_category_3);
        img_Category_List.add(img_category_3);
        txt_category_3 = (TextView) findViewById(R.id.frame_txt_category_3);
        txt_Category_List.add(txt_category_3);
        indicator_category_3 = findViewById(R.id.frame_indicator_category_3);
        frm_category_3 = (FrameLayout) findViewById(R.id.frame_frm_category_3);
        frm_Category_List.add(frm_category_3);
        frm_category_3.setOnClickListener(mEmojiClickListener);

        // category-4
        img_category_4 = (ImageView) findViewById(R.id.frame_img_category_4);
        img_Category_List.add(img_category_4);
        txt_category_4 = (TextView) findViewById(R.id.frame_txt_category_4);
        txt_Category_List.add(txt_category_4);
        indicator_category_4 = findViewById(R.id.frame_indicator_category_4);
        frm_category_4 = (FrameLayout) findViewById(R.id.frame_frm_category_4);
        frm_Category_List.add(frm_category_4);
        frm_category_4.setOnClickListener(mEmojiClickListener);

        // category-5
        img_category_5 = (ImageView) findViewById(R.id.frame_img_category_5);
        img_Category_List.add(img_category_5);
        txt_category_5 = (TextView) findViewById(R.id.frame_txt_category_5);
        txt_Category_List.add(txt_category_5);
        indicator_category_5 = findViewById(R.id.frame_indicator_category_5);
        frm_category_5 = (FrameLayout) findViewById(R.id.frame_frm_category_5);
        frm_Category_List.add(frm_category_5);
        frm_category_5.setOnClickListener(mEmojiClickListener);

        // category-6
        img_category_6 = (ImageView) findViewById(R.id.frame_img_category_6);
        img_Category_List.add(img_category_6);
        txt_category_6 = (TextView) findViewById(R.id.frame_txt_category_6);
        txt_Category_List.add(txt_category_6);
        indicator_category_6 = findViewById(R.id.frame_indicator_category_6);
        frm_category_6 = (FrameLayout) findViewById(R.id.frame_frm_category_6);
        frm_Category_List.add(frm_category_6);
        frm_category_6.setOnClickListener(mEmojiClickListener);

        // category-7
        img_category_7 = (ImageView) findViewById(R.id.frame_img_category_7);
        img_Category_List.add(img_category_7);
        txt_category_7 = (TextView) findViewById(R.id.frame_txt_category_7);
        txt_Category_List.add(txt_category_7);
        indicator_category_7 = findViewById(R.id.frame_indicator_category_7);
        frm_category_7 = (FrameLayout) findViewById(R.id.frame_frm_category_7);
        frm_Category_List.add(frm_category_7);
        frm_category_7.setOnClickListener(mEmojiClickListener);

        // category-8
        img_category_8 = (ImageView) findViewById(R.id.frame_img_category_8);
        img_Category_List.add(img_category_8);
        txt_category_8 = (TextView) findViewById(R.id.frame_txt_category_8);
        txt_Category_List.add(txt_category_8);
        indicator_category_8 = findViewById(R.id.frame_indicator_category_8);
        frm_category_8 = (FrameLayout) findViewById(R.id.frame_frm_category_8);
        frm_Category_List.add(frm_category_8);
        frm_category_8.setOnClickListener(mEmojiClickListener);

        // category-9
        img_category_9 = (ImageView) findViewById(R.id.frame_img_category_9);
        img_Category_List.add(img_category_9);
        txt_category_9 = (TextView) findViewById(R.id.frame_txt_category_9);
        txt_Category_List.add(txt_category_9);
        indicator_category_9 = findViewById(R.id.frame_indicator_category_9);
        frm_category_9 = (FrameLayout) findViewById(R.id.frame_frm_category_9);
        frm_Category_List.add(frm_category_9);
        frm_category_9.setOnClickListener(mEmojiClickListener);

        // category-10
        img_category_10 = (ImageView) findViewById(R.id.frame_img_category_10);
        img_Category_List.add(img_category_10);
        txt_category_10 = (TextView) findViewById(R.id.frame_txt_category_10);
        txt_Category_List.add(txt_category_10);
        indicator_category_10 = findViewById(R.id.frame_indicator_category_10);
        frm_category_10 = (FrameLayout) findViewById(R.id.frame_frm_category_10);
        frm_Category_List.add(frm_category_10);
        frm_category_10.setOnClickListener(mEmojiClickListener);

        // category-11
        img_category_11 = (ImageView) findViewById(R.id.frame_img_category_11);
        img_Category_List.add(img_category_11);
        txt_category_11 = (TextView) findViewById(R.id.frame_txt_category_11);
        txt_Category_List.add(txt_category_11);
        indicator_category_11 = findViewById(R.id.frame_indicator_category_11);
        frm_category_11 = (FrameLayout) findViewById(R.id.frame_frm_category_11);
        frm_Category_List.add(frm_category_11);
        frm_category_11.setOnClickListener(mEmojiClickListener);

        // category-12
        img_category_12 = (ImageView) findViewById(R.id.frame_img_category_12);
        img_Category_List.add(img_category_12);
        txt_category_12 = (TextView) findViewById(R.id.frame_txt_category_12);
        txt_Category_List.add(txt_category_12);
        indicator_category_12 = findViewById(R.id.frame_indicator_category_12);
        frm_category_12 = (FrameLayout) findViewById(R.id.frame_frm_category_12);
        frm_Category_List.add(frm_category_12);
        frm_category_12.setOnClickListener(mEmojiClickListener);

        // category-13
        img_category_13 = (ImageView) findViewById(R.id.frame_img_category_13);
        img_Category_List.add(img_category_13);
        txt_category_13 = (TextView) findViewById(R.id.frame_txt_category_13);
        txt_Category_List.add(txt_category_13);
        indicator_category_13 = findViewById(R.id.frame_indicator_category_13);
        frm_category_13 = (FrameLayout) findViewById(R.id.frame_frm_category_13);
        frm_Category_List.add(frm_category_13);
        frm_category_13.setOnClickListener(mEmojiClickListener);

        // category-14
        img_category_14 = (ImageView) findViewById(R.id.frame_img_category_14);
        img_Category_List.add(img_category_14);
        txt_category_14 = (TextView) findViewById(R.id.frame_txt_category_14);
        txt_Category_List.add(txt_category_14);
        indicator_category_14 = findViewById(R.id.frame_indicator_category_14);
        frm_category_14 = (FrameLayout) findViewById(R.id.frame_frm_category_14);
        frm_Category_List.add(frm_category_14);
        frm_category_14.setOnClickListener(mEmojiClickListener);

        // category-15
        img_category_15 = (ImageView) findViewById(R.id.frame_img_category_15);
        img_Category_List.add(img_category_15);
        txt_category_15 = (TextView) findViewById(R.id.frame_txt_category_15);
        txt_Category_List.add(txt_category_15);
        indicator_category_15 = findViewById(R.id.frame_indicator_category_15);
        frm_category_15 = (FrameLayout) findViewById(R.id.frame_frm_category_15);
        frm_Category_List.add(frm_category_15);
        frm_category_15.setOnClickListener(mEmojiClickListener);

        // category-16
        img_category_16 = (ImageView) findViewById(R.id.frame_img_category_16);
        img_Category_List.add(img_category_16);
        txt_category_16 = (TextView) findViewById(R.id.frame_txt_category_16);
        txt_Category_List.add(txt_category_16);
        indicator_category_16 = findViewById(R.id.frame_indicator_category_16);
        frm_category_16 = (FrameLayout) findViewById(R.id.frame_frm_category_16);
        frm_Category_List.add(frm_category_16);
        frm_category_16.setOnClickListener(mEmojiClickListener);

        // category-17
        img_category_17 = (ImageView) findViewById(R.id.frame_img_category_17);
        img_Category_List.add(img_category_17);
        txt_category_17 = (TextView) findViewById(R.id.frame_txt_category_17);
        txt_Category_List.add(txt_category_17);
        indicator_category_17 = findViewById(R.id.frame_indicator_category_17);
        frm_category_17 = (FrameLayout) findViewById(R.id.frame_frm_category_17);
        frm_Category_List.add(frm_category_17);
        frm_category_17.setOnClickListener(mEmojiClickListener);

        // category-18
        img_category_18 = (ImageView) findViewById(R.id.frame_img_category_18);
        img_Category_List.add(img_category_18);
        txt_category_18 = (TextView) findViewById(R.id.frame_txt_category_18);
        txt_Category_List.add(txt_category_18);
        indicator_category_18 = findViewById(R.id.frame_indicator_category_18);
        frm_category_18 = (FrameLayout) findViewById(R.id.frame_frm_category_18);
        frm_Category_List.add(frm_category_18);
        frm_category_18.setOnClickListener(mEmojiClickListener);

        // category-19
        img_category_19 = (ImageView) findViewById(R.id.frame_img_category_19);
        img_Category_List.add(img_category_19);
        txt_category_19 = (TextView) findViewById(R.id.frame_txt_category_19);
        txt_Category_List.add(txt_category_19);
        indicator_category_19 = findViewById(R.id.frame_indicator_category_19);
        frm_category_19 = (FrameLayout) findViewById(R.id.frame_frm_category_19);
        frm_Category_List.add(frm_category_19);
        frm_category_19.setOnClickListener(mEmojiClickListener);

        // category-20
        img_category_20 = (ImageView) findViewById(R.id.frame_img_category_20);
        img_Category_List.add(img_category_20);
        txt_category_20 = (TextView) findViewById(R.id.frame_txt_category_20);
        txt_Category_List.add(txt_category_20);
        indicator_category_20 = findViewById(R.id.frame_indicator_category_20);
        frm_category_20 = (FrameLayout) findViewById(R.id.frame_frm_category_20);
        frm_Category_List.add(frm_category_20);
        frm_category_20.setOnClickListener(mEmojiClickListener);

        // category-21
        img_category_21 = (ImageView) findViewById(R.id.frame_img_category_21);
        img_Category_List.add(img_category_21);
        txt_category_21 = (TextView) findViewById(R.id.frame_txt_category_21);
        txt_Category_List.add(txt_category_21);
        indicator_category_21 = findViewById(R.id.frame_indicator_category_21);
        frm_category_21 = (FrameLayout) findViewById(R.id.frame_frm_category_21);
        frm_Category_List.add(frm_category_21);
        frm_category_21.setOnClickListener(mEmojiClickListener);

        // category-22
        img_category_22 = (ImageView) findViewById(R.id.frame_img_category_22);
        img_Category_List.add(img_category_22);
        txt_category_22 = (TextView) findViewById(R.id.frame_txt_category_22);
        txt_Category_List.add(txt_category_22);
        indicator_category_22 = findViewById(R.id.frame_indicator_category_22);
        frm_category_22 = (FrameLayout) findViewById(R.id.frame_frm_category_22);
        frm_Category_List.add(frm_category_22);
        frm_category_22.setOnClickListener(mEmojiClickListener);

        // category-23
        img_category_23 = (ImageView) findViewById(R.id.frame_img_category_23);
        img_Category_List.add(img_category_23);
        txt_category_23 = (TextView) findViewById(R.id.frame_txt_category_23);
        txt_Category_List.add(txt_category_23);
        indicator_category_23 = findViewById(R.id.frame_indicator_category_23);
        frm_category_23 = (FrameLayout) findViewById(R.id.frame_frm_category_23);
        frm_Category_List.add(frm_category_23);
        frm_category_23.setOnClickListener(mEmojiClickListener);

        // category-24
        img_category_24 = (ImageView) findViewById(R.id.frame_img_category_24);
        img_Category_List.add(img_category_24);
        txt_category_24 = (TextView) findViewById(R.id.frame_txt_category_24);
        txt_Category_List.add(txt_category_24);
        indicator_category_24 = findViewById(R.id.frame_indicator_category_24);
        frm_category_24 = (FrameLayout) findViewById(R.id.frame_frm_category_24);
        frm_Category_List.add(frm_category_24);
        frm_category_24.setOnClickListener(mEmojiClickListener);

        // category-25
        img_category_25 = (ImageView) findViewById(R.id.frame_img_category_25);
        img_Category_List.add(img_category_25);
        txt_category_25 = (TextView) findViewById(R.id.frame_txt_category_25);
        txt_Category_List.add(txt_category_25);
        indicator_category_25 = findViewById(R.id.frame_indicator_category_25);
        frm_category_25 = (FrameLayout) findViewById(R.id.frame_frm_category_25);
        frm_Category_List.add(frm_category_25);
        frm_category_25.setOnClickListener(mEmojiClickListener);

        // category-26
        img_category_26 = (ImageView) findViewById(R.id.frame_img_category_26);
        img_Category_List.add(img_category_26);
        txt_category_26 = (TextView) findViewById(R.id.frame_txt_category_26);
        txt_Category_List.add(txt_category_26);
        indicator_category_26 = findViewById(R.id.frame_indicator_category_26);
        frm_category_26 = (FrameLayout) findViewById(R.id.frame_frm_category_26);
        frm_Category_List.add(frm_category_26);
        frm_category_26.setOnClickListener(mEmojiClickListener);

        // category-27
        img_category_27 = (ImageView) findViewById(R.id.frame_img_category_27);
        img_Category_List.add(img_category_27);
        txt_category_27 = (TextView) findViewById(R.id.frame_txt_category_27);
        txt_Category_List.add(txt_category_27);
        indicator_category_27 = findViewById(R.id.frame_indicator_category_27);
        frm_category_27 = (FrameLayout) findViewById(R.id.frame_frm_category_27);
        frm_Category_List.add(frm_category_27);
        frm_category_27.setOnClickListener(mEmojiClickListener);

        // category-28
        img_category_28 = (ImageView) findViewById(R.id.frame_img_category_28);
        img_Category_List.add(img_category_28);
        txt_category_28 = (TextView) findViewById(R.id.frame_txt_category_28);
        txt_Category_List.add(txt_category_28);
        indicator_category_28 = findViewById(R.id.frame_indicator_category_28);
        frm_category_28 = (FrameLayout) findViewById(R.id.frame_frm_category_28);
        frm_Category_List.add(frm_category_28);
        frm_category_28.setOnClickListener(mEmojiClickListener);

        // category-29
        img_category_29 = (ImageView) findViewById(R.id.frame_img_category_29);
        img_Category_List.add(img_category_29);
        txt_category_29 = (TextView) findViewById(R.id.frame_txt_category_29);
        txt_Category_List.add(txt_category_29);
        indicator_category_29 = findViewById(R.id.frame_indicator_category_29);
        frm_category_29 = (FrameLayout) findViewById(R.id.frame_frm_category_29);
        frm_Category_List.add(frm_category_29);
        frm_category_29.setOnClickListener(mEmojiClickListener);

        // category-30
        img_category_30 = (ImageView) findViewById(R.id.frame_img_category_30);
        img_Category_List.add(img_category_30);
        txt_category_30 = (TextView) findViewById(R.id.frame_txt_category_30);
        txt_Category_List.add(txt_category_30);
        indicator_category_30 = findViewById(R.id.frame_indicator_category_30);
        frm_category_30 = (FrameLayout) findViewById(R.id.frame_frm_category_30);
        frm_Category_List.add(frm_category_30);
        frm_category_30.setOnClickListener(mEmojiClickListener);

        img_next = (ImageView) findViewById(R.id.frame_img_next);
        frm_next = (FrameLayout) findViewById(R.id.frame_frm_next);
        // Next and previous share one listener, which compares the tapped view with frm_next and
        // frm_previous.
        frm_next.setOnClickListener(nxtPrevClickListener);

        img_previous = (ImageView) findViewById(R.id.frame_img_previous);
        frm_previous = (FrameLayout) findViewById(R.id.frame_frm_previous);
        frm_previous.setOnClickListener(nxtPrevClickListener);

        // image layouts
        frmImage01 = (FrameLayout) findViewById(R.id.frmImage01);
        frmImage02 = (FrameLayout) findViewById(R.id.frmImage02);
        frmImage03 = (FrameLayout) findViewById(R.id.frmImage03);
        frmImage04 = (FrameLayout) findViewById(R.id.frmImage04);
        frmImage05 = (FrameLayout) findViewById(R.id.frmImage05);
        frmImage06 = (FrameLayout) findViewById(R.id.frmImage06);
        frmImage07 = (FrameLayout) findViewById(R.id.frmImage07);
        frmImage08 = (FrameLayout) findViewById(R.id.frmImage08);
        frmImage09 = (FrameLayout) findViewById(R.id.frmImage09);
        frmImage10 = (FrameLayout) findViewById(R.id.frmImage10);
        frmImage11 = (FrameLayout) findViewById(R.id.frmImage11);
        frmImage12 = (FrameLayout) findViewById(R.id.frmImage12);

        image01 = (ImageView) findViewById(R.id.image01);
        // All twelve slots share imageClickListener, which finds the tapped slot by comparing the
        // view reference with each image field.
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
        image10 = (ImageView) findViewById(R.id.image10);
        image10.setOnClickListener(imageClickListener);
        image11 = (ImageView) findViewById(R.id.image11);
        image11.setOnClickListener(imageClickListener);
        image12 = (ImageView) findViewById(R.id.image12);
        image12.setOnClickListener(imageClickListener);

        progressBar01 = (ProgressBar) findViewById(R.id.progressBar01);
        // Spinners start hidden; each slot's loading listener in displayImages shows one only
        // while that slot's image is loading.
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
        progressBar10 = (ProgressBar) findViewById(R.id.progressBar10);
        progressBar10.setVisibility(View.GONE);
        progressBar11 = (ProgressBar) findViewById(R.id.progressBar11);
        progressBar11.setVisibility(View.GONE);
        progressBar12 = (ProgressBar) findViewById(R.id.progressBar12);
        progressBar12.setVisibility(View.GONE);

        _dot1 = (ImageView) findViewById(R.id.dot1);
        _dot2 = (ImageView) findViewById(R.id.dot2);
        _dot3 = (ImageView) findViewById(R.id.dot3);
        _dot4 = (ImageView) findViewById(R.id.dot4);
        _dot5 = (ImageView) findViewById(R.id.dot5);
        _dot6 = (ImageView) findViewById(R.id.dot6);
        _dot7 = (ImageView) findViewById(R.id.dot7);
        _dot8 = (ImageView) findViewById(R.id.dot8);
        _dot9 = (ImageView) findViewById(R.id.dot9);
        _dot10 = (ImageView) findViewById(R.id.dot10);

        // Same folder path that CheckDownloandBUtton and the download completion callback build.
        rootPath = Constant.RootDirPath + "frames/";

        rootPathDirectory = new File(rootPath);

        // getfile fills directoryName and thumbList as side effects and returns fileList, so after
        // this call allImageList and fileList are the same list. Calling getfile a second time
        // would append duplicates to all three lists.
        allImageList = getfile(rootPathDirectory);

        // Needs the progress bars and the next and previous icons, so it can run only after they
        // have been bound above.
        updateColorTheme();

        if (directoryName != null) {
            // Directory names are sorted ignoring case, for example "A_x" before "b_y", and tab i
            // then shows directoryName entry i. thumbList is sorted separately inside getfile by
            // full path, not by folder name.
            Collections.sort(directoryName, new Comparator<String>() {
                @Override
                public int compare(String lhs, String rhs) {
                    return lhs.compareToIgnoreCase(rhs);
                }
            });
        }

        // With more than two directories the download-more tab is hidden here, although
        // CheckDownloandBUtton, which onCreate runs after initTab, sets its visibility again.
        if (directoryName.size() > 2)
            frm_download_more.setVisibility(View.GONE);

        // Fills all thirty tabs; each tab with no directory at its index is set GONE by
        // setTextforCategory.
        for (int j = 0; j < 30; j++)
            setTextforCategory(j);
        // Thumbnails load asynchronously; tabs whose index lies beyond the end of thumbList get no
        // thumbnail.
        for (int j = 0; j < 30; j++)
            setThumbImageforCategory(j);

        // Category 1 is flagged directly here, without a call to getCategory1Images, before
        // getEmojiImages loads it. The flag must be set first because getImages reads the flags to
        // choose the folder and updateEmojiColorTheme reads them to choose the marker.
        category_1_loaded = true;

        category_2_loaded = false;
        category_3_loaded = false;
        category_4_loaded = false;
        category_5_loaded = false;
        category_6_loaded = false;
        category_7_loaded = false;
        category_8_loaded = false;
        category_9_loaded = false;
        category_10_loaded = false;
        category_11_loaded = false;
        category_12_loaded = false;
        category_13_loaded = false;
        category_14_loaded = false;
        category_15_loaded = false;
        category_16_loaded = false;
        category_17_loaded = false;
        category_18_loaded = false;
        category_19_loaded = false;
        category_20_loaded = false;
        category_21_loaded = false;
        category_22_loaded = false;
        category_23_loaded = false;
        category_24_loaded = false;
        category_25_loaded = false;
        category_26_loaded = false;
        category_27_loaded = false;
        category_28_loaded = false;
        category_29_loaded = false;
        category_30_loaded = false;

        // -2 is not one of getImages's paging states, so page stays at the 0 that getEmojiImages
        // sets, and the first page of category 1 is shown.
        getEmojiImages(-2);
        // Marks the first dot as selected, matching page 0.
        initDots();
    }

    private void CheckDownloandBUtton() {

        // Compares the number of directories and .data files under the frames folder with the
        // count stored under FRAME_SHARED_SIZE, which the download callback writes. An exact match
        // hides the download-more tab and, when online, lets RetrieveFeedTask compare the server
        // size too; any other result shows the tab. With no files and nothing stored, both values
        // are 0, so the tab is hidden until the server check answers.
        rootPath = Constant.RootDirPath + "frames/";
        File FramesAlllist = new File(rootPath);

        // getFramesSize appends to fileListframe, so the list must be emptied before counting or
        // the result would include an earlier scan.
        fileListframe.clear();
        int frameSize = getFramesSize(FramesAlllist);
        Debug.e(TAG, "--==FrameSize==--" + frameSize);
        Debug.e(TAG, "--==FrameSSSize==--" + Utils.getPref(getActivity(), Constant.FRAME_SHARED_SIZE, 0));

        // The preference default 0 is used when nothing has been stored yet.
        if (frameSize == Utils.getPref(getActivity(), Constant.FRAME_SHARED_SIZE, 0)) {
            Debug.e(TAG, "--==frameSizeINN==--" + frameSize);

            frm_download_more.setVisibility(View.GONE);

            if (Utils.isInternetConnected(getActivity())) {
                // The server check runs only after an exact local match; its onPostExecute can
                // show the tab again.
                new RetrieveFeedTask().execute();
            }
        } else if (frameSize < Utils.getPref(getActivity(), Constant.FRAME_SHARED_SIZE, 0)) {

            // Fewer local entries than stored, for example 40 found against 52 stored, shows the
            // tab.
            Debug.e(TAG, "--==frameSizeOUT=<<<=--" + frameSize);
            frm_download_more.setVisibility(View.VISIBLE);
        } else {

            // More local entries than stored shows the tab as well, so any mismatch offers a
            // download.
            Debug.e(TAG, "--==frameSizeOUT==--" + frameSize);
            frm_download_more.setVisibility(View.VISIBLE);
        }
    }


    // Recursively collects sub-directories and ".data" files into fileListframe and returns its size.
    public int getFramesSize(File dir) {

        // listFiles returns null for a missing or unreadable folder; then nothing is added and the
        // current size of fileListframe is returned.
        File listFile[] = dir.listFiles();

        if (listFile != null && listFile.length > 0) {
            for (int i = 0; i < listFile.length; i++) {

                // Directories count as entries too and are searched recursively. The recursive
                // call's return value is ignored because every call appends to the one shared
                // list.
                if (listFile[i].isDirectory()) {
                    fileListframe.add(listFile[i]);
                    getFramesSize(listFile[i]);
                } else {
                    // Only names ending in .data are counted, so frames.zip and any other file
                    // types are skipped.
                    if (listFile[i].getName().endsWith(".data")) {
                        fileListframe.add(listFile[i]);
                    }
                }
            }
        }
        // Returns the size of the whole list, including entries added before this call. For
        // example, 3 directories holding 10 .data files each give 3 + 30 = 33.
        return fileListframe.size();
    }


    private void setTextforCategory(int i) {
        // Shows the tab at index i only when a directory exists for it, and derives its label from
        // that directory's name.
        if (directoryName.size() > i) {

            // The label is the text after the first underscore, with its first letter upper-cased:
            // "03_love" gives "Love". A name without an underscore leaves the label unchanged.
            if (directoryName.get(i).contains("_")) {

                String txt = directoryName.get(i).substring(directoryName.get(i).indexOf("_") + 1);
                txt = txt.substring(0, 1).toUpperCase() + txt.substring(1);
                txt_Category_List.get(i).setText(txt);
            }
            frm_Category_List.get(i).setVisibility(View.VISIBLE);
            // The label is hidden even when it was set, so a visible tab shows only its thumbnail.
            txt_Category_List.get(i).setVisibility(View.GONE);
        } else {
            // Indexes past the last directory hide the tab, so with five directories tabs 6 to 30
            // are GONE and cannot be tapped.
            frm_Category_List.get(i).setVisibility(View.GONE);
        }
    }

    private void setThumbImageforCategory(final int i) {
        // Loads thumbnail i asynchronously through the image loader and sets it on tab i when
        // done; i is final because the listener captures it.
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
                    // Only a completed load changes the tab; failures and cancellations leave
                    // whatever image the layout gave it.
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

            // Multiplying by white leaves the icons' colours unchanged; it is the same tint
            // enableNext and enablePrevious apply.
            int color = Color.parseColor("#FFFFFF");
            img_next.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
            img_previous.setColorFilter(color, PorterDuff.Mode.MULTIPLY);

            // Theme colour from the APP_COLOR_THEME preference, "#3DA8F9" when none is stored. A
            // stored value Color.parseColor cannot read throws here, and the catch then leaves all
            // twelve spinners untinted.
            int progressDrawable = Color
                    .parseColor(Utils.getPref(getActivity(),
                            "APP_COLOR_THEME", "#3DA8F9"));
            // Tints each bar's indeterminate drawable; the twelve bars are handled one after
            // another, so an exception part way leaves the later bars untinted.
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

        // Resets every thumbnail's tint to white, so no tab keeps a tint from an earlier pass
        // before the new selection is marked.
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

        // Each branch clears all thirty markers before showing one, so exactly one category marker
        // is visible afterwards, and requestChildFocus scrolls the strip to that tab. With no flag
        // set, every marker keeps its previous state.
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
        // INVISIBLE rather than GONE keeps each marker's space, so the tabs do not shift when the
        // selection moves.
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
        // Returns the choice to the caller. position is an index into frameData, and the whole
        // list travels with it, so the index is meaningful only together with that list. The
        // DashActivity class only names the intent's component: setResult delivers the intent, and
        // nothing is started here.
        try {
            Intent intent = new Intent(FrameActivity.this, DashActivity.class);
            intent.putExtra(Constant.Frame_Position, position);
            Debug.e(TAG, "position ==> "+position);
            intent.putStringArrayListExtra(Constant.Frame_Array, frameData);
            Debug.e(TAG, "frameData size==> "+frameData.size());
            setResult(RESULT_OK, intent);
            // finish delivers the result set just above and closes this screen.
            finish();
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    private void initNextPrevious() {
        // Both tests use integer division and both only enable, so nothing here greys a button.
        // With 30 frames and count 12, total / count is 2, so on page 2 the next icon is set
        // white.
        if (page == total / count) {
            enableNext();
        }
        if (page == 0) {
            enablePrevious();
        }
    }

    private void disableNext() {
        // Multiplying by dark grey "#4D4D4D" dims the icon; enableNext restores it by multiplying
        // with white.
        int color = Color.parseColor("#4D4D4D");
        img_next.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }

    private void enableNext() {
        int color = Color.parseColor("#FFFFFF");
        img_next.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }

    private void disablePrevious() {
        // Same dimming for the previous icon; enablePrevious restores it.
        int color = Color.parseColor("#4D4D4D");
        img_previous.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }

    private void enablePrevious() {
        int color = Color.parseColor("#FFFFFF");
        img_previous.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }

    private void downloadFrames() {

        // Repeats the connection check; without a connection it shows the same dialog as the tap
        // handler.
        if (Utils.isInternetConnected(getActivity())) {

            // Starts the download task with the second argument true. Only the completion callback
            // does any work here; the start, running and failure callbacks are empty, so a failed
            // download leaves the screen as it was.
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

                            // After the download, recounts the directories and .data files and
                            // stores that count along with the server size frameUrlSize holds. The
                            // next CheckDownloandBUtton then finds an exact match, and
                            // RetrieveFeedTask finds the same size if the server is unchanged, so
                            // both hide the download-more tab.
                            rootPath = Constant.RootDirPath + "frames/";
                            File frameAlllist = new File(rootPath);
                            fileListframe.clear();
                            int frameSize = getFramesSize(frameAlllist);
                            Debug.e(TAG, "--==frameSize==--" + frameSize);
                            Utils.setPref(getActivity(), Constant.FRAME_SHARED_SIZE, frameSize);
                            // frameUrlSize is whatever RetrieveFeedTask last set in this instance,
                            // and null if that task has not finished.
                            Utils.setPref(getActivity(), Constant.FRAME_URL_SIZE, frameUrlSize);

                            try {

                                // The archive is deleted after counting; only directories and
                                // .data files are counted, so removing it does not change the
                                // stored number.
                                File file = new File(Constant.RootDirPath + "frames/frames.zip");
                                file.delete();

                                // Restart the activity so the newly downloaded frames are shown
                                Intent intent = getIntent();
                                // The editor started this screen for a result: FORWARD_RESULT hands
                                // that request to the new instance, so the frame picked there reaches
                                // the editor. It must start before finish, which would answer the
                                // editor (RESULT_CANCELED) and drop the request.
                                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                startActivity(intent);
                                finish();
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

    public void resetBottomIcon() {
        // Hides all thirty tabs, including those setTextforCategory made visible; the
        // download-more tab is not touched.
        frm_category_1.setVisibility(View.GONE);
        frm_category_2.setVisibility(View.GONE);
        frm_category_3.setVisibility(View.GONE);
        frm_category_4.setVisibility(View.GONE);
        frm_category_5.setVisibility(View.GONE);
        frm_category_6.setVisibility(View.GONE);
        frm_category_7.setVisibility(View.GONE);
        frm_category_8.setVisibility(View.GONE);
        frm_category_9.setVisibility(View.GONE);
        frm_category_10.setVisibility(View.GONE);
        frm_category_11.setVisibility(View.GONE);
        frm_category_12.setVisibility(View.GONE);
        frm_category_13.setVisibility(View.GONE);
        frm_category_14.setVisibility(View.GONE);
        frm_category_15.setVisibility(View.GONE);
        frm_category_16.setVisibility(View.GONE);
        frm_category_17.setVisibility(View.GONE);
        frm_category_18.setVisibility(View.GONE);
        frm_category_19.setVisibility(View.GONE);
        frm_category_20.setVisibility(View.GONE);
        frm_category_21.setVisibility(View.GONE);
        frm_category_22.setVisibility(View.GONE);
        frm_category_23.setVisibility(View.GONE);
        frm_category_24.setVisibility(View.GONE);
        frm_category_25.setVisibility(View.GONE);
        frm_category_26.setVisibility(View.GONE);
        frm_category_27.setVisibility(View.GONE);
        frm_category_28.setVisibility(View.GONE);
        frm_category_29.setVisibility(View.GONE);
        frm_category_30.setVisibility(View.GONE);
    }

    private void getCategory1Images(int state) {
        // state is passed to getImages unchanged. Callers use -2 to open page 0 and -3 to land on
        // the category's last page, which displayImages computes from total.
        category_1_loaded = true;
        category_2_loaded = false;
        category_3_loaded = false;
        category_4_loaded = false;
        category_5_loaded = false;
        category_6_loaded = false;
        category_7_loaded = false;
        category_8_loaded = false;
        category_9_loaded = false;
        category_10_loaded = false;
        category_11_loaded = false;
        category_12_loaded = false;
        category_13_loaded = false;
        category_14_loaded = false;
        category_15_loaded = false;
        category_16_loaded = false;
        category_17_loaded = false;
        category_18_loaded = false;
        category_19_loaded = false;
        category_20_loaded = false;
        category_21_loaded = false;
        category_22_loaded = false;
        category_23_loaded = false;
        category_24_loaded = false;
        category_25_loaded = false;
        category_26_loaded = false;
        category_27_loaded = false;
        category_28_loaded = false;
        category_29_loaded = false;
        category_30_loaded = false;

        // The flags must be set before this call, because getEmojiImages reads them to move the
        // marker and getImages reads them to pick the folder.
        getEmojiImages(state);
    }

    private void getCategory2Images(int state) {
        // Same as getCategory1Images with flag 2 set. Category 2 maps to directoryName and
        // thumbList index 1 in getImages, so it loads only when both lists have at least two
        // entries.
        category_1_loaded = false;
        category_2_loaded = true;
        category_3_loaded = false;
        category_4_loaded = false;
        category_5_loaded = false;
        category_6_loaded = false;
        category_7_loaded = false;
        category_8_loaded = false;
        category_9_loaded = false;
        category_10_loaded = false;
        category_11_loaded = false;
        category_12_loaded = false;
        category_13_loaded = false;
        category_14_loaded = false;
        category_15_loaded = false;
        category_16_loaded = false;
        category_17_loaded = false;
        category_18_loaded = false;
        category_19_loaded = false;
        category_20_loaded = false;
        category_21_loaded = false;
        category_22_loaded = false;
        category_23_loaded = false;
        category_24_loaded = false;
        category_25_loaded = false;
        category_26_loaded = false;
        category_27_loaded = false;
        category_28_loaded = false;
        category_29_loaded = false;
        category_30_loaded = false;

        getEmojiImages(state);
    }

    private void getCategory3Images(int state) {
        category_1_loaded = false;
        category_2_loaded = false;
        category_3_loaded = true;
        category_4_loaded = false;
        category_5_loaded = false;
        category_6_loaded = false;
        category_7_loaded = false;
        category_8_loaded = false;
        category_9_loaded = false;
        category_10_loaded = false;
        category_11_loaded = false;
        category_12_loaded = false;
        category_13_loaded = false;
        category_14_loaded = false;
        category_15_loaded = false;
        category_16_loaded = false;
        category_17_loaded = false;
        category_18_loaded = false;
        category_19_loaded = false;
        category_20_loaded = false;
        category_21_loaded = false;
        category_22_loaded = false;
        category_23_loaded = false;
        category_24_loaded = false;
        category_25_loaded = false;
        category_26_loaded = false;
        category_27_loaded = false;
        category_28_loaded = false;
        category_29_loaded = false;
        category_30_loaded = false;

        getEmojiImages(state);
    }

    private void getCategory4Images(int state) {
        category_1_loaded = false;
        category_2_loaded = false;
        category_3_loaded = false;
        category_4_loaded = true;
        category_5_loaded = false;
        category_6_loaded = false;
        category_7_loaded = false;
        category_8_loaded = false;
        category_9_loaded = false;
        category_10_loaded = false;
        category_11_loaded = false;
        category_12_loaded = false;
        category_13_loaded = false;
        category_14_loaded = false;
        category_15_loaded = false;
        category_16_loaded = false;
        category_17_loaded = false;
        category_18_loaded = false;
        category_19_loaded = false;
        category_20_loaded = false;
        category_21_loaded = false;
        category_22_loaded = false;
        category_23_loaded = false;
        category_24_loaded = false;
        category_25_loaded = false;
        category_26_loaded = false;
        category_27_loaded = false;
        category_28_loaded = false;
        category_29_loaded = false;
        category_30_loaded = false;

        getEmojiImages(state);
    }

    private void getCategory5Images(int state) {
        category_1_loaded = false;
        category_2_loaded = false;
        category_3_loaded = false;
        category_4_loaded = false;
        category_5_loaded = true;
        category_6_loaded = false;
        category_7_loaded = false;
        category_8_loaded = false;
        category_9_loaded = false;
        category_10_loaded = false;
        category_11_loaded = false;
        category_12_loaded = false;
        category_13_loaded = false;
        category_14_loaded = false;
        category_15_loaded = false;
        category_16_loaded = false;
        category_17_loaded = false;
        category_18_loaded = false;
        category_19_loaded = false;
        category_20_loaded = false;
        category_21_loaded = false;
        category_22_loaded = false;
        category_23_loaded = false;
        category_24_loaded = false;
        category_25_loaded = false;
        category_26_loaded = false;
        category_27_loaded = false;
        category_28_loaded = false;
        category_29_loaded = false;
        category_30_loaded = false;

        getEmojiImages(state);
    }

    private void getCategory6Images(int state) {
        category_1_loaded = false;
        category_2_loaded = false;
        category_3_loaded = false;
        category_4_loaded = false;
        category_5_loaded = false;
        category_6_loaded = true;
        category_7_loaded = false;
        category_8_loaded = false;
        category_9_loaded = false;
        category_10_loaded = false;
        category_11_loaded = false;
        category_12_loaded = false;
        category_13_loaded = false;
        category_14_loaded = false;
        category_15_loaded = false;
        category_16_loaded = false;
        category_17_loaded = false;
        category_18_loaded = false;
        category_19_loaded = false;
        category_20_loaded = false;
        category_21_loaded = false;
        category_22_loaded = false;
        category_23_loaded = false;
        category_24_loaded = false;
        category_25_loaded = false;
        category_26_loaded = false;
        category_27_loaded = false;
        category_28_loaded = false;
        category_29_loaded = false;
        category_30_loaded = false;

        getEmojiImages(state);
    }

    private void getCategory7Images(int state) {
        category_1_loaded = false;
        category_2_loaded = false;
        category_3_loaded = false;
        category_4_loaded = false;
        category_5_loaded = false;
        category_6_loaded = false;
        category_7_loaded = true;
        category_8_loaded = false;
        category_9_loaded = false;
        category_10_loaded = false;
        category_11_loaded = false;
        category_12_loaded = false;
        category_13_loaded = false;
        category_14_loaded = false;
        category_15_loaded = false;
        category_16_loaded = false;
        category_17_loaded = false;
        category_18_loaded = false;
        category_19_loaded = false;
        category_20_loaded = false;
        category_21_loaded = false;
        category_22_loaded = false;
        category_23_loaded = false;
        category_24_loaded = false;
        category_25_loaded = false;
        category_26_loaded = false;
        category_27_loaded = false;
        category_28_loaded = false;
        category_29_loaded = false;
        category_30_loaded = false;

        getEmojiImages(state);
    }

    private void getCategory8Images(int state) {
        category_1_loaded = false;
        category_2_loaded = false;
        category_3_loaded = false;
        category_4_loaded = false;
        category_5_loaded = false;
        category_6_loaded = false;
        category_7_loaded = false;
        category_8_loaded = true;
        category_9_loaded = false;
        category_10_loaded = false;
        category_11_loaded = false;
        category_12_loaded = false;
        category_13_loaded = false;
        category_14_loaded = false;
        category_15_loaded = false;
        category_16_loaded = false;
        category_17_loaded = false;
        category_18_loaded = false;
        category_19_loaded = false;
        category_20_loaded = false;
        category_21_loaded = false;
        category_22_loaded = false;
        category_23_loaded = false;
        category_24_loaded = false;
        category_25_loaded = false;
        category_26_loaded = false;
        category_27_loaded = false;
        category_28_loaded = false;
        category_29_loaded = false;
        category_30_loaded = false;

        getEmojiImages(state);
    }

    private void getCategory9Images(int state) {
        category_1_loaded = false;
        category_2_loaded = false;
        category_3_loaded = false;
        category_4_loaded = false;
        category_5_loaded = false;
        category_6_loaded = false;
        category_7_loaded = false;
        category_8_loaded = false;
        category_9_loaded = true;
        category_10_loaded = false;
        category_11_loaded = false;
        category_12_loaded = false;
        category_13_loaded = false;
        category_14_loaded = false;
        category_15_loaded = false;
        category_16_loaded = false;
        category_17_loaded = false;
        category_18_loaded = false;
        category_19_loaded = false;
        category_20_loaded = false;
        category_21_loaded = false;
        category_22_loaded = false;
        category_23_loaded = false;
        category_24_loaded = false;
        category_25_loaded = false;
        category_26_loaded = false;
        category_27_loaded = false;
        category_28_loaded = false;
        category_29_loaded = false;
        category_30_loaded = false;

        getEmojiImages(state);
    }

    /**
     * Flag 10 maps to index 9 of directoryName and thumbList; with nine or fewer directories
     * getImages adds nothing and the page stays empty.
     */
    private void getCategory10Images(int state) {
        category_1_loaded = false;
        category_2_loaded = false;
        category_3_loaded = false;
        category_4_loaded = false;
        category_5_loaded = false;
        category_6_loaded = false;
        category_7_loaded = false;
        category_8_loaded = false;
        category_9_loaded = false;
        category_10_loaded = true;
        category_11_loaded = false;
        category_12_loaded = false;
        category_13_loaded = false;
        category_14_loaded = false;
        category_15_loaded = false;
        category_16_loaded = false;
        category_17_loaded = false;
        category_18_loaded = false;
        category_19_loaded = false;
        category_20_loaded = false;
        category_21_loaded = false;
        category_22_loaded = false;
        category_23_loaded = false;
        category_24_loaded = false;
        category_25_loaded = false;
        category_26_loaded = false;
        category_27_loaded = false;
        category_28_loaded = false;
        category_29_loaded = false;
        category_30_loaded = false;

        getEmojiImages(state);
    }

    private void getCategory11Images(int state) {
        category_1_loaded = false;
        category_2_loaded = false;
        category_3_loaded = false;
        category_4_loaded = false;
        category_5_loaded = false;
        category_6_loaded = false;
        category_7_loaded = false;
        category_8_loaded = false;
        category_9_loaded = false;
        category_10_loaded = false;
        category_11_loaded = true;
        category_12_loaded = false;
        category_13_loaded = false;
        category_14_loaded = false;
        category_15_loaded = false;
        category_16_loaded = false;
        category_17_loaded = false;
        category_18_loaded = false;
        category_19_loaded = false;
        category_20_loaded = false;
        category_21_loaded = false;
        category_22_loaded = false;
        category_23_loaded = false;
        category_24_loaded = false;
        category_25_loaded = false;
        category_26_loaded = false;
        category_27_loaded = false;
        category_28_loaded = false;
        category_29_loaded = false;
        category_30_loaded = false;

        getEmojiImages(state);
    }

    private void getCategory12Images(int state) {
        category_1_loaded = false;
        category_2_loaded = false;
        category_3_loaded = false;
        category_4_loaded = false;
        category_5_loaded = false;
        category_6_loaded = false;
        category_7_loaded = false;
        category_8_loaded = false;
        category_9_loaded = false;
        category_10_loaded = false;
        category_11_loaded = false;
        category_12_loaded = true;
        category_13_loaded = false;
        category_14_loaded = false;
        category_15_loaded = false;
        category_16_loaded = false;
        category_17_loaded = false;
        category_18_loaded = false;
        category_19_loaded = false;
        category_20_loaded = false;
        category_21_loaded = false;
        category_22_loaded = false;
        category_23_loaded = false;
        category_24_loaded = false;
        category_25_loaded = false;
        category_26_loaded = false;
        category_27_loaded = false;
        category_28_loaded = false;
        category_29_loaded = false;
        category_30_loaded = false;

        getEmojiImages(state);
    }

    private void getCategory13Images(int state) {
        category_1_loaded = false;
        category_2_loaded = false;
        category_3_loaded = false;
        category_4_loaded = false;
        category_5_loaded = false;
        category_6_loaded = false;
        category_7_loaded = false;
        category_8_loaded = false;
        category_9_loaded = false;
        category_10_loaded = false;
        category_11_loaded = false;
        category_12_loaded = false;
        category_13_loaded = true;
        category_14_loaded = false;
        category_15_loaded = false;
        category_16_loaded = false;
        category_17_loaded = false;
        category_18_loaded = false;
        category_19_loaded = false;
        category_20_loaded = false;
        category_21_loaded = false;
        category_22_loaded = false;
        category_23_loaded = false;
        category_24_loaded = false;
        category_25_loaded = false;
        category_26_loaded = false;
        category_27_loaded = false;
        category_28_loaded = false;
        category_29_loaded = false;
        category_30_loaded = false;

        getEmojiImages(state);
    }

    private void getCategory14Images(int state) {
        category_1_loaded = false;
        category_2_loaded = false;
        category_3_loaded = false;
        category_4_loaded = false;
        category_5_loaded = false;
        category_6_loaded = false;
        category_7_loaded = false;
        category_8_loaded = false;
        category_9_loaded = false;
        category_10_loaded = false;
        category_11_loaded = false;
        category_12_loaded = false;
        category_13_loaded = false;
        category_14_loaded = true;
        category_15_loaded = false;
        category_16_loaded = false;
        category_17_loaded = false;
        category_18_loaded = false;
        category_19_loaded = false;
        category_20_loaded = false;
        category_21_loaded = false;
        category_22_loaded = false;
        category_23_loaded = false;
        category_24_loaded = false;
        category_25_loaded = false;
        category_26_loaded = false;
        category_27_loaded = false;
        category_28_loaded = false;
        category_29_loaded = false;
        category_30_loaded = false;

        getEmojiImages(state);
    }

    private void getCategory15Images(int state) {
        category_1_loaded = false;
        category_2_loaded = false;
        category_3_loaded = false;
        category_4_loaded = false;
        category_5_loaded = false;
        category_6_loaded = false;
        category_7_loaded = false;
        category_8_loaded = false;
        category_9_loaded = false;
        category_10_loaded = false;
        category_11_loaded = false;
        category_12_loaded = false;
        category_13_loaded = false;
        category_14_loaded = false;
        category_15_loaded = true;
        category_16_loaded = false;
        category_17_loaded = false;
        category_18_loaded = false;
        category_19_loaded = false;
        category_20_loaded = false;
        category_21_loaded = false;
        category_22_loaded = false;
        category_23_loaded = false;
        category_24_loaded = false;
        category_25_loaded = false;
        category_26_loaded = false;
        category_27_loaded = false;
        category_28_loaded = false;
        category_29_loaded = false;
        category_30_loaded = false;

        getEmojiImages(state);
    }

    private void getCategory16Images(int state) {
        category_1_loaded = false;
        category_2_loaded = false;
        category_3_loaded = false;
        category_4_loaded = false;
        category_5_loaded = false;
        category_6_loaded = false;
        category_7_loaded = false;
        category_8_loaded = false;
        category_9_loaded = false;
        category_10_loaded = false;
        category_11_loaded = false;
        category_12_loaded = false;
        category_13_loaded = false;
        category_14_loaded = false;
        category_15_loaded = false;
        category_16_loaded = true;
        category_17_loaded = false;
        category_18_loaded = false;
        category_19_loaded = false;
        category_20_loaded = false;
        category_21_loaded = false;
        category_22_loaded = false;
        category_23_loaded = false;
        category_24_loaded = false;
        category_25_loaded = false;
        category_26_loaded = false;
        category_27_loaded = false;
        category_28_loaded = false;
        category_29_loaded = false;
        category_30_loaded = false;

        getEmojiImages(state);
    }

    private void getCategory17Images(int state) {
        category_1_loaded = false;
        category_2_loaded = false;
        category_3_loaded = false;
        category_4_loaded = false;
        category_5_loaded = false;
        category_6_loaded = false;
        category_7_loaded = false;
        category_8_loaded = false;
        category_9_loaded = false;
        category_10_loaded = false;
        category_11_loaded = false;
        category_12_loaded = false;
        category_13_loaded = false;
        category_14_loaded = false;
        category_15_loaded = false;
        category_16_loaded = false;
        category_17_loaded = true;
        category_18_loaded = false;
        category_19_loaded = false;
        category_20_loaded = false;
        category_21_loaded = false;
        category_22_loaded = false;
        category_23_loaded = false;
        category_24_loaded = false;
        category_25_loaded = false;
        category_26_loaded = false;
        category_27_loaded = false;
        category_28_loaded = false;
        category_29_loaded = false;
        category_30_loaded = false;

        getEmojiImages(state);
    }

    private void getCategory18Images(int state) {
        category_1_loaded = false;
        category_2_loaded = false;
        category_3_loaded = false;
        category_4_loaded = false;
        category_5_loaded = false;
        category_6_loaded = false;
        category_7_loaded = false;
        category_8_loaded = false;
        category_9_loaded = false;
        category_10_loaded = false;
        category_11_loaded = false;
        category_12_loaded = false;
        category_13_loaded = false;
        category_14_loaded = false;
        category_15_loaded = false;
        category_16_loaded = false;
        category_17_loaded = false;
        category_18_loaded = true;
        category_19_loaded = false;
        category_20_loaded = false;
        category_21_loaded = false;
        category_22_loaded = false;
        category_23_loaded = false;
        category_24_loaded = false;
        category_25_loaded = false;
        category_26_loaded = false;
        category_27_loaded = false;
        category_28_loaded = false;
        category_29_loaded = false;
        category_30_loaded = false;

        getEmojiImages(state);
    }

    private void getCategory19Images(int state) {
        category_1_loaded = false;
        category_2_loaded = false;
        category_3_loaded = false;
        category_4_loaded = false;
        category_5_loaded = false;
        category_6_loaded = false;
        category_7_loaded = false;
        category_8_loaded = false;
        category_9_loaded = false;
        category_10_loaded = false;
        category_11_loaded = false;
        category_12_loaded = false;
        category_13_loaded = false;
        category_14_loaded = false;
        category_15_loaded = false;
        category_16_loaded = false;
        category_17_loaded = false;
        category_18_loaded = false;
        category_19_loaded = true;
        category_20_loaded = false;
        category_21_loaded = false;
        category_22_loaded = false;
        category_23_loaded = false;
        category_24_loaded = false;
        category_25_loaded = false;
        category_26_loaded = false;
        category_27_loaded = false;
        category_28_loaded = false;
        category_29_loaded = false;
        category_30_loaded = false;

        getEmojiImages(state);
    }

    private void getCategory20Images(int state) {
        category_1_loaded = false;
        category_2_loaded = false;
        category_3_loaded = false;
        category_4_loaded = false;
        category_5_loaded = false;
        category_6_loaded = false;
        category_7_loaded = false;
        category_8_loaded = false;
        category_9_loaded = false;
        category_10_loaded = false;
        category_11_loaded = false;
        category_12_loaded = false;
        category_13_loaded = false;
        category_14_loaded = false;
        category_15_loaded = false;
        category_16_loaded = false;
        category_17_loaded = false;
        category_18_loaded = false;
        category_19_loaded = false;
        category_20_loaded = true;
        category_21_loaded = false;
        category_22_loaded = false;
        category_23_loaded = false;
        category_24_loaded = false;
        category_25_loaded = false;
        category_26_loaded = false;
        category_27_loaded = false;
        category_28_loaded = false;
        category_29_loaded = false;
        category_30_loaded = false;

        getEmojiImages(state);
    }

    // Method to fetch local emoji images
    private void getCategory21Images(int state) {
        // Flag 21 maps to index 20 in getImages, so this category loads only when at least 21
        // directories and 21 thumbnails exist.
        category_1_loaded = false;
        category_2_loaded = false;
        category_3_loaded = false;
        category_4_loaded = false;
        category_5_loaded = false;
        category_6_loaded = false;
        category_7_loaded = false;
        category_8_loaded = false;
        category_9_loaded = false;
        category_10_loaded = false;
        category_11_loaded = false;
        category_12_loaded = false;
        category_13_loaded = false;
        category_14_loaded = false;
        category_15_loaded = false;
        category_16_loaded = false;
        category_17_loaded = false;
        category_18_loaded = false;
        category_19_loaded = false;
        category_20_loaded = false;
        category_21_loaded = true;
        category_22_loaded = false;
        category_23_loaded = false;
        category_24_loaded = false;
        category_25_loaded = false;
        category_26_loaded = false;
        category_27_loaded = false;
        category_28_loaded = false;
        category_29_loaded = false;
        category_30_loaded = false;
        getEmojiImages(state);
    }
    // Method to fetch local emoji images
    private void getCategory22Images(int state) {
        category_1_loaded = false;
        category_2_loaded = false;
        category_3_loaded = false;
        category_4_loaded = false;
        category_5_loaded = false;
        category_6_loaded = false;
        category_7_loaded = false;
        category_8_loaded = false;
        category_9_loaded = false;
        category_10_loaded = false;
        category_11_loaded = false;
        category_12_loaded = false;
        category_13_loaded = false;
        category_14_loaded = false;
        category_15_loaded = false;
        category_16_loaded = false;
        category_17_loaded = false;
        category_18_loaded = false;
        category_19_loaded = false;
        category_20_loaded = false;
        category_21_loaded = false;
        category_22_loaded = true;
        category_23_loaded = false;
        category_24_loaded = false;
        category_25_loaded = false;
        category_26_loaded = false;
        category_27_loaded = false;
        category_28_loaded = false;
        category_29_loaded = false;
        category_30_loaded = false;
        getEmojiImages(state);
    }
    // Method to fetch local emoji images
    private void getCategory23Images(int state) {
        category_1_loaded = false;
        category_2_loaded = false;
        category_3_loaded = false;
        category_4_loaded = false;
        category_5_loaded = false;
        category_6_loaded = false;
        category_7_loaded = false;
        category_8_loaded = false;
        category_9_loaded = false;
        category_10_loaded = false;
        category_11_loaded = false;
        category_12_loaded = false;
        category_13_loaded = false;
        category_14_loaded = false;
        category_15_loaded = false;
        category_16_loaded = false;
        category_17_loaded = false;
        category_18_loaded = false;
        category_19_loaded = false;
        category_20_loaded = false;
        category_21_loaded = false;
        category_22_loaded = false;
        category_23_loaded = true;
        category_24_loaded = false;
        category_25_loaded = false;
        category_26_loaded = false;
        category_27_loaded = false;
        category_28_loaded = false;
        category_29_loaded = false;
        category_30_loaded = false;
        getEmojiImages(state);
    }
    // Method to fetch local emoji images
    private void getCategory24Images(int state) {
        category_1_loaded = false;
        category_2_loaded = false;
        category_3_loaded = false;
        category_4_loaded = false;
        category_5_loaded = false;
        category_6_loaded = false;
        category_7_loaded = false;
        category_8_loaded = false;
        category_9_loaded = false;
        category_10_loaded = false;
        category_11_loaded = false;
        category_12_loaded = false;
        category_13_loaded = false;
        category_14_loaded = false;
        category_15_loaded = false;
        category_16_loaded = false;
        category_17_loaded = false;
        category_18_loaded = false;
        category_19_loaded = false;
        category_20_loaded = false;
        category_21_loaded = false;
        category_22_loaded = false;
        category_23_loaded = false;
        category_24_loaded = true;
        category_25_loaded = false;
        category_26_loaded = false;
        category_27_loaded = false;
        category_28_loaded = false;
        category_29_loaded = false;
        category_30_loaded = false;
        getEmojiImages(state);
    }
    // Method to fetch local emoji images
    private void getCategory25Images(int state) {
        category_1_loaded = false;
        category_2_loaded = false;
        category_3_loaded = false;
        category_4_loaded = false;
        category_5_loaded = false;
        category_6_loaded = false;
        category_7_loaded = false;
        category_8_loaded = false;
        category_9_loaded = false;
        category_10_loaded = false;
        category_11_loaded = false;
        category_12_loaded = false;
        category_13_loaded = false;
        category_14_loaded = false;
        category_15_loaded = false;
        category_16_loaded = false;
        category_17_loaded = false;
        category_18_loaded = false;
        category_19_loaded = false;
        category_20_loaded = false;
        category_21_loaded = false;
        category_22_loaded = false;
        category_23_loaded = false;
        category_24_loaded = false;
        category_25_loaded = true;
        category_26_loaded = false;
        category_27_loaded = false;
        category_28_loaded = false;
        category_29_loaded = false;
        category_30_loaded = false;
        getEmojiImages(state);
    }
    // Method to fetch local emoji images
    private void getCategory26Images(int state) {
        category_1_loaded = false;
        category_2_loaded = false;
        category_3_loaded = false;
        category_4_loaded = false;
        category_5_loaded = false;
        category_6_loaded = false;
        category_7_loaded = false;
        category_8_loaded = false;
        category_9_loaded = false;
        category_10_loaded = false;
        category_11_loaded = false;
        category_12_loaded = false;
        category_13_loaded = false;
        category_14_loaded = false;
        category_15_loaded = false;
        category_16_loaded = false;
        category_17_loaded = false;
        category_18_loaded = false;
        category_19_loaded = false;
        category_20_loaded = false;
        category_21_loaded = false;
        category_22_loaded = false;
        category_23_loaded = false;
        category_24_loaded = false;
        category_25_loaded = false;
        category_26_loaded = true;
        category_27_loaded = false;
        category_28_loaded = false;
        category_29_loaded = false;
        category_30_loaded = false;
        getEmojiImages(state);
    }
    // Method to fetch local emoji images
    private void getCategory27Images(int state) {
        category_1_loaded = false;
        category_2_loaded = false;
        category_3_loaded = false;
        category_4_loaded = false;
        category_5_loaded = false;
        category_6_loaded = false;
        category_7_loaded = false;
        category_8_loaded = false;
        category_9_loaded = false;
        category_10_loaded = false;
        category_11_loaded = false;
        category_12_loaded = false;
        category_13_loaded = false;
        category_14_loaded = false;
        category_15_loaded = false;
        category_16_loaded = false;
        category_17_loaded = false;
        category_18_loaded = false;
        category_19_loaded = false;
        category_20_loaded = false;
        category_21_loaded = false;
        category_22_loaded = false;
        category_23_loaded = false;
        category_24_loaded = false;
        category_25_loaded = false;
        category_26_loaded = false;
        category_27_loaded = true;
        category_28_loaded = false;
        category_29_loaded = false;
        category_30_loaded = false;
        getEmojiImages(state);
    }
    // Method to fetch local emoji images
    private void getCategory28Images(int state) {
        category_1_loaded = false;
        category_2_loaded = false;
        category_3_loaded = false;
        category_4_loaded = false;
        category_5_loaded = false;
        category_6_loaded = false;
        category_7_loaded = false;
        category_8_loaded = false;
        category_9_loaded = false;
        category_10_loaded = false;
        category_11_loaded = false;
        category_12_loaded = false;
        category_13_loaded = false;
        category_14_loaded = false;
        category_15_loaded = false;
        category_16_loaded = false;
        category_17_loaded = false;
        category_18_loaded = false;
        category_19_loaded = false;
        category_20_loaded = false;
        category_21_loaded = false;
        category_22_loaded = false;
        category_23_loaded = false;
        category_24_loaded = false;
        category_25_loaded = false;
        category_26_loaded = false;
        category_27_loaded = false;
        category_28_loaded = true;
        category_29_loaded = false;
        category_30_loaded = false;
        getEmojiImages(state);
    }
    // Method to fetch local emoji images
    private void getCategory29Images(int state) {
        category_1_loaded = false;
        category_2_loaded = false;
        category_3_loaded = false;
        category_4_loaded = false;
        category_5_loaded = false;
        category_6_loaded = false;
        category_7_loaded = false;
        category_8_loaded = false;
        category_9_loaded = false;
        category_10_loaded = false;
        category_11_loaded = false;
        category_12_loaded = false;
        category_13_loaded = false;
        category_14_loaded = false;
        category_15_loaded = false;
        category_16_loaded = false;
        category_17_loaded = false;
        category_18_loaded = false;
        category_19_loaded = false;
        category_20_loaded = false;
        category_21_loaded = false;
        category_22_loaded = false;
        category_23_loaded = false;
        category_24_loaded = false;
        category_25_loaded = false;
        category_26_loaded = false;
        category_27_loaded = false;
        category_28_loaded = false;
        category_29_loaded = true;
        category_30_loaded = false;
        getEmojiImages(state);
    }
    // Method to fetch local emoji images
    private void getCategory30Images(int state) {
        // Flag 30 maps to index 29, the last tab; it is reachable only with at least 30
        // directories.
        category_1_loaded = false;
        category_2_loaded = false;
        category_3_loaded = false;
        category_4_loaded = false;
        category_5_loaded = false;
        category_6_loaded = false;
        category_7_loaded = false;
        category_8_loaded = false;
        category_9_loaded = false;
        category_10_loaded = false;
        category_11_loaded = false;
        category_12_loaded = false;
        category_13_loaded = false;
        category_14_loaded = false;
        category_15_loaded = false;
        category_16_loaded = false;
        category_17_loaded = false;
        category_18_loaded = false;
        category_19_loaded = false;
        category_20_loaded = false;
        category_21_loaded = false;
        category_22_loaded = false;
        category_23_loaded = false;
        category_24_loaded = false;
        category_25_loaded = false;
        category_26_loaded = false;
        category_27_loaded = false;
        category_28_loaded = false;
        category_29_loaded = false;
        category_30_loaded = true;
        getEmojiImages(state);
    }

    // Method to fetch local emoji images
    private void getEmojiImages(int state) {
        // Shows the shared progress dialog while the switch runs; it is the same dialog instance
        // that loadEmoji shows and closes.
        setProgress(true);

        // page and total go back to 0 and frameData is emptied so that getImages cannot take
        // either of its early display paths with the old category's data, and must read the newly
        // flagged folder.
        page = 0;

        total = 0;
        frameData.clear();
        // Both icons are set white for the new category.
        enablePrevious();
        enableNext();
        // Moves the marker to the newly flagged tab before any images are loaded.
        updateEmojiColorTheme();
        getImages(state);
        setProgress(false);
    }

    public void CheckForNextLoad() {
        // Category 1 advances only when a second directory exists; otherwise it reloads category 1
        // itself, which resets it to page 0.
        if (category_1_loaded) {
            Debug.e(TAG, "places_emojis_loaded:");
            if (directoryName.size() > 1) {
                // -2 opens the next category on page 0; initDots and updateDots then show its dots
                // with the first one selected. No btnAction call is needed because page 0 matches
                // the first dot.
                getCategory2Images(-2);
                initDots();
                updateDots(pageCategory2 + 1);
            } else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }
        } else if (category_2_loaded) {
            Debug.e(TAG, "smiley_emojis_loaded:");
            // From category 2 on the threshold equals the current number: going from N to N+1
            // needs more than N entries.
            if (directoryName.size() > 2) {
                getCategory3Images(-2);
                initDots();
                updateDots(pageCategory3 + 1);
            } else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }
        } else if (category_3_loaded) {
            Debug.e(TAG, "objects_emojis_loaded:");
            // With exactly three directories this test fails, so next from category 3 wraps round
            // to category 1.
            if (directoryName.size() > 3) {
                getCategory4Images(-2);
                initDots();
                updateDots(pageCategory4 + 1);
            } else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }
        } else if (category_4_loaded) {
            Debug.e(TAG, "symbols_emojis_loaded:");
            if (directoryName.size() > 4) {
                getCategory5Images(-2);
                initDots();
                updateDots(pageCategory5 + 1);
            } else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }
        } else if (category_5_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            if (directoryName.size() > 5) {
                getCategory6Images(-2);
                initDots();
                updateDots(pageCategory6 + 1);
            } else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }
        } else if (category_6_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            if (directoryName.size() > 6) {
                getCategory7Images(-2);
                initDots();
                updateDots(pageCategory7 + 1);
            } else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }
        } else if (category_7_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            if (directoryName.size() > 7) {
                getCategory8Images(-2);
                initDots();
                updateDots(pageCategory8 + 1);
            } else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }
        } else if (category_8_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            if (directoryName.size() > 8) {
                getCategory9Images(-2);
                initDots();
                updateDots(pageCategory9 + 1);
            } else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }
        } else if (category_9_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            if (directoryName.size() > 9) {
                getCategory10Images(-2);
                initDots();
                updateDots(pageCategory10 + 1);
            } else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }
        } else if (category_10_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            if (directoryName.size() > 10) {
                getCategory11Images(-2);
                initDots();
                updateDots(pageCategory11 + 1);
            } else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }
        }else if (category_11_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            if (directoryName.size() > 11) {
                getCategory12Images(-2);
                initDots();
                updateDots(pageCategory12 + 1);
            } else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }
        }else if (category_12_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            if (directoryName.size() > 12) {
                getCategory13Images(-2);
                initDots();
                updateDots(pageCategory13 + 1);
            } else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }
        }else if (category_13_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            if (directoryName.size() > 13) {
                getCategory14Images(-2);
                initDots();
                updateDots(pageCategory14 + 1);
            } else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }
        }else if (category_14_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            if (directoryName.size() > 14) {
                getCategory15Images(-2);
                initDots();
                updateDots(pageCategory15 + 1);
            } else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }
        }else if (category_15_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            if (directoryName.size() > 15) {
                getCategory16Images(-2);
                initDots();
                updateDots(pageCategory16 + 1);
            } else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }
        }else if (category_16_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            if (directoryName.size() > 16) {
                getCategory17Images(-2);
                initDots();
                updateDots(pageCategory17 + 1);
            } else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }
        }else if (category_17_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            if (directoryName.size() > 17) {
                getCategory18Images(-2);
                initDots();
                updateDots(pageCategory18 + 1);
            } else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }
        }else if (category_18_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            if (directoryName.size() > 18) {
                getCategory19Images(-2);
                initDots();
                updateDots(pageCategory19 + 1);
            } else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }
        }else if (category_19_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            if (directoryName.size() > 19) {
                getCategory20Images(-2);
                initDots();
                updateDots(pageCategory20 + 1);
            } else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }
        } else if (category_20_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            if (directoryName.size() > 20) {
                getCategory21Images(-2);
                initDots();
                updateDots(pageCategory21 + 1);
            } else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }
        } else if (category_21_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            if (directoryName.size() > 21) {
                getCategory22Images(-2);
                initDots();
                updateDots(pageCategory22 + 1);
            } else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }
        } else if (category_22_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            if (directoryName.size() > 22) {
                getCategory23Images(-2);
                initDots();
                updateDots(pageCategory23 + 1);
            } else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }
        } else if (category_23_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            if (directoryName.size() > 23) {
                getCategory24Images(-2);
                initDots();
                updateDots(pageCategory24 + 1);
            } else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }
        } else if (category_24_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            if (directoryName.size() > 24) {
                getCategory25Images(-2);
                initDots();
                updateDots(pageCategory25 + 1);
            } else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }
        } else if (category_25_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            if (directoryName.size() > 25) {
                getCategory26Images(-2);
                initDots();
                updateDots(pageCategory26 + 1);
            } else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }
        } else if (category_26_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            if (directoryName.size() > 26) {
                getCategory27Images(-2);
                initDots();
                updateDots(pageCategory27 + 1);
            } else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }
        } else if (category_27_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            if (directoryName.size() > 27) {
                getCategory28Images(-2);
                initDots();
                updateDots(pageCategory28 + 1);
            } else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }
        } else if (category_28_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            if (directoryName.size() > 28) {
                getCategory29Images(-2);
                initDots();
                updateDots(pageCategory29 + 1);
            } else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }
        } else if (category_29_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            // Reaching category 30 needs more than 29 entries.
            if (directoryName.size() > 29) {
                getCategory30Images(-2);
                initDots();
                updateDots(pageCategory30 + 1);
            } else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }
        } else if (category_30_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            // From category 30 both branches reload category 1, so next from the last tab always
            // wraps to the first.
            if (directoryName.size() > 1) {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            } else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }
        } else {
            // Reached only when no flag is true; the next icon is then greyed.
            disableNext();
        }
    }

    /**
     * Moves to the category before the one currently loaded; from the first
     * category it wraps to the last available one.
     */
    public void CheckForPreviousLoad() {
        // From category 1 the cascade picks the highest category the directory count allows,
        // testing from 30 downward. With 0 or 1 directories every test fails and the final else
        // reloads category 1 on its last page.
        if (category_1_loaded) {

            Debug.e(TAG, "smiley_emojis_loaded:");

            if (directoryName.size() > 29) {
                // -3 makes displayImages show the last page. getImages has just stored
                // pageCategory30 as that page's index, so updateDots receives the page count and
                // btnAction selects the last dot: 30 frames give 2, showing three dots with the
                // third selected.
                getCategory30Images(-3);
                initDots();
                updateDots(pageCategory30 + 1);
                btnAction(pageCategory30);

            } else if (directoryName.size() > 28) {
                getCategory29Images(-3);
                initDots();
                updateDots(pageCategory29 + 1);
                btnAction(pageCategory29);

            } else if (directoryName.size() > 27) {
                getCategory28Images(-3);
                initDots();
                updateDots(pageCategory28 + 1);
                btnAction(pageCategory28);

            } else if (directoryName.size() > 26) {
                getCategory27Images(-3);
                initDots();
                updateDots(pageCategory27 + 1);
                btnAction(pageCategory27);

            } else if (directoryName.size() > 25) {
                getCategory26Images(-3);
                initDots();
                updateDots(pageCategory26 + 1);
                btnAction(pageCategory26);

            } else if (directoryName.size() > 24) {
                getCategory25Images(-3);
                initDots();
                updateDots(pageCategory25 + 1);
                btnAction(pageCategory25);

            } else if (directoryName.size() > 23) {
                getCategory24Images(-3);
                initDots();
                updateDots(pageCategory24 + 1);
                btnAction(pageCategory24);

            } else if (directoryName.size() > 22) {
                getCategory23Images(-3);
                initDots();
                updateDots(pageCategory23 + 1);
                btnAction(pageCategory23);

            } else if (directoryName.size() > 21) {
                getCategory22Images(-3);
                initDots();
                updateDots(pageCategory22 + 1);
                btnAction(pageCategory22);

            } else if (directoryName.size() > 20) {
                getCategory21Images(-3);
                initDots();
                updateDots(pageCategory21 + 1);
                btnAction(pageCategory21);

            } else if (directoryName.size() > 19) {
                getCategory20Images(-3);
                initDots();
                updateDots(pageCategory20 + 1);
                btnAction(pageCategory20);

            } else if (directoryName.size() > 18) {
                getCategory19Images(-3);
                initDots();
                updateDots(pageCategory19 + 1);
                btnAction(pageCategory19);

            } else if (directoryName.size() > 17) {
                getCategory18Images(-3);
                initDots();
                updateDots(pageCategory18 + 1);
                btnAction(pageCategory18);

            } else if (directoryName.size() > 16) {
                getCategory17Images(-3);
                initDots();
                updateDots(pageCategory17 + 1);
                btnAction(pageCategory17);

            } else if (directoryName.size() > 15) {
                getCategory16Images(-3);
                initDots();
                updateDots(pageCategory16 + 1);
                btnAction(pageCategory16);

            } else if (directoryName.size() > 14) {
                getCategory15Images(-3);
                initDots();
                updateDots(pageCategory15 + 1);
                btnAction(pageCategory15);

            } else if (directoryName.size() > 13) {
                getCategory14Images(-3);
                initDots();
                updateDots(pageCategory14 + 1);
                btnAction(pageCategory14);

            } else if (directoryName.size() > 12) {
                getCategory13Images(-3);
                initDots();
                updateDots(pageCategory13 + 1);
                btnAction(pageCategory13);

            } else if (directoryName.size() > 11) {
                getCategory12Images(-3);
                initDots();
                updateDots(pageCategory12 + 1);
                btnAction(pageCategory12);

            } else if (directoryName.size() > 10) {
                getCategory11Images(-3);
                initDots();
                updateDots(pageCategory11 + 1);
                btnAction(pageCategory11);

            } else if (directoryName.size() > 9) {
                getCategory10Images(-3);
                initDots();
                updateDots(pageCategory10 + 1);
                btnAction(pageCategory10);

            } else if (directoryName.size() > 8) {
                getCategory9Images(-3);
                initDots();
                updateDots(pageCategory9 + 1);
                btnAction(pageCategory9);

            } else if (directoryName.size() > 7) {
                getCategory8Images(-3);
                initDots();
                updateDots(pageCategory8 + 1);
                btnAction(pageCategory8);

            } else if (directoryName.size() > 6) {
                getCategory7Images(-3);
                initDots();
                updateDots(pageCategory7 + 1);
                btnAction(pageCategory7);

            } else if (directoryName.size() > 5) {
                getCategory6Images(-3);
                initDots();
                updateDots(pageCategory6 + 1);
                btnAction(pageCategory6);

            } else if (directoryName.size() > 4) {
                getCategory5Images(-3);
                initDots();
                updateDots(pageCategory5 + 1);
                btnAction(pageCategory5);

            } else if (directoryName.size() > 3) {
                getCategory4Images(-3);
                initDots();
                updateDots(pageCategory4 + 1);
                btnAction(pageCategory4);

            } else if (directoryName.size() > 2) {
                getCategory3Images(-3);
                initDots();
                updateDots(pageCategory3 + 1);
                btnAction(pageCategory3);

            } else if (directoryName.size() > 1) {
                getCategory2Images(-3);
                initDots();
                updateDots(pageCategory2 + 1);
                btnAction(pageCategory2);

            } else {
                // With at most one directory, previous from category 1 reloads category 1 and
                // shows its last page.
                getCategory1Images(-3);
                initDots();
                updateDots(pageCategory1 + 1);
                btnAction(pageCategory1);

            }

        } else if (category_2_loaded) {
            Debug.e(TAG, "objects_emojis_loaded:");
            // Steps down one category without testing directoryName. Reaching category N through
            // the tabs or CheckForNextLoad needs at least N directories, so category N - 1 exists;
            // it opens on its last page.
            getCategory1Images(-3);
            initDots();
            updateDots(pageCategory1 + 1);
            btnAction(pageCategory1);

        } else if (category_3_loaded) {
            Debug.e(TAG, "places_emojis_loaded:");
            getCategory2Images(-3);
            initDots();
            updateDots(pageCategory2 + 1);
            btnAction(pageCategory2);

        } else if (category_4_loaded) {
            Debug.e(TAG, "symbols_emojis_loaded:");
            getCategory3Images(-3);
            initDots();
            updateDots(pageCategory3 + 1);
            btnAction(pageCategory3);

        } else if (category_5_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            getCategory4Images(-3);
            initDots();
            updateDots(pageCategory4 + 1);
            btnAction(pageCategory4);

        } else if (category_6_loaded) {
            Debug.e(TAG, "objects_emojis_loaded:");
            getCategory5Images(-3);
            initDots();
            updateDots(pageCategory5 + 1);
            btnAction(pageCategory5);

        } else if (category_7_loaded) {
            Debug.e(TAG, "places_emojis_loaded:");
            getCategory6Images(-3);
            initDots();
            updateDots(pageCategory6 + 1);
            btnAction(pageCategory6);

        } else if (category_8_loaded) {
            Debug.e(TAG, "symbols_emojis_loaded:");
            getCategory7Images(-3);
            initDots();
            updateDots(pageCategory7 + 1);
            btnAction(pageCategory7);

        } else if (category_9_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            getCategory8Images(-3);
            initDots();
            updateDots(pageCategory8 + 1);
            btnAction(pageCategory8);

        } else if (category_10_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            getCategory9Images(-3);
            initDots();
            updateDots(pageCategory9 + 1);
            btnAction(pageCategory9);

        } else if (category_11_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            getCategory10Images(-3);
            initDots();
            updateDots(pageCategory10 + 1);
            btnAction(pageCategory10);

        } else if (category_12_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            getCategory11Images(-3);
            initDots();
            updateDots(pageCategory11 + 1);
            btnAction(pageCategory11);

        } else if (category_13_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            getCategory12Images(-3);
            initDots();
            updateDots(pageCategory12 + 1);
            btnAction(pageCategory12);

        } else if (category_14_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            getCategory13Images(-3);
            initDots();
            updateDots(pageCategory13 + 1);
            btnAction(pageCategory13);

        } else if (category_15_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            getCategory14Images(-3);
            initDots();
            updateDots(pageCategory14 + 1);
            btnAction(pageCategory14);

        } else if (category_16_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            getCategory15Images(-3);
            initDots();
            updateDots(pageCategory15 + 1);
            btnAction(pageCategory15);

        } else if (category_17_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            getCategory16Images(-3);
            initDots();
            updateDots(pageCategory16 + 1);
            btnAction(pageCategory16);

        } else if (category_18_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            getCategory17Images(-3);
            initDots();
            updateDots(pageCategory17 + 1);
            btnAction(pageCategory17);

        } else if (category_19_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            getCategory18Images(-3);
            initDots();
            updateDots(pageCategory18 + 1);
            btnAction(pageCategory18);

        } else if (category_20_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            getCategory19Images(-3);
            initDots();
            updateDots(pageCategory19 + 1);
            btnAction(pageCategory19);

        } else if (category_21_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            getCategory20Images(-3);
            initDots();
            updateDots(pageCategory20 + 1);
            btnAction(pageCategory20);

        } else if (category_22_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            getCategory21Images(-3);
            initDots();
            updateDots(pageCategory21 + 1);
            btnAction(pageCategory21);

        } else if (category_23_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            getCategory22Images(-3);
            initDots();
            updateDots(pageCategory22 + 1);
            btnAction(pageCategory22);

        } else if (category_24_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            getCategory23Images(-3);
            initDots();
            updateDots(pageCategory23 + 1);
            btnAction(pageCategory23);

        } else if (category_25_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            getCategory24Images(-3);
            initDots();
            updateDots(pageCategory24 + 1);
            btnAction(pageCategory24);

        } else if (category_26_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            getCategory25Images(-3);
            initDots();
            updateDots(pageCategory25 + 1);
            btnAction(pageCategory25);

        } else if (category_27_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            getCategory26Images(-3);
            initDots();
            updateDots(pageCategory26 + 1);
            btnAction(pageCategory26);

        } else if (category_28_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            getCategory27Images(-3);
            initDots();
            updateDots(pageCategory27 + 1);
            btnAction(pageCategory27);

        } else if (category_29_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            getCategory28Images(-3);
            initDots();
            updateDots(pageCategory28 + 1);
            btnAction(pageCategory28);

        } else if (category_30_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            // From category 30 the step is to 29, again landing on its last page.
            getCategory29Images(-3);
            initDots();
            updateDots(pageCategory29 + 1);
            btnAction(pageCategory29);

        } else {
            // Reached only when no flag is true; the previous icon is then greyed.
            disablePrevious();
        }
    }

	public void getImages(int state) {
		// One try covers the whole method; any exception is logged and the slots stay as
		// clearAllviews left them.
		try {

			// Slots are emptied and their pending loads cancelled before the new page is filled.
			clearAllviews();

			// Only 1, -1 and 0 move the page; -2 and -3 leave it as the caller set it, which after
			// getEmojiImages is 0.
			if (state == 1) {
				page = page + 1;
			}else if (state == -1) {
				page = page - 1;
			}else if(state == 0){
				page = 0;
			}


			// One past the last index of the page: page 1 with count 12 gives 24, so entries 12 to
			// 23 must already be in frameData.
			int endPos = page * count + count;


			// A full page that is already loaded is shown without reading the folder again.
			if (frameData.size() >= endPos) {
				displayImages(state);
			} else {
				// A short last page is shown from memory too: total equal to frameData's size
				// means the category is fully loaded. For example, 30 entries on page 2 give an
				// endPos of 36, more than 30, so this branch displays entries 24 to 29.
				if (total != 0) {
					if (total == frameData.size()) {
						displayImages(state);
						return;
					}
				}

				// Otherwise the folder of the first true flag is read. Category N loads only when
				// both directoryName and thumbList have index N - 1; if either is shorter, nothing
				// is added and total stays 0.
				if (category_1_loaded) {

					if (directoryName.size() > 0 && thumbList.size() > 0) {
						folder = directoryName.get(0);
						// getImageOfCategory returns an array as long as allImageList, padded with
						// nulls, so its length is 0 only when allImageList is empty; that case
						// goes to loadEmoji.
						category_1_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), folder);

						if (category_1_list != null && category_1_list.length == 0) {
							loadEmoji(state);
						}else{
							// Adds the matches together with the null padding, then removes every
							// null, leaving only this folder's entries in their scan order.
							Collections.addAll(frameData, category_1_list);

							frameData.removeAll(Collections.singleton(null));
						}
					}
				}else if (category_2_loaded) {

					if (directoryName.size() > 1 && thumbList.size() > 1) {
						folder = directoryName.get(1);
						// Category 2 uses index 1 of both lists; the same pattern continues up to
						// category 30 at index 29.
						category_2_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), folder);

						if (category_2_list != null && category_2_list.length == 0) {
							loadEmoji(state);
						}else{
							Collections.addAll(frameData, category_2_list);

							frameData.removeAll(Collections.singleton(null));
						}
					}
				}else if (category_3_loaded) {

					if (directoryName.size() > 2 && thumbList.size() > 2) {
						folder = directoryName.get(2);
						category_3_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), folder);

						if (category_3_list != null && category_3_list.length == 0) {
							loadEmoji(state);
						}else{
							Collections.addAll(frameData, category_3_list);

							frameData.removeAll(Collections.singleton(null));
						}
					}
				}else if (category_4_loaded) {

					if (directoryName.size() > 3 && thumbList.size() > 3) {
						folder = directoryName.get(3);
						category_4_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), folder);

						if (category_4_list != null && category_4_list.length == 0) {
							loadEmoji(state);
						}else{
							Collections.addAll(frameData, category_4_list);

							frameData.removeAll(Collections.singleton(null));
						}
					}
				}else if (category_5_loaded) {

					if (directoryName.size() > 4 && thumbList.size() > 4) {
						folder = directoryName.get(4);
						category_5_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), folder);

						if (category_5_list != null && category_5_list.length == 0) {
							loadEmoji(state);
						}else{
							Collections.addAll(frameData, category_5_list);

							frameData.removeAll(Collections.singleton(null));
						}
					}
				}else if (category_6_loaded) {

					if (directoryName.size() > 5 && thumbList.size() > 5) {
						folder = directoryName.get(5);
						category_6_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), folder);

						if (category_6_list != null && category_6_list.length == 0) {
							loadEmoji(state);
						}else{
							Collections.addAll(frameData, category_6_list);

							frameData.removeAll(Collections.singleton(null));
						}
					}
				}else if (category_7_loaded) {

					if (directoryName.size() > 6 && thumbList.size() > 6) {
						folder = directoryName.get(6);
						category_7_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), folder);

						if (category_7_list != null && category_7_list.length == 0) {
							loadEmoji(state);
						}else{
							Collections.addAll(frameData, category_7_list);

							frameData.removeAll(Collections.singleton(null));
						}
					}
				}else if (category_8_loaded) {

					if (directoryName.size() > 7 && thumbList.size() > 7) {
						folder = directoryName.get(7);
						category_8_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), folder);

						if (category_8_list != null && category_8_list.length == 0) {
							loadEmoji(state);
						}else{
							Collections.addAll(frameData, category_8_list);

							frameData.removeAll(Collections.singleton(null));
						}
					}
				}else if (category_9_loaded) {

					if (directoryName.size() > 8 && thumbList.size() > 8) {
						folder = directoryName.get(8);
						category_9_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), folder);

						if (category_9_list != null && category_9_list.length == 0) {
							loadEmoji(state);
						}else{
							Collections.addAll(frameData, category_9_list);

							frameData.removeAll(Collections.singleton(null));
						}
					}
				}else if (category_10_loaded) {

					if (directoryName.size() > 9 && thumbList.size() > 9) {
						folder = directoryName.get(9);
						category_10_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), folder);

						if (category_10_list != null && category_10_list.length == 0) {
							loadEmoji(state);
						}else{
							Collections.addAll(frameData, category_10_list);

							frameData.removeAll(Collections.singleton(null));
						}
					}
				}else if (category_11_loaded) {

					if (directoryName.size() > 10 && thumbList.size() > 10) {
						folder = directoryName.get(10);
						category_11_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), folder);

						if (category_11_list != null && category_11_list.length == 0) {
							loadEmoji(state);
						}else{
							Collections.addAll(frameData, category_11_list);

							frameData.removeAll(Collections.singleton(null));
						}
					}
				}else if (category_12_loaded) {

					if (directoryName.size() > 11 && thumbList.size() > 11) {
						folder = directoryName.get(11);
						category_12_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), folder);

						if (category_12_list != null && category_12_list.length == 0) {
							loadEmoji(state);
						}else{
							Collections.addAll(frameData, category_12_list);

							frameData.removeAll(Collections.singleton(null));
						}
					}
				}else if (category_13_loaded) {

					if (directoryName.size() > 12 && thumbList.size() > 12) {
						folder = directoryName.get(12);
						category_13_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), folder);

						if (category_13_list != null && category_13_list.length == 0) {
							loadEmoji(state);
						}else{
							Collections.addAll(frameData, category_13_list);

							frameData.removeAll(Collections.singleton(null));
						}
					}
				}else if (category_14_loaded) {

					if (directoryName.size() > 13 && thumbList.size() > 13) {
						folder = directoryName.get(13);
						category_14_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), folder);

						if (category_14_list != null && category_14_list.length == 0) {
							loadEmoji(state);
						}else{
							Collections.addAll(frameData, category_14_list);

							frameData.removeAll(Collections.singleton(null));
						}
					}
				}else if (category_15_loaded) {

					if (directoryName.size() > 14 && thumbList.size() > 14) {
						folder = directoryName.get(14);
						category_15_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), folder);

						if (category_15_list != null && category_15_list.length == 0) {
							loadEmoji(state);
						}else{
							Collections.addAll(frameData, category_15_list);

							frameData.removeAll(Collections.singleton(null));
						}
					}
				}else if (category_16_loaded) {

					if (directoryName.size() > 15 && thumbList.size() > 15) {
						folder = directoryName.get(15);
						category_16_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), folder);

						if (category_16_list != null && category_16_list.length == 0) {
							loadEmoji(state);
						}else{
							Collections.addAll(frameData, category_16_list);

							frameData.removeAll(Collections.singleton(null));
						}
					}
				}else if (category_17_loaded) {

					if (directoryName.size() > 16 && thumbList.size() > 16) {
						folder = directoryName.get(16);
						category_17_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), folder);

						if (category_17_list != null && category_17_list.length == 0) {
							loadEmoji(state);
						}else{
							Collections.addAll(frameData, category_17_list);

							frameData.removeAll(Collections.singleton(null));
						}
					}
				}else if (category_18_loaded) {

					if (directoryName.size() > 17 && thumbList.size() > 17) {
						folder = directoryName.get(17);
						category_18_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), folder);

						if (category_18_list != null && category_18_list.length == 0) {
							loadEmoji(state);
						}else{
							Collections.addAll(frameData, category_18_list);

							frameData.removeAll(Collections.singleton(null));
						}
					}
				}else if (category_19_loaded) {

					if (directoryName.size() > 18 && thumbList.size() > 18) {
						folder = directoryName.get(18);
						category_19_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), folder);

						if (category_19_list != null && category_19_list.length == 0) {
							loadEmoji(state);
						}else{
							Collections.addAll(frameData, category_19_list);
							frameData.removeAll(Collections.singleton(null));
						}
					}
				}else if (category_20_loaded) {

					if (directoryName.size() > 19 && thumbList.size() > 19) {
						folder = directoryName.get(19);
						category_20_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), folder);

						if (category_20_list != null && category_20_list.length == 0) {
							loadEmoji(state);
						}else{
							Collections.addAll(frameData, category_20_list);
							frameData.removeAll(Collections.singleton(null));
						}
					}
				}else if (category_21_loaded) {

					if (directoryName.size() > 20 && thumbList.size() > 20) {
						folder = directoryName.get(20);
						category_21_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), folder);

						if (category_21_list != null && category_21_list.length == 0) {
							loadEmoji(state);
						}else{
							Collections.addAll(frameData, category_21_list);
							frameData.removeAll(Collections.singleton(null));
						}
					}
				}else if (category_22_loaded) {

					if (directoryName.size() > 21 && thumbList.size() > 21) {
						folder = directoryName.get(21);
						category_22_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), folder);

						if (category_22_list != null && category_22_list.length == 0) {
							loadEmoji(state);
						}else{
							Collections.addAll(frameData, category_22_list);
							frameData.removeAll(Collections.singleton(null));
						}
					}
				}else if (category_23_loaded) {

					if (directoryName.size() > 22 && thumbList.size() > 22) {
						folder = directoryName.get(22);
						category_23_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), folder);

						if (category_23_list != null && category_23_list.length == 0) {
							loadEmoji(state);
						}else{
							Collections.addAll(frameData, category_23_list);
							frameData.removeAll(Collections.singleton(null));
						}
					}
				}else if (category_24_loaded) {

					if (directoryName.size() > 23 && thumbList.size() > 23) {
						folder = directoryName.get(23);
						category_24_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), folder);

						if (category_24_list != null && category_24_list.length == 0) {
							loadEmoji(state);
						}else{
							Collections.addAll(frameData, category_24_list);
							frameData.removeAll(Collections.singleton(null));
						}
					}
				}else if (category_25_loaded) {

					if (directoryName.size() > 24 && thumbList.size() > 24) {
						folder = directoryName.get(24);
						category_25_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), folder);

						if (category_25_list != null && category_25_list.length == 0) {
							loadEmoji(state);
						}else{
							Collections.addAll(frameData, category_25_list);
							frameData.removeAll(Collections.singleton(null));
						}
					}
				}else if (category_26_loaded) {

					if (directoryName.size() > 25 && thumbList.size() > 25) {
						folder = directoryName.get(25);
						category_26_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), folder);

						if (category_26_list != null && category_26_list.length == 0) {
							loadEmoji(state);
						}else{
							Collections.addAll(frameData, category_26_list);
							frameData.removeAll(Collections.singleton(null));
						}
					}
				}else if (category_27_loaded) {

					if (directoryName.size() > 26 && thumbList.size() > 26) {
						folder = directoryName.get(26);
						category_27_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), folder);

						if (category_27_list != null && category_27_list.length == 0) {
							loadEmoji(state);
						}else{
							Collections.addAll(frameData, category_27_list);
							frameData.removeAll(Collections.singleton(null));
						}
					}
				}else if (category_28_loaded) {

					if (directoryName.size() > 27 && thumbList.size() > 27) {
						folder = directoryName.get(27);
						category_28_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), folder);

						if (category_28_list != null && category_28_list.length == 0) {
							loadEmoji(state);
						}else{
							Collections.addAll(frameData, category_28_list);
							frameData.removeAll(Collections.singleton(null));
						}
					}
				}else if (category_29_loaded) {

					if (directoryName.size() > 28 && thumbList.size() > 28) {
						folder = directoryName.get(28);
						category_29_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), folder);

						if (category_29_list != null && category_29_list.length == 0) {
							loadEmoji(state);
						}else{
							Collections.addAll(frameData, category_29_list);
							frameData.removeAll(Collections.singleton(null));
						}
					}
				}else if (category_30_loaded) {

					if (directoryName.size() > 29 && thumbList.size() > 29) {
						folder = directoryName.get(29);
						category_30_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), folder);

						if (category_30_list != null && category_30_list.length == 0) {
							loadEmoji(state);
						}else{
							Collections.addAll(frameData, category_30_list);
							frameData.removeAll(Collections.singleton(null));
						}
					}
				}

				// total now records how many entries this category has; the early checks at the
				// top compare it with frameData's size to know whether the load is complete.
				total = frameData.size();

				// Nothing is displayed when the folder gave no entries, so the slots stay cleared.
				if (total != 0) {
					if (total == frameData.size()) {

						displayImages(state);
					}
				}

				// The dot count is (total - 1) / count + 1, using integer division. For example, 30
				// entries with count 12 give 29 / 12 = 2, so updateDots(3), which covers pages of
				// 12, 12 and 6; 24 entries give updateDots(2). With total 0, -1 / 12 is 0, so this
				// still calls updateDots(1).
				if (category_1_loaded) {
					pageCategory1 = (total - 1) / count;
					updateDots(pageCategory1+1);
				}

				else if (category_2_loaded) {
					// Each category keeps its own last-page index, which CheckForPreviousLoad
					// later passes to btnAction when it lands on this category.
					pageCategory2 = (total - 1) / count;
					updateDots(pageCategory2+1);
				}else if (category_3_loaded) {
					pageCategory3 = (total - 1) / count;
					updateDots(pageCategory3+1);

				}else if (category_4_loaded) {
					pageCategory4 = (total - 1) / count;
					updateDots(pageCategory4+1);

				}else if (category_5_loaded) {
					pageCategory5 = (total - 1) / count;
					updateDots(pageCategory5+1);

				}else if (category_6_loaded) {
					pageCategory6 = (total - 1) / count;
					updateDots(pageCategory6+1);

				}else if (category_7_loaded) {
					pageCategory7 = (total - 1) / count;
					updateDots(pageCategory7+1);

				}else if (category_8_loaded) {
					pageCategory8 = (total - 1) / count;
					updateDots(pageCategory8+1);

				}else if (category_9_loaded) {
					pageCategory9 = (total - 1) / count;
					updateDots(pageCategory9+1);

				}else if (category_10_loaded) {
					pageCategory10 = (total - 1) / count;
					updateDots(pageCategory10+1);

				}else if (category_11_loaded) {
					pageCategory11 = (total - 1) / count;
					updateDots(pageCategory11+1);

				}else if (category_12_loaded) {
					pageCategory12 = (total - 1) / count;
					updateDots(pageCategory12+1);

				}else if (category_13_loaded) {
					pageCategory13 = (total - 1) / count;
					updateDots(pageCategory13+1);

				}else if (category_14_loaded) {
					pageCategory14 = (total - 1) / count;
					updateDots(pageCategory14+1);

				}else if (category_15_loaded) {
					pageCategory15 = (total - 1) / count;
					updateDots(pageCategory15+1);

				}else if (category_16_loaded) {
					pageCategory16 = (total - 1) / count;
					updateDots(pageCategory16+1);

				}else if (category_17_loaded) {
					pageCategory17 = (total - 1) / count;
					updateDots(pageCategory17+1);

				}else if (category_18_loaded) {
					pageCategory18 = (total - 1) / count;
					updateDots(pageCategory18+1);

				}else if (category_19_loaded) {
					pageCategory19 = (total - 1) / count;
					updateDots(pageCategory19+1);

				}else if (category_20_loaded) {
					pageCategory20 = (total - 1) / count;
					updateDots(pageCategory20+1);

				}else if (category_21_loaded) {
					pageCategory21 = (total - 1) / count;
					updateDots(pageCategory21+1);

				}else if (category_22_loaded) {
					pageCategory22 = (total - 1) / count;
					updateDots(pageCategory22+1);

				}else if (category_23_loaded) {
					pageCategory23 = (total - 1) / count;
					updateDots(pageCategory23+1);

				}else if (category_24_loaded) {
					pageCategory24 = (total - 1) / count;
					updateDots(pageCategory24+1);

				}else if (category_25_loaded) {
					pageCategory25 = (total - 1) / count;
					updateDots(pageCategory25+1);

				}else if (category_26_loaded) {
					pageCategory26 = (total - 1) / count;
					updateDots(pageCategory26+1);

				}else if (category_27_loaded) {
					pageCategory27 = (total - 1) / count;
					updateDots(pageCategory27+1);

				}else if (category_28_loaded) {
					pageCategory28 = (total - 1) / count;
					updateDots(pageCategory28+1);

				}else if (category_29_loaded) {
					pageCategory29 = (total - 1) / count;
					updateDots(pageCategory29+1);

				}else if (category_30_loaded) {
					pageCategory30 = (total - 1) / count;
					updateDots(pageCategory30+1);

				}
			}

		} catch (Exception e) {
			Debug.PrintException(e);
		}

	}

    // Fills each category list from its folder in the background, then shows the images for the given state.
    private void loadEmoji(final int state) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Shows the shared progress dialog on the main thread before the background work
                // starts.
                setProgress(true);
            }

            @Override
            protected Void doInBackground(Void... params) {
                // Recomputes every category list that has a directory, using the same allImageList
                // and the same substring filter as getImages; when allImageList is empty nothing
                // changes.
                if (allImageList != null && allImageList.size() > 0) {
                    if (directoryName.size() > 0) {
                        category_1_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), directoryName.get(0));
                    }
                    if (directoryName.size() > 1) {
                        category_2_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), directoryName.get(1));
                    }
                    if (directoryName.size() > 2) {
                        category_3_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), directoryName.get(2));
                    }
                    if (directoryName.size() > 3) {
                        category_4_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), directoryName.get(3));
                    }
                    if (directoryName.size() > 4) {
                        category_5_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), directoryName.get(4));
                    }
                    if (directoryName.size() > 5) {
                        category_6_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), directoryName.get(5));
                    }
                    if (directoryName.size() > 6) {
                        category_7_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), directoryName.get(6));
                    }
                    if (directoryName.size() > 7) {
                        category_8_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), directoryName.get(7));
                    }
                    if (directoryName.size() > 8) {
                        category_9_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), directoryName.get(8));
                    }
                    if (directoryName.size() > 9) {
                        category_10_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), directoryName.get(9));
                    }
                    if (directoryName.size() > 10) {
                        category_11_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), directoryName.get(10));
                    }
                    if (directoryName.size() > 11) {
                        category_12_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), directoryName.get(11));
                    }
                    if (directoryName.size() > 12) {
                        category_13_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), directoryName.get(12));
                    }
                    if (directoryName.size() > 13) {
                        category_14_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), directoryName.get(13));
                    }
                    if (directoryName.size() > 14) {
                        category_15_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), directoryName.get(14));
                    }




                    if (directoryName.size() > 15) {
                        category_16_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), directoryName.get(15));
                    }
                    if (directoryName.size() > 16) {
                        category_17_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), directoryName.get(16));
                    }
                    if (directoryName.size() > 17) {
                        category_18_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), directoryName.get(17));
                    }
                    if (directoryName.size() > 18) {
                        category_19_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), directoryName.get(18));
                    }
                    if (directoryName.size() > 19) {
                        category_20_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), directoryName.get(19));
                    }





                    if (directoryName.size() > 20) {
                        category_21_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), directoryName.get(20));
                    }
                    if (directoryName.size() > 21) {
                        category_22_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), directoryName.get(21));
                    }
                    if (directoryName.size() > 22) {
                        category_23_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), directoryName.get(22));
                    }
                    if (directoryName.size() > 23) {
                        category_24_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), directoryName.get(23));
                    }
                    if (directoryName.size() > 24) {
                        category_25_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), directoryName.get(24));
                    }




                    if (directoryName.size() > 25) {
                        category_26_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), directoryName.get(25));
                    }
                    if (directoryName.size() > 26) {
                        category_27_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), directoryName.get(26));
                    }
                    if (directoryName.size() > 27) {
                        category_28_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), directoryName.get(27));
                    }
                    if (directoryName.size() > 28) {
                        category_29_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), directoryName.get(28));
                    }
                    if (directoryName.size() > 29) {
                        category_30_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), directoryName.get(29));
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                setProgress(false);
                // Runs getImages again with the original state on the main thread; getImages
                // recomputes the current category's list itself before using it.
                getImages(state);
            }
        }.execute();
    }





    private void setProgress(boolean isShow) {
        try {
            // The dialog is built once and kept; each show re-reads the theme colour, so a changed
            // preference takes effect on the next show.
            if (isShow) {
                if (materialProgressDialog == null)
                    materialProgressDialog = new MaterialProgressDialog(getActivity());
                int themeColor = Color.parseColor(Utils.getPref(getActivity(), "APP_COLOR_THEME", "#3DA8F9"));
                materialProgressDialog.setLoaderColor(themeColor);
                materialProgressDialog.run();
            } else if (materialProgressDialog != null) materialProgressDialog.ClosePD();
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    private void displayImages(int state) {


        // With no entries nothing is drawn, leaving the slots as clearAllviews set them.
        if (frameData.size() > 0) {

            // -3 jumps to the page that holds the last frame
            if (state == -3) {
                page = ((total - 1) / count);
                Log.e(TAG,"page number:"+page);
            }

           // First frameData index of the page, for example 24 for page 2; final so the loading
           // listeners below can read it.
           final int start = page * count;
            // Sets the button tints for the page just chosen.
            initNextPrevious();
            // imageLoader is assigned here and in initImageLoader, and clearAllviews relies on it.
            imageLoader = ImageLoader.getInstance();

            // Slot k shows entry start + k only if that entry exists; otherwise its frame becomes
            // INVISIBLE, keeping the grid layout. With 30 entries on page 2, slots 1 to 6 show
            // entries 24 to 29 and slots 7 to 12 are hidden.
            if (frameData.size() > start) {


                frmImage01.setVisibility(View.VISIBLE);
                // The tag records the URI the slot shows; clearAllviews sets it back to null.
                image01.setTag(frameData.get(start));
                imageLoader.displayImage(frameData.get(start), image01, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        // The listener drives only this slot's spinner: shown when loading starts,
                        // and hidden on failure, completion or cancel.
                        progressStatus01(true);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // Slot 1 does not retry after a failure; slots 2 to 12 below call
                        // displayImage once more without a listener.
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
                        // One retry without a listener, so a second failure is not retried and the
                        // spinner stays hidden.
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






    @Override
    public void onDestroy() {
        // A download still running is cancelled before the views are cleared.
        if (downloadFramesFromServerAsync != null) {
            downloadFramesFromServerAsync.cancel(true);
        }
        Log.e(TAG, "ONDESTROYYY FRAGMENT");
        // clearAllviews cancels pending image loads, and destroyAllViews then drops every drawable
        // the slots hold.
        clearAllviews();
        destroyAllViews();

        super.onDestroy();
    }

    public void destroyAllViews() {

        // Three passes, each in its own try, so an exception in one pass still lets the next run;
        // within a pass, the first failing slot ends that pass.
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
            // 0 is passed as the resource id, which ImageView treats as no image.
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

    private void clearAllviews() {
        try {

            // The null checks let this run even when the views were never bound.
            if (image01 != null) {
                image01.invalidate();
                image01.setImageBitmap(null);
                // The transparent drawable replaces the bitmap, so an emptied slot shows nothing
                // rather than the previous page's image.
                image01.setImageResource(R.drawable.transperent_full);
                image01.setTag(null);
                // imageLoader is set by initImageLoader and displayImages. While it is null, this
                // call throws, and the catch at the end ends the reset, so the later slots and all
                // progress bars keep their state.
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

    public void progressStatus01(boolean visibility){
        // GONE when hidden, so the spinner takes no space in the slot.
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



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes the progress dialog whenever a started activity returns, whatever its result.
        setProgress(false);
    }

    private void btnAction(int action) {
        // Selects dot action + 1, turning a 0-based page into a 1-based dot, and unselects the
        // other nine. Values outside 0 to 9 match no case and leave the dots unchanged. Visibility
        // is left to updateDots.
        switch (action) {

            case 0:

                setImageDots(_dot1, selectedDot);
                setImageDots(_dot2, unselectedDot);
                setImageDots(_dot3, unselectedDot);
                setImageDots(_dot4, unselectedDot);
                setImageDots(_dot5, unselectedDot);
                setImageDots(_dot6, unselectedDot);
                setImageDots(_dot7, unselectedDot);
                setImageDots(_dot8, unselectedDot);
                setImageDots(_dot9, unselectedDot);
                setImageDots(_dot10, unselectedDot);
                break;

            case 1:

                setImageDots(_dot1, unselectedDot);
                setImageDots(_dot2, selectedDot);
                setImageDots(_dot3, unselectedDot);
                setImageDots(_dot4, unselectedDot);
                setImageDots(_dot5, unselectedDot);
                setImageDots(_dot6, unselectedDot);
                setImageDots(_dot7, unselectedDot);
                setImageDots(_dot8, unselectedDot);
                setImageDots(_dot9, unselectedDot);
                setImageDots(_dot10, unselectedDot);
                break;

            case 2:
                setImageDots(_dot1, unselectedDot);
                setImageDots(_dot2, unselectedDot);
                setImageDots(_dot3, selectedDot);
                setImageDots(_dot4, unselectedDot);
                setImageDots(_dot5, unselectedDot);
                setImageDots(_dot6, unselectedDot);
                setImageDots(_dot7, unselectedDot);
                setImageDots(_dot8, unselectedDot);
                setImageDots(_dot9, unselectedDot);
                setImageDots(_dot10, unselectedDot);
                break;

            case 3:
                setImageDots(_dot1, unselectedDot);
                setImageDots(_dot2, unselectedDot);
                setImageDots(_dot3, unselectedDot);
                setImageDots(_dot4, selectedDot);
                setImageDots(_dot5, unselectedDot);
                setImageDots(_dot6, unselectedDot);
                setImageDots(_dot7, unselectedDot);
                setImageDots(_dot8, unselectedDot);
                setImageDots(_dot9, unselectedDot);
                setImageDots(_dot10, unselectedDot);
                break;

            case 4:
                setImageDots(_dot1, unselectedDot);
                setImageDots(_dot2, unselectedDot);
                setImageDots(_dot3, unselectedDot);
                setImageDots(_dot4, unselectedDot);
                setImageDots(_dot5, selectedDot);
                setImageDots(_dot6, unselectedDot);
                setImageDots(_dot7, unselectedDot);
                setImageDots(_dot8, unselectedDot);
                setImageDots(_dot9, unselectedDot);
                setImageDots(_dot10, unselectedDot);
                break;
            case 5:
                setImageDots(_dot1, unselectedDot);
                setImageDots(_dot2, unselectedDot);
                setImageDots(_dot3, unselectedDot);
                setImageDots(_dot4, unselectedDot);
                setImageDots(_dot5, unselectedDot);
                setImageDots(_dot6, selectedDot);
                setImageDots(_dot7, unselectedDot);
                setImageDots(_dot8, unselectedDot);
                setImageDots(_dot9, unselectedDot);
                setImageDots(_dot10, unselectedDot);
                break;

            case 6:
                setImageDots(_dot1, unselectedDot);
                setImageDots(_dot2, unselectedDot);
                setImageDots(_dot3, unselectedDot);
                setImageDots(_dot4, unselectedDot);
                setImageDots(_dot5, unselectedDot);
                setImageDots(_dot6, unselectedDot);
                setImageDots(_dot7, selectedDot);
                setImageDots(_dot8, unselectedDot);
                setImageDots(_dot9, unselectedDot);
                setImageDots(_dot10, unselectedDot);
                break;

            case 7:
                setImageDots(_dot1, unselectedDot);
                setImageDots(_dot2, unselectedDot);
                setImageDots(_dot3, unselectedDot);
                setImageDots(_dot4, unselectedDot);
                setImageDots(_dot5, unselectedDot);
                setImageDots(_dot6, unselectedDot);
                setImageDots(_dot7, unselectedDot);
                setImageDots(_dot8, selectedDot);
                setImageDots(_dot9, unselectedDot);
                setImageDots(_dot10, unselectedDot);
                break;

            case 8:

                setImageDots(_dot1, unselectedDot);
                setImageDots(_dot2, unselectedDot);
                setImageDots(_dot3, unselectedDot);
                setImageDots(_dot4, unselectedDot);
                setImageDots(_dot5, unselectedDot);
                setImageDots(_dot6, unselectedDot);
                setImageDots(_dot7, unselectedDot);
                setImageDots(_dot8, unselectedDot);
                setImageDots(_dot9, selectedDot);
                setImageDots(_dot10, unselectedDot);
                break;

            case 9:
                setImageDots(_dot1, unselectedDot);
                setImageDots(_dot2, unselectedDot);
                setImageDots(_dot3, unselectedDot);
                setImageDots(_dot4, unselectedDot);
                setImageDots(_dot5, unselectedDot);
                setImageDots(_dot6, unselectedDot);
                setImageDots(_dot7, unselectedDot);
                setImageDots(_dot8, unselectedDot);
                setImageDots(_dot9, unselectedDot);
                setImageDots(_dot10, selectedDot);
                break;
        }
    }

    private void initDots() {
        // Same selection as btnAction(0): the first dot selected and the other nine not.
        setImageDots(_dot1, selectedDot);
        setImageDots(_dot2, unselectedDot);
        setImageDots(_dot3, unselectedDot);
        setImageDots(_dot4, unselectedDot);
        setImageDots(_dot5, unselectedDot);
        setImageDots(_dot6, unselectedDot);
        setImageDots(_dot7, unselectedDot);
        setImageDots(_dot8, unselectedDot);
        setImageDots(_dot9, unselectedDot);
        setImageDots(_dot10, unselectedDot);

    }

    private void setImageDots(ImageView btn, int background) {

        // Sets the drawable and a white multiply tint, which leaves its colours as drawn; context
        // must already be set.
        btn.setImageResource(background);
        btn.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.MULTIPLY);
    }

    /**
     * pageCount 1 to 10 shows that many dots from the left. Any other value, including 0, negatives and
     * anything above 10, hides all ten.
     */
    private void updateDots(int pageCount) {

        // Only visibility changes here; which dot looks selected is left to btnAction and
        // initDots. For example, 3 shows dots 1 to 3 and hides dots 4 to 10.
        if (pageCount == 1) {
            _dot1.setVisibility(View.VISIBLE);
            _dot2.setVisibility(View.GONE);
            _dot3.setVisibility(View.GONE);
            _dot4.setVisibility(View.GONE);
            _dot5.setVisibility(View.GONE);
            _dot6.setVisibility(View.GONE);
            _dot7.setVisibility(View.GONE);
            _dot8.setVisibility(View.GONE);
            _dot9.setVisibility(View.GONE);
            _dot10.setVisibility(View.GONE);
        } else if (pageCount == 2) {
            _dot1.setVisibility(View.VISIBLE);
            _dot2.setVisibility(View.VISIBLE);
            _dot3.setVisibility(View.GONE);
            _dot4.setVisibility(View.GONE);
            _dot5.setVisibility(View.GONE);
            _dot6.setVisibility(View.GONE);
            _dot7.setVisibility(View.GONE);
            _dot8.setVisibility(View.GONE);
            _dot9.setVisibility(View.GONE);
            _dot10.setVisibility(View.GONE);
        } else if (pageCount == 3) {
            _dot1.setVisibility(View.VISIBLE);
            _dot2.setVisibility(View.VISIBLE);
            _dot3.setVisibility(View.VISIBLE);
            _dot4.setVisibility(View.GONE);
            _dot5.setVisibility(View.GONE);
            _dot6.setVisibility(View.GONE);
            _dot7.setVisibility(View.GONE);
            _dot8.setVisibility(View.GONE);
            _dot9.setVisibility(View.GONE);
            _dot10.setVisibility(View.GONE);
        } else if (pageCount == 4) {
            _dot1.setVisibility(View.VISIBLE);
            _dot2.setVisibility(View.VISIBLE);
            _dot3.setVisibility(View.VISIBLE);
            _dot4.setVisibility(View.VISIBLE);
            _dot5.setVisibility(View.GONE);
            _dot6.setVisibility(View.GONE);
            _dot7.setVisibility(View.GONE);
            _dot8.setVisibility(View.GONE);
            _dot9.setVisibility(View.GONE);
            _dot10.setVisibility(View.GONE);
        } else if (pageCount == 5) {
            _dot1.setVisibility(View.VISIBLE);
            _dot2.setVisibility(View.VISIBLE);
            _dot3.setVisibility(View.VISIBLE);
            _dot4.setVisibility(View.VISIBLE);
            _dot5.setVisibility(View.VISIBLE);
            _dot6.setVisibility(View.GONE);
            _dot7.setVisibility(View.GONE);
            _dot8.setVisibility(View.GONE);
            _dot9.setVisibility(View.GONE);
            _dot10.setVisibility(View.GONE);

        } else if (pageCount == 6) {
            _dot1.setVisibility(View.VISIBLE);
            _dot2.setVisibility(View.VISIBLE);
            _dot3.setVisibility(View.VISIBLE);
            _dot4.setVisibility(View.VISIBLE);
            _dot5.setVisibility(View.VISIBLE);
            _dot6.setVisibility(View.VISIBLE);
            _dot7.setVisibility(View.GONE);
            _dot8.setVisibility(View.GONE);
            _dot9.setVisibility(View.GONE);
            _dot10.setVisibility(View.GONE);

        } else if (pageCount == 7) {
            _dot1.setVisibility(View.VISIBLE);
            _dot2.setVisibility(View.VISIBLE);
            _dot3.setVisibility(View.VISIBLE);
            _dot4.setVisibility(View.VISIBLE);
            _dot5.setVisibility(View.VISIBLE);
            _dot6.setVisibility(View.VISIBLE);
            _dot7.setVisibility(View.VISIBLE);
            _dot8.setVisibility(View.GONE);
            _dot9.setVisibility(View.GONE);
            _dot10.setVisibility(View.GONE);

        } else if (pageCount == 8) {
            _dot1.setVisibility(View.VISIBLE);
            _dot2.setVisibility(View.VISIBLE);
            _dot3.setVisibility(View.VISIBLE);
            _dot4.setVisibility(View.VISIBLE);
            _dot5.setVisibility(View.VISIBLE);
            _dot6.setVisibility(View.VISIBLE);
            _dot7.setVisibility(View.VISIBLE);
            _dot8.setVisibility(View.VISIBLE);
            _dot9.setVisibility(View.GONE);
            _dot10.setVisibility(View.GONE);
        } else if (pageCount == 9) {
            _dot1.setVisibility(View.VISIBLE);
            _dot2.setVisibility(View.VISIBLE);
            _dot3.setVisibility(View.VISIBLE);
            _dot4.setVisibility(View.VISIBLE);
            _dot5.setVisibility(View.VISIBLE);
            _dot6.setVisibility(View.VISIBLE);
            _dot7.setVisibility(View.VISIBLE);
            _dot8.setVisibility(View.VISIBLE);
            _dot9.setVisibility(View.VISIBLE);
            _dot10.setVisibility(View.GONE);
        } else if (pageCount == 10) {
            _dot1.setVisibility(View.VISIBLE);
            _dot2.setVisibility(View.VISIBLE);
            _dot3.setVisibility(View.VISIBLE);
            _dot4.setVisibility(View.VISIBLE);
            _dot5.setVisibility(View.VISIBLE);
            _dot6.setVisibility(View.VISIBLE);
            _dot7.setVisibility(View.VISIBLE);
            _dot8.setVisibility(View.VISIBLE);
            _dot9.setVisibility(View.VISIBLE);
            _dot10.setVisibility(View.VISIBLE);
        } else {
            _dot1.setVisibility(View.GONE);
            _dot2.setVisibility(View.GONE);
            _dot3.setVisibility(View.GONE);
            _dot4.setVisibility(View.GONE);
            _dot5.setVisibility(View.GONE);
            _dot6.setVisibility(View.GONE);
            _dot7.setVisibility(View.GONE);
            _dot8.setVisibility(View.GONE);
            _dot9.setVisibility(View.GONE);
            _dot10.setVisibility(View.GONE);
        }

    }

    public ArrayList<String> getfile(File dir) {


        // Walks the tree depth-first. Every directory at any depth adds its bare name to
        // directoryName and is then scanned in turn, so a nested folder also counts as a category.
        File[] listFile = dir.listFiles();
        if (listFile != null && listFile.length > 0) {
            for (int i = 0; i < listFile.length; i++) {

                if (listFile[i].isDirectory()) {
                    directoryName.add(listFile[i].getName());


                    getfile(listFile[i]);

                } else {
                    if (listFile[i].getName().endsWith(".data")) {
                        if (listFile[i].getName().endsWith("thumb.data")) {

                            thumbList.add("file://" + listFile[i].getAbsolutePath());

                            // thumbList is re-sorted after every add, case-insensitively by full
                            // URI, so its final order follows the paths rather than the scan
                            // order.
                            Collections.sort(thumbList, new Comparator<String>() {
                                public int compare(String s1, String s2) {
                                    return s1.compareToIgnoreCase(s2);
                                }
                            });

                        } else {

                            fileList.add("file://" + listFile[i].getAbsolutePath());
                        }

                    }
                }

            }
        }
        // Returns the fileList field itself, not a copy; the recursive calls' returns are ignored
        // because they are the same list.
        return fileList;

    }

    /**
     * Matching entries are packed at the front in their original order. The result always has
     * images.length slots, and the slots after the last match stay null. Example: {"a1","b2","a3"}
     * with "a" gives {"a1","a3",null}.
     */
    public String[] getImageOfCategory(String images[], String cat_id) {
        String result[] = new String[images.length];
        int i = 0;
        int len = images.length;
        int found = 0;

        for (i = 0; i < len; i++) {

            // A plain substring test on the whole entry, so the folder "love" matches
            // ".../frames/love/a.data" and also ".../frames/lovely/b.data".
            if (images[i].contains(cat_id)) {

                result[found] = images[i];
                found++;
            }
        }

        return result;
    }

    public static float Redondear(float pNumero, int pCantidadDecimales) {

        // new BigDecimal(float) takes the float's exact binary value, then HALF_EVEN rounds it to
        // the given number of decimals, so 2.8610229 with 2 gives 2.86. floatValue converts back,
        // giving the nearest float to that decimal.
        BigDecimal value = new BigDecimal(pNumero);
        value = value.setScale(pCantidadDecimales, RoundingMode.HALF_EVEN);
        return value.floatValue();
    }

    @Override
    public void onBackPressed() {
        // No result is set before leaving, so the caller gets RESULT_CANCELED and no frame.
        super.onBackPressed();

    }

    // Reads the remote frames archive size and shows the download frame when it differs from the stored size.
    class RetrieveFeedTask extends AsyncTask<Void, Void, Float> {
        @Override
        protected Float doInBackground(Void... params) {
            // Runs off the main thread: it builds the archive URL from the BASE_URL preference,
            // connects, and returns the Content-Length value as a float.
            URL url = null;
            try {
                url = new URL(Utils.getPref(getActivity(), Constant.BASE_URL, "") + "/data/uploads/sms_resources/snow_frame.zip");
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            URLConnection conexion = null;
            try {
                conexion = url.openConnection();
            } catch (IOException e) {
                e.printStackTrace();

            }
            try {
                conexion.connect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // getContentLength gives -1 when the server sends no length, and that -1 is passed on
            // as the size.
            float fileSizeInBytes = conexion.getContentLength();
            return fileSizeInBytes;
        }

        @Override
        protected void onPostExecute(Float fileSizeInBytes) {

            // Converts bytes to megabytes in two steps of 1024, then rounds to two decimals:
            // 3,000,000 bytes give 2929.6875 KB and then 2.86 MB.
            Float fileSizeInKB = fileSizeInBytes / 1024;

            // Convert the KB to MegaBytes (1 MB = 1024 KBytes)
            float fileSizeInMB = Redondear((fileSizeInKB / 1024), 2);

            Debug.e(TAG, "fileSizeInMB ::" + fileSizeInMB);
            // Kept in the field so a later download can save it under FRAME_URL_SIZE.
            frameUrlSize = "" + fileSizeInMB;

            // The comparison is on text: "" + float always contains a decimal point ("2.86",
            // "5.0"). So the default "0" never matches, and with no stored size the frame is
            // shown. When the server reports no length, getContentLength gives -1, which rounds
            // to 0.0 and matches only a stored "0.0".
            if (Utils.getPref(getActivity(), Constant.FRAME_URL_SIZE, "0").equals("" + fileSizeInMB)) {
                Debug.e(TAG, "MMMMBBBB" + fileSizeInMB);
                // A matching size hides the download-more tab.
                frm_download_more.setVisibility(View.GONE);

            } else {
                // Any other size, or no stored size, shows the tab, replacing the hidden state
                // CheckDownloandBUtton set.
                frm_download_more.setVisibility(View.VISIBLE);
                Debug.e(TAG, "ELSE MMMMBBBB" + fileSizeInMB);
            }
            // Closes the shared progress dialog if one was created; this task did not show it
            // itself.
            setProgress(false);

        }
    }
}
