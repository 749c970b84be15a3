/*
 * BatteryStateReader implements it; getState gives a BatteryChargeState typed as Object.
 */
package app.selfupdate;

/** The battery as video events log it: its level (0 to 1, -1 when unknown) and charge state. */
public interface BatteryInfo {
    float getLevel();

    Object getState();
}
