/*
 * Holds the monitor that registers it with the ads database's change listeners.
 */
package app.selfupdate;

public final class AdsDbChangeListener {
    public final AdsDbChangeMonitor monitor;

    public AdsDbChangeListener(AdsDbChangeMonitor adsDbChangeMonitor) {
        this.monitor = adsDbChangeMonitor;
    }
}
