package com.mobile.oa.utils;

import java.util.HashSet;

public class WebViewUtil {

    public static String appendHeader(String content) {
        return "<!DOCTYPE html>\n" +
                "<html lang=\"zh-cn\">\n\n" +
                "<head>\n" +
                "    <meta charset=\"utf-8\">\n" +
                "    <meta name=\"viewport\" content=\"width=device-width, height=device-height\">\n" +
                "</head>\n" +
                "<body>" + content + "</body>\n</html>";
    }

    /**
     * Splits on "px" so each piece ends right before a unit; "font-size:14px" yields 14. A value
     * with a space after the colon, a decimal or another unit is skipped, as reSizeFont could not
     * match it.
     */
    public static HashSet<Integer> getFontSizes(String content) {
        String[] split = content.split("px");
        HashSet<Integer> set = new HashSet<>();
        for (String str : split) {
            if (str.contains("font-size:")) {
                int index = str.indexOf("font-size:") + "font-size:".length();
                String subStr = str.substring(index);
                try {
                    int font = Integer.valueOf(subStr);
                    set.add(font);
                } catch (NumberFormatException e) {
                    // not a whole px size written right after the colon
                }
            }
        }
        return set;
    }

    /**
     * Sizes are multiplied as floats, so 14 with multiple 1.5 becomes "font-size:21.0". The
     * pattern also matches longer numbers, so size 1 rewrites inside "font-size:12" too.
     */
    public static String reSizeFont(String content, HashSet<Integer> fontSizes, float multiple) {
        for(int size : fontSizes){
            content = content.replaceAll("font-size:" + size, "font-size:" + (size * multiple));
        }
        return content;
    }

}
