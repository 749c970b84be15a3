package app.selfupdate;

/** SKELETON */
public class ParseRequestContext {
}
