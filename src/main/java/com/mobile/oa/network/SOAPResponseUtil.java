/*
 * Pulls the JSON carried in a SOAP reply's return element and binds it to the given class with
 * fastjson. It returns null on empty input, missing tags or any exception.
 */
package com.mobile.oa.network;

import com.alibaba.fastjson.JSON;

public class SOAPResponseUtil {

    public static <T> T parse(String xml, Class<T> clazz) {
        try {
            if (xml != null && !xml.equals("")) {
                String startTag = "<return>";
                String endTag = "</return>";
                if (xml.contains(startTag) && xml.contains(endTag)) {
                    int startIndex = xml.indexOf(startTag) + startTag.length();
                    // Using the first start tag and the last end tag spans the outermost element;
                    // for example, "<a><return>{}</return></a>" yields "{}".
                    int endIndex = xml.lastIndexOf(endTag);
                    String json = xml.substring(startIndex, endIndex);
                    // Only &quot; is unescaped before parsing.
                    return JSON.parseObject(json.replaceAll("&quot;", "\""), clazz);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
