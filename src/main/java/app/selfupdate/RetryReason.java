/*
 * Plain enum with no fields or methods; ordinals follow the declaration order.
 */
package app.selfupdate;

/**
 * Why a post is published again: not a retry (DEFAULT), a retry that does not count (IGNORED), or a
 * retry by the user or by the app.
 */
public enum RetryReason {
    DEFAULT,
    IGNORED,
    USER_RETRY,
    AUTO_RETRY
}
