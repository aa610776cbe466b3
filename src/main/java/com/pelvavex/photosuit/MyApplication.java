package com.pelvavex.photosuit;

import android.app.Activity;
import android.app.Application;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;
import android.widget.Toast;

import com.android.objects.ImageData;
import com.android.utils.Utils;

import java.io.File;
import java.util.ArrayList;

/**
 * Application object: configures the shared ImageLoader and schedules the reminder once, keeps
 * the Ideas gallery's loaded images and their total while the app runs, and keeps the media store
 * in step with saved and deleted files.
 */
public class MyApplication extends Application {

    private ArrayList<ImageData> imageData = new ArrayList<ImageData>();
    private int totalImages = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // The screens take ImageLoader.getInstance() and display with it directly, so it is
        // configured before any of them starts.
        Utils.initImageLoaderWithCacheFolder(this);
        Utils.changeCalLocationService(true, this);
    }

    public ArrayList<ImageData> getImageData() {
        return imageData;
    }

    /**
     * Keeps a copy: the fragments hand in their own list, then clear it and refill it from here.
     */
    public void setImageData(ArrayList<ImageData> imageData) {
        this.imageData = new ArrayList<ImageData>(imageData);
    }

    public int gettotalImages() {
        return totalImages;
    }

    public void settotalImages(int totalImages) {
        this.totalImages = totalImages;
    }

    public void showToast(Activity activity, String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    // Adds a newly saved file to the media store.
    public void refreshGallery(File file) {
        MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, null);
    }

    // Removes a deleted file from the media store.
    public void refreshdeleteGallery(File file) {
        getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Images.Media.DATA + "=?", new String[]{file.getAbsolutePath()});
    }
}
