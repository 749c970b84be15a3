/*
 * Base of the session start, progress and finish events. Each subclass writes the session id first
 * and the flags last in its own writeToParcel and reads them back in that order. getFlags hands
 * the flags to PublishFlagSource callers.
 */
package com.facebook.composer.publish.common;

import android.os.Parcelable;

import app.selfupdate.PublishFlagSource;

/** What each publish session event carries: the session's id and the flags of what it posts (see PublishFlags). */
public abstract class PublishSessionData implements Parcelable, PublishFlagSource {
    public final String sessionId;
    public final int flags;

    protected PublishSessionData(String sessionId, int flags) {
        this.sessionId = sessionId;
        this.flags = flags;
    }

    @Override
    public int getFlags() {
        return flags;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
