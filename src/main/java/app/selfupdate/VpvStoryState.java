package app.selfupdate;

/** SKELETON */
public class VpvStoryState {
}
