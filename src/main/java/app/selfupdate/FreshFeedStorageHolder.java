/*
 * One-method interface; callers must check the result for null before reading it.
 */
package app.selfupdate;

/**
 * Gives the storage of a fresh feed loader, or null before it was loaded.
 */
public interface FreshFeedStorageHolder {
    FreshFeedStorage getStorage();
}
