/*
 * Adds no members; it gives fetch failures their own StoryTaskException type.
 */
package app.selfupdate;

public final class StoryFetchFailure extends StoryTaskException {
}
