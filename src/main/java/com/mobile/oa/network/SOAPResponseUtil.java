package com.mobile.oa.network;

import com.alibaba.fastjson.JSON;

public class SOAPResponseUtil {

    public static <T> T parse(String xml, Class<T> clazz) {
        try {
            if (xml != null && !xml.equals("")) {
                String ostar = "<return>";
                String oend = "</return>";
                if (xml.contains(ostar) && xml.contains(oend)) {
                    int startIndex = xml.indexOf(ostar) + ostar.length();
                    int endIndex = xml.lastIndexOf(oend);
                    String json = xml.substring(startIndex, endIndex);
                    return JSON.parseObject(json.replaceAll("&quot;", "\""), clazz);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
