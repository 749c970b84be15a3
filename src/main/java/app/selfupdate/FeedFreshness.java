/*
 * A single freshness value, DEFAULT, for feed requests to ask for.
 */
package app.selfupdate;

/** The freshness a feed request asks for; the fetched data's {@link Freshness} of the same name. */
public enum FeedFreshness {
    DEFAULT
}
