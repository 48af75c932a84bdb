/*
 * Looks up installed applications by package name and packs each hit into a map with the keys
 * "appName", "packageName" and "appIcon". The label is stored as a String and the icon as a
 * Drawable. getApps calls getAppInfoByPak once per requested name, so every name triggers a fresh
 * scan of the whole installed list.
 */
package utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PackageUtil {

    /**
     * Returns the map for the first installed package equal to packName, or null if none matches;
     * a null packName throws when equals is called.
     */
    public static Map<String, Object> getAppInfoByPak(Context context, String packName) {
        PackageManager pak = context.getPackageManager();
        // 获取到所有安装了的应用程序的信息
        List<PackageInfo> packageInfos = pak.getInstalledPackages(0);
        for (PackageInfo packageInfo : packageInfos) {
            if (!packName.equals(packageInfo.packageName)) {
                continue;
            }
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("appName", packageInfo.applicationInfo.loadLabel(pak).toString());
            map.put("packageName", packageInfo.packageName);
            Drawable drawable = packageInfo.applicationInfo.loadIcon(pak);
            map.put("appIcon", drawable);
            return map;
        }
        return null;
    }

    /**
     * Keeps the order of paks, drops names that are not installed, and adds one entry per
     * occurrence, so a repeated name gives repeated maps.
     */
    public static List<Map<String, Object>> getApps(Context context, String[] paks) {
        List<Map<String, Object>> data = new LinkedList<Map<String, Object>>();
        for (int i = 0; i < paks.length; i++) {
            Map<String, Object> map = getAppInfoByPak(context, paks[i]);
            if (map != null) {
                data.add(map);
            }
        }
        return data;
    }
}
