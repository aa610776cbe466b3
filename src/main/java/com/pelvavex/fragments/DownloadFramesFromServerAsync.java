/*
 * Runs two AsyncTasks in sequence and reports through OnTaskStateListner. onPreExecute sets the
 * paths and creates the folder. doInBackground streams the remote zip into Ziproot in 1 KB chunks
 * while publishing percentages. onPostExecute either reports failure or starts a second task that
 * unpacks the zip. The failed flag is shared by both tasks: the download catch and extractFolder
 * set it, and the second task's onPostExecute reads it to choose onTaskFail or onTaskCompleted.
 */
package com.pelvavex.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.android.downloadimage.CustomDownloadingDialog;
import com.android.downloadimage.DialogCancelListener;
import com.android.utils.Constant;
import com.android.utils.Debug;
import com.android.utils.Utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Downloads a zip to frames/frames.zip under Constant.RootDirPath, then extracts it into that same
 * folder in a second task. Listener order: onTaskStarted and onTaskCompleted (or onTaskFail when
 * the download or the extraction failed) on the UI thread, onTaskRunning on the worker thread.
 */
public class DownloadFramesFromServerAsync extends AsyncTask<Void, String, Void> {
	private final static String TAG = "DownloadFramesFronServerAsync";
	private final Context context;
	/**
	 * Created only when dialogShow is true; every later use checks dialogShow first.
	 */
	CustomDownloadingDialog dialog;
	private boolean dialogShow = false;
	private OnTaskStateListner onTaskStateListner;
	
	
	private File rootDir;
	String frameRootFolder;
	private String filename = "frames";
	String UnZiproot, Ziproot;
	ArrayList<File> fileList = new ArrayList<File>();
	int TotalFileCount = -1;
	int TotalFileCountFromPref = 0;
	boolean failed = false;

	public DownloadFramesFromServerAsync(Context context, boolean dialogShow, OnTaskStateListner onTaskStateListner) {
		this.context = context;
		this.dialogShow = dialogShow;
		
		this.onTaskStateListner = onTaskStateListner;

		if (dialogShow) {
			dialog = new CustomDownloadingDialog(context, "Fetching Data...",
					new DialogCancelListener() {

						@Override
						public void responce(Boolean isCancel) {
							Debug.e(TAG, "dialogCancelListener::" + isCancel);
							if (isCancel) {
								// After cancel(true), AsyncTask calls onCancelled instead of
								// onPostExecute, so neither extraction nor any completion callback
								// follows.
								DownloadFramesFromServerAsync.this.cancel(true);
							}
						}
					});

			// here async is the reference to your AsyncTask.
			dialog.setAsync(this);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);

		}

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The paths must be set here, before doInBackground and extractFolder read Ziproot and
		// UnZiproot.
		initPathForFrames();
		onTaskStateListner.onTaskStarted();
		if (dialogShow) {
			dialog.show();
		}

	}

	@Override
	protected Void doInBackground(Void... params) {

		onTaskStateListner.onTaskRunning();
		
		try {

				// The address is the stored base URL preference plus a fixed path. An empty
				// preference leaves no protocol, so new URL throws and failed is set.
				URL url = new URL(Utils.getPref(context, Constant.BASE_URL, "") + "/data/uploads/sms_resources/snow_frame.zip");

			URLConnection conexion = url.openConnection();
			conexion.connect();

			// This is -1 when the server sends no length, and then no percentages are published.
			int lenghtOfFile = conexion.getContentLength();
			Debug.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

			InputStream input = new BufferedInputStream(url.openStream());
			OutputStream output = new FileOutputStream(Ziproot);

			byte data[] = new byte[1024];
			long total = 0;
			int count;
			// isCancelled is checked before each chunk, so copying stops soon after a cancel.
			while (!isCancelled() && (count = input.read(data)) != -1) {
				total += count;
				if (lenghtOfFile > 0) {
					// total is a long, so total * 100 cannot overflow int. Example: 512000 of
					// 1024000 bytes publishes "50".
					publishProgress("" + (int) ((total * 100) / lenghtOfFile));
				}
				output.write(data, 0, count);
			}
			output.flush();
			output.close();
			input.close();

		} catch (Exception e) {
			Debug.PrintException(e);
			// onPostExecute then reports the failure instead of extracting.
			failed = true;
		}
		return null;
	}

	protected void onProgressUpdate(String... progress) {
		Debug.d("Download File Async", progress[0]);
		if (dialogShow) {
			dialog.UpdateProgress(Integer.parseInt(progress[0]));
		}
	}

	@Override
	protected void onPostExecute(Void unused) {
		if (dialogShow) {
			dialog.dismiss();
		}
		if (failed) {
			onTaskStateListner.onTaskFail();
			return;
		}
		// The second task starts from the UI thread here, as AsyncTask.execute requires.
		extractZIP();
	}

	public void extractZIP() {
		new AsyncTask<Void, String, Void>() {
			@Override
			protected void onPreExecute() {

				super.onPreExecute();
				if (dialogShow) {
					dialog.show();
				}
			}

			@Override
			protected Void doInBackground(Void... params) {
				try {
					// extractFolder catches its own errors and sets failed, so this catch only
					// sees what escapes that.
					extractFolder(Ziproot, UnZiproot);
				} catch (Exception e) {
					Debug.PrintException(e);
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				if (dialogShow) {
					dialog.dismiss();
				}
				if (failed) {
					onTaskStateListner.onTaskFail();
				} else {
					onTaskStateListner.onTaskCompleted();
				}
			}

			protected void onProgressUpdate(String... progress) {
				Debug.d("Extract File Async", progress[0]);
				if (dialogShow) {
					dialog.UpdateProgress(Integer.parseInt(progress[0]));
				}
			}

		}.execute();
	}

	public void extractFolder(String zipFile, String extractFolder) {
		try {

			int BUFFER = 2048;

			File file = new File(zipFile);
			ZipFile zip = new ZipFile(file);
			String newPath = extractFolder;

			new File(newPath).mkdir();
			Enumeration<? extends ZipEntry> zipFileEntries = zip.entries();

			while (zipFileEntries.hasMoreElements()) {
				ZipEntry entry = zipFileEntries.nextElement();
				String currentEntry = entry.getName();
				File destFile = new File(newPath, currentEntry);
				// skip entries that would be written outside the target folder
				if (!destFile.getCanonicalPath().startsWith(new File(newPath).getCanonicalPath() + File.separator)) {
					// Example: with newPath "/r/frames", the entry "../x.png" resolves to
					// "/r/x.png", which is not under "/r/frames/", so it is skipped.
					continue;
				}
				// A nested entry such as "a/b.png" gets "a" created here, while a directory entry
				// writes no file below.
				destFile.getParentFile().mkdirs();

				if (!entry.isDirectory()) {
					BufferedInputStream is = new BufferedInputStream(zip.getInputStream(entry));
					int currentByte;
					byte data[] = new byte[BUFFER];

					FileOutputStream fos = new FileOutputStream(destFile);
					BufferedOutputStream dest = new BufferedOutputStream(fos, BUFFER);

					while ((currentByte = is.read(data, 0, BUFFER)) != -1) {
						dest.write(data, 0, currentByte);
					}
					dest.flush();
					dest.close();
					is.close();
				}
			}
			zip.close();
		} catch (Exception e) {
			Debug.e(TAG, "ERROR: " + e.getMessage());
			// Setting failed makes the second task's onPostExecute report onTaskFail instead of
			// onTaskCompleted.
			failed = true;
		}
	}

	/**
	 * onTaskRunning is called from doInBackground on the worker thread, so implementations must
	 * not touch views in it.
	 */
	public interface OnTaskStateListner {
		public void onTaskStarted();

		public void onTaskRunning();

		public void onTaskCompleted();

		public void onTaskFail();
	}

	// ******************* Folder Creations for Frames ********************

	@SuppressLint("LongLogTag")
	private void initPathForFrames() {

		frameRootFolder = Constant.RootDirPath  + filename;

		UnZiproot =  frameRootFolder;
		// Example: RootDirPath ".../root/" gives ".../root/frames" and
		// ".../root/frames/frames.zip", so the archive sits inside the folder it unpacks into.
		Ziproot = frameRootFolder + "/" + filename + ".zip";

		rootDir = new File(frameRootFolder);
		if (!rootDir.exists()) {
			rootDir.mkdirs();
		}
	}

}
