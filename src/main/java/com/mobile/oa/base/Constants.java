/*
 * Shared settings: the server root, two cache configurations that differ only in their file name,
 * and a round-cornered image option; the user cache holds the "login" flag read by MainActivity.
 */
package com.mobile.oa.base;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.selledex.cache.core.CacheOptions;

public class Constants {

    /**
     * 服务器地址: the one setting every server URL derives from (system property "oa.server")
     */
    public static final String serverRoot = System.getProperty("oa.server", "http://127.0.0.1:8765/");

    //应用缓存, kept across logins
    public static final CacheOptions appCacheOptions =
            new CacheOptions.Builder()
                    .debugable(false)
                    .defaultCacheType(0)
                    .defaultFileName("oa_app_cache")
                    .build();

    //用户缓存, cleared on logout
    public static final CacheOptions userCacheOptions =
            new CacheOptions.Builder()
                    .debugable(false)
                    .defaultCacheType(0)
                    .defaultFileName("oa_user_cache")
                    .build();

    /**
     * Caches in memory and on disk, like the defaults set in BaseApp, and adds a
     * RoundedBitmapDisplayer whose argument is the corner radius in pixels.
     */
    public static final DisplayImageOptions options_round =
            new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                    .displayer(new RoundedBitmapDisplayer(1500))
                    .build();
}
