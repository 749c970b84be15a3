package com.facebook.quicklog;

/**
 * A finished performance marker as the performance logger hands it to its listeners.
 */
public class PerformanceLoggingEvent {
}
