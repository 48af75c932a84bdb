package com.selledex.cache.core;

/**
 * Cache api
 */
public interface ICache {

    /**
     * put string value in cache
     *
     * @param key   what
     * @param value string value
     */
    ICache put(String key, String value);

    /**
     * put int value in cache
     *
     * @param key   what
     * @param value int value
     */
    ICache put(String key, int value);

    /**
     * put float value in cache
     *
     * @param key   what
     * @param value float value
     */
    ICache put(String key, float value);

    /**
     * put long value in cache
     *
     * @param key   what
     * @param value long value
     */
    ICache put(String key, long value);

    /**
     * put boolean value in cache
     *
     * @param key   what
     * @param value boolean value
     */
    ICache put(String key, boolean value);

    /**
     * get value from cache
     *
     * @param key      what
     * @param defValue default value while key not exits
     * @return value
     */
    String get(String key, String defValue);

    /**
     * get value from cache
     *
     * @param key      what
     * @param defValue default value while key not exits
     * @return value
     */
    int get(String key, int defValue);

    /**
     * get value from cache
     *
     * @param key      what
     * @param defValue default value while key not exits
     * @return value
     */
    long get(String key, long defValue);

    /**
     * get value from cache
     *
     * @param key      what
     * @param defValue default value while key not exits
     * @return value
     */
    float get(String key, float defValue);

    /**
     * get value from cache
     *
     * @param key      what
     * @param defValue default value while key not exits
     * @return value
     */
    boolean get(String key, boolean defValue);

    /**
     * judge key is exist in this cache
     *
     * @param key key
     * @return true if exist in cache
     */
    boolean contains(String key);

    /**
     * clear cached value
     */
    ICache clear();

    /**
     * apply cache
     */
    void apply();

    /**
     * remove record
     * @param key key
     */
    ICache remove(String key);
}
