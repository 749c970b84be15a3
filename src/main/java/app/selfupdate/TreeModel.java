package app.selfupdate;

/** SKELETON */
public class TreeModel {
}
