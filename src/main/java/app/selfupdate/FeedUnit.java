package app.selfupdate;

/**
 * A unit shown in the feed as the data loader coordinator reads it: by its GraphQL type name.
 */
public interface FeedUnit extends TypeNamedModel {
}
