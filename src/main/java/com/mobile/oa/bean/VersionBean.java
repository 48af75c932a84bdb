package com.mobile.oa.bean;

public class VersionBean {

    public String keywords;//软件功能描述信息	String	null
    public String thumb;//APK更新下载地址	String	null

}
