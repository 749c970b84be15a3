/*
 * Wraps one untyped weak reference passed in at construction.
 */
package app.selfupdate;

import java.lang.ref.WeakReference;

public final class WeakReferenceHolder {

    public final WeakReference reference;

    public WeakReferenceHolder(WeakReference reference) {
        this.reference = reference;
    }
}
