package app.selfupdate;

/**
 * What a controller reports of the image it set: its size.
 */
public interface LoadedImageInfo extends ImageDimensions {
}
