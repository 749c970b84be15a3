/*
 * Receives one URL's fetch result for a DelightsImagesLoader. It stores a successful bitmap under
 * its URL and counts the batch down on both success and failure.
 */
package app.selfupdate;

public final class ImageFetchCallback extends BaseImageSubscriber {
    public final DelightsImagesLoader mLoader;
    public final String mKey;

    public ImageFetchCallback(DelightsImagesLoader loader, String url) {
        super();
        this.mLoader = loader;
        this.mKey = url;
    }

    public final void onFailure(ImageDataSource dataSource) {
        DelightsImagesLoader.tryFinishBatch(this.mLoader);
    }

    public final void onSuccess(BitmapRef result) {
        if (result != null) {
            this.mLoader.mLoadedImages.put(this.mKey, result.getImageValue());
        }
        DelightsImagesLoader.tryFinishBatch(this.mLoader);
    }
}
