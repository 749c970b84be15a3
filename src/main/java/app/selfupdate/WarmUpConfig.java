package app.selfupdate;

import java.util.Map;

/**
 * What to warm up ahead of an effect: the face tracker model files by model name.
 */
public class WarmUpConfig {

    public final Map facetrackerModelPaths;

    public WarmUpConfig(WarmUpConfigBuilder builder) {
        this.facetrackerModelPaths = builder.facetrackerModelPaths;
    }
}
