/*
 * Mutable location parts read once by LocationInfo's constructor; strings start null, coordinates
 * 0.0.
 */
package X;

/**
 * The parts of a story's location while it is put together.
 */
public final class LocationInfoBuilder {
    public String id;
    public String name;
    public double latitude;
    public double longitude;
    public String address;
    public String city;
}
