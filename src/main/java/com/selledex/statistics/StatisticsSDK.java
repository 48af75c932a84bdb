package com.selledex.statistics;

import com.alibaba.fastjson.JSON;

import java.util.Map;

import utils.LogUtil;

/**
 * Records statistics events in the debug log.
 */
public class StatisticsSDK {

    public static void onEvent(String eventId, Map<String, Object> params) {
        // This only logs, and LogUtil prints nothing unless debug was enabled.
        LogUtil.d("StatisticsSDK", eventId + " " + JSON.toJSONString(params));
    }
}
