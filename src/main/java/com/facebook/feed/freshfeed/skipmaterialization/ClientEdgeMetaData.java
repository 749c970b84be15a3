package com.facebook.feed.freshfeed.skipmaterialization;

/** SKELETON */
public class ClientEdgeMetaData {
}
