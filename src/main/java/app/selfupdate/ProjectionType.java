/*
 * Three layouts, read from an int through fromInt.
 */
package app.selfupdate;

/**
 * How a 360 photo maps the sphere: equirectangular (a full sphere), cylindrical (a panorama
 * whose rows are heights on a cylinder) or a cube map; by the number models give.
 */
public enum ProjectionType {
    EQUIRECTANGULAR,
    CYLINDRICAL,
    CUBEMAP;

    public static ProjectionType fromInt(int value) {
        // 1 gives CYLINDRICAL and 2 gives CUBEMAP; 0 and any other value, negative or unknown,
        // give EQUIRECTANGULAR.
        return value == 1 ? CYLINDRICAL : value == 2 ? CUBEMAP : EQUIRECTANGULAR;
    }
}
