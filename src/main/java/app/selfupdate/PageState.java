/*
 * Two values, declared PREVIOUS then NEXT, which fixes their ordinals at 0 and 1.
 */
package app.selfupdate;

/**
 * The end of a paginated bucket connection a fetch loads at.
 */
public enum PageState {
    PREVIOUS,
    NEXT
}
