/*
 * Fetches the full category catalogue over HTTP and shows each usable top-level category as a row
 * in a vertical RecyclerView. onCreate builds the list and adapter, then calls getAllCategoryData
 * only when a connection is detected. The inner response handler parses the JSON reply with Gson,
 * filters the categories into dataCategory and hands the survivors to the adapter. Tapping a row
 * serializes the tagged category to JSON and opens CategoryListActivity with request code
 * REQ_CODE_CATEGORY_DETAILS, so onActivityResult can call startLoadAdd again when that screen
 * returns.
 */
package com.pelvavex.howtodraw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.android.healper.AsyncResponseHandler;
import com.android.healper.DataUrls;
import com.android.objects.CategoryAllDatInfoClass;
import com.android.objects.CategoryAllDataResponceClass;
import com.android.progressview.MaterialProgressDialog;
import com.android.utils.Constant;
import com.android.utils.Debug;
import com.android.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvavex.adapter.AllCategoryListAdpater;
import com.pelvavex.photosuit.R;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class AllCategoryListActivity extends LocalBaseActivity
{
    /**
     * Log tag taken from the runtime class's simple name rather than a fixed string.
     */
    private String TAG = AllCategoryListActivity.this.getClass().getSimpleName();

    private RecyclerView lstlist;

    private AllCategoryListAdpater allCategoryListAdpater;
    /**
     * Filled only by onSuccessResponce and not cleared there, so entries from each successful
     * response are added to whatever it already holds.
     */
    private ArrayList<CategoryAllDatInfoClass> dataCategory = new ArrayList<CategoryAllDatInfoClass>();

    /**
     * Created in onCreate with a cache folder and shared with the adapter for row images.
     */
    public ImageLoader imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setTitle(getString(R.string.title_dashboard));
            getSupportActionBar().setElevation(0);
        }

        // Must exist before the adapter below is built, because the adapter receives it.
        imageLoader = Utils.initImageLoaderWithCacheFolder(getActivity());

        lstlist = (RecyclerView) findViewById(R.id.lstlist);
        lstlist.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // mItemClickListener is a field initializer, so it is already set when onCreate runs and
        // can be passed to the adapter here.
        allCategoryListAdpater = new AllCategoryListAdpater(getActivity(), imageLoader, mItemClickListener);
        lstlist.setAdapter(allCategoryListAdpater);

        // Without a connection no request is made and the list stays empty; the no-internet dialog
        // is shown instead, and any exception from it is only logged.
        if (Utils.isInternetConnected(getActivity()))
        {
            getAllCategoryData();
        }
        else
        {
            try
            {
                alert.showNointernetSettingDialog(getActivity(), getString(R.string.connection_title), getString(R.string.connection_not_available));
            }
            catch (Exception e)
            {
                Debug.PrintException(e);
            }
        }

        // The connection is checked again for the ad setup, separately from the data load above.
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
            // An exception from clearing the ad view is logged so that super.onDestroy still runs.
            clearAdView(true);
        }
        catch (Exception e)
        {
            Debug.PrintException(e);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the category details screen, started with this request code by the
        // click listener, reloads the ad layout; resultCode and data are ignored.
        if (requestCode == Constant.REQ_CODE_CATEGORY_DETAILS)
        {
            startLoadAdd(R.id.adLayout);
        }
    }

    /**
     * Each row carries its CategoryAllDatInfoClass as the view tag; a view without a tag does
     * nothing, and any exception is logged rather than thrown.
     */
    View.OnClickListener mItemClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            try
            {
                CategoryAllDatInfoClass categoryAllDatInfoClass = (CategoryAllDatInfoClass) view.getTag();
                if (categoryAllDatInfoClass != null)
                {
                    // The ad view is cleared before the next screen is opened.
                    clearAdView(true);
                    Gson gson = new Gson();
                    Type type = new TypeToken<CategoryAllDatInfoClass>()
                    {
                    }.getType();
                    // The category travels as a JSON string under the key categoryAllDatInfoClass,
                    // which CategoryListActivity reads back with Gson.
                    String json = gson.toJson(categoryAllDatInfoClass, type);

                    Log.e(TAG, "categoryAllDatInfoClass:" + json);

                    Intent intent = new Intent(getActivity(), CategoryListActivity.class);
                    intent.putExtra("categoryAllDatInfoClass", json);
                    // Online, the intent and request code go to processDirectAd; offline, the
                    // screen is started for result directly with the same code.
                    if (Utils.isInternetConnected(getActivity()))
                    {
                        processDirectAd(getActivity(), intent, Constant.REQ_CODE_CATEGORY_DETAILS);
                    }
                    else
                    {
                        startActivityForResult(intent, Constant.REQ_CODE_CATEGORY_DETAILS);
                    }
                }
            }
            catch (Exception e)
            {
                Debug.PrintException(e);
            }
        }
    };

    /**
     * Created lazily on the first setProgress(true) and reused for later requests.
     */
    private MaterialProgressDialog materialProgressDialog = null;

    /**
     * Shows the loader when visibility is true and hides it otherwise; hiding before it was ever
     * created does nothing, and both branches log exceptions instead of throwing.
     */
    private void setProgress(boolean visibility)
    {
        try
        {
            if (visibility)
            {
                try
                {
                    if (materialProgressDialog == null)
                        materialProgressDialog = new MaterialProgressDialog(getActivity());
                    // Cancelable is set on every show, not only when the dialog is first created.
                    materialProgressDialog.setCancelableLoader(true);
                    materialProgressDialog.run();
                }
                catch (Exception e)
                {
                    Debug.PrintException(e);
                }
            }
            else
            {
                try
                {
                    if (materialProgressDialog != null)
                        materialProgressDialog.ClosePD();
                }
                catch (Exception e)
                {
                    Debug.PrintException(e);
                }
            }
        }
        catch (Exception e)
        {
            Debug.PrintException(e);
        }
    }

    /**
     * Keeps the client of the latest request so that a new fetch can cancel the one before it.
     */
    private AsyncHttpClient asynchttpclient;

    /**
     * Returns silently without a connection. Each call cancels requests still running on the
     * previous client, interrupting them if needed, then builds a new client with the shared
     * header parameters before issuing the GET.
     */
    public void getAllCategoryData()
    {
        try
        {
            if (Utils.isInternetConnected(getActivity()))
            {

                try
                {
                    if (asynchttpclient != null)
                    {
                        asynchttpclient.cancelRequests(getActivity(), true);
                    }
                    asynchttpclient = new AsyncHttpClient();
                    // Headers are added before get is called, so they are included in the request
                    // it builds.
                    Utils.AddHeaderParamater(getActivity(), asynchttpclient);

                    asynchttpclient.get(getActivity(), DataUrls.getAllCategoryUrl(getActivity()), new MygetAllCategoryDataResponseHandler(getActivity()));

                }
                catch (Exception e)
                {
                    Debug.PrintException(e);
                }

            }
        }
        catch (Exception e)
        {
            Debug.PrintException(e);
        }
    }

    /**
     * Ties the loader to the request lifecycle: onStart shows it, while onFinish and
     * onFailureResponce both hide it.
     */
    private class MygetAllCategoryDataResponseHandler extends AsyncResponseHandler
    {
        public MygetAllCategoryDataResponseHandler(Activity activity)
        {
            super(activity);
        }

        @Override
        public void onStart()
        {
            super.onStart();
            setProgress(true);
        }

        @Override
        public void onFinish()
        {
            super.onFinish();
            setProgress(false);
        }

        @Override
        public void onFailureResponce(int statuscode, Header[] header, byte[] bytes, Throwable error)
        {
            Debug.e(TAG, "error:" + error.getMessage());
            setProgress(false);
        }

        @Override
        public void onSuccessResponce(int statusCode, Header[] headers, byte[] bytes)
        {
            try
            {
                // The body is decoded as UTF-8; an empty body adds nothing and leaves the list as
                // it was.
                String response = new String(bytes, "UTF-8");

                if (response.length() > 0)
                {
                    Debug.e(TAG, "getCategoryData response:" + response);

                    Type type = new TypeToken<CategoryAllDataResponceClass>()
                    {
                    }.getType();
                    CategoryAllDataResponceClass categoryAllDataResponceClass = new Gson().fromJson(response, type);
                    if (categoryAllDataResponceClass != null)
                    {
                        // Only statuscode 1 counts as success; any other value is dropped without
                        // a message.
                        if (categoryAllDataResponceClass.statuscode == 1)
                        {
                            if (categoryAllDataResponceClass.categoryAllInfoClass != null)
                            {
                                if (categoryAllDataResponceClass.categoryAllInfoClass.categoryAllDatInfoClasses != null && !categoryAllDataResponceClass.categoryAllInfoClass.categoryAllDatInfoClasses.isEmpty())
                                {
                                    // A category is kept only when its name is non-empty, differs
                                    // from getCategoryName ignoring case, and has a sub_dir with
                                    // at least one entry; for example, a category whose sub_dir
                                    // list is empty is skipped, so no row leads to an empty
                                    // screen.
                                    for (int i = 0; i < categoryAllDataResponceClass.categoryAllInfoClass.categoryAllDatInfoClasses.size(); i++)
                                    {
                                        if (categoryAllDataResponceClass.categoryAllInfoClass.categoryAllDatInfoClasses.get(i).name != null && categoryAllDataResponceClass.categoryAllInfoClass.categoryAllDatInfoClasses.get(i).name.length() != 0)
                                        {
                                            // skip this app's own category
                                            if (!categoryAllDataResponceClass.categoryAllInfoClass.categoryAllDatInfoClasses.get(i).name.equalsIgnoreCase(DataUrls.getCategoryName(getActivity())))
                                            {
                                                if (categoryAllDataResponceClass.categoryAllInfoClass.categoryAllDatInfoClasses.get(i).sub_dir != null)
                                                {
                                                    if (categoryAllDataResponceClass.categoryAllInfoClass.categoryAllDatInfoClasses.get(i).sub_dir.categoryInfoClasses != null && !categoryAllDataResponceClass.categoryAllInfoClass.categoryAllDatInfoClasses.get(i).sub_dir.categoryInfoClasses.isEmpty())
                                                    {
                                                        dataCategory.add(categoryAllDataResponceClass.categoryAllInfoClass.categoryAllDatInfoClasses.get(i));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // addAll is skipped when nothing passed the filter, leaving the
                            // adapter unchanged.
                            if (dataCategory.size() != 0)
                            {
                                allCategoryListAdpater.addAll(dataCategory);
                            }
                        }
                    }
                }
            }
            catch (Exception e)
            {
                Debug.PrintException(e);
            }
        }

    }
}
