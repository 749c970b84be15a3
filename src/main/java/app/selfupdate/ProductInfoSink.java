/*
 * Each setter overwrites one key of the error reporter's custom data, so only the latest value per
 * key is kept.
 */
package app.selfupdate;

/**
 * Keeps what the camera product is doing (service 41686) in the error reporter's custom data: its
 * name, its session and the SLAM load of its effect, so that the errors reported meanwhile tell it.
 */
public final class ProductInfoSink {
    private final ErrorReporter reporter;

    public ProductInfoSink(Injector injector) {
        // The reporter is looked up once and used for every later call.
        this.reporter = (ErrorReporter) ServiceLocator.lookup(-1, 9850, injector);
    }

    public void setProductName(String productName) {
        reporter.putCustomData("camera_product_name", productName);
    }

    /** A null id removes the session. */
    public void setProductSessionId(String productSessionId) {
        if (productSessionId == null) {
            reporter.removeCustomData("camera_product_session_id");
        } else {
            reporter.putCustomData("camera_product_session_id", productSessionId);
        }
    }

    public void onSlamLoadStarted(String effectId) {
        // For effect "e1" the value becomes "e1:started"; when the load finishes it is replaced by
        // "e1:loaded" or "e1:unavailable".
        reporter.putCustomData("camera_slam_load", StringUtil.concat(effectId, ":started"));
    }

    public void onSlamLoadFinished(String effectId, boolean loaded) {
        reporter.putCustomData("camera_slam_load", StringUtil.concat(effectId, loaded ? ":loaded" : ":unavailable"));
    }
}
