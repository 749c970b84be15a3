/*
 * A narrow view of an edge that exposes only the library feed unit it wraps.
 */
package app.selfupdate;

/**
 * A feed edge as the data loader coordinator reads it: the unit it holds.
 */
public interface FeedUnitEdge {
    com.facebook.graphql.model.FeedUnit getFeedUnit();
}
