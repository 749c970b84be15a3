/*
 * build passes the three fields unchanged to Options; unset fields stay null, and one builder can
 * be built more than once.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/**
 * The fields of model options being put together.
 */
public final class OptionsBuilder {
    public String modelId;
    public ImmutableList features;
    public Limits limits;

    public Options build() {
        return new Options(modelId, features, limits);
    }
}
