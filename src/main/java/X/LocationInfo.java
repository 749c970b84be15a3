/*
 * Immutable snapshot of a story's location, copied field by field from a LocationInfoBuilder when
 * constructed, so later changes to the builder do not reach it; coordinates the builder never set
 * are 0.0.
 */
package X;

/**
 * The place a story was posted at: id, name, coordinates, address and city.
 */
public final class LocationInfo {
    public final String id;
    public final String name;
    public final double latitude;
    public final double longitude;
    public final String address;
    public final String city;

    public LocationInfo(LocationInfoBuilder builder) {
        this.id = builder.id;
        this.name = builder.name;
        this.latitude = builder.latitude;
        this.longitude = builder.longitude;
        this.address = builder.address;
        this.city = builder.city;
    }
}
