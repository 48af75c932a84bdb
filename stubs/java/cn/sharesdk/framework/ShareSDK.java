// Stand-in for ShareSDK (cn.sharesdk.framework.ShareSDK): one Platform per supported name.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();

    /** The platform of that name, or null for a name this stand-in does not know. */
    public static synchronized Platform getPlatform(String name) {
        if (!platforms.containsKey(name)) {
            String pkg = SinaWeibo.NAME.equals(name) ? "com.sina.weibo"
                    : Wechat.NAME.equals(name) || WechatMoments.NAME.equals(name) ? "com.tencent.mm" : null;
            platforms.put(name, pkg == null ? null : new Platform(name, pkg));
        }
        return platforms.get(name);
    }
}
