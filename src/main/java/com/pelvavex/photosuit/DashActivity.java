package com.pelvavex.photosuit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.utils.Constant;
import com.android.utils.Debug;
import com.android.utils.Utils;

import java.io.FileInputStream;
import java.util.ArrayList;

/**
 * The editor: shows the picked picture, takes frames and stickers over it, and saves the work.
 * The picture's path arrives in "image_uri". A frame comes back from FrameActivity
 * (Constant.REQ_CODE_FRAME) as "frame_array" ("file://" paths) and "frame_position"; a sticker
 * comes from StikerEdit as a Constant.ACTION_DASH broadcast with "sticker_path". Save writes what
 * frm_photo shows into the My Works folder and returns RESULT_OK.
 */
public class DashActivity extends LocalBaseActivity {
    private String TAG = getClass().getSimpleName();
    private FrameLayout frm_photo;
    private ImageView img_photo, img_frame;
    private Button btn_frame, btn_sticker, btn_save;

    BroadcastReceiver stickerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // StikerEdit always saves to the same file, so the sticker is decoded now; each one
                // is a new view over the photo and the ones before stay. Overlays take the photo's
                // size, so they never make frm_photo (the saved work) larger than the photo.
                ImageView sticker = new ImageView(getActivity());
                sticker.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                sticker.setImageBitmap(decode(intent.getStringExtra(Constant.sticker_path)));
                frm_photo.addView(sticker, new FrameLayout.LayoutParams(img_photo.getWidth(), img_photo.getHeight()));
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        }
    };

    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                if (v == btn_frame) {
                    startActivityForResult(new Intent(getActivity(), FrameActivity.class), Constant.REQ_CODE_FRAME);
                } else if (v == btn_sticker) {
                    startActivityForResult(new Intent(getActivity(), StickerActivity.class), Constant.REQ_CODE_STIKER);
                } else if (v == btn_save) {
                    // getMyWorksFromSdcard lists only names starting with the folder name.
                    String path = Utils.savePicture(getActivity(), Utils.getCacheBitMap(frm_photo), Constant.CAMERA_IMAGE_FOLDER + "_" + System.currentTimeMillis(), 100, "png");
                    Debug.e(TAG, "saved:" + path);
                    if (path != null) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        alert.showAlertToast(getActivity(), getString(R.string.Fail_to_save_image));
                    }
                }
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash);
        frm_photo = (FrameLayout) findViewById(R.id.frm_photo);
        img_photo = (ImageView) findViewById(R.id.img_photo);
        img_frame = (ImageView) findViewById(R.id.img_frame);
        btn_frame = (Button) findViewById(R.id.btn_frame);
        btn_sticker = (Button) findViewById(R.id.btn_sticker);
        btn_save = (Button) findViewById(R.id.btn_save);
        btn_frame.setOnClickListener(mOnClickListener);
        btn_sticker.setOnClickListener(mOnClickListener);
        btn_save.setOnClickListener(mOnClickListener);
        Debug.e(TAG, "image_uri:" + getIntent().getStringExtra("image_uri"));
        img_photo.setImageBitmap(decode(getIntent().getStringExtra("image_uri")));

        // From Android 14 on, a receiver registered at run time must say whether other apps may
        // reach it; StikerEdit is in this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(stickerReceiver, new IntentFilter(Constant.ACTION_DASH), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(stickerReceiver, new IntentFilter(Constant.ACTION_DASH));
        }
    }

    /**
     * The picture in the file at path, or null when it can't be read.
     */
    private Bitmap decode(String path) {
        Bitmap bitmap = null;
        try {
            FileInputStream in = new FileInputStream(path);
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        return bitmap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == Constant.REQ_CODE_FRAME && resultCode == RESULT_OK && data != null) {
                // The frame covers the photo exactly; a new pick replaces the old frame.
                ArrayList<String> frames = data.getStringArrayListExtra(Constant.Frame_Array);
                String frame = frames.get(data.getIntExtra(Constant.Frame_Position, 0));
                Debug.e(TAG, "frame:" + frame);
                img_frame.setLayoutParams(new FrameLayout.LayoutParams(img_photo.getWidth(), img_photo.getHeight()));
                img_frame.setImageBitmap(decode(Uri.parse(frame).getPath()));
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    @Override
    protected void onDestroy() {
        try {
            unregisterReceiver(stickerReceiver);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        super.onDestroy();
    }
}
