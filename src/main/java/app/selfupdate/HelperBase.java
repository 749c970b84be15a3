package app.selfupdate;

/** Base of the screen helpers that a screen keeps while it shows (the progress spinner's). */
public abstract class HelperBase {
}
