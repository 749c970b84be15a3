// Stands in for com.facebook.jni.HybridData (fbjni): the handle tying a Java object to its native peer.
package com.facebook.jni;

/**
 * Holds the state of an object's peer. No native code runs here: the peer is the Java side alone,
 * valid from creation until {@link #resetNative()} frees it.
 */
public class HybridData {
    private boolean mValid = true;

    public HybridData() {
    }

    /** Frees the peer; after this the object may not be used through its peer. */
    public synchronized void resetNative() {
        // Only clears a flag; fbjni's resetNative runs the native destructor.
        mValid = false;
    }

    public synchronized boolean isValid() {
        return mValid;
    }
}
