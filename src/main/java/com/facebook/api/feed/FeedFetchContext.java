/*
 * FetchFeedParams takes it from the builder's viewContext, or else from its fetchContext.
 */
package com.facebook.api.feed;

/**
 * The context a feed page is fetched for: the main feed (A01), a tab of another surface (A02).
 */
public enum FeedFetchContext {
    A01,
    A02
}
