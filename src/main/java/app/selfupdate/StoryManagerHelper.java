/*
 * Static read of an OrderState's lastCursor field, returned as is; the private constructor means
 * no instances are made.
 */
package app.selfupdate;

/**
 * Reads of a feed's story order for the data loader coordinator.
 */
public final class StoryManagerHelper {
    private StoryManagerHelper() {
    }

    /** The cursor of the last story in the order. */
    public static StoryCursor getCursor(OrderState store) {
        return store.lastCursor;
    }
}
