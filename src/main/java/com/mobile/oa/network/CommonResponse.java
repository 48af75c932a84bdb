package com.mobile.oa.network;

/**
 * Response envelope; CommonCallBack treats statusCode 0 as success.
 */
public class CommonResponse<T> {

    public T data;
    public int statusCode;
    public String msg;
}
