package app.selfupdate;

/** The LiveImpressionPolicy that ServiceProvider builds under this name. */
public class HC4 extends LiveImpressionPolicy {
}
