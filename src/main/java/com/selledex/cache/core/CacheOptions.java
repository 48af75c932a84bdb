/*
 * Immutable cache settings, made only through the Builder: file name, cache type and a
 * debug-logging flag.
 */
package com.selledex.cache.core;

/**
 * Settings of one cache: its SharedPreferences file name, cache type and debug logging.
 */
public class CacheOptions {

    private final boolean debugable;
    private final int defaultCacheType;
    private final String defaultFileName;

    /**
     * Copies the builder's values, so changing the builder later does not affect options already
     * built.
     */
    private CacheOptions(Builder builder) {
        debugable = builder.debugable;
        defaultCacheType = builder.defaultCacheType;
        defaultFileName = builder.defaultFileName;
    }

    public boolean isDebugable() {
        return debugable;
    }

    public int getDefaultCacheType() {
        return defaultCacheType;
    }

    public String getDefaultFileName() {
        return defaultFileName;
    }

    public static class Builder {
        /**
         * Unset fields default to false, 0 and "default_cache".
         */
        private boolean debugable;
        private int defaultCacheType;
        private String defaultFileName = "default_cache";

        public Builder debugable(boolean debugable) {
            this.debugable = debugable;
            return this;
        }

        public Builder defaultCacheType(int defaultCacheType) {
            this.defaultCacheType = defaultCacheType;
            return this;
        }

        public Builder defaultFileName(String defaultFileName) {
            this.defaultFileName = defaultFileName;
            return this;
        }

        public CacheOptions build() {
            // Each build returns a new object, so one builder can produce several variants.
            return new CacheOptions(this);
        }
    }
}
