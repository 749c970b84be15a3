/*
 * Runs DIAL discovery over SSDP and keeps the cache of found devices. startDiscovery opens a
 * multicast socket and schedules three jobs on the scheduled executor: a response reader, a probe
 * every 60 s and a cache expiry pass every 60 s after 120 s. The reader fills lastSeenByUrl and
 * spawns device fetches. stopDiscovery cancels the jobs, clears the caches and closes the socket.
 * NetworkStateListener switches between the two through the active flag.
 */
package app.selfupdate;

import com.facebook.common.callercontext.CallerContextable;
import com.facebook.device.DeviceConditionHelper;

import java.io.IOException;
import java.net.MulticastSocket;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TimerTask;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

@Singleton
public final class VideoDialDiscovery implements CallerContextable {

    public static volatile VideoDialDiscovery instance;
    public static final String __redex_internal_original_name = "com.facebook.video.tv.dial.VideoDialDiscovery";
    public static final Class logClass = VideoDialDiscovery.class;
    /**
     * Asks for devices offering the DIAL multiscreen service, and MX: 1 lets them delay their
     * reply by up to one second.
     */
    public static final byte[] msearchRequest = "M-SEARCH * HTTP/1.1\r\nHOST: 239.255.255.250:1900\r\nMAN: \"ssdp:discover\"\r\nMX: 1\r\nST: urn:dial-multiscreen-org:service:dial:1\r\n\r\n".getBytes();
    public final Set listeners;
    /**
     * True while the network is up; the reader loop and SocketRestartTask check it to decide
     * whether to continue.
     */
    public boolean active;
    public ScopeState component;
    public final Map devicesById;
    public TimerTask expiryTask;
    private Future expiryFuture;
    private Future probeFuture;
    /**
     * Maps each announced location URL to the int clock reading after which CacheExpiryTask drops
     * it.
     */
    public final Map lastSeenByUrl;
    private boolean listening;
    public TimerTask probeTask;
    /**
     * Futures of scheduled DeviceFetchTasks, keyed by task hashCode. The map is synchronized
     * because the reader adds entries while each fetch task removes its own, on executor threads.
     */
    public final Map pendingTasks;
    public Future receiveFuture;
    public Future restartFuture;
    public MulticastSocket socket;

    public VideoDialDiscovery(Injector injector) {
        pendingTasks = Collections.synchronizedMap(new ConstantsMap());
        devicesById = new HashMap();
        lastSeenByUrl = new HashMap();
        listeners = new HashSet();
        component = new ScopeState(6, injector);
    }

    public static void startDiscovery(VideoDialDiscovery discovery) {
        try {
            // An IOException leaves the socket null, so the reader exits at once and discovery is
            // stopped and retried 60 s later.
            if (discovery.socket == null || discovery.socket.isClosed()) {
                MulticastSocket sock = new MulticastSocket();
                // A TTL of 2 lets multicast probes cross at most one router beyond the local
                // network.
                sock.setTimeToLive(2);
                discovery.socket = sock;
            }
        } catch (IOException io) {
        } catch (NullPointerException n) {
            ((ErrorReporter2) ServiceLocator.get(1, 9850, discovery.component)).softReport(logClass.toString(), "Error while creating socket", n);
        }

        // Each job is cancelled before its replacement is scheduled, so a repeated start does not
        // leave two copies of a job running.
        TimerTask oldExpiryTask = discovery.expiryTask;
        if (oldExpiryTask != null) {
            oldExpiryTask.cancel();
        }
        if (discovery.expiryFuture != null) {
            discovery.expiryFuture.cancel(false);
        }
        CacheExpiryTask expiryTask = new CacheExpiryTask(discovery);
        discovery.expiryTask = expiryTask;
        discovery.expiryFuture = ((ScheduledExecutorService) ServiceLocator.get(5, 34269, discovery.component)).scheduleAtFixedRate(expiryTask,
                120000L, 60000L, TimeUnit.MILLISECONDS);

        Future oldReceiveFuture = discovery.receiveFuture;
        if (oldReceiveFuture != null) {
            // The old reader is cancelled, with interruption allowed, before a new one starts on
            // the same socket.
            oldReceiveFuture.cancel(true);
        }
        // The reader is scheduled at 0 ms, ahead of the first probe at 1 ms.
        Future receiveFuture = ((ScheduledExecutorService) ServiceLocator.get(5, 34269, discovery.component)).schedule(
                new SsdpResponseReader(discovery), 0, TimeUnit.MILLISECONDS);
        discovery.receiveFuture = receiveFuture;

        TimerTask oldProbeTask = discovery.probeTask;
        if (oldProbeTask != null) {
            oldProbeTask.cancel();
        }
        if (discovery.probeFuture != null) {
            discovery.probeFuture.cancel(false);
        }
        SearchProbeTask probeTask = new SearchProbeTask(discovery);
        discovery.probeTask = probeTask;
        discovery.probeFuture = ((ScheduledExecutorService) ServiceLocator.get(5, 34269, discovery.component)).scheduleAtFixedRate(probeTask,
                1, 60000, TimeUnit.MILLISECONDS);
    }

    public static void stopDiscovery(VideoDialDiscovery discovery) {
        // Clears only the internal caches, not the device maps of listener owners.
        discovery.devicesById.clear();
        discovery.lastSeenByUrl.clear();

        TimerTask probeTask = discovery.probeTask;
        if (probeTask != null) {
            probeTask.cancel();
        }
        if (discovery.probeFuture != null) {
            discovery.probeFuture.cancel(false);
        }
        discovery.probeFuture = null;

        Future receiveFuture = discovery.receiveFuture;
        if (receiveFuture != null) {
            receiveFuture.cancel(true);
        }
        discovery.receiveFuture = null;

        Future restartFuture = discovery.restartFuture;
        if (restartFuture != null) {
            restartFuture.cancel(true);
        }
        discovery.restartFuture = null;

        // The futures are copied and the map cleared before cancelling, so a fetch task removing
        // itself meanwhile does not disturb the iteration.
        Collection pendingTasks = new ArrayList(discovery.pendingTasks.values());
        discovery.pendingTasks.clear();
        Iterator pending = pendingTasks.iterator();
        while (pending.hasNext()) {
            ((Future) pending.next()).cancel(false);
        }

        ((ScheduledExecutorService) ServiceLocator.get(5, 34269, discovery.component)).execute(
                new SocketCloser(discovery));
    }

    /**
     * Registers a NetworkStateListener with the condition helper once per instance. It starts
     * discovery at once if the helper's A03(false) is already true.
     */
    public final void startListening() {
        if (!listening) {
            listening = true;
            NetworkStateListener listener = new NetworkStateListener(this);
            ((DeviceConditionHelper) ServiceLocator.get(0, 8741, component))
                    .A02.put(listener, true);
            if (((DeviceConditionHelper) ServiceLocator.get(0, 8741, component)).A03(
                    false) && !active) {
                active = true;
                startDiscovery(this);
            }
            for (Object o1 : listeners) {
            }
        }
    }

}
