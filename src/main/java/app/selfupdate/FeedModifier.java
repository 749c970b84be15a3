/*
 * Lets each implementation enrich a feed unit's logging extras, returning the builder to pass on.
 */
package app.selfupdate;

import com.facebook.graphql.model.FeedUnit;

/**
 * Adds what it knows about a feed unit to the extras the unit is logged with; extras it does not
 * change are returned as given.
 */
public interface FeedModifier {
    ExtrasBuilder modify(ExtrasBuilder extras, FeedUnit feedUnit);
}
