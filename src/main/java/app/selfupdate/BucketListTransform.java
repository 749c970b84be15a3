/*
 * Each loaded bucket list passes through this hook, which returns the list to publish in its
 * place.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/**
 * One step applied to every bucket list the story viewer loads, before it is published; told
 * whether the list came from the network.
 */
public interface BucketListTransform {
    ImmutableList insertPlaceholder(ImmutableList buckets, boolean fromNetwork);
}
