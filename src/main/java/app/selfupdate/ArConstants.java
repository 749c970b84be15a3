/*
 * Declares a final class that has no members and no behavior.
 */
package app.selfupdate;

public final class ArConstants {
}
