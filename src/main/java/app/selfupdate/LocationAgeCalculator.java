/*
 * Declares a single lookup of a location fix's age.
 */
package app.selfupdate;

/**
 * How old a location fix is, in ms.
 */
public interface LocationAgeCalculator {
    long getAgeMillis(GeoPoint location);
}
