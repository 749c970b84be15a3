/*
 * Holds the camera as a world-space centre, a zoom and the view size, and converts between
 * degrees, world units and screen pixels.
 */
package app.selfupdate;

import com.facebook.android.maps.model.LatLng;
import com.facebook.android.maps.model.LatLngBounds;

/**
 * The camera of a map and its conversions. World coordinates are Web Mercator scaled to 0..1 (x
 * from the antimeridian eastwards, y from the north edge southwards); at zoom z the world is
 * tileSize * 2^z pixels wide. Screen coordinates are pixels from the view's top-left corner.
 */
public final class Projection {
    /**
     * Latitudes beyond this are clamped, so the log in toWorldY stays finite.
     */
    private static final double MAX_LATITUDE = 85.05112878;

    /** World coordinates of the screen centre. */
    public double centerX = 0.5;
    public double centerY = 0.5;
    /**
     * Fractional zooms scale smoothly, because worldSize uses Math.pow.
     */
    public float zoom;
    public int width;
    public int height;
    /**
     * 256 pixels per tile at density 1; at density 3 it is 768.
     */
    public final float tileSize;

    public Projection(float density) {
        this.tileSize = 256 * density;
    }

    public static double toWorldX(double longitude) {
        // Longitude -180 gives 0, 0 gives 0.5 and 90 gives 0.75.
        return (longitude + 180.0) / 360.0;
    }

    public static double toWorldY(double latitude) {
        double clamped = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
        double sin = Math.sin(Math.toRadians(clamped));
        // Latitude 0 gives sin 0 and y 0.5; northern latitudes give y below 0.5.
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    public static double toLongitude(double x) {
        return x * 360.0 - 180.0;
    }

    public static double toLatitude(double y) {
        // Inverse of toWorldY: y 0.5 gives 0 degrees.
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }

    /** The width of the whole world in pixels at the current zoom. */
    public double worldSize() {
        // At zoom 2 and density 1 this is 256 * 4 = 1024 pixels.
        return tileSize * Math.pow(2, zoom);
    }

    public double pixelsToWorld(float pixels) {
        return pixels / worldSize();
    }

    public void worldToScreen(double x, double y, float[] out) {
        double size = worldSize();
        // With centre 0.5, world size 1024 and width 1080, x 0.75 lands at 0.25 * 1024 + 540 =
        // 796.
        out[0] = (float) ((x - centerX) * size + width / 2.0);
        out[1] = (float) ((y - centerY) * size + height / 2.0);
    }

    public void screenToWorld(float screenX, float screenY, float[] out) {
        double size = worldSize();
        // The inverse of worldToScreen for the same camera.
        out[0] = (float) (centerX + (screenX - width / 2.0) / size);
        out[1] = (float) (centerY + (screenY - height / 2.0) / size);
    }

    /** Sets bounds to the part of the world on screen. */
    public void setBounds(Bounds bounds) {
        // With width 1080 and world size 1024, halfWidth is about 0.527, so minX goes below 0 and
        // the view crosses the antimeridian.
        double halfWidth = width / 2.0 / worldSize();
        double halfHeight = height / 2.0 / worldSize();
        bounds.minX = centerX - halfWidth;
        bounds.maxX = centerX + halfWidth;
        bounds.minY = centerY - halfHeight;
        bounds.maxY = centerY + halfHeight;
    }

    public LatLng getCenter() {
        return new LatLng(toLatitude(centerY), toLongitude(centerX));
    }

    /** Centres the camera on the position. */
    public void setCenter(LatLng position) {
        centerX = toWorldX(position.A01);
        centerY = toWorldY(position.A00);
    }

    /** The part of the world on screen; its west lies east of its east when it spans the antimeridian. */
    public VisibleRegion getVisibleRegion() {
        Bounds bounds = new Bounds();
        setBounds(bounds);
        // maxY is the southern edge because y grows southwards, so the first corner is the
        // south-west one and the second the north-east one.
        return new VisibleRegion(new LatLngBounds(new LatLng(toLatitude(bounds.maxY), wrapLongitude(toLongitude(bounds.minX))),
                new LatLng(toLatitude(bounds.minY), wrapLongitude(toLongitude(bounds.maxX)))));
    }

    private static double wrapLongitude(double longitude) {
        // Java's % keeps the sign of its operand, hence the added 360: 190 becomes -170 and -190
        // becomes 170.
        return ((longitude + 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
    }

    /** The box of the world a map shows. */
    public static final class VisibleRegion {
        public final LatLngBounds latLngBounds;

        public VisibleRegion(LatLngBounds latLngBounds) {
            this.latLngBounds = latLngBounds;
        }
    }
}
