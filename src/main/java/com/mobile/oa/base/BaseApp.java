/*
 * Sets up the process-wide libraries once, when the application starts. The utility managers get
 * the application context, and the REST client gets its base URL from Api. The image loader uses
 * MyHashCodeFileNameGenerator for disk names and caches in memory and on disk by default. Push,
 * the share platforms and MobSDK are initialised last.
 */
package com.mobile.oa.base;

import android.app.Application;
import android.content.Context;

import com.mob.MobSDK;
import com.mobile.oa.network.Api;
import com.mobile.oa.push.JpushManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.selledex.networking.core.MyHashCodeFileNameGenerator;
import com.selledex.networking.core.NetworkingConfig;
import com.selledex.networking.core.RestClient;
import com.selledex.share.platform.InitPlatformManager;
import com.selledex.utils.UtilsManager;

import utils.MobileUtilsManager;

public class BaseApp extends Application {

    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Static so that code without a Context can reach the application; it is assigned before
        // any of the library setup below.
        appContext = this;
        MobileUtilsManager.getInstance().setApplicationContext(this);
        UtilsManager.getInstance().setApplicationContext(this);
        RestClient.getInstance().init(new NetworkingConfig().appContext(this).baseUrl(Api.baseUrl));
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .diskCacheFileNameGenerator(new MyHashCodeFileNameGenerator())
                .defaultDisplayImageOptions(new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build())
                .build());
        JpushManager.initJpush();
        // the platforms' app ids are not in the code: placeholders, which the stub backend's WeChat stand-in accepts
        InitPlatformManager.getInstance().init(this, "wx_app_id", "wx_app_secret", "wb_app_key", "wb_redirect_url", "all", "qq_app_id");
        MobSDK.init(this);
    }
}
