/*
 * Runs a wallpaper dashboard screen that shows a dashboard fragment, swaps in an image-details
 * fragment on request, and can hand a chosen image path back to whoever launched it. Intent extras
 * read in onCreate set whether images are handled for the caller and which pick action the gallery
 * screen receives. One toolbar item does two jobs, chosen by isShowShare: it shares the shown
 * image while details are open and opens the gallery otherwise. switchFragment and onBackPressed
 * share lastFragTag and the back-stack entry names to track which fragment is on top. A local
 * broadcast receiver, registered in onCreate and removed in onDestroy, applies status updates such
 * as ad and account flags and update prompts.
 */
package com.app.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.android.objects.ResponceData;
import com.android.progressview.MaterialProgressDialog;
import com.android.utils.Constant;
import com.android.utils.Debug;
import com.android.utils.Utils;
import com.app.fragment.DashBoardFragmant;
import com.app.fragment.ImageDetailsFragmant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvavex.photosuit.LocalBaseActivity;
import com.pelvavex.photosuit.R;

import java.lang.reflect.Type;

public class DashboardActivity extends LocalBaseActivity {

	private MaterialProgressDialog materialDialog;
	
	UpdateAppStatusReciever updateAppStatusReciever;

	ImageLoader imageLoader;

	private Toolbar mToolbar;
	/**
	 * Defaults to false; it is overwritten from the launching intent and passed on to both the
	 * gallery screen and the details fragment.
	 */
	boolean isHandleimage = false;
	/**
	 * Stays ACTION_PICK unless the launching intent carries an "action" extra; it is forwarded
	 * unchanged to MyGalleryActivity.
	 */
	String action = Intent.ACTION_PICK;
	/**
	 * True while image details are shown; it picks both the icon and the click behaviour of the
	 * ivShare menu item.
	 */
	boolean isShowShare = false;

	protected Fragment mContent;
    /**
     * Tag of the fragment that switchFragment hides next; it changes only when a fragment is newly
     * added, and goes back to the dashboard tag when the back stack empties.
     */
    protected String lastFragTag;
    
	protected LinearLayout lay_dashboard;

	protected FragmentManager mFragmentManager;
	protected FragmentTransaction mFragmentTransaction;

	/**
	 * Each extra is read only if present, so a missing "action" key keeps ACTION_PICK instead of
	 * being replaced by the null that getStringExtra returns.
	 */
	private void getIntentData() {
		if (getIntent() != null && getIntent().getExtras() != null) {
			Intent dataIntent = getIntent();
			if (dataIntent.hasExtra("isHandleimage")) {
				isHandleimage = dataIntent.getBooleanExtra("isHandleimage", false);
			}
			if (dataIntent.hasExtra("action")) {
				action = dataIntent.getStringExtra("action");
			}
		}
	}
	
	/**
	 * invalidateOptionsMenu makes onCreateOptionsMenu run again, so the icon follows the new flag.
	 */
	public void updateOptionsMenu(boolean isShow){
		try {
			isShowShare = isShow;
			getActivity().invalidateOptionsMenu();
		} catch (Exception e) {
			Debug.PrintException(e);
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode,String[] permissions, int[] grantResults) {
		// Only the gallery request code is handled, and permission is checked again rather than
		// read from grantResults, so a denial does nothing; the code that onClickShare uses is not
		// acted on here, so share must be tapped again after granting.
		if (requestCode == Constant.READ_WRITE_PERMISSION_GALLERY){
			if(canReadWritePermission()){
				OnClickMyGallery();
			}
		}
	}
	
	/**
	 * Without permission it requests with the gallery code, so onRequestPermissionsResult calls
	 * this method again after a grant; request code 9824 is matched in onActivityResult.
	 */
	public void OnClickMyGallery(){
		if(!canReadWritePermission()){
			openReadWritePermissionDialog(Constant.READ_WRITE_PERMISSION_GALLERY);
		}else{
			try {
				clearAdView(true);
				Intent intent = new Intent(getActivity(), MyGalleryActivity.class);
				intent.putExtra("action", action);
				intent.putExtra("isHandleimage", isHandleimage);
				// When online, the launch goes through processDirectAd with the intent and request
				// code; when offline, the gallery is started directly.
				if(Utils.isInternetConnected(getActivity())){
					processDirectAd(getActivity(), intent, 9824);
				}else{
					startActivityForResult(intent, 9824);
				}
			} catch (Exception e) {
				Debug.PrintException(e);
			}
		}
	}
	
	/**
	 * If permission is missing, the dialog opens and sharing is skipped; otherwise the work goes
	 * to the details fragment found by its tag, and nothing happens if that fragment is absent.
	 */
	public void onClickShare() {
		boolean isReturn = false;
		if(getActivity() instanceof DashboardActivity){
			DashboardActivity mainActivity = (DashboardActivity) getActivity();
			if (mainActivity != null && !mainActivity.canReadWritePermission()) {
				isReturn = true;
				 mainActivity.openReadWritePermissionDialog(Constant.READ_WRITE_PERMISSION);
			}
		}
		if (!isReturn) {
			ImageDetailsFragmant mImageDetailsFragmant = (ImageDetailsFragmant) mFragmentManager.findFragmentByTag("ImageDetailsFragmant");
			if (mImageDetailsFragmant != null) {
				Debug.e(TAG, "ImageDetailsFragmant");
				mImageDetailsFragmant.onClickShare();
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		MenuItem ivShare = menu.findItem(R.id.ivShare);
		if (isShowShare) {
			ivShare.setIcon(R.drawable.ic_share);
		} else {
			ivShare.setIcon(R.drawable.btn_dowload_list);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.ivShare) {
			try {
				if (isShowShare) {
					onClickShare();
				} else {
					OnClickMyGallery();
				}
			} catch (Exception e) {
				Debug.PrintException(e);
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void setUpToolbar() {
		mToolbar.setTitleTextColor(Color.WHITE);
		setSupportActionBar(mToolbar);
		mToolbar.invalidate();
		if (getSupportActionBar() != null) {
			try {
				getSupportActionBar().setDisplayHomeAsUpEnabled(false);
				getSupportActionBar().setHomeButtonEnabled(false);
				getSupportActionBar().setDisplayShowHomeEnabled(false);
				getSupportActionBar().setTitle(R.string.wallpapers);
				// parseColor reads this as ARGB, giving a translucent black bar over the
				// fullscreen content.
				getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#35000000")));	
			} catch (Exception e) {
				Debug.PrintException(e);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_dashboard);
		// Intent data is read before any fragment is built, because isHandleimage is later copied
		// into the details fragment's arguments.
		getIntentData();
		initImageLoader();
		initBroadcastReceiver();

		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setUpToolbar();

		lay_dashboard = (LinearLayout) findViewById(R.id.lay_dashboard);

		mFragmentManager = getSupportFragmentManager();

		try {
			// After the activity is recreated, the FragmentManager can already hold a dashboard
			// fragment; it is removed and one back-stack entry popped so that a second copy does
			// not pile up under the new one.
			DashBoardFragmant mDashBoardFragmant = (DashBoardFragmant) mFragmentManager.findFragmentByTag("DashBoardFragmant");
			if (mDashBoardFragmant != null) {
				Debug.e(TAG, "onCreate DashBoardFragmant");
				mFragmentTransaction = mFragmentManager.beginTransaction();
				mFragmentTransaction.remove(mDashBoardFragmant);
				mFragmentTransaction.commit();
				mFragmentManager.popBackStack();
			}
		} catch (Exception e) {
			Debug.printStackTrace(getActivity(), "onCreate DashBoardFragmant", e);
		}

		// The dashboard is added with replace and not put on the back stack, so an empty back
		// stack means the dashboard is on top, which onBackPressed relies on.
		mContent = new DashBoardFragmant();
		lastFragTag = "DashBoardFragmant";
		mFragmentManager.beginTransaction().replace(R.id.frame_container, mContent, "DashBoardFragmant").commit();
		
		// Banner and direct ads are only started when a connection exists at creation time.
		if(Utils.isInternetConnected(getActivity())){
			startLoadAdd(R.id.adLayout);
			CheckProcessAd();
		}

	}

	private void initImageLoader() {
		try {
			imageLoader = ImageLoader.getInstance();
		} catch (Exception e) {
			Debug.PrintException(e);
		}
	}

	public void updateColorTheme(){
		// Uses the saved theme colour, or the default when none is stored.
		String appColorTheme = Utils.getPref(getActivity(), "APP_COLOR_THEME", "#3DA8F9");
		int defaultColor = Color.parseColor(appColorTheme);
		lay_dashboard.setBackgroundColor(defaultColor);
	}
	
	/**
	 * If the top back-stack entry is the details fragment, it is removed and popped first, so
	 * details never stack on themselves; any other top entry whose name equals newFragTag ignoring
	 * case, e.g. "Gallery" against "gallery", makes the call return with no change.
	 */
	public void switchFragment(Fragment fragment, String newFragTag) {
		Debug.e(TAG, "newFragTag::" + newFragTag);
		if(mFragmentManager.getBackStackEntryCount() >= 1){
			String tagfrg= mFragmentManager.getBackStackEntryAt(mFragmentManager.getBackStackEntryCount()-1).getName();
			Debug.e(TAG, "tagfrg::"+tagfrg);
			Debug.e(TAG, "lastFragTag::"+lastFragTag);
			
			if(tagfrg.equals("ImageDetailsFragmant")){
				try {
					ImageDetailsFragmant mImageDetailsFragmant = (ImageDetailsFragmant) mFragmentManager.findFragmentByTag("ImageDetailsFragmant");
					if (mImageDetailsFragmant != null) {
						Debug.e(TAG, "switchFragment ImageDetailsFragmant");
						mFragmentTransaction = mFragmentManager.beginTransaction();
						mFragmentTransaction.remove(mImageDetailsFragmant);
						mFragmentTransaction.commit();
						mFragmentManager.popBackStack();
					}
				} catch (Exception e) {
					Debug.printStackTrace(getActivity(),"switchFragment ImageDetailsFragmant", e);
				}
			}else{
				if(tagfrg.equalsIgnoreCase(newFragTag)){
					return;
				}
			}
		}
		
		// Showing an already-added fragment leaves lastFragTag pointing at the previous fragment,
		// so the next switch hides that one rather than the shown one.
		Fragment lastFragment = mFragmentManager.findFragmentByTag(lastFragTag);
		mFragmentTransaction = mFragmentManager.beginTransaction();
		// The four animations are enter, exit, pop-enter and pop-exit in that order.
		mFragmentTransaction.setCustomAnimations(R.anim.slide_out_right, R.anim.slide_in_left, R.anim.slide_in_left_rev,R.anim.slide_out_right_rev);
		if (lastFragment != null) {
			mFragmentTransaction.hide(lastFragment);
		}
		// With a null fragment the transaction is never committed, so the hide above is dropped
		// too.
		if (fragment != null) {
			if (fragment.isAdded()) {
				mFragmentTransaction.show(fragment);
			} else {
				mFragmentTransaction.add(R.id.frame_container, fragment, newFragTag);
				lastFragTag = newFragTag;
			}
			// The entry name is newFragTag, which both switchFragment and onBackPressed read back
			// to learn what is on top.
			mFragmentTransaction.addToBackStack(newFragTag);
			mFragmentTransaction.commit();
		}

	}
	
	public void openImageDetailsFragmant(String start, String total, String photoJson) {
		Debug.e(TAG, "Category::" + photoJson);
		try {
			ImageDetailsFragmant mImageDetailsFragmant = new ImageDetailsFragmant();
			Bundle bundle = new Bundle();
			// The "" + concatenation turns a null argument into the text "null" rather than a
			// missing key.
			bundle.putString("start", "" + start);
			bundle.putString("total", "" + total);
			bundle.putString("Category", photoJson);
			bundle.putBoolean("isHandleimage", isHandleimage);	
			mImageDetailsFragmant.setArguments(bundle);
			switchFragment(mImageDetailsFragmant, "ImageDetailsFragmant");
			// After switching, the menu shows the share icon, and an ad step runs with no intent
			// to launch.
			updateOptionsMenu(true);
			processDirectAd(getActivity(), null, Constant.DEFAULT_INTENT);
		} catch (Exception e) {
			Debug.PrintException(e);
		}
	}

	/**
	 * The dialog is created once and reused; onActivityResult always closes it.
	 */
	private void setProgress(boolean isVisible) {
		try {
			if (isVisible) {
				if (materialDialog == null) {
					materialDialog = new MaterialProgressDialog(getActivity());
				}
				int iconColor = Color.parseColor("#3DA8F9");
				materialDialog.setLoaderColor(iconColor);
				materialDialog.run();
			} else {
				if (materialDialog != null) {
					materialDialog.ClosePD();
				}
			}
		} catch (Exception e) {
			Debug.PrintException(e);
		}
	}

	/**
	 * Returns the path under "sdcardPath" with RESULT_OK and closes the screen, so the launching
	 * activity receives it in its own result callback.
	 */
	public void handleImageResult(String sdcardPath) {
		Intent intent = new Intent();
		intent.putExtra("sdcardPath", sdcardPath);
		setResult(RESULT_OK, intent);
		finish();
	}
	
	private void initBroadcastReceiver() {
		try {
			updateAppStatusReciever = new UpdateAppStatusReciever();
			IntentFilter filter = new IntentFilter();
			// The action is the package name plus ".UPDATE_ACTION", and onReceive checks the same
			// string; LocalBroadcastManager delivers only broadcasts sent inside this app's
			// process.
			filter.addAction(getActivity().getPackageName()+".UPDATE_ACTION");
			LocalBroadcastManager.getInstance(getActivity()).registerReceiver(updateAppStatusReciever, filter);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	private void destoryBroadcastReceiver() {
		try {
			if(updateAppStatusReciever != null){
				LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(updateAppStatusReciever);
			}
		}catch (Exception e) {
			Debug.PrintException(e);
		}
	}
	
	@Override
	public void onDestroy() {
		try {
			// The ad view is cleared and the receiver removed before super.onDestroy runs.
			clearAdView(true);
			destoryBroadcastReceiver();
		}catch (Exception e) {
			Debug.PrintException(e);
		}
		super.onDestroy();
	}	

	@Override
	public void onBackPressed() {
		// A count of zero means only the dashboard is left, so RESULT_CANCELED is set before the
		// default back action closes the screen; otherwise the default action pops one entry.
		int count = mFragmentManager.getBackStackEntryCount();
		if (count == 0) {
			setResult(RESULT_CANCELED);
			super.onBackPressed();
		} else {
			super.onBackPressed();
			// Returning to the dashboard reloads its images and turns the menu icon back to
			// download; the dashboard is again the fragment the next switchFragment hides.
			if (mFragmentManager.getBackStackEntryCount() == 0) {
				lastFragTag = "DashBoardFragmant";
				try {
					DashBoardFragmant mDashBoardFragmant =  (DashBoardFragmant) mFragmentManager.findFragmentByTag("DashBoardFragmant");
					if (mDashBoardFragmant != null) {
						mDashBoardFragmant.getImageData(getActivity());
					}
				} catch (Exception e) {
					Debug.PrintException(e);
				}
				updateOptionsMenu(false);
			} else {
				try {
					// This branch only logs which fragment is now on top; no state changes.
					String tagfrg= mFragmentManager.getBackStackEntryAt(mFragmentManager.getBackStackEntryCount()-1).getName();
					Debug.e(TAG,"Fragment visible:" + tagfrg);
					if (tagfrg.equals("ImageDetailsFragmant")) {
						ImageDetailsFragmant mImageDetailsFragmant = (ImageDetailsFragmant) mFragmentManager.findFragmentByTag("ImageDetailsFragmant");
						if (mImageDetailsFragmant != null) {
							Debug.e(TAG, "ImageDetailsFragmant");
						}
					}
				} catch (Exception e) {
					Debug.PrintException(e);
				}
			}
		}
	}
	
	/**
	 * Parses the SPLASH_DATA payload as JSON into ResponceData; status 1 or 2 re-enables the
	 * account, sets the ad flag and may prompt an update, status 3 disables the account and shows
	 * an alert, and any other status does nothing.
	 */
	private class UpdateAppStatusReciever extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Debug.e(TAG, "UpdateAppData UPDATE_ACTION Call:" + intent.getAction());
			if (intent.getAction().equals(getActivity().getPackageName()+ ".UPDATE_ACTION")) {
				Debug.e(TAG, "UpdateAppData UPDATE_ACTION Call:");
				Bundle resultData = intent.getExtras();
				if (resultData != null && resultData.containsKey( getActivity().getPackageName() + ".SPLASH_DATA")) {
					String appData = resultData.getString( getActivity().getPackageName() + ".SPLASH_DATA");
					// A null or empty payload is skipped before Gson is called.
					if(appData != null && appData.length() > 0){
					Debug.e(TAG, "UpdateAppData response:" + appData);
					Type type = new TypeToken<ResponceData>() {}.getType();
					ResponceData mResponceData = new Gson().fromJson(appData, type);
					if(mResponceData != null && (mResponceData.statuscode == 1 || mResponceData.statuscode == 2)){
						Utils.setPref(getActivity(), Constant.DISABLE_ACCOUNT, false);
						// A disabled_ad of 1 stores DISABLE_AD as true and removes ads at once;
						// any other value stores false.
						if(mResponceData.disabled_ad ==1){
							Utils.setPref(getActivity(), Constant.DISABLE_AD, true);
							removeAd();
						}else{
							Utils.setPref(getActivity(), Constant.DISABLE_AD, false);
						}
						// Example: update_app 2, current_version_code 12 and an installed version
						// code of 10 open the update dialog with 2 and the URL; a code of 10 or
						// less shows nothing.
						if(mResponceData.meta_values != null && (mResponceData.meta_values.update_app == 1 || mResponceData.meta_values.update_app == 2) && mResponceData.meta_values.current_version_code > Utils.getAppVersionCode(getActivity())){
							alert.updateAPKDialog(getActivity(),mResponceData.meta_values.update_app,mResponceData.meta_values.update_url);
						}
					}else if(mResponceData != null && mResponceData.statuscode == 3){
						Utils.setPref(getActivity(), Constant.DISABLE_ACCOUNT, true);
						alert.showAlertDialog(getActivity(), getString(R.string.no_service_available),false, true);
					}
				}
				}
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The progress dialog is closed for every result, and the returned data is not read.
		setProgress(false);
		// Ads reload only on return from the gallery screen, and only if a connection is present.
		if(requestCode == 9824){
			if(Utils.isInternetConnected(getActivity())){
				startLoadAdd(R.id.adLayout);
			}
		}
	}
	
	/**
	 * Makes the theme colour apply only on the first onResume of this instance, so a later theme
	 * change shows only after the activity is created again.
	 */
	private boolean isResume = false;
	@Override
	protected void onResume() {
		super.onResume();
		if(!isResume){
			isResume =true;
			updateColorTheme();
		}
	}
}
