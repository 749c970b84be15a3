package app.selfupdate;

/**
 * What a gallery hands along with a 360 photo to load: the callback of the load.
 */
public interface LoadExtras extends LoadCallback {
}
