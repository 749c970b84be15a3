/*
 * Single hook with no arguments, so implementors read whatever state they need themselves.
 */
package app.selfupdate;

/**
 * Called before each request of the video engine, to bring its settings up to date.
 */
public interface PreRequestListener {
    void onPreRequest();
}
