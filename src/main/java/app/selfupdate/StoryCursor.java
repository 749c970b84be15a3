/*
 * One public mutable string, null until set.
 */
package app.selfupdate;

/**
 * The cursor of the last story of a feed's collection, read under its own lock.
 */
public final class StoryCursor {
    public String value;
}
