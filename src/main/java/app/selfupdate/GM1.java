package app.selfupdate;

/** The StartupStateHolder that ServiceProvider builds under this name. */
public class GM1 extends StartupStateHolder {
}
