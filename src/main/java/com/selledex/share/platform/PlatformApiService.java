/*
 * Builds a PlatformApi bound to the base URL for a given login platform.
 */
package com.selledex.share.platform;

import com.selledex.networking.core.RestClient;

public class PlatformApiService {
    /**
     * Synchronized so that calls from different threads do not interleave resetting the base URL
     * with creating the service.
     */
    public static synchronized PlatformApi instance(int loginPlat) {
        return RestClient.getInstance()
                .resetBaseUrl(getBaseUrl(loginPlat))
                .create(PlatformApi.class);
    }

    public static String getBaseUrl(int loginPlat) {
        String baseUrl = "";
        switch (loginPlat) {
            case PlatformConst.LOGIN_WEI_XIN:
                baseUrl = PlatformApi.WX_BASE_URL;
                break;
            // QQ and unknown platforms get an empty base URL.
            case PlatformConst.LOGIN_QQ:
                break;
            case PlatformConst.LOGIN_WEI_BO:
                baseUrl = PlatformApi.WB_BASE_URL;
                break;
            default:
                break;
        }
        return baseUrl;
    }
}
