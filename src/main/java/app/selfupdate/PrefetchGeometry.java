/*
 * Wraps the caller's list without copying it, so later changes to that list show through.
 */
package app.selfupdate;

import android.net.Uri;

import java.util.List;

/**
 * The images a photo view fetches ahead when it is given a photo, such as those of the photos
 * next to it.
 */
public final class PrefetchGeometry {
    public final List<Uri> uris;

    public PrefetchGeometry(List<Uri> uris) {
        this.uris = uris;
    }
}
