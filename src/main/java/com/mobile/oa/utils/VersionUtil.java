/*
 * Compares two dotted version strings segment by segment as integers and reports whether the first
 * is strictly newer.
 */
package com.mobile.oa.utils;

import android.text.TextUtils;

public class VersionUtil {
    public static boolean compareVersion(String version1, String version2) {
        boolean result = false;
        if (!TextUtils.isEmpty(version1) && !TextUtils.isEmpty(version2)) {
            try {
                String[] version1Array = version1.split("\\.");
                String[] version2Array = version2.split("\\.");
                int len = Math.min(version1Array.length, version2Array.length);
                for (int i = 0; i < len; i++) {
                    // Segments compare as numbers, so "1.10" beats "1.9"; a non-numeric segment
                    // such as "1.a" throws, and the catch leaves the result false.
                    int num1 = Integer.parseInt(version1Array[i]);
                    int num2 = Integer.parseInt(version2Array[i]);
                    if (num1 > num2) {
                        return true;
                    } else if (num1 < num2) {
                        return false;
                    }
                }
                // When all shared segments are equal, the longer string wins: "1.2.1" against
                // "1.2" gives true, and equal strings give false.
                result = (version1Array.length - version2Array.length) > 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
