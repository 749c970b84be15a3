/*
 * Adds one static _1DC field, null by default, to TypeRegistryHolder and declares no constructor.
 */
package app.selfupdate;

/** The TypeRegistryHolder that ServiceProvider builds under this name. */
public class GNM extends TypeRegistryHolder {
    public static _1DC A00;
}
