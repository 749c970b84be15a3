/*
 * An immutable holder that writes its one constructor argument into all three fields, so a null id
 * leaves all three null.
 */
package com.facebook.user.model;

/**
 * A user account, known by its id. The id is read under three names (A0m, id, userId); all hold
 * the same value.
 */
public class User {

    public final String A0m;
    public final String id;
    public final String userId;

    public User(String id) {
        this.A0m = id;
        this.id = id;
        this.userId = id;
    }
}
