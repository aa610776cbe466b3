/*
 * Activity that shows the image whose path arrives in the "image_path" extra, lets the user pick a
 * crop shape, and returns the saved crop's path to its caller. onCreate reads the path, binds the
 * views, then media-scans the file and loads the resulting content Uri into the CropImageView.
 * Taps on the shape buttons change the crop mode and move a single visible indicator. The done
 * button starts an AsyncTask that writes a PNG to app-private storage, copies it into the public
 * Pictures folder and returns that public path under "cropp_path". A shared progress dialog,
 * driven through setProgress, covers both the load and the save.
 */
package com.pelvavex.photosuit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.progressview.MaterialProgressDialog;
import com.android.utils.Constant;
import com.android.utils.Debug;
import com.android.utils.Utils;
import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class CropActivity extends LocalBaseActivity {
    private ImageLoader imageLoader;
    int imageno;
    private CropImageView cropImageView;
    /**
     * Set only from the launching Intent; empty or missing makes getIntentData call finish().
     */
    private String file_path;
    /**
     * Assigned in doInBackground just before getCropBitmap runs, because getCropBitmap writes to
     * this file and would fail on null.
     */
    File croppedFile;
    ImageView btn_done;
    LinearLayout bottom_nav;
    ImageView img_cropping_type;
    LinearLayout ll_cropping_type, ll_CropFree, ll_Crop1_1,
            ll_Crop4_3, ll_Crop16_9, ll_Original;
    TextView cropping_type, txt_Crop4_3, txt_Crop16_9;
    ImageView img_CropFree, img_Crop1_1, img_Crop4_3, img_Crop16_9, img_Original;
    private View indicator_img_Original, indicator_img_CropFree, indicator_img_Crop1_1,
            indicator_img_Crop4_3, indicator_img_Crop16_9;
    /**
     * True means the next tap on the 4:3 button applies landscape 4:3; each tap flips it, so the
     * button alternates between 4:3 and 3:4.
     */
    private boolean RATIO_4_3 = true;
    String TAG = this.getClass().getSimpleName();
    /**
     * Public copy path set by getCropBitmap; SaveCrop reads it afterwards to build the result
     * Intent.
     */
    String CropIMG;
    int crop = 1;
    /**
     * Same toggle rule as RATIO_4_3, for 16:9 and 9:16.
     */
    private boolean RATIO_16_9 = true;
    MaterialProgressDialog materialProgressDialog;

    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every click first needs read/write permission; without it the permission dialog
            // opens and the tapped action is dropped, not queued.
            boolean isReturn = false;
            if (!canReadWritePermission()) {
                isReturn = true;
                openReadWritePermissionDialog(Constant.READ_WRITE_PERMISSION);
            }
            if (!isReturn) {
                if (v == btn_done) {
                    SaveCrop();
                } else if (v == ll_Original) {
                    resetIndicator();
                    indicator_img_Original.setVisibility(View.VISIBLE);
                    try {
                        cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                    } catch (Exception e) {
                        Debug.PrintException(e);
                    }
                } else if (v == ll_CropFree) {
                    resetIndicator();
                    indicator_img_CropFree.setVisibility(View.VISIBLE);
                    try {
                        cropImageView.setCropMode(CropImageView.CropMode.FREE);
                    } catch (Exception e) {
                        Debug.PrintException(e);
                    }
                } else if (v == ll_Crop1_1) {
                    resetIndicator();
                    indicator_img_Crop1_1.setVisibility(View.VISIBLE);
                    try {
                        cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
                    } catch (Exception e) {
                        Debug.PrintException(e);
                    }
                } else if (v == ll_Crop4_3) {
                    resetIndicator();
                    indicator_img_Crop4_3.setVisibility(View.VISIBLE);
                    try {
                        // The flag persists across taps on other buttons, so returning to this
                        // button continues the alternation. For example, the first tap gives 4:3,
                        // a tap on Free follows, and the next tap here gives 3:4.
                        if (RATIO_4_3) {
                            RATIO_4_3 = false;
                            img_Crop4_3.setImageResource(R.drawable.img_crop_4x3);
                            txt_Crop4_3.setText("4 : 3");
                            cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                        } else {
                            RATIO_4_3 = true;
                            img_Crop4_3.setImageResource(R.drawable.img_crop_3x4);
                            txt_Crop4_3.setText("3 : 4");
                            cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                        }
                    } catch (Exception e) {
                        Debug.PrintException(e);
                    }
                } else if (v == ll_Crop16_9) {
                    resetIndicator();
                    indicator_img_Crop16_9.setVisibility(View.VISIBLE);
                    try {
                        // Alternates 16:9 and 9:16 exactly like the 4:3 branch above.
                        if (RATIO_16_9) {
                            RATIO_16_9 = false;
                            img_Crop16_9.setImageResource(R.drawable.img_crop_16x9);
                            txt_Crop16_9.setText("16 : 9");
                            cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                        } else {
                            RATIO_16_9 = true;
                            img_Crop16_9.setImageResource(R.drawable.img_crop_9x16);
                            txt_Crop16_9.setText("9 : 16");
                            cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                        }
                    } catch (Exception e) {
                        Debug.PrintException(e);
                    }
                }
            }
        }
    };

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        // Order matters: the path must be read before initView, because initView ends by loading
        // that path.
        initImageLoader();
        getIntentData();
        initView();
    }

    private void initImageLoader() {
        try {
            this.imageLoader = ImageLoader.getInstance();
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Cleanup from the base class runs before super.onDestroy; any failure is only logged
            // so destruction still completes.
            clearAdView(true);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        super.onDestroy();
    }

    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("image_path")) {
            this.file_path = bundle.getString("image_path");
            Debug.e(this.TAG, "image_path:" + this.file_path);
        }
        // finish() does not return from onCreate, so initView still runs; with a null path, new
        // File(null) throws NullPointerException, which displayImage's catch turns into the
        // load-failure toast.
        if (this.file_path == null || this.file_path.length() == 0) {
            Debug.e(this.TAG, "finish!!!");
            finish();
        }
    }

    private void initView() {
        this.btn_done = (ImageView) findViewById(R.id.btn_done);
        this.btn_done.setOnClickListener(this.mOnClickListener);
        this.cropping_type = (TextView) findViewById(R.id.cropping_type);
        this.cropping_type.setOnClickListener(this.mOnClickListener);
        this.bottom_nav = (LinearLayout) findViewById(R.id.bottom_nav);

        this.img_cropping_type = (ImageView) findViewById(R.id.img_cropping_type);
        this.ll_cropping_type = (LinearLayout) findViewById(R.id.ll_cropping_type);
        this.ll_CropFree = (LinearLayout) findViewById(R.id.ll_CropFree);
        this.ll_Crop1_1 = (LinearLayout) findViewById(R.id.ll_Crop1_1);
        this.ll_Crop4_3 = (LinearLayout) findViewById(R.id.ll_Crop4_3);
        this.ll_Original = (LinearLayout) findViewById(R.id.ll_Original);
        this.ll_Crop16_9 = (LinearLayout) findViewById(R.id.ll_Crop16_9);
        this.img_CropFree = (ImageView) findViewById(R.id.img_CropFree);
        this.img_Crop1_1 = (ImageView) findViewById(R.id.img_Crop1_1);
        this.img_Crop4_3 = (ImageView) findViewById(R.id.img_Crop4_3);
        this.img_Original = (ImageView) findViewById(R.id.img_Original);
        this.img_Crop16_9 = (ImageView) findViewById(R.id.img_Crop16_9);
        this.indicator_img_Original = findViewById(R.id.indicator_img_Original);
        this.indicator_img_CropFree = findViewById(R.id.indicator_img_CropFree);
        this.indicator_img_Crop1_1 = findViewById(R.id.indicator_img_Crop1_1);
        this.indicator_img_Crop4_3 = findViewById(R.id.indicator_img_Crop4_3);
        this.indicator_img_Crop16_9 = findViewById(R.id.indicator_img_Crop16_9);
        this.txt_Crop4_3 = (TextView) findViewById(R.id.txt_Crop4_3);
        this.txt_Crop16_9 = (TextView) findViewById(R.id.txt_Crop16_9);
        this.cropImageView = (CropImageView) findViewById(R.id.cropimageview);
        // Handles stay visible while guide lines show only during a touch.
        this.cropImageView.setHandleShowMode(CropImageView.ShowMode.SHOW_ALWAYS);
        this.cropImageView.setGuideShowMode(CropImageView.ShowMode.SHOW_ON_TOUCH);
        // Starting mode is FIT_IMAGE, which matches the Original indicator made visible at the end
        // of this method.
        this.cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
        this.cropImageView.setFrameColor(ContextCompat.getColor(getActivity(), R.color.frame));
        this.cropImageView.setHandleColor(ContextCompat.getColor(getActivity(), R.color.handle));
        this.cropImageView.setGuideColor(ContextCompat.getColor(getActivity(), R.color.guide));
        this.ll_CropFree.setOnClickListener(this.mOnClickListener);
        this.ll_Crop1_1.setOnClickListener(this.mOnClickListener);
        this.ll_Crop4_3.setOnClickListener(this.mOnClickListener);
        this.ll_Original.setOnClickListener(this.mOnClickListener);
        this.ll_Crop16_9.setOnClickListener(this.mOnClickListener);

        // Loading starts only after every view and listener is bound, so load callbacks can safely
        // touch them.
        displayImage();
        this.indicator_img_Original.setVisibility(View.VISIBLE);

    }

    /**
     * Copies sourceFile into destFile byte for byte, creating missing parent folders first.
     * FileOutputStream opens without append, so an existing destination is truncated and
     * overwritten.
     */
    public static void copyFile(final File sourceFile, final File destFile) throws IOException {
        if (!destFile.getParentFile().exists()) {
            destFile.getParentFile().mkdirs();
        }
        if (!destFile.exists()) {
            destFile.createNewFile();
        }
        FileChannel source = null;
        FileChannel destination = null;
        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            // transferFrom copies from position 0 up to the source size, taken once at the start
            // of the copy.
            destination.transferFrom(source, 0, source.size());
        } finally {
            if (source != null) {
                source.close();
            }
            if (destination != null) {
                destination.close();
            }
        }
    }

    /**
     * Runs on the AsyncTask background thread. The crop is written to the private file in
     * croppedFile, then copied to a public Pictures path, and that public path is stored in
     * CropIMG. A failed copy throws, so SaveCrop sets no result.
     */
    private String getCropBitmap() {
        Bitmap croppedBitmap = cropImageView.getCroppedBitmap();
        // PNG is lossless, so the quality value 100 has no effect. A write error is only printed,
        // and the method continues to the copy step.
        try (FileOutputStream out = new FileOutputStream(croppedFile)) {
            croppedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Utils.refreshdeleteGallery(getActivity(), croppedFile);
        Debug.e(TAG, "crop_path:" + croppedFile.getAbsolutePath());

        // The file name is fixed, so every save replaces the previous public crop, for example
        // …/Pictures/Snow_Effect_Photo/cropped_.png.
        CropIMG = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Snow_Effect_Photo" + "/" + "cropped_" + "." + "png";
        final File cropimg = new File(CropIMG);
        try {
            copyFile(croppedFile, cropimg);
        } catch (IOException e) {
            // Wrapping the IOException lets doInBackground's catch skip setResult, so no crop path
            // is returned.
            throw new RuntimeException(e);
        }

        return croppedFile.getAbsolutePath();
    }

    /**
     * Hides all five indicators; each selection branch then shows just its own, leaving exactly
     * one visible.
     */
    public void resetIndicator() {
        this.indicator_img_Original.setVisibility(View.INVISIBLE);
        this.indicator_img_CropFree.setVisibility(View.INVISIBLE);
        this.indicator_img_Crop1_1.setVisibility(View.INVISIBLE);
        this.indicator_img_Crop4_3.setVisibility(View.INVISIBLE);
        this.indicator_img_Crop16_9.setVisibility(View.INVISIBLE);
    }

    private void SaveCrop() {
        try {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    // onPreExecute runs on the UI thread, so the dialog shows before background
                    // work starts.
                    setProgress(true);
                }

                @Override
                protected Void doInBackground(Void... params) {
                    try {
                        // The name uses whole seconds, so two saves within the same second write
                        // the same private file.
                        croppedFile = new File(getFilesDir(), "cropped_" + (System.currentTimeMillis() / 1000) + ".png");
                        getCropBitmap();
                        Intent intent = new Intent();
                        // The caller receives the public Pictures copy under "cropp_path", not the
                        // private file.
                        intent.putExtra("cropp_path", CropIMG);
                        setResult(Activity.RESULT_OK, intent);
                    } catch (Exception e) {
                        // On any failure no result is set here, so the caller gets whatever result
                        // was set earlier or the default.
                        Debug.printStackTrace(getActivity(), "cropped_", e);
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    super.onPostExecute(result);
                    setProgress(false);
                    // Runs whether or not saving succeeded, so the dialog always closes and the
                    // activity always finishes after a save.
                    finish();
                }
            }.execute();
        } catch (Exception e) {
            Debug.printStackTrace(getActivity(), "cropped_", e);
        }
    }

    /**
     * Scans the file into the media store so the crop view can load it by content Uri. A path that
     * is not a regular file, or a scan that gives no Uri, shows the load-failure toast.
     */
    private void displayImage() {
        Debug.e(this.TAG, "file_path:" + this.file_path);
        try {
            // Every branch below must call setProgress(false), or the dialog stays on screen.
            setProgress(true);
            File f = new File(file_path);
            if (f.isFile()) {
                // The media scanner assigns a content Uri to the file, which startLoad needs; the
                // completion listener is not called on the UI thread.
                MediaScannerConnection.scanFile(getActivity(), new String[]{f.toString()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(final String path, final Uri sourceUri) {
                                if (sourceUri != null) {
                                    try {
                                        // Hops to the UI thread because startLoad and its
                                        // callbacks update views.
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Debug.e(TAG, "picUri : " + sourceUri);
                                                try {
                                                    cropImageView.startLoad(sourceUri, new LoadCallback() {
                                                        @Override
                                                        public void onSuccess() {
                                                            setProgress(false);
                                                        }

                                                        @Override
                                                        public void onError() {
                                                            setProgress(false);
                                                            alert.showAlertToast(getActivity(), getString(R.string.Fail_to_load_image));
                                                        }
                                                    });
                                                } catch (Exception e) {
                                                    Debug.printStackTrace(getActivity(), TAG, e);
                                                }
                                            }
                                        });
                                    } catch (Exception e) {
                                        Debug.printStackTrace(getActivity(), TAG, e);
                                        setProgress(false);
                                        alert.showAlertToast(getActivity(), getString(R.string.Fail_to_load_image));
                                    }
                                } else {
                                    // A null Uri means the scan failed, so the toast is also
                                    // posted to the UI thread.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            setProgress(false);
                                            alert.showAlertToast(getActivity(), getString(R.string.Fail_to_load_image));
                                        }
                                    });
                                }
                            }
                        });
            } else {
                // Path points to a directory or a missing file, so no scan is attempted.
                setProgress(false);
                alert.showAlertToast(getActivity(), getString(R.string.Fail_to_load_image));
            }
        } catch (Exception e) {
            Debug.printStackTrace(getActivity(), TAG, e);
            setProgress(false);
            alert.showAlertToast(getActivity(), getString(R.string.Fail_to_load_image));
        }
    }

    /**
     * Shows or hides the single shared dialog; hiding before it was ever shown is a no-op because
     * of the null check.
     */
    private void setProgress(boolean isShow) {
        if (isShow) {
            try {
                // Created once and reused, so repeated show calls do not stack dialogs.
                if (this.materialProgressDialog == null) {
                    this.materialProgressDialog = new MaterialProgressDialog(getActivity());
                }
                // Loader color comes from the stored theme preference, with "#3DA8F9" as the
                // default; an unparsable value throws and is logged, so the dialog is not shown.
                materialProgressDialog.setLoaderColor(Color.parseColor(Utils.getPref(getActivity(), "APP_COLOR_THEME", "#3DA8F9")));
                materialProgressDialog.run();
            } catch (final Exception e2) {
                try {
                    Debug.printStackTrace(getActivity(), TAG, e2);
                } catch (final Exception e) {
                    Debug.printStackTrace(getActivity(), TAG, e);
                }
            }
        } else {
            try {
                if (materialProgressDialog != null) {
                    materialProgressDialog.ClosePD();
                }
            } catch (final Exception e2) {
                try {
                    Debug.printStackTrace(getActivity(), TAG, e2);
                } catch (final Exception e) {
                    Debug.printStackTrace(getActivity(), TAG, e);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result returning to this activity closes a progress dialog that may still be
        // showing.
        setProgress(false);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Back returns RESULT_OK with the text "finish" under the same key as a real crop, so the
        // caller must test for that value to tell cancel from save.
        intent.putExtra("cropp_path", "finish");
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
