package app.selfupdate;

/**
 * One element of a showreel animation.
 */
public interface ShowreelElement {
}
