/*
 * Turns a data source's callbacks into bitmap callbacks: a subclass gets the finished bitmap in
 * onSuccess or the failed source in onFailure.
 */
package app.selfupdate;

/**
 * Subscriber of an image fetch that gets the finished bitmap or the failed source; the data
 * source calls onNewResult or onFailure on the subscriber's executor.
 */
public abstract class BaseImageSubscriber {

    public abstract void onSuccess(BitmapRef result);

    public abstract void onFailure(ImageDataSource dataSource);

    /** Hands a finished fetch's bitmap to onSuccess; a fetch still running is ignored. */
    public void onNewResult(ImageDataSource dataSource) {
        if (dataSource.isFinished()) {
            // getResult is cast, so a source this subscriber is given must yield a BitmapRef.
            onSuccess((BitmapRef) dataSource.getResult());
        }
    }
}
