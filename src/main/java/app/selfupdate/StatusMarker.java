/*
 * Empty interface with no methods, implemented by CallMonitorStub.
 */
package app.selfupdate;

public interface StatusMarker {
}
