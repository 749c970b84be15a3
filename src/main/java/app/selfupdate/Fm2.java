/*
 * Holds only a static A00 slot for a stories Flipper plugin.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fm2 {
    public static com.facebook.flipper.plugins.stories.StoriesFlipperPlugin A00;
}
