/*
 * LoggedEventBuilder implements this by forwarding setLevel and each typed annotate overload to
 * the matching put of an analytics event.
 */
package com.facebook.quicklog;

/**
 * A point event of the performance logger: annotations are added, then report() sends it.
 */
public interface EventBuilder {

    void setLevel(int level);

    void annotate(String key, String value);

    void annotate(String key, int value);

    void annotate(String key, long value);

    void annotate(String key, boolean value);

    void report();
}
