// Stands in for com.facebook.hybridlogsink.HybridLogSink (native log sink library).
package com.facebook.hybridlogsink;

/**
 * Where native code writes its log lines, handed to the AR engine's render session.
 */
public class HybridLogSink {
}
