// Stands in for com.facebook.litho.sections.fb.fragment.LoggingConfiguration: names a list surface in its logs.
package com.facebook.litho.sections.fb.fragment;

/** The name a section list logs under. */
public final class LoggingConfiguration {
    public final String name;

    private LoggingConfiguration(String name) {
        this.name = name;
    }

    /** newBuilder, renamed. */
    public static Builder A00(String name) {
        return new Builder(name);
    }

    public static Builder newBuilder(String name) {
        return new Builder(name);
    }

    /** Builds a configuration with the given name. */
    public static final class Builder {
        private final String name;

        Builder(String name) {
            this.name = name;
        }

        /** build, renamed. */
        public LoggingConfiguration A00() {
            return build();
        }

        public LoggingConfiguration build() {
            return new LoggingConfiguration(name);
        }
    }
}
