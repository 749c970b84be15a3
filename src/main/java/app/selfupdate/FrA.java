package app.selfupdate;

/** The TrayBucketTransform that ServiceProvider builds under this name. */
public class FrA extends TrayBucketTransform {
}
