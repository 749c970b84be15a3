package app.selfupdate;

import java.util.Map;

/**
 * Collects what a {@link WarmUpConfig} is built from: the face tracker model files by model name.
 */
public class WarmUpConfigBuilder {

    public Map facetrackerModelPaths;
}
