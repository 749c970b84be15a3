package app.selfupdate;

/** SKELETON */
public class TokenEntry {
}
