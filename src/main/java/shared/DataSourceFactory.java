package shared;

/**
 * Base of the factories the video player gets its data sources from.
 */
public abstract class DataSourceFactory {
}
