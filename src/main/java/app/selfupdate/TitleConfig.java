/*
 * Copies the builder's title once at construction, so later builder changes do not reach it.
 */
package app.selfupdate;

/** The title a screen's nav bar shows. */
public final class TitleConfig {
    public final String title;

    public TitleConfig(TitleConfigBuilder builder) {
        this.title = builder.title;
    }
}
