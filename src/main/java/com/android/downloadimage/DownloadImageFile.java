/*
 * Runs the download as an AsyncTask. onPreExecute shows the spinner on the main thread, and
 * doInBackground fetches the image over HttpURLConnection and streams it to the card.
 * onPostExecute then hides the spinner and passes the Boolean result, with the same queue item, to
 * the listener. The activity and queue item are fixed at construction.
 */
package com.android.downloadimage;

import android.app.Activity;
import android.os.AsyncTask;

import com.android.healper.DataUrls;
import com.android.objects.MyQueue;
import com.android.progressview.MaterialProgressDialog;
import com.android.utils.ChangeConstants;
import com.android.utils.Constant;
import com.android.utils.Debug;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the queued photo, at the size the details screen shows it, into the download folder
 * as "Photo_<id>_<file>.jpg", the name Utils.getSDCardPath and Utils.getFromSdcard look for. A
 * spinner shows meanwhile, and the listener gets true once the file is saved.
 */
public class DownloadImageFile extends AsyncTask<String, Void, Boolean> {

    private static final String TAG = "DownloadImageFile";
    private Activity activity;
    private MyQueue queueitem;
    private AsyncListener asyncListener;
    private MaterialProgressDialog progressDialog;

    public DownloadImageFile(Activity activity, MyQueue queueitem, int type, AsyncListener asyncListener) {
        this.activity = activity;
        this.queueitem = queueitem;
        this.asyncListener = asyncListener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new MaterialProgressDialog(activity);
        progressDialog.run();
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // For id "12" and file "rose", the target is Photo_12_rose.jpg in the Snow_Effect_Photo
        // folder under Constant.storagePath.
        File file = new File(new File(Constant.storagePath, "Snow_Effect_Photo"), "Photo_" + queueitem.photo.id + "_" + queueitem.photo.file + ".jpg");
        try {
            // isLocal is false, so this builds the server address. The width is passed, but
            // getImageUrl does not put it into that address.
            String url = DataUrls.getImageUrl(activity, queueitem.photo, ChangeConstants.getDefaultThumbImageWidth(activity), false);
            Debug.e(TAG, "url: " + url);
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(Constant.TIMEOUT);
            connection.setReadTimeout(Constant.TIMEOUT);
            // getResponseCode sends the request. A non-200 answer returns before the folder or
            // file is created, so there is nothing to delete.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Debug.e(TAG, "response: " + connection.getResponseCode());
                return false;
            }
            // The result is ignored; mkdirs returns false when the folder already exists.
            file.getParentFile().mkdirs();
            InputStream input = connection.getInputStream();
            OutputStream output = new FileOutputStream(file);
            byte data[] = new byte[4096];
            int count;
            // read returns -1 at the end of the stream. Only count bytes of each 4096-byte chunk
            // are valid.
            while ((count = input.read(data)) != -1) {
                output.write(data, 0, count);
            }
            output.close();
            input.close();
            // Returns true only after the whole body is written and both streams are closed.
            return true;
        } catch (Exception e) {
            Debug.PrintException(e);
            // A partial file would pass for a downloaded photo.
            file.delete();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        progressDialog.ClosePD();
        // The listener is optional; the spinner is closed either way.
        if (asyncListener != null) {
            asyncListener.responcedata(result, queueitem);
        }
    }
}
