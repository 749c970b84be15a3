package app.selfupdate;

/** SKELETON */
public class BaseTreeModel {
}
