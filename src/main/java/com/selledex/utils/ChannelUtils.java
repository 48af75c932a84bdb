/*
 * Reads a channel name from the installed APK. It opens the archive at the application's source
 * path and finds the first entry whose name starts with the META-INF/gmchannel prefix. It then
 * returns the part of that name after the first underscore. UtilsManager must already hold a
 * context when it is called.
 */
package com.selledex.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 获取打包使用的渠道名
 * */
public class ChannelUtils {
    /**
     * 获取应用程序的渠道名
     * @return string of channel
     */
    public static String getChannel() {

        // Stays empty when no entry matches or the archive cannot be read, and an empty name later
        // yields null.
        String channel = "";

        Context context = UtilsManager.getInstance().getContext();
        ApplicationInfo ai = context.getApplicationInfo();

        // path to current APK archive
        String sourcePath = ai.sourceDir;

        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourcePath);

            Enumeration<?> entries = zipfile.entries();
            while(entries.hasMoreElements()){
                ZipEntry entry = ((ZipEntry)entries.nextElement());
                String entryName = entry.getName();

                if (entryName.startsWith("META-INF/gmchannel")) {
                    channel = entryName;
                    break;
                }
            }
        } catch(IOException e){
            e.printStackTrace();
        } finally {
            if (zipfile!=null){
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // everything after the first "_" is the channel name
        String[] channelArr = channel.split("_");
        // An entry "META-INF/gmchannel_abc_1" splits into three parts, so the result is "abc_1".
        // An entry with no "_", or one ending in a single "_", gives one part because split drops
        // trailing empty strings, so null is returned.
        if(channelArr==null||channelArr.length<2){
            return null;
        }else{

            String platform = channelArr[0];

            return channel.substring(platform.length()+1);
        }
    }
}
