/*
 * Steps through the images of one drawing entry, one pager page per image, received as JSON under
 * the extra key categoryInfoClass, with the parent name under main_category_name. Swiping is
 * turned off on the pager, so only the previous and next buttons move between pages, and each
 * press calls rotateAd and processAd before the page changes. Every page change goes through
 * onPageSelected to DisplayTitle, which switches the buttons between enabled and disabled
 * drawables and updates the page counter.
 */
package com.pelvavex.howtodraw;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.objects.CategoryInfoClass;
import com.android.utils.Debug;
import com.android.utils.Utils;
import com.android.views.NestingViewPager;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvavex.adapter.MyAdapter;
import com.pelvavex.photosuit.R;

public class DashboardActivity extends LocalBaseActivity
{
    private String TAG = DashboardActivity.class.getSimpleName();
    private NestingViewPager viewPager;
    private ImageLoader imageLoader;
    private ImageView iv_next, iv_prev;
    private TextView tv_pagenumber;

    private String main_category_name;

    private CategoryInfoClass categoryInfoClass;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hd_dashboard);

        Bundle extra = getIntent().getExtras();
        if (extra != null)
        {
            if (extra.containsKey("categoryInfoClass"))
            {
                String result = extra.getString("categoryInfoClass");
                Log.e(TAG, "categoryInfoClass result:" + result);
                categoryInfoClass = new Gson().fromJson(result, CategoryInfoClass.class);
            }
        }

        if (extra != null)
        {
            if (extra.containsKey("main_category_name"))
            {
                main_category_name = extra.getString("main_category_name");
            }
        }

        // Only the entry is required; main_category_name may stay null and is passed to the
        // adapter as it is.
        if (categoryInfoClass == null)
        {
            finish();
            return;
        }

        if (getSupportActionBar() != null)
        {
            // category holds the title that CategoryListActivity set before serializing the entry.
            getSupportActionBar().setTitle(categoryInfoClass.category);
            getSupportActionBar().setElevation(0);
        }

        imageLoader = Utils.initImageLoaderWithCacheFolder(getActivity());

        iv_prev = (ImageView) findViewById(R.id.iv_prev);
        iv_next = (ImageView) findViewById(R.id.iv_next);

        tv_pagenumber = (TextView) findViewById(R.id.tv_pagenumber);

        iv_prev.setOnClickListener(mOnClickListener);
        iv_next.setOnClickListener(mOnClickListener);

        viewPager = (NestingViewPager) findViewById(R.id.viewPager);
        // Requires steps and its images list to be present in the JSON, since both are
        // dereferenced here and by the buttons and DisplayTitle.
        viewPager.setAdapter(new MyAdapter(getActivity(), main_category_name, categoryInfoClass.name, imageLoader, categoryInfoClass.steps.images));
        viewPager.addOnPageChangeListener(onPageChangeListener);
        // With paging disabled, the buttons are the only way to change pages.
        viewPager.setPagingEnabled(false);

        iv_prev.setOnClickListener(mOnClickListener);
        iv_next.setOnClickListener(mOnClickListener);

        // ViewPager does not call onPageSelected for the initial page, so the first title and
        // button states are set here by hand.
        DisplayTitle(0);

        if (Utils.isInternetConnected(getActivity()))
        {
            startLoadAdd(R.id.adLayout);
            CheckProcessAd();
        }
    }

    @Override
    public void onDestroy()
    {
        try
        {
            clearAdView(true);
        }
        catch (Exception e)
        {
            Debug.PrintException(e);
        }
        super.onDestroy();
    }

    View.OnClickListener mOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // The buttons are told apart by view identity; rotateAd and processAd run on every
            // press, even on the first or last page where the page does not move.
            if (v == iv_prev)
            {
                rotateAd();
                processAd();
                if (viewPager.getCurrentItem() > 0)
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            }
            else if (v == iv_next)
            {
                rotateAd();
                processAd();
                // The bound keeps the index at most size minus one; with 4 images, next on index 3
                // stays on index 3.
                if (viewPager.getCurrentItem() < categoryInfoClass.steps.images.size() - 1)
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        }
    };

    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener()
    {

        @Override
        public void onPageSelected(int position)
        {

            DisplayTitle(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {
        }

        @Override
        public void onPageScrollStateChanged(int state)
        {

        }
    };

    /**
     * One image disables both buttons, the first page disables back, the last page disables next,
     * middle pages enable both, and an empty list disables both; for example, with 5 images,
     * position 4 shows btn_back and btn_next_disable.
     */
    public void DisplayTitle(int position)
    {
        if (categoryInfoClass.steps.images.size() > 0)
        {
            if (categoryInfoClass.steps.images.size() == 1)
            {
                iv_prev.setImageResource(R.drawable.btn_back_disable);
                iv_next.setImageResource(R.drawable.btn_next_disable);
            }
            else if (position == 0)
            {
                iv_prev.setImageResource(R.drawable.btn_back_disable);
                iv_next.setImageResource(R.drawable.btn_next);
            }
            else if (position + 1 == categoryInfoClass.steps.images.size())
            {
                iv_prev.setImageResource(R.drawable.btn_back);
                iv_next.setImageResource(R.drawable.btn_next_disable);
            }
            else
            {
                iv_prev.setImageResource(R.drawable.btn_back);
                iv_next.setImageResource(R.drawable.btn_next);
            }
        }
        else
        {
            iv_prev.setImageResource(R.drawable.btn_back_disable);
            iv_next.setImageResource(R.drawable.btn_next_disable);
        }

        // The counter is 1-based, so position 0 with 3 images reads 1/3, and an empty list reads
        // 1/0.
        if (tv_pagenumber != null)
        {
            tv_pagenumber.setText((position + 1) + "/" + categoryInfoClass.steps.images.size());
        }
    }
}
