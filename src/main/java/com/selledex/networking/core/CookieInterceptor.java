package com.selledex.networking.core;

import com.selledex.networking.cookie.PersistentCookieStore;

import java.net.HttpCookie;
import java.net.URI;

/**
 *
 * Cookie 管理接口
 *
 */
public interface CookieInterceptor {
    /**
     * 存储时对cookie进行过滤
     * @param persistentCookieStore
     * @return
     */
    PersistentCookieStore intercept(PersistentCookieStore persistentCookieStore);
    /**
     * 存储时候对cookie的value进行加密
     * @param uri
     * @return
     */
    HttpCookie appendEncryptCookie(URI uri);
}
