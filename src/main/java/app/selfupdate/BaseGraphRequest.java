package app.selfupdate;

/** SKELETON */
public class BaseGraphRequest {
}
