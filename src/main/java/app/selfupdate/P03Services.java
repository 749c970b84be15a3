package app.selfupdate;

/**
 * The video playback services the code looks up by id.
 */
public final class P03Services {
    public static void register() {
        ServiceLocator.registerSingleton(26450, injector -> new GatekeeperStoreHolder(AppConfigStore.getInstance()));
        ServiceLocator.registerSingleton(41752, VideoPlayerConfig::getInstance);
    }
}
