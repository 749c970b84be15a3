/*
 * A single mutable field, null until set.
 */
package app.selfupdate;

/** Builds a {@link TitleConfig}. */
public final class TitleConfigBuilder {
    public String title;
}
