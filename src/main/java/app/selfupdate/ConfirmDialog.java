/*
 * Declares the one dismiss call a click listener uses to close its dialog.
 */
package app.selfupdate;

/**
 * A dialog that a click listener closes.
 */
public interface ConfirmDialog {
    void dismiss();
}
