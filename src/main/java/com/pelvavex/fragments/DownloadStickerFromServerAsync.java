/*
 * Fetches the sticker archive and unpacks it through two chained AsyncTasks. The first task
 * resolves the folder in onPreExecute, copies the remote zip to Ziproot on the worker thread with
 * percentage progress, and in onPostExecute either calls onTaskFail or starts extractZIP. The
 * second task runs extractFolder and then picks the final callback from the failed flag, which
 * both phases write. The dialog, when enabled, is shown again and dismissed for each phase.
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
 * Same flow as the frames download, using the sticker folder and sticker.zip. onTaskStarted and
 * onTaskCompleted (or onTaskFail when the download or the extraction failed) run on the UI thread,
 * onTaskRunning on the worker.
 */
public class DownloadStickerFromServerAsync extends AsyncTask<Void, String, Void> {
	private final static String TAG = "DownloadStickerFromServerAsync";
	private final Context context;
	/**
	 * Stays null unless dialogShow is true, and every call on it below is guarded by dialogShow.
	 */
	private CustomDownloadingDialog dialog = null;
	private boolean dialogShow = false;
	
	
	private File rootDir;
	String stickerRootFolder;
	private String filename = "sticker";
	String UnZiproot, Ziproot;
	ArrayList<File> fileList = new ArrayList<File>();
	int TotalFileCount = -1;
	int TotalFileCountFromPref = 0;
	boolean failed = false;

	private OnTaskStateListner onTaskStateListner;

	public DownloadStickerFromServerAsync(Context context, boolean dialogShow, OnTaskStateListner onTaskStateListner) {
		this.context = context;
		this.dialogShow = dialogShow;
		this.onTaskStateListner = onTaskStateListner;

		if (dialogShow) {
			dialog = new CustomDownloadingDialog(context, "Fetching Data...", new DialogCancelListener() {

				@Override
				public void responce(Boolean isCancel) {
					Debug.e(TAG, "dialogCancelListener::" + isCancel);
					if (isCancel) {
						// A cancelled AsyncTask gets onCancelled rather than onPostExecute, so a
						// dialog cancel ends without extraction and without a listener callback.
						DownloadStickerFromServerAsync.this.cancel(true);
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
		// Ziproot and UnZiproot are set here and must exist before doInBackground opens the output
		// file.
		initPathForSticker();
		onTaskStateListner.onTaskStarted();
		if (dialogShow) {
			dialog.show();
		}

	}

	@Override
	protected Void doInBackground(Void... params) {

		onTaskStateListner.onTaskRunning();

		try {

			// The stored base URL preference with a fixed path appended. If the preference is
			// empty the string has no protocol, new URL throws, and the catch marks the task
			// failed.
			URL url = new URL(Utils.getPref(context, Constant.BASE_URL, "") + "/data/uploads/sms_resources/snow_stickers.zip");

			URLConnection conexion = url.openConnection();
			conexion.connect();

			// A missing length gives -1, and the check below then skips progress updates.
			int lenghtOfFile = conexion.getContentLength();
			Debug.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

			InputStream input = new BufferedInputStream(url.openStream());
			OutputStream output = new FileOutputStream(Ziproot);

			byte data[] = new byte[1024];
			long total = 0;
			int count;
			// Checking isCancelled each round lets cancel(true) stop the copy between 1 KB chunks.
			while (!isCancelled() && (count = input.read(data)) != -1) {
				total += count;
				if (lenghtOfFile > 0) {
					// Multiplying the long total by 100 before dividing avoids int overflow and
					// keeps whole percentages. Example: 300 of 1200 bytes gives "25".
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
			// Each value is a whole-number string built in doInBackground, so parseInt does not
			// fail here.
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
		// Extraction starts only after the download succeeded, from the UI thread where execute
		// must be called.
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
					// Errors inside extractFolder are caught there and recorded in failed; this
					// catch handles only anything that gets past it.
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
				// Reads the failed flag that extractFolder may have set on the worker thread;
				// AsyncTask makes that write visible here.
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

	/**
	 * Writes every entry under extractFolder and overwrites existing files. sticker.zip itself sits
	 * inside that folder.
	 */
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
				// The entry name is resolved against the target folder, and the canonical-path
				// check below compares the two.
				File destFile = new File(newPath, currentEntry);
				// skip entries that would be written outside the target folder
				if (!destFile.getCanonicalPath().startsWith(new File(newPath).getCanonicalPath() + File.separator)) {
					// Example: with newPath "/r/sticker", the entry "../../y.png" resolves above
					// "/r/sticker/", so it is not written.
					continue;
				}
				// Parent folders of nested entries like "set1/a.png" are made before the file is
				// opened; a directory entry only gets its parent here.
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
			// Marks the run as failed, so onTaskFail is reported after extraction.
			failed = true;
		}
	}

	// Listner For Dounload Task
	public interface OnTaskStateListner {
		public void onTaskStarted();

		public void onTaskRunning();

		public void onTaskCompleted();

		public void onTaskFail();
	}

	// ******************* Folder Creations for Sticker ********************

	@SuppressLint("LongLogTag")
	private void initPathForSticker() {

		// RootDirPath must end with a separator. For example, ".../root/" gives ".../root/sticker"
		// and ".../root/sticker/sticker.zip".
		stickerRootFolder = Constant.RootDirPath  + filename;

		UnZiproot = stickerRootFolder;
		Ziproot = stickerRootFolder + "/" + filename + ".zip";

		rootDir = new File(stickerRootFolder);
		if (!rootDir.exists()) {
			// mkdirs also creates missing parent folders of the sticker folder.
			rootDir.mkdirs();
		}
	}

}
