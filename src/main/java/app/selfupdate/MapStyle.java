package app.selfupdate;

/** An action of a declarative screen, ready to run. */
public abstract class MapStyle {
    public abstract void run();
}
