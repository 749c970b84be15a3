/*
 * Built from an ELX, which it does not keep, so instances carry no state.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class IIY {
    public IIY(ELX eLX) {
    }
}
