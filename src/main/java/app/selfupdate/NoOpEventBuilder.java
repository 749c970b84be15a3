/*
 * A null-object EventBuilder. Every level, annotate and report call returns at once and keeps
 * nothing, so callers can annotate without first checking whether the event is sampled.
 */
package app.selfupdate;

import com.facebook.quicklog.EventBuilder;

/**
 * An event builder that records nothing, for events that are not sampled.
 */
public final class NoOpEventBuilder implements EventBuilder {
    /**
     * One shared instance is enough because the class holds no state. The private constructor
     * keeps it the only one.
     */
    public static final NoOpEventBuilder INSTANCE = new NoOpEventBuilder();

    private NoOpEventBuilder() {
    }

    @Override
    public void setLevel(int level) {
    }

    @Override
    public void annotate(String key, String value) {
    }

    @Override
    public void annotate(String key, int value) {
    }

    @Override
    public void annotate(String key, long value) {
    }

    @Override
    public void annotate(String key, boolean value) {
    }

    @Override
    public void report() {
    }
}
