/*
 * Collects files into the list given at construction, changing that list in place rather than a
 * copy of it.
 */
package app.selfupdate;

import java.io.File;
import java.util.List;

/**
 * Takes the files a pipeline wrote and adds each to a stitch's inputs, at normal speed from its
 * start.
 */
public final class ExtraTrackSink {
    private final List<InputSpec> inputs;

    public ExtraTrackSink(List<InputSpec> inputs) {
        this.inputs = inputs;
    }

    /**
     * Synchronized on this sink, so concurrent adds through it are ordered; code that changes the
     * list directly does not take this lock.
     */
    public synchronized void add(File file) {
        inputs.add(new InputSpec(file, 1.0d, 0));
    }
}
