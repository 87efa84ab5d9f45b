/*
 * Stand-in for the servers that can't be had here: Twitter, Tumblr, Instagram and Google.
 * One process, HTTPS on 443 with stubs/server/standin.p12, answering every host in
 * stubs/server/hosts by the request's Host header. It keeps its data in memory and starts empty:
 * every user, session and post comes from calls made to it.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Requests go to a service chosen by a map keyed on the Host header, lowercased and with any port
 * removed. The service gets a Call that wraps the exchange. A host not in the map, or a route the
 * service declines, gets a plain-text 404 naming the method, host and path. An exception from a
 * handler becomes a 500 whose body is the exception's text. The real services do not answer in
 * either of these forms. Each call's method, host, path and status are printed to standard output
 * before the exchange is closed.
 */
public final class StandIn {

    /** One service's part of the stand-in; it answers the calls made to its hosts. */
    interface Service {
        /** Answers the call, or returns false when no route of the service matches it. */
        boolean handle(Call call) throws IOException;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 443;
        String keystore = args.length > 1 ? args[1] : "stubs/server/standin.p12";
        char[] password = "standin".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keystore)) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);

        Map<String, Service> byHost = new HashMap<>();
        Twitter twitter = new Twitter();
        for (String host : List.of("api.twitter.com", "mobile.twitter.com", "twitter.com", "upload.twitter.com", "pbs.twimg.com", "video.twimg.com")) {
            byHost.put(host, twitter);
        }
        Tumblr tumblr = new Tumblr();
        for (String host : List.of("api.tumblr.com", "www.tumblr.com", Tumblr.MEDIA_HOST)) {
            byHost.put(host, tumblr);
        }
        Instagram instagram = new Instagram();
        for (String host : List.of("www.instagram.com", Instagram.MEDIA_HOST)) {
            byHost.put(host, instagram);
        }
        Google google = new Google();
        for (String host : List.of("www.googleapis.com", "photoslibrary.googleapis.com", "photos.google.com")) {
            byHost.put(host, google);
        }

        // The server is bound to the loopback address only, so unlike the public services it can
        // be reached only from the same machine. The first two arguments may replace the port and
        // the keystore path.
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", exchange -> {
            Call call = new Call(exchange);
            try {
                Service service = byHost.get(call.host);
                if (service == null || !service.handle(call)) {
                    call.text(404, "text/plain", "no route for " + call.method + " " + call.host + call.path);
                }
            } catch (Exception e) {
                e.printStackTrace();
                call.text(500, "text/plain", String.valueOf(e));
            } finally {
                System.out.println(call.method + " " + call.host + call.path + " -> " + call.status);
                exchange.close();
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("stand-in listening on " + port);
    }

    /** A fresh random token for sessions, OAuth tokens and verifiers. */
    static String token() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    /** "a=1&b=2" as a map, decoded. */
    static Map<String, String> decodeForm(String form) {
        Map<String, String> values = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) return values;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    /** A small HTML page; the parts a browser's scripts would do are stated in it plainly. */
    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
    }

    /** A sign-in form with one user-name field, posted to action. */
    static String signInForm(String action, String error, String hidden) {
        // Sign-in here asks only for a user name and has no password field, unlike the real
        // services' sign-in pages.
        return (error == null ? "" : "<p class=\"error\">" + error + "</p>")
                + "<form method=\"post\" action=\"" + action + "\">" + hidden
                + "<input name=\"username\" placeholder=\"User name\"><button type=\"submit\">Sign in</button></form>";
    }

    /** A request that the page's script makes as soon as the page loads, with its headers. */
    static String pageRequest(String method, String url, Map<String, String> headers) {
        return "<script class=\"request\" data-method=\"" + method + "\" data-url=\"" + url + "\" data-headers='"
                + GSON.toJson(headers) + "'>fetch(\"" + url + "\", {method: \"" + method + "\"})</script>";
    }

    /** What the page's script gives when the expression is evaluated in it. */
    static String pageState(String expression, String json) {
        return "<script class=\"state\" data-expression=\"" + expression + "\" type=\"application/json\">" + json + "</script>";
    }

    static final Gson GSON = new Gson();

    /** Media bytes, whole or the range that a Range header asks for (206). */
    static void serveBytes(Call call, String type, byte[] bytes) throws IOException {
        call.exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        Matcher range = Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(String.valueOf(call.header("Range")));
        if (!range.matches() || range.group(1).isEmpty() && range.group(2).isEmpty()) {
            call.send(200, type, bytes);
            return;
        }
        long length = bytes.length;
        long start = range.group(1).isEmpty() ? Math.max(0, length - Long.parseLong(range.group(2))) : Long.parseLong(range.group(1));
        long end = range.group(1).isEmpty() || range.group(2).isEmpty() ? length - 1 : Math.min(Long.parseLong(range.group(2)), length - 1);
        if (start >= length || start > end) {
            call.exchange.getResponseHeaders().set("Content-Range", "bytes */" + length);
            call.send(416, type, new byte[0]);
            return;
        }
        call.exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + length);
        call.send(206, type, Arrays.copyOfRange(bytes, (int) start, (int) end + 1));
    }

    /** One part of a multipart/form-data body. */
    static final class Part {
        String name;
        String fileName;
        String type;
        byte[] bytes;
    }

    static List<Part> parts(StandIn.Call call, String contentType) throws IOException {
        List<Part> parts = new ArrayList<>();
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!boundary.find()) return parts;
        byte[] body = call.body();
        // A CRLF in front lets the first delimiter be found like the others.
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        byte[] delimiter = ("\r\n--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        for (int at = indexOf(data, delimiter, 0); at >= 0; ) {
            int start = at + delimiter.length;
            int headersEnd = indexOf(data, blank, start);
            int next = headersEnd < 0 ? -1 : indexOf(data, delimiter, headersEnd + 4);
            if (next < 0 || data[start] == '-') break;
            String headers = new String(data, start, headersEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            part.name = find(headers, "\\bname=\"([^\"]*)\"");
            part.fileName = find(headers, "\\bfilename=\"([^\"]*)\"");
            part.type = find(headers, "(?i)content-type:\\s*([^\\s;]+)");
            part.bytes = Arrays.copyOfRange(data, headersEnd + 4, next);
            if (part.name != null) parts.add(part);
            at = next;
        }
        return parts;
    }

    static String find(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        return m.find() ? m.group(1) : null;
    }

    static int indexOf(byte[] data, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (data[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Width and height of an image (as ImageIO reads it) or of an MP4 (its first track header with a size); 0 when unknown. */
    static int[] size(byte[] bytes) {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
            if (image != null) return new int[] {image.getWidth(), image.getHeight()};
        } catch (IOException | RuntimeException ignored) {
            // not an image that ImageIO reads
        }
        byte[] tkhd = "tkhd".getBytes(StandardCharsets.ISO_8859_1);
        for (int at = indexOf(bytes, tkhd, 4); at >= 0; at = indexOf(bytes, tkhd, at + 4)) {
            long end = at - 4 + (ByteBuffer.wrap(bytes, at - 4, 4).getInt() & 0xffffffffL);
            if (end < at + 80 || end > bytes.length) continue;
            int width = ByteBuffer.wrap(bytes, (int) end - 8, 4).getInt() >>> 16;
            int height = ByteBuffer.wrap(bytes, (int) end - 4, 4).getInt() >>> 16;
            if (width > 0 && height > 0) return new int[] {width, height};
        }
        return new int[] {0, 0};
    }

    /** One request, read once, and the ways to answer it. */
    static final class Call {
        final HttpExchange exchange;
        final String method;
        final String host;
        final String path;
        final Map<String, String> query;
        private byte[] body;
        int status;

        Call(HttpExchange exchange) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            String host = exchange.getRequestHeaders().getFirst("Host");
            this.host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase();
            URI uri = exchange.getRequestURI();
            this.path = uri.getRawPath();
            this.query = decodeForm(uri.getRawQuery());
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        byte[] body() throws IOException {
            if (body == null) body = exchange.getRequestBody().readAllBytes();
            return body;
        }

        /** The url-encoded form fields of the body. */
        Map<String, String> form() throws IOException {
            return decodeForm(new String(body(), StandardCharsets.UTF_8));
        }

        JsonObject json() throws IOException {
            JsonObject object = GSON.fromJson(new String(body(), StandardCharsets.UTF_8), JsonObject.class);
            return object == null ? new JsonObject() : object;
        }

        /** The value of one cookie of the Cookie header, or null. */
        String cookie(String name) {
            String header = header("Cookie");
            if (header == null) return null;
            for (String part : header.split(";")) {
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(name)) return pair[1];
            }
            return null;
        }

        /** The parameters of an "Authorization: OAuth k="v", ..." header, decoded. */
        Map<String, String> oauth() {
            Map<String, String> values = new HashMap<>();
            String header = header("Authorization");
            if (header == null || !header.startsWith("OAuth ")) return values;
            Matcher m = Pattern.compile("(\\w+)=\"([^\"]*)\"").matcher(header);
            while (m.find()) values.put(m.group(1), URLDecoder.decode(m.group(2), StandardCharsets.UTF_8));
            return values;
        }

        void setCookie(String name, String value, String domain) {
            exchange.getResponseHeaders().add("Set-Cookie", name + "=" + value + "; Domain=" + domain + "; Path=/; Secure");
        }

        void redirect(String location) throws IOException {
            exchange.getResponseHeaders().set("Location", location);
            send(302, "text/plain", new byte[0]);
        }

        void json(int status, Object body) throws IOException {
            text(status, "application/json; charset=utf-8", body instanceof String ? (String) body : GSON.toJson(body));
        }

        void html(int status, String page) throws IOException {
            text(status, "text/html; charset=utf-8", page);
        }

        void text(int status, String type, String text) throws IOException {
            send(status, type, text.getBytes(StandardCharsets.UTF_8));
        }

        void send(int status, String type, byte[] bytes) throws IOException {
            exchange.getResponseHeaders().set("Content-Type", type);
            this.status = status;
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        }
    }
}
