/*
 * Reply envelope: error is SUCCESS or a failure code, message explains failures, and data carries
 * the payload.
 */
package com.selledex.networking.response;

import java.util.HashMap;

public class GMResponse<T> {

    public static final int SUCCESS = 0;
    public static final int ERR_RESPONSE_FORMAT = 1;
    public static final int ERR_NETWORK = 2;
    public static final int ERR_IO = 3;
    public static final int ERR_PARSE = 4;
    /**
     * BusinessCallback matches this against the HTTP status code.
     */
    public static final int ERR_AUTHORIZATION = 403;

    public int error;

    public String message;

    public T data;
    
    public HashMap<String, String> user_type;

}
