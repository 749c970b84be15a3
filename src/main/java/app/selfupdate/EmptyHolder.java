/*
 * Class with no fields or methods, so its instances carry no state.
 */
package app.selfupdate;

public final class EmptyHolder {
}
