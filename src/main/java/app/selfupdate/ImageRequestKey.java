package app.selfupdate;

/** Identifies one image request in the image caches. */
public interface ImageRequestKey {
}
