/*
 * Turns a Retrofit reply into one of two outcomes for a request tagged by requestCode. onResponse
 * first calls onComplete, then unwraps a GMResponse body: error equal to SUCCESS yields onSuccess
 * with its data, anything else yields onError with a code and message. Errors found in replies
 * also reach the global response interceptor held by RestClient, while transport failures in
 * onFailure go only to this callback's onError.
 */
package com.selledex.networking.response;

import com.selledex.networking.R;
import com.selledex.networking.core.RestClient;
import com.selledex.utils.ResourceUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BusinessCallback implements Callback<Object> {

    private int requestCode;

    public BusinessCallback(int requestCode) {
        this.requestCode = requestCode;
    }

    public abstract void onSuccess(int requestCode, Object response, GMResponse gmResponse);

    public abstract void onError(int requestCode, int errorCode, String errorMsg);

    /**
     * Empty hook that runs before the success or error dispatch, on both the response and failure
     * paths.
     */
    public void onComplete(int requestCode, Call call) {

    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        onComplete(this.requestCode, call);
        if (response.isSuccessful()) {
            Object resp = response.body();
            if (resp instanceof GMResponse) {
                GMResponse gmResponse = (GMResponse) resp;
                if (gmResponse.error == GMResponse.SUCCESS) {
                    // An exception from the global interceptor or the subclass's onSuccess is
                    // reported as ERR_PARSE; if the interceptor throws, the subclass onSuccess is
                    // skipped.
                    try {
                        if (RestClient.getInstance().responseInterceptor != null) {
                            RestClient.getInstance().responseInterceptor.onSuccess(requestCode, gmResponse.data, gmResponse);
                        }
                        onSuccess(requestCode, gmResponse.data, gmResponse);
                    } catch (Exception e) {
                        // parse failed
                        e.printStackTrace();
                        exception(requestCode, GMResponse.ERR_PARSE, ResourceUtil.getString(R.string.parse_exception));
                    }
                } else {
                    // business failed
                    exception(requestCode, gmResponse.error, gmResponse.message);
                }
            } else {
                // unexpected response format
                exception(requestCode, GMResponse.ERR_RESPONSE_FORMAT, ResourceUtil.getString(R.string.server_exception));
            }
        } else {
            // http status failed
            if (response.code() == GMResponse.ERR_AUTHORIZATION) {
                // Status 403 equals ERR_AUTHORIZATION, so the please-login text is passed instead
                // of the server's reason phrase.
                exception(requestCode, response.code(), ResourceUtil.getString(R.string.message_please_login));
            } else {
                // Other statuses pass through as the code, e.g. 500 with its reason phrase, or an
                // empty string when none is given.
                exception(requestCode, response.code(), response.message() == null ? "" : response.message());
            }
        }
    }

    /**
     * The global interceptor sees the error before the subclass does.
     */
    private void exception(int requestCode, int code, String errorMsg) {
        if (RestClient.getInstance().responseInterceptor != null) {
            RestClient.getInstance().responseInterceptor.onError(requestCode, code, errorMsg);
        }
        onError(requestCode, code, errorMsg);
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        onComplete(this.requestCode, call);
        onError(requestCode, GMResponse.ERR_NETWORK, ResourceUtil.getString(R.string.network_server_exception));
        t.printStackTrace();
    }
}
