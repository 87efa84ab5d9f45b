/*
 * Stand-in for Twitter's servers (api, mobile, www and upload hosts, and the media hosts
 * pbs.twimg.com and video.twimg.com), part of stubs/server.
 * Users come into being when they first sign in at the login page; a session is the auth_token
 * cookie that the sign-in sets on .twitter.com. Tweets, media, follows, likes and lists come from
 * the API calls made with such a session.
 */
package server;

import com.google.gson.JsonObject;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

final class Twitter implements StandIn.Service {

    /** The bearer token that the web client's scripts send with every API request. */
    static final String WEB_BEARER = "Bearer standin-web-client";

    static final class User {
        final long id;
        final String screenName;
        String name;
        String description = "";
        /**
         * An account's creation time is when it is first signed in here, since this server has no
         * separate sign-up and creates the user on its first sign-in at the login page.
         */
        final long createdAt = System.currentTimeMillis();
        final Set<Long> following = new LinkedHashSet<>();
        final Set<Long> blocked = new LinkedHashSet<>();
        /** Liked tweets, in the order they were liked. */
        final List<Tweet> likes = new ArrayList<>();
        /** The tweet at the top of the user's page, or null. */
        Tweet pinned;

        User(long id, String screenName) {
            this.id = id;
            this.screenName = screenName;
            this.name = screenName;
        }
    }

    static final class Media {
        final long id;
        final String type;
        final String contentType;
        byte[] bytes = new byte[0];
        int width = 1;
        int height = 1;

        Media(long id, String contentType) {
            this.id = id;
            this.contentType = contentType;
            this.type = contentType.startsWith("video") ? "video" : "photo";
        }

        String url() {
            return type.equals("video") ? "https://video.twimg.com/ext_tw_video/" + id + "/vid.mp4"
                    : "https://pbs.twimg.com/media/" + id + (contentType.endsWith("png") ? ".png" : ".jpg");
        }
    }

    static final class Tweet {
        final long id;
        final User author;
        final String text;
        final long createdAt = System.currentTimeMillis();
        final List<Media> media = new ArrayList<>();
        Tweet replyTo;
        Tweet quoted;
        Tweet retweetOf;
        final Set<Long> likedBy = new LinkedHashSet<>();

        Tweet(long id, User author, String text) {
            this.id = id;
            this.author = author;
            this.text = text;
        }
    }

    static final class TwitterList {
        final long id;
        final String name;
        final User owner;
        final Set<Long> members = new LinkedHashSet<>();
        final Set<Long> subscribers = new LinkedHashSet<>();

        TwitterList(long id, String name, User owner) {
            this.id = id;
            this.name = name;
            this.owner = owner;
        }
    }

    /** Something that happened to a user's account or tweet, as its notifications list it. */
    static final class Notice {
        final long id;
        final String verb;
        final User from;
        final User to;
        final Tweet tweet;

        Notice(long id, String verb, User from, User to, Tweet tweet) {
            this.id = id;
            this.verb = verb;
            this.from = from;
            this.to = to;
            this.tweet = tweet;
        }
    }

    private static final Pattern HASHTAG = Pattern.compile("#(\\w+)");
    private static final Pattern MENTION = Pattern.compile("@(\\w+)");
    /** The GraphQL operations of the web client, each with the query id its pages use. */
    private static final List<String> OPERATIONS = List.of("UserTweets", "HomeTimeline", "Likes", "ListLatestTweetsTimeline",
            "SearchTimeline", "TweetDetail", "CreateRetweet", "DeleteRetweet");

    private final AtomicLong ids = new AtomicLong(1000);
    private final Map<String, String> queryIds = new LinkedHashMap<>();
    final Map<String, User> usersByName = new ConcurrentHashMap<>();
    final Map<String, User> sessions = new ConcurrentHashMap<>();
    final Map<Long, Media> media = new ConcurrentHashMap<>();
    final List<Tweet> tweets = new ArrayList<>();
    final List<TwitterList> lists = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();

    Twitter() {
        for (String operation : OPERATIONS) queryIds.put(operation, StandIn.token().substring(0, 22));
    }

    @Override
    public synchronized boolean handle(StandIn.Call call) throws IOException {
        if (call.host.equals("pbs.twimg.com") || call.host.equals("video.twimg.com")) {
            return serveMedia(call);
        }
        String route = call.method + " " + call.path;
        switch (route) {
            case "GET /login":
                call.html(200, loginPage(null));
                return true;
            case "POST /login":
                signIn(call);
                return true;
            case "POST /logout":
                sessions.remove(String.valueOf(call.cookie("auth_token")));
                call.redirect("https://mobile.twitter.com/login");
                return true;
            case "GET /home":
                page(call, "Home", "", "home.json", Map.of("count", 20, "includePromotedContent", true), "HomeTimeline");
                return true;
            case "GET /search":
                page(call, "Search", "", null, Map.of("rawQuery", call.query.getOrDefault("q", ""), "count", 20, "product", "Top"), "SearchTimeline");
                return true;
            case "POST /1.1/media/upload.json":
                upload(call);
                return true;
            default:
                break;
        }
        if (call.path.startsWith("/i/api/graphql/")) {
            User me = signedIn(call);
            if (me != null) graphQL(call, me, call.path.substring(call.path.lastIndexOf('/') + 1));
            return true;
        }
        if (call.path.startsWith("/1.1/") || call.path.startsWith("/2/") || call.path.startsWith("/i/api/2/")) {
            User me = signedIn(call);
            if (me != null && !api(call, me)) call.json(404, errors(34, "Sorry, that page does not exist."));
            return true;
        }
        return call.method.equals("GET") && webPage(call);
    }

    // ---- sign-in and pages -------------------------------------------------------------------

    private String loginPage(String error) {
        return StandIn.page("Log in to Twitter", StandIn.signInForm("https://mobile.twitter.com/login", error, ""));
    }

    /** Signs in as the named user, creating the user on first use, and opens the home page. */
    private void signIn(StandIn.Call call) throws IOException {
        String name = call.form().getOrDefault("username", "").trim();
        if (!name.matches("\\w{1,15}")) {
            call.html(200, loginPage(name.isEmpty() ? "Enter your user name." : "A user name has 1 to 15 letters, digits or _."));
            return;
        }
        User user = usersByName.computeIfAbsent(name.toLowerCase(), key -> new User(ids.incrementAndGet(), name));
        String token = StandIn.token();
        sessions.put(token, user);
        call.setCookie("auth_token", token, ".twitter.com");
        call.setCookie("ct0", StandIn.token(), ".twitter.com");
        call.redirect("https://mobile.twitter.com/home");
    }

    /** The pages for a user, their likes, a list, a hashtag and a tweet. */
    private boolean webPage(StandIn.Call call) throws IOException {
        String[] parts = call.path.substring(1).split("/");
        if (parts.length == 3 && parts[0].equals("i") && parts[1].equals("lists")) {
            page(call, "List", "", null, Map.of("listId", parts[2], "count", 20), "ListLatestTweetsTimeline");
            return true;
        }
        if (parts.length == 2 && parts[0].equals("hashtag")) {
            page(call, "#" + parts[1], "", null, Map.of("rawQuery", "#" + parts[1], "count", 20, "product", "Top"), "SearchTimeline");
            return true;
        }
        User user = parts[0].isEmpty() ? null : usersByName.get(parts[0].toLowerCase());
        if (user == null) return false;
        String title = user.name + " (@" + user.screenName + ")";
        if (parts.length == 1) {
            page(call, title, "<h1>" + user.name + "</h1>", null, Map.of("userId", String.valueOf(user.id), "count", 20), "UserTweets");
        } else if (parts.length == 2 && parts[1].equals("likes")) {
            page(call, title, "", null, Map.of("userId", String.valueOf(user.id), "count", 20), "Likes");
        } else if (parts.length == 3 && parts[1].equals("status")) {
            page(call, title, "", null, Map.of("focalTweetId", parts[2], "with_rux_injections", false), "TweetDetail");
        } else {
            return false;
        }
        return true;
    }

    /**
     * A page of the web client for the signed-in user: its script requests the timeline the page
     * shows, with the web client's headers, and its modules state the query ids of the retweet
     * operations. Without a session the page sends the browser to the login page.
     */
    private void page(StandIn.Call call, String title, String body, String restTimeline, Map<String, Object> variables, String operation) throws IOException {
        User me = sessions.get(String.valueOf(call.cookie("auth_token")));
        if (me == null) {
            call.redirect("https://mobile.twitter.com/login");
            return;
        }
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("authorization", WEB_BEARER);
        headers.put("x-csrf-token", String.valueOf(call.cookie("ct0")));
        headers.put("x-twitter-auth-type", "OAuth2Session");
        StringBuilder page = new StringBuilder(body);
        if (restTimeline != null) {
            page.append(StandIn.pageRequest("GET", "https://api.twitter.com/2/timeline/" + restTimeline + "?count=20", headers));
        }
        page.append(StandIn.pageRequest("GET", "https://twitter.com/i/api/graphql/" + queryIds.get(operation) + "/" + operation
                + "?variables=" + StandIn.encode(StandIn.GSON.toJson(variables)) + "&features=" + StandIn.encode("{}"), headers));
        int module = 0;
        for (String retweetOperation : List.of("CreateRetweet", "DeleteRetweet")) {
            page.append(StandIn.pageState("[2][1][" + List.of("40558", "60445").get(module++) + "]",
                    StandIn.GSON.toJson(Map.of("operationName", retweetOperation, "queryId", queryIds.get(retweetOperation)))));
        }
        call.html(200, StandIn.page(title + " / Twitter", page.toString()));
    }

    /** The signed-in user of the call's session; answers 401 and gives null when there is none. */
    User signedIn(StandIn.Call call) throws IOException {
        User user = sessions.get(String.valueOf(call.cookie("auth_token")));
        if (user == null) call.json(401, errors(32, "Could not authenticate you."));
        return user;
    }

    static Map<String, Object> errors(int code, String message) {
        return Map.of("errors", List.of(Map.of("code", code, "message", message)));
    }

    // ---- media -------------------------------------------------------------------------------

    /** The chunked upload: INIT makes the media, APPEND takes its bytes, FINALIZE gives it back. */
    private void upload(StandIn.Call call) throws IOException {
        String command = call.query.getOrDefault("command", "");
        if (command.equals("INIT")) {
            Media item = new Media(ids.incrementAndGet(), call.query.getOrDefault("media_type", "image/jpeg"));
            media.put(item.id, item);
            call.json(200, uploadedJson(item));
            return;
        }
        Media item = media.get(Long.parseLong(call.query.getOrDefault("media_id", "0")));
        if (item == null) {
            call.json(400, errors(324, "Invalid media id."));
        } else if (command.equals("APPEND")) {
            item.bytes = StandIn.parts(call, String.valueOf(call.header("Content-Type"))).stream()
                    .filter(part -> part.fileName != null).map(part -> part.bytes).findFirst().orElse(new byte[0]);
            int[] size = StandIn.size(item.bytes);
            item.width = Math.max(1, size[0]);
            item.height = Math.max(1, size[1]);
            call.send(204, "text/plain", new byte[0]);
        } else {
            call.json(200, uploadedJson(item));
        }
    }

    private static Map<String, Object> uploadedJson(Media item) {
        // expires_after_secs is a fixed 86400, and nothing here ever expires uploaded media. The
        // media stay in the map until the tweet they are attached to is deleted.
        return Map.of("media_id", item.id, "media_id_string", String.valueOf(item.id), "media_key", "3_" + item.id,
                "size", item.bytes.length, "expires_after_secs", 86400);
    }

    private boolean serveMedia(StandIn.Call call) throws IOException {
        Matcher id = Pattern.compile("/(\\d+)[./]").matcher(call.path);
        Media item = id.find() ? media.get(Long.parseLong(id.group(1))) : null;
        if (item == null || !item.url().endsWith(call.path)) return false;
        StandIn.serveBytes(call, item.contentType, item.bytes);
        return true;
    }

    // ---- the REST and adaptive API -----------------------------------------------------------

    private boolean api(StandIn.Call call, User me) throws IOException {
        Map<String, String> q = call.query;
        String path = call.path;
        Matcher destroy = Pattern.compile("/1\\.1/statuses/destroy/(\\d+)\\.json").matcher(path);
        if (call.method.equals("POST") && destroy.matches()) {
            Tweet tweet = tweet(destroy.group(1));
            if (tweet == null || tweet.author != me) {
                call.json(tweet == null ? 404 : 403, tweet == null ? errors(144, "No status found with that ID.")
                        : errors(183, "You may not delete another user's status."));
                return true;
            }
            tweets.removeIf(t -> t == tweet || t.retweetOf == tweet);
            notices.removeIf(n -> n.tweet == tweet);
            // A deleted tweet's media go with it: their URLs answer 404 from then on.
            tweet.media.forEach(m -> media.remove(m.id));
            call.json(200, tweetJson(tweet, me));
            return true;
        }
        switch (call.method + " " + path) {
            case "GET /1.1/account/verify_credentials.json":
                call.json(200, userJson(me, me));
                return true;
            case "GET /1.1/users/show.json": {
                User user = userOf(q);
                if (user == null) call.json(404, errors(50, "User not found."));
                else call.json(200, userJson(user, me));
                return true;
            }
            case "GET /1.1/statuses/home_timeline.json":
                call.json(200, v1(me, t -> t.author == me || me.following.contains(t.author.id), q));
                return true;
            case "GET /1.1/statuses/lookup.json": {
                List<Object> found = new ArrayList<>();
                for (String id : q.getOrDefault("id", "").split(",")) {
                    Tweet tweet = tweet(id);
                    if (tweet != null) found.add(tweetJson(tweet, me));
                }
                call.json(200, found);
                return true;
            }
            case "GET /1.1/followers/list.json":
            case "GET /1.1/friends/list.json": {
                User user = userOf(q);
                if (user == null) {
                    call.json(404, errors(50, "User not found."));
                    return true;
                }
                List<User> users = path.contains("followers")
                        ? usersByName.values().stream().filter(u -> u.following.contains(user.id)).sorted((a, b) -> Long.compare(a.id, b.id)).collect(Collectors.toList())
                        : user.following.stream().map(id -> user(String.valueOf(id))).collect(Collectors.toList());
                call.json(200, userPage(users, q, me));
                return true;
            }
            case "GET /1.1/users/search.json": {
                String query = q.getOrDefault("q", "").toLowerCase();
                int count = Integer.parseInt(q.getOrDefault("count", "20"));
                int page = Integer.parseInt(q.getOrDefault("page", "1"));
                call.json(200, usersByName.values().stream().sorted((a, b) -> Long.compare(a.id, b.id))
                        .filter(u -> !query.isEmpty() && (u.screenName.toLowerCase().contains(query) || u.name.toLowerCase().contains(query)))
                        .skip((long) (page - 1) * count).limit(count).map(u -> userJson(u, me)).collect(Collectors.toList()));
                return true;
            }
            case "GET /1.1/translations/show.json": {
                Tweet tweet = tweet(q.get("id"));
                String lang = q.getOrDefault("dest", "en");
                if (tweet == null) call.json(404, errors(144, "No status found with that ID."));
                else call.json(200, Map.of("id", tweet.id, "id_str", String.valueOf(tweet.id), "lang", "en", "translated_lang", lang,
                        "text", "[" + lang + "] " + tweet.text, "translation_type", "standin"));
                return true;
            }
            case "POST /1.1/statuses/update.json":
                postTweet(call, me);
                return true;
            case "POST /1.1/account/pin_tweet.json":
            case "POST /1.1/account/unpin_tweet.json": {
                Tweet tweet = tweet(q.get("id"));
                if (tweet == null || tweet.author != me) {
                    call.json(404, errors(144, "No status found with that ID."));
                    return true;
                }
                me.pinned = path.contains("unpin") ? null : tweet;
                call.json(200, Map.of("pinned_tweets", me.pinned == null ? List.of() : List.of(String.valueOf(tweet.id))));
                return true;
            }
            case "POST /1.1/friendships/create.json":
            case "POST /1.1/friendships/destroy.json": {
                User user = userOf(q);
                if (user == null || user == me) {
                    call.json(403, errors(160, "You can't follow that user."));
                    return true;
                }
                if (path.contains("create") && me.following.add(user.id)) notice("followed you", me, user, null);
                if (path.contains("destroy")) me.following.remove(user.id);
                call.json(200, userJson(user, me));
                return true;
            }
            case "POST /1.1/blocks/create.json": {
                User user = userOf(q);
                if (user == null || user == me) {
                    call.json(403, errors(50, "User not found."));
                    return true;
                }
                // Blocking here drops only the blocker's follow of the other user. On Twitter a
                // block also ends the blocked user's follow of the blocker, and that follow stays
                // in place here.
                me.blocked.add(user.id);
                me.following.remove(user.id);
                call.json(200, userJson(user, me));
                return true;
            }
            case "POST /1.1/favorites/create.json":
            case "POST /1.1/favorites/destroy.json": {
                Tweet tweet = tweet(q.get("id"));
                if (tweet == null) {
                    call.json(404, errors(144, "No status found with that ID."));
                    return true;
                }
                if (path.contains("create") && tweet.likedBy.add(me.id)) {
                    me.likes.add(tweet);
                    notice("liked your Tweet", me, tweet.author, tweet);
                }
                if (path.contains("destroy") && tweet.likedBy.remove(me.id)) me.likes.remove(tweet);
                call.json(200, tweetJson(tweet, me));
                return true;
            }
            case "POST /1.1/lists/create.json": {
                TwitterList list = new TwitterList(ids.incrementAndGet(), q.getOrDefault("name", "List"), me);
                lists.add(list);
                call.json(200, listJson(list, me));
                return true;
            }
            case "GET /1.1/lists/list.json": {
                User user = userOf(q);
                User owner = user == null ? me : user;
                call.json(200, lists.stream().filter(l -> l.owner == owner || l.subscribers.contains(owner.id))
                        .map(l -> listJson(l, me)).collect(Collectors.toList()));
                return true;
            }
            case "GET /1.1/lists/show.json":
            case "POST /1.1/lists/members/create.json":
            case "POST /1.1/lists/subscribers/create.json":
            case "POST /1.1/lists/subscribers/destroy.json": {
                TwitterList list = list(q.get("list_id"));
                if (list == null) {
                    call.json(404, errors(34, "Sorry, that page does not exist."));
                    return true;
                }
                User member = userOf(q);
                if (path.contains("members") && list.owner == me && member != null) list.members.add(member.id);
                if (path.contains("subscribers/create")) list.subscribers.add(me.id);
                if (path.contains("subscribers/destroy")) list.subscribers.remove(me.id);
                call.json(200, listJson(list, me));
                return true;
            }
            case "GET /1.1/lists/members.json": {
                TwitterList list = list(q.get("list_id"));
                if (list == null) call.json(404, errors(34, "Sorry, that page does not exist."));
                else call.json(200, userPage(list.members.stream().map(id -> user(String.valueOf(id))).collect(Collectors.toList()), q, me));
                return true;
            }
            case "GET /2/people_discovery/modules_urt.json":
            case "GET /i/api/2/people_discovery/modules_urt.json": {
                // Users the viewer does not follow, newest first; next to a user, that user's own follows come first.
                User near = userOf(q);
                List<User> users = usersByName.values().stream().filter(u -> u != me && u != near && !me.following.contains(u.id))
                        .sorted(Comparator.comparing((User u) -> near == null || !near.following.contains(u.id)).thenComparing(Comparator.comparingLong((User u) -> u.id).reversed()))
                        .limit(Integer.parseInt(q.getOrDefault("count", "20"))).collect(Collectors.toList());
                Map<String, Object> userMap = new LinkedHashMap<>();
                users.forEach(u -> userMap.put(String.valueOf(u.id), userJson(u, me)));
                List<Object> items = users.stream().map(u -> Map.of("entryId", "user-" + u.id, "item", Map.of("content",
                        Map.of("user", Map.of("id", String.valueOf(u.id), "displayType", "User"))))).collect(Collectors.toList());
                call.json(200, Map.of("globalObjects", Map.of("users", userMap, "tweets", Map.of()), "timeline", Map.of("id", "connect",
                        "instructions", List.of(Map.of("addEntries", Map.of("entries", List.of(Map.of("entryId", "who-to-follow",
                                "content", Map.of("timelineModule", Map.of("items", items))))))))));
                return true;
            }
            case "GET /2/guide.json": {
                // Trends: the hashtags of the stored tweets, most used first.
                Map<String, Long> counts = new LinkedHashMap<>();
                for (Tweet tweet : tweets) {
                    Matcher tag = HASHTAG.matcher(tweet.text);
                    while (tag.find()) counts.merge("#" + tag.group(1), 1L, Long::sum);
                }
                List<String> tags = counts.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue()))
                        .map(Map.Entry::getKey).collect(Collectors.toList());
                List<Object> items = tags.stream().map(tag -> Map.of("entryId", "trends-" + tag.substring(1), "item", Map.of("content", Map.of("trend",
                        Map.of("name", tag, "trendMetadata", Map.of("domainContext", "Trending",
                                "metaDescription", counts.get(tag) + " Tweets")))))).collect(Collectors.toList());
                List<Object> entries = new ArrayList<>(List.of(Map.of("entryId", "trends", "content", Map.of("timelineModule", Map.of("items", items)))));
                Map<String, Object> tweetMap = new LinkedHashMap<>();
                Map<String, Object> userMap = new LinkedHashMap<>();
                // Without a candidate source, the guide also holds one topic per hashtag, with its newest tweets.
                if (!q.containsKey("candidate_source")) {
                    for (String tag : tags) {
                        List<Tweet> topic = newest(t -> hasTag(t, tag) && !me.blocked.contains(t.author.id), 5);
                        topic.forEach(t -> addGlobal(t, me, tweetMap, userMap));
                        entries.add(Map.of("entryId", "sim_cluser:" + tag.substring(1), "content", Map.of("timelineModule", Map.of(
                                "header", Map.of("text", "Topic " + tag), "items", topic.stream().map(t -> Map.of("entryId", "tweet-" + t.id,
                                        "item", Map.of("content", Map.of("tweet", Map.of("id", String.valueOf(t.id)))))).collect(Collectors.toList())))));
                    }
                }
                call.json(200, Map.of("globalObjects", Map.of("tweets", tweetMap, "users", userMap), "timeline", Map.of("id", "guide",
                        "instructions", List.of(Map.of("addEntries", Map.of("entries", entries))))));
                return true;
            }
            case "GET /2/guide/topic.json": {
                // A topic's tweets, newest first, in the adaptive shape; the cursor is the last tweet's id.
                String tag = "#" + q.getOrDefault("cluster_id", "");
                long before = q.getOrDefault("cursor", "").matches("\\d+") ? Long.parseLong(q.get("cursor")) : Long.MAX_VALUE;
                List<Tweet> page = newest(t -> t.id < before && hasTag(t, tag) && !me.blocked.contains(t.author.id),
                        Integer.parseInt(q.getOrDefault("count", "20")));
                Map<String, Object> tweetMap = new LinkedHashMap<>();
                Map<String, Object> userMap = new LinkedHashMap<>();
                List<Object> entries = new ArrayList<>();
                for (Tweet t : page) {
                    addGlobal(t, me, tweetMap, userMap);
                    entries.add(Map.of("entryId", "tweet-" + t.id, "content", Map.of("item", Map.of("content", Map.of("tweet", Map.of("id", String.valueOf(t.id)))))));
                }
                if (!page.isEmpty()) {
                    String next = String.valueOf(page.get(page.size() - 1).id);
                    entries.add(Map.of("entryId", "cursor-bottom-" + next,
                            "content", Map.of("operation", Map.of("cursor", Map.of("value", next, "cursorType", "Bottom")))));
                }
                call.json(200, Map.of("globalObjects", Map.of("tweets", tweetMap, "users", userMap), "timeline", Map.of("id", "topic",
                        "instructions", List.of(Map.of("addEntries", Map.of("entries", entries))))));
                return true;
            }
            case "GET /i/api/2/notifications/all.json":
                call.json(200, notifications(me, q));
                return true;
            default:
                return false;
        }
    }

    private static boolean hasTag(Tweet tweet, String tag) {
        Matcher found = HASHTAG.matcher(tweet.text);
        while (found.find()) if (("#" + found.group(1)).equals(tag)) return true;
        return false;
    }

    /** Puts the tweet and its author where adaptive answers keep them, under globalObjects. */
    private void addGlobal(Tweet tweet, User me, Map<String, Object> tweetMap, Map<String, Object> userMap) {
        tweetMap.put(String.valueOf(tweet.id), tweetJson(tweet, me));
        userMap.put(String.valueOf(tweet.author.id), userJson(tweet.author, me));
    }

    private User user(String id) {
        return usersByName.values().stream().filter(u -> String.valueOf(u.id).equals(id)).findFirst().orElse(null);
    }

    /** The user that user_id or screen_name names. */
    private User userOf(Map<String, String> q) {
        if (q.containsKey("user_id")) return user(q.get("user_id"));
        return q.containsKey("screen_name") ? usersByName.get(q.get("screen_name").toLowerCase()) : null;
    }

    private Tweet tweet(String id) {
        if (id == null || !id.matches("\\d+")) return null;
        long wanted = Long.parseLong(id);
        return tweets.stream().filter(t -> t.id == wanted).findFirst().orElse(null);
    }

    private TwitterList list(String id) {
        return id == null ? null : lists.stream().filter(l -> String.valueOf(l.id).equals(id)).findFirst().orElse(null);
    }

    private void notice(String verb, User from, User to, Tweet tweet) {
        if (from != to) notices.add(new Notice(ids.incrementAndGet(), verb, from, to, tweet));
    }

    /** A new tweet: a reply when in_reply_to_status_id names one, a quote when attachment_url does. */
    private void postTweet(StandIn.Call call, User me) throws IOException {
        Map<String, String> q = new LinkedHashMap<>(call.query);
        q.putAll(call.form());
        String text = q.getOrDefault("status", "").trim();
        if (text.isEmpty() && q.getOrDefault("media_ids", "").isEmpty()) {
            call.json(403, errors(170, "Missing required parameter: status."));
            return;
        }
        // The limit counts UTF-16 chars of the trimmed text. Twitter instead weighs characters: a
        // link counts as 23, and many CJK characters count as 2. So some texts that pass here are
        // refused there, and the reverse also happens.
        if (text.length() > 280) {
            call.json(403, errors(186, "Tweet needs to be a bit shorter."));
            return;
        }
        Tweet tweet = new Tweet(ids.incrementAndGet(), me, text);
        tweet.replyTo = tweet(q.get("in_reply_to_status_id"));
        Matcher quoted = Pattern.compile("/status/(\\d+)").matcher(q.getOrDefault("attachment_url", ""));
        if (quoted.find()) tweet.quoted = tweet(quoted.group(1));
        for (String id : q.getOrDefault("media_ids", "").split(",")) {
            Media item = id.matches("\\d+") ? media.get(Long.parseLong(id)) : null;
            if (item != null) tweet.media.add(item);
        }
        tweets.add(tweet);
        if (tweet.replyTo != null) notice("replied to your Tweet", me, tweet.replyTo.author, tweet);
        Matcher mention = MENTION.matcher(text);
        while (mention.find()) {
            User mentioned = usersByName.get(mention.group(1).toLowerCase());
            if (mentioned != null && (tweet.replyTo == null || mentioned != tweet.replyTo.author)) notice("mentioned you", me, mentioned, tweet);
        }
        call.json(200, tweetJson(tweet, me));
    }

    /** The tweets that keep, newest first, below max_id, in the 1.1 shape. */
    private List<Map<String, Object>> v1(User me, Predicate<Tweet> keep, Map<String, String> q) {
        long maxId = Long.parseLong(q.getOrDefault("max_id", String.valueOf(Long.MAX_VALUE)));
        int count = Integer.parseInt(q.getOrDefault("count", "20"));
        return newest(t -> t.id <= maxId && keep.test(t) && !me.blocked.contains(t.author.id), count).stream()
                .map(t -> tweetJson(t, me)).collect(Collectors.toList());
    }

    private List<Tweet> newest(Predicate<Tweet> keep, int count) {
        List<Tweet> list = new ArrayList<>();
        for (int i = tweets.size() - 1; i >= 0 && list.size() < count; i--) {
            if (keep.test(tweets.get(i))) list.add(tweets.get(i));
        }
        return list;
    }

    /** A page of users in the cursored shape; the cursor is the index of the next page's first user, 0 after the last. */
    private Map<String, Object> userPage(List<User> users, Map<String, String> q, User me) {
        int from = Math.max(0, Integer.parseInt(q.getOrDefault("cursor", "-1")));
        int count = Integer.parseInt(q.getOrDefault("count", "20"));
        int to = Math.min(users.size(), from + count);
        long next = to < users.size() ? to : 0;
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("users", users.subList(Math.min(from, to), to).stream().map(u -> userJson(u, me)).collect(Collectors.toList()));
        page.put("next_cursor", next);
        page.put("next_cursor_str", String.valueOf(next));
        page.put("previous_cursor", 0);
        page.put("previous_cursor_str", "0");
        return page;
    }

    /** The notices of what others did to the user, newest first, in the adaptive shape; the cursor is the last notice's id. */
    private Map<String, Object> notifications(User me, Map<String, String> q) {
        long before = Long.parseLong(q.getOrDefault("cursor", String.valueOf(Long.MAX_VALUE)));
        int count = Integer.parseInt(q.getOrDefault("count", "20"));
        Map<String, Object> notifications = new LinkedHashMap<>();
        Map<String, Object> tweetMap = new LinkedHashMap<>();
        Map<String, Object> userMap = new LinkedHashMap<>();
        List<Object> entries = new ArrayList<>();
        long last = 0;
        for (int i = notices.size() - 1; i >= 0 && entries.size() < count; i--) {
            Notice notice = notices.get(i);
            if (notice.to != me || notice.id >= before) continue;
            String id = String.valueOf(notice.id);
            Map<String, Object> aggregate = new LinkedHashMap<>();
            if (notice.tweet != null) {
                aggregate.put("targetObjects", List.of(Map.of("tweet", Map.of("id", String.valueOf(notice.tweet.id)))));
                tweetMap.put(String.valueOf(notice.tweet.id), tweetJson(notice.tweet, me));
                userMap.put(String.valueOf(notice.tweet.author.id), userJson(notice.tweet.author, me));
            } else {
                aggregate.put("targetObjects", List.of());
                aggregate.put("unifiedCardStr", StandIn.GSON.toJson(Map.of("users", Map.of(String.valueOf(notice.from.id), userJson(notice.from, me)))));
            }
            userMap.put(String.valueOf(notice.from.id), userJson(notice.from, me));
            notifications.put(id, Map.of("id", id, "message", Map.of("text", notice.from.name + " " + notice.verb),
                    "template", Map.of("aggregateUserActionsV1", aggregate)));
            entries.add(Map.of("entryId", "notification-" + id,
                    "content", Map.of("item", Map.of("content", Map.of("notification", Map.of("id", id))))));
            last = notice.id;
        }
        if (last != 0) {
            entries.add(Map.of("entryId", "cursor-bottom-" + last,
                    "content", Map.of("operation", Map.of("cursor", Map.of("value", String.valueOf(last), "cursorType", "Bottom")))));
        }
        return Map.of("globalObjects", Map.of("tweets", tweetMap, "users", userMap, "notifications", notifications),
                "timeline", Map.of("id", "Notifications", "instructions", List.of(Map.of("addEntries", Map.of("entries", entries)))));
    }

    // ---- GraphQL -----------------------------------------------------------------------------

    private void graphQL(StandIn.Call call, User me, String operation) throws IOException {
        JsonObject variables = call.method.equals("POST") ? call.json().getAsJsonObject("variables")
                : StandIn.GSON.fromJson(call.query.getOrDefault("variables", "{}"), JsonObject.class);
        if (variables == null) variables = new JsonObject();
        String cursor = variables.has("cursor") ? variables.get("cursor").getAsString() : null;
        int count = variables.has("count") ? variables.get("count").getAsInt() : 20;
        if (!call.path.equals("/i/api/graphql/" + queryIds.get(operation) + "/" + operation)) {
            call.json(404, errors(34, "Sorry, that page does not exist."));
            return;
        }
        switch (operation) {
            case "CreateRetweet":
            case "DeleteRetweet": {
                Tweet source = tweet(variables.has("tweet_id") ? variables.get("tweet_id").getAsString()
                        : variables.has("source_tweet_id") ? variables.get("source_tweet_id").getAsString() : null);
                Tweet mine = source == null ? null : tweets.stream().filter(t -> t.retweetOf == source && t.author == me).findFirst().orElse(null);
                if (source == null || (mine != null) == operation.equals("CreateRetweet")) {
                    call.json(200, source == null || mine == null ? errors(144, "No status found with that ID.") : errors(327, "You have already retweeted this Tweet."));
                    return;
                }
                Map<String, Object> result = Map.of("rest_id", String.valueOf(source.id), "legacy", Map.of("full_text", source.text));
                if (operation.equals("CreateRetweet")) {
                    Tweet retweet = new Tweet(ids.incrementAndGet(), me, "RT @" + source.author.screenName + ": " + source.text);
                    retweet.retweetOf = source;
                    tweets.add(retweet);
                    notice("retweeted your Tweet", me, source.author, source);
                    call.json(200, Map.of("data", Map.of("create_retweet", Map.of("retweet_results", Map.of("result",
                            Map.of("rest_id", String.valueOf(retweet.id), "legacy", Map.of("full_text", retweet.text)))))));
                } else {
                    tweets.remove(mine);
                    call.json(200, Map.of("data", Map.of("unretweet", Map.of("source_tweet_results", Map.of("result", result)))));
                }
                return;
            }
            case "UserTweets": {
                User user = user(variables.get("userId").getAsString());
                if (user == null) {
                    call.json(200, errors(50, "User not found."));
                    return;
                }
                List<Object> instructions = new ArrayList<>(timeline(me, t -> t.author == user && t.replyTo == null, cursor, count));
                // The pinned tweet heads the first page, and keeps its place in the timeline too.
                if (cursor == null && user.pinned != null && tweets.contains(user.pinned)) {
                    instructions.add(0, Map.of("type", "TimelinePinEntry", "entry", tweetEntry(user.pinned, me)));
                }
                call.json(200, Map.of("data", Map.of("user", Map.of("result", Map.of("timeline_v2", Map.of("timeline", Map.of("instructions", instructions)))))));
                return;
            }
            case "Likes": {
                User user = user(variables.get("userId").getAsString());
                if (user == null) {
                    call.json(200, errors(50, "User not found."));
                    return;
                }
                // Likes come newest-tweet-first by tweet id, because timeline pages by id. Twitter
                // orders a Likes timeline by when each like was made. Here that order is kept in
                // user.likes but never used for the page.
                List<Object> instructions = timeline(me, t -> user.likes.contains(t), cursor, count);
                call.json(200, Map.of("data", Map.of("user", Map.of("result", Map.of("timeline_v2", Map.of("timeline", Map.of("instructions", instructions)))))));
                return;
            }
            case "HomeTimeline": {
                List<Object> instructions = timeline(me, t -> t.author != me && t.replyTo == null, cursor, count);
                call.json(200, Map.of("data", Map.of("home", Map.of("home_timeline_urt", Map.of("instructions", instructions)))));
                return;
            }
            case "ListLatestTweetsTimeline": {
                TwitterList list = list(variables.get("listId").getAsString());
                if (list == null) {
                    call.json(200, errors(34, "Sorry, that page does not exist."));
                    return;
                }
                List<Object> instructions = timeline(me, t -> list.members.contains(t.author.id), cursor, count);
                call.json(200, Map.of("data", Map.of("list", Map.of("tweets_timeline", Map.of("timeline", Map.of("instructions", instructions))))));
                return;
            }
            case "SearchTimeline": {
                String query = variables.has("rawQuery") ? variables.get("rawQuery").getAsString().toLowerCase() : "";
                // Search is a plain case-insensitive substring test over the text, so "cat" also
                // finds "concatenate". Twitter's search matches tokens and understands operators
                // such as from:, which this treats as literal text.
                List<Object> instructions = timeline(me, t -> !query.isEmpty() && t.text.toLowerCase().contains(query), cursor, count);
                call.json(200, Map.of("data", Map.of("search_by_raw_query", Map.of("search_timeline", Map.of("timeline", Map.of("instructions", instructions))))));
                return;
            }
            case "TweetDetail": {
                Tweet focal = tweet(variables.has("focalTweetId") ? variables.get("focalTweetId").getAsString() : null);
                if (focal == null) {
                    call.json(200, errors(144, "No status found with that ID."));
                    return;
                }
                List<Object> instructions = thread(me, focal, cursor, count);
                call.json(200, Map.of("data", Map.of("threaded_conversation_with_injections_v2", Map.of("instructions", instructions))));
                return;
            }
            default:
                call.json(404, errors(34, "Sorry, that page does not exist."));
        }
    }

    /** The focal tweet, the tweets it replies to above it, then its replies; replies page by cursor. */
    private List<Object> thread(User me, Tweet focal, String cursor, int count) {
        List<Object> entries = new ArrayList<>();
        if (cursor == null) {
            List<Tweet> above = new ArrayList<>();
            for (Tweet t = focal.replyTo; t != null; t = t.replyTo) above.add(0, t);
            above.forEach(t -> entries.add(tweetEntry(t, me)));
            entries.add(tweetEntry(focal, me));
        }
        List<Object> replies = timeline(me, t -> t.replyTo == focal, cursor, count);
        @SuppressWarnings("unchecked")
        List<Object> replyEntries = (List<Object>) ((Map<String, Object>) replies.get(0)).get("entries");
        entries.addAll(replyEntries);
        return List.of(Map.of("type", "TimelineAddEntries", "entries", entries));
    }

    /** One page of the tweets that keep, newest first, as timeline instructions; the cursor is the last tweet's id. */
    private List<Object> timeline(User me, Predicate<Tweet> keep, String cursor, int count) {
        long before = cursor == null || !cursor.matches("\\d+") ? Long.MAX_VALUE : Long.parseLong(cursor);
        List<Tweet> page = newest(t -> t.id < before && keep.test(t) && !me.blocked.contains(t.author.id), count);
        List<Object> entries = new ArrayList<>();
        page.forEach(t -> entries.add(tweetEntry(t, me)));
        // As the service does, a page with tweets always ends with the cursor to the next one; past the last, a page is empty.
        if (!page.isEmpty()) {
            String next = String.valueOf(page.get(page.size() - 1).id);
            entries.add(Map.of("entryId", "cursor-bottom-" + next,
                    "content", Map.of("entryType", "TimelineTimelineCursor", "cursorType", "Bottom", "value", next)));
        }
        return List.of(Map.of("type", "TimelineAddEntries", "entries", entries));
    }

    private Map<String, Object> tweetEntry(Tweet tweet, User me) {
        return Map.of("entryId", "tweet-" + tweet.id, "content", Map.of("entryType", "TimelineTimelineItem",
                "itemContent", Map.of("itemType", "TimelineTweet", "tweet_results", Map.of("result", tweetResult(tweet, me)))));
    }

    /** A tweet as GraphQL results hold it: its user under core, its 1.1 fields under legacy. */
    private Map<String, Object> tweetResult(Tweet tweet, User me) {
        Map<String, Object> legacy = tweetJson(tweet, me);
        legacy.remove("user");
        legacy.remove("quoted_status");
        Object retweeted = legacy.remove("retweeted_status");
        if (retweeted != null) legacy.put("retweeted_status_result", Map.of("result", tweetResult(tweet.retweetOf, me)));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("__typename", "Tweet");
        result.put("rest_id", String.valueOf(tweet.id));
        result.put("core", Map.of("user_results", Map.of("result", Map.of("__typename", "User", "rest_id", String.valueOf(tweet.author.id),
                "legacy", userJson(tweet.author, me)))));
        result.put("legacy", legacy);
        if (tweet.quoted != null) result.put("quoted_status_result", Map.of("result", tweetResult(tweet.quoted, me)));
        return result;
    }

    // ---- the shapes --------------------------------------------------------------------------

    static String date(long millis) {
        // Dates use the JVM's default time zone, so the Z field shows the local offset. Twitter's
        // 1.1 created_at is always in UTC with +0000. A client that parses these strings sees the
        // same instant but a different offset.
        return new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US).format(new Date(millis));
    }

    /** A user in the 1.1 shape, with counts and the following flag as the viewer sees them. */
    Map<String, Object> userJson(User user, User viewer) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", user.id);
        json.put("id_str", String.valueOf(user.id));
        json.put("name", user.name);
        json.put("screen_name", user.screenName);
        json.put("description", user.description);
        json.put("created_at", date(user.createdAt));
        json.put("profile_image_url_https", "https://pbs.twimg.com/profile_images/" + user.id + "/avatar_normal.png");
        json.put("following", viewer != null && viewer.following.contains(user.id));
        // verified is always false here, whatever the account, while Twitter reports each
        // account's own status.
        json.put("verified", false);
        json.put("statuses_count", tweets.stream().filter(t -> t.author == user).count());
        json.put("friends_count", user.following.size());
        json.put("followers_count", usersByName.values().stream().filter(u -> u.following.contains(user.id)).count());
        json.put("favourites_count", user.likes.size());
        json.put("listed_count", lists.stream().filter(l -> l.members.contains(user.id)).count());
        return json;
    }

    /** A tweet in the 1.1 extended shape, as the viewer sees it. */
    Map<String, Object> tweetJson(Tweet tweet, User viewer) {
        return tweetJson(tweet, viewer, true);
    }

    /** Only one level of quotes comes embedded: a quoted tweet's own quote is its id and link alone. */
    Map<String, Object> tweetJson(Tweet tweet, User viewer, boolean embedQuote) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("created_at", date(tweet.createdAt));
        json.put("id", tweet.id);
        json.put("id_str", String.valueOf(tweet.id));
        // full_text is the posted text unchanged. Twitter appends a t.co link to the text when
        // media are attached, and lists that link and every other link under entities.urls. Here
        // urls is always empty.
        json.put("full_text", tweet.text);
        // A reply's leading mentions stand outside the text shown.
        Matcher leading = Pattern.compile("^(@\\w+\\s+)+").matcher(tweet.replyTo == null ? "" : tweet.text);
        json.put("display_text_range", List.of(leading.find() ? leading.end() : 0, tweet.text.length()));
        json.put("user", userJson(tweet.author, viewer));
        json.put("user_id_str", String.valueOf(tweet.author.id));
        // lang is always "en". Twitter sets it from the language it detects in the text, or "und"
        // when it cannot tell.
        json.put("lang", "en");
        json.put("favorite_count", tweet.likedBy.size());
        json.put("favorited", viewer != null && tweet.likedBy.contains(viewer.id));
        json.put("retweet_count", tweets.stream().filter(t -> t.retweetOf == tweet).count());
        json.put("retweeted", viewer != null && tweets.stream().anyMatch(t -> t.retweetOf == tweet && t.author == viewer));
        json.put("reply_count", tweets.stream().filter(t -> t.replyTo == tweet).count());
        json.put("quote_count", tweets.stream().filter(t -> t.quoted == tweet).count());
        if (tweet.replyTo != null) {
            json.put("in_reply_to_status_id_str", String.valueOf(tweet.replyTo.id));
            json.put("in_reply_to_user_id_str", String.valueOf(tweet.replyTo.author.id));
            json.put("in_reply_to_screen_name", tweet.replyTo.author.screenName);
        }
        json.put("is_quote_status", tweet.quoted != null);
        if (tweet.quoted != null) {
            String url = "https://twitter.com/" + tweet.quoted.author.screenName + "/status/" + tweet.quoted.id;
            json.put("quoted_status_id_str", String.valueOf(tweet.quoted.id));
            if (embedQuote) json.put("quoted_status", tweetJson(tweet.quoted, viewer, false));
            json.put("quoted_status_permalink", Map.of("url", url, "expanded", url, "display", url.substring(8)));
        }
        if (tweet.retweetOf != null) {
            json.put("retweeted_status_id_str", String.valueOf(tweet.retweetOf.id));
            json.put("retweeted_status", tweetJson(tweet.retweetOf, viewer));
        }
        Map<String, Object> entities = new LinkedHashMap<>();
        entities.put("hashtags", matches(HASHTAG, tweet.text, (m, tag) -> Map.of("text", tag, "indices", List.of(m.start(), m.end()))));
        entities.put("user_mentions", matches(MENTION, tweet.text, (m, name) -> {
            User user = usersByName.get(name.toLowerCase());
            return user == null ? null : Map.of("screen_name", user.screenName, "name", user.name, "id_str", String.valueOf(user.id),
                    "id", user.id, "indices", List.of(m.start(), m.end()));
        }));
        entities.put("urls", List.of());
        if (!tweet.media.isEmpty()) {
            List<Object> items = tweet.media.stream().map(this::mediaJson).collect(Collectors.toList());
            entities.put("media", items);
            json.put("extended_entities", Map.of("media", items));
        }
        json.put("entities", entities);
        return json;
    }

    private Map<String, Object> mediaJson(Media item) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", item.id);
        json.put("id_str", String.valueOf(item.id));
        json.put("type", item.type);
        json.put("media_url_https", item.type.equals("video") ? "https://pbs.twimg.com/ext_tw_video_thumb/" + item.id + "/thumb.jpg" : item.url());
        json.put("sizes", Map.of("large", Map.of("w", item.width, "h", item.height, "resize", "fit")));
        if (item.type.equals("video")) {
            // duration_millis and bitrate are fixed, and there is only one variant, the uploaded
            // file. Twitter reports the video's real length and usually offers several MP4
            // bitrates plus an HLS playlist.
            json.put("video_info", Map.of("aspect_ratio", List.of(item.width, item.height), "duration_millis", 1000,
                    "variants", List.of(Map.of("bitrate", 832000, "content_type", item.contentType, "url", item.url()))));
        }
        return json;
    }

    private interface Entity {
        Object of(Matcher match, String text);
    }

    private static List<Object> matches(Pattern pattern, String text, Entity entity) {
        List<Object> found = new ArrayList<>();
        Matcher m = pattern.matcher(text);
        while (m.find()) {
            Object item = entity.of(m, m.group(1));
            if (item != null) found.add(item);
        }
        return found;
    }

    private Map<String, Object> listJson(TwitterList list, User viewer) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", list.id);
        json.put("id_str", String.valueOf(list.id));
        json.put("name", list.name);
        json.put("slug", list.name.toLowerCase().replaceAll("\\W+", "-"));
        json.put("full_name", "@" + list.owner.screenName + "/" + list.name);
        json.put("uri", "/" + list.owner.screenName + "/lists/" + list.id);
        json.put("mode", "public");
        json.put("description", "");
        // created_at here is the time of each response, so it changes on every call. Twitter gives
        // the time the list was made. Likewise, mode is always public and description always
        // empty, whatever the list was created with.
        json.put("created_at", date(System.currentTimeMillis()));
        json.put("member_count", list.members.size());
        json.put("subscriber_count", list.subscribers.size());
        json.put("following", viewer != null && list.subscribers.contains(viewer.id));
        json.put("user", userJson(list.owner, viewer));
        return json;
    }
}
