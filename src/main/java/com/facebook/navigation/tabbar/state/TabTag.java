/*
 * Abstract base that fixes a tab's key, title resource id and launch marker id in final fields;
 * subclasses supply all three through the protected constructor.
 */
package com.facebook.navigation.tabbar.state;

/** A tab of the app's tab bar: its key, its title and the marker that times its launch. */
public abstract class TabTag {
    public final String key;
    public final int titleResId;
    public final int launchMarkerId;

    protected TabTag(String key, int titleResId, int launchMarkerId) {
        this.key = key;
        this.titleResId = titleResId;
        this.launchMarkerId = launchMarkerId;
    }
}
