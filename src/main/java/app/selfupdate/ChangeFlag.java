package app.selfupdate;

/** SKELETON */
public class ChangeFlag {
}
