/*
 * Immutable snapshot taken from the builder: only its hasVideos flag is copied, at construction.
 */
package com.facebook.publisher.api.model;

import app.selfupdate.SessionMediaBuilder;

/** What media a publish session posts. */
public class SessionMediaMetadata {
    public final boolean hasVideos;

    public SessionMediaMetadata(SessionMediaBuilder builder) {
        this.hasVideos = builder.hasVideos;
    }
}
