package com.facebook.livefeed.thrift.signal;

/** SKELETON */
public class NewsFeedPostRequest {
}
