/*
 * Only reads its feed config from the injector at construction; the final field keeps that config
 * for the extractor's life.
 */
package app.selfupdate;

/**
 * Reads a feed unit's log record from its edge, with the fields that {@link #config} turns on.
 */
public final class EdgeExtractor {
    public final FeedConfig2 config;

    public EdgeExtractor(Injector injector) {
        this.config = FeedConfig2.from(injector);
    }
}
