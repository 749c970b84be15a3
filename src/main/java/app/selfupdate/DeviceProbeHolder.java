/*
 * Carries only the injector each DeviceProbeCallable uses to reach the request processor.
 */
package app.selfupdate;

/**
 * Probes found TV devices for the app (service 33832); the probes run on the background executor
 * of its injector.
 */
public final class DeviceProbeHolder {
    public final Injector injector;

    public DeviceProbeHolder(Injector injector) {
        this.injector = injector;
    }
}
