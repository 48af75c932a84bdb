/*
 * Global hook that sees request outcomes before the per-request callback handles them.
 */
package com.selledex.networking.core;

import com.selledex.networking.response.GMResponse;

public interface HttpResponseInterceptor {
    void onSuccess(int requestCode, Object data, GMResponse response);
    void onError(int requestCode, int code, String errorMsg);
}
