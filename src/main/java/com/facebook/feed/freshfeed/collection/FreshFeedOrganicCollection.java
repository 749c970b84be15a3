package com.facebook.feed.freshfeed.collection;

/** SKELETON */
public class FreshFeedOrganicCollection {
}
