/*
 * Tracks one viewer's TV devices and the comm to one of them. Discovery is process-wide:
 * startDiscovery registers this controller with the shared VideoDialDiscovery, and each device's
 * AppLaunchStatus comes back through reportDevice. startComm reads that status and the device map
 * to open a comm, and the comm's start and stop reach the controller through connect and setState.
 */
package app.selfupdate;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One viewer's TV devices: it joins DIAL discovery through a {@link ListenerHolder}, and holds the
 * devices that discovery found usable (by id) and the launch status each device last reported.
 * On a device whose app runs it opens a comm: COMM_CREATED once the comm is taken, STARTED when the
 * comm tells it has started, STOPPED once closed.
 */
public final class DialCommController {
    public final Injector injector;
    /** The injector again, as the comm launch reads it. */
    public final Injector context;
    /**
     * Raw map from device id to DeviceInfo; startComm casts its values.
     */
    public final Map devices = new ConcurrentHashMap();
    /**
     * Keyed by device id; a later report for the same id replaces the earlier status.
     */
    private final Map<String, AppLaunchStatus> launchStatuses = new ConcurrentHashMap<>();
    /**
     * Written from outside this class; stopComm reads it, so it must be set before stopComm is
     * called.
     */
    public volatile DialComm comm;
    /**
     * volatile because setState runs on whichever thread the comm reports from, such as the
     * background thread of close.
     */
    private volatile Integer state;

    public DialCommController(Injector injector) {
        this.injector = injector;
        this.context = injector;
    }

    /** The one discovery of the process, made for the first injector that asks. */
    public static VideoDialDiscovery discovery(Injector injector) {
        // Double-checked locking on the class: the unlocked read skips the lock once the instance
        // exists, and the locked re-read keeps two racing callers from each making one.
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
        // Each call adds another ListenerHolder, so calling startDiscovery twice registers this
        // controller twice.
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

    /**
     * Opens a comm to the device with this id, from the launch status it last reported: it fails
     * unless the app runs there and the device is one the comm serves.
     */
    public ListenableFuture<Object> startComm(String deviceId) {
        // The status, possibly null, goes in as an already completed future, so LaunchComm runs at
        // once on this thread; an id missing from devices passes a null device.
        ListenableFuture launched = Futures.transformAsync(Futures.immediateFuture(launchStatuses.get(deviceId)),
                new LaunchComm(this, (DeviceInfo) devices.get(deviceId)), DirectExecutors.DIRECT);
        // CommFactoryFunction runs on the thread that completes the launch, since the executor
        // runs tasks in place.
        return Futures.transform(launched, new CommFactoryFunction(this), DirectExecutors.DIRECT);
    }

    /** Closes the comm this controller holds. */
    public ListenableFuture<?> stopComm() {
        return comm.close();
    }

    public static void setState(DialCommController host, Integer state) {
        host.state = state;
    }

    /** The comm started: the controller is connected to it, unless it was closed before. */
    public static void connect(DialCommController host) {
        // Only a controller still at COMM_CREATED moves to STARTED, so a start that arrives after
        // STOPPED leaves it stopped.
        if (host.state == AbrState.COMM_CREATED) {
            setState(host, AbrState.STARTED);
        }
    }

    public Integer state() {
        return state;
    }
}
