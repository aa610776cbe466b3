/*
 * Full-screen viewer for the user's saved images. It reads a start index, a total and an optional
 * JSON FrameData from the intent extras, reloads the saved-works list from storage, and shows one
 * image at a time through Universal Image Loader, with pinch zoom from PhotoViewAttacher. startPos
 * and total are shared by next/previous navigation, reindexing after a delete and the choice of
 * list entry to display. While an image loads, the share, delete and wallpaper buttons are
 * disabled; each of those actions first checks read/write permission.
 */
package com.pelvavex.photosuit;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.dialog.AlertDialogManager;
import com.android.healper.DataUrls;
import com.android.objects.FrameData;
import uk.co.senab.photoview.PhotoViewAttacher;
import com.android.progressview.MaterialProgressDialog;
import com.android.utils.ChangeConstants;
import com.android.utils.Constant;
import com.android.utils.Debug;
import com.android.utils.Utils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;
import java.util.ArrayList;

public class ImageViewsActivity extends LocalBaseActivity {

	private String TAG = getClass().getSimpleName();
	private ImageView imgFullPhoto, imgShare, imgDelete, imgSetAsWallpaper, img_next, img_previous;

	private boolean isLoadedImage = false;

	ImageLoader imageLoader;
	MaterialProgressDialog materialProgressDialog;
	private FrameLayout frmShare, frmDelete, frmSetAsWallpaper,frm_next,frm_previous;

	private PhotoViewAttacher mAttacher;
	private FrameData photo;
	private AlertDialog materialDialog;

	/**
	 * Saved works as rebuilt by GetImagesFromSdcard; startPos indexes into this list, and every
	 * reload clears and refills it.
	 */
	private ArrayList<FrameData> frameData = new ArrayList<FrameData>();
	/**
	 * Both start from the "start" and "total" extras, which arrive as strings; a non-numeric value
	 * makes Integer.parseInt throw in onCreate. After each list reload, total is replaced by the
	 * real list size.
	 */
	private int startPos = 0, total = 0;

	/**
	 * Each key is optional; a missing key keeps the defaults startPos 0, total 0 and photo null,
	 * and a null photo makes initTab fall back to the list.
	 */
	private void getIntentData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			if (bundle.containsKey("start")) {
				startPos = Integer.parseInt(bundle.getString("start"));
			}

			if (bundle.containsKey("total")) {
				total = Integer.parseInt(bundle.getString("total"));
			}

			if (bundle.containsKey("FrameCategory")) {
				String photoJson = bundle.getString("FrameCategory");
				Debug.e(TAG, "FrameCategory Image Deatails::" + photoJson);
				photo = new FrameData();
				Gson gson = new Gson();
				photo = gson.fromJson(photoJson, FrameData.class);
			}
		}
	}

	private void initImageLoader() {
		try {
			imageLoader = ImageLoader.getInstance();
		} catch (Exception e) {
			Debug.PrintException(e);
		}
	}

	/**
	 * Order matters: initTab decides between loadImage and getImages from the photo read out of
	 * the extras, so getIntentData must run first.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_views);
		getIntentData();
		initImageLoader();
		// This only posts the reload, so the list is still empty while initTab runs just after;
		// the posted code shows the image once the list exists.
		GetImagesFromSdcard(0);
		initTab();
		// Ads are started only when a connection is present.
		if (Utils.isInternetConnected(getActivity())) {
			startLoadAdd(R.id.adLayout);
			CheckProcessAd();
		}
	}

	/**
	 * Ad teardown errors are logged and swallowed, so super.onDestroy is always reached.
	 */
	@Override
	public void onDestroy() {
		try {
			clearAdView(true);
		} catch (Exception e) {
			Debug.PrintException(e);
		}
		super.onDestroy();
	}

	private void initTab() {
		img_next = (ImageView) findViewById(R.id.img_next);
		frm_next = (FrameLayout) findViewById(R.id.frm_next);
		frm_next.setOnClickListener(nxtPrevClickListener);

		img_previous = (ImageView) findViewById(R.id.img_previous);
		frm_previous = (FrameLayout) findViewById(R.id.frm_previous);
		frm_previous.setOnClickListener(nxtPrevClickListener);


		imgShare = (ImageView) findViewById(R.id.imgShare);
		frmShare = (FrameLayout) findViewById(R.id.frmShare);
		frmShare.setOnClickListener(imageClickListener);

		// The delete action reuses the download button's views, swapping its icon to a delete
		// icon.
		imgDelete = (ImageView) findViewById(R.id.imgDownload);
		imgDelete.setImageResource(R.drawable.ic_delete);
		frmDelete = (FrameLayout) findViewById(R.id.frmDownload);
		frmDelete.setOnClickListener(imageClickListener);

		imgSetAsWallpaper = (ImageView) findViewById(R.id.imgSetAsWallpaper);
		frmSetAsWallpaper = (FrameLayout) findViewById(R.id.frmSetAsWallpaper);
		frmSetAsWallpaper.setOnClickListener(imageClickListener);

		imgFullPhoto = (ImageView) findViewById(R.id.imgFullPhoto);
		// CENTER_INSIDE makes the base scale fit the whole image inside the view; zooming then
		// works on top of that matrix.
		mAttacher = new PhotoViewAttacher(imgFullPhoto);
		mAttacher.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		updateColorTheme();

		// A photo passed in the extras is shown directly; otherwise getImages looks up startPos in
		// the list, which does nothing until the posted reload fills it.
		if (photo != null) {
			loadImage();
		} else {
			getImages();
		}
	}

	/**
	 * A MULTIPLY filter with white leaves each icon colour unchanged, so this resets all five
	 * icons to their normal look. The grey #4D4D4D used by the disable methods scales each channel
	 * by 77/255, about 30 percent, which darkens the arrow.
	 */
	public void updateColorTheme() {
		try {
			int iconColor = Color.parseColor("#FFFFFF");

			img_next.setColorFilter(iconColor, PorterDuff.Mode.MULTIPLY);
			img_previous.setColorFilter(iconColor, PorterDuff.Mode.MULTIPLY);
			imgShare.setColorFilter(iconColor, PorterDuff.Mode.MULTIPLY);
			imgDelete.setColorFilter(iconColor, PorterDuff.Mode.MULTIPLY);
			imgSetAsWallpaper.setColorFilter(iconColor, PorterDuff.Mode.MULTIPLY);
		} catch (Exception e) {
			Debug.PrintException(e);
		}
	}

	/**
	 * Runs after a delete, once total holds the new, smaller list size. Deleting the last entry of
	 * 5 (startPos 4, total now 4) steps back to index 3, and deleting the only file (total 0)
	 * leaves the screen. Deleting index 2 of 5 also steps back, to index 1, while deleting index 0
	 * reloads index 0, which now holds the next file.
	 */
	private void updatedeleteData() {
		if (startPos == total) {
			if (total == 0) {
				getActivity().onBackPressed();
			} else {
				goToPrevious();
			}
		} else {
			// At index 0, the file that followed the deleted one is now at index 0, so reload in
			// place.
			if (total == 1 && startPos == 0) {
				getImages();
			} else if (total > 1 && startPos == 0) {
				getImages();
			} else {
				goToPrevious();
			}
		}
	}

	/**
	 * Runs after each completed load and only greys arrows; goToNext and goToPrevious restore
	 * them. With one image (total 1, startPos 0), both arrows end up grey.
	 */
	private void initNextPrevious() {
		if (startPos == total - 1) {
			disableNext();
		}

		if (startPos == 0) {
			disablePrevious();
		}
	}

	private void disableNext() {
		int iconColor = Color.parseColor("#4D4D4D");
		img_next.setColorFilter(iconColor, PorterDuff.Mode.MULTIPLY);
	}

	private void enableNext() {
		int iconColor = Color.parseColor("#FFFFFF");
		img_next.setColorFilter(iconColor, PorterDuff.Mode.MULTIPLY);
	}

	private void disablePrevious() {
		int iconColor = Color.parseColor("#4D4D4D");
		img_previous.setColorFilter(iconColor, PorterDuff.Mode.MULTIPLY);
	}

	private void enablePrevious() {
		int iconColor = Color.parseColor("#FFFFFF");
		img_previous.setColorFilter(iconColor, PorterDuff.Mode.MULTIPLY);
	}

	/**
	 * At the last index the position stays put and only the arrow is greyed. The ad calls run on
	 * every tap, whether or not the position moved.
	 */
	private void goToNext() {
		if (startPos < total - 1) {
			startPos++;
			enableNext();
			// Both arrows are re-enabled before the load; initNextPrevious greys whichever end is
			// reached once the new image has finished loading.
			enablePrevious();
			getImages();
			processAd();
			rotateAd();
		} else {
			disableNext();
			processAd();
			rotateAd();
		}
	}

	private void goToPrevious() {
		if (startPos > 0) {
			startPos--;
			enableNext();
			enablePrevious();
			getImages();
			processAd();
			rotateAd();
		} else {
			disablePrevious();
			processAd();
			rotateAd();
		}
	}

	/**
	 * Both arrows share this listener, which tells them apart by comparing view identity with the
	 * two frames.
	 */
	View.OnClickListener nxtPrevClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v == frm_next) {
				goToNext();
			} else if (v == frm_previous) {
				goToPrevious();
			}
		}
	};

	Handler handler = new Handler();

	/**
	 * Pass 1 only from the delete path, so that position handling follows the reload; otherwise,
	 * without a photo yet, the one at startPos is shown. Without read/write permission the list
	 * is left empty and total becomes 0.
	 */
	public void GetImagesFromSdcard(final int state) {
		// Posting defers the work until the current callback returns; in onCreate this makes the
		// reload run after initTab.
		handler.post(new Runnable() {
			public void run() {
				frameData.clear();
				if (canReadWritePermission()) {
					frameData.addAll(Utils.getMyWorksFromSdcard());
				}
				// Overrides any "total" extra, so navigation limits always match the list actually
				// read.
				total = frameData.size();
				if (state == 1) {
					updatedeleteData();
				} else if (photo == null) {
					// opened without a FrameCategory: initTab found the list still empty
					getImages();
				}
			}
		});
	}

	/**
	 * An index at or past the list size is ignored without changing photo, for example when the
	 * list is empty or unreadable.
	 */
	private void getImages() {
		try {
			if (frameData.size() > startPos) {
				photo = frameData.get(startPos);
				loadImage();
			}
		} catch (Exception e) {
			Debug.PrintException(e);
		}
	}

	private AlertDialogManager alert = new AlertDialogManager();

	private void loadImage() {
		// Clearing the view first keeps the previous image from showing while the next one loads.
		imgFullPhoto.setImageResource(android.R.color.transparent);
		imgFullPhoto.setImageBitmap(null);

		imageLoader.displayImage(DataUrls.getImageUrl(getActivity(), photo), imgFullPhoto, new ImageLoadingListener() {

			@Override
			public void onLoadingCancelled(String imageUri, View loadedView) {
				try {
					setProgress(false);
				} catch (Exception e) {
					Debug.PrintException(e);
				}
			}

			@Override
			public void onLoadingComplete(String imageUri, View loadedView, Bitmap loadedBitmap) {
				try {
					setProgress(false);
					// Resets zoom and pan, so the scale used on the previous image does not carry
					// over: PhotoViewAttacher.update() rebuilds the base matrix and resets the rest.
					mAttacher.update();
					isLoadedImage = true;
					enableBottomBar();
					initNextPrevious();
				} catch (Exception e) {
					Debug.PrintException(e);
				}
			}

			@Override
			public void onLoadingFailed(String imageUri, View loadedView, FailReason failReason) {
				try {
					setProgress(false);
					alert.showAlertToast(getActivity(), getString(R.string.Fail_to_load_image));
				} catch (Exception e) {
					Debug.PrintException(e);
				}
			}

			@Override
			public void onLoadingStarted(String imageUri, View loadedView) {
				// The bar stays disabled until onLoadingComplete; after a failure or cancel it
				// remains disabled until a later load completes.
				setProgress(true);
				disableBottomBar();
			}
		});
	}

	private void enableBottomBar() {
		frmDelete.setEnabled(true);
		frmSetAsWallpaper.setEnabled(true);
		frmShare.setEnabled(true);
	}

	private void disableBottomBar() {
		frmDelete.setEnabled(false);
		frmSetAsWallpaper.setEnabled(false);
		frmShare.setEnabled(false);
	}

	/**
	 * One dialog is created lazily and reused. The loader colour comes from the APP_COLOR_THEME
	 * preference; a malformed colour string makes Color.parseColor throw, which is caught and
	 * logged, so no progress is shown.
	 */
	private void setProgress(boolean visibility) {
		try {
			if (visibility) {
				if (materialProgressDialog == null) {
					materialProgressDialog = new MaterialProgressDialog(getActivity());
				}
				int currentThemeColor = Color.parseColor(Utils.getPref(getActivity(), "APP_COLOR_THEME", "#3DA8F9"));
				materialProgressDialog.setLoaderColor(currentThemeColor);
				materialProgressDialog.run();
			} else {
				if (materialProgressDialog != null) {
					materialProgressDialog.ClosePD();
				}
			}
		} catch (Exception e) {
			Debug.PrintException(e);
		}
	}

	/**
	 * Sharing needs a non-empty sdcardPath on the current photo; otherwise only a toast is shown.
	 */
	public void onClickShare() {
		if (photo.sdcardPath != null && photo.sdcardPath.length() > 0) {
			showSaveSharePhotoDialog(getActivity(), photo.sdcardPath);
		} else {
			alert.showAlertToast(getActivity(), getString(R.string.Picture_not_exist_in_memory_card));
		}
	}

	/**
	 * Does nothing when no dialog is held. Nulling the field makes the next
	 * showSaveSharePhotoDialog build a fresh dialog.
	 */
	private void dismissAlertDialog() {
		try {
			if (materialDialog != null) {
				if (materialDialog.isShowing()) {
					materialDialog.dismiss();
				}

				materialDialog.cancel();
				materialDialog = null;
			}
		} catch (Exception e) {
			Debug.PrintException(e);
		}
	}

	/**
	 * Closes any open dialog, then builds the share dialog from a custom layout with a preview of
	 * the file. Each share icon closes the dialog, shows progress and hands the path to
	 * ChangeConstants.shareImageDialog; onActivityResult hides the progress again.
	 */
	public void showSaveSharePhotoDialog(Activity activity, final String image_path) {
		try {
			dismissAlertDialog();
			AlertDialog.Builder alertbuilder = new AlertDialog.Builder(Utils.GetDialogContext(getActivity()));
			LayoutInflater inflater = getActivity().getLayoutInflater();
			View view = inflater.inflate(R.layout.dialog_share_photo_layout, null);
			alertbuilder.setView(view);

			final ImageView imageView = (ImageView) view.findViewById(R.id.crop_photo);

			// The preview URI is evicted from both caches so it is decoded from the file now on
			// disk, not from a bitmap cached earlier under the same path.
			MemoryCacheUtils.removeFromCache("file://" + image_path, imageLoader.getMemoryCache());
			DiskCacheUtils.removeFromCache("file://" + image_path, imageLoader.getDiskCache());
			imageLoader.displayImage("file://" + image_path, imageView);

			ImageView share_facebook = (ImageView) view.findViewById(R.id.share_facebook);
			share_facebook.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						dismissAlertDialog();
						setProgress(true);
						ChangeConstants.shareImageDialog(getActivity(), image_path, getString(R.string.app_name),
								"com.facebook.katana");
					} catch (Exception e) {
						Debug.PrintException(e);
					}
				}
			});

			ImageView share_whatup = (ImageView) view.findViewById(R.id.share_whatup);
			share_whatup.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						dismissAlertDialog();
						setProgress(true);
						ChangeConstants.shareImageDialog(getActivity(), image_path, getString(R.string.app_name),
								"com.whatsapp");
					} catch (Exception e) {
						Debug.PrintException(e);
					}
				}
			});

			ImageView share_instagram = (ImageView) view.findViewById(R.id.share_instagram);
			share_instagram.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						dismissAlertDialog();
						setProgress(true);
						ChangeConstants.shareImageDialog(getActivity(), image_path, getString(R.string.app_name),
								"com.instagram.android");
					} catch (Exception e) {
						Debug.PrintException(e);
					}
				}
			});

			ImageView share_gplus = (ImageView) view.findViewById(R.id.share_gplus);
			share_gplus.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						dismissAlertDialog();
						setProgress(true);
						ChangeConstants.shareImageDialog(getActivity(), image_path, getString(R.string.app_name),
								"com.google.android.apps.plus");
					} catch (Exception e) {
						Debug.PrintException(e);
					}
				}
			});

			ImageView share_twitter = (ImageView) view.findViewById(R.id.share_twitter);
			share_twitter.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						dismissAlertDialog();
						setProgress(true);
						ChangeConstants.shareImageDialog(getActivity(), image_path, getString(R.string.app_name),
								"com.twitter.android");
					} catch (Exception e) {
						Debug.PrintException(e);
					}
				}
			});

			ImageView share_other = (ImageView) view.findViewById(R.id.share_other);

			// Unlike the icons above, this one calls shareImageDialog without a package name.
			share_other.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						dismissAlertDialog();
					} catch (Exception e) {
						Debug.PrintException(e);
					}
					setProgress(true);
					ChangeConstants.shareImageDialog(getActivity(), image_path, getString(R.string.app_name));
				}
			});

			ImageView iv_close_dialog_ss = (ImageView) view.findViewById(R.id.iv_close_dialog_ss);
			iv_close_dialog_ss.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dismissAlertDialog();
				}
			});

			// Each app-specific icon is shown only when Utils.isAppInstalled reports that package,
			// so the dialog lists only apps present on the device.
			if (Utils.isAppInstalled(getActivity(), "com.facebook.katana")) {
				share_facebook.setVisibility(View.VISIBLE);
			} else {
				share_facebook.setVisibility(View.GONE);
			}

			if (Utils.isAppInstalled(getActivity(), "com.whatsapp")) {
				share_whatup.setVisibility(View.VISIBLE);
			} else {
				share_whatup.setVisibility(View.GONE);
			}

			if (Utils.isAppInstalled(getActivity(), "com.instagram.android")) {
				share_instagram.setVisibility(View.VISIBLE);
			} else {
				share_instagram.setVisibility(View.GONE);
			}

			if (Utils.isAppInstalled(getActivity(), "com.google.android.apps.plus")) {
				share_gplus.setVisibility(View.VISIBLE);
			} else {
				share_gplus.setVisibility(View.GONE);
			}

			if (Utils.isAppInstalled(getActivity(), "com.twitter.android")) {
				share_twitter.setVisibility(View.VISIBLE);
			} else {
				share_twitter.setVisibility(View.GONE);
			}

			materialDialog = alertbuilder.create();
			// A transparent window background leaves only the inflated layout visible, without the
			// default dialog frame.
			materialDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			materialDialog.show();

			int currentThemeColor = Color.parseColor(Utils.getPref(getActivity(), "APP_COLOR_THEME", "#3DA8F9"));
			materialDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(currentThemeColor);
			materialDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(currentThemeColor);
		} catch (Exception e) {
			Debug.PrintException(e);
		}
	}

	/**
	 * Shared by the delete, wallpaper and share buttons. Without read/write permission it only
	 * opens the permission request; with no photo loaded, a tap does nothing.
	 */
	View.OnClickListener imageClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			boolean isReturn = false;

			if (!canReadWritePermission()) {
				isReturn = true;
				openReadWritePermissionDialog(Constant.READ_WRITE_PERMISSION);
			}

			if (!isReturn && photo != null) {
				if (v == frmDelete) {
					if (photo.sdcardPath != null && photo.sdcardPath.length() > 0) {
						File file = new File(photo.sdcardPath);
						// State 1 makes the posted reload call updatedeleteData, which repositions
						// startPos against the list size after the deletion.
						Utils.deletefromSDCard(getActivity(), file);
						GetImagesFromSdcard(1);
					} else {
						alert.showAlertToast(getActivity(), getString(R.string.Picture_not_exist_in_memory_card));
					}
				} else if (v == frmSetAsWallpaper) {
					onClickOfSetAsWallpaper();
				} else if (v == frmShare) {
					onClickShare();
				}
			}
		}

	};

	private void onClickOfSetAsWallpaper() {
		if (photo.sdcardPath != null && photo.sdcardPath.length() > 0) {
			setAsWallPaper(photo.sdcardPath);
		} else {
			alert.showAlertToast(getActivity(), getString(R.string.Picture_not_exist_in_memory_card));
		}
	}

	/**
	 * The file is scanned so the media store supplies a content Uri for the intent. Nothing
	 * happens if the path is not an existing regular file.
	 */
	public void setAsWallPaper(String sdcardPath) {
		try {
			final File f = new File(sdcardPath);
			if (f.isFile()) {
				MediaScannerConnection.scanFile(getActivity(), new String[] { f.toString() }, null,
						new MediaScannerConnection.OnScanCompletedListener() {
							public void onScanCompleted(String path, final Uri picUri) {
								try {
									// The scan completion callback may arrive on another thread,
									// so the progress update and activity launch are moved to the
									// UI thread.
									getActivity().runOnUiThread(new Runnable() {
										@Override
										public void run() {
											setProgress(false);

											Debug.e(TAG, "picUri : " + String.valueOf(picUri));

											try {
												// ACTION_ATTACH_DATA with a chooser lets the user
												// pick an app that can use the image as a wallpaper
												// or contact photo.
												Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
												intent.addCategory(Intent.CATEGORY_DEFAULT);
												intent.setDataAndType(picUri, "image/*");
												intent.putExtra("mimeType", "image/*");
												startActivity(Intent.createChooser(intent, "Set as:"));
											} catch (Exception e) {
												Debug.PrintException(e);

												try {
													// If the chooser cannot be started, the image is
													// opened with a plain ACTION_VIEW instead.
													Intent intent = new Intent();
													intent.setAction(Intent.ACTION_VIEW);
													intent.setDataAndType(picUri, "image/*");
													startActivity(intent);
												} catch (Exception ex) {
													Debug.PrintException(ex);
												}
											}
										}
									});
								} catch (Exception e) {
									Debug.PrintException(e);
									setProgress(false);
									alert.showAlertToast(getActivity(), getString(R.string.Fail_to_load_image));
								}
							}
						});
			}
		} catch (Exception e) {
			Debug.PrintException(e);
			setProgress(false);
			alert.showAlertToast(getActivity(), getString(R.string.Fail_to_load_image));
		}
	}

	/**
	 * Hides the progress shown before a share or wallpaper intent once that activity returns,
	 * whatever its result.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		setProgress(false);
	}
}
