/*
 * Creates an ExtractorSampleReader per call, passing along one boolean fixed at construction.
 */
package app.selfupdate;

public final class FlaggedReaderFactory implements SampleReaderFactory {
    private boolean enabled;

    /**
     * Leaves the flag at its default of false.
     */
    public FlaggedReaderFactory() { }

    public FlaggedReaderFactory(boolean isEnabled) {
        this.enabled = isEnabled;
    }

    @Override
    public final SampleReader createReader(ReaderConfig args, ExtractorProvider extractorFactory) {
        return new ExtractorSampleReader(args, extractorFactory, this.enabled);
    }
}
