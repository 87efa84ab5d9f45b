/*
 * Stand-in for Twitter's servers (api, mobile, www and upload hosts), part of stubs/server.
 * Users come into being when they first sign in at the login page; a session is the auth_token
 * cookie that the sign-in sets on .twitter.com.
 */
package server;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class Twitter implements StandIn.Service {

    /** The bearer token that the web client's scripts send with every API request. */
    static final String WEB_BEARER = "Bearer standin-web-client";

    static final class User {
        final long id;
        final String screenName;
        String name;
        String description = "";
        final long createdAt = System.currentTimeMillis();
        final Set<Long> following = new LinkedHashSet<>();

        User(long id, String screenName) {
            this.id = id;
            this.screenName = screenName;
            this.name = screenName;
        }
    }

    static final class Tweet {
        final long id;
        final User author;
        final String text;
        final long createdAt = System.currentTimeMillis();

        Tweet(long id, User author, String text) {
            this.id = id;
            this.author = author;
            this.text = text;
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

    private final AtomicLong ids = new AtomicLong(1000);
    final Map<String, User> usersByName = new ConcurrentHashMap<>();
    final Map<String, User> sessions = new ConcurrentHashMap<>();
    final List<Tweet> tweets = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();

    @Override
    public boolean handle(StandIn.Call call) throws IOException {
        String route = call.method + " " + call.path;
        switch (route) {
            case "GET /login":
                call.html(200, loginPage(null));
                return true;
            case "POST /login":
                signIn(call);
                return true;
            case "POST /logout":
                String token = call.cookie("auth_token");
                if (token != null) sessions.remove(token);
                call.redirect("https://mobile.twitter.com/login");
                return true;
            case "GET /home":
                homePage(call);
                return true;
            case "GET /1.1/account/verify_credentials.json": {
                User me = signedIn(call);
                if (me != null) call.json(200, userJson(me, me));
                return true;
            }
            case "GET /1.1/statuses/home_timeline.json": {
                User me = signedIn(call);
                if (me != null) call.json(200, homeTimeline(me, call));
                return true;
            }
            case "GET /i/api/2/notifications/all.json": {
                User me = signedIn(call);
                if (me != null) call.json(200, notifications(me, call));
                return true;
            }
            default:
                break;
        }
        if (call.method.equals("GET") && call.path.matches("/\\w+") && usersByName.containsKey(call.path.substring(1).toLowerCase())) {
            User user = usersByName.get(call.path.substring(1).toLowerCase());
            call.html(200, StandIn.page(user.name + " (@" + user.screenName + ")", "<h1>" + user.name + "</h1>"));
            return true;
        }
        return false;
    }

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

    /** The home page: its script asks for the home timeline with the web client's headers. */
    private void homePage(StandIn.Call call) throws IOException {
        User me = sessions.get(String.valueOf(call.cookie("auth_token")));
        if (me == null) {
            call.redirect("https://mobile.twitter.com/login");
            return;
        }
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("authorization", WEB_BEARER);
        headers.put("x-csrf-token", String.valueOf(call.cookie("ct0")));
        headers.put("x-twitter-auth-type", "OAuth2Session");
        call.html(200, StandIn.page("Home / Twitter", "<h1>Home</h1><p>@" + me.screenName + "</p>"
                + StandIn.pageRequest("GET", "https://api.twitter.com/2/timeline/home.json?count=20", headers)));
    }

    /** The signed-in user of the call's session; answers 401 and gives null when there is none. */
    User signedIn(StandIn.Call call) throws IOException {
        User user = sessions.get(String.valueOf(call.cookie("auth_token")));
        if (user == null) {
            call.json(401, Map.of("errors", List.of(Map.of("code", 32, "message", "Could not authenticate you."))));
        }
        return user;
    }

    /** The user's own tweets and those of the users they follow, newest first, below max_id. */
    private List<Map<String, Object>> homeTimeline(User me, StandIn.Call call) {
        long maxId = Long.parseLong(call.query.getOrDefault("max_id", String.valueOf(Long.MAX_VALUE)));
        int count = Integer.parseInt(call.query.getOrDefault("count", "20"));
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (tweets) {
            for (int i = tweets.size() - 1; i >= 0 && list.size() < count; i--) {
                Tweet tweet = tweets.get(i);
                if (tweet.id <= maxId && (tweet.author == me || me.following.contains(tweet.author.id))) {
                    list.add(tweetJson(tweet, me));
                }
            }
        }
        return list;
    }

    /** The notices of what others did to the user, newest first, in the adaptive shape; the cursor is the last notice's id. */
    private Map<String, Object> notifications(User me, StandIn.Call call) {
        long before = Long.parseLong(call.query.getOrDefault("cursor", String.valueOf(Long.MAX_VALUE)));
        int count = Integer.parseInt(call.query.getOrDefault("count", "20"));
        Map<String, Object> notifications = new LinkedHashMap<>();
        Map<String, Object> tweetMap = new LinkedHashMap<>();
        Map<String, Object> userMap = new LinkedHashMap<>();
        List<Object> entries = new ArrayList<>();
        long last = 0;
        synchronized (notices) {
            for (int i = notices.size() - 1; i >= 0 && entries.size() < count; i--) {
                Notice notice = notices.get(i);
                if (notice.to != me || notice.id >= before) continue;
                String id = String.valueOf(notice.id);
                Map<String, Object> aggregate = new LinkedHashMap<>();
                if (notice.tweet != null) {
                    aggregate.put("targetObjects", List.of(Map.of("tweet", Map.of("id", String.valueOf(notice.tweet.id)))));
                    tweetMap.put(String.valueOf(notice.tweet.id), tweetJson(notice.tweet, me));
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
        }
        if (last != 0) {
            entries.add(Map.of("entryId", "cursor-bottom-" + last,
                    "content", Map.of("operation", Map.of("cursor", Map.of("value", String.valueOf(last), "cursorType", "Bottom")))));
        }
        return Map.of("globalObjects", Map.of("tweets", tweetMap, "users", userMap, "notifications", notifications),
                "timeline", Map.of("id", "Notifications", "instructions", List.of(Map.of("addEntries", Map.of("entries", entries)))));
    }

    static String date(long millis) {
        return new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US).format(new Date(millis));
    }

    private int statusesCount(User user) {
        synchronized (tweets) {
            return (int) tweets.stream().filter(t -> t.author == user).count();
        }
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
        json.put("verified", false);
        json.put("statuses_count", statusesCount(user));
        json.put("friends_count", user.following.size());
        json.put("followers_count", usersByName.values().stream().filter(u -> u.following.contains(user.id)).count());
        json.put("favourites_count", 0);
        return json;
    }

    /** A tweet in the 1.1 extended shape. */
    Map<String, Object> tweetJson(Tweet tweet, User viewer) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("created_at", date(tweet.createdAt));
        json.put("id", tweet.id);
        json.put("id_str", String.valueOf(tweet.id));
        json.put("full_text", tweet.text);
        json.put("display_text_range", List.of(0, tweet.text.length()));
        json.put("user", userJson(tweet.author, viewer));
        json.put("user_id_str", String.valueOf(tweet.author.id));
        json.put("lang", "en");
        return json;
    }
}
