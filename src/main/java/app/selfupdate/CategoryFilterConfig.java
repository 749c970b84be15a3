package app.selfupdate;

/** SKELETON */
public class CategoryFilterConfig {
}
