/*
 * Reads an edge's file reference from its story wrapper and returns it only while the file still
 * exists.
 */
package app.selfupdate;

import com.facebook.graphql.model.GraphQLFeedUnitEdge;

import java.io.File;

/**
 * Finds the file an edge loaded from the feed database was read from, so that writing the same
 * edge again can point at that file instead of writing a new one. The reference is kept on the
 * edge's client data.
 */
public final class SerializedRefLookup {
    private SerializedRefLookup() {
    }

    /** The edge's file, or null when it has none or the file is gone. */
    public static SerializedRef find(GraphQLFeedUnitEdge edge) {
        SerializedRef ref = FeedStoryWrapper.wrap(edge).serializedRef;
        // isFile is false both for a missing path and for a directory, so both give null, as does
        // an edge with no reference.
        return ref != null && new File(ref.path).isFile() ? ref : null;
    }
}
