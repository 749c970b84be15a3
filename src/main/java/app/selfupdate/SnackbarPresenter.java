/*
 * A one-method contract: callers pass finished text and implementations decide how it is
 * displayed.
 */
package app.selfupdate;

/** Shows a short message (service 41725). */
public interface SnackbarPresenter {
    void show(String message);
}
