/*
 * Holds a model's name, path and asset list; only the asset list can be replaced after
 * construction.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

public final class ModelBundle {
    public final String name;
    public final String path;
    public ImmutableList assets; 

    public ModelBundle(String name, String path, ImmutableList assets) {
        this.name = name;
        this.path = path;
        this.assets = assets;
    }
}
