/*
 * Stand-in for Instagram's web server (www.instagram.com) and its image host
 * (scontent.cdninstagram.com), part of stubs/server.
 * The login form signs a user in by name, creating the user on first use, and sets the sessionid,
 * ds_user_id and csrftoken cookies on .instagram.com. The app only reads posts, so posts are set up
 * through Instagram's own upload calls, signed in as the posting user: rupload_igphoto takes an
 * image's bytes, media/configure/ (one photo) or media/configure_sidecar/ (a carousel) makes the
 * post, and web/likes likes it. The user's feed page, the feed API and the GraphQL user-media
 * query read them back.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

final class Instagram implements StandIn.Service {

    static final String MEDIA_HOST = "scontent.cdninstagram.com";
    /** The app id that the web client's scripts send as x-ig-app-id. */
    static final String WEB_APP_ID = "936619743392459";
    private static final String AVATAR = "/v/t51.2885-19/default_avatar.png";
    private static final String SHORTCODE = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";

    static final class User {
        final long pk;
        final String username;

        User(long pk, String username) {
            this.pk = pk;
            this.username = username;
        }
    }

    /** An uploaded image; its pk is its media pk once it is a carousel's child. */
    static final class Image {
        final long pk;
        final String uploadId;
        final User owner;
        final String type;
        final byte[] bytes;
        final int width;
        final int height;

        Image(long pk, String uploadId, User owner, String type, byte[] bytes) {
            this.pk = pk;
            this.uploadId = uploadId;
            this.owner = owner;
            this.type = type;
            this.bytes = bytes;
            int[] size = StandIn.size(bytes);
            this.width = size[0];
            this.height = size[1];
        }

        String path() {
            return "/v/t51.2885-15/" + uploadId + "_" + pk + "_n." + type.substring(6).replace("jpeg", "jpg");
        }
    }

    static final class Post {
        final long pk;
        final long captionPk;
        final User user;
        final String caption;
        final List<Image> images;
        final long takenAt = System.currentTimeMillis() / 1000;
        final Set<Long> likedBy = new LinkedHashSet<>();

        Post(long pk, long captionPk, User user, String caption, List<Image> images) {
            this.pk = pk;
            this.captionPk = captionPk;
            this.user = user;
            this.caption = caption;
            this.images = images;
        }
    }

    private final AtomicLong ids = new AtomicLong(5000);
    /** The query hash of the profile page's user-media query. */
    private final String mediaQueryHash = StandIn.token();
    final Map<String, User> users = new ConcurrentHashMap<>();
    final Map<String, User> sessions = new ConcurrentHashMap<>();
    /** Uploads not yet made into a post, by upload id. */
    final Map<String, Image> uploads = new ConcurrentHashMap<>();
    /** Every uploaded image, by the path it is served at. */
    final Map<String, Image> images = new ConcurrentHashMap<>();
    final List<Post> posts = new ArrayList<>();
    private byte[] avatar;

    @Override
    public synchronized boolean handle(StandIn.Call call) throws IOException {
        if (call.host.equals(MEDIA_HOST)) return serveImage(call);
        String route = call.method + " " + call.path;
        switch (route) {
            case "GET /explore/": {
                // A signed-in user sees only a heading and their own name; Instagram's Explore
                // page lists suggested posts.
                User me = sessions.get(String.valueOf(call.cookie("sessionid")));
                call.html(200, me == null ? loginPage(null)
                        : StandIn.page("Explore • Instagram", "<h1>Explore</h1><p>" + me.username + "</p>"));
                return true;
            }
            case "GET /accounts/login/":
                call.html(200, loginPage(null));
                return true;
            case "POST /accounts/login/":
                signIn(call);
                return true;
            case "GET /graphql/query/": {
                User me = signedIn(call);
                if (me != null) graphQL(call, me);
                return true;
            }
            case "POST /api/v1/media/configure/":
            case "POST /api/v1/media/configure_sidecar/": {
                User me = signedIn(call);
                if (me != null) configure(call, me);
                return true;
            }
            default:
                break;
        }
        String[] parts = call.path.substring(1).split("/");
        if (call.method.equals("POST") && parts.length == 2 && parts[0].equals("rupload_igphoto")) {
            User me = signedIn(call);
            if (me != null) upload(call, me, parts[1]);
            return true;
        }
        Matcher like = Pattern.compile("/api/v1/web/likes/(\\d+)/(like|unlike)/").matcher(call.path);
        if (call.method.equals("POST") && like.matches()) {
            User me = signedIn(call);
            if (me == null) return true;
            Post post = post(Long.parseLong(like.group(1)));
            if (post == null) {
                call.json(400, fail("Sorry, this media has been deleted"));
                return true;
            }
            if (like.group(2).equals("like")) post.likedBy.add(me.pk);
            else post.likedBy.remove(me.pk);
            call.json(200, Map.of("status", "ok"));
            return true;
        }
        Matcher feed = Pattern.compile("/api/v1/feed/user/([^/]+)/username/").matcher(call.path);
        if (call.method.equals("GET") && feed.matches()) {
            User me = signedIn(call);
            if (me != null) feed(call, me, feed.group(1).toLowerCase());
            return true;
        }
        if (call.method.equals("GET") && parts.length == 2 && parts[1].equals("feed")) {
            feedPage(call, parts[0].toLowerCase());
            return true;
        }
        return false;
    }

    // ---- sign-in and the feed page ---------------------------------------------------------

    private String loginPage(String error) {
        return StandIn.page("Login • Instagram", StandIn.signInForm("https://www.instagram.com/accounts/login/", error, ""));
    }

    /**
     * No password is asked for and an unknown name becomes a new account, where Instagram checks
     * the password and refuses names it does not know.
     */
    private void signIn(StandIn.Call call) throws IOException {
        String name = call.form().getOrDefault("username", "").trim().toLowerCase();
        if (!name.matches("[a-z0-9._]{1,30}")) {
            call.html(200, loginPage(name.isEmpty() ? "Enter your user name." : "A user name has letters, digits, . or _."));
            return;
        }
        User user = users.computeIfAbsent(name, key -> new User(ids.incrementAndGet(), key));
        String session = StandIn.token();
        sessions.put(session, user);
        call.setCookie("sessionid", session, ".instagram.com");
        call.setCookie("ds_user_id", String.valueOf(user.pk), ".instagram.com");
        call.setCookie("csrftoken", StandIn.token(), ".instagram.com");
        call.redirect("https://www.instagram.com/explore/");
    }

    /**
     * A user's feed page: its script requests the user's feed and the first page of the user's
     * media through GraphQL, with the web client's headers. Without a session it sends the browser
     * to the login page; an unknown user gets the "page isn't available" page.
     */
    private void feedPage(StandIn.Call call, String name) throws IOException {
        if (sessions.get(String.valueOf(call.cookie("sessionid"))) == null) {
            call.redirect("https://www.instagram.com/accounts/login/");
            return;
        }
        User user = users.get(name);
        if (user == null) {
            call.html(404, StandIn.page("Page not found • Instagram", "<h2>Sorry, this page isn't available.</h2>"));
            return;
        }
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("x-ig-app-id", WEB_APP_ID);
        headers.put("x-csrftoken", String.valueOf(call.cookie("csrftoken")));
        headers.put("x-requested-with", "XMLHttpRequest");
        headers.put("x-asbd-id", "129477");
        headers.put("x-ig-www-claim", "0");
        String variables = StandIn.GSON.toJson(Map.of("id", String.valueOf(user.pk), "first", 12));
        call.html(200, StandIn.page(user.username + " • Instagram photos and videos", "<h1>" + user.username + "</h1>"
                + StandIn.pageRequest("GET", "https://www.instagram.com/api/v1/feed/user/" + user.username + "/username/?count=12", headers)
                + StandIn.pageRequest("GET", "https://www.instagram.com/graphql/query/?query_hash=" + mediaQueryHash
                        + "&variables=" + StandIn.encode(variables), headers)));
    }

    /** The signed-in user of the call's session; answers 401 and gives null when there is none. */
    private User signedIn(StandIn.Call call) throws IOException {
        // Only the sessionid cookie is looked at: the csrftoken cookie and the x-csrftoken header
        // are never compared, so POSTs pass here that Instagram would refuse for a bad CSRF token.
        User user = sessions.get(String.valueOf(call.cookie("sessionid")));
        if (user == null) call.json(401, fail("login_required"));
        return user;
    }

    static Map<String, Object> fail(String message) {
        return Map.of("message", message, "status", "fail");
    }

    // ---- set-up: upload and configure --------------------------------------------------------

    /** Raw image bytes; the upload id comes from X-Instagram-Rupload-Params, else the name's digits. */
    private void upload(StandIn.Call call, User me, String name) throws IOException {
        String params = call.header("X-Instagram-Rupload-Params");
        JsonObject json = params == null ? new JsonObject() : StandIn.GSON.fromJson(params, JsonObject.class);
        String uploadId = json.has("upload_id") ? json.get("upload_id").getAsString() : StandIn.find(name, "(\\d+)$");
        if (uploadId == null || !uploadId.matches("\\d+")) uploadId = String.valueOf(ids.incrementAndGet());
        byte[] bytes = call.body();
        String type = imageType(bytes);
        if (type == null || StandIn.size(bytes)[0] == 0) {
            call.json(400, fail("Uploaded image isn't in the right format"));
            return;
        }
        Image image = new Image(ids.incrementAndGet(), uploadId, me, type, bytes);
        uploads.put(uploadId, image);
        images.put(image.path(), image);
        call.json(200, Map.of("upload_id", uploadId, "xsharing_nonces", Map.of(), "status", "ok"));
    }

    private static String imageType(byte[] b) {
        if (b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        if (b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) return "image/jpeg";
        if (b.length > 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "image/gif";
        if (b.length > 12 && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') return "image/webp";
        return null;
    }

    /** configure/ makes a photo post of upload_id; configure_sidecar/ a carousel of children_metadata's upload_ids. */
    private void configure(StandIn.Call call, User me) throws IOException {
        String body = new String(call.body(), StandardCharsets.UTF_8).trim();
        JsonObject fields = body.startsWith("{") ? call.json() : StandIn.GSON.toJsonTree(call.form()).getAsJsonObject();
        List<String> uploadIds = new ArrayList<>();
        if (call.path.endsWith("configure_sidecar/")) {
            JsonElement children = fields.get("children_metadata");
            if (children != null && children.isJsonPrimitive()) children = StandIn.GSON.fromJson(children.getAsString(), JsonArray.class);
            if (children != null && children.isJsonArray()) {
                for (JsonElement child : children.getAsJsonArray()) {
                    JsonElement id = child.isJsonObject() ? child.getAsJsonObject().get("upload_id") : child;
                    if (id != null) uploadIds.add(id.getAsString());
                }
            }
            if (uploadIds.size() < 2 || uploadIds.size() > 10) {
                call.json(400, fail("A carousel has 2 to 10 items"));
                return;
            }
        } else if (fields.has("upload_id")) {
            uploadIds.add(fields.get("upload_id").getAsString());
        }
        List<Image> chosen = new ArrayList<>();
        for (String id : uploadIds) {
            Image image = uploads.get(id);
            if (image == null || image.owner != me || chosen.contains(image)) {
                call.json(400, fail("media_needs_reupload"));
                return;
            }
            chosen.add(image);
        }
        if (chosen.isEmpty()) {
            call.json(400, fail("upload_id is missing"));
            return;
        }
        uploadIds.forEach(uploads::remove);
        String caption = fields.has("caption") ? fields.get("caption").getAsString() : "";
        Post post = new Post(ids.incrementAndGet(), ids.incrementAndGet(), me, caption, chosen);
        posts.add(post);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("media", item(post, me));
        if (fields.has("client_sidecar_id")) answer.put("client_sidecar_id", fields.get("client_sidecar_id").getAsString());
        answer.put("status", "ok");
        call.json(200, answer);
    }

    private boolean serveImage(StandIn.Call call) throws IOException {
        if (!call.method.equals("GET") && !call.method.equals("HEAD")) return false;
        if (call.path.equals(AVATAR)) {
            StandIn.serveBytes(call, "image/png", avatar());
            return true;
        }
        Image image = images.get(call.path);
        if (image == null) return false;
        StandIn.serveBytes(call, image.type, image.bytes);
        return true;
    }

    /** The grey picture of a user without one. */
    private byte[] avatar() throws IOException {
        // Every user shares this one grey picture and none can set their own, unlike Instagram,
        // where each account may upload a profile picture.
        if (avatar == null) {
            BufferedImage image = new BufferedImage(150, 150, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 150; x++) for (int y = 0; y < 150; y++) image.setRGB(x, y, 0xdbdbdb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            avatar = out.toByteArray();
        }
        return avatar;
    }

    // ---- reading: the feed API and the GraphQL user-media query --------------------------------

    /** The user's posts, newest first, paged by max_id (the id of the last item of the page before). */
    private void feed(StandIn.Call call, User me, String name) throws IOException {
        User user = users.get(name);
        if (user == null) {
            call.json(404, fail("User not found"));
            return;
        }
        String maxId = StandIn.find(call.query.getOrDefault("max_id", ""), "^(\\d+)");
        int count = Math.max(1, Math.min(50, Integer.parseInt(call.query.getOrDefault("count", "12").replaceAll("\\D", "0"))));
        List<Post> page = newest(p -> p.user == user && (maxId == null || p.pk < Long.parseLong(maxId)), count + 1);
        boolean more = page.size() > count;
        List<Object> items = page.stream().limit(count).map(p -> item(p, me)).collect(Collectors.toList());
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("items", items);
        answer.put("num_results", items.size());
        answer.put("more_available", more);
        if (more) answer.put("next_max_id", mediaId(page.get(count - 1)));
        answer.put("auto_load_more_enabled", true);
        answer.put("user", userJson(user));
        answer.put("status", "ok");
        call.json(200, answer);
    }

    /** query_hash of the user-media query with variables {id, first, after}: the owner's posts, newest first. */
    private void graphQL(StandIn.Call call, User me) throws IOException {
        // Only the user-media query is answered; any other query_hash gets 400, though Instagram
        // serves many other queries this way.
        if (!mediaQueryHash.equals(call.query.get("query_hash"))) {
            call.json(400, fail("Invalid query_hash"));
            return;
        }
        JsonObject parsed = StandIn.GSON.fromJson(call.query.getOrDefault("variables", "{}"), JsonObject.class);
        JsonObject variables = parsed == null ? new JsonObject() : parsed;
        String id = variables.has("id") ? variables.get("id").getAsString() : "";
        User user = users.values().stream().filter(u -> String.valueOf(u.pk).equals(id)).findFirst().orElse(null);
        if (user == null) {
            call.json(200, "{\"data\":{\"user\":null},\"status\":\"ok\"}");
            return;
        }
        int first = variables.has("first") ? Math.max(1, Math.min(50, (int) variables.get("first").getAsDouble())) : 12;
        String after = variables.has("after") && !variables.get("after").isJsonNull() ? variables.get("after").getAsString() : "";
        long before = after.matches("\\d+") ? Long.parseLong(after) : Long.MAX_VALUE;
        List<Post> page = newest(p -> p.user == user && p.pk < before, first + 1);
        boolean more = page.size() > first;
        Map<String, Object> pageInfo = new LinkedHashMap<>();
        pageInfo.put("has_next_page", more);
        if (more) pageInfo.put("end_cursor", String.valueOf(page.get(first - 1).pk));
        List<Object> edges = page.stream().limit(first).map(p -> Map.of("node", node(p, me))).collect(Collectors.toList());
        long total = posts.stream().filter(p -> p.user == user).count();
        call.json(200, Map.of("data", Map.of("user", Map.of("edge_owner_to_timeline_media",
                Map.of("count", total, "page_info", pageInfo, "edges", edges))), "status", "ok"));
    }

    private List<Post> newest(Predicate<Post> keep, int limit) {
        return posts.stream().filter(keep).sorted((a, b) -> Long.compare(b.pk, a.pk)).limit(limit).collect(Collectors.toList());
    }

    private Post post(long pk) {
        return posts.stream().filter(p -> p.pk == pk).findFirst().orElse(null);
    }

    // ---- the shapes ----------------------------------------------------------------------------

    static String mediaId(Post post) {
        return post.pk + "_" + post.user.pk;
    }

    /** The shortcode of a post's permalink (/p/<code>/): its pk in Instagram's base-64 alphabet. */
    static String shortcode(long pk) {
        StringBuilder code = new StringBuilder();
        for (long n = pk; n > 0; n /= 64) code.insert(0, SHORTCODE.charAt((int) (n % 64)));
        return code.toString();
    }

    /**
     * Image URLs here are bare paths that keep working; Instagram's CDN URLs carry signed query
     * parameters and stop working after a while.
     */
    static String url(Image image) {
        return "https://" + MEDIA_HOST + image.path();
    }

    /**
     * full_name is always the user name and is_private and is_verified are always false, since no
     * profile can be edited here; on Instagram these follow each account's settings.
     */
    Map<String, Object> userJson(User user) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("pk", user.pk);
        json.put("pk_id", String.valueOf(user.pk));
        json.put("username", user.username);
        json.put("full_name", user.username);
        json.put("is_private", false);
        json.put("is_verified", false);
        json.put("profile_pic_url", "https://" + MEDIA_HOST + AVATAR);
        return json;
    }

    /**
     * One candidate at the uploaded size is given, where Instagram lists several resized
     * candidates for each image.
     */
    private static Map<String, Object> imageVersions(Image image) {
        return Map.of("candidates", List.of(Map.of("url", url(image), "width", image.width, "height", image.height)));
    }

    /** A post in the shape of the v1 API's media items, as the viewer sees it. */
    Map<String, Object> item(Post post, User viewer) {
        Map<String, Object> json = new LinkedHashMap<>();
        boolean carousel = post.images.size() > 1;
        json.put("id", mediaId(post));
        json.put("pk", post.pk);
        json.put("code", shortcode(post.pk));
        json.put("taken_at", post.takenAt);
        json.put("device_timestamp", post.takenAt * 1000);
        // Only images can be posted here, so a post is never a video and a carousel's children are
        // always photos.
        json.put("media_type", carousel ? 8 : 1);
        json.put("product_type", carousel ? "carousel_container" : "feed");
        json.put("user", userJson(post.user));
        if (!post.caption.isEmpty()) {
            Map<String, Object> caption = new LinkedHashMap<>();
            caption.put("pk", post.captionPk);
            caption.put("user_id", post.user.pk);
            caption.put("text", post.caption);
            caption.put("type", 1);
            caption.put("created_at", post.takenAt);
            caption.put("created_at_utc", post.takenAt);
            caption.put("content_type", "comment");
            caption.put("status", "Active");
            caption.put("media_id", post.pk);
            caption.put("user", userJson(post.user));
            json.put("caption", caption);
        }
        if (carousel) {
            json.put("carousel_media_count", post.images.size());
            json.put("carousel_media", post.images.stream().map(image -> {
                Map<String, Object> child = new LinkedHashMap<>();
                child.put("id", image.pk + "_" + post.user.pk);
                child.put("pk", image.pk);
                child.put("media_type", 1);
                child.put("image_versions2", imageVersions(image));
                child.put("original_width", image.width);
                child.put("original_height", image.height);
                child.put("carousel_parent_id", mediaId(post));
                return child;
            }).collect(Collectors.toList()));
        } else {
            Image image = post.images.get(0);
            json.put("image_versions2", imageVersions(image));
            json.put("original_width", image.width);
            json.put("original_height", image.height);
        }
        json.put("like_count", post.likedBy.size());
        json.put("has_liked", viewer != null && post.likedBy.contains(viewer.pk));
        // No comments can be made here, so comment_count is always 0, as is the comment count in
        // the GraphQL node.
        json.put("comment_count", 0);
        json.put("can_viewer_save", true);
        return json;
    }

    private static Map<String, Object> imageNode(Image image, long pk, String code) {
        Map<String, Object> node = new LinkedHashMap<>();
        node.put("__typename", "GraphImage");
        node.put("id", String.valueOf(pk));
        node.put("shortcode", code);
        node.put("dimensions", Map.of("width", image.width, "height", image.height));
        node.put("display_url", url(image));
        // Only the uploaded size is listed, where Instagram gives several widths.
        node.put("display_resources", List.of(Map.of("src", url(image), "config_width", image.width, "config_height", image.height)));
        node.put("is_video", false);
        return node;
    }

    /** A post as the GraphQL user-media query gives it, as the viewer sees it. */
    Map<String, Object> node(Post post, User viewer) {
        boolean carousel = post.images.size() > 1;
        Map<String, Object> node = imageNode(post.images.get(0), post.pk, shortcode(post.pk));
        node.put("__typename", carousel ? "GraphSidecar" : "GraphImage");
        node.put("taken_at_timestamp", post.takenAt);
        node.put("owner", Map.of("id", String.valueOf(post.user.pk), "username", post.user.username));
        node.put("edge_media_to_caption", Map.of("edges", post.caption.isEmpty() ? List.of() : List.of(Map.of("node", Map.of("text", post.caption)))));
        node.put("edge_media_to_comment", Map.of("count", 0));
        node.put("edge_liked_by", Map.of("count", post.likedBy.size()));
        node.put("edge_media_preview_like", Map.of("count", post.likedBy.size()));
        node.put("viewer_has_liked", viewer != null && post.likedBy.contains(viewer.pk));
        if (carousel) {
            node.put("edge_sidecar_to_children", Map.of("edges", post.images.stream()
                    .map(image -> Map.of("node", imageNode(image, image.pk, shortcode(image.pk)))).collect(Collectors.toList())));
        }
        return node;
    }
}
