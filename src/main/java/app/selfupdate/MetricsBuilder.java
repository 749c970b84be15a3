package app.selfupdate;

/** SKELETON */
public class MetricsBuilder {
}
