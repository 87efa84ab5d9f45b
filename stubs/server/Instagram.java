/*
 * Stand-in for Instagram's web server (www.instagram.com), part of stubs/server.
 * The explore page signs a user in by name, creating the user on first use, and sets the
 * sessionid and ds_user_id cookies on .instagram.com.
 */
package server;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class Instagram implements StandIn.Service {

    static final class User {
        final long pk;
        final String username;

        User(long pk, String username) {
            this.pk = pk;
            this.username = username;
        }
    }

    private final AtomicLong ids = new AtomicLong(5000);
    final Map<String, User> users = new ConcurrentHashMap<>();
    final Map<String, User> sessions = new ConcurrentHashMap<>();

    @Override
    public boolean handle(StandIn.Call call) throws IOException {
        String route = call.method + " " + call.path;
        switch (route) {
            case "GET /explore/": {
                User me = sessions.get(String.valueOf(call.cookie("sessionid")));
                call.html(200, me == null ? loginPage(null)
                        : StandIn.page("Explore • Instagram", "<h1>Explore</h1><p>" + me.username + "</p>"));
                return true;
            }
            case "POST /accounts/login/":
                signIn(call);
                return true;
            default:
                return false;
        }
    }

    private String loginPage(String error) {
        return StandIn.page("Login • Instagram", StandIn.signInForm("https://www.instagram.com/accounts/login/", error, ""));
    }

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
}
