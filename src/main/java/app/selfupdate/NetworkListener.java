package app.selfupdate;

/** SKELETON */
public interface NetworkListener {
}
