/*
 * A read-only view of a photo's description; tiles are offered twice, as TileKey values and as
 * PhotoTile models, both as immutable Guava lists callers cannot modify.
 */
package app.selfupdate;

import com.facebook.spherical.photo.model.PhotoTile;
import com.google.common.collect.ImmutableList;

/**
 * A 360 photo as a model describes it: id, name, width, kind, whether it is spherical and its
 * projection, its camera params, and its tiles (as keys, and as photo tiles with their uris).
 */
public interface TileSource {
    String getName();

    boolean isSpherical();

    int getProjectionType();

    PhotoKind getKind();

    CameraParams getCameraParams();

    ImmutableList<TileKey> getTileKeys();

    ImmutableList<PhotoTile> getPhotoTiles();

    String getId();

    int getWidth();
}
