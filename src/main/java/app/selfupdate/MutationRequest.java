package app.selfupdate;

/**
 * A change of the feed database asked of the mutation service.
 */
public abstract class MutationRequest {
}
