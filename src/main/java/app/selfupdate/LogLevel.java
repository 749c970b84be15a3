/*
 * Pairs a level name with the text color its overlay lines use; both are fixed at construction.
 */
package app.selfupdate;

/**
 * A kind of debug overlay line; color is the text color its lines are drawn in.
 */
public final class LogLevel {
    public final String name;
    public final int color;

    public LogLevel(String name, int color) {
        this.name = name;
        this.color = color;
    }
}
