/*
 * A Runnable that hides the held FocusView when run, setting its visibility to 8, which is
 * View.GONE.
 */
package app.selfupdate;

public final class ViewHider implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.cameracore.ui.components.focusview.FocusView$2";
    public final FocusView focusView;

    public ViewHider(FocusView focusView) {
        this.focusView = focusView;
    }

    @Override
    public final void run() {
        this.focusView.setVisibility(8);
    }
}
