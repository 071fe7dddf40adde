/*
 * Asks the public API for a time-ticker string without blocking and passes the outcome to the
 * listener given at construction. A success status sends the response body to onSuccess. A
 * non-success status sends the status code to onError, and a transport failure sends the exception
 * message to onError.
 */
package com.evterix.longding.ui.videolive.model;

import com.evterix.longding.api.ApiFactory;
import com.evterix.longding.listener.OnNetLoadListener;
import com.evterix.longding.utils.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 视频直播
 */

public class VideoLiveModelImp implements VideoLiveModel {
    private OnNetLoadListener onNetLoadListener;

    public VideoLiveModelImp(OnNetLoadListener onNetLoadListener) {
        this.onNetLoadListener = onNetLoadListener;
    }

    @Override
    public void getTimeTicker() {
        ApiFactory.INSTANCE.getPublicApi()
                .getTimeTicker()
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // The body is read and logged before the status check, so the log shows it
                        // even when the call then goes to onError.
                        String timeTicker = response.body();
                        Logger.e("时间戳：" + timeTicker);
                        // A non-success status has no body, so it is reported as an error.
                        if (response.isSuccessful()) {
                            onNetLoadListener.onSuccess(timeTicker);
                        } else {
                            // The empty-string concatenation turns the int status into text, so
                            // 404 arrives as "404".
                            onNetLoadListener.onError("" + response.code());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // If the throwable has no message, the concatenation passes the text
                        // "null" instead of a null reference.
                        onNetLoadListener.onError("" + t.getMessage());
                    }
                });
    }
}
