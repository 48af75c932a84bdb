/*
 * Adapts a Retrofit callback to two abstract outcomes, each tagged with the request code given at
 * construction. A successful response with a body goes to onSuccess, and every other response or
 * failure goes to onError with a code and a non-null message.
 */
package com.selledex.share.platform;

import com.selledex.networking.response.GMResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for the platforms' web APIs: the body is the bean itself, handed to onSuccess.
 */
public abstract class PlatformCallback implements Callback<Object> {

    private int requestCode;

    public PlatformCallback(int requestCode) {
        this.requestCode = requestCode;
    }

    public abstract void onSuccess(int requestCode, Object bean);

    public abstract void onError(int requestCode, int errorCode, String errorMessage);

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        if (response.isSuccessful() && response.body() != null) {
            onSuccess(requestCode, response.body());
        } else {
            // Any non-2xx status or an empty body is reported with the HTTP status code; a null
            // message becomes "".
            onError(requestCode, response.code(), response.message() == null ? "" : response.message());
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        t.printStackTrace();
        // Transport failures use GMResponse.ERR_NETWORK instead of an HTTP status, with a null
        // message replaced by "".
        onError(requestCode, GMResponse.ERR_NETWORK, t.getMessage() == null ? "" : t.getMessage());
    }
}
