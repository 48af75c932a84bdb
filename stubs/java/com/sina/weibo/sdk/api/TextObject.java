// Stand-in for the Weibo SDK's TextObject (com.sina.weibo.sdk.api).
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text, title, actionUrl;
}
