package app.selfupdate;

/** SKELETON */
public class NewStoriesBatch {
}
