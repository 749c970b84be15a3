/*
 * Builds DelegatingSampleReader instances around the caller's extractor provider and a flagged
 * factory.
 */
package app.selfupdate;

public final class ReaderFactory implements SampleReaderFactory {
    /**
     * Public and non-final, and its flag defaults to false.
     */
    public FlaggedReaderFactory readerFactory = new FlaggedReaderFactory();

    @Override
    public final SampleReader createReader(ReaderConfig args, ExtractorProvider factory) {
        return new DelegatingSampleReader(args, readerFactory, factory);
    }
}
