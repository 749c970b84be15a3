/*
 * An immutable holder of an asset's ARAssetType, set once at construction.
 */
package com.facebook.cameracore.ardelivery.model;

/**
 * What an AR asset is: its type.
 */
public final class ARAssetDescriptor {
    public final ARAssetType A02;

    public ARAssetDescriptor(ARAssetType type) {
        this.A02 = type;
    }
}
