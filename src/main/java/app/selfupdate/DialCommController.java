package app.selfupdate;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One viewer's TV devices: it joins DIAL discovery through a {@link ListenerHolder}, and holds the
 * devices that discovery found usable (by id) and the launch status each device last reported.
 */
public final class DialCommController {
    public final Injector injector;
    public final Map devices = new ConcurrentHashMap();
    private final Map<String, AppLaunchStatus> launchStatuses = new ConcurrentHashMap<>();

    public DialCommController(Injector injector) {
        this.injector = injector;
    }

    /** The one discovery of the process, made for the first injector that asks. */
    public static VideoDialDiscovery discovery(Injector injector) {
        if (VideoDialDiscovery.instance == null) {
            synchronized (VideoDialDiscovery.class) {
                if (VideoDialDiscovery.instance == null) {
                    VideoDialDiscovery.instance = new VideoDialDiscovery(injector);
                }
            }
        }
        return VideoDialDiscovery.instance;
    }

    /** Listens to discovery, which starts once the device is on Wi-Fi. */
    public void startDiscovery() {
        VideoDialDiscovery discovery = discovery(injector);
        discovery.listeners.add(new ListenerHolder(this));
        discovery.startListening();
    }

    public static void reportDevice(DialCommController controller, DeviceInfo device, AppLaunchStatus status) {
        controller.launchStatuses.put(device.id, status);
    }

    /** What the device with this id last reported, or null before its probe ended. */
    public AppLaunchStatus launchStatus(String deviceId) {
        return launchStatuses.get(deviceId);
    }
}
