/*
 * register fills ServiceLocator with a factory for each id, plain or singleton, then initializes
 * ParcelRuntime with the current locator.
 */
package app.selfupdate;

/**
 * Services of the search bootstrap, story viewer, story picker and story status, by the
 * ids the code looks them up under; also sets up the parcel runtime at start.
 */
public final class StoryViewerServices {

    /**
     * No instances are made; only the static register is used.
     */
    private StoryViewerServices() {
    }

    public static void register() {
        // Tokenizer::new serves as the factory, so Tokenizer needs a constructor matching the
        // factory's argument.
        ServiceLocator.register(34331, Tokenizer::new);
        // The signed-in user's id, as the story buckets compare owners with it.
        ServiceLocator.register(33671, injector -> UserIdModule.getProvider(injector).get());
        // Story viewer: bucket filters and transforms, feature config, loggers and fetchers.
        for (int id : new int[] {41101}) {
            // Each id in the array gets a TrayBucketFilter constructor as its factory; the array
            // holds one id.
            ServiceLocator.register(id, TrayBucketFilter::new);
        }
        ServiceLocator.registerSingleton(11103, injector -> new ViewerState());
        ServiceLocator.registerSingleton(9123, injector -> new AdsEligibility());
        // Birthday and link cards: 26076 is the provider an error or empty bucket fetches before it
        // makes its link card.
        for (int id : new int[] {26076}) {
            // Registered as a singleton under each listed id.
            ServiceLocator.registerSingleton(id, injector -> new internal.BirthdayCardProvider());
        }
        ServiceLocator.registerSingleton(9044, injector -> new internal.AdminButtonLogger());
        // Bootstrap search results: keys, module config, strings, location and bindable data.
        ServiceLocator.register(17945, injector -> new EntityStore());
        ServiceLocator.register(34244, ModuleConfigLoader::new);
        ServiceLocator.register(17553, StringResolver::new);
        ServiceLocator.register(41528, LocationSource::new);
        ServiceLocator.register(17567, injector -> new GeoDistanceFormatter());
        ServiceLocator.registerSingleton(24806, injector -> new BindableDataCache());
        // Runs after every registration, so the locator it receives already holds all the entries
        // above.
        ParcelRuntime.init(ServiceLocator.current());
    }
}
