package app.selfupdate;

/** SKELETON */
public class RerankState {
}
