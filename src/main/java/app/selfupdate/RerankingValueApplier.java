package app.selfupdate;

/** SKELETON */
public class RerankingValueApplier {
}
