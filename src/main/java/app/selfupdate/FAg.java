/*
 * Implements MediaProber by passing the URI to a DefaultVideoMetadataExtractor, made once per
 * instance, and repackaging what it returns.
 */
package app.selfupdate;

import android.net.Uri;

import java.io.IOException;

/** Built by ServiceProvider (service 40968): probes a video through the metadata extractor. */
public class FAg implements MediaProber {
    private final VideoMetadataExtractor extractor;

    public FAg(Injector injector) {
        this.extractor = new DefaultVideoMetadataExtractor(injector);
    }

    @Override
    public MediaInfo probe(Uri uri) throws IOException {
        VideoMetadata metadata = extractor.extract(uri);
        // Width, height, rotation and duration in milliseconds go to MediaInfo in that order, and
        // an IOException from extraction passes through.
        return new MediaInfo(metadata.mWidth, metadata.height, metadata.mRotation, metadata.mDurationMs);
    }
}
