/*
 * Immutable value for one end of the bar. NONE has NetworkTypes.NONE as both visibility and type,
 * with no label and no target. Both ends of a NavBarModelBuilder start from it.
 */
package app.selfupdate;

import android.content.Intent;

/**
 * One end of a nav bar: whether its control shows ({@link NetworkTypes#VISIBLE},
 * {@link NetworkTypes#HIDDEN} or {@link NetworkTypes#NONE} for the bar's default), its kind of
 * glyph, its spoken label and, for the trailing button, the screen it opens.
 */
public final class NavBarBadge {
    /**
     * Shared by every builder; this works because all its fields are final.
     */
    public static final NavBarBadge NONE = new NavBarBadge(NetworkTypes.NONE, NetworkTypes.NONE, null, null);

    private final Integer visibility;
    private final Integer type;
    public final String label;
    public final Intent target;

    /**
     * Stored as given; a null label or target means the end has none.
     */
    public NavBarBadge(Integer visibility, Integer type, String label, Intent target) {
        this.visibility = visibility;
        this.type = type;
        this.label = label;
        this.target = target;
    }

    public Integer visibility() {
        return visibility;
    }

    public Integer type() {
        return type;
    }
}
