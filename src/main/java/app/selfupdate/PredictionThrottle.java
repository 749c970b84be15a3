package app.selfupdate;

/** SKELETON */
public class PredictionThrottle {
}
