/*
 * Immutable pair of marker looks, each an icon with its name; the layer controller swaps
 * selectedIcon and unselectedIcon when the selection moves.
 */
package app.selfupdate;

/** The icons of a place's marker, as it shows unselected and selected, each under its name. */
public final class MarkerIconPair {
    public final String unselectedIconName;
    public final IconDescriptor unselectedIcon;
    public final String selectedIconName;
    public final IconDescriptor selectedIcon;

    public MarkerIconPair(String unselectedIconName, IconDescriptor unselectedIcon, String selectedIconName, IconDescriptor selectedIcon) {
        this.unselectedIconName = unselectedIconName;
        this.unselectedIcon = unselectedIcon;
        this.selectedIconName = selectedIconName;
        this.selectedIcon = selectedIcon;
    }
}
