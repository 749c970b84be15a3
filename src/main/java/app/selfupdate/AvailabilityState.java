/*
 * Enumerates two states, AVAILABLE and PAUSED, with no data or behaviour attached.
 */
package app.selfupdate;

public enum AvailabilityState {
  AVAILABLE,
  PAUSED
}
