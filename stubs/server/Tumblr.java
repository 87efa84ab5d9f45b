/*
 * Stand-in for Tumblr's servers (api.tumblr.com, www.tumblr.com and the media host 64.media.tumblr.com),
 * part of stubs/server. Sign-in is the OAuth 1.0a exchange: request token, the authorize page (which
 * takes a user name, creates the user and their blog on first use, and sets the web session cookie),
 * then the access token that the API calls carry in their OAuth header. Everything else comes from API
 * calls made as some user: posts (their media is served from the media host), likes, follows, reblogs,
 * deletes and blocks. Timelines, notes, counts, For You, explore blogs and related posts are computed
 * from those.
 */
package server;

import com.google.gson.JsonElement;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers every host but the media host under one lock on this object, so all the maps, lists, ids
 * and the clock change one call at a time. The media host is served outside the lock from a
 * concurrent map. A number parameter that does not parse ends the call with 400. Routing goes in
 * order: the OAuth and page routes, then the web API under /api/v2/ (session cookie), then the
 * OAuth API under /v2/ (access token). A path outside these is not handled, and false goes back to
 * the caller.
 */
final class Tumblr implements StandIn.Service {

    static final String MEDIA_HOST = "64.media.tumblr.com";
    /** The bearer token that the web client's scripts send with their API requests. */
    static final String WEB_BEARER = "Bearer standin-web-client";
    private static final Pattern BLOG_ROUTE = Pattern.compile("/v2/blog/([^/]+)/(.+)");

    static final class User {
        final String name;
        final String uuid = "t:" + StandIn.token();
        final long created = System.currentTimeMillis() / 1000;
        /** The names of the blogs the user follows, with when, in the order followed. */
        final Map<String, Long> following = new LinkedHashMap<>();
        /** The ids of the posts the user liked, with when, in the order liked. */
        final Map<Long, Long> likes = new LinkedHashMap<>();
        final Set<String> blocked = new HashSet<>();

        User(String name) {
            this.name = name;
        }
    }

    /** A request token on its way to an access token. */
    static final class RequestToken {
        final String secret = StandIn.token();
        final String callback;
        String verifier;
        User user;

        RequestToken(String callback) {
            this.callback = callback;
        }
    }

    /** Bytes that came in with a post, served at url. */
    static final class Media {
        final String url;
        final String type;
        final byte[] bytes;
        final int width;
        final int height;

        Media(String url, String type, byte[] bytes, int[] size) {
            this.url = url;
            this.type = type;
            this.bytes = bytes;
            this.width = size[0];
            this.height = size[1];
        }
    }

    /** A post, or a reblog of one (parent set; it shows its root's type and content). */
    static final class Post {
        final long id;
        final User blog;
        final long timestamp;
        final Post parent;
        final Post root;
        final String type;
        final String text;
        final List<Media> media;
        final Media poster;
        final List<String> tags;
        final String reblogKey = StandIn.token().substring(0, 8);
        /** The likes and reblogs of the post and all its reblogs, kept on the root. */
        final List<Note> notes = new ArrayList<>();

        Post(long id, User blog, long timestamp, Post parent, String type, String text, List<Media> media, Media poster, List<String> tags) {
            this.id = id;
            this.blog = blog;
            this.timestamp = timestamp;
            this.parent = parent;
            this.root = parent == null ? this : parent.root;
            this.type = type;
            this.text = text;
            this.media = media;
            this.poster = poster;
            this.tags = tags;
        }
    }

    /** A like of post, or the reblog that post is. */
    static final class Note {
        final String type;
        final User from;
        final Post post;
        final long timestamp;

        Note(String type, User from, Post post, long timestamp) {
            this.type = type;
            this.from = from;
            this.post = post;
            this.timestamp = timestamp;
        }
    }

    /** One part of a multipart/form-data body. */

    final Map<String, User> users = new ConcurrentHashMap<>();
    final Map<String, RequestToken> requestTokens = new ConcurrentHashMap<>();
    /** Access token to its user. */
    final Map<String, User> accessTokens = new ConcurrentHashMap<>();
    /** Web session cookie to its user. */
    final Map<String, User> sessions = new ConcurrentHashMap<>();
    /** Media by the path of its URL on the media host. */
    final Map<String, Media> media = new ConcurrentHashMap<>();
    /** Every post, oldest first. */
    final List<Post> posts = new ArrayList<>();
    final Map<Long, Post> postsById = new HashMap<>();
    private long lastId = 100_000_000_000L;
    private long clock;

    @Override
    public boolean handle(StandIn.Call call) throws IOException {
        if (call.host.equals(MEDIA_HOST)) return serveMedia(call);
        synchronized (this) {
            try {
                return route(call);
            } catch (NumberFormatException e) {
                error(call, 400, "Bad Request");
                return true;
            }
        }
    }

    private boolean route(StandIn.Call call) throws IOException {
        String route = call.method + " " + call.path;
        switch (route) {
            case "POST /oauth/request_token": {
                String token = StandIn.token();
                RequestToken requestToken = new RequestToken(call.oauth().getOrDefault("oauth_callback", "oob"));
                requestTokens.put(token, requestToken);
                // In this stub a request token is issued without checking the consumer key or the
                // request's OAuth signature, whereas Tumblr refuses a request token call that is
                // not signed with a registered consumer key.
                call.text(200, "application/x-www-form-urlencoded", "oauth_token=" + token + "&oauth_token_secret="
                        + requestToken.secret + "&oauth_callback_confirmed=true");
                return true;
            }
            case "GET /oauth/authorize":
                authorizePage(call, call.query.get("oauth_token"), null);
                return true;
            case "POST /oauth/authorize":
                authorize(call);
                return true;
            case "POST /oauth/access_token":
                accessToken(call);
                return true;
            case "POST /logout":
                sessions.remove(String.valueOf(call.cookie("sid")));
                call.redirect("https://www.tumblr.com/login");
                return true;
            case "GET /login":
                // This login page has no form of its own, unlike Tumblr's login page, which takes
                // an email and password. Here a user signs in only through the authorize page.
                call.html(200, StandIn.page("Log in | Tumblr",
                        "<h1>Log in to Tumblr</h1><p>Sign in with the app's Tumblr sign-in, which opens the authorize page.</p>"));
                return true;
            case "GET /dashboard":
            case "GET /explore/recommended-for-you":
                webPage(call);
                return true;
            default:
                break;
        }
        if (call.path.startsWith("/api/v2/")) return webApi(call);
        // In this stub an avatar request always gets 404. On Tumblr the avatar endpoint answers
        // with a redirect to the blog's avatar image.
        if (call.path.matches("/v2/blog/[^/]+/avatar(/\\d+)?")) {
            error(call, 404, "Not Found");
            return true;
        }
        if (!call.path.startsWith("/v2/")) return false;
        User me = signedIn(call);
        return me == null || api(call, me);
    }

    private void authorizePage(StandIn.Call call, String token, String error) throws IOException {
        if (token == null || !requestTokens.containsKey(token)) {
            call.html(400, StandIn.page("Tumblr", "<p>This request token is not known.</p>"));
            return;
        }
        String hidden = "<input type=\"hidden\" name=\"oauth_token\" value=\"" + token + "\">";
        call.html(200, StandIn.page("Log in to Tumblr",
                StandIn.signInForm("https://www.tumblr.com/oauth/authorize", error, hidden)));
    }

    /** Signs the named user in and approves the request token: the browser goes to the callback. */
    private void authorize(StandIn.Call call) throws IOException {
        Map<String, String> form = call.form();
        String token = form.get("oauth_token");
        String name = form.getOrDefault("username", "").trim().toLowerCase();
        RequestToken requestToken = token == null ? null : requestTokens.get(token);
        // Any name of 1 to 32 letters, digits or hyphens signs in, and the user is created on
        // first use with no password. Tumblr asks for the account's own credentials before it
        // approves a request token.
        if (requestToken == null || !name.matches("[a-z0-9-]{1,32}")) {
            authorizePage(call, token, name.isEmpty() ? "Enter your user name." : "A blog name has letters, digits or -.");
            return;
        }
        requestToken.user = users.computeIfAbsent(name, User::new);
        requestToken.verifier = StandIn.token();
        String session = StandIn.token();
        sessions.put(session, requestToken.user);
        call.setCookie("sid", session, ".tumblr.com");
        String callback = requestToken.callback;
        call.redirect(callback + (callback.contains("?") ? "&" : "?") + "oauth_token=" + token + "&oauth_verifier=" + requestToken.verifier);
    }

    private void accessToken(StandIn.Call call) throws IOException {
        Map<String, String> oauth = call.oauth();
        RequestToken requestToken = requestTokens.get(oauth.getOrDefault("oauth_token", ""));
        // In this stub only the verifier is compared. The consumer key and signature go unchecked,
        // and the token secret returned below is made up and not kept. Tumblr verifies the OAuth
        // signature of the access token request.
        if (requestToken == null || requestToken.verifier == null || !requestToken.verifier.equals(oauth.get("oauth_verifier"))) {
            call.text(401, "text/plain", "oauth_problem=token_rejected");
            return;
        }
        requestTokens.remove(oauth.get("oauth_token"));
        String token = StandIn.token();
        String secret = StandIn.token();
        accessTokens.put(token, requestToken.user);
        call.text(200, "application/x-www-form-urlencoded", "oauth_token=" + token + "&oauth_token_secret=" + secret);
    }

    /** The user whose access token signs the call; answers meta.status 401 and gives null when none does. */
    User signedIn(StandIn.Call call) throws IOException {
        // The user is found from the oauth_token value alone, so any call that names a known
        // access token is accepted. Tumblr also checks each API call's OAuth signature against the
        // consumer and token secrets.
        User user = accessTokens.get(call.oauth().getOrDefault("oauth_token", ""));
        if (user == null) {
            call.json(401, Map.of("meta", Map.of("status", 401, "msg", "Unauthorized"), "response", new Object[0]));
        }
        return user;
    }

    static Map<String, Object> ok(Object response) {
        return Map.of("meta", Map.of("status", 200, "msg", "OK"), "response", response);
    }

    static void error(StandIn.Call call, int status, String msg) throws IOException {
        call.json(status, Map.of("meta", Map.of("status", status, "msg", msg), "response", new Object[0]));
    }

    private static void created(StandIn.Call call, Post post) throws IOException {
        call.json(201, Map.of("meta", Map.of("status", 201, "msg", "Created"),
                "response", Map.of("id", post.id, "id_string", String.valueOf(post.id))));
    }

    // ---- the OAuth API (api.tumblr.com/v2) ----

    private boolean api(StandIn.Call call, User me) throws IOException {
        Map<String, String> q = call.query;
        switch (call.method + " " + call.path) {
            case "GET /v2/user/info":
                call.json(200, ok(Map.of("user", userJson(me))));
                return true;
            case "GET /v2/user/dashboard": {
                long beforeId = number(q, "before_id", Long.MAX_VALUE);
                String type = q.get("type");
                List<Post> list = newest(p -> p.id < beforeId && (p.blog == me || me.following.containsKey(p.blog.name))
                        && !me.blocked.contains(p.blog.name) && (type == null || p.type.equals(type)), limit(q));
                call.json(200, ok(Map.of("posts", postsJson(list, me, q))));
                return true;
            }
            case "GET /v2/user/likes":
                call.json(200, ok(likes(me, q)));
                return true;
            case "GET /v2/user/following":
                call.json(200, ok(following(me, me, q)));
                return true;
            case "POST /v2/user/like":
            case "POST /v2/user/unlike":
                like(call, me, call.path.endsWith("/like"));
                return true;
            case "POST /v2/user/follow":
            case "POST /v2/user/unfollow":
                follow(call, me, call.path.endsWith("/follow"));
                return true;
            default:
                break;
        }
        Matcher route = BLOG_ROUTE.matcher(call.path);
        if (!route.matches()) return false;
        // In this stub a blog is found only by its name, with or without ".tumblr.com". The "t:"
        // uuid that blogRef hands out finds no blog here, whereas Tumblr also accepts a blog's
        // uuid as its identifier.
        User blog = users.get(route.group(1).toLowerCase().replaceFirst("\\.tumblr\\.com$", ""));
        if (blog == null) {
            error(call, 404, "Not Found");
            return true;
        }
        String action = call.method + " " + route.group(2);
        switch (action) {
            case "GET info":
                call.json(200, ok(Map.of("blog", blogJson(blog, me))));
                return true;
            case "GET posts": {
                long before = number(q, "before", Long.MAX_VALUE);
                String type = q.get("type");
                List<Post> list = newest(p -> p.blog == blog && p.timestamp < before && (type == null || p.type.equals(type)), limit(q));
                call.json(200, ok(Map.of("posts", postsJson(list, me, q))));
                return true;
            }
            case "GET following":
                call.json(200, ok(following(blog, me, q)));
                return true;
            case "GET followers":
                call.json(200, ok(followers(blog, me, q)));
                return true;
            case "POST post":
                if (owns(call, me, blog)) createPost(call, me);
                return true;
            case "POST post/reblog":
                if (owns(call, me, blog)) reblog(call, me);
                return true;
            case "POST post/delete":
                if (owns(call, me, blog)) delete(call, blog);
                return true;
            case "POST blocks":
                if (owns(call, me, blog)) block(call, me);
                return true;
            default:
                break;
        }
        if (action.matches("GET posts/\\d+")) {
            Post post = postsById.get(Long.parseLong(route.group(2).substring(6)));
            if (post == null || post.blog != blog) {
                error(call, 404, "Not Found");
            } else {
                call.json(200, ok(postJson(post, me, "legacy".equals(q.get("post_format")), "true".equals(q.get("notes_info")))));
            }
            return true;
        }
        return false;
    }

    /** True when blog is the user's; answers 403 otherwise. */
    private static boolean owns(StandIn.Call call, User me, User blog) throws IOException {
        if (blog != me) error(call, 403, "Forbidden");
        return blog == me;
    }

    private Map<String, Object> likes(User me, Map<String, String> q) {
        long before = number(q, "before", Long.MAX_VALUE);
        int limit = limit(q);
        boolean legacy = !"true".equals(q.get("npf"));
        List<Map.Entry<Long, Long>> liked = new ArrayList<>(me.likes.entrySet());
        Collections.reverse(liked);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Long, Long> like : liked) {
            if (list.size() == limit) break;
            if (like.getValue() >= before) continue;
            Map<String, Object> json = postJson(postsById.get(like.getKey()), me, legacy, false);
            json.put("liked_timestamp", like.getValue());
            list.add(json);
        }
        return Map.of("liked_posts", list);
    }

    /** The blogs that who follows, most recently followed first. */
    private Map<String, Object> following(User who, User viewer, Map<String, String> q) {
        List<String> names = new ArrayList<>(who.following.keySet());
        Collections.reverse(names);
        List<Map<String, Object>> blogs = new ArrayList<>();
        for (String name : slice(names, q)) blogs.add(blogJson(users.get(name), viewer));
        return Map.of("blogs", blogs, "total_blogs", names.size());
    }

    /** The users who follow blog, most recent first, with whether the viewer follows each. */
    private Map<String, Object> followers(User blog, User viewer, Map<String, String> q) {
        List<User> followers = new ArrayList<>();
        for (User user : users.values()) if (user.following.containsKey(blog.name)) followers.add(user);
        followers.sort((a, b) -> Long.compare(b.following.get(blog.name), a.following.get(blog.name)));
        List<Map<String, Object>> list = new ArrayList<>();
        for (User user : slice(followers, q)) {
            list.add(Map.of("name", user.name, "url", blogUrl(user), "updated", updated(user),
                    "following", viewer.following.containsKey(user.name)));
        }
        return Map.of("users", list, "total_users", followers.size());
    }

    private void like(StandIn.Call call, User me, boolean like) throws IOException {
        Map<String, String> form = call.form();
        Post post = postsById.get(number(form, "id", 0));
        if (post == null || !post.reblogKey.equals(form.get("reblog_key"))) {
            error(call, 404, "Not Found");
            return;
        }
        if (like && !me.likes.containsKey(post.id)) {
            long now = tick();
            me.likes.put(post.id, now);
            post.root.notes.add(new Note("like", me, post, now));
        } else if (!like && me.likes.remove(post.id) != null) {
            post.root.notes.removeIf(note -> note.type.equals("like") && note.from == me && note.post == post);
        }
        call.json(200, ok(new Object[0]));
    }

    /** Follows or unfollows the blog of the url field ("name.tumblr.com"); following answers the blog. */
    private void follow(StandIn.Call call, User me, boolean follow) throws IOException {
        Matcher url = Pattern.compile("(?:https?://)?([A-Za-z0-9-]+)(?:\\.tumblr\\.com)?/?").matcher(String.valueOf(call.form().get("url")));
        User blog = url.matches() ? users.get(url.group(1).toLowerCase()) : null;
        if (blog == null || blog == me) {
            error(call, blog == null ? 404 : 400, blog == null ? "Not Found" : "Bad Request");
            return;
        }
        if (!follow) {
            me.following.remove(blog.name);
            call.json(200, ok(new Object[0]));
            return;
        }
        if (!me.following.containsKey(blog.name)) me.following.put(blog.name, tick());
        call.json(200, ok(Map.of("blog", blogJson(blog, me))));
    }

    /**
     * A legacy post: text from a JSON or form body ({"type":"text","body":...}), photo from a multipart
     * body (type=photo, caption, data[i] files), video likewise (type=video, caption, data, and an
     * optional poster image part, since no frame can be drawn here). tags is comma-separated.
     */
    private void createPost(StandIn.Call call, User me) throws IOException {
        List<StandIn.Part> files = new ArrayList<>();
        Map<String, String> fields = fields(call, files);
        String type = fields.getOrDefault("type", "text");
        String text = fields.getOrDefault(type.equals("text") ? "body" : "caption", "").trim();
        List<StandIn.Part> data = new ArrayList<>();
        StandIn.Part poster = null;
        for (StandIn.Part file : files) {
            if (file.name.matches("data(\\[\\d+])?") && (type.equals("photo") || type.equals("video") && data.isEmpty())) data.add(file);
            else if (file.name.equals("poster") && type.equals("video")) poster = file;
        }
        // In this stub only text, photo and video posts can be made, and any other type gets 400
        // "Unknown post type.". Tumblr's legacy post API also accepts quote, link, chat and audio
        // posts.
        boolean known = List.of("text", "photo", "video").contains(type);
        if (!known || (type.equals("text") ? text.isEmpty() : data.isEmpty())) {
            call.json(400, Map.of("meta", Map.of("status", 400, "msg", "Bad Request"),
                    "response", Map.of("errors", List.of(known ? "Post cannot be empty." : "Unknown post type."))));
            return;
        }
        List<Media> stored = new ArrayList<>();
        for (StandIn.Part file : data) stored.add(store(file));
        List<String> tags = new ArrayList<>();
        for (String tag : fields.getOrDefault("tags", "").split(",")) if (!tag.isBlank()) tags.add(tag.trim());
        Post post = new Post(++lastId, me, tick(), null, type, text, stored, poster == null ? null : store(poster), tags);
        add(post);
        created(call, post);
    }

    /** Reblogs the post of id and reblog_key to the user's blog; the note goes on the root. */
    private void reblog(StandIn.Call call, User me) throws IOException {
        Map<String, String> form = call.form();
        Post parent = postsById.get(number(form, "id", 0));
        if (parent == null || !parent.reblogKey.equals(form.get("reblog_key"))) {
            error(call, 404, "Not Found");
            return;
        }
        Post root = parent.root;
        // In this stub a reblog always has empty text and no tags, and any comment or tags fields
        // sent with it are ignored. On Tumblr a reblog can carry the reblogger's own comment and
        // tags.
        Post reblog = new Post(++lastId, me, tick(), parent, root.type, "", List.of(), null, List.of());
        add(reblog);
        root.notes.add(new Note("reblog", me, reblog, reblog.timestamp));
        created(call, reblog);
    }

    /** Deletes the blog's post of id, with its notes and likes. */
    private void delete(StandIn.Call call, User blog) throws IOException {
        Post post = postsById.get(number(call.form(), "id", 0));
        if (post == null || post.blog != blog) {
            error(call, 404, "Not Found");
            return;
        }
        posts.remove(post);
        postsById.remove(post.id);
        post.root.notes.removeIf(note -> note.post == post);
        for (User user : users.values()) user.likes.remove(post.id);
        call.json(200, ok(Map.of("id", post.id, "id_string", String.valueOf(post.id))));
    }

    /** Blocks the blog of the post of id for the user, which also unfollows it. */
    private void block(StandIn.Call call, User me) throws IOException {
        Post post = postsById.get(number(call.form(), "id", 0));
        if (post == null || post.blog == me) {
            error(call, post == null ? 404 : 400, post == null ? "Not Found" : "Bad Request");
            return;
        }
        me.blocked.add(post.blog.name);
        me.following.remove(post.blog.name);
        call.json(201, Map.of("meta", Map.of("status", 201, "msg", "Created"), "response", new Object[0]));
    }

    // ---- the web API and pages (www.tumblr.com, session cookie sid, camelCase JSON) ----

    /** The user of the call's session cookie, or null. */
    private User session(StandIn.Call call) {
        return sessions.get(String.valueOf(call.cookie("sid")));
    }

    /** The dashboard and For You pages: their script asks for the user's counts with the web client's headers. */
    private void webPage(StandIn.Call call) throws IOException {
        User me = session(call);
        if (me == null) {
            call.redirect("https://www.tumblr.com/login?redirect_to=" + StandIn.encode(call.path));
            return;
        }
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("authorization", WEB_BEARER);
        headers.put("x-csrf", StandIn.token());
        headers.put("accept", "application/json;format=camelcase");
        String counts = StandIn.pageRequest("GET", "https://www.tumblr.com/api/v2/user/counts", headers);
        if (call.path.equals("/dashboard")) {
            call.html(200, StandIn.page("Dashboard | Tumblr", "<h1>Dashboard</h1><p>" + me.name + "</p>" + counts));
            return;
        }
        Map<String, Object> state = Map.of("Explore", Map.of("timeline", Map.of("recommended-for-you", forYou(me, Long.MAX_VALUE))));
        call.html(200, StandIn.page("Explore | Tumblr", "<h1>For you</h1>"
                + StandIn.pageState("window['___INITIAL_STATE___']", StandIn.GSON.toJson(state)) + counts));
    }

    private boolean webApi(StandIn.Call call) throws IOException {
        if (!call.method.equals("GET")) return false;
        User me = session(call);
        if (me == null) {
            call.json(401, Map.of("meta", Map.of("status", 401, "msg", "Unauthorized"),
                    "errors", List.of(Map.of("title", "Unauthorized", "code", 0, "detail", "Unable to authorize"))));
            return true;
        }
        Map<String, String> q = call.query;
        switch (call.path) {
            case "/api/v2/user/counts": {
                int notes = 0;
                for (Post post : posts) if (post.blog == me && post.parent == null) notes += (int) post.notes.stream().filter(n -> n.from != me).count();
                call.json(200, ok(Map.of("blogNotificationCounts", Map.of(me.name, notes))));
                return true;
            }
            case "/api/v2/explore/recommended":
                call.json(200, ok(Map.of("timeline", forYou(me, number(q, "cursor", Long.MAX_VALUE)))));
                return true;
            case "/api/v2/explore/recommended/blogs": {
                List<User> blogs = new ArrayList<>();
                for (User user : users.values()) if (user != me && !me.following.containsKey(user.name) && !me.blocked.contains(user.name)) blogs.add(user);
                blogs.sort((a, b) -> updated(a) != updated(b) ? Long.compare(updated(b), updated(a)) : a.name.compareTo(b.name));
                int offset = (int) number(q, "cursor", 0);
                List<Object> elements = new ArrayList<>();
                for (User user : blogs.subList(Math.min(offset, blogs.size()), Math.min(offset + 20, blogs.size()))) {
                    // Explore blog entries are all the blogs the user neither follows nor blocked,
                    // ordered by latest post time and then by name, 20 to a page with the offset
                    // as cursor. Tumblr picks recommended blogs by its own ranking.
                    Map<String, Object> blog = blogRef(user, me);
                    List<Map<String, Object>> recent = new ArrayList<>();
                    for (Post post : newest(p -> p.blog == user, 3)) recent.add(postJson(post, me, false, false));
                    blog.put("posts", recent);
                    // The entry's display lays it out as a list of blocks: here one, of the blog's recent posts.
                    elements.add(Map.of("objectType", "blog", "resources", List.of(camel(blog)),
                            "display", Map.of("blocks", List.of(Map.of("type", "posts", "count", recent.size())))));
                }
                call.json(200, ok(Map.of("timeline", timeline(elements, "/api/v2/explore/recommended/blogs",
                        String.valueOf(offset + elements.size())))));
                return true;
            }
            case "/api/v2/related/posts": {
                Post post = postsById.get(number(q, "query", 0));
                if (post == null) {
                    error(call, 404, "Not Found");
                    return true;
                }
                Post root = post.root;
                List<Object> elements = new ArrayList<>();
                for (Post p : newest(p -> p.parent == null && p != root && !me.blocked.contains(p.blog.name)
                        && !Collections.disjoint(p.tags, root.tags), 20)) {
                    elements.add(camel(postJson(p, me, false, false)));
                }
                call.json(200, ok(Map.of("elements", elements)));
                return true;
            }
            default:
                return false;
        }
    }

    /** For You: posts of blogs the user does not follow, newest first, below the cursor (a post id). */
    private Map<String, Object> forYou(User me, long cursor) {
        List<Object> elements = new ArrayList<>();
        long last = 0;
        // For You here is every post of an unfollowed, unblocked blog, newest first. There is no
        // ranking or personal recommendation as on Tumblr. The cursor is the id of a page's last
        // post. For example, if a page ends with id 100000000007, the next page holds only ids
        // below that.
        for (Post post : newest(p -> p.id < cursor && p.blog != me && !me.following.containsKey(p.blog.name)
                && !me.blocked.contains(p.blog.name), 20)) {
            elements.add(camel(postJson(post, me, false, false)));
            last = post.id;
        }
        return timeline(elements, "/api/v2/explore/recommended", String.valueOf(last));
    }

    /** A timeline page; a page with elements links to the next one by cursor. */
    private static Map<String, Object> timeline(List<Object> elements, String path, String cursor) {
        Map<String, Object> timeline = new LinkedHashMap<>();
        timeline.put("elements", elements);
        if (!elements.isEmpty()) {
            timeline.put("links", Map.of("next", Map.of("href", path + "?cursor=" + cursor, "method", "GET",
                    "queryParams", Map.of("cursor", cursor))));
        }
        return timeline;
    }

    // ---- media ----

    private boolean serveMedia(StandIn.Call call) throws IOException {
        Media found = media.get(call.path);
        if (found == null || !call.method.equals("GET")) return false;
        StandIn.serveBytes(call, found.type, found.bytes);
        return true;
    }

    /** Keeps an uploaded file and gives its media, served from the media host. */
    private Media store(StandIn.Part file) {
        String id = StandIn.token();
        String name = file.fileName == null ? "" : file.fileName;
        String type = file.type != null && !file.type.equals("application/octet-stream") ? file.type : URLConnection.guessContentTypeFromName(name);
        String path = "/" + id + "/tumblr_" + id.substring(0, 16) + (name.matches(".*\\.[A-Za-z0-9]{1,5}") ? name.substring(name.lastIndexOf('.')).toLowerCase() : "");
        Media stored = new Media("https://" + MEDIA_HOST + path, type == null ? "application/octet-stream" : type, file.bytes, StandIn.size(file.bytes));
        media.put(path, stored);
        return stored;
    }


    /** The text fields of a body (multipart, JSON or form); the multipart file parts go to files. */
    private static Map<String, String> fields(StandIn.Call call, List<StandIn.Part> files) throws IOException {
        String type = String.valueOf(call.header("Content-Type"));
        Map<String, String> fields = new LinkedHashMap<>();
        if (type.startsWith("multipart/")) {
            for (StandIn.Part part : StandIn.parts(call, type)) {
                if (part.fileName == null) fields.put(part.name, new String(part.bytes, StandardCharsets.UTF_8));
                else files.add(part);
            }
        } else if (type.startsWith("application/json")) {
            for (Map.Entry<String, JsonElement> field : call.json().entrySet()) {
                JsonElement value = field.getValue();
                if (value.isJsonPrimitive()) fields.put(field.getKey(), value.getAsString());
                if (value.isJsonArray()) {
                    List<String> items = new ArrayList<>();
                    for (JsonElement item : value.getAsJsonArray()) items.add(item.getAsString());
                    fields.put(field.getKey(), String.join(",", items));
                }
            }
        } else {
            fields.putAll(call.form());
        }
        return fields;
    }




    // ---- the store ----

    private void add(Post post) {
        posts.add(post);
        postsById.put(post.id, post);
    }

    /** A later time than any given before, in seconds, so that before-paging never skips an equal time. */
    private long tick() {
        clock = Math.max(clock + 1, System.currentTimeMillis() / 1000);
        return clock;
    }

    /** The posts that keep, newest first, at most limit. */
    private List<Post> newest(Predicate<Post> keep, int limit) {
        List<Post> list = new ArrayList<>();
        for (int i = posts.size() - 1; i >= 0 && list.size() < limit; i--) {
            if (keep.test(posts.get(i))) list.add(posts.get(i));
        }
        return list;
    }

    private static <T> List<T> slice(List<T> list, Map<String, String> q) {
        int offset = (int) Math.min(number(q, "offset", 0), list.size());
        return list.subList(offset, Math.min(offset + limit(q), list.size()));
    }

    private static long number(Map<String, String> values, String key, long otherwise) {
        String value = values.get(key);
        return value == null || value.isEmpty() ? otherwise : Long.parseLong(value);
    }

    /** The limit parameter, 1 to 20 (20 when absent). */
    private static int limit(Map<String, String> q) {
        return (int) Math.max(1, Math.min(20, number(q, "limit", 20)));
    }

    /** The latest post time of the user's blog, or when the user came. */
    private long updated(User user) {
        for (int i = posts.size() - 1; i >= 0; i--) if (posts.get(i).blog == user) return posts.get(i).timestamp;
        return user.created;
    }

    // ---- JSON ----

    static String blogUrl(User user) {
        return "https://" + user.name + ".tumblr.com/";
    }

    static String postUrl(Post post) {
        return blogUrl(post.blog) + "post/" + post.id;
    }

    Map<String, Object> userJson(User user) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("name", user.name);
        json.put("following", user.following.size());
        json.put("likes", user.likes.size());
        // default_post_format is always "html" in this stub. Tumblr reports the format the user
        // has chosen in their settings.
        json.put("default_post_format", "html");
        Map<String, Object> blog = blogJson(user, user);
        blog.put("primary", true);
        json.put("blogs", List.of(blog));
        return json;
    }

    /** A user's blog, which has the user's name, as the viewer sees it. */
    Map<String, Object> blogJson(User user, User viewer) {
        int count = 0;
        int followers = 0;
        for (Post post : posts) if (post.blog == user) count++;
        for (User other : users.values()) if (other.following.containsKey(user.name)) followers++;
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("name", user.name);
        json.put("title", user.name);
        // In this stub every blog has an empty description and asks turned off, and its title is
        // just its name. On Tumblr these come from the blog's settings.
        json.put("description", "");
        json.put("url", blogUrl(user));
        json.put("followed", viewer.following.containsKey(user.name));
        json.put("ask", false);
        json.put("likes", user.likes.size());
        json.put("posts", count);
        json.put("total_posts", count);
        json.put("followers", followers);
        json.put("updated", updated(user));
        return json;
    }

    /** The short blog object that goes with a post or an explore entry. */
    private static Map<String, Object> blogRef(User user, User viewer) {
        boolean followed = viewer.following.containsKey(user.name);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("name", user.name);
        json.put("title", user.name);
        json.put("url", blogUrl(user));
        json.put("uuid", user.uuid);
        json.put("followed", followed);
        json.put("can_be_followed", user != viewer && !followed);
        return json;
    }

    private List<Map<String, Object>> postsJson(List<Post> list, User viewer, Map<String, String> q) {
        List<Map<String, Object>> json = new ArrayList<>();
        for (Post post : list) json.add(postJson(post, viewer, !"true".equals(q.get("npf")), "true".equals(q.get("notes_info"))));
        return json;
    }

    /**
     * A post as the viewer sees it, snake_case: NPF (type "blocks", content blocks, and for a reblog a
     * trail with the root) or the legacy shape (type photo/video/text, photos or video_url, reblog HTML).
     * Notes are the root's, newest first.
     */
    private Map<String, Object> postJson(Post post, User viewer, boolean legacy, boolean notes) {
        Post root = post.root;
        Map<String, Object> json = new LinkedHashMap<>();
        if (!legacy) json.put("object_type", "post");
        json.put("type", legacy ? root.type : "blocks");
        json.put("id", post.id);
        json.put("id_string", String.valueOf(post.id));
        json.put("blog_name", post.blog.name);
        if (!legacy) json.put("blog", blogRef(post.blog, viewer));
        json.put("post_url", postUrl(post));
        json.put("timestamp", post.timestamp);
        json.put("tags", post.tags);
        json.put("reblog_key", post.reblogKey);
        json.put("liked", viewer.likes.containsKey(post.id));
        json.put("followed", viewer.following.containsKey(post.blog.name));
        json.put("note_count", root.notes.size());
        json.put("like_count", root.notes.stream().filter(n -> n.type.equals("like")).count());
        json.put("reblog_count", root.notes.stream().filter(n -> n.type.equals("reblog")).count());
        if (post.parent != null) {
            json.put("reblogged_from_id", post.parent.id);
            json.put("reblogged_from_name", post.parent.blog.name);
            json.put("reblogged_root_id", root.id);
            json.put("reblogged_root_name", root.blog.name);
        }
        if (legacy) {
            legacyMedia(json, root);
            json.put("reblog", Map.of("comment", post.parent == null ? html(root.text) : "", "tree_html", post.parent == null ? ""
                    : "<p><a class=\"tumblr_blog\" href=\"" + postUrl(root) + "\">" + root.blog.name + "</a>:</p><blockquote>" + html(root.text) + "</blockquote>"));
        } else if (post.parent == null) {
            json.put("content", content(root));
            json.put("trail", List.of());
        } else {
            json.put("content", List.of());
            json.put("trail", List.of(Map.of("post", Map.of("id", String.valueOf(root.id)), "blog", blogRef(root.blog, viewer),
                    "content", content(root), "layout", List.of())));
        }
        if (notes) json.put("notes", notesJson(root, viewer));
        return json;
    }

    /** The NPF blocks of an original post: its images or its video, then its text. */
    private static List<Object> content(Post root) {
        List<Object> blocks = new ArrayList<>();
        for (Media item : root.media) {
            if (root.type.equals("video")) {
                Map<String, Object> video = new LinkedHashMap<>();
                video.put("type", "video");
                video.put("provider", "tumblr");
                video.put("url", item.url);
                video.put("media", mediaJson(item));
                if (root.poster != null) video.put("poster", List.of(mediaJson(root.poster)));
                blocks.add(video);
            } else {
                blocks.add(Map.of("type", "image", "media", List.of(mediaJson(item))));
            }
        }
        if (!root.text.isEmpty()) blocks.add(Map.of("type", "text", "text", root.text));
        return blocks;
    }

    private static void legacyMedia(Map<String, Object> json, Post root) {
        if (root.type.equals("photo")) {
            List<Object> photos = new ArrayList<>();
            for (Media item : root.media) {
                // In this stub alt_sizes holds one entry, the original size. Tumblr lists several
                // scaled-down sizes of each photo.
                photos.add(Map.of("original_size", mediaJson(item), "alt_sizes", List.of(mediaJson(item))));
            }
            json.put("photos", photos);
        } else if (root.type.equals("video")) {
            Media video = root.media.get(0);
            Media thumbnail = root.poster != null ? root.poster : video;
            json.put("video_url", video.url);
            json.put("video_type", "tumblr");
            if (root.poster != null) json.put("thumbnail_url", root.poster.url);
            json.put("thumbnail_width", thumbnail.width);
            json.put("thumbnail_height", thumbnail.height);
        }
    }

    private static Map<String, Object> mediaJson(Media item) {
        return Map.of("url", item.url, "width", item.width, "height", item.height);
    }

    private static List<Object> notesJson(Post root, User viewer) {
        List<Object> list = new ArrayList<>();
        for (int i = root.notes.size() - 1; i >= 0 && list.size() < 50; i--) {
            Note note = root.notes.get(i);
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("type", note.type);
            json.put("timestamp", note.timestamp);
            json.put("blog_name", note.from.name);
            json.put("blog_url", blogUrl(note.from));
            json.put("followed", viewer.following.containsKey(note.from.name));
            if (note.type.equals("reblog")) json.put("post_id", note.post.id);
            list.add(json);
        }
        return list;
    }

    /** The same JSON with camelCase keys, as the web API answers. */
    @SuppressWarnings("unchecked")
    static Object camel(Object value) {
        if (value instanceof Map) {
            Map<String, Object> json = new LinkedHashMap<>();
            for (Map.Entry<String, Object> field : ((Map<String, Object>) value).entrySet()) {
                Matcher m = Pattern.compile("_([a-z])").matcher(field.getKey());
                StringBuilder key = new StringBuilder();
                while (m.find()) m.appendReplacement(key, m.group(1).toUpperCase());
                json.put(m.appendTail(key).toString(), camel(field.getValue()));
            }
            return json;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<Object>) value) list.add(camel(item));
            return list;
        }
        return value;
    }

    static String html(String text) {
        return text.isEmpty() ? "" : "<p>" + text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;") + "</p>";
    }
}
