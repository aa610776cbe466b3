/*
 * Shows the drawings inside one top-level category, which arrives as JSON under the extra key
 * categoryAllDatInfoClass. onCreate parses the extra and finishes at once if the result is null;
 * otherwise it registers a local broadcast receiver, builds the list, and, when online, fills it
 * from the category's sub_dir entries through getCategoryData, which derives a difficulty and a
 * title for each entry. Tapping an entry forwards it as JSON to DashboardActivity together with
 * the parent category name. The receiver registered in onCreate is unregistered in onDestroy and
 * answers update broadcasts with an update or service-unavailable dialog.
 */
package com.pelvavex.howtodraw;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.android.objects.CategoryAllDatInfoClass;
import com.android.objects.CategoryInfoClass;
import com.android.objects.ResponceData;
import com.android.utils.Constant;
import com.android.utils.Debug;
import com.android.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvavex.adapter.CategoryListAdpater;
import com.pelvavex.photosuit.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class CategoryListActivity extends LocalBaseActivity
{
    private String TAG = CategoryListActivity.this.getClass().getSimpleName();

    private RecyclerView lstlist;

    private CategoryListAdpater categoryListAdpater;

    private CategoryAllDatInfoClass categoryAllDatInfoClass;
    private ArrayList<CategoryInfoClass> dataCategory = new ArrayList<CategoryInfoClass>();

    public ImageLoader imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Bundle extra = getIntent().getExtras();
        if (extra != null)
        {
            if (extra.containsKey("categoryAllDatInfoClass"))
            {
                String result = extra.getString("categoryAllDatInfoClass");
                Log.e(TAG, "categoryAllDatInfoClass result:" + result);
                // A missing key leaves the field null, which the check below turns into finish.
                categoryAllDatInfoClass = new Gson().fromJson(result, CategoryAllDatInfoClass.class);
            }
        }

        // Finishing and returning here keeps the later steps, which all dereference
        // categoryAllDatInfoClass, from running.
        if (categoryAllDatInfoClass == null)
        {
            finish();
            return;
        }

        if (getSupportActionBar() != null)
        {
            // Underscores become spaces before Utils.toTitleCase, so a name such as animal_faces
            // is title-cased from "animal faces".
            getSupportActionBar().setTitle(Utils.toTitleCase(categoryAllDatInfoClass.name.replaceAll("_", " ")));
            getSupportActionBar().setElevation(0);
        }

        initBroadcastReceiver();

        imageLoader = Utils.initImageLoaderWithCacheFolder(getActivity());

        lstlist = (RecyclerView) findViewById(R.id.lstlist);
        lstlist.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // The adapter also receives the parent category name along with the loader and click
        // listener.
        categoryListAdpater = new CategoryListAdpater(getActivity(), categoryAllDatInfoClass.name, imageLoader, mItemClickListener);
        lstlist.setAdapter(categoryListAdpater);

        // The entries already came with the intent, yet they are placed in the list only when a
        // connection is detected; offline the list stays empty and the dialog is shown.
        if (Utils.isInternetConnected(getActivity()))
        {
            getCategoryData();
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

        if (Utils.isInternetConnected(getActivity()))
        {
            startLoadAdd(R.id.adLayout);
            CheckProcessAd();
        }
    }

    /**
     * Stays null when onCreate finished early, which is why teardown checks it before
     * unregistering.
     */
    UpdateAppStatusReciever updateAppStatusReciever;

    private void initBroadcastReceiver()
    {
        try
        {
            updateAppStatusReciever = new UpdateAppStatusReciever();
            IntentFilter intentFilter = new IntentFilter();
            // The action is scoped by package name, and onReceive checks the same string again
            // before acting.
            intentFilter.addAction(getActivity().getPackageName() + ".UPDATE_ACTION");
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(updateAppStatusReciever, intentFilter);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private void destoryBroadcastReceiver()
    {
        try
        {
            if (updateAppStatusReciever != null)
            {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(updateAppStatusReciever);
            }
        }
        catch (Exception e)
        {
            Debug.PrintException(e);
        }
    }

    @Override
    public void onDestroy()
    {
        try
        {
            clearAdView(true);
            // Both steps share one try block, so an exception from clearAdView skips the
            // unregister call.
            destoryBroadcastReceiver();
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
        // Only a return from DashboardActivity, started with this request code, reloads the ad
        // layout.
        if (requestCode == Constant.REQ_CODE_CATEGORY_IMAGE_VIEW)
        {
            startLoadAdd(R.id.adLayout);
        }
    }

    /**
     * Rows are tagged with their CategoryInfoClass; an untagged view does nothing.
     */
    View.OnClickListener mItemClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            CategoryInfoClass categoryInfoClass = (CategoryInfoClass) view.getTag();
            if (categoryInfoClass != null)
            {
                clearAdView(true);
                Gson gson = new Gson();
                Type type = new TypeToken<CategoryInfoClass>()
                {
                }.getType();
                String json = gson.toJson(categoryInfoClass, type);

                Log.e(TAG, "categoryInfoClass:" + json);

                Intent intent = new Intent(getActivity(), DashboardActivity.class);
                intent.putExtra("categoryInfoClass", json);
                // main_category_name lets DashboardActivity pass the parent name to its pager
                // adapter alongside the entry's own name.
                intent.putExtra("main_category_name", categoryAllDatInfoClass.name);

                if (Utils.isInternetConnected(getActivity()))
                {
                    processDirectAd(getActivity(), intent, Constant.REQ_CODE_CATEGORY_IMAGE_VIEW);
                }
                else
                {
                    startActivityForResult(intent, Constant.REQ_CODE_CATEGORY_IMAGE_VIEW);
                }
            }
        }
    };

    /**
     * Builds rows from the intent data, not from the network: each sub_dir entry whose name splits
     * on "-" into exactly two parts gets a difficulty and a display title and is added; names with
     * no dash or more than one dash are dropped.
     */
    public void getCategoryData()
    {
        if (categoryAllDatInfoClass.sub_dir != null)
        {
            if (categoryAllDatInfoClass.sub_dir.categoryInfoClasses != null && !categoryAllDatInfoClass.sub_dir.categoryInfoClasses.isEmpty())
            {
                for (int i = 0; i < categoryAllDatInfoClass.sub_dir.categoryInfoClasses.size(); i++)
                {
                    if (categoryAllDatInfoClass.sub_dir.categoryInfoClasses.get(i).name != null && categoryAllDatInfoClass.sub_dir.categoryInfoClasses.get(i).name.length() != 0)
                    {
                        // entry names have the form "<level>-<title>"
                        if (categoryAllDatInfoClass.sub_dir.categoryInfoClasses.get(i).name.contains("-"))
                        {
                            // For example, 2-big_cat splits into "2" and "big_cat", giving type
                            // Medium and a category title-cased from "big cat"; 1-a-b gives three
                            // parts and is skipped, as is 3-, because split drops its trailing
                            // empty part and leaves one.
                            String[] separated = categoryAllDatInfoClass.sub_dir.categoryInfoClasses.get(i).name.split("-");
                            if (separated.length == 2)
                            {
                                if (separated[0].equalsIgnoreCase("1"))
                                {
                                    categoryAllDatInfoClass.sub_dir.categoryInfoClasses.get(i).type = "Easy";
                                }
                                else if (separated[0].equalsIgnoreCase("2"))
                                {
                                    categoryAllDatInfoClass.sub_dir.categoryInfoClasses.get(i).type = "Medium";
                                }
                                else if (separated[0].equalsIgnoreCase("3"))
                                {
                                    categoryAllDatInfoClass.sub_dir.categoryInfoClasses.get(i).type = "Hard";
                                }
                                else
                                {
                                    // Any prefix other than 1, 2 or 3 falls back to Easy, the same
                                    // as 1.
                                    categoryAllDatInfoClass.sub_dir.categoryInfoClasses.get(i).type = "Easy";
                                }

                                categoryAllDatInfoClass.sub_dir.categoryInfoClasses.get(i).category = Utils.toTitleCase(separated[1].replaceAll("_", " "));
                                // The entry is changed in place, so the type and category set here
                                // are what the adapter shows and what the JSON sent to
                                // DashboardActivity carries.
                                dataCategory.add(categoryAllDatInfoClass.sub_dir.categoryInfoClasses.get(i));
                            }
                        }
                    }
                }
            }
        }
        if (dataCategory.size() != 0)
        {
            categoryListAdpater.addAll(dataCategory);
        }
    }

    /**
     * Handles update broadcasts whose extras carry a JSON reply under the package-scoped key
     * SPLASH_DATA.
     */
    private class UpdateAppStatusReciever extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            Debug.e(TAG, "UpdateAppData UPDATE_ACTION Call:" + intent.getAction());
            if ((intent.getAction().equals(getActivity().getPackageName() + ".UPDATE_ACTION")))
            {
                Debug.e(TAG, "UpdateAppData UPDATE_ACTION Call:");

                Bundle bundle = intent.getExtras();
                if (bundle != null && bundle.containsKey(getActivity().getPackageName() + ".SPLASH_DATA"))
                {
                    String response = bundle.getString(getActivity().getPackageName() + ".SPLASH_DATA");
                    if (response != null && response.length() > 0)
                    {
                        Debug.e(TAG, "UpdateAppData response:" + response);

                        Type type = new TypeToken<ResponceData>()
                        {
                        }.getType();
                        ResponceData dataResponse = new Gson().fromJson(response, type);
                        if (dataResponse != null)
                        {
                            if (dataResponse.statuscode == 1)
                            {
                                if (dataResponse.meta_values != null)
                                {
                                    // The update dialog appears only for update_app 1 or 2
                                    // together with a current_version_code above the installed
                                    // one; for example, update_app 1 with version 12 on an app at
                                    // 10 shows it, while update_app 0, or version 10, does not.
                                    if ((dataResponse.meta_values.update_app == 1 || dataResponse.meta_values.update_app == 2) && (dataResponse.meta_values.current_version_code > Utils.getAppVersionCode(getActivity())))
                                    {
                                        alert.updateAPKDialog(getActivity(), dataResponse.meta_values.update_app, dataResponse.meta_values.update_url);
                                    }
                                }
                            }
                            else if (dataResponse.statuscode == 3)
                            {
                                // statuscode 3 stores DISABLE_ACCOUNT as true before showing the
                                // no-service alert; any other status code does nothing.
                                Utils.setPref(getActivity(), Constant.DISABLE_ACCOUNT, true);
                                alert.showAlertDialog(getActivity(), getString(R.string.no_service_available), false, true);
                            }
                        }
                    }
                }
            }
        }
    }
}
