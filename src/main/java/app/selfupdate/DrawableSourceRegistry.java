/*
 * Keeps sources in registration order in a copy-on-write list, so an iteration sees a snapshot
 * that later registrations do not disturb; a source registered twice appears twice.
 */
package app.selfupdate;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The media sources registered with the image pipeline; the first one registered is the default. */
public final class DrawableSourceRegistry {
    public final List<DrawableSource> sources = new CopyOnWriteArrayList<>();

    public void register(DrawableSource source) {
        sources.add(source);
    }

    public static DrawableSource getDefaultSource(DrawableSourceRegistry registry) {
        // A null registry and an empty list both give null rather than throwing.
        return registry == null || registry.sources.isEmpty() ? null : registry.sources.get(0);
    }
}
