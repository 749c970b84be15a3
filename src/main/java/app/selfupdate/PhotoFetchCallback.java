/*
 * Receives one image request's result for a SphericalPhotoView2 and drops any result whose request
 * id no longer matches the view's.
 */
package app.selfupdate;

/**
 * Hands the single image of a 360 photo to its sphere, if it is still the latest image the view
 * asked for; then the render of the photo has ended.
 */
public final class PhotoFetchCallback extends BaseImageSubscriber {
    private final SphericalPhotoView2 view;
    private final int requestId;

    public PhotoFetchCallback(SphericalPhotoView2 view, int requestId) {
        this.view = view;
        this.requestId = requestId;
    }

    @Override
    public void onSuccess(BitmapRef result) {
        if (result == null) {
            return;
        }
        // A stale or unusable result is closed here, since nothing else receives it; only the
        // current request's image reaches the tile host.
        if (requestId != view.requestId || view.tileHost == null) {
            result.close();
            return;
        }
        view.tileHost.setImage(result);
        view.markRenderEnd();
    }

    @Override
    public void onFailure(ImageDataSource dataSource) {
        // Failures of superseded requests are ignored, so they neither log nor end the render of
        // the newer request.
        if (requestId == view.requestId) {
            Logger3.error("SphericalPhotoView2", "Failed to load photo: " + ((DownloadResult) dataSource).getErrorMessage(), (Throwable) null);
            view.markRenderEnd();
        }
    }
}
