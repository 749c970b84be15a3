/*
 * One check of a candidate story against what is shown; false holds the story back.
 */
package app.selfupdate;

/** Whether a story may be sent next, given what the screen already shows. */
public interface EdgeRule {
    boolean allows(ScoreProvider shown, CachedStory story);
}
