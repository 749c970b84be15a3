/*
 * Photo kinds whose pixels come in tiles; the private constructor leaves TILED as the only
 * instance, so callers can compare kinds by identity.
 */
package app.selfupdate;

/**
 * Where a 360 photo's pixels come from, as a photo kind: TILED photos are fetched tile by tile;
 * a photo shown from one image has no source type (null).
 */
public final class ImageSourceType extends PhotoKind {
    public static final ImageSourceType TILED = new ImageSourceType("TILED");

    private ImageSourceType(String name) {
        super(name);
    }
}
