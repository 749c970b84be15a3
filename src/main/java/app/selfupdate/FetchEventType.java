/*
 * Each FetchReason's enum name() fulfils name(), and MEMORY_TIMEOUT is re-exported for code that
 * sees only this type.
 */
package app.selfupdate;

/**
 * Why a stories tray's data changed, as its listeners and adapters take it: one of the
 * {@link FetchReason}s, which implements this type.
 */
public interface FetchEventType {
    FetchReason MEMORY_TIMEOUT = FetchReason.MEMORY_TIMEOUT;

    String name();
}
