/*
 * Wraps JPush calls for initialization, alias and tag management, all issued with one shared
 * sequence number. initBusinessInfo fetches the user's profile and service subscriptions over the
 * JSON Api and stores the profile in UserInfo. It then passes the subscriptions to setTags, which
 * caches an on/off flag and the serialized entry for each known category. setTags then replaces
 * the device's tags with the enabled ids plus base tag "198". cleanTags clears all tags and then
 * re-adds "198".
 */
package com.mobile.oa.push;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.selledex.cache.core.CacheManager;
import com.selledex.cache.core.ICache;
import com.mobile.oa.base.BaseApp;
import com.mobile.oa.base.Constants;
import com.mobile.oa.bean.InitJpushBean;
import com.mobile.oa.bean.InitJpushServiceBean;
import com.mobile.oa.bean.UserInfo;
import com.mobile.oa.network.ApiService;
import com.mobile.oa.network.CommonCallBack;
import com.mobile.oa.network.CommonResponse;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;

public class JpushManager {
    /**
     * Passed to every alias and tag call; JPush returns it with each operation's result so results
     * can be matched to requests.
     */
    public static final int SEQUENCE = 1024;
    private static HashMap<String, Boolean> tags = new HashMap<>();

    /**
     * 初始化 JPush
     */
    public static void initJpush() {
        JPushInterface.init(BaseApp.appContext);                     // 初始化 JPush
        JPushInterface.setDebugMode(false); 	                     // 关闭调试日志
        // Keeps only the latest notification in the tray, so each new push replaces the previous
        // one.
        JPushInterface.setLatestNotificationNumber(BaseApp.appContext, 1);
    }

    /**
     * 设置别名
     */
    public static void setAlias(String alias) {
        JPushInterface.setAlias(BaseApp.appContext, SEQUENCE, alias);
    }

    /**
     * 删除别名
     */
    public static void deleteAlias() {
        JPushInterface.deleteAlias(BaseApp.appContext, SEQUENCE);
    }

    /**
     * 删除指定tags
     */
    public static void deleteTag(String tag) {
        // This local set shadows the static tags field; JPush takes tags as a set even when there
        // is a single tag.
        Set<String> tags = new HashSet<>();
        tags.add(tag);
        JPushInterface.deleteTags(BaseApp.appContext, SEQUENCE, tags);
    }

    /**
     * 添加指定的Tag
     */
    public static void addTag(String tag) {
        Set<String> tags = new HashSet<>();
        tags.add(tag);
        JPushInterface.addTags(BaseApp.appContext, SEQUENCE, tags);
    }

    /**
     * 清理之前的tags，加入基本Tag
     */
    public static void cleanTags() {
        JPushInterface.cleanTags(BaseApp.appContext, SEQUENCE);
        addTag("198"); //添加基本tag
    }

    /**
     * 拉取用户信息并设置推送Tag
     */
    public static void initBusinessInfo () {
        // Raw Call and CommonCallBack types are used, so the payload arrives as Object and is cast
        // to InitJpushBean. A different payload type throws, and CommonCallBack catches that and
        // reports code 4.
        Call call = ApiService.instance().initJpush(UserInfo.instance().account, UserInfo.instance().userclass);
        call.enqueue(new CommonCallBack() {
            @Override
            public void onSuccess(Object bean, CommonResponse map) {
                InitJpushBean data = (InitJpushBean) bean;
                UserInfo userInfo = UserInfo.instance();
                userInfo.name = data.user.name;
                userInfo.headUrl = data.user.headUrl;
                userInfo.id = data.user.id;
                // Persists the profile fields copied above before the tags are set.
                UserInfo.setUserInfo(userInfo);
                setTags(data.service);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * 初始化service Tag
     *
     * @param initJpushServiceBeans
     */
    private static void setTags(List<InitJpushServiceBean> initJpushServiceBeans) {
        // A null or empty list leaves the cache and the device's tags untouched.
        if (initJpushServiceBeans != null && initJpushServiceBeans.size() != 0) {
            ICache cache = CacheManager.instance(Constants.userCacheOptions);
            Set<String> set = new HashSet<>();
            for (InitJpushServiceBean tagBean : initJpushServiceBeans) {
                // Category ids map to cache keys: 192 to cache_push_noti, 193 to cache_push_law,
                // 194 to cache_push_service, and -1 to cache_push_new_message. Status "1" sets the
                // flag true and enables the tag; any other status sets it false. Unlisted ids are
                // skipped.
                if ("192".equals(tagBean.categoryid)) {
                    if (tagBean.status.equals("1")) {
                        cache.put("cache_push_noti", true).apply();
                        set.add(tagBean.categoryid); // 添加tag
                    } else {
                        cache.put("cache_push_noti", false).apply();
                    }
                    // The whole entry is saved as JSON whatever its status, alongside the boolean
                    // flag.
                    cache.put("cache_push_noti_tag", JSON.toJSONString(tagBean)).apply();
                } else if ("193".equals(tagBean.categoryid)) {
                    if (tagBean.status.equals("1")) {
                        cache.put("cache_push_law", true).apply();
                        set.add(tagBean.categoryid); // 添加tag
                    } else {
                        cache.put("cache_push_law", false).apply();
                    }
                    cache.put("cache_push_law_tag", JSON.toJSONString(tagBean)).apply();
                } else if ("194".equals(tagBean.categoryid)) {
                    if (tagBean.status.equals("1")) {
                        cache.put("cache_push_service", true).apply();
                        set.add(tagBean.categoryid); // 添加tag
                    } else {
                        cache.put("cache_push_service", false).apply();
                    }
                    cache.put("cache_push_service_tag", JSON.toJSONString(tagBean)).apply();
                } else if ("-1".equals(tagBean.categoryid)) {
                    if (tagBean.status.equals("1")) {
                        cache.put("cache_push_new_message", true).apply();
                        // For -1 the tag added is "0", not the category id.
                        set.add("0"); // 添加tag
                    } else {
                        cache.put("cache_push_new_message", false).apply();
                    }
                    cache.put("cache_push_new_message_tag", JSON.toJSONString(tagBean)).apply();
                }
            }
            // Added unconditionally so the base tag survives the replacement below.
            set.add("198");
            // setTags replaces the whole tag set, so previously enabled categories now off are
            // dropped. For example, 192=1, 193=0 and -1=1 yield {192, 0, 198}.
            JPushInterface.setTags(BaseApp.appContext, SEQUENCE, set);
        }
    }

}
