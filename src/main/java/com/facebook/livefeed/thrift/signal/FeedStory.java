package com.facebook.livefeed.thrift.signal;

import com.facebook.hyperthrift.HyperThriftBase;

/**
 * A story of the feed cache: its id (field 0) and its value (field 1).
 */
public final class FeedStory extends HyperThriftBase {
}
