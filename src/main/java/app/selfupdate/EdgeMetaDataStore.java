/*
 * Exposes the stored feed's edge metadata as one untyped immutable list.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/** The metadata of the feed edges the client holds in its stored feed. */
public interface EdgeMetaDataStore {
    ImmutableList getEdges();
}
