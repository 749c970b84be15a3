/*
 * Holds only a mutable static A05 of its own type; no constructor is declared, so the default one
 * applies.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HQb {
    public static HQb A05;
}
