package app.selfupdate;

/** SKELETON */
public class PrefEditor {
}
