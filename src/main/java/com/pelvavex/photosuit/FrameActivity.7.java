package com.pelvavex.photosuit;

import com.android.utils.Debug;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Frame screen activity class
 * 
 */

public class FrameActivity extends LocalBaseActivity  {

	/**
	 * Each pageCategory field holds total / count from the last load of its category. The value is
	 * set in the dot update at the end of getImages.
	 */
	private int pageCategory30;
	private int pageCategory2;
	private int pageCategory3;
	private int pageCategory4;
	private int pageCategory5;
	private int pageCategory6;
	private int pageCategory7;
	private int pageCategory8;
	private int pageCategory9;
	private int pageCategory10;
	private int pageCategory11;
	private int pageCategory12;
	private int pageCategory13;
	private int pageCategory14;
	private int pageCategory15;
	private int pageCategory16;
	private int pageCategory17;
	private int pageCategory18;
	private int pageCategory19;
	private int pageCategory20;
	private int pageCategory21;
	private int pageCategory22;
	private int pageCategory23;
	private int pageCategory24;
	private int pageCategory25;
	private int pageCategory26;
	private int pageCategory27;
	private int pageCategory28;
	private int pageCategory29;
	private int pageCategory1;

	/**
	 * This is the pool that getImageOfCategory is given, as an array copy, for each category load.
	 */
	private ArrayList<String> allImageList = new ArrayList<String>();

	/** The number of images, displayed in one set. */
	private int count = 12;
	
	/**
	 * Zero-based page index into frameData, in steps of count entries. getImages changes it only
	 * through state 1, -1 or 0.
	 */
	private int page = 0;
	
	
	/** The total. */
	private int total = 0;

	/**
	 * Entries accumulated from category loads, which getImages pages through. Nulls are removed
	 * after every append.
	 */
	private ArrayList<String> frameData = new ArrayList<String>();

	/**
	 * Starts as "love" and is replaced by the directoryName entry of whichever category is loaded.
	 */
	private String folder = "love";

	/**
	 * Selects the category that getImages loads. Only the lowest-numbered flag that is true has
	 * any effect.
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
	 * Holds the result of the last load of the category. Each starts empty and is replaced on
	 * every load.
	 */
	private String[] category_1_list = new String[] {};
	private String[] category_2_list = new String[] {};
	private String[] category_3_list = new String[] {};
	private String[] category_4_list = new String[] {};
	private String[] category_5_list = new String[] {};
	private String[] category_6_list = new String[] {};
	private String[] category_7_list = new String[] {};
	private String[] category_8_list = new String[] {};
	private String[] category_9_list = new String[] {};
	private String[] category_10_list = new String[] {};

	private String[] category_11_list = new String[] {};
	private String[] category_12_list = new String[] {};
	private String[] category_13_list = new String[] {};
	private String[] category_14_list = new String[] {};
	private String[] category_15_list = new String[] {};
	private String[] category_16_list = new String[] {};
	private String[] category_17_list = new String[] {};
	private String[] category_18_list = new String[] {};
	private String[] category_19_list = new String[] {};
	private String[] category_20_list = new String[] {};

	private String[] category_21_list = new String[] {};
	private String[] category_22_list = new String[] {};
	private String[] category_23_list = new String[] {};
	private String[] category_24_list = new String[] {};
	private String[] category_25_list = new String[] {};
	private String[] category_26_list = new String[] {};
	private String[] category_27_list = new String[] {};
	private String[] category_28_list = new String[] {};
	private String[] category_29_list = new String[] {};
	private String[] category_30_list = new String[] {};

	/**
	 * Index n - 1 gives the folder for category n. A category loads only if this list has that
	 * index.
	 */
	ArrayList<String> directoryName = new ArrayList<String>();
	/**
	 * This must be at least as long as the category's index, the same bound applied to
	 * directoryName, or the category is not loaded.
	 */
	ArrayList<String> thumbList = new ArrayList<String>();

	/**
	 * Moves the page cursor by state and shows that page. A category is loaded only when frameData
	 * cannot fill it. state 1 moves forward, -1 moves back, 0 resets to the first page, and any
	 * other value keeps the current page. The page moves before any loading, so a failure later in
	 * this method still leaves the cursor moved.
	 */
	public void getImages(int state) {
		try {

			// Views are cleared first on every path, including the early return for an exhausted
			// category.
			clearAllviews();

			if (state == 1) {
				page = page + 1;
			}else if (state == -1) {
				page = page - 1;
			}else if(state == 0){
				page = 0;
			}


			// This is the exclusive end of the current page: (page + 1) * count. For example, page
			// 2 with count 12 gives 36, so 36 entries must already be in frameData to skip
			// loading.
			int startPos = page * count + count;


			// The current page is already fully covered, so it is shown without touching any
			// category list.
			if (frameData.size() >= startPos) {
				displayImages(state);
			} else {
				// total matches frameData.size() only right after a load with nothing added since.
				// The category is then exhausted, so a short last page is shown as it is.
				// Returning here also stops the same category from being appended to frameData a
				// second time. When total is 0, this check is skipped and the load below runs
				// again.
				if (total != 0) {
					if (total == frameData.size()) {
						displayImages(state);
						return;
					}
				}

				// Only the first set flag is used, checked from 1 up to 30. If several flags are
				// set, the lowest number wins. The dot update below walks the same order, so it
				// updates the matching pageCategory field. Category n reads index n - 1 of
				// directoryName.
				if (category_1_loaded) {

					// Both directoryName and thumbList must have an entry at this category's
					// index. If either is too short, nothing is loaded and total is set from
					// frameData as it stands.
					if (directoryName.size() > 0 && thumbList.size() > 0) {
						folder = directoryName.get(0);
						// The category list is rebuilt from a fresh array copy of allImageList on
						// every load, with folder set first to this category's directory name.
						category_1_list = getImageOfCategory(allImageList.toArray(new String[allImageList.size()]), folder);

						// An empty result goes to loadEmoji with the same state instead of
						// appending. Only a non-null, non-empty result reaches the append.
						if (category_1_list != null && category_1_list.length == 0) {
							loadEmoji(state);
						}else{
							Collections.addAll(frameData, category_1_list);

							// Null entries are stripped after appending, so total and the page
							// checks count only real entries.
							frameData.removeAll(Collections.singleton(null));
						}
					}
				}else if (category_2_loaded) {

					if (directoryName.size() > 1 && thumbList.size() > 1) {
						folder = directoryName.get(1);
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

				// total records frameData's size after this load. The check at the top compares
				// against it to tell whether anything has changed since.
				total = frameData.size();

				// Nothing is displayed when the load produced no entries, so an empty category
				// shows no page.
				if (total != 0) {
					if (total == frameData.size()) {

						displayImages(state);
					}
				}

				// The dot count is total / count + 1, using integer division. For example, 30
				// entries with count 12 give 30 / 12 = 2, so updateDots(3), which covers pages of
				// 12, 12 and 6. With total 0, this still calls updateDots(1).
				if (category_1_loaded) {
					pageCategory1 = total / count;
					updateDots(pageCategory1+1);
				}

				else if (category_2_loaded) {
					pageCategory2 = total / count;
					updateDots(pageCategory2+1);
				}else if (category_3_loaded) {
					pageCategory3 = total / count;
					updateDots(pageCategory3+1);

				}else if (category_4_loaded) {
					pageCategory4 = total / count;
					updateDots(pageCategory4+1);

				}else if (category_5_loaded) {
					pageCategory5 = total / count;
					updateDots(pageCategory5+1);

				}else if (category_6_loaded) {
					pageCategory6 = total / count;
					updateDots(pageCategory6+1);

				}else if (category_7_loaded) {
					pageCategory7 = total / count;
					updateDots(pageCategory7+1);

				}else if (category_8_loaded) {
					pageCategory8 = total / count;
					updateDots(pageCategory8+1);

				}else if (category_9_loaded) {
					pageCategory9 = total / count;
					updateDots(pageCategory9+1);

				}else if (category_10_loaded) {
					pageCategory10 = total / count;
					updateDots(pageCategory10+1);

				}else if (category_11_loaded) {
					pageCategory11 = total / count;
					updateDots(pageCategory11+1);

				}else if (category_12_loaded) {
					pageCategory12 = total / count;
					updateDots(pageCategory12+1);

				}else if (category_13_loaded) {
					pageCategory13 = total / count;
					updateDots(pageCategory13+1);

				}else if (category_14_loaded) {
					pageCategory14 = total / count;
					updateDots(pageCategory14+1);

				}else if (category_15_loaded) {
					pageCategory15 = total / count;
					updateDots(pageCategory15+1);

				}else if (category_16_loaded) {
					pageCategory16 = total / count;
					updateDots(pageCategory16+1);

				}else if (category_17_loaded) {
					pageCategory17 = total / count;
					updateDots(pageCategory17+1);

				}else if (category_18_loaded) {
					pageCategory18 = total / count;
					updateDots(pageCategory18+1);

				}else if (category_19_loaded) {
					pageCategory19 = total / count;
					updateDots(pageCategory19+1);

				}else if (category_20_loaded) {
					pageCategory20 = total / count;
					updateDots(pageCategory20+1);

				}else if (category_21_loaded) {
					pageCategory21 = total / count;
					updateDots(pageCategory21+1);

				}else if (category_22_loaded) {
					pageCategory22 = total / count;
					updateDots(pageCategory22+1);

				}else if (category_23_loaded) {
					pageCategory23 = total / count;
					updateDots(pageCategory23+1);

				}else if (category_24_loaded) {
					pageCategory24 = total / count;
					updateDots(pageCategory24+1);

				}else if (category_25_loaded) {
					pageCategory25 = total / count;
					updateDots(pageCategory25+1);

				}else if (category_26_loaded) {
					pageCategory26 = total / count;
					updateDots(pageCategory26+1);

				}else if (category_27_loaded) {
					pageCategory27 = total / count;
					updateDots(pageCategory27+1);

				}else if (category_28_loaded) {
					pageCategory28 = total / count;
					updateDots(pageCategory28+1);

				}else if (category_29_loaded) {
					pageCategory29 = total / count;
					updateDots(pageCategory29+1);

				}else if (category_30_loaded) {
					pageCategory30 = total / count;
					updateDots(pageCategory30+1);

				}
			}

		} catch (Exception e) {
			// Any exception from loading, indexing or display is logged and swallowed. Callers get
			// no signal, and page keeps its new value.
			Debug.PrintException(e);
		}

	}
}
