/*
 * An immutable request that pairs a descriptor in A01 with a manifest string in A06, both fixed at
 * construction.
 */
package com.facebook.cameracore.ardelivery.model;

/**
 * An AR asset to fetch: what it is, and for an effect the manifest that names the services it
 * needs.
 */
public final class ARRequestAsset {
    public final ARAssetDescriptor A01;
    public final String A06;

    public ARRequestAsset(ARAssetDescriptor descriptor, String manifest) {
        this.A01 = descriptor;
        this.A06 = manifest;
    }
}
