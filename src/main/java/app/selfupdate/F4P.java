/*
 * Adds A0V, which turns any value into a String and may throw Dyd.
 */
package app.selfupdate;

/**
 * The JSON mapper under the name the code gives it: writes a value as JSON text, and reads JSON
 * as {@link X.F4P} does.
 */
public interface F4P extends X.F4P {
    String A0V(Object value) throws Dyd;
}
