/*
 * Adds nothing to ActionButtonItem; it only passes its builder to the superclass.
 */
package app.selfupdate;

/** An action button of a screen's nav bar. */
public final class NavBarAction extends ActionButtonItem {
    public NavBarAction(NavBarActionBuilder builder) {
        super(builder);
    }
}
