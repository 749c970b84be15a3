/*
 * add, removeAt and clear keep the list and the key set in step under the object's lock. Only add
 * informs A01: it passes COLLECTION_KEY, the edge and the edge's new index, and then either the
 * old index (CTM) or whether the edge is the only one (AXj). An edge's key is what Awx() returns,
 * and an edge without a key is kept but never deduplicated.
 */
package com.facebook.feed.freshfeed.collection;

import app.selfupdate.AbrState;
import app.selfupdate.OrganicCollectionListener;
import app.selfupdate.ScopeState;
import app.selfupdate.StoryIdProvider;

import com.facebook.api.feedtype.FeedType;
import com.facebook.feed.model.ClientFeedUnitEdge;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;
import com.facebook.inject.APAProviderShape0S0000000;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The organic (non-sponsored) stories of a fresh feed, in feed order (A02, also {@link #edges}),
 * with the dedup keys of the stories held (A03, also {@link #edgeIds} and {@link #dedupKeys}).
 * A01 is told of every insert and move; A00 (also {@link #scope}) is the scope its services come
 * from.
 */
public final class FreshFeedOrganicCollection {
    public final ScopeState A00;
    public final ScopeState scope;
    public final OrganicCollectionListener A01;
    public final List A02 = new ArrayList();
    public final List edges = A02;
    /**
     * This is a concurrent set, so membership can be read without the collection's lock; the list
     * has no such protection.
     */
    public final Set A03 = Collections.newSetFromMap(new ConcurrentHashMap<>());
    public final Set edgeIds = A03;
    public final Set dedupKeys = A03;
    public final FeedType feedType;

    public FreshFeedOrganicCollection(APAProviderShape0S0000000 provider, FeedType feedType, StoryIdProvider storyIdProvider) {
        this.A00 = new ScopeState(4, provider);
        this.scope = A00;
        this.feedType = feedType;
        this.A01 = storyIdProvider.getIds(AbrState.COLLECTION_KEY);
    }

    /** Appends a story, or replaces the story with the same dedup key, which moves it to the end. */
    public synchronized void add(ClientFeedUnitEdge edge) {
        String key = ((GraphQLFeedUnitEdge) edge).Awx();
        int previous = -1;
        // Checking the set first avoids the linear scan for keys not yet held.
        if (key != null && A03.contains(key)) {
            for (int i = 0; i < A02.size(); i++) {
                if (key.equals(((GraphQLFeedUnitEdge) A02.get(i)).Awx())) {
                    previous = i;
                    // Removing and then breaking is enough, since add always removes an earlier
                    // holder of a key first. For example, [a, b, c] plus a new b gives [a, c, b],
                    // with previous 1 and new index 2.
                    A02.remove(i);
                    break;
                }
            }
        }
        A02.add(edge);
        if (key != null) {
            A03.add(key);
        }
        if (previous >= 0) {
            A01.CTM(AbrState.COLLECTION_KEY, edge, A02.size() - 1, previous, 0);
        } else {
            A01.AXj(AbrState.COLLECTION_KEY, edge, A02.size() - 1, A02.size() == 1, 0);
        }
    }

    public synchronized void removeAt(int index) {
        // An index out of range throws before the key set changes, and no listener call is made.
        ClientFeedUnitEdge removed = (ClientFeedUnitEdge) A02.remove(index);
        String key = ((GraphQLFeedUnitEdge) removed).Awx();
        if (key != null) {
            A03.remove(key);
        }
    }

    public synchronized void clear() {
        A02.clear();
        A03.clear();
    }
}
