/*
 * Holds one page of users together with numeric and string cursors for the next and previous
 * pages.
 */
package com.zenveria.teehub.business.model;

import java.util.List;

public class UserListModel {
    public long next_cursor;
    public String next_cursor_str;
    public long previous_cursor;
    public String previous_cursor_str;
    public List<User> users;
}
