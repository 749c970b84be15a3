/*
 * Holds the type and the list as given; the list is kept by reference and may be empty or shared.
 */
package app.selfupdate;

import java.util.List;

/**
 * The interchangeable representations of one track of a period, of one type (2 for video).
 */
public final class AdaptationSet {
    public final int type;
    public final List<Representation> representations;

    public AdaptationSet(int type, List<Representation> representations) {
        this.type = type;
        this.representations = representations;
    }
}
