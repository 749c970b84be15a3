package app.selfupdate;

/** SKELETON */
public class Story {
}
