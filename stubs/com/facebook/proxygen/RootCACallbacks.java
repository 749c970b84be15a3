// Stands in for com.facebook.proxygen.RootCACallbacks: where the native HTTP stack gets its root certificates.
package com.facebook.proxygen;

/**
 * Hands the native TLS stack the root certificates to trust, each as encoded bytes.
 */
public interface RootCACallbacks {

    byte[][] getSystemRootCAs();
}
