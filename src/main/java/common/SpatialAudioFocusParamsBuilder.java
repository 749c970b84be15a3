/*
 * A plain mutable holder: callers set and read the three public fields directly.
 */
package common;

/**
 * Builds the spatial audio focus of a player: whether focus is on, and its angle and distance.
 */
public class SpatialAudioFocusParamsBuilder {
    public boolean focusEnabled;
    public double focusAngle;
    public double focusDistance;
}
