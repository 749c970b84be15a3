/*
 * An unchanging pair of a model name and the ids the caller holds.
 */
package app.selfupdate;

import java.util.List;

/**
 * A request for a model by name; modelIds are the ids already held, so an unchanged model need
 * not be sent again.
 */
public final class ModelRequest {
    public final String modelName;
    public final List<String> modelIds;

    public ModelRequest(String modelName, List<String> modelIds) {
        this.modelName = modelName;
        // The list is stored as given, not copied.
        this.modelIds = modelIds;
    }
}
