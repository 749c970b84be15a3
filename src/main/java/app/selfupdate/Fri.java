package app.selfupdate;

/** The SeenBucketTransform that ServiceProvider builds under this name. */
public class Fri extends SeenBucketTransform {
}
