package app.selfupdate;

import android.net.Uri;

import java.io.IOException;

/**
 * Reads a video's size, rotation and length (service 40968).
 */
public interface MediaProber {
    MediaInfo probe(Uri uri) throws IOException;
}
