/*
 * Single-method source of cached story ids, returned as an immutable list.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/**
 * The ids of the stories the client already holds, sent with a fetch so the server can leave
 * them out (service 41574).
 */
public interface ClientCachedStoriesProvider {
    ImmutableList getCachedStories();
}
