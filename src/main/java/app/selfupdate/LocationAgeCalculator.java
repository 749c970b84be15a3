package app.selfupdate;

/** SKELETON */
public class LocationAgeCalculator {
}
