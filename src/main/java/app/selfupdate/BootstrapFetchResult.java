/*
 * Immutable pair of raw, untyped ImmutableLists, both fixed at construction, so readers cast the
 * elements themselves.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/**
 * What one bootstrap fetch brought: the entities and the bindable views (pairs of view key and
 * serialized view) their results show.
 */
public final class BootstrapFetchResult {
    public final ImmutableList entities;
    public final ImmutableList bindableViews;

    public BootstrapFetchResult(ImmutableList entities, ImmutableList bindableViews) {
        this.entities = entities;
        this.bindableViews = bindableViews;
    }
}
