/*
 * Supplies extractors backed by the platform MediaExtractor and reports itself as file-based, not
 * low-latency.
 */
package app.selfupdate;

import android.media.MediaExtractor;

public final class ExtractorFactory implements ExtractorProvider {
    @Override
    public final boolean isFileBased() {
        return true;
    }

    @Override
    public final boolean isLowLatency() {
        return false;
    }

    @Override
    public final Extractor createExtractor() {
        // A new MediaExtractor per call, so each extractor keeps its own source, selected tracks
        // and read position.
        MediaExtractor extractor = new MediaExtractor();
        return new ExtractorWrapper(extractor);
    }
}
