/*
 * Empty interface with no methods.
 */
package app.selfupdate;

public interface EffectCallback {
}
