package app.selfupdate;

/**
 * Builds the spoken descriptions of views; looked up by its class through
 * ViewDescriptionBuilderModule. It keeps no state.
 */
public class ViewDescriptionBuilder {
}
