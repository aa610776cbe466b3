/*
 * Scans the sticker folder once in initTab, where getfile fills directoryName, thumbList and
 * fileList, then labels up to thirty tabs and loads the first category. Every category switch,
 * whether from a tab, from stepping past a category's last page or from stepping back before its
 * first, goes through a getCategoryNImages method into getEmojiImages. That method resets page,
 * total and stickerData before getImages filters allImageList by the active directory name and
 * displayImages fills the twelve slots. Page turns reuse stickerData and only move page, while
 * btnAction, initDots and updateDots keep the dot row in step with the page and the saved
 * last-page index. Separately, CheckDownloandBUtton and RetrieveFeedTask compare the local file
 * count and the server pack size with stored preferences to show or hide the download frame, and a
 * finished download saves both values and restarts the activity.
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
import com.pelvavex.fragments.DownloadStickerFromServerAsync;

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
 * Sticker picker screen. It has a horizontal strip of up to thirty category tabs, a grid of twelve
 * image cells each with its own progress bar, previous and next controls, and ten page dots.
 * Content comes from the sticker folder under Constant.RootDirPath.
 *
 * Screen for picking stickers. It shows up to 30 category tabs, one highlight indicator per tab,
 * and a "download more" frame. That frame's visibility depends on how many sticker items are on
 * disk compared with the count stored after the last finished download.
 *
 * Activity that shows sticker categories numbered 1 to 30. Each number N has one frame field and
 * one loaded flag, and the getCategoryNImages method for N ties them to that same N.
 *
 * Sticker screen. One category is active at a time: getImages uses the first true
 * category_N_loaded flag and pages that category's stickers in groups of count.
 *
 * Shows stickerData as pages of up to twelve sticker images, one image per fixed slot. Each slot
 * has a frame, an image view and a progress bar.
 */
public class StickerActivity extends LocalBaseActivity {

	/**
	 * Ten page markers. btnAction and initDots choose which one looks selected, and updateDots
	 * decides how many are visible. Neither method has a case for an eleventh page, so pages past
	 * the tenth get no marker.
	 */
	private ImageView _dot1, _dot2, _dot3, _dot4, _dot5, _dot6, _dot7,
			_dot8, _dot9, _dot10;

	/**
	 * Assigned in onCreate before initTab runs, because initTab ends with initDots, and
	 * setImageDots reads this context to resolve the white tint color for every dot.
	 */
	private Context context;

	/**
	 * Cancelled in onDestroy, and only when it holds a task.
	 */
	DownloadStickerFromServerAsync downloadStickerFromServerAsync;

	/**
	 * Frames of the twelve grid slots. displayImages makes a frame VISIBLE when its slot has an
	 * entry on the current page and INVISIBLE otherwise; INVISIBLE keeps the frame's layout space,
	 * so the filled slots never shift position.
	 */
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

	/**
	 * Tab labels. setTextforCategory writes into them through txt_Category_List, using the part of
	 * the directory name after its first underscore.
	 */
	private TextView txt_category_1, txt_category_2, txt_category_3,
			txt_category_4, txt_category_5, txt_category_6, txt_category_7,
			txt_category_8, txt_category_9, txt_category_10,txt_category_11,
			txt_category_12,txt_category_13, txt_category_14,txt_category_15,
			txt_category_16,txt_category_17, txt_category_18,txt_category_19,
			txt_category_20,txt_category_21, txt_category_22,txt_category_23,
			txt_category_24,txt_category_25, txt_category_26,txt_category_27,
			txt_category_28,txt_category_29,txt_category_30;
	
	
	/**
	 * Thin markers under the tabs. resetAllIndicator hides all thirty, and updateEmojiColorTheme
	 * then shows the one for the active category.
	 */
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

	/**
	 * These three lists are filled in initTab in category order 1 to 30, so index i always refers
	 * to category i + 1. setTextforCategory and setThumbImageforCategory depend on that order when
	 * they pair an index from directoryName or thumbList with a tab.
	 */
	private ArrayList<FrameLayout> frm_Category_List = new ArrayList<FrameLayout>();
	private ArrayList<TextView> txt_Category_List = new ArrayList<TextView>();
	private ArrayList<ImageView> img_Category_List = new ArrayList<ImageView>();

	// #### image section ####
	private ImageView image01, image02, image03, image04, image05, image06,
			image07, image08, image09, image10, image11, image12;

	/**
	 * One spinner per grid slot, hidden at start. The listener given to each displayImage call
	 * shows its slot's spinner when loading starts and hides it on completion, failure or cancel,
	 * and clearAllviews hides all twelve before a new page is drawn.
	 */
	private ProgressBar progressBar01, progressBar02, progressBar03,
			progressBar04, progressBar05, progressBar06, progressBar07,
			progressBar08, progressBar09, progressBar10, progressBar11,
			progressBar12;

	/**
	 * Index into stickerData of the sticker tapped last. imageClickListener sets it from the page
	 * and the slot, and showImageDetails reads it to choose the sticker passed to the editor.
	 */
	private int position = 0;
	/**
	 * Dialog helper used for the no-connection prompt, both from the download tab and from
	 * DownloadSticker.
	 */
	private AlertDialogManager alert = new AlertDialogManager();

	/**
	 * Full list of image paths. Each category load gives getImageOfCategory a fresh array of its
	 * entries plus the folder name.
	 *
	 * Full set of image entries. Each category array is a subset of it, chosen by
	 * getImageOfCategory.
	 */
	private ArrayList<String> allImageList = new ArrayList<String>();

	/**
	 * Scratch list for getStickerSize, which only appends to it. Both callers clear it first, so
	 * the returned size counts a single scan of the folder.
	 */
	private ArrayList<File> fileListsticker = new ArrayList<File>();
	// The server pack's size as RetrieveFeedTask last read it, in the text form it compares
	private String stickerUrlSize;

	// #### image section end ####

	private String image_path;
	/**
	 * Tab images. setThumbImageforCategory sets the bitmap for index i from thumbList, and
	 * updateEmojiColorTheme applies a white MULTIPLY filter to them, which leaves their colors
	 * unchanged.
	 */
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
	/**
	 * Its visibility is written three times in a normal start: by initTab, then by
	 * CheckDownloandBUtton, whose three branches each set it, and finally by RetrieveFeedTask when
	 * that task is started. The last of these writes wins.
	 */
	FrameLayout frm_download_more;

	/**
	 * Scroll strip that holds the tabs. updateEmojiColorTheme calls requestChildFocus on it with
	 * the active tab's image, so the strip scrolls that tab into view.
	 */
	HorizontalScrollView horizontal;

	/**
	 * Both frames share nxtPrevClickListener, which tells them apart by identity.
	 */
	private FrameLayout frm_previous, frm_next;

	/**
	 * These images carry the enabled or disabled look. The enable methods apply a white MULTIPLY
	 * filter, and the disable methods apply #4D4D4D, which scales each color channel to about 30
	 * percent, because 0x4D is 77 of 255.
	 */
	private ImageView img_previous, img_next;

	/**
	 * Universal Image Loader singleton, taken in initImageLoader and again in displayImages.
	 * clearAllviews calls cancelDisplayTask on it, so it must be assigned before the first
	 * getImages call.
	 */
	ImageLoader imageLoader;

	/**
	 * Created lazily by setProgress on the first show and reused after that.
	 */
	MaterialProgressDialog materialProgressDialog;

	/**
	 * Sticker root, Constant.RootDirPath followed by "sticker/". initTab, CheckDownloandBUtton and
	 * DownloadSticker's completion handler each rebuild the same value before they use it.
	 */
	String rootPath;
	/**
	 * Directory that initTab hands to getfile.
	 */
	private File rootPathDirectory;
	View rootView;

	/**
	 * One saved page per category tab, all starting at 0, so switching tabs can restore where each
	 * was left.
	 *
	 * Read by CheckForNextLoad as each category's page number; the dot indicator is shown at this
	 * value plus one, so a value of 0 puts it at 1.
	 *
	 * These hold one stored page per category. Like any int field, each starts at 0.
	 *
	 * Each pageCategoryN holds (total-1)/count, the index of the last page, for category N and is
	 * set only when that category is the active one in getImages.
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
		// Kept as a field of the listener but recomputed on every click, so no value carries over
		// between clicks.
		private int start;

		@Override
		public void onClick(View v) {
			// Index of the first image on the current page
			if (page == 0) {
				start = 0;
			} else {
				// On page 2 the first slot therefore maps to index 24 and the last slot to index
				// 35.
				start = page * 12;
			}
			// Views are compared by identity against the twelve slot fields. Any other view leaves
			// position at its previous value.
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
			// Example: tapping image05 on page 2 gives 24 + 4 = 28, the twenty-ninth sticker of
			// the active category, and showImageDetails opens the editor with stickerData.get(28).
			showImageDetails();
		}
	};

	/*********************************** TAB CLICK SECTION ***********************************/

	View.OnClickListener mEmojiClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			processAd();
			// The download frame is identified by identity, like the tabs below it.
			if (v == frm_download_more) {
				// When offline, only the settings prompt appears and nothing is downloaded.
				if (Utils.isInternetConnected(getActivity())) {
					DownloadSticker();
				} else {
					alert.showNointernetSettingDialog(getActivity(),
							getString(R.string.connection_title),
							getString(R.string.connection_not_available));
				}
			} else if (v == frm_category_1) {
				// Tab 1 leads the strip whenever any directory exists. State -2 keeps page at the
				// 0 set by getEmojiImages. getImages then sets pageCategory1, so 13 stickers give
				// (13 - 1) / 12 = 1 and updateDots(2) shows two dots.
				getCategory1Images(-2);
				// initDots selects _dot1 even if the previous tab was on a later page, matching
				// the page 0 that the load just set.
				initDots();
				// updateDots repeats the count that getImages has already applied. The value is
				// the same because pageCategory1 was written during the load above.
				updateDots(pageCategory1 + 1);
			} else if (v == frm_category_2) {
				// Tab 2 is visible only when directoryName holds two or more names, since
				// setTextforCategory hides the rest. Example: 25 stickers give (25 - 1) / 12 = 2,
				// so three dots.
				getCategory2Images(-2);
				initDots();
				updateDots(pageCategory2 + 1);
			} else if (v == frm_category_3) {
				// Example: 36 stickers fill exactly three pages. (36 - 1) / 12 = 2, so three dots,
				// and all twelve slots are used on the last page.
				getCategory3Images(-2);
				initDots();
				updateDots(pageCategory3 + 1);
			} else if (v == frm_category_4) {
				// Example: 37 stickers give (37 - 1) / 12 = 3, so four dots, and the fourth page
				// shows a single sticker in slot 1.
				getCategory4Images(-2);
				initDots();
				updateDots(pageCategory4 + 1);
			} else if (v == frm_category_5) {
				// Example: 12 stickers fit on one page. (12 - 1) / 12 = 0, so updateDots(1) leaves
				// only the first dot.
				getCategory5Images(-2);
				initDots();
				updateDots(pageCategory5 + 1);
			} else if (v == frm_category_6) {
				// Example: a single sticker gives (1 - 1) / 12 = 0 and one dot, the same as a full
				// page of twelve.
				getCategory6Images(-2);
				initDots();
				updateDots(pageCategory6 + 1);
			} else if (v == frm_category_7) {
				// Example: 49 stickers give (49 - 1) / 12 = 4, so five dots.
				getCategory7Images(-2);
				initDots();
				updateDots(pageCategory7 + 1);
			} else if (v == frm_category_8) {
				// Example: 60 stickers give 59 / 12 = 4 in integer division, so five dots, the
				// same as for 49.
				getCategory8Images(-2);
				initDots();
				updateDots(pageCategory8 + 1);
			} else if (v == frm_category_9) {
				// Example: 61 stickers start a sixth page. 60 / 12 = 5, so six dots.
				getCategory9Images(-2);
				initDots();
				updateDots(pageCategory9 + 1);
			} else if (v == frm_category_10) {
				// Example: 73 stickers give 72 / 12 = 6, so seven dots.
				getCategory10Images(-2);
				initDots();
				updateDots(pageCategory10 + 1);
			} else if (v == frm_category_11) {
				// Example: 84 stickers give 83 / 12 = 6. That is still seven dots, with the last
				// page full.
				getCategory11Images(-2);
				initDots();
				updateDots(pageCategory11 + 1);
			} else if (v == frm_category_12) {
				// Example: 85 stickers give 84 / 12 = 7, so eight dots.
				getCategory12Images(-2);
				initDots();
				updateDots(pageCategory12 + 1);
			} else if (v == frm_category_13) {
				// Example: 97 stickers give 96 / 12 = 8, so nine dots.
				getCategory13Images(-2);
				initDots();
				updateDots(pageCategory13 + 1);
			} else if (v == frm_category_14) {
				// Example: 109 stickers give 108 / 12 = 9, so all ten dots.
				getCategory14Images(-2);
				initDots();
				updateDots(pageCategory14 + 1);
			} else if (v == frm_category_15) {
				// Example: 121 stickers give 120 / 12 = 10. updateDots(11) matches no case and
				// hides every dot.
				getCategory15Images(-2);
				initDots();
				updateDots(pageCategory15 + 1);
			} else if (v == frm_category_16) {
				// Example: 23 stickers give 22 / 12 = 1, so two dots, with eleven stickers on the
				// second page.
				getCategory16Images(-2);
				initDots();
				updateDots(pageCategory16 + 1);
			} else if (v == frm_category_17) {
				// The tab listener passes -2, not -3, so a tab always opens on its first page,
				// even when the category has several pages.
				getCategory17Images(-2);
				initDots();
				updateDots(pageCategory17 + 1);
			} else if (v == frm_category_18) {
				// Clicking the tab that is already active still reloads it from page 0, because
				// getEmojiImages clears stickerData on every call.
				getCategory18Images(-2);
				initDots();
				updateDots(pageCategory18 + 1);
			} else if (v == frm_category_19) {
				// If this load goes through loadEmoji, its background pass later calls getImages
				// again, and that call rewrites pageCategory19 and the dot count after this
				// listener has returned.
				getCategory19Images(-2);
				initDots();
				updateDots(pageCategory19 + 1);
			} else if (v == frm_category_20) {
				// Tab 20 needs twenty directory names. With nineteen, its frame is GONE and this
				// branch cannot be reached by a click.
				getCategory20Images(-2);
				initDots();
				updateDots(pageCategory20 + 1);
			} else if (v == frm_category_21) {
				// After this load, category 21's flag is the only one set. The next arrow on its
				// last page then asks CheckForNextLoad for category 22, or for category 1 when
				// there are only 21 names.
				getCategory21Images(-2);
				initDots();
				updateDots(pageCategory21 + 1);
			} else if (v == frm_category_22) {
				// If directory 22 has no thumbnail at the same index in thumbList, the load adds
				// nothing: total stays 0, one dot shows and the grid stays empty.
				getCategory22Images(-2);
				initDots();
				updateDots(pageCategory22 + 1);
			} else if (v == frm_category_23) {
				// Stepping back from page 0 of this category loads category 22 at its last page
				// through CheckForPreviousLoad.
				getCategory23Images(-2);
				initDots();
				updateDots(pageCategory23 + 1);
			} else if (v == frm_category_24) {
				// The count behind these dots comes from getImageOfCategory's substring match on
				// the whole path. Any entry whose path contains this directory's name counts,
				// wherever it sits.
				getCategory24Images(-2);
				initDots();
				updateDots(pageCategory24 + 1);
			} else if (v == frm_category_25) {
				// Example: 48 stickers give 47 / 12 = 3, so four dots, with the fourth page full.
				getCategory25Images(-2);
				initDots();
				updateDots(pageCategory25 + 1);
			} else if (v == frm_category_26) {
				// Example: 72 stickers give 71 / 12 = 5, so six full pages and six dots.
				getCategory26Images(-2);
				initDots();
				updateDots(pageCategory26 + 1);
			} else if (v == frm_category_27) {
				// Example: 96 stickers give 95 / 12 = 7, so eight full pages and eight dots.
				getCategory27Images(-2);
				initDots();
				updateDots(pageCategory27 + 1);
			} else if (v == frm_category_28) {
				// Example: 108 stickers give 107 / 12 = 8, so nine dots.
				getCategory28Images(-2);
				initDots();
				updateDots(pageCategory28 + 1);
			} else if (v == frm_category_29) {
				// Example: 120 stickers give 119 / 12 = 9, so ten dots, the most the row can show.
				getCategory29Images(-2);
				initDots();
				updateDots(pageCategory29 + 1);
			} else if (v == frm_category_30) {
				// Tab 30 is the last tab. From here, CheckForNextLoad always returns to category
				// 1, and CheckForPreviousLoad steps back to category 29.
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
			// total is 0 until a load finds entries, so an empty or not yet loaded category falls
			// to the else branch and is retried from page 0.
			if (total != 0) {
				Debug.e(TAG, "page number:" + total / count);
				if (v == frm_next) {
					// With integer division, (total - 1) / count is the last page index. For
					// example, 30 items at 12 per page gives 2, so pages run 0 to 2, and 24 items
					// give 1.
					if (page == (total - 1) / count) {
						// Already on the last page.
						btnAction(page + 1);
						// On the last page, both arrows only get the white tint. CheckForNextLoad
						// then moves to the following category, or back to category 1, and its
						// initDots resets the highlight to the first dot.
						enableNext();
						CheckForNextLoad();
						processAd();
						rotateAd();
					} else {
						// btnAction takes a zero-based page, so page + 1 highlights the dot for
						// the page about to be shown. For example, from page 0 it selects _dot2.
						btnAction(page + 1);
						enablePrevious();
						enableNext();
						// getImages(1) increments page and serves the new page from stickerData.
						// Example: with 30 stickers on page 0, next gives page 1, whose end index
						// 24 lies within the list, so entries 12 to 23 are shown.
						getImages(1);
						processAd();
						rotateAd();
					}
				} else if (v == frm_previous) {
					// On the first page, previous moves to the preceding category instead, which
					// opens on its last page through state -3.
					if (page == 0) {
						CheckForPreviousLoad();
						processAd();
						rotateAd();
					} else {
						// Highlights the dot for page - 1 before getImages(-1) decrements page.
						// For example, from page 2 it selects _dot2, and entries 12 to 23 are
						// shown.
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
				// Retries loading the active category from page 0. If it is still empty, total
				// stays 0, and the next click comes back to this branch.
				getImages(0);
			}
		}
	};
	/**
	 * Items per page. It matches the twelve image slots and the literal 12 used in
	 * imageClickListener, so change them together.
	 *
	 * Page size used by initNextPrevious. With total 30 the last page index is 30 / 12 = 2,
	 * because integer division drops the remainder.
	 *
	 * Page size. start and the dot count are both derived from it. At zero, total/count throws,
	 * and the catch in getImages swallows it.
	 *
	 * This must stay equal to the number of slots (twelve). A larger value would skip entries that
	 * no slot shows. A smaller one would repeat entries across pages.
	 */
	private int count = 12;// no of images shown per page
	/**
	 * Current 0-based page of the selected tab. The listeners above read it at click time, so
	 * declaring it after them is fine.
	 *
	 * Both this and total are reset to 0 by getEmojiImages each time a category is loaded.
	 *
	 * Zero-based index of the page on screen. State 0 resets it, and 1 or -1 steps it.
	 */
	private int page = 0;
	/**
	 * Item count of the selected tab. The paging listener treats 0 as not loaded yet.
	 *
	 * Size of stickerData after the last category load, and 0 until then. Once it equals
	 * stickerData's size, getImages stops reloading and pages from stickerData alone.
	 */
	private int total = 0;

	/**
	 * Cleared before every category load, so entries from the previous category never mix with the
	 * new one.
	 *
	 * Stickers of the active category, kept across page turns. Nulls are removed after every
	 * append, so its size counts only real entries, and both page checks in getImages compare
	 * against that size.
	 *
	 * The list order decides placement: entry page * count + i goes into slot i + 1.
	 */
	private ArrayList<String> stickerData = new ArrayList<String>();

	/**
	 * Starts as "love" until a tab changes it.
	 *
	 * Overwritten with a directoryName entry whenever a category loads.
	 */
	private String folder ="love";//Defult

	/**
	 * Per-category flags, all false at start, one for each of the thirty tabs.
	 *
	 * Selection flags. All start false, so no category counts as selected until a
	 * getCategoryNImages method runs. After any such call exactly one flag is true.
	 *
	 * Exactly one of these thirty flags is meant to be true: the category most recently loaded.
	 * Each getCategoryNImages loader sets its own flag and clears the other twenty-nine.
	 * CheckForNextLoad reads them in order 1 to 30. While all are false, as at start, it only
	 * disables the next control.
	 *
	 * CheckForPreviousLoad tests these flags from 1 upward and runs only the first true one, so
	 * when more than one is set the lowest number wins.
	 *
	 * Only the first true flag in order 1 to 30 is used. Later flags are ignored by getImages even
	 * when they are also true.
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
	 *
	 * Result of the last filter for category N. It starts as an empty array, not null.
	 *
	 * Each array starts empty, not null, so callers can take its length before loadEmoji has
	 * filled it.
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
	 * Drawable ids that setImageDots swaps in: selectedDot marks the current page, and
	 * unselectedDot marks the others.
	 */
	int selectedDot = R.drawable.selected_dots;
	int unselectedDot = R.drawable.unselected_dots;

	/**
	 * Its size decides whether CheckForNextLoad moves on to the next category or wraps back to
	 * category 1. If it holds one or no entries, every step lands on category 1.
	 *
	 * CheckForPreviousLoad reads only the size of this list. It decides which category the step
	 * back from category 1 lands on.
	 *
	 * Category N reads index N-1 of directoryName and loads only when both directoryName and
	 * thumbList are longer than N-1.
	 *
	 * Directory names in the order that maps them to the category arrays. Only the first 30 are
	 * read; any beyond index 29 get no array.
	 */
	ArrayList<String> directoryName = new ArrayList<String>();
	ArrayList<String> fileList = new ArrayList<String>();
	ArrayList<String> thumbList = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before initTab looks up its views.
		setContentView(R.layout.activity_sticker);
		// Assigned before initTab, because initTab's closing initDots needs it for the dot tint.
		context = getActivity();
		// Must run before initTab: setThumbImageforCategory uses imageLoader, and the first
		// getImages call reaches clearAllviews, which calls cancelDisplayTask on it.
		initImageLoader();
		// Scans the sticker folder, builds the tabs and shows the first page of category 1.
		initTab();
		// Runs after initTab because it sets frm_download_more's visibility, and that view is
		// looked up in initTab.
		CheckDownloandBUtton();
		// Ads are only set up when a connection is available at creation.
		if (Utils.isInternetConnected(getActivity())) {
			startLoadAdd(R.id.adLayout);
			CheckProcessAd();
		}
	}

	private void initImageLoader() {
		try {
			// getInstance is assigned before the caches are cleared, so imageLoader is set even if
			// a clear throws. In that case the exception is printed and ignored.
			imageLoader = ImageLoader.getInstance();
			// Clearing both caches each time the screen opens makes the tab images and stickers
			// decode again from their files, which also picks up files replaced by a download.
			imageLoader.clearDiskCache();
			imageLoader.clearMemoryCache();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Order matters. The views are looked up first, then getfile fills directoryName, thumbList
     * and fileList, directoryName is sorted, and only after that are the labels, thumbnails and
     * first category built from those lists.
     */
    private void initTab() {

        horizontal = (HorizontalScrollView) findViewById(R.id.sticker_horizontal);

        frm_download_more = (FrameLayout) findViewById(R.id.sticker_frm_download_more);
        // The download frame shares the tab listener, which singles it out by identity.
        frm_download_more.setOnClickListener(mEmojiClickListener);
        img_download_more = (ImageView) findViewById(R.id.sticker_img_download_more);
        indicator_download_more = findViewById(R.id.sticker_indicator_download_more);


        img_category_1 = (ImageView) findViewById(R.id.sticker_img_category_1);
        // Each view is added to its list right after it is looked up. The order of these adds
        // makes list index 0 stand for category 1.
        img_Category_List.add(img_category_1);
        txt_category_1 = (TextView) findViewById(R.id.sticker_txt_category_1);
        txt_Category_List.add(txt_category_1);

        indicator_category_1 = findViewById(R.id.sticker_indicator_category_1);
        // Frame lookup and list add for category 1. The same pattern repeats for categories 2 to
        // 30, so the frame list ends with thirty entries.
        frm_category_1 = (FrameLayout) findViewById(R.id.sticker_frm_category_1);
        frm_Category_List.add(frm_category_1);
        frm_category_1.setOnClickListener(mEmojiClickListener);

        img_category_2 = (ImageView) findViewById(R.id.sticker_img_category_2);
        img_Category_List.add(img_category_2);
        txt_category_2 = (TextView) findViewById(R.id.sticker_txt_category_2);
        txt_Category_List.add(txt_category_2);

        indicator_category_2 = findViewById(R.id.sticker_indicator_category_2);
        frm_category_2 = (FrameLayout) findViewById(R.id.sticker_frm_category_2);
        frm_Category_List.add(frm_category_2);
        frm_category_2.setOnClickListener(mEmojiClickListener);

        img_category_3 = (ImageView) findViewById(R.id.sticker_img_category_3);
        img_Category_List.add(img_category_3);
        txt_category_3 = (TextView) findViewById(R.id.sticker_txt_category_3);
        txt_Category_List.add(txt_category_3);

        indicator_category_3 = findViewById(R.id.sticker_indicator_category_3);
        frm_category_3 = (FrameLayout) findViewById(R.id.sticker_frm_category_3);
        frm_Category_List.add(frm_category_3);
        frm_category_3.setOnClickListener(mEmojiClickListener);

        img_category_4 = (ImageView) findViewById(R.id.sticker_img_category_4);
        img_Category_List.add(img_category_4);
        txt_category_4 = (TextView) findViewById(R.id.sticker_txt_category_4);
        txt_Category_List.add(txt_category_4);

        indicator_category_4 = findViewById(R.id.sticker_indicator_category_4);
        frm_category_4 = (FrameLayout) findViewById(R.id.sticker_frm_category_4);
        frm_Category_List.add(frm_category_4);
        frm_category_4.setOnClickListener(mEmojiClickListener);

        img_category_5 = (ImageView) findViewById(R.id.sticker_img_category_5);
        img_Category_List.add(img_category_5);
        txt_category_5 = (TextView) findViewById(R.id.sticker_txt_category_5);
        txt_Category_List.add(txt_category_5);

        indicator_category_5 = findViewById(R.id.sticker_indicator_category_5);
        frm_category_5 = (FrameLayout) findViewById(R.id.sticker_frm_category_5);
        frm_Category_List.add(frm_category_5);
        frm_category_5.setOnClickListener(mEmojiClickListener);

        img_category_6 = (ImageView) findViewById(R.id.sticker_img_category_6);
        img_Category_List.add(img_category_6);
        txt_category_6 = (TextView) findViewById(R.id.sticker_txt_category_6);
        txt_Category_List.add(txt_category_6);

        indicator_category_6 = findViewById(R.id.sticker_indicator_category_6);
        frm_category_6 = (FrameLayout) findViewById(R.id.sticker_frm_category_6);
        frm_Category_List.add(frm_category_6);
        frm_category_6.setOnClickListener(mEmojiClickListener);

        img_category_7 = (ImageView) findViewById(R.id.sticker_img_category_7);
        img_Category_List.add(img_category_7);
        txt_category_7 = (TextView) findViewById(R.id.sticker_txt_category_7);
        txt_Category_List.add(txt_category_7);

        indicator_category_7 = findViewById(R.id.sticker_indicator_category_7);
        frm_category_7 = (FrameLayout) findViewById(R.id.sticker_frm_category_7);
        frm_Category_List.add(frm_category_7);
        frm_category_7.setOnClickListener(mEmojiClickListener);

        img_category_8 = (ImageView) findViewById(R.id.sticker_img_category_8);
        img_Category_List.add(img_category_8);
        txt_category_8 = (TextView) findViewById(R.id.sticker_txt_category_8);
        txt_Category_List.add(txt_category_8);

        indicator_category_8 = findViewById(R.id.sticker_indicator_category_8);
        frm_category_8 = (FrameLayout) findViewById(R.id.sticker_frm_category_8);
        frm_Category_List.add(frm_category_8);
        frm_category_8.setOnClickListener(mEmojiClickListener);

        img_category_9 = (ImageView) findViewById(R.id.sticker_img_category_9);
        img_Category_List.add(img_category_9);
        txt_category_9 = (TextView) findViewById(R.id.sticker_txt_category_9);
        txt_Category_List.add(txt_category_9);

        indicator_category_9 = findViewById(R.id.sticker_indicator_category_9);
        frm_category_9 = (FrameLayout) findViewById(R.id.sticker_frm_category_9);
        frm_Category_List.add(frm_category_9);
        frm_category_9.setOnClickListener(mEmojiClickListener);

        img_category_10 = (ImageView) findViewById(R.id.sticker_img_category_10);
        img_Category_List.add(img_category_10);
        txt_category_10 = (TextView) findViewById(R.id.sticker_txt_category_10);
        txt_Category_List.add(txt_category_10);

        indicator_category_10 = findViewById(R.id.sticker_indicator_category_10);
        frm_category_10 = (FrameLayout) findViewById(R.id.sticker_frm_category_10);
        frm_Category_List.add(frm_category_10);
        frm_category_10.setOnClickListener(mEmojiClickListener);

        img_category_11 = (ImageView) findViewById(R.id.sticker_img_category_11);
        img_Category_List.add(img_category_11);
        txt_category_11 = (TextView) findViewById(R.id.sticker_txt_category_11);
        txt_Category_List.add(txt_category_11);

        indicator_category_11 = findViewById(R.id.sticker_indicator_category_11);
        frm_category_11 = (FrameLayout) findViewById(R.id.sticker_frm_category_11);
        frm_Category_List.add(frm_category_11);
        frm_category_11.setOnClickListener(mEmojiClickListener);

        img_category_12 = (ImageView) findViewById(R.id.sticker_img_category_12);
        img_Category_List.add(img_category_12);
        txt_category_12 = (TextView) findViewById(R.id.sticker_txt_category_12);
        txt_Category_List.add(txt_category_12);

        indicator_category_12 = findViewById(R.id.sticker_indicator_category_12);
        frm_category_12 = (FrameLayout) findViewById(R.id.sticker_frm_category_12);
        frm_Category_List.add(frm_category_12);
        frm_category_12.setOnClickListener(mEmojiClickListener);

        img_category_13 = (ImageView) findViewById(R.id.sticker_img_category_13);
        img_Category_List.add(img_category_13);
        txt_category_13 = (TextView) findViewById(R.id.sticker_txt_category_13);
        txt_Category_List.add(txt_category_13);

        indicator_category_13 = findViewById(R.id.sticker_indicator_category_13);
        frm_category_13 = (FrameLayout) findViewById(R.id.sticker_frm_category_13);
        frm_Category_List.add(frm_category_13);
        frm_category_13.setOnClickListener(mEmojiClickListener);

        img_category_14 = (ImageView) findViewById(R.id.sticker_img_category_14);
        img_Category_List.add(img_category_14);
        txt_category_14 = (TextView) findViewById(R.id.sticker_txt_category_14);
        txt_Category_List.add(txt_category_14);

        indicator_category_14 = findViewById(R.id.sticker_indicator_category_14);
        frm_category_14 = (FrameLayout) findViewById(R.id.sticker_frm_category_14);
        frm_Category_List.add(frm_category_14);
        frm_category_14.setOnClickListener(mEmojiClickListener);

        img_category_15 = (ImageView) findViewById(R.id.sticker_img_category_15);
        img_Category_List.add(img_category_15);
        txt_category_15 = (TextView) findViewById(R.id.sticker_txt_category_15);
        txt_Category_List.add(txt_category_15);

        indicator_category_15 = findViewById(R.id.sticker_indicator_category_15);
        frm_category_15 = (FrameLayout) findViewById(R.id.sticker_frm_category_15);
        frm_Category_List.add(frm_category_15);
        frm_category_15.setOnClickListener(mEmojiClickListener);


        img_category_16 = (ImageView) findViewById(R.id.sticker_img_category_16);
        img_Category_List.add(img_category_16);
        txt_category_16 = (TextView) findViewById(R.id.sticker_txt_category_16);
        txt_Category_List.add(txt_category_16);

        indicator_category_16 = findViewById(R.id.sticker_indicator_category_16);
        frm_category_16 = (FrameLayout) findViewById(R.id.sticker_frm_category_16);
        frm_Category_List.add(frm_category_16);
        frm_category_16.setOnClickListener(mEmojiClickListener);


        img_category_17 = (ImageView) findViewById(R.id.sticker_img_category_17);
        img_Category_List.add(img_category_17);
        txt_category_17 = (TextView) findViewById(R.id.sticker_txt_category_17);
        txt_Category_List.add(txt_category_17);

        indicator_category_17 = findViewById(R.id.sticker_indicator_category_17);
        frm_category_17 = (FrameLayout) findViewById(R.id.sticker_frm_category_17);
        frm_Category_List.add(frm_category_17);
        frm_category_17.setOnClickListener(mEmojiClickListener);


        img_category_18 = (ImageView) findViewById(R.id.sticker_img_category_18);
        img_Category_List.add(img_category_18);
        txt_category_18 = (TextView) findViewById(R.id.sticker_txt_category_18);
        txt_Category_List.add(txt_category_18);

        indicator_category_18 = findViewById(R.id.sticker_indicator_category_18);
        frm_category_18 = (FrameLayout) findViewById(R.id.sticker_frm_category_18);
        frm_Category_List.add(frm_category_18);
        frm_category_18.setOnClickListener(mEmojiClickListener);


        img_category_19 = (ImageView) findViewById(R.id.sticker_img_category_19);
        img_Category_List.add(img_category_19);
        txt_category_19 = (TextView) findViewById(R.id.sticker_txt_category_19);
        txt_Category_List.add(txt_category_19);

        indicator_category_19 = findViewById(R.id.sticker_indicator_category_19);
        frm_category_19 = (FrameLayout) findViewById(R.id.sticker_frm_category_19);
        frm_Category_List.add(frm_category_19);
        frm_category_19.setOnClickListener(mEmojiClickListener);


        img_category_20 = (ImageView) findViewById(R.id.sticker_img_category_20);
        img_Category_List.add(img_category_20);
        txt_category_20 = (TextView) findViewById(R.id.sticker_txt_category_20);
        txt_Category_List.add(txt_category_20);

        indicator_category_20 = findViewById(R.id.sticker_indicator_category_20);
        frm_category_20 = (FrameLayout) findViewById(R.id.sticker_frm_category_20);
        frm_Category_List.add(frm_category_20);
        frm_category_20.setOnClickListener(mEmojiClickListener);




        img_category_21 = (ImageView) findViewById(R.id.sticker_img_category_21);
        img_Category_List.add(img_category_21);
        txt_category_21 = (TextView) findViewById(R.id.sticker_txt_category_21);
        txt_Category_List.add(txt_category_21);

        indicator_category_21 = findViewById(R.id.sticker_indicator_category_21);
        frm_category_21 = (FrameLayout) findViewById(R.id.sticker_frm_category_21);
        frm_Category_List.add(frm_category_21);
        frm_category_21.setOnClickListener(mEmojiClickListener);

        img_category_22 = (ImageView) findViewById(R.id.sticker_img_category_22);
        img_Category_List.add(img_category_22);
        txt_category_22 = (TextView) findViewById(R.id.sticker_txt_category_22);
        txt_Category_List.add(txt_category_22);

        indicator_category_22 = findViewById(R.id.sticker_indicator_category_22);
        frm_category_22 = (FrameLayout) findViewById(R.id.sticker_frm_category_22);
        frm_Category_List.add(frm_category_22);
        frm_category_22.setOnClickListener(mEmojiClickListener);

        img_category_23 = (ImageView) findViewById(R.id.sticker_img_category_23);
        img_Category_List.add(img_category_23);
        txt_category_23 = (TextView) findViewById(R.id.sticker_txt_category_23);
        txt_Category_List.add(txt_category_23);

        indicator_category_23 = findViewById(R.id.sticker_indicator_category_23);
        frm_category_23 = (FrameLayout) findViewById(R.id.sticker_frm_category_23);
        frm_Category_List.add(frm_category_23);
        frm_category_23.setOnClickListener(mEmojiClickListener);

        img_category_24 = (ImageView) findViewById(R.id.sticker_img_category_24);
        img_Category_List.add(img_category_24);
        txt_category_24 = (TextView) findViewById(R.id.sticker_txt_category_24);
        txt_Category_List.add(txt_category_24);

        indicator_category_24 = findViewById(R.id.sticker_indicator_category_24);
        frm_category_24 = (FrameLayout) findViewById(R.id.sticker_frm_category_24);
        frm_Category_List.add(frm_category_24);
        frm_category_24.setOnClickListener(mEmojiClickListener);

        img_category_25 = (ImageView) findViewById(R.id.sticker_img_category_25);
        img_Category_List.add(img_category_25);
        txt_category_25 = (TextView) findViewById(R.id.sticker_txt_category_25);
        txt_Category_List.add(txt_category_25);

        indicator_category_25 = findViewById(R.id.sticker_indicator_category_25);
        frm_category_25 = (FrameLayout) findViewById(R.id.sticker_frm_category_25);
        frm_Category_List.add(frm_category_25);
        frm_category_25.setOnClickListener(mEmojiClickListener);

        img_category_26 = (ImageView) findViewById(R.id.sticker_img_category_26);
        img_Category_List.add(img_category_26);
        txt_category_26 = (TextView) findViewById(R.id.sticker_txt_category_26);
        txt_Category_List.add(txt_category_26);

        indicator_category_26 = findViewById(R.id.sticker_indicator_category_26);
        frm_category_26 = (FrameLayout) findViewById(R.id.sticker_frm_category_26);
        frm_Category_List.add(frm_category_26);
        frm_category_26.setOnClickListener(mEmojiClickListener);

        img_category_27 = (ImageView) findViewById(R.id.sticker_img_category_27);
        img_Category_List.add(img_category_27);
        txt_category_27 = (TextView) findViewById(R.id.sticker_txt_category_27);
        txt_Category_List.add(txt_category_27);

        indicator_category_27 = findViewById(R.id.sticker_indicator_category_27);
        frm_category_27 = (FrameLayout) findViewById(R.id.sticker_frm_category_27);
        frm_Category_List.add(frm_category_27);
        frm_category_27.setOnClickListener(mEmojiClickListener);

        img_category_28 = (ImageView) findViewById(R.id.sticker_img_category_28);
        img_Category_List.add(img_category_28);
        txt_category_28 = (TextView) findViewById(R.id.sticker_txt_category_28);
        txt_Category_List.add(txt_category_28);

        indicator_category_28 = findViewById(R.id.sticker_indicator_category_28);
        frm_category_28 = (FrameLayout) findViewById(R.id.sticker_frm_category_28);
        frm_Category_List.add(frm_category_28);
        frm_category_28.setOnClickListener(mEmojiClickListener);

        img_category_29 = (ImageView) findViewById(R.id.sticker_img_category_29);
        img_Category_List.add(img_category_29);
        txt_category_29 = (TextView) findViewById(R.id.sticker_txt_category_29);
        txt_Category_List.add(txt_category_29);

        indicator_category_29 = findViewById(R.id.sticker_indicator_category_29);
        frm_category_29 = (FrameLayout) findViewById(R.id.sticker_frm_category_29);
        frm_Category_List.add(frm_category_29);
        frm_category_29.setOnClickListener(mEmojiClickListener);

        img_category_30 = (ImageView) findViewById(R.id.sticker_img_category_30);
        img_Category_List.add(img_category_30);
        txt_category_30 = (TextView) findViewById(R.id.sticker_txt_category_30);
        txt_Category_List.add(txt_category_30);

        indicator_category_30 = findViewById(R.id.sticker_indicator_category_30);
        frm_category_30 = (FrameLayout) findViewById(R.id.sticker_frm_category_30);
        frm_Category_List.add(frm_category_30);
        // Category 30 becomes index 29 in each list, the highest index that the label and
        // thumbnail loops below reach.
        frm_category_30.setOnClickListener(mEmojiClickListener);


        img_next = (ImageView) findViewById(R.id.sticker_img_next);
        frm_next = (FrameLayout) findViewById(R.id.sticker_frm_next);
        // The next and previous frames share one listener. The arrow images are kept only for
        // tinting.
        frm_next.setOnClickListener(nxtPrevClickListener);
        img_previous = (ImageView) findViewById(R.id.sticker_img_previous);
        frm_previous = (FrameLayout) findViewById(R.id.sticker_frm_previous);
        frm_previous.setOnClickListener(nxtPrevClickListener);

        // Grid slot frames. displayImages decides their visibility for each page.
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
        // Each slot image shares imageClickListener, which maps the tapped view to an index in
        // stickerData.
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
        // The spinners start hidden. A displayImage listener shows a spinner only while its slot
        // is loading.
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

        // Dots are looked up here, before the first load, because getImages calls updateDots on
        // them.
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

        // Built from the preference-independent constant, with no check that the folder exists.
        rootPath = Constant.RootDirPath + "sticker/";
        rootPathDirectory = new File(rootPath);
        // getfile walks the folder once and returns fileList itself, so allImageList and fileList
        // are the same list object from here on. directoryName and thumbList are filled as side
        // effects of the same walk.
        allImageList = getfile(rootPathDirectory);


        // Must come after the arrow and spinner lookups above, because it tints those views.
        updateColorTheme();

        if (directoryName != null) {
            // Sorted case-insensitively before any label is set, so tab N shows
            // directoryName.get(N - 1) in the same order that getImages and the next and previous
            // methods use. Example: "Cats", "birds", "Animals" become "Animals", "birds", "Cats".
            Collections.sort(directoryName, new Comparator<String>() {
                @Override
                public int compare(String lhs, String rhs) {
                    return lhs.compareToIgnoreCase(rhs);
                }
            });
        }

        // With three or more directories the frame is hidden here, but CheckDownloandBUtton, which
        // onCreate calls right after initTab, sets its visibility again.
        if (directoryName.size() > 2) {
            frm_download_more.setVisibility(View.GONE);
        }


        // Thirty is the number of tabs. Indexes past directoryName's size hide their frames.
        for (int i = 0; i < 30; i++) {
            setTextforCategory(i);
        }
        // Thumbnails load asynchronously. An index without a thumbList entry keeps the image from
        // the layout.
        for (int i = 0; i < 30; i++) {
            setThumbImageforCategory(i);
        }

        // Category 1 is the starting selection. The other twenty-nine flags are cleared
        // explicitly, so exactly one flag is true before getEmojiImages reads them.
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

        // State -2 keeps page at 0, so the first page of category 1 is shown.
        getEmojiImages(-2);

        // Marks the first dot, matching page 0.
        initDots();
    }


	private void CheckDownloandBUtton() {
		// Compares the number of sticker folders and .data files on disk with the count that
		// DownloadSticker's completion handler last saved, which is 0 when nothing was saved.
		rootPath = Constant.RootDirPath + "sticker/";

		File StickerAlllist = new File(rootPath);

		// getStickerSize only appends to this list, so it is emptied first. Without that, an
		// earlier scan would be counted twice.
		fileListsticker.clear();

		int stickerSize = getStickerSize(StickerAlllist);

		Debug.e(TAG, "--==stickerSize==--" + stickerSize);
		Debug.e(TAG, "--==stickerSSSize==--" + Utils.getPref(getActivity(), Constant.STICKER_SHARED_SIZE, 0));

		// Example: a saved count of 41 with 41 found hides the frame, and 38 found shows it. With
		// no folder and nothing saved, both values are 0 and the frame is hidden as well.
		if (stickerSize == Utils.getPref(getActivity(), Constant.STICKER_SHARED_SIZE, 0)) {
			Debug.e(TAG, "--==stickerSizeINN==--" + stickerSize);
			frm_download_more.setVisibility(View.GONE);

			if (Utils.isInternetConnected(getActivity())) {
				// Only in the equal case does RetrieveFeedTask ask the server for the pack size.
				// Its onPostExecute can show the frame again.
				new RetrieveFeedTask().execute();
			}
		} else if (stickerSize < Utils.getPref(getActivity(), Constant.STICKER_SHARED_SIZE, 0)) {
			Debug.e(TAG, "--==stickerSizeOUT=<<<=--" + stickerSize);
			// A count below the saved one shows the download frame.
			frm_download_more.setVisibility(View.VISIBLE);
		} else {
			Debug.e(TAG, "--==stickerSizeOUT==--" + stickerSize);
			// A count above the saved one also shows the frame, which includes a saved count of 0
			// with files present.
			frm_download_more.setVisibility(View.VISIBLE);
		}
	}

	// Recursively collects sticker folders and ".data" files into fileListsticker.
	public int getStickerSize(File dir) {

		// listFiles returns null for a missing folder or a plain file. The check below turns that
		// case into the size of whatever the list already holds.
		File[] listFiles = dir.listFiles();
		if (listFiles != null && listFiles.length > 0) {
			for (int i = 0; i < listFiles.length; i++) {

				if (listFiles[i].isDirectory()) {

					fileListsticker.add(listFiles[i]);

					// A directory counts itself and is then scanned. The recursive call's return
					// value is ignored because that call adds to the same list.
					getStickerSize(listFiles[i]);

				} else {
					// Names ending in thumb.data also end in .data, so thumbnails are counted
					// together with stickers.
					if (listFiles[i].getName().endsWith(".data")) {
						fileListsticker.add(listFiles[i]);
					}
				}
			}
		}

		// This is the size of the whole shared list, not just this directory's share. Example: a
		// root with two folders of five .data files each gives 2 + 10 = 12.
		return fileListsticker.size();

	}

	private void setTextforCategory(int i) {
		// Index i is category i + 1.
		if (directoryName.size() > i) {

			// Names without an underscore leave the label text from the layout unchanged.
			if (directoryName.get(i).contains("_")) {
				// Takes the text after the first underscore and capitalizes its first letter, so
				// "03_love_you" becomes "Love_you".
				String txt = directoryName.get(i).substring(directoryName.get(i).indexOf("_") + 1);
				txt = txt.substring(0, 1).toUpperCase() + txt.substring(1);
				txt_Category_List.get(i).setText(txt);
			}

			// A frame is shown for each index that has a directory name and hidden otherwise. With
			// 7 names, only tabs 1 to 7 appear and can be clicked.
			frm_Category_List.get(i).setVisibility(View.VISIBLE);
		} else {
			frm_Category_List.get(i).setVisibility(View.GONE);
		}
	}

	private void setThumbImageforCategory(final int i) {
		if (thumbList.size() > i) {
			// Decodes thumbList.get(i) and puts the bitmap on tab i + 1's image once loading
			// completes. Failures and cancels leave the layout's image. Pairing is by index alone,
			// with thumbList and directoryName each sorted case-insensitively on its own.
			imageLoader.loadImage(thumbList.get(i), new ImageLoadingListener() {

				@Override
				public void onLoadingStarted(String imageUri, View view) {

				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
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
			int color = Color.parseColor("#FFFFFF");
			// White under MULTIPLY leaves the arrows in their own colors, which is the enabled
			// look.
			img_next.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
			img_previous.setColorFilter(color, PorterDuff.Mode.MULTIPLY);

			// The spinner tint comes from the APP_COLOR_THEME preference, with #3DA8F9 as the
			// default. A stored value that parseColor rejects throws here, before any spinner is
			// tinted, and the catch below logs it.
			int new_color = Color.parseColor(Utils.getPref(getActivity(), "APP_COLOR_THEME", "#3DA8F9"));
			progressBar01.getIndeterminateDrawable().setColorFilter(new_color, PorterDuff.Mode.MULTIPLY);
			progressBar02.getIndeterminateDrawable().setColorFilter(new_color, PorterDuff.Mode.MULTIPLY);
			progressBar03.getIndeterminateDrawable().setColorFilter(new_color, PorterDuff.Mode.MULTIPLY);
			progressBar04.getIndeterminateDrawable().setColorFilter(new_color, PorterDuff.Mode.MULTIPLY);
			progressBar05.getIndeterminateDrawable().setColorFilter(new_color, PorterDuff.Mode.MULTIPLY);
			progressBar06.getIndeterminateDrawable().setColorFilter(new_color, PorterDuff.Mode.MULTIPLY);
			progressBar07.getIndeterminateDrawable().setColorFilter(new_color, PorterDuff.Mode.MULTIPLY);
			progressBar08.getIndeterminateDrawable().setColorFilter(new_color, PorterDuff.Mode.MULTIPLY);
			progressBar09.getIndeterminateDrawable().setColorFilter(new_color, PorterDuff.Mode.MULTIPLY);
			progressBar10.getIndeterminateDrawable().setColorFilter(new_color, PorterDuff.Mode.MULTIPLY);
			progressBar11.getIndeterminateDrawable().setColorFilter(new_color, PorterDuff.Mode.MULTIPLY);
			progressBar12.getIndeterminateDrawable().setColorFilter(new_color, PorterDuff.Mode.MULTIPLY);

		} catch (Exception e) {
			Debug.PrintException(e);
		}
	}

	public void updateEmojiColorTheme() {
		int color = Color.parseColor("#FFFFFF");
		// White under MULTIPLY is an identity tint, so the tab images keep their colors.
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

		// The chain stops at the first true flag, so only one indicator is shown. When every flag
		// is false, nothing is reset and the indicators keep their previous state.
		if (category_1_loaded) {
			resetAllIndicator();
			indicator_category_1.setVisibility(View.VISIBLE);
			// requestChildFocus on the strip scrolls it so that the active tab's image comes into
			// view. This moves the strip when next or previous steps to a tab that is off screen.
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
		// INVISIBLE rather than GONE keeps each tab's size when its marker is hidden.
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
		Debug.e(TAG, "stickerData.get(position)" + stickerData.get(position));

		try {
			Intent intent = new Intent(this, StikerEdit.class);
			intent.putExtra("sticker_path", stickerData.get(position));
			startActivity(intent);
			// finish removes this screen from the back stack, so leaving the editor does not
			// return here.
			finish();
		} catch (Exception e) {
			Debug.PrintException(e);
		}

	}

	private void initNextPrevious() {
		// Both checks only apply the white tint to the arrows; nothing is disabled here. Example:
		// total 13 gives 13 / 12 = 1, so the check matches on the second page.
		if (page == (total / count)) {
			enableNext();
		}

		if (page == 0) {
			enablePrevious();
		}
	}

	private void disableNext() {
		// #4D4D4D under MULTIPLY dims the next arrow. CheckForNextLoad applies it when no category
		// flag is set.
		int color = Color.parseColor("#4D4D4D");
		img_next.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
	}

	private void enableNext() {
		// White under MULTIPLY restores the next arrow's own colors.
		int color = Color.parseColor("#FFFFFF");
		img_next.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
	}

	private void disablePrevious() {
		// Dims the previous arrow. CheckForPreviousLoad applies it when no category flag is set.
		int color = Color.parseColor("#4D4D4D");
		img_previous.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
	}

	private void enablePrevious() {
		// White under MULTIPLY restores the previous arrow's own colors.
		int color = Color.parseColor("#FFFFFF");
		img_previous.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
	}

	private void DownloadSticker() {
		if (Utils.isInternetConnected(getActivity())) {
			// The task is created with the context and true. Only onTaskCompleted does anything in
			// this listener, so a failed or still running download leaves the screen unchanged.
			new DownloadStickerFromServerAsync(context, true, new DownloadStickerFromServerAsync.OnTaskStateListner() {

				@Override
				public void onTaskStarted() {

				}

				@Override
				public void onTaskRunning() {
				}

				@Override
				public void onTaskCompleted() {

					rootPath = Constant.RootDirPath + "sticker/";

					File StickerAlllist = new File(rootPath);

					fileListsticker.clear();

					// Recounts the folder after the download with the same rule as
					// CheckDownloandBUtton, clearing the scratch list first.
					int stickerSize = getStickerSize(StickerAlllist);

					Debug.e(TAG, "--==stickerSize==--" + stickerSize);

					// Saving this count makes the next CheckDownloandBUtton find equal counts,
					// hide the frame and start RetrieveFeedTask.
					Utils.setPref(getActivity(), Constant.STICKER_SHARED_SIZE, stickerSize);
					// Stores stickerUrlSize, the text that RetrieveFeedTask's onPostExecute last
					// set. A later RetrieveFeedTask run compares the server size against this
					// stored text.
					Utils.setPref(getActivity(), Constant.STICKER_URL_SIZE, stickerUrlSize);

					try {
						File zipFile = new File(Constant.RootDirPath + "sticker/sticker.zip");
						// Deletes the zip under the sticker folder after the count has been saved.
						// File.delete returns false without throwing when the file is absent.
						zipFile.delete();

						// Restart the activity so the new stickers are shown
						Intent intent = getIntent();
						// The new instance's onCreate rescans the folder in initTab and reruns
						// CheckDownloandBUtton with the counts saved above.
						finish();
						startActivity(intent);
					} catch (Exception e) {
						Debug.PrintException(e);
					}
				}

				@Override
				public void onTaskFail() {

				}
			}).execute();

		} else {
			alert.showNointernetSettingDialog(getActivity(), getString(R.string.connection_title),
					getString(R.string.connection_not_available));
		}
	}


	public void resetBottomIcon(){
		// Sets all thirty tab frames to GONE, which removes them from the strip's layout.
		// setTextforCategory is the method that shows frames again for each index.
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

    // Each getCategoryNImages marks only category N as loaded, then loads its images.
    private void getCategory1Images(int state) {
        // Category 1 is reached from tab 1, from CheckForNextLoad whenever the active category N
        // has no directory N + 1 (and always from category 30), and from CheckForPreviousLoad when
        // leaving category 2, or category 1 itself with at most one directory. Tabs and next pass
        // state -2; previous passes -3.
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
        // getEmojiImages reads these flags through updateEmojiColorTheme and getImages, so all
        // thirty must be set before this call.
        getEmojiImages(state);
    }

    private void getCategory2Images(int state) {
        // Reached from tab 2 with state -2, from CheckForNextLoad on category 1 when directoryName
        // has more than one name, and with state -3 from CheckForPreviousLoad on category 3, or on
        // category 1 when there are exactly two names.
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
        // Reached from tab 3, from CheckForNextLoad on category 2 when there are more than two
        // names, and from CheckForPreviousLoad on category 4, or on category 1 when there are
        // exactly three names.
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
        // Reached from tab 4, from CheckForNextLoad on category 3 with more than three names, and
        // from CheckForPreviousLoad on category 5, or on category 1 with exactly four names.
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
        // Reached from tab 5, from CheckForNextLoad on category 4 with five or more names, and
        // from CheckForPreviousLoad on category 6, or on category 1 with exactly five names.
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
        // Reached from tab 6, from CheckForNextLoad on category 5 with six or more names, and from
        // CheckForPreviousLoad on category 7, or on category 1 with exactly six names.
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
        // Reached from tab 7, from CheckForNextLoad on category 6 with seven or more names, and
        // from CheckForPreviousLoad on category 8, or on category 1 with exactly seven names.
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
        // Reached from tab 8, from CheckForNextLoad on category 7 with eight or more names, and
        // from CheckForPreviousLoad on category 9, or on category 1 with exactly eight names.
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
        // Reached from tab 9, from CheckForNextLoad on category 8 with nine or more names, and
        // from CheckForPreviousLoad on category 10, or on category 1 with exactly nine names.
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

    private void getCategory10Images(int state) {
        // Reached from tab 10, from CheckForNextLoad on category 9 with ten or more names, and
        // from CheckForPreviousLoad on category 11, or on category 1 with exactly ten names.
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
        // Reached from tab 11, from CheckForNextLoad on category 10 with eleven or more names, and
        // from CheckForPreviousLoad on category 12, or on category 1 with exactly eleven names.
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
        // Reached from tab 12, from CheckForNextLoad on category 11 with twelve or more names, and
        // from CheckForPreviousLoad on category 13, or on category 1 with exactly twelve names.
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
        // Reached from tab 13, from CheckForNextLoad on category 12 with thirteen or more names,
        // and from CheckForPreviousLoad on category 14, or on category 1 with exactly thirteen
        // names.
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
        // Reached from tab 14, from CheckForNextLoad on category 13 with fourteen or more names,
        // and from CheckForPreviousLoad on category 15, or on category 1 with exactly fourteen
        // names.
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
        // Reached from tab 15, from CheckForNextLoad on category 14 with fifteen or more names,
        // and from CheckForPreviousLoad on category 16, or on category 1 with exactly fifteen
        // names.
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
        // Reached from tab 16, from CheckForNextLoad on category 15 with sixteen or more names,
        // and from CheckForPreviousLoad on category 17, or on category 1 with exactly sixteen
        // names.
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
        // Reached from tab 17, from CheckForNextLoad on category 16 with seventeen or more names,
        // and from CheckForPreviousLoad on category 18, or on category 1 with exactly seventeen
        // names.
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
        // Reached from tab 18, from CheckForNextLoad on category 17 with eighteen or more names,
        // and from CheckForPreviousLoad on category 19, or on category 1 with exactly eighteen
        // names.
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
        // Reached from tab 19, from CheckForNextLoad on category 18 with nineteen or more names,
        // and from CheckForPreviousLoad on category 20, or on category 1 with exactly nineteen
        // names.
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
        // Reached from tab 20, from CheckForNextLoad on category 19 with twenty or more names, and
        // from CheckForPreviousLoad on category 21, or on category 1 with exactly twenty names.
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


    private void getCategory21Images(int state) {
        // Reached from tab 21, from CheckForNextLoad on category 20 with twenty-one or more names,
        // and from CheckForPreviousLoad on category 22, or on category 1 with exactly twenty-one
        // names.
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
    private void getCategory22Images(int state) {
        // Reached from tab 22, from CheckForNextLoad on category 21 with twenty-two or more names,
        // and from CheckForPreviousLoad on category 23, or on category 1 with exactly twenty-two
        // names.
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
    private void getCategory23Images(int state) {
        // Reached from tab 23, from CheckForNextLoad on category 22 with twenty-three or more
        // names, and from CheckForPreviousLoad on category 24, or on category 1 with exactly
        // twenty-three names.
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
    private void getCategory24Images(int state) {
        // Reached from tab 24, from CheckForNextLoad on category 23 with twenty-four or more
        // names, and from CheckForPreviousLoad on category 25, or on category 1 with exactly
        // twenty-four names.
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
    private void getCategory25Images(int state) {
        // Reached from tab 25, from CheckForNextLoad on category 24 with twenty-five or more
        // names, and from CheckForPreviousLoad on category 26, or on category 1 with exactly
        // twenty-five names.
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
    private void getCategory26Images(int state) {
        // Reached from tab 26, from CheckForNextLoad on category 25 with twenty-six or more names,
        // and from CheckForPreviousLoad on category 27, or on category 1 with exactly twenty-six
        // names.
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

    private void getCategory27Images(int state) {
        // Reached from tab 27, from CheckForNextLoad on category 26 with twenty-seven or more
        // names, and from CheckForPreviousLoad on category 28, or on category 1 with exactly
        // twenty-seven names.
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
    private void getCategory28Images(int state) {
        // Reached from tab 28, from CheckForNextLoad on category 27 with twenty-eight or more
        // names, and from CheckForPreviousLoad on category 29, or on category 1 with exactly
        // twenty-eight names.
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
    private void getCategory29Images(int state) {
        // Reached from tab 29, from CheckForNextLoad on category 28 with twenty-nine or more
        // names, and from CheckForPreviousLoad on category 30, or on category 1 with exactly
        // twenty-nine names.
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
    private void getCategory30Images(int state) {
        // Reached from tab 30, from CheckForNextLoad on category 29 when directoryName has more
        // than 29 names, and from CheckForPreviousLoad on category 1 when it has 30 or more. No
        // category steps back to 30, since there is no category 31.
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

    private void getEmojiImages(int state) {
        // Shows the progress dialog for the whole switch. getImages may start loadEmoji, whose
        // onPreExecute runs during that call and shows the dialog again.
        setProgress(true);
        // Without these resets, getImages would keep serving the previous category's entries,
        // because its full-page test reads stickerData before it ever looks at the flags.
        page = 0;
        total = 0;
        stickerData.clear();
        // Both arrows start with the enabled tint for the new category.
        enablePrevious();
        enableNext();

        // Moves the tab marker and scrolls the strip to the newly active flag before the grid is
        // filled.
        updateEmojiColorTheme();

        getImages(state);
        // Closes the dialog once getImages returns. A loadEmoji pass still running in the
        // background closes it again from onPostExecute.
        setProgress(false);
    }



    public void CheckForNextLoad() {
        if (category_1_loaded) {
            Debug.e(TAG, "places_emojis_loaded:");
            // A size above 1 means a second directory exists, so category 2 follows. With a single
            // directory, category 1 is reloaded from its first page.
            if (directoryName.size()>1) {
                getCategory2Images(-2);
                // initDots selects the first dot, and updateDots sizes the row from pageCategory2,
                // which getImages has just written during the load.
                initDots();
                updateDots(pageCategory2 + 1);}
            else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }

        } else if (category_2_loaded) {
            Debug.e(TAG, "smiley_emojis_loaded:");
            // Example: with exactly two directories, next from the last page of category 2 wraps
            // around to category 1.
            if (directoryName.size()>2) {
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
            // Example: with exactly three directories, this test fails and category 3 wraps around
            // to category 1.
            if (directoryName.size()>3) {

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
            // Example: with five directories, 5 > 4 holds and category 5 loads at its first page,
            // because next passes state -2.
            if (directoryName.size()>4) {
                getCategory5Images(-2);
                initDots();
                updateDots(pageCategory5 + 1);
            }
            else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }

        } else if (category_5_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            if (directoryName.size()>5) {
                getCategory6Images(-2);
                initDots();
                updateDots(pageCategory6 + 1);
            }
            else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }

        } else if (category_6_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            // Example: with exactly six directories, this test fails and category 6 wraps around
            // to category 1.
            if (directoryName.size()>6) {
                getCategory7Images(-2);
                initDots();
                updateDots(pageCategory7 + 1);
            }
            else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }

        } else if (category_7_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            // Example: with eight or more directories, category 8 follows; with seven, category 7
            // wraps to 1.
            if (directoryName.size()>7) {
                getCategory8Images(-2);
                initDots();
                updateDots(pageCategory8 + 1);
            }
            else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }

        } else if (category_8_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            if (directoryName.size()>8) {
                getCategory9Images(-2);
                initDots();
                updateDots(pageCategory9 + 1);
            }

            else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }

        } else if (category_9_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            // Category 10 needs a tenth name. Its load still adds nothing when thumbList has fewer
            // than ten entries.
            if (directoryName.size()>9) {

                getCategory10Images(-2);
                initDots();
                updateDots(pageCategory10 + 1);
            }
            else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }
        } else if (category_10_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            if (directoryName.size()>10) {

                getCategory11Images(-2);
                initDots();
                updateDots(pageCategory11 + 1);
            }
            else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }
        } else if (category_11_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            // Example: with twelve directories, 12 > 11 holds and category 12 follows.
            if (directoryName.size()>11) {

                getCategory12Images(-2);
                initDots();
                updateDots(pageCategory12 + 1);
            }
            else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }
        } else if (category_12_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            if (directoryName.size()>12) {

                getCategory13Images(-2);
                initDots();
                updateDots(pageCategory13 + 1);
            }
            else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }
        } else if (category_13_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            // Example: with exactly thirteen directories, category 13 is the last one and wraps to
            // 1.
            if (directoryName.size()>13) {

                getCategory14Images(-2);
                initDots();
                updateDots(pageCategory14 + 1);
            }
            else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }
        } else if (category_14_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            if (directoryName.size()>14) {

                getCategory15Images(-2);
                initDots();
                updateDots(pageCategory15 + 1);
            }
            else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }
        } else if (category_15_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            // Example: with sixteen directories, category 16 follows category 15.
            if (directoryName.size()>15) {

                getCategory16Images(-2);
                initDots();
                updateDots(pageCategory16 + 1);
            } else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }
        } else if (category_16_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            if (directoryName.size()>16) {

                getCategory17Images(-2);
                initDots();
                updateDots(pageCategory17 + 1);
            } else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }
        } else if (category_17_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            // Example: with exactly seventeen directories, this test fails and category 17 wraps
            // to 1.
            if (directoryName.size()>17) {

                getCategory18Images(-2);
                initDots();
                updateDots(pageCategory18 + 1);
            } else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }
        } else if (category_18_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            if (directoryName.size()>18) {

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
            // Example: with twenty or more directories, category 20 follows category 19.
            if (directoryName.size()>19) {

                getCategory20Images(-2);
                initDots();
                updateDots(pageCategory20 + 1);
            } else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }
        }else if (category_20_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            if (directoryName.size()>20) {

                getCategory21Images(-2);
                initDots();
                updateDots(pageCategory21 + 1);
            } else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }
        }
        else if (category_21_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            // Example: with exactly twenty-one directories, category 21 wraps to 1.
            if (directoryName.size()>21) {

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
            if (directoryName.size()>22) {
                getCategory23Images(-2);
                initDots();
                updateDots(pageCategory23 + 1);
            } else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }
        }
        else if (category_23_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            // Example: with twenty-four or more directories, category 24 follows.
            if (directoryName.size()>23) {

                getCategory24Images(-2);
                initDots();
                updateDots(pageCategory24 + 1);
            } else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }
        }
        else if (category_24_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            if (directoryName.size()>24) {

                getCategory25Images(-2);
                initDots();
                updateDots(pageCategory25 + 1);
            } else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }
        }
        else if (category_25_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            // Example: with exactly twenty-five directories, category 25 wraps to 1.
            if (directoryName.size()>25) {

                getCategory26Images(-2);
                initDots();
                updateDots(pageCategory26 + 1);
            } else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }
        }
        else if (category_26_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            if (directoryName.size()>26) {

                getCategory27Images(-2);
                initDots();
                updateDots(pageCategory27 + 1);
            } else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }
        }
        else if (category_27_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            // Example: with twenty-eight or more directories, category 28 follows.
            if (directoryName.size()>27) {

                getCategory28Images(-2);
                initDots();
                updateDots(pageCategory28 + 1);
            } else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }
        }
        else if (category_28_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            if (directoryName.size()>28) {
                getCategory29Images(-2);
                initDots();
                updateDots(pageCategory29 + 1);
            } else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }
        }
        else if (category_29_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            // Example: with thirty or more directories, category 30 follows. Names past the
            // thirtieth never get a category.
            if (directoryName.size()>29) {

                getCategory30Images(-2);
                initDots();
                updateDots(pageCategory30 + 1);
            }

            else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }
        }
        else if (category_30_loaded) {
            Debug.e(TAG, "nature_emojis_loaded:");
            // From category 30 both branches load category 1, so this test does not change the
            // result.
            if (directoryName.size()>1) {

                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }
            else {
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }

        }

        else {
            // Reached only while all thirty flags are false. The next arrow is dimmed and nothing
            // is loaded.
            disableNext();
        }
    }

	// Loads the category before the one currently shown; from the first one it wraps to the last available category.
	public void CheckForPreviousLoad() {

		if (category_1_loaded) {
			Debug.e(TAG, "smiley_emojis_loaded:");

			// The ladder picks the highest category that has a directory name: a size of 30 or
			// more gives category 30, and each lower test covers one fewer name, down to category
			// 1 for one name or none.
			if(directoryName.size()>29)
			{
				// State -3 makes displayImages jump to the last page of the loaded category, and
				// btnAction below highlights that page's dot.
				getCategory30Images(-3);
				initDots();
				updateDots(pageCategory30+1);
				// btnAction takes the zero-based last page. For example, pageCategory30 = 2
				// selects _dot3.
				btnAction(pageCategory30);
			}
			else if(directoryName.size()>28)
			{
				// Exactly twenty-nine names give category 29.
				getCategory29Images(-3);
				initDots();
				updateDots(pageCategory29+1);
				btnAction(pageCategory29);
			}
			else if(directoryName.size()>27)
			{
				getCategory28Images(-3);
				initDots();
				updateDots(pageCategory28+1);
				btnAction(pageCategory28);
			}
			else if(directoryName.size()>26)
			{
				getCategory27Images(-3);
				initDots();
				updateDots(pageCategory27+1);
				btnAction(pageCategory27);
			}
			else if(directoryName.size()>25)
			{
				getCategory26Images(-3);
				initDots();
				updateDots(pageCategory26+1);
				btnAction(pageCategory26);
			}
			else if(directoryName.size()>24)
			{
				getCategory25Images(-3);
				initDots();
				updateDots(pageCategory25+1);
				btnAction(pageCategory25);
			}
			else if(directoryName.size()>23)
			{
				getCategory24Images(-3);
				initDots();
				updateDots(pageCategory24+1);
				btnAction(pageCategory24);
			}
			else if(directoryName.size() > 22)
			{
				getCategory23Images(-3);
				initDots();
				updateDots(pageCategory23+1);
				btnAction(pageCategory23);
			}
			else if(directoryName.size() > 21)
			{
				getCategory22Images(-3);
				initDots();
				updateDots(pageCategory22+1);
				btnAction(pageCategory22);
			}
			else if(directoryName.size() > 20)
			{
				// Exactly twenty-one names give category 21.
				getCategory21Images(-3);
				initDots();
				updateDots(pageCategory21+1);
				btnAction(pageCategory21);
			}
			else if(directoryName.size() > 19)
			{
				getCategory20Images(-3);
				initDots();
				updateDots(pageCategory20+1);
				btnAction(pageCategory20);
			}
			else if(directoryName.size()  >18)
			{
				// Exactly nineteen names give category 19.
				getCategory19Images(-3);
				initDots();
				updateDots(pageCategory19+1);
				btnAction(pageCategory19);
			}
			else if(directoryName.size()>17)
			{
				getCategory18Images(-3);
				initDots();
				updateDots(pageCategory18+1);
				btnAction(pageCategory18);
			}
			else if(directoryName.size()>16)
			{
				getCategory17Images(-3);
				initDots();
				updateDots(pageCategory17+1);
				btnAction(pageCategory17);
			}
			else if(directoryName.size()>15)
			{
				getCategory16Images(-3);
				initDots();
				updateDots(pageCategory16+1);
				btnAction(pageCategory16);
			}
			else if(directoryName.size()>14)
			{
				getCategory15Images(-3);
				initDots();
				updateDots(pageCategory15+1);
				btnAction(pageCategory15);
			}
			else if(directoryName.size()>13)
			{
				getCategory14Images(-3);
				initDots();
				updateDots(pageCategory14+1);
				btnAction(pageCategory14);
			}
			else if(directoryName.size()>12)
			{
				// Exactly thirteen names give category 13.
				getCategory13Images(-3);
				initDots();
				updateDots(pageCategory13+1);
				btnAction(pageCategory13);
			}
			else if(directoryName.size() > 11)
			{
				getCategory12Images(-3);
				initDots();
				updateDots(pageCategory12+1);
				btnAction(pageCategory12);
			}
			else if(directoryName.size()>10)
			{
				getCategory11Images(-3);
				initDots();
				updateDots(pageCategory11+1);
				btnAction(pageCategory11);
			}
			else if(directoryName.size() > 9)
			{
				// Exactly ten names give category 10, since 10 > 9 is the first test that holds.
				getCategory10Images(-3);
				initDots();
				updateDots(pageCategory10+1);
				btnAction(pageCategory10);
			}
			else if(directoryName.size()>8)
			{
				getCategory9Images(-3);
				initDots();
				updateDots(pageCategory9+1);
				btnAction(pageCategory9);
			}
			else if(directoryName.size()>7)
			{
				getCategory8Images(-3);
				initDots();
				updateDots(pageCategory8+1);
				btnAction(pageCategory8);
			}
			else if(directoryName.size()>6)
			{
				getCategory7Images(-3);
				initDots();
				updateDots(pageCategory7+1);
				btnAction(pageCategory7);
			}
			else if(directoryName.size()>5)
			{
				// Exactly six names give category 6.
				getCategory6Images(-3);
				initDots();
				updateDots(pageCategory6+1);
				btnAction(pageCategory6);
			}
			else if(directoryName.size()>4)
			{
				getCategory5Images(-3);
				initDots();
				updateDots(pageCategory5+1);
				btnAction(pageCategory5);
			}
			else if(directoryName.size()>3)
			{
				getCategory4Images(-3);
				initDots();
				updateDots(pageCategory4+1);
				btnAction(pageCategory4);
			}
			else if(directoryName.size()>2)
			{
				// Exactly three names give category 3.
				getCategory3Images(-3);
				initDots();
				updateDots(pageCategory3+1);
				btnAction(pageCategory3);
			}
			else if(directoryName.size()>1)
			{
				// Exactly two names give category 2.
				getCategory2Images(-3);
				initDots();
				updateDots(pageCategory2+1);
				btnAction(pageCategory2);
			}
			else
			{
				// With one directory or none, category 1 is reloaded and opened at its own last
				// page.
				getCategory1Images(-3);
				initDots();
				updateDots(pageCategory1+1);
				btnAction(pageCategory1);
			}

		}else if (category_2_loaded) {
			Debug.e(TAG, "objects_emojis_loaded:");


			// Categories 2 to 30 step back by one without a size check. Reaching category N
			// through a tab or through these methods already required at least N names.
			getCategory1Images(-3);
			initDots();
			updateDots(pageCategory1+1);
			btnAction(pageCategory1);


		} else if (category_3_loaded) {


			Debug.e(TAG, "places_emojis_loaded:");
			getCategory2Images(-3);
			initDots();
			updateDots(pageCategory2+1);
			btnAction(pageCategory2);
		} else if (category_4_loaded) {


			Debug.e(TAG, "symbols_emojis_loaded:");
			// Example: from page 0 of category 4, category 3 opens at its last page; with 30
			// stickers that is page 2, and btnAction(2) selects _dot3.
			getCategory3Images(-3);
			initDots();
			updateDots(pageCategory3+1);
			btnAction(pageCategory3);
		} else if (category_5_loaded) {


			Debug.e(TAG, "nature_emojis_loaded:");
			getCategory4Images(-3);
			initDots();
			updateDots(pageCategory4+1);
			btnAction(pageCategory4);
		}else if (category_6_loaded) {
			Debug.e(TAG, "objects_emojis_loaded:");

			getCategory5Images(-3);
			initDots();
			updateDots(pageCategory5+1);
			btnAction(pageCategory5);
		} else if (category_7_loaded) {

			Debug.e(TAG, "places_emojis_loaded:");

			getCategory6Images(-3);
			initDots();
			updateDots(pageCategory6+1);
			btnAction(pageCategory6);
		} else if (category_8_loaded) {


			Debug.e(TAG, "symbols_emojis_loaded:");

			getCategory7Images(-3);
			initDots();
			updateDots(pageCategory7+1);
			btnAction(pageCategory7);
		} else if (category_9_loaded) {


			Debug.e(TAG, "nature_emojis_loaded:");

			getCategory8Images(-3);
			initDots();
			updateDots(pageCategory8+1);
			btnAction(pageCategory8);
		}else if (category_10_loaded) {


			Debug.e(TAG, "nature_emojis_loaded:");

			getCategory9Images(-3);
			initDots();
			updateDots(pageCategory9+1);
			btnAction(pageCategory9);
		}else if (category_11_loaded) {


			Debug.e(TAG, "nature_emojis_loaded:");

			getCategory10Images(-3);
			initDots();
			updateDots(pageCategory10+1);
			btnAction(pageCategory10);
		}else if (category_12_loaded) {


			Debug.e(TAG, "nature_emojis_loaded:");

			getCategory11Images(-3);
			initDots();
			updateDots(pageCategory11+1);
			btnAction(pageCategory11);
		}else if (category_13_loaded) {


			Debug.e(TAG, "nature_emojis_loaded:");

			getCategory12Images(-3);
			initDots();
			updateDots(pageCategory12+1);
			btnAction(pageCategory12);
		}else if (category_14_loaded) {


			Debug.e(TAG, "nature_emojis_loaded:");

			getCategory13Images(-3);
			initDots();
			updateDots(pageCategory13+1);
			btnAction(pageCategory13);
		}else if (category_15_loaded) {


			Debug.e(TAG, "nature_emojis_loaded:");

			getCategory14Images(-3);
			initDots();
			updateDots(pageCategory14+1);
			btnAction(pageCategory14);
		}else if (category_16_loaded) {


			Debug.e(TAG, "nature_emojis_loaded:");

			getCategory15Images(-3);
			initDots();
			updateDots(pageCategory15+1);
			btnAction(pageCategory15);
		}else if (category_17_loaded) {


			Debug.e(TAG, "nature_emojis_loaded:");

			getCategory16Images(-3);
			initDots();
			updateDots(pageCategory16+1);
			btnAction(pageCategory16);
		}else if (category_18_loaded) {


			Debug.e(TAG, "nature_emojis_loaded:");

			getCategory17Images(-3);
			initDots();
			updateDots(pageCategory17+1);
			btnAction(pageCategory17);
		}else if (category_19_loaded) {


			Debug.e(TAG, "nature_emojis_loaded:");

			getCategory18Images(-3);
			initDots();
			updateDots(pageCategory18+1);
			btnAction(pageCategory18);
		}else if (category_20_loaded) {


			Debug.e(TAG, "nature_emojis_loaded:");

			getCategory19Images(-3);
			initDots();
			updateDots(pageCategory19+1);
			btnAction(pageCategory19);
		}else if (category_21_loaded) {


			Debug.e(TAG, "nature_emojis_loaded:");

			getCategory20Images(-3);
			initDots();
			updateDots(pageCategory20+1);
			btnAction(pageCategory20);
		}else if (category_22_loaded) {


			Debug.e(TAG, "nature_emojis_loaded:");

			getCategory21Images(-3);
			initDots();
			updateDots(pageCategory21+1);
			btnAction(pageCategory21);
		}else if (category_23_loaded) {


			Debug.e(TAG, "nature_emojis_loaded:");

			getCategory22Images(-3);
			initDots();
			updateDots(pageCategory22+1);
			btnAction(pageCategory22);
		}else if (category_24_loaded) {


			Debug.e(TAG, "nature_emojis_loaded:");

			getCategory23Images(-3);
			initDots();
			updateDots(pageCategory23+1);
			btnAction(pageCategory23);
		}else if (category_25_loaded) {


			Debug.e(TAG, "nature_emojis_loaded:");

			getCategory24Images(-3);
			initDots();
			updateDots(pageCategory24+1);
			btnAction(pageCategory24);
		}else if (category_26_loaded) {


			Debug.e(TAG, "nature_emojis_loaded:");

			getCategory25Images(-3);
			initDots();
			updateDots(pageCategory25+1);
			btnAction(pageCategory25);
		}else if (category_27_loaded) {


			Debug.e(TAG, "nature_emojis_loaded:");

			getCategory26Images(-3);
			initDots();
			updateDots(pageCategory26+1);
			btnAction(pageCategory26);
		}else if (category_28_loaded) {


			Debug.e(TAG, "nature_emojis_loaded:");

			getCategory27Images(-3);
			initDots();
			updateDots(pageCategory27+1);
			btnAction(pageCategory27);
		}else if (category_29_loaded) {


			Debug.e(TAG, "nature_emojis_loaded:");

			getCategory28Images(-3);
			initDots();
			updateDots(pageCategory28+1);
			btnAction(pageCategory28);
		}else if (category_30_loaded) {


			Debug.e(TAG, "nature_emojis_loaded:");

			getCategory29Images(-3);
			initDots();
			updateDots(pageCategory29+1);
			btnAction(pageCategory29);
		}


		else {

			// Dimmed only while no flag is set.
			disablePrevious();

		}

	}

    //Shows a page of the active sticker category: state 1 next, -1 previous, 0 first
    public void getImages(int state) {
        try {
            int start;
            // Empties all twelve slots and cancels their pending loads before the page changes, so
            // a slow load from the old page cannot land in a reused slot.
            clearAllviews();

            // States -2 and -3 match none of these tests, so page keeps the 0 that getEmojiImages
            // set; -3 moves it later in displayImages.
            if (state == 1) {

                page++;

            } else if (state == -1) {

                page--;
            }else if (state == 0) {

                page=0;

            }
            // start here is one past the last index of the page, not its first index. For example,
            // page 1 gives 12 + 12 = 24.
            start=(page*count)+count;

            // A full page is already in stickerData, so nothing is reloaded. Example: 30 entries
            // on page 1 need 24, which holds.
            if (stickerData.size()>=start){
                displayImages(state);
            }
            else if (total!=0&&total==stickerData.size()){

             // A partial last page: 30 entries on page 2 need 36, which fails, but total equals
             // the list size, so the loaded entries are shown.
             displayImages(state);

            }else {

                // Reached right after getEmojiImages, or after an earlier load that found nothing.
                // In both cases stickerData is empty, so the append below starts from nothing.
                if (category_1_loaded){

                    // Example: with one directory but no thumbnail, this test fails. Nothing is
                    // added, total stays 0 and the grid stays empty.
                    if ((directoryName.size() > 0) && (thumbList.size() > 0)) {
                        // folder keeps the directory name that the filter below matched.
                        folder = directoryName.get(0);
                        // allImageList is copied into a new array on every load, so the filter
                        // works on a snapshot of the list.
                        category_1_list = getImageOfCategory (allImageList.toArray(new String[allImageList.size()]), folder);

                        // The array is empty only when allImageList is empty, because
                        // getImageOfCategory returns an array as long as its input. In that case
                        // loadEmoji refilters in the background and then calls getImages again
                        // with the same state.
                        if (category_1_list != null && category_1_list.length == 0) {
                            loadEmoji(state);

                        } else {
                            // Example: 50 entries with 14 matches give 14 paths followed by 36
                            // nulls. After the removal below, stickerData holds 14 entries.
                            Collections.addAll(stickerData, category_1_list);
                            stickerData.removeAll(Collections.singleton(null));
                        }
                    }

                }
                else  if (category_2_loaded){


                        // Example: with five directories but only one thumbnail, category 2 loads
                        // nothing, because thumbList has no index 1.
                        if ((directoryName.size() > 1) && (thumbList.size() > 1)) {

                            folder = directoryName.get(1);

                            category_2_list = getImageOfCategory (allImageList.toArray(new String[allImageList.size()]), folder);

                            if (category_2_list != null && category_2_list.length == 0) {
                                loadEmoji(state);

                            } else {
                                Collections.addAll(stickerData, category_2_list);
                                stickerData.removeAll(Collections.singleton(null));


                            }
                        }



                }
                else  if (category_3_loaded){


                        // Category 3 filters by the third name in sorted order, so a newly added
                        // directory that sorts earlier moves this tab to different stickers.
                        if ((directoryName.size() > 2) && (thumbList.size() > 2)) {

                            folder = directoryName.get(2);

                            category_3_list = getImageOfCategory (allImageList.toArray(new String[allImageList.size()]), folder);

                            if (category_3_list != null && category_3_list.length == 0) {
                                loadEmoji(state);

                            } else {
                                Collections.addAll(stickerData, category_3_list);
                                stickerData.removeAll(Collections.singleton(null));


                            }
                        }




                }
                else  if (category_4_loaded){

                        // Example: with four directories and four thumbnails, the test 4 > 3 holds
                        // for both lists.
                        if ((directoryName.size() > 3) && (thumbList.size() > 3)) {

                            folder = directoryName.get(3);

                            category_4_list = getImageOfCategory (allImageList.toArray(new String[allImageList.size()]), folder);

                            if (category_4_list != null && category_4_list.length == 0) {
                                loadEmoji(state);

                            } else {
                                Collections.addAll(stickerData, category_4_list);
                                stickerData.removeAll(Collections.singleton(null));


                            }
                        }


                }
                else  if (category_5_loaded){
                        if ((directoryName.size() > 4) && (thumbList.size() > 4)) {

                            folder = directoryName.get(4);

                            category_5_list = getImageOfCategory (allImageList.toArray(new String[allImageList.size()]), folder);

                            if (category_5_list != null && category_5_list.length == 0) {
                                loadEmoji(state);

                            } else {
                                Collections.addAll(stickerData, category_5_list);
                                stickerData.removeAll(Collections.singleton(null));


                            }
                        }



                }
                else  if (category_6_loaded){


                        // Category 6 reads directoryName.get(5), the sixth name after initTab's
                        // case-insensitive sort.
                        if ((directoryName.size() > 5) && (thumbList.size() > 5)) {

                            folder = directoryName.get(5);

                            category_6_list = getImageOfCategory (allImageList.toArray(new String[allImageList.size()]), folder);

                            if (category_6_list != null && category_6_list.length == 0) {
                                loadEmoji(state);

                            } else {
                                Collections.addAll(stickerData, category_6_list);
                                stickerData.removeAll(Collections.singleton(null));


                            }
                        }



                }
                else  if (category_7_loaded){

                        if ((directoryName.size() > 6) && (thumbList.size() > 6)) {

                            folder = directoryName.get(6);

                            category_7_list = getImageOfCategory (allImageList.toArray(new String[allImageList.size()]), folder);

                            if (category_7_list != null && category_7_list.length == 0) {
                                loadEmoji(state);

                            } else {
                                Collections.addAll(stickerData, category_7_list);
                                stickerData.removeAll(Collections.singleton(null));


                            }
                        }




                }
                else  if (category_8_loaded){


                        if ((directoryName.size() > 7) && (thumbList.size() > 7)) {

                            folder = directoryName.get(7);

                            category_8_list = getImageOfCategory (allImageList.toArray(new String[allImageList.size()]), folder);

                            if (category_8_list != null && category_8_list.length == 0) {
                                loadEmoji(state);

                            } else {
                                Collections.addAll(stickerData, category_8_list);
                                stickerData.removeAll(Collections.singleton(null));


                            }
                        }



                }
                else  if (category_9_loaded){

                        // Example: with nine directories but eight thumbnails, category 9 stays
                        // empty.
                        if ((directoryName.size() > 8) && (thumbList.size() > 8)) {

                            folder = directoryName.get(8);

                            category_9_list = getImageOfCategory (allImageList.toArray(new String[allImageList.size()]), folder);

                            if (category_9_list != null && category_9_list.length == 0) {
                                loadEmoji(state);

                            } else {
                                Collections.addAll(stickerData, category_9_list);
                                stickerData.removeAll(Collections.singleton(null));


                            }
                        }



                }
                else  if (category_10_loaded){
                        if ((directoryName.size() > 9) && (thumbList.size() > 9)) {

                            folder = directoryName.get(9);

                            category_10_list = getImageOfCategory (allImageList.toArray(new String[allImageList.size()]), folder);

                            if (category_10_list != null && category_10_list.length == 0) {
                                loadEmoji(state);

                            } else {
                                Collections.addAll(stickerData, category_10_list);
                                stickerData.removeAll(Collections.singleton(null));


                            }
                        }


                }
                else  if (category_11_loaded){

                        if ((directoryName.size() > 10) && (thumbList.size() > 10)) {

                            folder = directoryName.get(10);

                            category_11_list = getImageOfCategory (allImageList.toArray(new String[allImageList.size()]), folder);

                            if (category_11_list != null && category_11_list.length == 0) {
                                loadEmoji(state);

                            } else {
                                Collections.addAll(stickerData, category_11_list);
                                stickerData.removeAll(Collections.singleton(null));


                            }
                        }





                }
                else  if (category_12_loaded){



                        // Category 12 reads index 11 of both lists.
                        if ((directoryName.size() > 11) && (thumbList.size() > 11)) {

                            folder = directoryName.get(11);

                            category_12_list = getImageOfCategory (allImageList.toArray(new String[allImageList.size()]), folder);

                            if (category_12_list != null && category_12_list.length == 0) {
                                loadEmoji(state);

                            } else {
                                Collections.addAll(stickerData, category_12_list);
                                stickerData.removeAll(Collections.singleton(null));


                            }
                        }



                }
                else  if (category_13_loaded){

                        if ((directoryName.size() > 12) && (thumbList.size() > 12)) {

                            folder = directoryName.get(12);

                            category_13_list = getImageOfCategory (allImageList.toArray(new String[allImageList.size()]), folder);

                            if (category_13_list != null && category_13_list.length == 0) {
                                loadEmoji(state);

                            } else {
                                Collections.addAll(stickerData, category_13_list);
                                stickerData.removeAll(Collections.singleton(null));


                            }
                        }



                }
                else  if (category_14_loaded){

                        if ((directoryName.size() > 13) && (thumbList.size() > 13)) {

                            folder = directoryName.get(13);

                            category_14_list = getImageOfCategory (allImageList.toArray(new String[allImageList.size()]), folder);

                            if (category_14_list != null && category_14_list.length == 0) {
                                loadEmoji(state);

                            } else {
                                Collections.addAll(stickerData, category_14_list);
                                stickerData.removeAll(Collections.singleton(null));


                            }
                        }




                }
                else  if (category_15_loaded){

                        // Category 15 reads index 14 of both lists.
                        if ((directoryName.size() > 14) && (thumbList.size() > 14)) {

                            folder = directoryName.get(14);

                            category_15_list = getImageOfCategory (allImageList.toArray(new String[allImageList.size()]), folder);

                            if (category_15_list != null && category_15_list.length == 0) {
                                loadEmoji(state);

                            } else {
                                Collections.addAll(stickerData, category_15_list);
                                stickerData.removeAll(Collections.singleton(null));


                            }
                        }


                }
                else  if (category_16_loaded){

                        if ((directoryName.size() > 15) && (thumbList.size() > 15)) {

                            folder = directoryName.get(15);

                            category_16_list = getImageOfCategory (allImageList.toArray(new String[allImageList.size()]), folder);

                            if (category_16_list != null && category_16_list.length == 0) {
                                loadEmoji(state);

                            } else {
                                Collections.addAll(stickerData, category_16_list);
                                stickerData.removeAll(Collections.singleton(null));


                            }
                        }



                }
                else  if (category_17_loaded){



                        if ((directoryName.size() > 16) && (thumbList.size() > 16)) {

                            folder = directoryName.get(16);

                            category_17_list = getImageOfCategory (allImageList.toArray(new String[allImageList.size()]), folder);

                            if (category_17_list != null && category_17_list.length == 0) {
                                loadEmoji(state);

                            } else {
                                Collections.addAll(stickerData, category_17_list);
                                stickerData.removeAll(Collections.singleton(null));


                            }
                        }




                }
                else  if (category_18_loaded){

                        // Category 18 reads index 17 of both lists.
                        if ((directoryName.size() > 17) && (thumbList.size() > 17)) {

                            folder = directoryName.get(17);

                            category_18_list = getImageOfCategory (allImageList.toArray(new String[allImageList.size()]), folder);

                            if (category_18_list != null && category_18_list.length == 0) {
                                loadEmoji(state);

                            } else {
                                Collections.addAll(stickerData, category_18_list);
                                stickerData.removeAll(Collections.singleton(null));


                            }
                        }



                }
                else  if (category_19_loaded){
                        if ((directoryName.size() > 18) && (thumbList.size() > 18)) {

                            folder = directoryName.get(18);

                            category_19_list = getImageOfCategory (allImageList.toArray(new String[allImageList.size()]), folder);

                            if (category_19_list != null && category_19_list.length == 0) {
                                loadEmoji(state);

                            } else {
                                Collections.addAll(stickerData, category_19_list);
                                stickerData.removeAll(Collections.singleton(null));


                            }
                        }


                }
                else  if (category_20_loaded){

                        if ((directoryName.size() > 19) && (thumbList.size() > 19)) {

                            folder = directoryName.get(19);

                            category_20_list = getImageOfCategory (allImageList.toArray(new String[allImageList.size()]), folder);

                            if (category_20_list != null && category_20_list.length == 0) {
                                loadEmoji(state);

                            } else {
                                Collections.addAll(stickerData, category_20_list);
                                stickerData.removeAll(Collections.singleton(null));


                            }
                        }





                }
                else  if (category_21_loaded){


                        // Category 21 reads index 20 of both lists.
                        if ((directoryName.size() > 20) && (thumbList.size() > 20)) {

                            folder = directoryName.get(20);

                            category_21_list = getImageOfCategory (allImageList.toArray(new String[allImageList.size()]), folder);

                            if (category_21_list != null && category_21_list.length == 0) {
                                loadEmoji(state);

                            } else {
                                Collections.addAll(stickerData, category_21_list);
                                stickerData.removeAll(Collections.singleton(null));


                            }
                        }



                }
                else  if (category_22_loaded){


                        if ((directoryName.size() > 21) && (thumbList.size() > 21)) {

                            folder = directoryName.get(21);

                            category_22_list = getImageOfCategory (allImageList.toArray(new String[allImageList.size()]), folder);

                            if (category_22_list != null && category_22_list.length == 0) {
                                loadEmoji(state);

                            } else {
                                Collections.addAll(stickerData, category_22_list);
                                stickerData.removeAll(Collections.singleton(null));


                            }
                        }




                }
                else  if (category_23_loaded){

                        if ((directoryName.size() > 22) && (thumbList.size() > 22)) {

                            folder = directoryName.get(22);

                            category_23_list = getImageOfCategory (allImageList.toArray(new String[allImageList.size()]), folder);

                            if (category_23_list != null && category_23_list.length == 0) {
                                loadEmoji(state);

                            } else {
                                Collections.addAll(stickerData, category_23_list);
                                stickerData.removeAll(Collections.singleton(null));


                            }
                        }



                }
                else  if (category_24_loaded){

                        // Category 24 reads index 23 of both lists.
                        if ((directoryName.size() > 23) && (thumbList.size() > 23)) {

                            folder = directoryName.get(23);

                            category_24_list = getImageOfCategory (allImageList.toArray(new String[allImageList.size()]), folder);

                            if (category_24_list != null && category_24_list.length == 0) {
                                loadEmoji(state);

                            } else {
                                Collections.addAll(stickerData, category_24_list);
                                stickerData.removeAll(Collections.singleton(null));


                            }
                        }


                }
                else  if (category_25_loaded){
                        if ((directoryName.size() > 24) && (thumbList.size() > 24)) {

                            folder = directoryName.get(24);

                            category_25_list = getImageOfCategory (allImageList.toArray(new String[allImageList.size()]), folder);

                            if (category_25_list != null && category_25_list.length == 0) {
                                loadEmoji(state);

                            } else {
                                Collections.addAll(stickerData, category_25_list);
                                stickerData.removeAll(Collections.singleton(null));


                            }
                        }



                }
                else  if (category_26_loaded){


                        if ((directoryName.size() > 25) && (thumbList.size() > 25)) {

                            folder = directoryName.get(25);

                            category_26_list = getImageOfCategory (allImageList.toArray(new String[allImageList.size()]), folder);

                            if (category_26_list != null && category_26_list.length == 0) {
                                loadEmoji(state);

                            } else {
                                Collections.addAll(stickerData, category_26_list);
                                stickerData.removeAll(Collections.singleton(null));


                            }
                        }


                }
                else  if (category_27_loaded){



                        // Category 27 reads index 26 of both lists.
                        if ((directoryName.size() > 26) && (thumbList.size() > 26)) {

                            folder = directoryName.get(26);

                            category_27_list = getImageOfCategory (allImageList.toArray(new String[allImageList.size()]), folder);

                            if (category_27_list != null && category_27_list.length == 0) {
                                loadEmoji(state);

                            } else {
                                Collections.addAll(stickerData, category_27_list);
                                stickerData.removeAll(Collections.singleton(null));


                            }
                        }



                }
                else  if (category_28_loaded){

                        if ((directoryName.size() > 27) && (thumbList.size() > 27)) {

                            folder = directoryName.get(27);

                            category_28_list = getImageOfCategory (allImageList.toArray(new String[allImageList.size()]), folder);

                            if (category_28_list != null && category_28_list.length == 0) {
                                loadEmoji(state);

                            } else {
                                Collections.addAll(stickerData, category_28_list);
                                stickerData.removeAll(Collections.singleton(null));


                            }
                        }


                }
                else  if (category_29_loaded){
                        if ((directoryName.size() > 28) && (thumbList.size() > 28)) {

                            folder = directoryName.get(28);

                            category_29_list = getImageOfCategory (allImageList.toArray(new String[allImageList.size()]), folder);

                            if (category_29_list != null && category_29_list.length == 0) {
                                loadEmoji(state);

                            } else {
                                Collections.addAll(stickerData, category_29_list);
                                stickerData.removeAll(Collections.singleton(null));


                            }
                        }





                }
                else  if (category_30_loaded){


                        // Category 30 reads index 29, the last index any category uses.
                        if ((directoryName.size() > 29) && (thumbList.size() > 29)) {

                            folder = directoryName.get(29);

                            category_30_list = getImageOfCategory (allImageList.toArray(new String[allImageList.size()]), folder);

                            if (category_30_list != null && category_30_list.length == 0) {
                                loadEmoji(state);

                            } else {
                                Collections.addAll(stickerData, category_30_list);
                                stickerData.removeAll(Collections.singleton(null));


                            }
                        }




                }

                // total now equals the list size, so the check below is true whenever the category
                // produced at least one entry.
                total = stickerData.size();

                if (total!=0&&total==stickerData.size()){

                    // The state is passed on so that -3 can move page to the last page before the
                    // slots are filled.
                    displayImages(state);

                }


                if (category_1_loaded){

                    // Integer division gives the last page's index. For example, 29 / 12 = 2, so
                    // updateDots gets 3, 24 stickers give 23 / 12 = 1 and updateDots(2), and an
                    // empty stickerData gives -1 / 12 = 0 and updateDots(1).
                    pageCategory1= (total-1)/count;

                    // For 121 or more stickers the last page index is at least 10, so updateDots
                    // receives 11 or more and hides every dot.
                    updateDots((pageCategory1+1));


                }
                else  if (category_2_loaded){


                    pageCategory2= (total-1)/count;

                    // Example: 26 stickers give 25 / 12 = 2, so three dots for category 2.
                    updateDots((pageCategory2+1));

                }
                else  if (category_3_loaded){


                    pageCategory3= (total-1)/count;

                    updateDots((pageCategory3+1));


                }
                else  if (category_4_loaded){

                    pageCategory4= (total-1)/count;

                    updateDots((pageCategory4+1));

                }
                else  if (category_5_loaded){
                    pageCategory5= (total-1)/count;

                    updateDots((pageCategory5+1));



                }
                else  if (category_6_loaded){


                    pageCategory6= (total-1)/count;

                    // Example: 50 stickers give 49 / 12 = 4, so five dots for category 6.
                    updateDots((pageCategory6+1));


                }
                else  if (category_7_loaded){


                    pageCategory7= (total-1)/count;

                    updateDots((pageCategory7+1));




                }
                else  if (category_8_loaded){



                    pageCategory8= (total-1)/count;

                    updateDots((pageCategory8+1));



                }
                else  if (category_9_loaded){


                    pageCategory9= (total-1)/count;

                    updateDots((pageCategory9+1));




                }
                else  if (category_10_loaded){


                    pageCategory10= (total-1)/count;

                    // Example: 100 stickers give 99 / 12 = 8, so nine dots for category 10.
                    updateDots((pageCategory10+1));



                }
                else  if (category_11_loaded){

                    pageCategory11= (total-1)/count;

                    updateDots((pageCategory11+1));





                }
                else  if (category_12_loaded){


                    pageCategory12= (total-1)/count;

                    updateDots((pageCategory12+1));




                }
                else  if (category_13_loaded){


                    pageCategory13= (total-1)/count;

                    updateDots((pageCategory13+1));



                }
                else  if (category_14_loaded){


                    pageCategory14= (total-1)/count;

                    updateDots((pageCategory14+1));



                }
                else  if (category_15_loaded){


                    pageCategory15= (total-1)/count;

                    // Example: 14 stickers give 13 / 12 = 1, so two dots for category 15.
                    updateDots((pageCategory15+1));



                }
                else  if (category_16_loaded){

                    pageCategory16= (total-1)/count;

                    updateDots((pageCategory16+1));




                }
                else  if (category_17_loaded){



                    pageCategory17= (total-1)/count;

                    updateDots((pageCategory17+1));



                }
                else  if (category_18_loaded){



                    pageCategory18= (total-1)/count;

                    updateDots((pageCategory18+1));




                }
                else  if (category_19_loaded){


                    pageCategory19= (total-1)/count;

                    updateDots((pageCategory19+1));



                }
                else  if (category_20_loaded){


                    pageCategory20= (total-1)/count;

                    // Example: 70 stickers give 69 / 12 = 5, so six dots for category 20.
                    updateDots((pageCategory20+1));



                }
                else  if (category_21_loaded){



                    pageCategory21= (total-1)/count;

                    updateDots((pageCategory21+1));



                }
                else  if (category_22_loaded){


                    pageCategory22= (total-1)/count;

                    updateDots((pageCategory22+1));



                }
                else  if (category_23_loaded){


                    pageCategory23= (total-1)/count;

                    updateDots((pageCategory23+1));



                }
                else  if (category_24_loaded){



                    pageCategory24= (total-1)/count;

                    updateDots((pageCategory24+1));



                }
                else  if (category_25_loaded){


                    pageCategory25= (total-1)/count;

                    // Example: 115 stickers give 114 / 12 = 9, so ten dots for category 25.
                    updateDots((pageCategory25+1));




                }
                else  if (category_26_loaded){



                    pageCategory26= (total-1)/count;

                    updateDots((pageCategory26+1));



                }
                else  if (category_27_loaded){



                    pageCategory27= (total-1)/count;

                    updateDots((pageCategory27+1));



                }
                else  if (category_28_loaded){

                    pageCategory28= (total-1)/count;

                    updateDots((pageCategory28+1));




                }
                else  if (category_29_loaded){



                    pageCategory29= (total-1)/count;

                    updateDots((pageCategory29+1));


                }
                else  if (category_30_loaded){



                    // Same rule for category 30: (total-1)/count is the last page, plus one for
                    // updateDots.
                    pageCategory30= (total-1)/count;

                    updateDots((pageCategory30+1));




                }



            }

        } catch (Exception e) {
            // Any exception ends this call with the grid as clearAllviews left it. The exception
            // is only logged.
            Debug.PrintException(e);
        }
    }




    // Splits allImageList into one list per category directory, then shows the images for the given state.
    private void loadEmoji(final int state) {

        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // onPreExecute runs on the calling thread before the background work starts.
                setProgress(true);
            }

            @Override
            protected Void doInBackground(Void... params) {

                // Nothing is filtered when allImageList is empty, so the arrays keep their
                // previous contents.
                if (allImageList != null && allImageList.size() > 0) {
                    if (directoryName.size() > 0) {
                        // Each category array is rebuilt from a fresh copy of allImageList, and
                        // only for directories that exist.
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
                // getImages runs again with the same state. It filters the active category itself
                // rather than reading the arrays set above.
                getImages(state);
            }
        }.execute();
    }




    private void setProgress(boolean isShow) {
        try {
            if (isShow) {
                // One dialog is created and then reused; later calls only recolor it and run it
                // again.
                if (materialProgressDialog == null) {
                    materialProgressDialog = new MaterialProgressDialog(getActivity());
                }
                // The loader color comes from the same APP_COLOR_THEME preference as the spinners.
                int ThemeColor = Color.parseColor(Utils.getPref(getActivity(), "APP_COLOR_THEME", "#3DA8F9"));
                materialProgressDialog.setLoaderColor(ThemeColor);
                materialProgressDialog.run();
            } else {
                // Closing before the first show does nothing, because the dialog does not exist
                // yet.
                if (materialProgressDialog != null) {
                    materialProgressDialog.ClosePD();
                }
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }


	private void displayImages(int state) {
		// With an empty list nothing is shown, and clearAllviews has already emptied the slots.
		if (stickerData.size() > 0) {
			if (state == -3) {
				// This is integer division, so the result is the page that holds the last entry.
				// For example, total 30 gives page 2, start 24, and slots 1 to 6 filled when the
				// list holds 30 entries. Total 24 gives page 1, with all twelve slots filled.
				page = (total - 1) / count;
				Log.e(TAG, "page number:" + page);
			}
			// start is final so that the listeners below can read it for their retry. Example: 17
			// entries on page 1 give start 12, slots 1 to 5 show entries 12 to 16, and slots 6 to
			// 12 become invisible.
			final int start = (page * count);

			// Runs with the page already final, so the -3 jump above is taken into account.
			initNextPrevious();

			// imageLoader is set again here, after initImageLoader set it in onCreate. clearAllviews
			// calls cancelDisplayTask on it.
			imageLoader = ImageLoader.getInstance();

			// Slot 1 is filled when the page has at least one entry. Its listener only toggles the
			// spinner and does not retry on failure.
			if (stickerData.size() > start) {
				frmImage01.setVisibility(View.VISIBLE);
				// The tag records the URI in the slot, and clearAllviews sets it back to null.
				image01.setTag(stickerData.get(start + 0));
				imageLoader.displayImage(stickerData.get(start + 0), image01, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						progressStatus01(true);
					}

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
				// INVISIBLE keeps the slot's space, so the filled slots stay in their grid
				// positions.
				frmImage01.setVisibility(View.INVISIBLE);
			}

			// Slots 2 to 12 do one more thing than slot 1: on failure they hide the spinner and
			// ask the loader once more for the entry, this time without a listener. The entry is
			// read from stickerData at the moment the failure arrives.
			if (stickerData.size() > (start + 1)) {
				frmImage02.setVisibility(View.VISIBLE);
				image02.setTag(stickerData.get(start + 1));
				imageLoader.displayImage(stickerData.get(start + 1), image02, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						progressStatus02(true);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						progressStatus02(false);
						imageLoader.displayImage(stickerData.get(start + 1), image02);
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

			// Slot 3 is filled when the list holds at least start + 3 entries. For example, page 0
			// needs 3 entries.
			if (stickerData.size() > (start + 2)) {
				frmImage03.setVisibility(View.VISIBLE);
				image03.setTag(stickerData.get(start + 2));
				imageLoader.displayImage(stickerData.get(start + 2), image03, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						progressStatus03(true);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						progressStatus03(false);
						imageLoader.displayImage(stickerData.get(start + 2), image03);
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

			// Slot 4 shows entry start + 3. For example, on page 1 that is entry 15.
			if (stickerData.size() > (start + 3)) {
				frmImage04.setVisibility(View.VISIBLE);
				image04.setTag(stickerData.get(start + 3));
				imageLoader.displayImage(stickerData.get(start + 3), image04, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						progressStatus04(true);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						progressStatus04(false);
						imageLoader.displayImage(stickerData.get(start + 3), image04);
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

			// Slot 5 shows entry start + 4. For example, on page 2 that is entry 28.
			if (stickerData.size() > (start + 4)) {
				frmImage05.setVisibility(View.VISIBLE);
				image05.setTag(stickerData.get(start + 4));
				imageLoader.displayImage(stickerData.get(start + 4), image05, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						progressStatus05(true);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						progressStatus05(false);
						imageLoader.displayImage(stickerData.get(start + 4), image05);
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

			// Slot 6 is the last one filled for a page holding six entries. For example, 30
			// stickers on page 2 end here.
			if (stickerData.size() > (start + 5)) {
				frmImage06.setVisibility(View.VISIBLE);
				image06.setTag(stickerData.get(start + 5));
				imageLoader.displayImage(stickerData.get(start + 5), image06, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						progressStatus06(true);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						progressStatus06(false);
						imageLoader.displayImage(stickerData.get(start + 5), image06);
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

			// Slot 7 shows entry start + 6. For example, on page 3 that is entry 42, and the list
			// must hold at least 43 entries.
			if (stickerData.size() > (start + 6)) {
				frmImage07.setVisibility(View.VISIBLE);
				image07.setTag(stickerData.get(start + 6));
				imageLoader.displayImage(stickerData.get(start + 6), image07, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						progressStatus07(true);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						progressStatus07(false);
						imageLoader.displayImage(stickerData.get(start + 6), image07);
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

			// Slot 8 shows entry start + 7. For example, on page 0 that is entry 7.
			if (stickerData.size() > (start + 7)) {
				frmImage08.setVisibility(View.VISIBLE);
				image08.setTag(stickerData.get(start + 7));
				imageLoader.displayImage(stickerData.get(start + 7), image08, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						progressStatus08(true);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						progressStatus08(false);
						imageLoader.displayImage(stickerData.get(start + 7), image08);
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

			// Slot 9 shows entry start + 8. For example, on page 1 that is entry 20.
			if (stickerData.size() > (start + 8)) {
				frmImage09.setVisibility(View.VISIBLE);
				image09.setTag(stickerData.get(start + 8));
				imageLoader.displayImage(stickerData.get(start + 8), image09, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						progressStatus09(true);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						progressStatus09(false);
						imageLoader.displayImage(stickerData.get(start + 8), image09);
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

			// Slot 10 shows entry start + 9. For example, on page 4 that is entry 57.
			if (stickerData.size() > (start + 9)) {
				frmImage10.setVisibility(View.VISIBLE);
				image10.setTag(stickerData.get(start + 9));
				imageLoader.displayImage(stickerData.get(start + 9), image10, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						progressStatus10(true);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						progressStatus10(false);
						imageLoader.displayImage(stickerData.get(start + 9), image10);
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

			// Slot 11 shows entry start + 10. For example, on page 1 that is entry 22, so 23
			// stickers fill it and leave slot 12 empty.
			if (stickerData.size() > (start + 10)) {
				frmImage11.setVisibility(View.VISIBLE);
				image11.setTag(stickerData.get(start + 10));
				imageLoader.displayImage(stickerData.get(start + 10), image11, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						progressStatus11(true);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						progressStatus11(false);
						imageLoader.displayImage(stickerData.get(start + 10), image11);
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

			// Slot 12 is filled only when the page is full, meaning stickerData holds at least
			// start + 12 entries.
			if (stickerData.size() > (start + 11)) {
				frmImage12.setVisibility(View.VISIBLE);
				image12.setTag(stickerData.get(start + 11));
				imageLoader.displayImage(stickerData.get(start + 11), image12, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						progressStatus12(true);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						progressStatus12(false);
						imageLoader.displayImage(stickerData.get(start + 11), image12);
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
		// Cancelled only when the field holds a task.
		if (downloadStickerFromServerAsync != null) {
			downloadStickerFromServerAsync.cancel(true);
		}
		Log.e(TAG, "ONDESTROYYY FRAGMENT");
		// Cancels pending grid loads and hides the spinners before destroyAllViews drops the
		// images and the superclass tears the activity down.
		clearAllviews();

		destroyAllViews();
		super.onDestroy();
	}

	public void destroyAllViews() {
		// Three passes, each in its own try, so an exception in one pass does not skip the next
		// pass.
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
		} catch (Exception e) {
			Debug.PrintException(e);
		}

		try {
			// The second pass clears by resource id.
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
		} catch (Exception e) {
			Debug.PrintException(e);
		}

		try {
			// The third pass clears the drawable directly.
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
		} catch (Exception e) {
			Debug.PrintException(e);
		}

	}

	private void clearAllviews() {
		try {
			if (image01 != null) {
				image01.invalidate();
				image01.setImageBitmap(null);
				// The transparent drawable replaces the old sticker at once, so the slot shows
				// nothing while the next page loads.
				image01.setImageResource(R.drawable.transperent_full);
				// Clears the URI tag that displayImages set.
				image01.setTag(null);
				// cancelDisplayTask stops a pending load for this view, so an image from the
				// previous page cannot arrive after the slot is reused.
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

			// All twelve spinners are hidden, so a new page starts with none showing.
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

			if (progressBar10 != null) {
				progressStatus10(false);
			}

			if (progressBar11 != null) {
				progressStatus11(false);
			}

			if (progressBar12 != null) {
				progressStatus12(false);
			}
		} catch (Exception e) {
			Debug.PrintException(e);
		}
	}

	public void progressStatus01(boolean visibility) {
		// Shows or hides slot 1's spinner. GONE means the spinner takes no space while it is
		// hidden.
		if (visibility) {
			progressBar01.setVisibility(ProgressBar.VISIBLE);
		} else {
			progressBar01.setVisibility(ProgressBar.GONE);
		}
	}

	public void progressStatus02(boolean visibility) {
		// Same pattern for slot 2's spinner; slots 3 to 12 follow it in the methods below.
		if (visibility) {
			progressBar02.setVisibility(ProgressBar.VISIBLE);
		} else {
			progressBar02.setVisibility(ProgressBar.GONE);
		}
	}

	public void progressStatus03(boolean visibility) {
		if (visibility) {
			progressBar03.setVisibility(ProgressBar.VISIBLE);
		} else {
			progressBar03.setVisibility(ProgressBar.GONE);
		}
	}

	public void progressStatus04(boolean visibility) {
		if (visibility) {
			progressBar04.setVisibility(ProgressBar.VISIBLE);
		} else {
			progressBar04.setVisibility(ProgressBar.GONE);
		}
	}

	public void progressStatus05(boolean visibility) {
		if (visibility) {
			progressBar05.setVisibility(ProgressBar.VISIBLE);
		} else {
			progressBar05.setVisibility(ProgressBar.GONE);
		}
	}

	public void progressStatus06(boolean visibility) {
		if (visibility) {
			progressBar06.setVisibility(ProgressBar.VISIBLE);
		} else {
			progressBar06.setVisibility(ProgressBar.GONE);
		}
	}

	public void progressStatus07(boolean visibility) {
		if (visibility) {
			progressBar07.setVisibility(ProgressBar.VISIBLE);
		} else {
			progressBar07.setVisibility(ProgressBar.GONE);
		}
	}

	public void progressStatus08(boolean visibility) {
		if (visibility) {
			progressBar08.setVisibility(ProgressBar.VISIBLE);
		} else {
			progressBar08.setVisibility(ProgressBar.GONE);
		}
	}

	public void progressStatus09(boolean visibility) {
		if (visibility) {
			progressBar09.setVisibility(ProgressBar.VISIBLE);
		} else {
			progressBar09.setVisibility(ProgressBar.GONE);
		}
	}

	public void progressStatus10(boolean visibility) {
		if (visibility) {
			progressBar10.setVisibility(ProgressBar.VISIBLE);
		} else {
			progressBar10.setVisibility(ProgressBar.GONE);
		}
	}

	public void progressStatus11(boolean visibility) {
		if (visibility) {
			progressBar11.setVisibility(ProgressBar.VISIBLE);
		} else {
			progressBar11.setVisibility(ProgressBar.GONE);
		}
	}

	public void progressStatus12(boolean visibility) {
		if (visibility) {
			progressBar12.setVisibility(ProgressBar.VISIBLE);
		} else {
			progressBar12.setVisibility(ProgressBar.GONE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Closes the progress dialog after the superclass has handled the result, whatever the
		// request or result code.
		setProgress(false);
	}


    private void btnAction(int action) {
        // action is a zero-based page: 0 selects _dot1 and 9 selects _dot10. Any other value, such
        // as 10 for an eleventh page, falls to default and leaves every dot unchanged.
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


            default:
        }
    }


    private void initDots() {
        // Selects the first dot and unselects the rest. Visibility is left to updateDots.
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
        // Swaps the dot's drawable between the selected and unselected ids.
        btn.setImageResource(background);
        // Applies a white MULTIPLY tint taken from the app's color resource. context must already
        // be set, which onCreate does before initTab.
        btn.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.MULTIPLY);

    }

    /**
     * pageCount is the number of pages. Values 1 to 10 show that many dots starting with _dot1,
     * and any other value, including 0, hides all ten. The selected dot is left unchanged.
     */
    private void updateDots(int pageCount) {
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

        // A missing folder gives null, and the method then returns fileList unchanged.
        File listFile[] = dir.listFiles();
        if (listFile != null && listFile.length > 0) {
            for (int i = 0; i < listFile.length; i++) {
                // Every directory at any depth adds its name, nested ones included, before its
                // contents are scanned.
                if (listFile[i].isDirectory()) {

                    directoryName.add(listFile[i].getName());
                    getfile(listFile[i]);
                } else {
                    if (listFile[i].getName().endsWith(".data")) {
                        // Names ending in thumb.data go to thumbList, other .data files become
                        // stickers in fileList, and files of any other type are skipped.
                        if (listFile[i].getName().endsWith("thumb.data")) {

                            thumbList.add("file://" + listFile[i].getAbsolutePath());
                            // Sorted case-insensitively after each add, so the list is always in
                            // order.
                            Collections.sort(thumbList, new Comparator<String>() {
                                @Override
                                public int compare(String object1, String object2) {
                                    return object1.compareToIgnoreCase(object2);
                                }
                            });
                        } else {

                            // fileList is not sorted, so sticker order within a category follows
                            // the order that listFiles returned.
                            fileList.add("file://" + listFile[i].getAbsolutePath());
                        }


                    }


                }

            }
        }
        // Returns the shared fileList itself, not a copy, so the caller's list also grows on any
        // later call.
        return fileList;
    }


    /**
     * The result has the same length as the input. Matches are packed at the front and the
     * remaining slots stay null. For example, 5 entries with 2 matches give [a, b, null, null,
     * null]. Matching is by substring, so a path also matches longer names that contain it.
     */
    public String[] getImageOfCategory(String[] imageList, String path) {

        // Because the array has the input's length, a caller's length == 0 test is true only for
        // an empty input.
        String temp[] = new String[imageList.length];

        // This local match counter hides the page-size field count inside this method.
        int count = 0;
        for (int j = 0; j < imageList.length; j++) {
            // The whole path is searched, including the root folders and the file name, so a name
            // such as "love" also matches any entry whose path contains "love" anywhere.
            if (imageList[j].contains(path)) {
                temp[count] = imageList[j];
                count++;
            }


        }

        return temp;
    }

    public static float Redondear(float pNumero, int pCantidadDecimales) {
        // new BigDecimal takes the exact binary value of the float before rounding.
        BigDecimal bigDecimal = new BigDecimal(pNumero);
        // HALF_EVEN sends a tie toward the even digit, so 0.125 with scale 2 becomes 0.12, while
        // 4.8828125 becomes 4.88.
        bigDecimal = bigDecimal.setScale(pCantidadDecimales, RoundingMode.HALF_EVEN);
        return bigDecimal.floatValue();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Reads the pack size from the server in the background, then on the UI thread shows the
     * download frame unless that size matches the stored one.
     */
    class RetrieveFeedTask extends AsyncTask<Void, Void, Float> {

        @Override
        protected Float doInBackground(Void... params) {

            URL url = null;

            try {
                // The URL is the stored BASE_URL preference followed by a fixed path to the
                // sticker zip.
                url = new URL(Utils.getPref(getActivity(), Constant.BASE_URL, "") + "/data/uploads/sms_resources/snow_stickers.zip");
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

            // la lee en bytes
            float fileSizeInBytes = conexion.getContentLength();
            // getContentLength returns an int, which is -1 when the server sends no length, and
            // the value is returned here as a float.
            return fileSizeInBytes;
        }

        @Override
        protected void onPostExecute(Float fileSizeInBytes) {

            // Converts bytes to megabytes with two divisions by 1024, and Redondear then keeps two
            // decimals. Example: 5,120,000 bytes give 5000 KB and 4.8828125 MB, which becomes
            // 4.88.
            float fileSizeInKB = fileSizeInBytes / 1024;

            float fileSizeInMB = Redondear(fileSizeInKB / 1024, 2);
            Debug.e(TAG, "fileSizeInMB ::" + fileSizeInMB);
            // DownloadSticker's completion handler stores this text under STICKER_URL_SIZE, and
            // that stored text is the value the check below reads on a later run.
            stickerUrlSize = "" + fileSizeInMB;
            // The size is compared as text, so the stored value must be written in the same
            // Float.toString form, for example "5.0" rather than "5". With no stored preference
            // the default "0" never equals any rounded size, which always ends up as at least
            // "0.0", so the download frame is shown. It is hidden only when the stored size
            // matches exactly.
            if (Utils.getPref(getActivity(), Constant.STICKER_URL_SIZE, "0").equals("" + fileSizeInMB)) {
                Debug.e(TAG, "MMMMBBBB" + fileSizeInMB);
                // The sizes match, so the download frame stays hidden.
                frm_download_more.setVisibility(View.GONE);
            } else {
                // The server size differs from the stored one, so the download frame is shown.
                frm_download_more.setVisibility(View.VISIBLE);
                Debug.e(TAG, "ELSE MMMMBBBB" + fileSizeInMB);
            }


            // Closes the progress dialog if one was created.
            setProgress(false);


        }
    }
}
