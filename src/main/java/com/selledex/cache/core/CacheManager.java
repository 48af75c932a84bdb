/*
 * Wraps a SharedPreferences file, named by CacheOptions, behind the ICache interface. Writes chain
 * on one Editor and reach storage only on apply(), while reads go straight to the preferences.
 * Debug logging of each write follows options.isDebugable(). The application context must be set
 * before instance is called.
 */
package com.selledex.cache.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.selledex.utils.UtilsManager;

/**
 * Hands out the SharedPreferences-backed cache of a CacheOptions file name. Needs
 * UtilsManager.setApplicationContext to have run.
 */
public class CacheManager {

    /**
     * Each call builds a new wrapper with its own editor, so changes made through one instance are
     * not written by another instance's apply().
     */
    public static ICache instance(CacheOptions options) {
        Context context = UtilsManager.getInstance().getContext();
        // Calls with the same file name read the same preferences file, so separate instances
        // share stored data.
        return new PreferencesCache(context.getSharedPreferences(options.getDefaultFileName(), Context.MODE_PRIVATE), options);
    }

    /**
     * Edits collect in one editor and take effect on apply(), like SharedPreferences.Editor.
     */
    private static class PreferencesCache implements ICache {
        private final SharedPreferences prefs;
        private final CacheOptions options;
        private final SharedPreferences.Editor editor;

        PreferencesCache(SharedPreferences prefs, CacheOptions options) {
            this.prefs = prefs;
            this.options = options;
            // One editor per wrapper collects every put, remove and clear until apply.
            this.editor = prefs.edit();
        }

        private ICache log(String op, String key) {
            if (options.isDebugable()) {
                Log.d("CacheManager", options.getDefaultFileName() + " " + op + " " + key);
            }
            // Returning this lets writes be chained, as in put(a, 1).put(b, "x").apply().
            return this;
        }

        @Override
        public ICache put(String key, String value) {
            editor.putString(key, value);
            return log("put", key);
        }

        @Override
        public ICache put(String key, int value) {
            editor.putInt(key, value);
            return log("put", key);
        }

        @Override
        public ICache put(String key, float value) {
            editor.putFloat(key, value);
            return log("put", key);
        }

        @Override
        public ICache put(String key, long value) {
            editor.putLong(key, value);
            return log("put", key);
        }

        @Override
        public ICache put(String key, boolean value) {
            editor.putBoolean(key, value);
            return log("put", key);
        }

        @Override
        public String get(String key, String defValue) {
            // Reads come from the preferences, so a value put but not yet applied is not returned
            // here.
            return prefs.getString(key, defValue);
        }

        @Override
        public int get(String key, int defValue) {
            // SharedPreferences throws ClassCastException when the key holds a value of another
            // type.
            return prefs.getInt(key, defValue);
        }

        @Override
        public long get(String key, long defValue) {
            return prefs.getLong(key, defValue);
        }

        @Override
        public float get(String key, float defValue) {
            return prefs.getFloat(key, defValue);
        }

        @Override
        public boolean get(String key, boolean defValue) {
            return prefs.getBoolean(key, defValue);
        }

        @Override
        public boolean contains(String key) {
            return prefs.contains(key);
        }

        @Override
        public ICache clear() {
            // The Editor always runs clear before the other pending edits when apply is called, so
            // clear().put(k, v).apply() leaves only k stored, whatever order the calls were made
            // in.
            editor.clear();
            return log("clear", "");
        }

        @Override
        public void apply() {
            // Updates the in-memory values at once and writes them to disk in the background,
            // without reporting failure.
            editor.apply();
        }

        @Override
        public ICache remove(String key) {
            editor.remove(key);
            // The key is removed only once apply runs.
            return log("remove", key);
        }
    }
}
