/*
 * Reads the app's own APK file as a zip and looks for the first entry whose path starts with
 * "META-INF/gmchannel", then returns the text after that path's first underscore as the channel
 * name. The APK path comes from the Context held by MobileUtilsManager, so setApplicationContext
 * must run before this is called.
 */
package utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 渠道获取工具类
 */
public class ChannelUtils {

    /** 获得渠道名称  返回null表示无渠道 */
    public static String getChannel() {
        Context context = MobileUtilsManager.getInstance().getContext();
        ApplicationInfo appinfo = context.getApplicationInfo();
        String sourceDir = appinfo.sourceDir;
        // Stays "" when the zip cannot be opened or no entry matches; splitting "" gives one
        // element, so the method then returns null.
        String ret = "";
        //zip 文件
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith("META-INF/gmchannel")) {
                    ret = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Example: entry "META-INF/gmchannel_x_y" splits into three parts, and the substring after
        // the first underscore is "x_y"; an entry with no underscore returns null.
        String[] split = ret.split("_");
        if (split == null || split.length < 2) {
            return null;
        }
        return ret.substring(split[0].length() + 1);
    }
}
