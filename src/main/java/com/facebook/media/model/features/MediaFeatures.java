/*
 * Wraps the builder's faces, concepts and present-feature set; each getter checks presentFeatures
 * for a fixed string key before returning its list.
 */
package com.facebook.media.model.features;

import app.selfupdate.MediaFeaturesBuilder;

import com.google.common.collect.ImmutableList;

import java.util.Set;

/**
 * What the extractors found in one photo or video: the faces and the concepts, each with whether
 * it was looked for (present) at all; a feature not looked for reads as an empty list.
 */
public final class MediaFeatures {
    private final ImmutableList faces;
    private final ImmutableList xRayConcepts;
    private final Set presentFeatures;

    public MediaFeatures(MediaFeaturesBuilder builder) {
        this.faces = builder.faces;
        this.xRayConcepts = builder.xRayConcepts;
        this.presentFeatures = builder.presentFeatures;
    }

    public ImmutableList getFaces() {
        // The key must match the builder's spelling exactly, and presentFeatures must be non-null
        // or these calls throw.
        return presentFeatures.contains("faces") ? faces : ImmutableList.of();
    }

    public ImmutableList getXRayConcepts() {
        // For example, with presentFeatures holding only "faces", this returns an empty list even
        // if the builder held concepts.
        return presentFeatures.contains("xRayConcepts") ? xRayConcepts : ImmutableList.of();
    }

    public boolean isPresent(String feature) {
        return presentFeatures.contains(feature);
    }
}
