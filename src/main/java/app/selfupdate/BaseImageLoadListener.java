package app.selfupdate;

/**
 * An image load listener to extend.
 */
public abstract class BaseImageLoadListener implements ImageLoadListener {
}
