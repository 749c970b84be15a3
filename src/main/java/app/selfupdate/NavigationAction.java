/*
 * execute passes the stored target to the screen's onAction with a null first argument, and it can
 * run any number of times.
 */
package app.selfupdate;

/** Opens a navigation target (a story node) on the screen made for it. */
public final class NavigationAction {
    private final Object target;
    private final MapListener screen;

    public NavigationAction(Object target, MapListener screen) {
        this.target = target;
        this.screen = screen;
    }

    public void execute() {
        this.screen.onAction(null, this.target);
    }
}
