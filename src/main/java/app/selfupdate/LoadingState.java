/*
 * Setters for a title bar's title and its loading flag.
 */
package app.selfupdate;

/** The title bar of a screen's host: its title and whether it shows loading. */
public interface LoadingState {
    void setLoading(boolean loading);

    void setTitle(String title);
}
