/*
 * Holds the doodles tab settings as passed to the constructor, with nothing derived or checked, so
 * null or empty values are kept as they are.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;

/**
 * The doodles tab of the broadcast effects: its name, the icons shown when it is selected or not,
 * and the colours offered (RGB hex, without '#').
 */
public final class DoodlesModel {
    public final String name;
    public final String defaultUriString;
    public final String selectedUriString;
    /**
     * Typed as the wider ImmutableCollection although the constructor takes an ImmutableList, so
     * readers are not offered index access.
     */
    public final ImmutableCollection<String> colors;

    public DoodlesModel(String name, String defaultUriString, String selectedUriString, ImmutableList<String> colors) {
        this.name = name;
        this.defaultUriString = defaultUriString;
        this.selectedUriString = selectedUriString;
        this.colors = colors;
    }
}
