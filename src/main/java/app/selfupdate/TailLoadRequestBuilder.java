package app.selfupdate;

/** SKELETON */
public class TailLoadRequestBuilder {
}
