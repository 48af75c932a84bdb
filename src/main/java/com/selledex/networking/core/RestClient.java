/*
 * Holds one process-wide Retrofit client, built by init from a NetworkingConfig and reused through
 * getRetrofit. init wires a persistent cookie store into a CookieManager that OkHttp reaches
 * through JavaNetCookieJar, then builds OkHttp with fixed timeouts and the request interceptor,
 * and builds Retrofit with JSON and XML converters. The response interceptor sits in a public
 * field that BusinessCallback reads on each reply. init must run before the other methods, since
 * the cookie manager, client and Retrofit are set only there.
 */
package com.selledex.networking.core;

import com.selledex.networking.cookie.PersistentCookieStore;
import com.selledex.networking.parser.FastJsonConverterFactory;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class RestClient {

    private static RestClient instance;
    private Retrofit retrofit;
    private OkHttpClient okHttpClient;
    private CookieManager cookieManager;
    public HttpResponseInterceptor responseInterceptor;

    protected RestClient() {

    }

    public static RestClient getInstance() {
        if (null == instance) {
            instance = new RestClient();
        }
        return instance;
    }

    public void init(NetworkingConfig config) {
        responseInterceptor = config.getResponseInterceptor();
        PersistentCookieStore cookieStore = new PersistentCookieStore(config.getContext().getApplicationContext(), config.getCookieInterceptor());
        if (config.getCookieInterceptor() != null) {
            // When a cookie interceptor exists, the store its intercept returns is the one the
            // CookieManager uses.
            cookieManager = new CookieManager(config.getCookieInterceptor().intercept(cookieStore), CookiePolicy.ACCEPT_ALL);
        } else {
            cookieManager = new CookieManager(cookieStore, CookiePolicy.ACCEPT_ALL);
        }
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
        // 设置超时时间
        okBuilder.readTimeout(20, TimeUnit.SECONDS);
        okBuilder.connectTimeout(20, TimeUnit.SECONDS);


        // 添加请求拦截器
        if (config.getRequestInterceptor() != null) {
            okBuilder.addInterceptor(config.getRequestInterceptor());
        }
        okBuilder.followRedirects(config.getFollowRedirects());

        okBuilder.cookieJar(new JavaNetCookieJar(cookieManager));
        okHttpClient = okBuilder.build();


        // Retrofit tries converters in the order added, so FastJson gets the first chance at each
        // body.
        retrofit = new Retrofit.Builder()
                .baseUrl(config.getBaseUrl())
                .client(okHttpClient)
                .addConverterFactory(FastJsonConverterFactory.create())
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .build();
    }


    public Retrofit getRetrofit() {
        return retrofit;
    }

    public List<HttpCookie> getCookies() {
        return cookieManager.getCookieStore().getCookies();
    }

    public void cleanCookies() {
        cookieManager.getCookieStore().removeAll();
    }

    /**
     * Rebuilds Retrofit on the same OkHttp client, keeping cookies and timeouts, but registers
     * only the FastJson converter; later getRetrofit calls return this instance.
     */
    public Retrofit resetBaseUrl(String url) {
        retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(okHttpClient)
                .addConverterFactory(FastJsonConverterFactory.create())
                .build();
        return retrofit;
    }
}
