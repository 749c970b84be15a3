package com.facebook.darkroom.model;

/** The native highlight suggester's settings: how many photos a highlight takes at most and how far apart in time. */
public final class DarkroomHighlightSuggesterConfig {
    public final int mMaxPhotosPerHighlight;
    public final long mMaxGapMillis;

    public DarkroomHighlightSuggesterConfig(int maxPhotosPerHighlight, long maxGapMillis) {
        this.mMaxPhotosPerHighlight = maxPhotosPerHighlight;
        this.mMaxGapMillis = maxGapMillis;
    }
}
