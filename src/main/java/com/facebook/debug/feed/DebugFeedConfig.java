package com.facebook.debug.feed;

/** SKELETON */
public class DebugFeedConfig {
}
