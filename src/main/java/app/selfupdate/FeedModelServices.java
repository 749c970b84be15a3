/*
 * Registers QueryParamsDecorator's constructor with the service locator as the factory of a
 * singleton service; the class itself cannot be instantiated.
 */
package app.selfupdate;

/**
 * Registrations of the shared models whose classes need feed, story and event types that come in
 * with their parts; {@link ModelServices} holds the rest. Called at start like ModelServices.
 */
public final class FeedModelServices {

    private FeedModelServices() {
    }

    public static void register() {
        // The values every query is asked with, added to the news feed post request.
        ServiceLocator.registerSingleton(32950, QueryParamsDecorator::new);
    }
}
