package com.facebook.groups.feed.protocol;

/** SKELETON */
public class GroupsFeedTypeValueParams {
}
