/*
 * Concrete data source; the base class's success and failure handlers read its controller field
 * and publish to that controller.
 */
package app.selfupdate;

public final class BucketDataSource extends BucketDataSourceBase {
    public StoryViewerBucketDataController controller;

    public BucketDataSource(StoryViewerBucketDataController storyViewerBucketDataController) {
        this.controller = storyViewerBucketDataController;
    }

    public BucketDataSource() {
    }
}
