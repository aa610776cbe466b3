package com.pelvavex.photosuit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.dialog.AlertDialogManager;
import com.android.utils.Constant;
import com.android.utils.Debug;
import com.android.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.pelvavex.fragments.DownloadStickerFromServerAsync;

import java.io.File;
import java.util.ArrayList;

/**
 * Screen for picking stickers. It shows up to 30 category tabs, one highlight indicator per tab,
 * and a "download more" frame. That frame's visibility depends on how many sticker items are on
 * disk compared with the count stored after the last finished download.
 */
public class StickerActivity extends LocalBaseActivity {
	String rootPath;
	/**
	 * Shared accumulator for getStickerSize. It must be cleared before each count, or old entries
	 * inflate the result.
	 */
	private ArrayList<File> fileListsticker = new ArrayList<File>();
	HorizontalScrollView horizontal;
	FrameLayout frm_download_more;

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
	private ProgressBar progressBar01;
	private ProgressBar progressBar02;
	private ProgressBar progressBar03;
	private ProgressBar progressBar04;
	private ProgressBar progressBar05;
	private ProgressBar progressBar06;
	private ProgressBar progressBar07;
	private ProgressBar progressBar08;
	private ProgressBar progressBar09;
	private ProgressBar progressBar10;
	private ProgressBar progressBar11;
	private ProgressBar progressBar12;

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

	private ImageView img_previous;
	private ImageView img_next;
	private Context context;

	private ArrayList<FrameLayout> frm_Category_List = new ArrayList<FrameLayout>();
	private ArrayList<TextView> txt_Category_List = new ArrayList<TextView>();
	private ArrayList<ImageView> img_Category_List = new ArrayList<ImageView>();

	private int position = 0;
	private AlertDialogManager alert = new AlertDialogManager();
	ImageLoader imageLoader;
	/**
	 * Page size used by initNextPrevious. With total 30 the last page index is 30 / 12 = 2,
	 * because integer division drops the remainder.
	 */
	private int count = 12;
	private int page = 0;
	private int total = 0;

	private ArrayList<String> stickerData = new ArrayList<String>();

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

	ArrayList<String> directoryName = new ArrayList<String>();
	ArrayList<String> thumbList = new ArrayList<String>();

	private void CheckDownloandBUtton() {
		rootPath = Constant.RootDirPath + "sticker/";

		File StickerAlllist = new File(rootPath);

		// Required because getStickerSize appends to this list and returns its full size. A second
		// count without clearing would roughly double the figure.
		fileListsticker.clear();

		int framsSize = getStickerSize(StickerAlllist);

		Debug.e(TAG, "--==stickerSize==--" + framsSize);
		Debug.e(TAG, "--==stickerSSSize==--" + Utils.getPref(getActivity(), "sticker_shared_size", 0));

		// "sticker_shared_size" is written only in DownloadSticker's completion callback. Equal
		// counts mean the folder still matches the last download, so the frame is hidden. Any
		// difference, larger or smaller, shows it again.
		if (framsSize == Utils.getPref(getActivity(), "sticker_shared_size", 0)) {
			Debug.e(TAG, "--==stickerSizeINN==--" + framsSize);
			frm_download_more.setVisibility(View.GONE);

			// The feed is fetched only when the counts match and the device is online. Otherwise
			// the method just adjusts the frame's visibility.
			if (Utils.isInternetConnected(getActivity())) {
				new RetrieveFeedTask().execute();
			}
		} else if (framsSize < Utils.getPref(getActivity(), "sticker_shared_size", 0)) {
			Debug.e(TAG, "--==stickerSizeOUT=<<<=--" + framsSize);
			frm_download_more.setVisibility(View.VISIBLE);
		} else {
			Debug.e(TAG, "--==stickerSizeOUT==--" + framsSize);
			frm_download_more.setVisibility(View.VISIBLE);
		}
	}

	// Recursively collects sticker folders and ".data" files into fileListsticker.
	public int getStickerSize(File dir) {

		// listFiles returns null for a missing or unreadable folder. The method then adds nothing
		// and returns the current list size.
		File[] listFiles = dir.listFiles();
		if (listFiles != null && listFiles.length > 0) {
			for (int i = 0; i < listFiles.length; i++) {

				if (listFiles[i].isDirectory()) {

					// Folders count as well as ".data" files. Two folders holding three ".data"
					// files each return 2 + 6 = 8, and other file types add nothing.
					fileListsticker.add(listFiles[i]);

					// The return value of the recursive call is ignored. The nested entries land
					// in the same list, so the top-level return already includes them.
					getStickerSize(listFiles[i]);

				} else {
					if (listFiles[i].getName().endsWith(".data")) {
						fileListsticker.add(listFiles[i]);
					}
				}
			}
		}

		// Returns the size of the whole shared list, not the count for this folder alone.
		return fileListsticker.size();

	}

	private void setTextforCategory(int i) {
		// i must be below the sizes of frm_Category_List and txt_Category_List. Slots with no
		// directory entry are hidden rather than left empty.
		if (directoryName.size() > i) {

			if (directoryName.get(i).contains("_")) {
				// The label is the text after the first underscore, with its first letter
				// capitalised. For example, "3_funny_faces" becomes "Funny_faces". The name needs
				// at least one character after that underscore, or substring(0, 1) throws.
				String txt = directoryName.get(i).substring(directoryName.get(i).indexOf("_") + 1);
				txt = txt.substring(0, 1).toUpperCase() + txt.substring(1);
				// Names without an underscore leave the tab's existing text unchanged, though the
				// tab is still shown.
				txt_Category_List.get(i).setText(txt);
			}

			frm_Category_List.get(i).setVisibility(View.VISIBLE);
		} else {
			frm_Category_List.get(i).setVisibility(View.GONE);
		}
	}

	private void setThumbImageforCategory(final int i) {
		// Indices past the thumbnail list load nothing, and the tab keeps its current image. A
		// failed or cancelled load also leaves the image as it is.
		if (thumbList.size() > i) {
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
			// Multiplying by white leaves the arrow icons' own colours unchanged. The arrows are
			// tinted before the theme colour is parsed, so a bad theme value does not affect them.
			int color = Color.parseColor("#FFFFFF");
			img_next.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
			img_previous.setColorFilter(color, PorterDuff.Mode.MULTIPLY);

			// parseColor throws on a malformed stored value. The catch then skips every progress
			// bar tint below, and the bars keep their previous colour.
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

		// Only the first loaded category in order 1 to 30 is highlighted. If none is loaded, the
		// indicators keep whatever state they had.
		if (category_1_loaded) {
			// Clearing every indicator first keeps exactly one tab marked.
			resetAllIndicator();
			indicator_category_1.setVisibility(View.VISIBLE);
			// Asks the scroll strip to bring the highlighted tab into view.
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
		// INVISIBLE keeps the indicator's space in the layout, so the tabs do not shift when the
		// highlight moves.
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
		// position must be a valid index into stickerData. This log line sits outside the try, so
		// an out-of-range index throws here uncaught.
		Debug.e(TAG, "stickerData.get(position)" + stickerData.get(position));

		try {
			Intent intent = new Intent(this, StikerEdit.class);
			intent.putExtra("sticker_path", stickerData.get(position));
			startActivity(intent);
			// Finishing after the start means back navigation from the editor does not return to
			// this screen.
			finish();
		} catch (Exception e) {
			Debug.PrintException(e);
		}

	}

	private void initNextPrevious() {
		// Integer division. With total 25 and count 12, 25 / 12 = 2, so page 2 is the last page.
		if (page == (total / count)) {
			enableNext();
		}

		if (page == 0) {
			enablePrevious();
		}
	}

	private void disableNext() {
		// Multiplying by this grey darkens the arrow to show it as inactive. The enable methods
		// multiply by white, which restores the icon's original colours.
		int color = Color.parseColor("#4D4D4D");
		img_next.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
	}

	private void enableNext() {
		int color = Color.parseColor("#FFFFFF");
		img_next.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
	}

	private void disablePrevious() {
		int color = Color.parseColor("#4D4D4D");
		img_previous.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
	}

	private void enablePrevious() {
		int color = Color.parseColor("#FFFFFF");
		img_previous.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
	}

	/**
	 * Offline, nothing is downloaded and a no-internet dialog is shown instead.
	 */
	private void DownloadSticker() {
		if (Utils.isInternetConnected(getActivity())) {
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

					// Same reason as in CheckDownloandBUtton: the shared list has to be empty
					// before counting.
					fileListsticker.clear();

					int stickerSize = getStickerSize(StickerAlllist);

					Debug.e(TAG, "--==stickerSize==--" + stickerSize);

					// Storing the fresh count makes the next CheckDownloandBUtton see equal sizes
					// and hide the download frame.
					Utils.setPref(getActivity(), "sticker_shared_size", stickerSize);

					try {
						File zipFile = new File(Constant.RootDirPath + "snow_stickers.zip");
						// File.delete returns false instead of throwing, so a missing zip is
						// ignored.
						zipFile.delete();

						// Restart the activity so the new stickers are shown
						Intent intent = getIntent();
						// The same intent is restarted after finishing, so the screen rebuilds
						// from the updated sticker folder.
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

}
