package app.selfupdate;

/** SKELETON */
public class HeadTailLoader {
}
