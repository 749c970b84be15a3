/*
 * BatteryStateReader maps the system's status and plug values onto these constants.
 */
package app.selfupdate;

/** Charging state of the battery; ordinals 3 to 5 are the charging ones. */
public enum BatteryChargeState {
    UNKNOWN,
    DISCHARGING,
    NOT_CHARGING,
    CHARGING_USB,
    CHARGING_AC,
    CHARGING_WIRELESS,
    FULL
}
