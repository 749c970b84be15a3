package app.selfupdate;

import java.util.List;

/**
 * Stand-in for the camera library's characteristics of one camera: the sizes it gives previews,
 * pictures and videos.
 */
public final class CameraSpecs {
    private final List previewSizes;
    private final List pictureSizes;
    private final List videoSizes;

    public CameraSpecs(List previewSizes, List pictureSizes, List videoSizes) {
        this.previewSizes = previewSizes;
        this.pictureSizes = pictureSizes;
        this.videoSizes = videoSizes;
    }

    public List getPreviewSizes() {
        return previewSizes;
    }

    public List getPictureSizes() {
        return pictureSizes;
    }

    public List getVideoSizes() {
        return videoSizes;
    }
}
