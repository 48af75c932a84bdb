/*
 * Implements java.net.CookieStore with a host-keyed map in memory, mirrored into a
 * SharedPreferences file. Each host's cookies are stored there as one JSON string, whose keys are
 * name|domain|path. Every change rewrites that host's entry through save, and the constructor
 * reloads all entries. Expiry is kept as an absolute time, so cookies age correctly across
 * restarts, and get prunes expired entries as it reads. An optional CookieInterceptor can add one
 * extra cookie to each get result without it being stored.
 */
package com.selledex.networking.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selledex.networking.core.CookieInterceptor;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Cookie store kept in memory and in SharedPreferences (one JSON object per host), so cookies
 * survive a restart.
 */
public class PersistentCookieStore implements CookieStore {

    private static final String COOKIE_PREFS = "CookiePrefsFile";

    private final SharedPreferences prefs;
    private final CookieInterceptor cookieInterceptor;
    /**
     * host -> (name|domain|path -> cookie as JSON with an absolute "expires" time, -1 for session)
     */
    private final Map<String, Map<String, JSONObject>> cookies = new HashMap<>();

    public PersistentCookieStore(Context context, CookieInterceptor cookieInterceptor) {
        this.cookieInterceptor = cookieInterceptor;
        prefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
        // Every preference entry is one host. An entry that fails to parse is skipped with a stack
        // trace, and the rest still load.
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            try {
                JSONObject stored = JSON.parseObject(String.valueOf(entry.getValue()));
                // LinkedHashMap keeps the cookies in stored order.
                Map<String, JSONObject> hostCookies = new LinkedHashMap<>();
                for (String key : stored.keySet()) {
                    hostCookies.put(key, stored.getJSONObject(key));
                }
                cookies.put(entry.getKey(), hostCookies);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static String hostOf(URI uri, HttpCookie cookie) {
        // The URI's host is used when present, otherwise the cookie's domain, lowercased. With
        // neither, cookies are grouped under "".
        String host = uri != null && uri.getHost() != null ? uri.getHost() : cookie.getDomain();
        return host == null ? "" : host.toLowerCase();
    }

    private static String keyOf(HttpCookie cookie) {
        // For example, a cookie named sid with no domain and path "/" has the key "sid|null|/", so
        // a cookie with the same name but a different path is stored separately.
        return cookie.getName() + "|" + cookie.getDomain() + "|" + cookie.getPath();
    }

    private static JSONObject toJson(HttpCookie cookie) {
        JSONObject json = new JSONObject();
        json.put("name", cookie.getName());
        json.put("value", cookie.getValue());
        json.put("domain", cookie.getDomain());
        json.put("path", cookie.getPath());
        json.put("secure", cookie.getSecure());
        json.put("httpOnly", cookie.isHttpOnly());
        json.put("version", cookie.getVersion());
        // Max-age is in seconds and is turned into an absolute time in milliseconds. Max-age 3600
        // set at time T is stored as T + 3,600,000, and a negative max-age is stored as -1 for a
        // session cookie.
        json.put("expires", cookie.getMaxAge() < 0 ? -1L : System.currentTimeMillis() + cookie.getMaxAge() * 1000);
        return json;
    }

    private static HttpCookie toCookie(JSONObject json) {
        HttpCookie cookie = new HttpCookie(json.getString("name"), json.getString("value"));
        cookie.setDomain(json.getString("domain"));
        cookie.setPath(json.getString("path"));
        cookie.setSecure(json.getBooleanValue("secure"));
        cookie.setHttpOnly(json.getBooleanValue("httpOnly"));
        cookie.setVersion(json.getIntValue("version"));
        long expires = json.getLongValue("expires");
        // Converts back to the seconds remaining, floored at 0; -1 stays a session cookie.
        cookie.setMaxAge(expires < 0 ? -1 : Math.max(0, (expires - System.currentTimeMillis()) / 1000));
        return cookie;
    }

    private static boolean expired(JSONObject json) {
        long expires = json.getLongValue("expires");
        // A session cookie (-1) never expires here, and any non-negative time at or before now
        // counts as expired.
        return expires >= 0 && expires <= System.currentTimeMillis();
    }

    private void save(String host) {
        Map<String, JSONObject> hostCookies = cookies.get(host);
        // A host with no cookies left is dropped from both the map and the preferences.
        if (hostCookies == null || hostCookies.isEmpty()) {
            cookies.remove(host);
            prefs.edit().remove(host).apply();
        } else {
            prefs.edit().putString(host, JSON.toJSONString(hostCookies)).apply();
        }
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        String host = hostOf(uri, cookie);
        Map<String, JSONObject> hostCookies = cookies.get(host);
        if (hostCookies == null) {
            hostCookies = new LinkedHashMap<>();
            cookies.put(host, hostCookies);
        }
        // Removing first drops any old cookie with the same key, and re-inserting places the new
        // one last.
        hostCookies.remove(keyOf(cookie));
        // A cookie sent with max-age 0 (or already expired) deletes the stored one.
        if (!cookie.hasExpired()) {
            hostCookies.put(keyOf(cookie), toJson(cookie));
        }
        // Saved even when nothing was stored, so an emptied host entry is deleted.
        save(host);
    }

    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        List<HttpCookie> result = new ArrayList<>();
        // Unlike add, this assumes uri is non-null.
        String host = uri.getHost() == null ? "" : uri.getHost().toLowerCase();
        // Iterates over a copy of the host set because save can remove hosts from cookies during
        // the loop.
        for (String storedHost : new ArrayList<>(cookies.keySet())) {
            boolean changed = false;
            for (Iterator<JSONObject> it = cookies.get(storedHost).values().iterator(); it.hasNext(); ) {
                JSONObject json = it.next();
                if (expired(json)) {
                    // Expired cookies are removed as they are found, and only hosts that changed
                    // are saved again.
                    it.remove();
                    changed = true;
                    continue;
                }
                String domain = json.getString("domain");
                // A cookie matches when it was stored under this host or when its domain attribute
                // domain-matches the request host.
                if (storedHost.equals(host) || (domain != null && HttpCookie.domainMatches(domain, host))) {
                    result.add(toCookie(json));
                }
            }
            if (changed) {
                save(storedHost);
            }
        }
        if (cookieInterceptor != null) {
            // The interceptor's cookie is added to this result only, never stored.
            HttpCookie extra = cookieInterceptor.appendEncryptCookie(uri);
            if (extra != null) {
                result.add(extra);
            }
        }
        return result;
    }

    @Override
    public synchronized List<HttpCookie> getCookies() {
        List<HttpCookie> result = new ArrayList<>();
        for (Map<String, JSONObject> hostCookies : cookies.values()) {
            for (JSONObject json : hostCookies.values()) {
                // Skips expired cookies but leaves them stored; only get removes them.
                if (!expired(json)) {
                    result.add(toCookie(json));
                }
            }
        }
        return result;
    }

    @Override
    public synchronized List<URI> getURIs() {
        List<URI> result = new ArrayList<>();
        for (String host : cookies.keySet()) {
            try {
                // Gives one http URI per stored host, and a host that does not form a valid URI is
                // left out.
                result.add(new URI("http", host, null, null));
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        boolean removed = false;
        String key = keyOf(cookie);
        for (String host : new ArrayList<>(cookies.keySet())) {
            // With a null uri the cookie is removed from every host. Otherwise only the host
            // derived from uri and cookie is searched.
            if ((uri == null || host.equals(hostOf(uri, cookie))) && cookies.get(host).remove(key) != null) {
                removed = true;
                save(host);
            }
        }
        return removed;
    }

    @Override
    public synchronized boolean removeAll() {
        // Reports true when the memory map held any host, and clears the whole preferences file
        // either way.
        boolean removed = !cookies.isEmpty();
        cookies.clear();
        prefs.edit().clear().apply();
        return removed;
    }
}
