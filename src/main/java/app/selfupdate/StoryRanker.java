/*
 * Reranking contract; rank is a default that calls rerank with the same arguments.
 */
package app.selfupdate;

import java.util.List;

/**
 * Orders feed edges in place; returns how many had their weight computed again.
 */
public interface StoryRanker {
    int rerank(List edges, int position);

    default int rank(List edges, int position) {
        return rerank(edges, position);
    }
}
