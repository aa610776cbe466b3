// Replacement for the simplecropview library (not served): told by CropImageView.startLoad whether
// the picture could be read and shown.
package com.isseiaoki.simplecropview.callback;

public interface LoadCallback {
    void onSuccess();

    void onError();
}
