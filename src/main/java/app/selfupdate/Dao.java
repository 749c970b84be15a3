package app.selfupdate;

import com.google.common.collect.ImmutableSet;

/**
 * Collects the distinct ids of an entity batch, in first-seen order, so their stored internal ids
 * are looked up in one query.
 */
public final class Dao extends ImmutableSet.Builder<Object> {
}
