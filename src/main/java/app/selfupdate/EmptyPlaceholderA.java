/*
 * Declares an empty final class with no fields or methods.
 */
package app.selfupdate;

public final class EmptyPlaceholderA {
}
