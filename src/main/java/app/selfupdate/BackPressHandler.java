package app.selfupdate;

/** A screen that may take the back key; true when it did. */
public interface BackPressHandler {
    boolean handleBackPress();
}
