/*
 * Java handle for a native decryptor whose state lives in mHybridData. It is built from a key and
 * IV, or wraps an existing HybridData, and start, read and end all run in native code on that
 * peer.
 */
package com.facebook.cipher.jni;

import com.facebook.jni.HybridData;

public class DecryptHybrid {
    private final HybridData mHybridData;

    /**
     * Creates the native decryptor from the key and IV and returns its holder.
     */
    private static native HybridData initHybrid(final byte[] key, final byte[] iv);

    public DecryptHybrid(byte[] key, byte[] iv) {
        mHybridData = initHybrid(key, iv);
    }

    public DecryptHybrid(HybridData hybridData) {
        mHybridData = hybridData;
    }

    public native void start(byte[] header);

    /**
     * Processes count bytes from source at sourceOffset into target at targetOffset, so both
     * arrays must cover those ranges.
     */
    public native void read(byte[] source, int sourceOffset, byte[] target, int targetOffset, int count);

    public native boolean end(byte[] tail);
}
