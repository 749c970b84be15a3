/*
 * A one-shot atomic flag for completions that race each other.
 */
package app.selfupdate;

import java.util.concurrent.atomic.AtomicBoolean;

/** Lets one step of an asynchronous load act once: the first claim wins. */
public final class CompletionToken {
    private final AtomicBoolean claimed = new AtomicBoolean();

    public boolean claim() {
        // compareAndSet returns true to exactly one caller, even across threads; every later claim
        // gets false.
        return this.claimed.compareAndSet(false, true);
    }
}
