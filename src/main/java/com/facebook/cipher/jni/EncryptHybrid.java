/*
 * Java handle for a native encryptor built from a key, IV and additional authenticated data. start
 * and end return bytes from native code, and write processes ranges between arrays.
 */
package com.facebook.cipher.jni;

import com.facebook.jni.HybridData;

public class EncryptHybrid {
    private final HybridData mHybridData;

    private static native HybridData initHybrid(final byte[] key, final byte[] iv, final byte[] aad);

    public EncryptHybrid(byte[] key, byte[] iv, byte[] aad) {
        mHybridData = initHybrid(key, iv, aad);
    }

    /**
     * Private, so outside code can build instances only from key material.
     */
    private EncryptHybrid(HybridData hybridData) {
        mHybridData = hybridData;
    }

    public native byte[] start();

    /**
     * Processes count bytes from source at sourceOffset into target at targetOffset.
     */
    public native void write(byte[] source, int sourceOffset, byte[] target, int targetOffset, int count);

    public native byte[] end();

}
