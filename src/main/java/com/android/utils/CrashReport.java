/*
 * Sends a crash report to a server on a background thread: the caller passes the stack trace text
 * as the first argument to execute. The task gathers the app name and package, a user id, device
 * and OS details, version and memory statistics, then posts them as a UTF-8 form to the URL from
 * DataUrls and logs the reply. Every step catches and logs its own exceptions, so a failure leaves
 * some fields empty or stops the send without reaching the caller.
 */
package com.android.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.android.healper.Algorithm;
import com.android.healper.DataUrls;
import com.pelvavex.photosuit.R;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.message.BasicNameValuePair;
import cz.msebera.android.httpclient.params.BasicHttpParams;
import cz.msebera.android.httpclient.params.HttpConnectionParams;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.util.ArrayList;
import java.util.List;

public class CrashReport extends AsyncTask<String, Void, Void> 
{
	/**
	 * Used from the background thread for resources, preferences and the package manager.
	 */
	private Context context;
	
	public CrashReport(Context context) 
	{
		this.context = context;
	}
	
	/**
	 * Returns nothing; the result is the side effect of the POST. The fields start empty so a
	 * failure while collecting them still sends the report with blank values.
	 */
	@Override
	protected Void doInBackground(String... params)
	{
		Debug.e("CustomExceptionHandler", "Sending to server...");
		
		String application_name = "";
		String deviceid = "";
		String device_name = "";
		String stacktrace ="";
		String app_version ="";
		String os ="";
		String sdk ="";
		
		try
		{
			// If any call in this block throws, every later field stays empty; with no argument
			// passed, params[0] throws here and the trace itself is lost.
			application_name = context.getString(R.string.app_name)+"("+context.getPackageName()+")";
			deviceid = ""+ Utils.getUserId(context);
			device_name = Build.MANUFACTURER+ ": " + Build.MODEL;
			
			try
			{
				// Replaces the value above with the stored screen information appended; if reading
				// it fails, the earlier "maker: model" form is kept.
				device_name = Build.MANUFACTURER+ ":" + Build.MODEL  + Utils.getPref(context, Constant.SCREEN_INFORMATION, "");
			}catch (Exception e) {
				Debug.PrintException(e);
			}
			
			stacktrace = params[0];
			
			try 
			{
				// The whole expression is evaluated before assignment, so if any memory call
				// throws, stacktrace keeps just the raw params[0].
				stacktrace="USER_APP_COUNT : "
						+ Utils.getInstalledAppCount(context)
						+ "<br>USER_INTERNAL_FREE_MEMORY : "
						+ Utils.getAvailableInternalMemorySize()
						+ "<br>USER_INTERNAL_AVAIL_MEMORY : "
						+ Utils.getTotalInternalMemorySize()
						+ "<br>USER_EXTERNAL_FREE_MEMORY : "
						+ Utils.getAvailableExternalMemorySize()
						+ "<br>USER_EXTERNAL_AVAIL_MEMORY : "
						+ Utils.getTotalExternalMemorySize()+ "<br>\n";
				
				stacktrace =stacktrace+params[0];
				
			} catch (Exception e) {Debug.PrintException(e);}
			
			// The empty-string prefix turns a null versionName into the text "null".
			app_version = ""+  context.getPackageManager().getPackageInfo(
							context.getPackageName(), 0).versionName;
			
			os = "Android:"+Build.VERSION.RELEASE;
			
			sdk = ""+Build.VERSION.SDK_INT;
			
		}catch (Exception e) 
		{Debug.PrintException(e);}
		
		try
		{
			BasicHttpParams httpParameters = new BasicHttpParams();
			
			// Both connect and socket read time out after TIMEOUT.
			HttpConnectionParams.setConnectionTimeout(httpParameters, Constant.TIMEOUT);
			HttpConnectionParams.setSoTimeout(httpParameters, Constant.TIMEOUT);
			
			DefaultHttpClient client = new DefaultHttpClient(httpParameters);
			
			HttpPost httppost = new HttpPost(DataUrls.getUrlCresh(context));

			httppost.addHeader("User-Agent", Utils.getPref(context, Constant.USER_AGENT, ""));
			
			// add your data
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			
			Debug.e("---", ""+DataUrls.getUrlCresh(context));
			
			// Form field names, and the value of the last field, come from Algorithm.
			Algorithm algorithm = new Algorithm();
			nameValuePairs.add(new BasicNameValuePair(algorithm.DATAVALUE15(), application_name));
			
			nameValuePairs.add(new BasicNameValuePair(algorithm.DATAVALUE16(), deviceid));
			
			nameValuePairs.add(new BasicNameValuePair(algorithm.DATAVALUE17(), ""+device_name));
			
			nameValuePairs.add(new BasicNameValuePair(algorithm.DATAVALUE18(), stacktrace));
			
			nameValuePairs.add(new BasicNameValuePair(algorithm.DATAVALUE6(), app_version));
			
			nameValuePairs.add(new BasicNameValuePair(algorithm.DATAVALUE19(), os));
			
			nameValuePairs.add(new BasicNameValuePair(algorithm.DATAVALUE20(), sdk));
			
			nameValuePairs.add(new BasicNameValuePair(algorithm.DATAVALUE9(), "Google Play Store"));
			
			nameValuePairs.add(new BasicNameValuePair(algorithm.DATAVALUE21(), algorithm.DATAVALUE22() ));
			
			
			for (int i = 0; i < nameValuePairs.size(); i++) 
			{
				Debug.e("---", ""+nameValuePairs.get(i).getName() +", "+nameValuePairs.get(i).getValue());
			}
			
			// Encodes the pairs as an application/x-www-form-urlencoded body in UTF-8.
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs,"UTF-8"));

			// Blocks this background thread until the server replies or a timeout fires.
			HttpResponse resp = client.execute(httppost);

			Debug.e("CustomExceptionSend", "response:" + EntityUtils.toString(resp.getEntity()));
			
		} catch (Exception e) 
		{
			// Network and encoding failures end here; the report is not retried.
			Debug.PrintException(e);
		}
		
		return null;
	}

}
