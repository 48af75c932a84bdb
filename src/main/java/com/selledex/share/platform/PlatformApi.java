/*
 * Retrofit interface for the WeChat OAuth and Weibo user endpoints. Each method returns a Call
 * that runs a GET against the base URL the caller sets, with its arguments sent as query
 * parameters. Relative paths resolve against the base URL that PlatformApiService picks for each
 * login platform.
 */
package com.selledex.share.platform;

import com.selledex.share.bean.WBUserBean;
import com.selledex.share.bean.WXAccessTokenBean;
import com.selledex.share.bean.WXAuthAccessTokenBean;
import com.selledex.share.bean.WXUserBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Exchanges an auth code for a token, refreshes it, checks a token against an openid, and fetches
 * WeChat or Weibo user info; the Weibo lookup takes a uid or a screen_name.
 */
public interface PlatformApi {
    /**
     * Read once, when the interface is loaded, from the oa.server system property, using the given
     * default when that property is unset.
     */
    String WX_BASE_URL = System.getProperty("oa.server", "http://127.0.0.1:8765/"); // the app's one server setting
    /**
     * Weibo user lookups use this fixed host.
     */
    String WB_BASE_URL = "https://api.weibo.com";

    /**
     * 微信 登录access_token
     * "access_token":"ACCESS_TOKEN",
     * "expires_in":7200,
     * "refresh_token":"REFRESH_TOKEN",
     * "openid":"OPENID",
     * "scope":"SCOPE",
     * "unionid": "UNIONID"
     */
    @GET("sns/oauth2/access_token")
    Call<WXAccessTokenBean> getWXAccessToken(@Query("appid") String appid,
                                             @Query("secret") String secret,
                                             @Query("code") String code,
                                             @Query("grant_type") String grant_type);

    /**
     * 微信 刷新access_token
     * "access_token":"ACCESS_TOKEN",
     * "expires_in":7200,
     * "refresh_token":"REFRESH_TOKEN",
     * "openid":"OPENID",
     * "scope":"SCOPE",
     * "unionid": "UNIONID"
     */
    @GET("sns/oauth2/refresh_token")
    Call<WXAccessTokenBean> getWXRefreshToken(@Query("appid") String appid,
                                              @Query("grant_type") String grant_type,
                                              @Query("refresh_token") String refresh_token);

    /**
     * 授权
     * errcode：错误码 0为success
     * errmsg：请求CODE拒绝时 返回的描述
     */
    @GET("sns/auth")
    Call<WXAuthAccessTokenBean> authAccessToken(@Query("access_token") String access_token,
                                                @Query("openid") String openid);

    /**
     * 微信 用户信息
     */
    @GET("sns/userinfo")
    Call<WXUserBean> getWXUserInfo(@Query("access_token") String access_token,
                                   @Query("openid") String openid);

    /**
     * 微博 用户信息
     */
    @GET("2/users/show.json")
    Call<WBUserBean> getWBUserInfo(@Query("access_token") String access_token,
                                   @Query("uid") String uid,
                                   @Query("screen_name") String screenName);
}
