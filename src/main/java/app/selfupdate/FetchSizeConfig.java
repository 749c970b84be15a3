package app.selfupdate;

/** SKELETON */
public class FetchSizeConfig {
}
