package com.facebook.livefeed.thrift.signal;

import com.facebook.hyperthrift.HyperThriftBase;

/**
 * Signal asking the server to post news feed results: the numeric query id (field 0) and the
 * query's variables as JSON (field 1).
 */
public final class NewsFeedPostRequest extends HyperThriftBase {
}
