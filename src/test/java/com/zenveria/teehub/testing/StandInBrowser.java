/*
 * Drives app WebViews through a test by running each load as a real HTTP request. loadUrl and the
 * history moves call navigate, which posts open to the main looper, so nothing is fetched until
 * the test runs that looper. open sends the request, stores cookies, and then takes one of three
 * branches: it hands on a redirect, hands on a download, or shows the page and calls the client's
 * callbacks in browser order. The page text and address it keeps are what evaluateJavascript,
 * submit and showing read, and the static OPEN list is shared across all views until reset clears
 * it between tests.
 */
package com.zenveria.teehub.testing;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.google.gson.Gson;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * The browser's part, which Robolectric's WebView lacks. When an app WebView loads a page, this
 * fetches it from the stand-in with CookieManager's cookies, keeps its Set-Cookie headers, hands
 * redirects to the view's client, hands each request that the page's scripts make to
 * shouldInterceptRequest, calls onPageFinished, and answers evaluateJavascript with what the page
 * states. The stand-in's pages state those requests and values plainly (stubs/server/StandIn.java).
 * It keeps the pages shown in the view's history for back and forward, and hands what is no page
 * (neither text nor an image) to the view's DownloadListener, staying on the page shown.
 */
@Implements(WebView.class)
public class StandInBrowser extends ShadowWebView {

    /**
     * Captures method, address and a JSON object of headers; the attributes must appear in exactly
     * this order and quoting.
     */
    private static final Pattern REQUEST = Pattern.compile(
            "<script class=\"request\" data-method=\"(\\w+)\" data-url=\"([^\"]*)\" data-headers='([^']*)'>");
    /**
     * Captures an expression and its JSON value. DOTALL lets the value span lines, and the lazy
     * match keeps each script separate.
     */
    private static final Pattern STATE = Pattern.compile(
            "<script class=\"state\" data-expression=\"([^\"]*)\" type=\"application/json\">(.*?)</script>", Pattern.DOTALL);
    /**
     * submit uses only the first form that matches. Group 2 is the form's inner HTML, which is
     * searched for hidden inputs.
     */
    private static final Pattern FORM = Pattern.compile("<form method=\"post\" action=\"([^\"]*)\">(.*?)</form>", Pattern.DOTALL);
    /**
     * The attributes must come in the order type, name, value.
     */
    private static final Pattern HIDDEN = Pattern.compile("<input type=\"hidden\" name=\"([^\"]*)\" value=\"([^\"]*)\">");

    /** The browsers that have shown a page, newest last. */
    private static final List<StandInBrowser> OPEN = new ArrayList<>();

    /**
     * The real WebView, which is passed to every client callback.
     */
    @RealObject private WebView view;

    /**
     * null until a page is shown; redirects and downloads leave it unchanged.
     */
    private String pageUrl;
    private String page = "";
    /** Set while a page of the history is opened again (back, forward, reload), which adds no entry. */
    private boolean revisiting;

    /** The last browser whose page's address contains part, or null. */
    public static StandInBrowser showing(String part) {
        // Searches from the newest browser, so if two live browsers show a login page, the one
        // that showed it last is returned.
        for (int i = OPEN.size() - 1; i >= 0; i--) {
            StandInBrowser browser = OPEN.get(i);
            if (!browser.wasDestroyCalled() && browser.pageUrl != null && browser.pageUrl.contains(part)) return browser;
        }
        return null;
    }

    /** Forgets the browsers of earlier tests. */
    public static void reset() {
        OPEN.clear();
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getPage() {
        return page;
    }

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> headers) {
        // super lets ShadowWebView record the load, and then navigate schedules the actual fetch.
        super.loadUrl(url, headers);
        navigate(url);
    }

    @Implementation
    @Override
    protected void goBack() {
        // Nothing is fetched when there is no entry to go back to.
        if (canGoBack()) revisit(() -> super.goBack());
    }

    @Implementation
    @Override
    protected void goForward() {
        if (canGoForward()) revisit(() -> super.goForward());
    }

    @Implementation
    @Override
    protected void reload() {
        revisit(() -> super.reload());
    }

    /**
     * The move runs first so that getUrl() already names the entry to show. The flag then tells
     * open not to add that entry again.
     */
    private void revisit(Runnable move) {
        move.run();
        revisiting = true;
        navigate(getUrl());
    }

    /** A real WebView hands out its UI thread's handler; Robolectric's gives none. */
    @Implementation
    protected Handler getHandler() {
        return new Handler(Looper.getMainLooper());
    }

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        // Without a callback there is nothing to answer.
        if (callback == null) return;
        String answer = "null";
        Matcher state = STATE.matcher(page);
        while (state.find()) {
            // The last state script whose expression appears in the script wins; with none, the
            // answer stays "null". For example, a script reading document.title gets the JSON
            // stated for "document.title".
            if (script.contains(state.group(1))) answer = state.group(2).trim();
        }
        String value = answer;
        // The answer arrives later on the main looper, not during this call.
        new Handler(Looper.getMainLooper()).post(() -> callback.onReceiveValue(value));
    }

    /** Fills the page's form with the fields, beside its hidden ones, and submits it. */
    public void submit(Map<String, String> fields) {
        Matcher form = FORM.matcher(page);
        if (!form.find()) throw new IllegalStateException("no form on " + pageUrl);
        Map<String, String> values = new LinkedHashMap<>();
        Matcher hidden = HIDDEN.matcher(form.group(2));
        while (hidden.find()) values.put(hidden.group(1), hidden.group(2));
        values.putAll(fields);
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> field : values.entrySet()) {
            if (body.length() > 0) body.append('&');
            body.append(URLEncoder.encode(field.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(field.getValue(), StandardCharsets.UTF_8));
        }
        // The action is opened as given, so it must be an absolute address.
        String action = form.group(1);
        new Handler(Looper.getMainLooper()).post(() -> open("POST", action, body.toString()));
    }

    /** Signs in at the page's sign-in form as the named user. */
    public void signIn(String userName) {
        submit(Map.of("username", userName));
    }

    private void navigate(String url) {
        // Only addresses beginning with "http" are fetched; about: and data: addresses are
        // ignored.
        if (url != null && url.startsWith("http")) {
            new Handler(Looper.getMainLooper()).post(() -> open("GET", url, null));
        }
    }

    private void open(String method, String url, String form) {
        // A posted load may run after the view was destroyed, and then it does nothing.
        if (wasDestroyCalled()) return;
        WebViewClient client = getWebViewClient();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setInstanceFollowRedirects(false);
            connection.setRequestMethod(method);
            String cookie = CookieManager.getInstance().getCookie(url);
            if (cookie != null) connection.setRequestProperty("Cookie", cookie);
            if (form != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // Cookies are stored before any redirect is followed, so the next request sends them.
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
                    for (String value : header.getValue()) CookieManager.getInstance().setCookie(url, value);
                }
            }
            if (code >= 300 && code < 400) {
                String location = new URL(new URL(url), connection.getHeaderField("Location")).toString();
                // The client sees a main-frame redirect request. If it does not take over,
                // view.loadUrl goes through loadUrl above and schedules another fetch.
                if (client == null || !client.shouldOverrideUrlLoading(view, new Request(location, "GET", new HashMap<>(), true, true))) {
                    view.loadUrl(location);
                }
                return;
            }
            // A missing content type becomes "null", which counts as a download.
            String type = String.valueOf(connection.getContentType());
            // Only successful answers with a download listener are handed on as downloads, and the
            // current page stays as it was.
            if (code < 300 && getDownloadListener() != null && !type.startsWith("text/") && !type.startsWith("image/") && !type.contains("json")) {
                getDownloadListener().onDownloadStart(url, "", connection.getHeaderField("Content-Disposition"), type, connection.getContentLengthLong());
                return;
            }
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            // Error pages are shown too, with their body taken from the error stream.
            page = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            pageUrl = url;
            if (!revisiting) pushEntryToHistory(url);
            revisiting = false;
            // Moves this browser to the end of OPEN, so it appears once and counts as the newest
            // for showing.
            OPEN.remove(this);
            OPEN.add(this);
            WebChromeClient chrome = getWebChromeClient();
            // Progress reaches 100 before any client callback.
            if (chrome != null) chrome.onProgressChanged(view, 100);
            if (client == null) return;
            if (code >= 400) {
                // The error page's own text is handed over as the response body.
                client.onReceivedHttpError(view, new Request(url, method, new HashMap<>(), true), new WebResourceResponse(
                        "text/html", "utf-8", code, "Error", new HashMap<>(), new ByteArrayInputStream(page.getBytes(StandardCharsets.UTF_8))));
            }
            Matcher request = REQUEST.matcher(page);
            while (request.find()) {
                // Header values come from the page's JSON. Accept and Referer are then set on top
                // of them, and the interception result is ignored.
                @SuppressWarnings("unchecked")
                Map<String, String> headers = new HashMap<>(new Gson().fromJson(request.group(3), Map.class));
                headers.put("Accept", "*/*");
                headers.put("Referer", url);
                client.shouldInterceptRequest(view, new Request(request.group(2), request.group(1), headers, false));
            }
            // onPageFinished comes last, after all of the page's requests.
            client.onPageFinished(view, url);
        } catch (IOException e) {
            // A failed request stops the test instead of being reported to the client.
            throw new IllegalStateException("the stand-in did not answer " + url, e);
        }
    }

    /** A request as the WebView hands it to its client. */
    private static final class Request implements WebResourceRequest {
        private final Uri url;
        private final String method;
        private final Map<String, String> headers;
        private final boolean forMainFrame;
        private final boolean redirect;

        /**
         * Requests built this way are never redirects.
         */
        Request(String url, String method, Map<String, String> headers, boolean forMainFrame) {
            this(url, method, headers, forMainFrame, false);
        }

        Request(String url, String method, Map<String, String> headers, boolean forMainFrame, boolean redirect) {
            this.url = Uri.parse(url);
            this.method = method;
            this.headers = headers;
            this.forMainFrame = forMainFrame;
            this.redirect = redirect;
        }

        @Override public Uri getUrl() { return url; }
        @Override public boolean isForMainFrame() { return forMainFrame; }
        @Override public boolean isRedirect() { return redirect; }
        /**
         * No request here comes from a user gesture.
         */
        @Override public boolean hasGesture() { return false; }
        @Override public String getMethod() { return method; }
        @Override public Map<String, String> getRequestHeaders() { return headers; }
    }
}
