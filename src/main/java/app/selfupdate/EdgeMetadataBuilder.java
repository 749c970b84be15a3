package app.selfupdate;

/**
 * The metadata of an edge the client makes itself (an injected or placeholder edge): it has no
 * dedup key, ad, fetch time or ranking time.
 */
public final class EdgeMetadataBuilder {
}
