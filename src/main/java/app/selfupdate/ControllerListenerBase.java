/*
 * onLoadFailure is final and only forwards to onFailure, so subclasses implement onFailure and
 * cannot change that routing.
 */
package app.selfupdate;

/**
 * An image load listener whose failure callback is named onFailure.
 */
public abstract class ControllerListenerBase implements ImageLoadListener {

    public abstract void onFailure(String id, Throwable error);

    @Override
    public final void onLoadFailure(String id, Throwable error) {
        onFailure(id, error);
    }
}
