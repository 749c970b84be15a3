/*
 * Two mutable fields, name and phase, matching FeatureGroup's constructor arguments.
 */
package app.selfupdate;

/**
 * The fields of a feature group as they are read, before the group is made.
 */
public final class FeatureGroupBuilder {
    public String name;
    public int phase;
}
