package app.selfupdate;

/** SKELETON */
public class CtrPredictionConfig {
}
