/*
 * Three possible origins of the business composer, with OTHER as the catch-all value.
 */
package app.selfupdate;

/**
 * Where the business composer was opened from.
 */
public enum EntryPoint {
    PAGE_HOME,
    INBOX,
    OTHER
}
