/*
 * Mutable input for MediaFeatures; presentFeatures names the lists that were explicitly set and
 * starts empty.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

import java.util.HashSet;
import java.util.Set;

public final class MediaFeaturesBuilder {
    public ImmutableList faces;
    public ImmutableList xRayConcepts;
    public Set presentFeatures = new HashSet();
}
