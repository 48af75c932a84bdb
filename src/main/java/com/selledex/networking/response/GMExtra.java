/*
 * Plain holder pairing an extra key with its string data.
 */
package com.selledex.networking.response;

public class GMExtra {
    /**
     * 包含 额外的属性
     */
    public String extra_key;
    public String extra_data;
}
