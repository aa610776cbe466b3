/*
 * Forwards the library's success and failure callbacks, with their arguments unchanged, to two
 * abstract methods that each subclass implements.
 */
package com.android.healper;

import android.app.Activity;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Response handler of an Activity's request: the outcome reaches onSuccessResponce or
 * onFailureResponce.
 */
public abstract class AsyncResponseHandler extends AsyncHttpResponseHandler {

    /**
     * It is protected so subclasses can use it when a callback arrives. The handler holds this
     * reference for as long as the handler itself exists.
     */
    protected Activity mActivity;

    public AsyncResponseHandler(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        onSuccessResponce(statusCode, headers, responseBody);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        onFailureResponce(statusCode, headers, responseBody, error);
    }

    public abstract void onSuccessResponce(int statusCode, Header[] headers, byte[] responseBody);

    public abstract void onFailureResponce(int statusCode, Header[] headers, byte[] responseBody, Throwable error);
}
