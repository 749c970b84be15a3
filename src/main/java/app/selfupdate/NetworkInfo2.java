/*
 * Single-method interface that returns the network type as a string.
 */
package app.selfupdate;

/**
 * The type of the network the device is on (service 33857), as the zero-balance detector asks for
 * it: "wifi", "mobile" and so on, or "none".
 */
public interface NetworkInfo2 {
    String getNetworkType();
}
