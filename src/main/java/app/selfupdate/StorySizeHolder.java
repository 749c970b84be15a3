/*
 * Builds one FetchSizeConfig from the injector at construction and keeps it for the holder's life.
 */
package app.selfupdate;

/**
 * The first fetch sizes of the feed (service 41647).
 */
public class StorySizeHolder {
    public final FetchSizeConfig sizeConfig;

    public StorySizeHolder(Injector injector) {
        this.sizeConfig = new FetchSizeConfig(injector);
    }
}
