package app.selfupdate;

/** SKELETON */
public class VpvEntry {
}
