/*
 * Defines a handle for an asset load, with cancel and a prefetch flag.
 */
package app.selfupdate;

public interface AssetLoadHandle {
    boolean cancel();

    void setPrefetch(boolean prefetch);
}
