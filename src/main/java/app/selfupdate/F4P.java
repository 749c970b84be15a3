package app.selfupdate;

/**
 * The JSON mapper under the name the code gives it: writes a value as JSON text.
 */
public interface F4P {
    String A0V(Object value) throws Dyd;
}
