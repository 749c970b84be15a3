/*
 * ExtractorSampleReader calls createExtractor once when it is built, and asks isFileBased when it
 * reports its buffered position.
 */
package app.selfupdate;

/**
 * Makes the media extractors a sample reader reads through, and says what kind of source they read.
 */
public interface ExtractorProvider {
    boolean isFileBased();

    boolean isLowLatency();

    Extractor createExtractor();
}
