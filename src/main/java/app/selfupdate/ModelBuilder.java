package app.selfupdate;

/** A model builder that builds its model ahead, keeping it for those that read the built model. */
public interface ModelBuilder {
    /** Builds the model from the values set so far. */
    void prepare();
}
