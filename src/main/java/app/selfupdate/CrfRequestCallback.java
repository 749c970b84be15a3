package app.selfupdate;

/** SKELETON */
public class CrfRequestCallback {
}
