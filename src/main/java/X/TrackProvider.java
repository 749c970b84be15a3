/*
 * Single-method source of an XAnalyticsHolder; implementers choose which holder each call returns.
 */
package X;

import com.facebook.xanalytics.XAnalyticsHolder;

/**
 * Hands the analytics handle to the native streaming code.
 */
public interface TrackProvider {
    XAnalyticsHolder getXAnalyticsHolder();
}
