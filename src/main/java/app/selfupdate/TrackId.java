/*
 * Pairs a track's name with its integer index, both fixed once built.
 */
package app.selfupdate;

public final class TrackId {
    public final String name;
    public final int index;

    public TrackId(String name, int index) {
        this.name = name;
        this.index = index;
    }
}
