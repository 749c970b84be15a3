/*
 * Holds an AtomicReference in a public field that is set by the constructor and can be reassigned.
 */
package app.selfupdate;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicReferenceHolder {
    public AtomicReference reference;

    public AtomicReferenceHolder(AtomicReference atomicReference) {
        this.reference = atomicReference;
    }
}
