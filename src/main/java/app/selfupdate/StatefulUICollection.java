package app.selfupdate;

/** SKELETON */
public class StatefulUICollection {
}
