/*
 * Both callbacks receive the same source, so a subscriber reads the result or the error from it.
 */
package app.selfupdate;

/**
 * Subscriber of a tile fetch, told of the finished fetch or its failure with the data source.
 */
public abstract class DataSubscriberBase {
    public abstract void onTileSuccess(ImageDataSource dataSource);

    public abstract void onTileFailure(ImageDataSource dataSource);
}
