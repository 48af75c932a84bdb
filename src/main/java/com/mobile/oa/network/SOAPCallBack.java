/*
 * Retrofit callback for SOAP calls that receives the raw body and hands it to
 * SOAPResponseUtil.parse. parse extracts the JSON inside the return element and maps it to the
 * class given to the constructor. onComplete runs first on every outcome, then the result goes to
 * onSuccess or onError.
 */
package com.mobile.oa.network;

import android.util.Log;

import com.mobile.oa.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.ResourceUtil;

abstract public class SOAPCallBack<T> implements Callback<ResponseBody> {

    private Class<? extends T> clazz;

    public SOAPCallBack(Class<? extends T> clazz) {
        this.clazz = clazz;
    }

    abstract public void onSuccess(T result, Response<ResponseBody> response);

    abstract public void onError(int code, String msg);

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        onComplete(call);
        if (response.isSuccessful()) {
            try {
                Log.i("SOAPCallBack","SOAPCallBack = " + response.toString());
                // string() reads the whole body. A null body, or an exception thrown by onSuccess
                // at the line below, lands in the catch and is reported as code 0.
                T object = SOAPResponseUtil.parse(response.body().string(), clazz);
                // parse returns null for an empty body, missing return tags or unparsable JSON;
                // this is reported with the HTTP code.
                if (object == null) {
                    exception(response.code(), "服务器异常");
                } else {
                    onSuccess(object, response);
                }
            } catch (Exception e) {
                e.printStackTrace();
                exception(0, ResourceUtil.getString(R.string.parse_exception));
            }
        } else {
            if (response.code() == 403) {
                exception(response.code(), ResourceUtil.getString(R.string.message_please_login));
            } else {
                exception(response.code(), "服务器异常");
            }
        }
    }

    private void exception(int code, String msg) {
        onError(code, msg);
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        onComplete(call);
        // Transport failures use code 2, as in CommonCallBack.
        onError(2, ResourceUtil.getString(R.string.network_server_exception));
        t.printStackTrace();
    }

    public void onComplete(Call<ResponseBody> call) {

    }
}
