/*
 * Starts as FALSE, never null. The AtomicReference lets one thread set the flag and others read it
 * without locking.
 */
package app.selfupdate;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Whether the React Native strings are ready (service 9859): set once a download of them succeeds.
 */
public final class ReadyStateHolder {
    public final AtomicReference<Boolean> readyFlag = new AtomicReference<>(Boolean.FALSE);
}
