/*
 * Collects the settings that RestClient.init reads to build its HTTP stack: base URL, an optional
 * OkHttp request interceptor, optional cookie and response interceptors, the redirect flag and an
 * Android context. Each setter stores its value and returns this, so calls chain in any order
 * before the config is passed to init. Nothing is validated here, so a missing value only shows up
 * as a failure inside init.
 */
package com.selledex.networking.core;

import android.content.Context;

import okhttp3.Interceptor;

public class NetworkingConfig {

    private String baseUrl;
    private Interceptor requestInterceptor;
    private CookieInterceptor cookieInterceptor;
    private HttpResponseInterceptor responseInterceptor;
    /**
     * Defaults to true, so redirects are followed unless turned off.
     */
    private boolean followRedirects = true;
    /**
     * Required before init, which calls getApplicationContext on it.
     */
    private Context context;


    public NetworkingConfig appContext(Context context) {
        this.context = context;
        return this;
    }

    public NetworkingConfig baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public NetworkingConfig requestInterceptor(Interceptor requestInterceptor) {
        this.requestInterceptor = requestInterceptor;
        return this;
    }

    public NetworkingConfig responseInterceptor(HttpResponseInterceptor interceptor) {
        this.responseInterceptor = interceptor;
        return this;
    }

    public NetworkingConfig cookieInterceptor(CookieInterceptor interceptor) {
        this.cookieInterceptor = interceptor;
        return this;
    }

    public NetworkingConfig followRedirects(boolean followRedirects) {
        this.followRedirects = followRedirects;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public Interceptor getRequestInterceptor() {
        return requestInterceptor;
    }

    public HttpResponseInterceptor getResponseInterceptor() {
        return responseInterceptor;
    }

    public CookieInterceptor getCookieInterceptor() {
        return cookieInterceptor;
    }

    public boolean getFollowRedirects() {
        return followRedirects;
    }
}
