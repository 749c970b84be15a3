package app.selfupdate;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Told when a zero-rating balance check finishes, so a screen can offer the upsell. The carrier
 * features in effect come from the zero-rating config ({@link #mobileConfig}); funnel progress is
 * logged to {@link #funnelLogger}.
 */
public class ZeroBalanceUiListener {

    /** The zero-rating features the carrier config enables; none until a config arrives. */
    public static final class ZeroFeatures {
        public final Set<String> enabled = new CopyOnWriteArraySet<>();

        public boolean isEnabled(String feature) {
            return enabled.contains(feature);
        }
    }

    public final ZeroFeatures mobileConfig = new ZeroFeatures();
    public final FeedPrefetchTracker funnelLogger;

    public ZeroBalanceUiListener(Injector injector) {
        this.funnelLogger = (FeedPrefetchTracker) ServiceLocator.getService(41737, injector);
    }
}
