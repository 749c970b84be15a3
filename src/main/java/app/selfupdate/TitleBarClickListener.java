/*
 * Holds the fragment and forwards every click as the same named event with a null payload.
 */
package app.selfupdate;

/** Tells a React screen's JS that its title bar button was pressed (event titleBarButtonPressed). */
public final class TitleBarClickListener {
    private final ReactFragment fragment;

    public TitleBarClickListener(ReactFragment fragment) {
        this.fragment = fragment;
    }

    public void onButtonClicked() {
        fragment.emitEvent("titleBarButtonPressed", null);
    }
}
