package app.selfupdate;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

/**
 * What live VPVs are built with (service 41673): the clock, JSON objects, device and session ids,
 * the gates, and a timer of each step.
 */
public class VpvHelper {
    /** Times named steps; each begin is closed by the end with its token. */
    public static final class Timer {
        private final Map<Integer, String> names = new ConcurrentHashMap<>();
        private final Map<Integer, Long> starts = new ConcurrentHashMap<>();

        public void begin(String name, int token) {
            names.put(token, name);
            starts.put(token, System.nanoTime());
        }

        public void end(int token) {
            Long start = starts.remove(token);
            String name = names.remove(token);
            if (start != null) {
                Logger3.debug("LiveVpvTimer", name + " took " + (System.nanoTime() - start) / 1000 + "us");
            }
        }
    }

    /** Counts the events sampled for the debug log. */
    public static final class Sampler {
        private int count;

        public synchronized void sample() {
            count++;
            Logger3.debug("LiveVpvSampler", "sampled VPV #" + count);
        }
    }

    /** The family device provider the events name, if any. */
    public static final class FamilyDevice {
        public final String providerName;

        FamilyDevice(String providerName) {
            this.providerName = providerName;
        }
    }

    public final Timer timer = new Timer();
    public final AppClock clock = AppClock.INSTANCE;
    public final JsonSerializerFactory objectFactory = JsonSerializerFactory.getInstance();
    public final boolean samplingEnabled;
    public final Sampler sampler = new Sampler();
    public final Supplier<FamilyDevice> deviceProvider;
    public final DeviceIdProviderImpl deviceIdProvider;
    public final SessionIdProvider sessionTracker;
    public final VpvDeliveryConfig configs;
    public final String wwwSandbox;

    public VpvHelper(Injector injector) {
        AppConfigStore config = AppConfigStore.getInstance();
        this.samplingEnabled = Boolean.parseBoolean(config.getString("live_vpv_sampling", "false"));
        String provider = config.getString("family_device_provider", null);
        this.deviceProvider = () -> provider == null ? null : new FamilyDevice(provider);
        this.deviceIdProvider = new DeviceIdProviderImpl(injector);
        this.sessionTracker = SessionIdProvider.get(injector);
        this.configs = new VpvDeliveryConfig(injector, config);
        this.wwwSandbox = config.getString("www_sandbox", null);
    }
}
