/*
 * Keeps the browser's cookies in one in-memory list, shared by every caller of
 * CookieManager.getInstance, which always returns the same Store. setCookie turns a Set-Cookie
 * style string into a Cookie, honouring its Domain, Path and Secure attributes, and replaces any
 * older cookie with the same name, domain and path. getCookie goes through the list in the order
 * cookies were set and joins every cookie whose matches accepts the URL into one Cookie header.
 * The list is the Store's only state, and the methods that read or change it are synchronized.
 */
package com.zenveria.teehub.testing;

import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The browser's cookie store. Robolectric's CookieManager keeps each cookie for the host that
 * set it and ignores its Domain attribute; a browser sends a cookie set for .twitter.com to
 * api.twitter.com too, and the app reads the cookies of the API hosts from CookieManager.
 */
@Implements(CookieManager.class)
public class StandInCookies {

    /**
     * Made once with the class; getInstance never makes another, so a cookie set by one part of
     * the app is what every other part reads.
     */
    private static final Store STORE = new Store();

    @Implementation
    protected static CookieManager getInstance() {
        return STORE;
    }

    /**
     * One stored cookie: domain is lower-cased with no leading dot, hostOnly stays true unless a
     * Domain attribute was given, and path starts at the root.
     */
    private static final class Cookie {
        String name;
        String value;
        String domain;
        boolean hostOnly = true;
        String path = "/";
        boolean secure;

        boolean matches(Uri uri) {
            String host = uri.getHost() == null ? "" : uri.getHost().toLowerCase(Locale.ROOT);
            // A host-only cookie needs the exact host, while a Domain cookie also takes
            // subdomains: domain a.b matches a.b and x.a.b, but not xa.b, because the suffix test
            // includes the dot.
            boolean hostMatches = hostOnly ? host.equals(domain) : host.equals(domain) || host.endsWith("." + domain);
            // A URL with no path counts as the root, so a cookie with the default path "/" is
            // still sent for it.
            String path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
            // The path test is a prefix test, so a cookie with path /api is sent for /api/users; a
            // Secure cookie goes only to https URLs.
            return hostMatches && path.startsWith(this.path) && (!secure || "https".equals(uri.getScheme()));
        }
    }

    private static final class Store extends CookieManager {
        private final List<Cookie> cookies = new ArrayList<>();

        @Override
        public synchronized void setCookie(String url, String value) {
            Uri uri = Uri.parse(url);
            String[] parts = value.split(";");
            // The limit of 2 keeps any '=' inside the value: "k=a=b" stores name k and value
            // "a=b".
            String[] pair = parts[0].trim().split("=", 2);
            // A first part with no '=' or a URL with no host stores nothing, and no error is
            // raised.
            if (pair.length < 2 || uri.getHost() == null) return;
            Cookie cookie = new Cookie();
            cookie.name = pair[0];
            cookie.value = pair[1];
            // With no Domain attribute the cookie belongs to the setting URL's host alone.
            cookie.domain = uri.getHost().toLowerCase(Locale.ROOT);
            for (int i = 1; i < parts.length; i++) {
                String[] attribute = parts[i].trim().split("=", 2);
                String key = attribute[0].toLowerCase(Locale.ROOT);
                if (key.equals("domain") && attribute.length == 2) {
                    // Dropping the leading dot makes ".a.b" and "a.b" store the same domain, and
                    // clearing hostOnly lets matches accept subdomains. Attributes other than
                    // Domain, Path and Secure, such as Expires, are ignored.
                    cookie.domain = attribute[1].replaceFirst("^\\.", "").toLowerCase(Locale.ROOT);
                    cookie.hostOnly = false;
                } else if (key.equals("path") && attribute.length == 2) {
                    cookie.path = attribute[1];
                } else if (key.equals("secure")) {
                    cookie.secure = true;
                }
            }
            // A browser overwrites a cookie with the same name, domain and path; one that differs
            // only in path stays beside it, and both are sent where both match.
            cookies.removeIf(old -> old.name.equals(cookie.name) && old.domain.equals(cookie.domain) && old.path.equals(cookie.path));
            cookies.add(cookie);
        }

        @Override
        public void setCookie(String url, String value, ValueCallback<Boolean> callback) {
            // The store is written before the callback runs, on the caller's thread, and the
            // callback gets true even when setCookie stored nothing.
            setCookie(url, value);
            if (callback != null) callback.onReceiveValue(true);
        }

        @Override
        public synchronized String getCookie(String url) {
            Uri uri = Uri.parse(url);
            StringBuilder header = new StringBuilder();
            for (Cookie cookie : cookies) {
                if (!cookie.matches(uri)) continue;
                if (header.length() > 0) header.append("; ");
                header.append(cookie.name).append('=').append(cookie.value);
            }
            return header.length() == 0 ? null : header.toString();
        }

        @Override
        public String getCookie(String url, boolean privateBrowsing) {
            // Private browsing shares the same list.
            return getCookie(url);
        }

        @Override
        public synchronized void removeAllCookies(ValueCallback<Boolean> callback) {
            // The callback learns whether anything was there to remove.
            boolean had = !cookies.isEmpty();
            cookies.clear();
            if (callback != null) callback.onReceiveValue(had);
        }

        @Override
        public void removeAllCookie() {
            removeAllCookies(null);
        }

        /** The stand-in sets no expiry, so every cookie is a session cookie. */
        @Override
        public void removeSessionCookies(ValueCallback<Boolean> callback) {
            removeAllCookies(callback);
        }

        @Override
        public void removeSessionCookie() {
            removeAllCookies(null);
        }

        @Override
        public synchronized boolean hasCookies() {
            return !cookies.isEmpty();
        }

        @Override
        public boolean hasCookies(boolean privateBrowsing) {
            return hasCookies();
        }

        /**
         * No expiry is ever stored, so nothing can expire.
         */
        @Override
        public void removeExpiredCookie() {
        }

        /**
         * The list lives only in memory, so there is nothing to write out.
         */
        @Override
        public void flush() {
        }

        @Override
        public void setAcceptCookie(boolean accept) {
        }

        @Override
        public boolean acceptCookie() {
            // Cookies are always accepted; setAcceptCookie changes nothing.
            return true;
        }

        @Override
        public void setAcceptThirdPartyCookies(WebView webview, boolean accept) {
        }

        @Override
        public boolean acceptThirdPartyCookies(WebView webview) {
            return true;
        }

        @Override
        protected boolean allowFileSchemeCookiesImpl() {
            // Cookies for file: URLs are reported as not allowed.
            return false;
        }

        @Override
        protected void setAcceptFileSchemeCookiesImpl(boolean accept) {
        }
    }
}
