/*
 * Each call builds one reader from the given config and extractor provider.
 */
package app.selfupdate;

/**
 * Makes the sample reader a media pipeline reads one track through.
 */
public interface SampleReaderFactory {
    SampleReader createReader(ReaderConfig args, ExtractorProvider factory);
}
