/*
 * Holds one PhotoViewBase; RefreshCallback calls refresh on each held view.
 */
package app.selfupdate;

public final class ViewRef {
    public final PhotoViewBase view;

    public ViewRef(PhotoViewBase view) {
        this.view = view;
    }
}
