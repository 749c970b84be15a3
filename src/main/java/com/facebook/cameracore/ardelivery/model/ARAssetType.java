/*
 * A two-value enum that ARAssetDescriptor stores to tell which kind of asset it is.
 */
package com.facebook.cameracore.ardelivery.model;

/**
 * Kinds of AR assets: an effect, or a support file an effect uses.
 */
public enum ARAssetType {
    EFFECT,
    SUPPORT
}
