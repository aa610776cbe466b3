package com.pelvavex.photosuit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import com.android.utils.Debug;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.pelvavex.fragments.DownloadStickerFromServerAsync;
import java.util.ArrayList;

/**
 * Shows stickerData as pages of up to twelve sticker images, one image per fixed slot. Each slot
 * has a frame, an image view and a progress bar.
 */
public class StickerActivity extends LocalBaseActivity {

	private ProgressBar progressBar01;
	private ProgressBar progressBar02;
	private ProgressBar progressBar03;
	private ProgressBar progressBar04;
	private ProgressBar progressBar05;
	private ProgressBar progressBar06;
	private ProgressBar progressBar07;
	private ProgressBar progressBar08;
	private ProgressBar progressBar09;
	private ProgressBar progressBar10;
	private ProgressBar progressBar11;
	private ProgressBar progressBar12;
	private ImageView image01, image02, image03, image04, image05, image06, image07, image08, image09, image10, image11,
			image12;

	/**
	 * This must stay equal to the number of slots (twelve). A larger value would skip entries that
	 * no slot shows. A smaller one would repeat entries across pages.
	 */
	private int count = 12;// no of images shown per page
	private int page = 0;
	private int total = 0;

	/**
	 * The list order decides placement: entry page * count + i goes into slot i + 1.
	 */
	private ArrayList<String> stickerData = new ArrayList<String>();

	FrameLayout frmImage01, frmImage11, frmImage02, frmImage03, frmImage04, frmImage05, frmImage06, frmImage07, frmImage08,
			frmImage09, frmImage10, frmImage12;

	ImageLoader imageLoader;
	/**
	 * With -3 the page is recomputed from total before drawing. Any other value redraws the
	 * current page. When stickerData is empty nothing changes, so frames keep whatever visibility
	 * they had.
	 */
	private void displayImages(int disPlayVisibleNext) {
		int cnt = stickerData.size();
		if (cnt > 0) {
			if (disPlayVisibleNext == -3) {
				// This is integer division, so the result is the last page that begins at or
				// before total. For example, total 30 gives page 2, start 24, and slots 1 to 6
				// filled when the list holds 30 entries. Total 24 also gives page 2, and if the
				// list holds exactly 24 entries every slot is hidden.
				page = total / count;
				Log.e(TAG, "page number:" + page);
			}
			// This is the index of the first entry on the page, e.g. page 1 gives start 12. It is
			// final so the load callbacks below can read it.
			final int start = (page * count);

			initNextPrevious();

			// imageLoader is set only here. clearAllviews calls cancelDisplayTask on it, so that
			// call needs displayImages to have run with a non-empty list.
			imageLoader = ImageLoader.getInstance();

			// Each slot is checked on its own against the list size, so a short last page shows
			// only the slots that have data.
			if (stickerData.size() > start) {
				frmImage01.setVisibility(View.VISIBLE);
				// The tag holds the URL shown in this view. clearAllviews sets it back to null.
				image01.setTag(stickerData.get(start + 0));
				// The progress bar is on from load start until failure, completion or cancel.
				// Unlike the other slots, a failed load here is not tried again.
				imageLoader.displayImage(stickerData.get(start + 0), image01, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						progressStatus01(true);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						progressStatus01(false);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						progressStatus01(false);
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						progressStatus01(false);
					}
				});
			} else {
				// INVISIBLE rather than GONE keeps the empty slot's space, so the remaining slots
				// do not shift.
				frmImage01.setVisibility(View.INVISIBLE);
			}

			if (stickerData.size() > (start + 1)) {
				frmImage02.setVisibility(View.VISIBLE);
				image02.setTag(stickerData.get(start + 1));
				imageLoader.displayImage(stickerData.get(start + 1), image02, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						progressStatus02(true);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						progressStatus02(false);
						// The retry is sent without a listener. The progress bar stays hidden
						// while it runs, and a second failure is not retried. The entry is read
						// again from stickerData when the callback runs, not when the load was
						// requested.
						imageLoader.displayImage(stickerData.get(start + 1), image02);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						progressStatus02(false);
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						progressStatus02(false);
					}
				});
			} else {
				frmImage02.setVisibility(View.INVISIBLE);
			}

			if (stickerData.size() > (start + 2)) {
				frmImage03.setVisibility(View.VISIBLE);
				image03.setTag(stickerData.get(start + 2));
				imageLoader.displayImage(stickerData.get(start + 2), image03, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						progressStatus03(true);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						progressStatus03(false);
						imageLoader.displayImage(stickerData.get(start + 2), image03);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						progressStatus03(false);
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						progressStatus03(false);
					}
				});
			} else {
				frmImage03.setVisibility(View.INVISIBLE);
			}

			if (stickerData.size() > (start + 3)) {
				frmImage04.setVisibility(View.VISIBLE);
				image04.setTag(stickerData.get(start + 3));
				imageLoader.displayImage(stickerData.get(start + 3), image04, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						progressStatus04(true);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						progressStatus04(false);
						imageLoader.displayImage(stickerData.get(start + 3), image04);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						progressStatus04(false);
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						progressStatus04(false);
					}
				});
			} else {
				frmImage04.setVisibility(View.INVISIBLE);
			}

			if (stickerData.size() > (start + 4)) {
				frmImage05.setVisibility(View.VISIBLE);
				image05.setTag(stickerData.get(start + 4));
				imageLoader.displayImage(stickerData.get(start + 4), image05, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						progressStatus05(true);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						progressStatus05(false);
						imageLoader.displayImage(stickerData.get(start + 4), image05);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						progressStatus05(false);
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						progressStatus05(false);
					}
				});
			} else {
				frmImage05.setVisibility(View.INVISIBLE);
			}

			if (stickerData.size() > (start + 5)) {
				frmImage06.setVisibility(View.VISIBLE);
				image06.setTag(stickerData.get(start + 5));
				imageLoader.displayImage(stickerData.get(start + 5), image06, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						progressStatus06(true);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						progressStatus06(false);
						imageLoader.displayImage(stickerData.get(start + 5), image06);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						progressStatus06(false);
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						progressStatus06(false);
					}
				});
			} else {
				frmImage06.setVisibility(View.INVISIBLE);
			}

			if (stickerData.size() > (start + 6)) {
				frmImage07.setVisibility(View.VISIBLE);
				image07.setTag(stickerData.get(start + 6));
				imageLoader.displayImage(stickerData.get(start + 6), image07, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						progressStatus07(true);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						progressStatus07(false);
						imageLoader.displayImage(stickerData.get(start + 6), image07);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						progressStatus07(false);
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						progressStatus07(false);
					}
				});
			} else {
				frmImage07.setVisibility(View.INVISIBLE);
			}

			if (stickerData.size() > (start + 7)) {
				frmImage08.setVisibility(View.VISIBLE);
				image08.setTag(stickerData.get(start + 7));
				imageLoader.displayImage(stickerData.get(start + 7), image08, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						progressStatus08(true);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						progressStatus08(false);
						imageLoader.displayImage(stickerData.get(start + 7), image08);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						progressStatus08(false);
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						progressStatus08(false);
					}
				});
			} else {
				frmImage08.setVisibility(View.INVISIBLE);
			}

			if (stickerData.size() > (start + 8)) {
				frmImage09.setVisibility(View.VISIBLE);
				image09.setTag(stickerData.get(start + 8));
				imageLoader.displayImage(stickerData.get(start + 8), image09, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						progressStatus09(true);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						progressStatus09(false);
						imageLoader.displayImage(stickerData.get(start + 8), image09);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						progressStatus09(false);
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						progressStatus09(false);
					}
				});
			} else {
				frmImage09.setVisibility(View.INVISIBLE);
			}

			if (stickerData.size() > (start + 9)) {
				frmImage10.setVisibility(View.VISIBLE);
				image10.setTag(stickerData.get(start + 9));
				imageLoader.displayImage(stickerData.get(start + 9), image10, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						progressStatus10(true);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						progressStatus10(false);
						imageLoader.displayImage(stickerData.get(start + 9), image10);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						progressStatus10(false);
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						progressStatus10(false);
					}
				});
			} else {
				frmImage10.setVisibility(View.INVISIBLE);
			}

			if (stickerData.size() > (start + 10)) {
				frmImage11.setVisibility(View.VISIBLE);
				image11.setTag(stickerData.get(start + 10));
				imageLoader.displayImage(stickerData.get(start + 10), image11, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						progressStatus11(true);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						progressStatus11(false);
						imageLoader.displayImage(stickerData.get(start + 10), image11);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						progressStatus11(false);
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						progressStatus11(false);
					}
				});
			} else {
				frmImage11.setVisibility(View.INVISIBLE);
			}

			if (stickerData.size() > (start + 11)) {
				frmImage12.setVisibility(View.VISIBLE);
				image12.setTag(stickerData.get(start + 11));
				imageLoader.displayImage(stickerData.get(start + 11), image12, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						progressStatus12(true);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						progressStatus12(false);
						imageLoader.displayImage(stickerData.get(start + 11), image12);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						progressStatus12(false);
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						progressStatus12(false);
					}
				});
			} else {
				frmImage12.setVisibility(View.INVISIBLE);
			}
		}
	}

	DownloadStickerFromServerAsync downloadStickerFromServerAsync;

	@Override
	public void onDestroy() {
		// The download task is cancelled first so it does not keep working after the screen is
		// closed. Passing true allows its thread to be interrupted.
		if (downloadStickerFromServerAsync != null) {
			downloadStickerFromServerAsync.cancel(true);
		}
		Log.e(TAG, "ONDESTROYYY FRAGMENT");
		// Pending image loads are cancelled and the views reset before super.onDestroy.
		clearAllviews();

		destroyAllViews();
		super.onDestroy();
	}

	/**
	 * Removes every image from the twelve views. Each kind of reset has its own try block, so an
	 * exception in one block does not skip the other two. Inside a block, an exception on one view
	 * skips the views after it. Unlike clearAllviews, there are no null checks here.
	 */
	public void destroyAllViews() {
		try {
			image01.setImageBitmap(null);
			image02.setImageBitmap(null);
			image03.setImageBitmap(null);
			image04.setImageBitmap(null);
			image05.setImageBitmap(null);
			image06.setImageBitmap(null);
			image07.setImageBitmap(null);
			image08.setImageBitmap(null);
			image09.setImageBitmap(null);
			image10.setImageBitmap(null);
			image11.setImageBitmap(null);
			image12.setImageBitmap(null);
		} catch (Exception e) {
			Debug.PrintException(e);
		}

		try {
			// Resource id 0 means no resource, so the view is left with no drawable.
			image01.setImageResource(0);
			image02.setImageResource(0);
			image03.setImageResource(0);
			image04.setImageResource(0);
			image05.setImageResource(0);
			image06.setImageResource(0);
			image07.setImageResource(0);
			image08.setImageResource(0);
			image09.setImageResource(0);
			image10.setImageResource(0);
			image11.setImageResource(0);
			image12.setImageResource(0);
		} catch (Exception e) {
			Debug.PrintException(e);
		}

		try {
			image01.setImageDrawable(null);
			image02.setImageDrawable(null);
			image03.setImageDrawable(null);
			image04.setImageDrawable(null);
			image05.setImageDrawable(null);
			image06.setImageDrawable(null);
			image07.setImageDrawable(null);
			image08.setImageDrawable(null);
			image09.setImageDrawable(null);
			image10.setImageDrawable(null);
			image11.setImageDrawable(null);
			image12.setImageDrawable(null);
		} catch (Exception e) {
			Debug.PrintException(e);
		}

	}

	/**
	 * Resets all slots and hides their progress bars. Every step sits in one try block, so an
	 * exception, such as one from cancelDisplayTask before imageLoader is set, skips all remaining
	 * slots and every progress bar.
	 */
	private void clearAllviews() {
		try {
			if (image01 != null) {
				image01.invalidate();
				image01.setImageBitmap(null);
				// The transparent drawable replaces the old bitmap, so the view holds no sticker
				// image.
				image01.setImageResource(R.drawable.transperent_full);
				image01.setTag(null);
				// Cancelling the display task stops a late load from drawing into this view. It
				// also stops the load's listener from changing the progress bar.
				imageLoader.cancelDisplayTask(image01);
			}
			if (image02 != null) {
				image02.invalidate();
				image02.setImageBitmap(null);
				image02.setImageResource(R.drawable.transperent_full);
				image02.setTag(null);
				imageLoader.cancelDisplayTask(image02);
			}
			if (image03 != null) {
				image03.invalidate();
				image03.setImageBitmap(null);
				image03.setImageResource(R.drawable.transperent_full);
				image03.setTag(null);
				imageLoader.cancelDisplayTask(image03);
			}
			if (image04 != null) {
				image04.invalidate();
				image04.setImageBitmap(null);
				image04.setImageResource(R.drawable.transperent_full);
				image04.setTag(null);
				imageLoader.cancelDisplayTask(image04);
			}
			if (image05 != null) {
				image05.invalidate();
				image05.setImageBitmap(null);
				image05.setImageResource(R.drawable.transperent_full);
				image05.setTag(null);
				imageLoader.cancelDisplayTask(image05);
			}
			if (image06 != null) {
				image06.invalidate();
				image06.setImageBitmap(null);
				image06.setImageResource(R.drawable.transperent_full);
				image06.setTag(null);
				imageLoader.cancelDisplayTask(image06);
			}
			if (image07 != null) {
				image07.invalidate();
				image07.setImageBitmap(null);
				image07.setImageResource(R.drawable.transperent_full);
				image07.setTag(null);
				imageLoader.cancelDisplayTask(image07);
			}
			if (image08 != null) {
				image08.invalidate();
				image08.setImageBitmap(null);
				image08.setImageResource(R.drawable.transperent_full);
				image08.setTag(null);
				imageLoader.cancelDisplayTask(image08);
			}
			if (image09 != null) {
				image09.invalidate();
				image09.setImageBitmap(null);
				image09.setImageResource(R.drawable.transperent_full);
				image09.setTag(null);
				imageLoader.cancelDisplayTask(image09);
			}
			if (image10 != null) {
				image10.invalidate();
				image10.setImageBitmap(null);
				image10.setImageResource(R.drawable.transperent_full);
				image10.setTag(null);
				imageLoader.cancelDisplayTask(image10);
			}
			if (image11 != null) {
				image11.invalidate();
				image11.setImageBitmap(null);
				image11.setImageResource(R.drawable.transperent_full);
				image11.setTag(null);
				imageLoader.cancelDisplayTask(image11);
			}
			if (image12 != null) {
				image12.invalidate();
				image12.setImageBitmap(null);
				image12.setImageResource(R.drawable.transperent_full);
				image12.setTag(null);
				imageLoader.cancelDisplayTask(image12);
			}

			// These calls are guarded because progressStatus methods do not check for null bars.
			if (progressBar01 != null) {
				progressStatus01(false);
			}

			if (progressBar02 != null) {
				progressStatus02(false);
			}

			if (progressBar03 != null) {
				progressStatus03(false);
			}

			if (progressBar04 != null) {
				progressStatus04(false);
			}

			if (progressBar05 != null) {
				progressStatus05(false);
			}

			if (progressBar06 != null) {
				progressStatus06(false);
			}

			if (progressBar07 != null) {
				progressStatus07(false);
			}

			if (progressBar08 != null) {
				progressStatus08(false);
			}

			if (progressBar09 != null) {
				progressStatus09(false);
			}

			if (progressBar10 != null) {
				progressStatus10(false);
			}

			if (progressBar11 != null) {
				progressStatus11(false);
			}

			if (progressBar12 != null) {
				progressStatus12(false);
			}
		} catch (Exception e) {
			Debug.PrintException(e);
		}
	}

	/**
	 * Shows or hides slot 1's progress bar. It is hidden with GONE so it takes no space over the
	 * image. There is no null check, so the bar must already exist when a load callback fires. The
	 * other eleven methods work the same way for their own slots.
	 */
	public void progressStatus01(boolean visibility) {
		if (visibility) {
			progressBar01.setVisibility(ProgressBar.VISIBLE);
		} else {
			progressBar01.setVisibility(ProgressBar.GONE);
		}
	}

	public void progressStatus02(boolean visibility) {
		if (visibility) {
			progressBar02.setVisibility(ProgressBar.VISIBLE);
		} else {
			progressBar02.setVisibility(ProgressBar.GONE);
		}
	}

	public void progressStatus03(boolean visibility) {
		if (visibility) {
			progressBar03.setVisibility(ProgressBar.VISIBLE);
		} else {
			progressBar03.setVisibility(ProgressBar.GONE);
		}
	}

	public void progressStatus04(boolean visibility) {
		if (visibility) {
			progressBar04.setVisibility(ProgressBar.VISIBLE);
		} else {
			progressBar04.setVisibility(ProgressBar.GONE);
		}
	}

	public void progressStatus05(boolean visibility) {
		if (visibility) {
			progressBar05.setVisibility(ProgressBar.VISIBLE);
		} else {
			progressBar05.setVisibility(ProgressBar.GONE);
		}
	}

	public void progressStatus06(boolean visibility) {
		if (visibility) {
			progressBar06.setVisibility(ProgressBar.VISIBLE);
		} else {
			progressBar06.setVisibility(ProgressBar.GONE);
		}
	}

	public void progressStatus07(boolean visibility) {
		if (visibility) {
			progressBar07.setVisibility(ProgressBar.VISIBLE);
		} else {
			progressBar07.setVisibility(ProgressBar.GONE);
		}
	}

	public void progressStatus08(boolean visibility) {
		if (visibility) {
			progressBar08.setVisibility(ProgressBar.VISIBLE);
		} else {
			progressBar08.setVisibility(ProgressBar.GONE);
		}
	}

	public void progressStatus09(boolean visibility) {
		if (visibility) {
			progressBar09.setVisibility(ProgressBar.VISIBLE);
		} else {
			progressBar09.setVisibility(ProgressBar.GONE);
		}
	}

	public void progressStatus10(boolean visibility) {
		if (visibility) {
			progressBar10.setVisibility(ProgressBar.VISIBLE);
		} else {
			progressBar10.setVisibility(ProgressBar.GONE);
		}
	}

	public void progressStatus11(boolean visibility) {
		if (visibility) {
			progressBar11.setVisibility(ProgressBar.VISIBLE);
		} else {
			progressBar11.setVisibility(ProgressBar.GONE);
		}
	}

	public void progressStatus12(boolean visibility) {
		if (visibility) {
			progressBar12.setVisibility(ProgressBar.VISIBLE);
		} else {
			progressBar12.setVisibility(ProgressBar.GONE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// The progress state is cleared for every returned result, whatever the request or result
		// code.
		setProgress(false);
	}
}
