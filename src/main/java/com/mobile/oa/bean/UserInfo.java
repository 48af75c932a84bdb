package com.mobile.oa.bean;

import com.selledex.cache.core.CacheManager;
import com.selledex.cache.core.ICache;
import com.mobile.oa.base.Constants;

public class UserInfo {

    public String account;
    public String customId;
    public String deptid;
    public String handledept;
    public String lock;
    public String province;
    public String sex;
    public String userclass;
    public String userid;
    public String username;
    public String password;
    public String name;
    public String headUrl;
    public String id;

    private static UserInfo userInfoInstance;

    public static UserInfo instance() {
        ICache cache = CacheManager.instance(Constants.userCacheOptions);
        UserInfo userInfo = new UserInfo();
        userInfo.account = cache.get("account", "");
        userInfo.customId = cache.get("customId", "");
        userInfo.deptid = cache.get("deptid", "");
        userInfo.handledept = cache.get("handledept", "");
        userInfo.lock = cache.get("lock", "");
        userInfo.province = cache.get("province", "");
        userInfo.sex = cache.get("sex", "");
        userInfo.userclass = cache.get("userclass", "");
        userInfo.userid = cache.get("userid", "");
        userInfo.username = cache.get("username", "");
        userInfo.password = cache.get("password", "");
        userInfo.name = cache.get("name", "");
        userInfo.headUrl = cache.get("headUrl", "");
        userInfo.id = cache.get("id", "");
        return userInfo;
    }

    public static void setUserInfo(UserInfo userInfo) {
        userInfoInstance = userInfo;
        ICache cache = CacheManager.instance(Constants.userCacheOptions);
        cache.put("account", userInfo.account)
                .put("customId", userInfo.customId)
                .put("deptid", userInfo.deptid)
                .put("handledept", userInfo.handledept)
                .put("lock", userInfo.lock)
                .put("province", userInfo.province)
                .put("sex", userInfo.sex)
                .put("userclass", userInfo.userclass)
                .put("userid", userInfo.userid)
                .put("username", userInfo.username)
                .put("password", userInfo.password)
                .put("name", userInfo.name)
                .put("headUrl", userInfo.headUrl)
                .put("id", userInfo.id)
                .apply();
    }

    public static void clear() {
        userInfoInstance = null;
        CacheManager.instance(Constants.userCacheOptions).remove("account").remove("customId").remove("deptid")
                .remove("handledept").remove("lock").remove("province").remove("sex").remove("userclass")
                .remove("userid").remove("username").remove("password").remove("name").remove("headUrl")
                .remove("id").apply();
    }

}
