package com.pelvavex.photosuit;

import com.android.utils.Debug;
import java.util.ArrayList;

// This file is an excerpt of the StickerActivity class. It holds the loaders for categories 21 to 30,
// the shared emoji loading routine, and the logic that chooses which category to load next.
// Members used here but declared in other parts of the class:
//   public void updateEmojiColorTheme()
//   private void disableNext()
//   private void enableNext()
//   private void enablePrevious()
//   private void getCategory1Images(int state)
//   private void getCategory2Images(int state)
//   private void getCategory3Images(int state)
//   private void getCategory4Images(int state)
//   private void getCategory5Images(int state)
//   private void getCategory6Images(int state)
//   private void getCategory7Images(int state)
//   private void getCategory8Images(int state)
//   private void getCategory9Images(int state)
//   private void getCategory10Images(int state)
//   private void getCategory11Images(int state)
//   private void getCategory12Images(int state)
//   private void getCategory13Images(int state)
//   private void getCategory14Images(int state)
//   private void getCategory15Images(int state)
//   private void getCategory16Images(int state)
//   private void getCategory17Images(int state)
//   private void getCategory18Images(int state)
//   private void getCategory19Images(int state)
//   private void getCategory20Images(int state)
//   public void getImages(int state)
//   private void setProgress(boolean isShow)
//   private void initDots()
//   private void updateDots(int page)
public class StickerActivity extends LocalBaseActivity {

    /**
     * Read by CheckForNextLoad as each category's page number; the dot indicator is shown at this
     * value plus one, so a value of 0 puts it at 1.
     */
    private int pageCategory1, pageCategory2, pageCategory3, pageCategory4, pageCategory5,pageCategory6,pageCategory7,pageCategory8,pageCategory9,pageCategory10,
            pageCategory11,pageCategory12,pageCategory13,pageCategory14,pageCategory15,pageCategory16,pageCategory17,pageCategory18,pageCategory19,pageCategory20,
            pageCategory21,pageCategory22,pageCategory23,pageCategory24,pageCategory25,pageCategory26,pageCategory27,pageCategory28,pageCategory29,pageCategory30;
    /**
     * Both are reset to 0 by getEmojiImages each time a category is loaded.
     */
    private int page = 0;
    private int total = 0;

    /**
     * Cleared before every category load, so entries from the previous category never mix with the
     * new one.
     */
    private ArrayList<String> stickerData = new ArrayList<>();
    /**
     * Exactly one of these thirty flags is meant to be true: the category most recently loaded.
     * Each getCategoryNImages loader sets its own flag and clears the other twenty-nine.
     * CheckForNextLoad reads them in order 1 to 30. While all are false, as at start, it only
     * disables the next control.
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
     * Marks category 21 as the only loaded one, then loads it through the shared routine. Every
     * flag is written, not just this one. If two flags were left true, CheckForNextLoad would act
     * on the lower-numbered one and step from the wrong category.
     */
    private void getCategory21Images(int state) {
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
        // This is the only flag set to true here. CheckForNextLoad uses it to step from 21 to 22.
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
        // The flags must be set before this call, so they already name the new category while it
        // loads.
        getEmojiImages(state);
    }
    /**
     * Same pattern as the other loaders: only category 22's flag is left true, then the shared
     * load runs.
     */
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
    /**
     * Same pattern as the other loaders, with category 23 as the single flag left true.
     */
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
    /**
     * Same pattern as the other loaders, with category 24 as the single flag left true.
     */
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
    /**
     * Same pattern as the other loaders, with category 25 as the single flag left true.
     */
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
    /**
     * Same pattern as the other loaders, with category 26 as the single flag left true.
     */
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

    /**
     * Same pattern as the other loaders, with category 27 as the single flag left true.
     */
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
    /**
     * Same pattern as the other loaders, with category 28 as the single flag left true.
     */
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
    /**
     * Same pattern as the other loaders, with category 29 as the single flag left true.
     */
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
    /**
     * Same pattern as the other loaders, with category 30 as the single flag left true.
     * CheckForNextLoad always moves from here back to category 1.
     */
    private void getCategory30Images(int state) {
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

    /**
     * Shared load routine for every category loader. It resets paging and data, re-enables both
     * navigation controls, applies the color theme, then fetches images for the given state.
     * CheckForNextLoad always reaches it with state -2.
     */
    private void getEmojiImages(int state) {
        // The progress indicator is shown before any reset and hidden only after getImages
        // returns, so it spans the whole reload.
        setProgress(true);
        // Paging restarts at 0 for each category, so a page count from the previous category
        // cannot carry over.
        page = 0;
        total = 0;
        // Emptied before getImages runs, so the list holds only the new category's entries.
        stickerData.clear();
        // Both controls are turned back on for each new category. A disableNext from an earlier
        // empty state must not stay in effect once a category loads.
        enablePrevious();
        enableNext();

        // The theme is applied before getImages, not after the images arrive.
        updateEmojiColorTheme();

        getImages(state);
        setProgress(false);
    }

    /**
     * Its size decides whether CheckForNextLoad moves on to the next category or wraps back to
     * category 1. If it holds one or no entries, every step lands on category 1.
     */
    ArrayList<String> directoryName = new ArrayList<>();

    /**
     * Advances to the category after the one currently loaded. It finds the current category by
     * the first true category_N_loaded flag, checked from 1 upward. If no flag is true, it
     * disables the next control and loads nothing. In each branch the loader runs first, which
     * rewrites the flags, and only then are the dots rebuilt for the new category's page.
     */
    public void CheckForNextLoad() {
        // Example for the low categories: with category 1 loaded and directoryName holding 3
        // entries, the check 3 > 1 passes and category 2 loads. From category 2, 3 > 2 passes and
        // category 3 loads. From category 3, 3 > 3 fails and loading wraps to category 1.
        if (category_1_loaded) {
            Debug.e(TAG, "places_emojis_loaded:");
            // A size above the current category number means at least one more directory exists
            // after it.
            if (directoryName.size()>1) {
                getCategory2Images(-2);
                // The dots are rebuilt only after the new category has loaded and then positioned
                // on that category's page. Calling updateDots before initDots would position dots
                // that are about to be replaced.
                initDots();
                updateDots(pageCategory2 + 1);}
            else {
                // Wrap-around path. When no further directory exists, navigation returns to the
                // first category instead of stopping.
                getCategory1Images(-2);
                initDots();
                updateDots(pageCategory1 + 1);
            }

        } else if (category_2_loaded) {
            Debug.e(TAG, "smiley_emojis_loaded:");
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
            if (directoryName.size()>11) {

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
            if (directoryName.size()>12) {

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
            if (directoryName.size()>13) {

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
            if (directoryName.size()>14) {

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
            if (directoryName.size()>15) {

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
            if (directoryName.size()>16) {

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
            if (directoryName.size()>17) {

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
            if (directoryName.size()>18) {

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
            if (directoryName.size()>19) {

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
            if (directoryName.size()>20) {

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
            if (directoryName.size()>21) {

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
            if (directoryName.size()>22) {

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
            if (directoryName.size()>23) {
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
            if (directoryName.size()>24) {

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
            if (directoryName.size()>25) {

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
            if (directoryName.size()>26) {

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
            if (directoryName.size()>27) {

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
            if (directoryName.size()>28) {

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
            if (directoryName.size()>29) {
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
            if (directoryName.size()>30) {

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
            // From the last category both paths load category 1, so the cycle always restarts here
            // whatever the size.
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
            // Reached only while no category flag is true, for example before any loader has run.
            // There is no current category to step from.
            disableNext();
        }
    }
}
