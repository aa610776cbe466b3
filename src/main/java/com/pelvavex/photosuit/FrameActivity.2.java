package com.pelvavex.photosuit;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.android.utils.Constant;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;

/**
 * Screen with thirty category tabs, a download-more tab, previous and next buttons, twelve image
 * slots and ten dot views; initTab binds all of them and loads the first view of the content.
 */
public class FrameActivity extends LocalBaseActivity {

    HorizontalScrollView horizontal;
    private FrameLayout frm_category_1, frm_category_2, frm_category_3;
    private FrameLayout frm_category_4, frm_category_5, frm_category_6;
    private FrameLayout frm_category_7, frm_category_8, frm_category_9;
    private FrameLayout frm_category_10, frm_category_11, frm_category_12;
    private FrameLayout frm_category_13, frm_category_14, frm_category_15;
    private FrameLayout frm_category_16, frm_category_17, frm_category_18;
    private FrameLayout frm_category_19, frm_category_20, frm_category_21;
    private FrameLayout frm_category_22, frm_category_23, frm_category_24;
    private FrameLayout frm_category_25, frm_category_26, frm_category_27;
    private FrameLayout frm_category_28, frm_category_29, frm_category_30;
    FrameLayout frm_download_more;
    private FrameLayout frm_previous, frm_next;
    FrameLayout frmImage01, frmImage02, frmImage03, frmImage04, frmImage05, frmImage06;
    FrameLayout frmImage07, frmImage08, frmImage09, frmImage10, frmImage11, frmImage12;

    private ImageView img_category_1, img_category_2, img_category_3;
    private ImageView img_category_4, img_category_5, img_category_6;
    private ImageView img_category_7, img_category_8, img_category_9;
    private ImageView img_category_10, img_category_11, img_category_12;
    private ImageView img_category_13, img_category_14, img_category_15;
    private ImageView img_category_16, img_category_17, img_category_18;
    private ImageView img_category_19, img_category_20, img_category_21;
    private ImageView img_category_22, img_category_23, img_category_24;
    private ImageView img_category_25, img_category_26, img_category_27;
    private ImageView img_category_28, img_category_29, img_category_30;
    ImageView img_download_more;
    private ImageView img_previous, img_next;
    private ImageView image01, image02, image03, image04, image05, image06;
    private ImageView image07, image08, image09, image10, image11, image12;

    /**
     * Only these three text views are declared here; the other category text views assigned in
     * initTab, and the three category lists, are inherited members.
     */
    private TextView txt_category_1, txt_category_10, txt_category_11;

    View indicator_download_more;
    private View indicator_category_1, indicator_category_2, indicator_category_3;
    private View indicator_category_4, indicator_category_5, indicator_category_6;
    private View indicator_category_7, indicator_category_8, indicator_category_9;
    private View indicator_category_10, indicator_category_11, indicator_category_12;
    private View indicator_category_13, indicator_category_14, indicator_category_15;
    private View indicator_category_16, indicator_category_17, indicator_category_18;
    private View indicator_category_19, indicator_category_20, indicator_category_21;
    private View indicator_category_22, indicator_category_23, indicator_category_24;
    private View indicator_category_25, indicator_category_26, indicator_category_27;
    private View indicator_category_28, indicator_category_29, indicator_category_30;

    private ProgressBar progressBar01, progressBar02, progressBar03;
    private ProgressBar progressBar04, progressBar05, progressBar06;
    private ProgressBar progressBar07, progressBar08, progressBar09;
    private ProgressBar progressBar10, progressBar11, progressBar12;

    private File rootPathDirectory;
    String rootPath;

    private ImageView _dot1, _dot2, _dot3, _dot4, _dot5, _dot6, _dot7, _dot8, _dot9, _dot10;

    /**
     * Must run after the layout has been set, because findViewById returns null for a view not yet
     * in the hierarchy and the following setOnClickListener and setVisibility calls would then
     * throw a NullPointerException.
     */
    private void initTab() {
        horizontal = (HorizontalScrollView) findViewById(R.id.frame_horizontal);

        // download more
        frm_download_more = (FrameLayout) findViewById(R.id.frame_frm_download_more);
        // The download-more tab and all thirty category frames share mEmojiClickListener, so that
        // listener has to tell them apart by the clicked view.
        frm_download_more.setOnClickListener(mEmojiClickListener);
        img_download_more = (ImageView) findViewById(R.id.frame_img_download_more);
        indicator_download_more = findViewById(R.id.frame_indicator_download_more);

        // category-1
        img_category_1 = (ImageView) findViewById(R.id.frame_img_category_1);
        // Categories are appended strictly in order 1 to 30, so within these additions the first
        // entry is category 1 and the thirtieth is category 30; the loops below pass indices 0 to
        // 29 and depend on that order.
        img_Category_List.add(img_category_1);
        txt_category_1 = (TextView) findViewById(R.id.frame_txt_category_1);
        txt_Category_List.add(txt_category_1);
        // Indicator views are kept only in fields and are not added to any list, unlike the image,
        // text and frame views of each category.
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
        // Next and previous share one listener, which must distinguish frm_next from frm_previous
        // by the clicked view.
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
        // All twelve image slots share imageClickListener, so the listener receives the clicked
        // ImageView and has to work out the slot from it.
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
        // Every progress bar starts hidden with GONE, which also takes it out of the layout,
        // rather than INVISIBLE, which would still reserve its space.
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

        // The ten dot views are bound here, before initDots runs at the end of this method.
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

        // rootPath keeps its trailing slash for string use, while new File drops a trailing
        // separator when it normalizes the path, so rootPathDirectory and rootPath differ by that
        // last character.
        rootPath = Constant.RootDirPath + "frames/";

        rootPathDirectory = new File(rootPath);

        // This scan runs before the sort and the size check below, which read directoryName right
        // after it.
        allImageList = getfile(rootPathDirectory);

        updateColorTheme();

        if (directoryName != null) {
            // The sort is case-insensitive, so "apple" comes before "Banana", whereas a plain
            // compareTo would put "Banana" first because uppercase letters sort before lowercase.
            Collections.sort(directoryName, new Comparator<String>() {
                @Override
                public int compare(String lhs, String rhs) {
                    return lhs.compareToIgnoreCase(rhs);
                }
            });
        }

        // The download-more tab is hidden only when there are more than two names; with zero, one
        // or two it stays visible, and with three it is hidden.
        if (directoryName.size() > 2)
            frm_download_more.setVisibility(View.GONE);

        // Indices 0 to 29 match the thirty categories bound above, and all thirty are visited
        // whatever the size of directoryName.
        for (int j = 0; j < 30; j++)
            setTextforCategory(j);
        for (int j = 0; j < 30; j++)
            setThumbImageforCategory(j);

        // Category 1 is marked loaded and categories 2 to 30 are reset before getEmojiImages(-2)
        // is called, so that call sees exactly this state.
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

        getEmojiImages(-2);
        // Runs last, after the dot views and the content have been set up above.
        initDots();
    }

}
