/*
 * Chooses which data source holder an image component uses. The gate is read once, in the
 * constructor, so a later change to it doesn't change this instance's choice.
 */
package app.selfupdate;

import com.facebook.common.callercontext.CallerContext;

/**
 * The image pipelines of image components (service 41244): the main one, and the experiment one
 * that serves components while the Vito experiment gate is on. A component that brings its own
 * pipeline uses that one.
 */
public final class FrescoControllerHolder {
    public final DataSourceHolder holder;
    public final DataSourceHolder experimentHolder;
    private final boolean experimentOn;

    public FrescoControllerHolder(DataSourceHolder holder, DataSourceHolder experimentHolder, ExperimentGate gate) {
        this.holder = holder;
        this.experimentHolder = experimentHolder;
        // The gate is cast to GatekeeperStore, so the object passed in must be one.
        this.experimentOn = ((GatekeeperStore) gate).getBoolean(282424166057316L);
    }

    /**
     * The caller context plays no part in the choice; a non-null holder from the caller always
     * wins over both stored ones.
     */
    public DataSourceHolder resolveHolder(CallerContext callerContext, DataSourceHolder dataSource) {
        if (dataSource != null) {
            return dataSource;
        }
        return experimentOn ? experimentHolder : holder;
    }
}
