package app.selfupdate;

/** Holds an owner and an optional error handler. */
public final class ProcessorHolder {

    /**
     * Starts null; the constructor sets only owner.
     */
    public VideoUploadErrorHandler pipeline;
    public final Clock3 owner;

    public ProcessorHolder(final Clock3 owner) {
        this.owner = owner;
    }
}
