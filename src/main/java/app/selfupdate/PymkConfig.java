package app.selfupdate;

/** SKELETON */
public class PymkConfig {
}
