package app.selfupdate;

/** The EdgeValueEncoder that ServiceProvider builds under this name. */
public class H1V extends EdgeValueEncoder {
}
