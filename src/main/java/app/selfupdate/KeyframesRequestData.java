/*
 * Pairs a KeyframesRequest with a flag for whether its images go into the animation's bitmap
 * layers; both are fixed once it is built.
 */
package app.selfupdate;

/**
 * What an image controller loads for a keyframes animation: the request, and whether the
 * request's images are shown in the animation's bitmap layers.
 */
public final class KeyframesRequestData {
    public final KeyframesRequest request;
    public final boolean applyImages;

    public KeyframesRequestData(KeyframesRequest request, boolean applyImages) {
        this.request = request;
        this.applyImages = applyImages;
    }
}
