package com.facebook.xanalytics;

/**
 * The analytics handle that native streaming and query engines are given to log through.
 */
public class XAnalyticsHolder {
}
