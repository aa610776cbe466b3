/*
 * Shows a vertical list of drawing categories fetched over HTTP and opens a category screen when a
 * row is tapped. onCreate builds the list adapter, registers a local broadcast receiver and starts
 * the category request only when online; otherwise it shows a no-internet dialog. The response
 * handler turns each entry's name into a difficulty label and a readable title, then appends the
 * accepted entries to the adapter. Banner and interstitial ads load only when online, and the
 * banner reloads after a launched screen returns. The receiver applies update data sent as a local
 * broadcast: ad and account preferences, plus an update prompt.
 */
package com.pelvavex.howtodraw;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.android.healper.AsyncResponseHandler;
import com.android.healper.DataUrls;
import com.android.objects.CategoryDataResponceClass;
import com.android.objects.CategoryInfoClass;
import com.android.objects.ResponceData;
import com.android.progressview.MaterialProgressDialog;
import com.android.utils.AddUtils;
import com.android.utils.Constant;
import com.android.utils.Debug;
import com.android.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvavex.adapter.CategoryListAdpater;
import com.pelvavex.photosuit.R;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainActivity extends LocalBaseActivity {

    /**
     * Log tag shared by this activity, the response handler and the receiver.
     */
    private String TAG = "MainActivity";

    public ImageLoader imageLoader;
    /**
     * Kept as a field so getCategoryData can cancel the previous client's pending requests before
     * it starts a new one.
     */
    private AsyncHttpClient asynchttpclient;
    /**
     * Created lazily by setProgress on first show and reused after that.
     */
    private MaterialProgressDialog materialProgressDialog;

    private RecyclerView lstlist;
    private CategoryListAdpater categoryListAdpater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.title_dashboard));
            getSupportActionBar().setElevation(0);
        }

        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        initBroadcastReceiver();
        // Must be created before the adapter below, because the adapter receives it.
        imageLoader = Utils.initImageLoaderWithCacheFolder(getActivity());

        lstlist = (RecyclerView) findViewById(R.id.lstlist);
        lstlist.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The click listener is a field initializer, so it is already set when onCreate passes it
        // to the adapter.
        categoryListAdpater = new CategoryListAdpater(getActivity(), DataUrls.getCategoryName(getActivity()), imageLoader, mItemClickListener);
        lstlist.setAdapter(categoryListAdpater);


        // The category request is made only when a connection exists; offline, the dialog is shown
        // and nothing is fetched.
        if (Utils.isInternetConnected(getActivity())) {
            getCategoryData();
        } else {
            try {
                alert.showNointernetSettingDialog(getActivity(), getString(R.string.connection_title), getString(R.string.connection_not_available));
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        }


        //check for read write permission
        if (!canReadWritePermission()) {
            // Asks for storage permission with its own request code when it is not already
            // granted.
            openReadWritePermissionDialog(Constant.READ_WRITE_PERMISSION);
        }

        //Load ad only when its internet connected.
        if (Utils.isInternetConnected(getActivity())) {
            AddUtils.loadAdd(getActivity());
            startLoadAdd(R.id.adLayout);
            checkForStartPressPreInterstitialAd();
            CheckProcessAd();
        }
    }

    /**
     * Filled by the success handler; accepted entries are appended, and the whole list is then
     * handed to the adapter's addAll.
     */
    private ArrayList<CategoryInfoClass> dataCategory = new ArrayList<>();
    /**
     * Each row carries its CategoryInfoClass in the view tag; a click on a view with no tag does
     * nothing.
     */
    View.OnClickListener mItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                CategoryInfoClass categoryInfoClass = (CategoryInfoClass) v.getTag();
                if (categoryInfoClass != null) {
                    clearAdView(true);
                    Gson gson = new Gson();
                    // The category travels as a JSON string extra, so the receiving screen must
                    // parse it back with the same type.
                    Type type = new TypeToken<CategoryInfoClass>() {
                    }.getType();
                    String dataString = gson.toJson(categoryInfoClass, type);
                    Log.e(TAG, "categoryInfoClass:" + dataString);
                    Intent intent = new Intent(getActivity(), DashboardActivity.class);
                    intent.putExtra("categoryInfoClass", dataString);
                    intent.putExtra("main_category_name", DataUrls.getCategoryName(getActivity()));
                    // Both branches use the same request code, so onActivityResult reloads the
                    // banner whether or not the ad path was taken.
                    if (Utils.isInternetConnected(getActivity())) {
                        processDirectAd(getActivity(), intent, Constant.REQ_CODE_CATEGORY_IMAGE_VIEW);
                    } else {
                        startActivityForResult(intent, Constant.REQ_CODE_CATEGORY_IMAGE_VIEW);
                    }
                }
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        }
    };


    UpdateAppStatusReciever updateAppStatusReciever;

    /**
     * The action is the package name plus ".UPDATE_ACTION", and onReceive checks the same string.
     * Any failure here leaves the receiver unregistered.
     */
    private void initBroadcastReceiver() {
        try {
            updateAppStatusReciever = new UpdateAppStatusReciever();
            IntentFilter filter = new IntentFilter();
            filter.addAction(getActivity().getPackageName() + ".UPDATE_ACTION");
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(updateAppStatusReciever, filter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void destoryBroadcastReceiver() {
        try {
            // The null check covers the case where initBroadcastReceiver failed before it created
            // the receiver.
            if (updateAppStatusReciever != null)
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(updateAppStatusReciever);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Ads are cleared and released and the receiver is unregistered before super.onDestroy
            // runs. Each failure is caught so that super.onDestroy is still called.
            clearAdView(true);
            AddUtils.addDestory(getActivity());
            destoryBroadcastReceiver();
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from either the category screen or the all-categories screen reloads the
        // banner in adLayout; other request codes are ignored.
        if (requestCode == Constant.REQ_CODE_CATEGORY_IMAGE_VIEW) {
            startLoadAdd(R.id.adLayout);
        } else if (requestCode == Constant.REQ_CODE_ALL_CATEGORY) {
            startLoadAdd(R.id.adLayout);
        }
    }

    /**
     * Showing creates the dialog if needed and makes it cancelable; hiding does nothing if the
     * dialog was never created.
     */
    private void setProgress(boolean isShow) {
        try {
            if (isShow) {
                if (materialProgressDialog == null)
                    materialProgressDialog = new MaterialProgressDialog(getActivity());
                materialProgressDialog.setCancelableLoader(true);
                materialProgressDialog.run();
            } else {
                if (materialProgressDialog != null)
                    materialProgressDialog.ClosePD();
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }


    /**
     * The progress dialog is shown in onStart and hidden in onFinish. onFailureResponce also hides
     * it, so failures close it too.
     */
    private class MygetCategoryDataResponseHandler extends AsyncResponseHandler {
        public MygetCategoryDataResponseHandler(Activity activity) {
            super(activity);
        }

        @Override
        public void onStart() {
            super.onStart();
            setProgress(true);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            setProgress(false);
        }

        @Override
        public void onFailureResponce(int statusCode, Header[] headers, byte[] responseBody,
                                      Throwable error) {
            Debug.e(TAG, "error:" + error.getMessage());
            setProgress(false);
        }

        @Override
        public void onSuccessResponce(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                // The body is decoded as UTF-8, and an empty body is skipped. A null body throws,
                // and the outer catch logs it.
                String response = new String(responseBody, "UTF-8");
                if (response.length() > 0) {
                    Debug.e(TAG, "getCategoryData response:" + response);
                    Type type = new TypeToken<CategoryDataResponceClass>() {
                    }.getType();
                    CategoryDataResponceClass categoryDataResponceClass = new Gson().fromJson(response, type);

                    // Only status code 1 is processed; any other status leaves the list unchanged.
                    if (categoryDataResponceClass != null && categoryDataResponceClass.statuscode == 1) {
                        if (categoryDataResponceClass.categoryMainInfoClass != null && categoryDataResponceClass.categoryMainInfoClass.categoryInfoClasses != null && !categoryDataResponceClass.categoryMainInfoClass.categoryInfoClasses.isEmpty()) {
                            for (int i = 0; i < categoryDataResponceClass.categoryMainInfoClass.categoryInfoClasses.size(); i++) {
                                // Names are expected in the form level-title. For example,
                                // "2-flower_pot" splits into "2" and "flower_pot", which gives
                                // type "Medium" and category toTitleCase("flower pot"). Names with
                                // no dash, or with a split length other than 2, are skipped. Since
                                // split drops trailing empty strings, "1-" gives one part and is
                                // also skipped.
                                if (categoryDataResponceClass.categoryMainInfoClass.categoryInfoClasses.get(i).name != null && categoryDataResponceClass.categoryMainInfoClass.categoryInfoClasses.get(i).name.length() != 0 && categoryDataResponceClass.categoryMainInfoClass.categoryInfoClasses.get(i).name.contains("-")) {
                                    String[] separated = categoryDataResponceClass.categoryMainInfoClass.categoryInfoClasses.get(i).name.split("-");
                                    if (separated.length == 2) {
                                        if (separated[0].equalsIgnoreCase("1")) {
                                            categoryDataResponceClass.categoryMainInfoClass.categoryInfoClasses.get(i).type = "Easy";
                                        } else if (separated[0].equalsIgnoreCase("2")) {
                                            categoryDataResponceClass.categoryMainInfoClass.categoryInfoClasses.get(i).type = "Medium";
                                        } else if (separated[0].equalsIgnoreCase("3")) {
                                            categoryDataResponceClass.categoryMainInfoClass.categoryInfoClasses.get(i).type = "Hard";
                                        } else {
                                            categoryDataResponceClass.categoryMainInfoClass.categoryInfoClasses.get(i).type = "Easy";
                                        }
                                        categoryDataResponceClass.categoryMainInfoClass.categoryInfoClasses.get(i).category = Utils.toTitleCase(separated[1].replaceAll("_", " "));
                                        dataCategory.add(categoryDataResponceClass.categoryMainInfoClass.categoryInfoClasses.get(i));
                                    }
                                }
                            }
                        }

                        // The adapter is updated only when at least one entry was accepted.
                        if (dataCategory.size() != 0) {
                            categoryListAdpater.addAll(dataCategory);
                        }
                    }
                }
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        }
    }

    /**
     * Does nothing when offline. Otherwise it cancels requests still pending on the previous
     * client, then sends a GET to the category URL with a fresh client and the common header
     * parameters.
     */
    public void getCategoryData() {
        if (Utils.isInternetConnected(getActivity())) {
            try {
                if (asynchttpclient != null) {
                    asynchttpclient.cancelRequests(getActivity(), true);
                }
                asynchttpclient = new AsyncHttpClient();
                Utils.AddHeaderParamater(getActivity(), asynchttpclient);
                asynchttpclient.get(getActivity(), DataUrls.getCategoryUrl(getActivity()), new MygetCategoryDataResponseHandler(getActivity()));
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        }
    }


    /**
     * Clears the disk and memory caches of the shared ImageLoader and stores today's date as
     * "dd-MM-yyyy" under "last_user_update". The date is stored only when a loader instance
     * exists. The toast is in its own try block, so it still shows if clearing throws.
     */
    public void onClickClearCache() {
        try {
            try {
                ImageLoader mLoader = ImageLoader.getInstance();
                if (mLoader != null) {
                    mLoader.clearDiskCache();
                    mLoader.clearDiscCache();
                    mLoader.clearMemoryCache();
                    Utils.setPref(getApplicationContext(), "last_user_update", Utils.format(new Date().getTime(), "dd-MM-yyyy"));
                }
            } catch (Exception e) {
                Debug.PrintException(e);
            }
            try {
                alert.showAlertToast(getActivity(), getString(R.string.cache_cleared));
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Builds a plain-text send intent addressed to the support address, with a subject naming the
     * app and the store.
     */
    private void sendEmail() {
        try {
            String title = "Feedback for " + getString(R.string.app_name) + " downloaded from ";
            title += "Google Play Store";

            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("text/plain");
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{getString(R.string.support_address)});
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, title);

            // Prefer the Gmail app when it is installed
            ResolveInfo best = null;
            PackageManager pm = getPackageManager();
            final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
            // The loop keeps the last match, not the first. A match is a package name ending in
            // ".gm" or an activity name containing "gmail". With no match, the intent stays
            // implicit and the system picks the handler.
            for (final ResolveInfo info : matches) {
                if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail")) {
                    best = info;
                }
            }

            if (best != null) {
                emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
            }

            // If no app can handle the intent, startActivity throws ActivityNotFoundException; the
            // catch logs it.
            startActivity(emailIntent);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }


    /**
     * Handles the package-scoped update broadcast, which carries JSON under the package name plus
     * ".SPLASH_DATA".
     */
    private class UpdateAppStatusReciever extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Debug.e(TAG, "UpdateAppData UPDATE_ACTION Call:" + intent.getAction());
            if (intent.getAction().equals(getActivity().getPackageName() + ".UPDATE_ACTION")) {
                Debug.e(TAG, "UpdateAppData UPDATE_ACTION Call:");
                Bundle extras = intent.getExtras();
                if (extras != null && extras.containsKey(getActivity().getPackageName() + ".SPLASH_DATA")) {
                    String jsonData = extras.getString(getActivity().getPackageName() + ".SPLASH_DATA");
                    if (jsonData != null && jsonData.length() > 0) {
                        Debug.e(TAG, "UpdateAppData response:" + jsonData);
                        Type type = new TypeToken<ResponceData>() {
                        }.getType();
                        ResponceData responceData = new Gson().fromJson(jsonData, type);
                        // Status 1 or 2 clears the disabled-account flag. disabled_ad equal to 1
                        // sets DISABLE_AD and removes the ads now; any other value clears
                        // DISABLE_AD.
                        if (responceData != null && (responceData.statuscode == 1 || responceData.statuscode == 2)) {
                            Utils.setPref(getActivity(), Constant.DISABLE_ACCOUNT, false);
                            if (responceData.disabled_ad == 1) {
                                Utils.setPref(getActivity(), Constant.DISABLE_AD, true);
                                removeAd();
                            } else {
                                Utils.setPref(getActivity(), Constant.DISABLE_AD, false);
                            }
                            //Show Update App.
                            if (responceData.meta_values != null) {
                                // update_app of 1 or 2 shows the update dialog only when the
                                // server's version code is higher than the installed one, for
                                // example 12 against 10. The mode value and the URL are passed to
                                // the dialog.
                                if (responceData.meta_values.update_app == 1 || responceData.meta_values.update_app == 2) {
                                    if (responceData.meta_values.current_version_code > Utils.getAppVersionCode(getActivity())) {
                                        alert.updateAPKDialog(getActivity(), responceData.meta_values.update_app, responceData.meta_values.update_url);
                                    }
                                }
                            }
                        } else if (responceData != null && responceData.statuscode == 3) {
                            Utils.setPref(getActivity(), Constant.DISABLE_ACCOUNT, true);
                            alert.showAlertDialog(getActivity(), getString(R.string.no_service_available), false, true);
                        }
                    }
                }
            }
        }
    }
}
