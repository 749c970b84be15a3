// Stands in for com.facebook.hybridlogsink.HybridLogSink (native log sink library).
package com.facebook.hybridlogsink;

/**
 * A plain stand-in for the native log sink that lets the AR engine manager hand one to its render
 * session; it holds no log.
 */
public class HybridLogSink {
}
