/*
 * Built only through from, which reads the tile source and its camera params once and keeps every
 * value in final fields, so nothing changes after construction. Derived values are the tile count
 * and source type from the tile list, the image wrappers from the url, the default field of view
 * and the cast params. BD5 computes the covered bounds anew on each call.
 */
package com.facebook.spherical.photo.model;

import app.selfupdate.CameraParams;
import app.selfupdate.ImageSourceType;
import app.selfupdate.ProjectionType;
import app.selfupdate.TileSource;

import com.facebook.spherical.model.PanoBounds;

import java.util.List;

/**
 * Everything a 360 photo view needs of a photo, taken from its model (a tile source) and the url
 * of its single image: id (A0L), tiles (A0J) and their count (A0D), source type (A0G, TILED when
 * it has tiles), image (A0K, imageUrl and A0I), projection, crop of the full panorama, the
 * camera's pose, the initial pitch (A01), yaw (B53) and field of view (B4s, the default), the
 * bounds it covers (BD5) and, for a spherical photo, its VR cast params (A0H).
 */
public final class SphericalPhotoParams {
    private static final float DEFAULT_FOV = 70.0f;

    public final String A0L;
    public final List<PhotoTile> A0J;
    public final int A0D;
    public final ImageSourceType A0G;
    public final String A0K;
    public final String imageUrl;
    public final SphericalImageUris A0I;
    public final PhotoVRCastParams A0H;
    public final ProjectionType projectionType;
    public final int croppedLeft;
    public final int croppedTop;
    public final int croppedWidth;
    public final int croppedHeight;
    public final int fullWidth;
    public final int fullHeight;
    public final float poseHeading;
    public final float posePitch;
    public final double A01;
    private final float initialYaw;
    private final float initialFov;

    private SphericalPhotoParams(TileSource source, String imageUrl) {
        CameraParams camera = source.getCameraParams();
        this.A0L = source.getId();
        this.A0J = source.getPhotoTiles();
        this.A0D = A0J.size();
        // An empty tile list leaves A0G null rather than picking another type.
        this.A0G = A0J.isEmpty() ? null : ImageSourceType.TILED;
        this.A0K = imageUrl;
        this.imageUrl = imageUrl;
        // A null url leaves both A0I and A0H null.
        this.A0I = imageUrl == null ? null : new SphericalImageUris(imageUrl);
        this.projectionType = ProjectionType.fromInt(source.getProjectionType());
        this.croppedLeft = camera.getCropLeft();
        this.croppedTop = camera.getCropTop();
        this.croppedWidth = camera.getCroppedWidth();
        this.croppedHeight = camera.getCroppedHeight();
        this.fullWidth = camera.getFullWidth();
        this.fullHeight = camera.getFullHeight();
        this.poseHeading = (float) camera.getViewHeading();
        this.posePitch = (float) camera.getViewPitch();
        this.A01 = camera.getInitialPitch();
        this.initialYaw = (float) camera.getInitialHeading();
        // A zero or negative initial field of view falls back to 70. Example: 0 gives 70, and 90
        // stays 90.
        this.initialFov = camera.getInitialFov() > 0 ? (float) camera.getInitialFov() : DEFAULT_FOV;
        // Reads initialYaw, so it must stay after that assignment; the VR heading equals the yaw
        // returned by B53.
        this.A0H = source.isSpherical() && imageUrl != null ? new PhotoVRCastParams(imageUrl, initialYaw) : null;
    }

    public static SphericalPhotoParams from(TileSource source, String imageUrl) {
        return new SphericalPhotoParams(source, imageUrl);
    }

    /** The yaw the photo is first seen at. */
    public float B53() {
        return initialYaw;
    }

    /** The field of view the photo is first seen with. */
    public float B4s() {
        return initialFov;
    }

    public float getDefaultFov() {
        return initialFov;
    }

    /** The part of the sphere the crop covers, centred on the front. */
    public PanoBounds BD5() {
        // Scales the full circle by the cropped share. Example: a crop 2000 wide of 4000 gives 180
        // degrees of yaw, so bounds of -90 to 90; a crop 1000 high of 2000 gives 90 degrees of
        // pitch, so -45 to 45. A zero full size means the whole sphere.
        float yaw = fullWidth <= 0 ? 360.0f : 360.0f * croppedWidth / fullWidth;
        float pitch = fullHeight <= 0 ? 180.0f : 180.0f * croppedHeight / fullHeight;
        return new PanoBounds(-yaw / 2, -pitch / 2, pitch / 2, yaw / 2);
    }
}
