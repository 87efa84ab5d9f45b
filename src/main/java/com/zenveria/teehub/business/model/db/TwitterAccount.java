/*
 * Room entity that extends User, so my_accounts has every User column plus is_active, the OAuth
 * token pair and the captured headers, with User's id as the key. The private fields are reached
 * through the getter and setter pairs below.
 */
package com.zenveria.teehub.business.model.db;

import androidx.room.Entity;

import com.zenveria.teehub.business.model.User;

/**
 * A signed-in Twitter account: the user's profile plus the credentials it was signed in with.
 * Stored in my_accounts; is_active marks the current account. hasLogin and resume are in
 * business/login/AccountManagerKt.kt.
 */
@Entity(tableName = "my_accounts", primaryKeys = {"id"})
public class TwitterAccount extends User {
    /**
     * Public as well, because Kotlin callers write it as is_active.
     */
    public boolean is_active;

    // The web sign-in activity stores request_header_json and leaves this token pair unset.
    private String oauth_token;

    private String oauth_token_secret;

    /**
     * JSON of the request headers captured at web sign-in, put into TwitterCookieNetworkAgent's
     * headers on resume.
     */
    private String request_header_json;

    public boolean isIs_active() {
        return is_active;
    }

    public void setIs_active(boolean is_active) {
        this.is_active = is_active;
    }

    // User declares is_translator as a @JvmField with no accessors. This pair gives it the same
    // is/set form the other boolean columns have.
    public boolean isIs_translator() {
        return is_translator;
    }

    public void setIs_translator(boolean is_translator) {
        this.is_translator = is_translator;
    }

    public String getOauth_token() {
        return oauth_token;
    }

    public void setOauth_token(String oauth_token) {
        this.oauth_token = oauth_token;
    }

    public String getOauth_token_secret() {
        return oauth_token_secret;
    }

    public void setOauth_token_secret(String oauth_token_secret) {
        this.oauth_token_secret = oauth_token_secret;
    }

    public String getRequest_header_json() {
        return request_header_json;
    }

    public void setRequest_header_json(String request_header_json) {
        this.request_header_json = request_header_json;
    }
}
