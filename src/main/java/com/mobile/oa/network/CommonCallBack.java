/*
 * Turns Retrofit replies carrying a CommonResponse envelope into onSuccess with the unwrapped
 * data, or onError with a code and message. onComplete runs first on every response and failure,
 * and subclasses may override it. Codes used: server statusCode, HTTP code, 1 for a missing or
 * non-envelope body, 2 for transport failure, 4 when onSuccess throws.
 */
package com.mobile.oa.network;

import com.mobile.oa.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.ResourceUtil;

public abstract class CommonCallBack<T> implements Callback<CommonResponse<T>> {

    @Override
    public void onResponse (Call<CommonResponse<T>> call, Response<CommonResponse<T>> response) {
        onComplete(call);
        if (response.isSuccessful()) {
            Object businessResponse = response.body();
            if (businessResponse instanceof CommonResponse) {
                CommonResponse r = (CommonResponse) businessResponse;
                // statusCode 0 marks business success; any other value is passed to onError
                // together with the server's msg.
                if (r.statusCode == 0) {
                    try {
                        // The cast to T is unchecked. A data type mismatch therefore surfaces
                        // inside the subclass's onSuccess, and any exception from there is
                        // reported as code 4 with the parse-error string.
                        onSuccess((T) r.data, r);
                    } catch (Exception e) {
                        e.printStackTrace();
                        exception(4, ResourceUtil.getString(R.string.parse_exception));
                    }
                } else {
                    exception(r.statusCode, r.msg);
                }
            } else {
                exception(1, ResourceUtil.getString(R.string.server_exception));
            }
        } else {
            // A 403 gets the please-login message. Other HTTP errors pass on the status-line
            // message, with null replaced by "".
            if (response.code() == 403) {
                exception(response.code(), ResourceUtil.getString(R.string.message_please_login));
            } else {
                exception(response.code(), response.message() == null ? "" : response.message());
            }
        }
    }

    abstract public void onSuccess (T result, CommonResponse<T> response);

    abstract public void onError (int code, String msg);


    private void exception (int code, String msg) {
        onError(code, msg);
    }

    @Override
    public void onFailure (Call<CommonResponse<T>> call, Throwable t) {
        onComplete(call);
        onError(2, ResourceUtil.getString(R.string.network_server_exception));
        t.printStackTrace();
    }

    public void onComplete (Call<CommonResponse<T>> call) {

    }
}
