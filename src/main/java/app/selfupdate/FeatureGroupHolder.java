/*
 * Wraps one FeatureGroup, possibly null, in a final field so that a null group can be told apart
 * from no holder.
 */
package app.selfupdate;

/**
 * A model update's feature group; a null holder leaves the current group, a holder of null clears
 * it.
 */
public final class FeatureGroupHolder {
    public final FeatureGroup featureGroup;

    public FeatureGroupHolder(FeatureGroup featureGroup) {
        this.featureGroup = featureGroup;
    }
}
