/*
 * Holds one public static slot of its own type, A01.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fkh {
    public static Fkh A01;
}
