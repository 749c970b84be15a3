/*
 * Names a feed by a Name constant plus optional value parameters. Name holds a string key, which
 * also serves as the database name, and an initial request status. FeedType compares, hashes and
 * prints itself using only the name's key and the parameters. As a result, a Name built separately
 * with the same key still matches, and toString gives one storage key for each distinct feed.
 */
package com.facebook.api.feedtype;

import app.selfupdate.RequestStatus;

import java.util.Objects;

/**
 * Which feed a load is for: a feed name plus, for feeds that need them (a group's tab), the
 * value parameters. Two feed types are equal when name and parameters are; toString() is the key
 * under which the feed's stories are stored.
 */
public final class FeedType {

    /** Feed names. */
    public static final class Name {
        public static final Name NEWS_FEED = new Name("news_feed");
        public static final Name A03 = new Name("group_feed");
        public static final Name A04 = new Name("feed_a04");
        public static final Name A05 = new Name("feed_a05");
        public static final Name LOCAL = new Name("local");
        public static final Name CACHED = new Name("cached");
        public static final Name OFFLINE = new Name("offline");
        public static final Name ADS_CHANNEL = new Name("ads_channel");
        public static final Name TOPIC_FEED = new Name("topic_feed");

        public final String key;
        /** The key, under the name the feed database reads. */
        public final String A01;
        /** The state a fetched page of the feed arrives in: INITIAL, not yet cached. */
        public final RequestStatus A00;

        public Name(String key) {
            this.key = key;
            // Always the same string as key.
            this.A01 = key;
            // Every Name starts from INITIAL, whatever its key.
            this.A00 = RequestStatus.INITIAL;
        }

        @Override
        public String toString() {
            return this.key;
        }
    }

    /** The main news feed; the home, main and A07 spellings are the same feed. */
    public static final FeedType NEWS_FEED = new FeedType(null, Name.NEWS_FEED);
    /**
     * These aliases hold the very same instance, so comparing them with == also holds.
     */
    public static final FeedType A07 = NEWS_FEED;
    public static final FeedType MAIN_FEED = NEWS_FEED;
    public static final FeedType HOME_FEED = NEWS_FEED;
    public static final FeedType A03 = new FeedType(null, Name.A03);
    public static final FeedType A04 = new FeedType(null, Name.A04);
    public static final FeedType A05 = new FeedType(null, Name.A05);
    public static final FeedType LOCAL = new FeedType(null, Name.LOCAL);
    public static final FeedType CACHED = new FeedType(null, Name.CACHED);
    public static final FeedType OFFLINE = new FeedType(null, Name.OFFLINE);
    public static final FeedType ADS_CHANNEL = new FeedType(null, Name.ADS_CHANNEL);
    public static final FeedType TOPIC_FEED = new FeedType(null, Name.TOPIC_FEED);

    /** The value parameters; null for feeds without any. */
    public final Object A00;

    public final Name A01;

    /**
     * The name must not be null: equals, hashCode, toString and getTypeKey all dereference it.
     */
    public FeedType(Object valueParams, Name name) {
        this.A00 = valueParams;
        this.A01 = name;
    }

    /** The feed name's key. */
    public String getTypeKey() {
        return this.A01.key;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FeedType)) {
            return false;
        }
        FeedType other = (FeedType) o;
        // Compares names by key rather than by identity, and uses Objects.equals so two null
        // parameter values count as equal.
        return this.A01.key.equals(other.A01.key) && Objects.equals(this.A00, other.A00);
    }

    @Override
    public int hashCode() {
        // Hashes the same two values that equals compares, so equal feed types hash alike.
        return Objects.hash(this.A01.key, this.A00);
    }

    @Override
    public String toString() {
        // Example: NEWS_FEED gives "news_feed", while a FeedType with parameters "123" and
        // Name.A03 gives "group_feed:123".
        return this.A00 == null ? this.A01.key : this.A01.key + ":" + this.A00;
    }
}
