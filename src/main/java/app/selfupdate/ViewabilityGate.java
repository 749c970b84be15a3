package app.selfupdate;

/**
 * Whether viewability is logged for a kind of surface (service 26638): the
 * "video_viewability.&lt;surface type&gt;" setting, off unless shipped on.
 */
public class ViewabilityGate {
    public boolean isEnabled(String surfaceType) {
        return surfaceType != null && AppConfigStore.getInstance().isEnabledFlag("video_viewability." + surfaceType);
    }
}
