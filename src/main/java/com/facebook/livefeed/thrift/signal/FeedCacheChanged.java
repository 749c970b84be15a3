package com.facebook.livefeed.thrift.signal;

import com.facebook.hyperthrift.HyperThriftBase;

/**
 * Signal of a feed cache change: the removed story ids (field 0) and the added stories (field 1).
 */
public final class FeedCacheChanged extends HyperThriftBase {
}
