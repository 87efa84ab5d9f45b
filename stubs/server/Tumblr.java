/*
 * Stand-in for Tumblr's servers (api.tumblr.com and www.tumblr.com), part of stubs/server.
 * Sign-in is the OAuth 1.0a exchange: request token, the authorize page (which takes a user name,
 * creates the user and their blog on first use, and sets the web session cookie), then the
 * access token that the API calls carry in their OAuth header.
 */
package server;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Tumblr implements StandIn.Service {

    static final class User {
        final String name;
        final long updated = System.currentTimeMillis() / 1000;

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

    final Map<String, User> users = new ConcurrentHashMap<>();
    final Map<String, RequestToken> requestTokens = new ConcurrentHashMap<>();
    /** Access token to its user. */
    final Map<String, User> accessTokens = new ConcurrentHashMap<>();
    /** Web session cookie to its user. */
    final Map<String, User> sessions = new ConcurrentHashMap<>();

    @Override
    public boolean handle(StandIn.Call call) throws IOException {
        String route = call.method + " " + call.path;
        switch (route) {
            case "POST /oauth/request_token": {
                String token = StandIn.token();
                RequestToken requestToken = new RequestToken(call.oauth().getOrDefault("oauth_callback", "oob"));
                requestTokens.put(token, requestToken);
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
            case "GET /v2/user/info": {
                User me = signedIn(call);
                if (me != null) call.json(200, ok(Map.of("user", userJson(me))));
                return true;
            }
            default:
                return false;
        }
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
        User user = accessTokens.get(call.oauth().getOrDefault("oauth_token", ""));
        if (user == null) {
            call.json(401, Map.of("meta", Map.of("status", 401, "msg", "Unauthorized"), "response", new Object[0]));
        }
        return user;
    }

    static Map<String, Object> ok(Object response) {
        return Map.of("meta", Map.of("status", 200, "msg", "OK"), "response", response);
    }

    Map<String, Object> userJson(User user) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("name", user.name);
        json.put("following", 0);
        json.put("likes", 0);
        json.put("default_post_format", "html");
        json.put("blogs", new Object[] {blogJson(user)});
        return json;
    }

    /** The user's blog, which has the user's name. */
    Map<String, Object> blogJson(User user) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("name", user.name);
        json.put("title", user.name);
        json.put("description", "");
        json.put("url", "https://" + user.name + ".tumblr.com/");
        json.put("primary", true);
        json.put("followed", false);
        json.put("ask", false);
        json.put("likes", 0);
        json.put("posts", 0);
        json.put("total_posts", 0);
        json.put("followers", 0);
        json.put("updated", user.updated);
        return json;
    }
}
