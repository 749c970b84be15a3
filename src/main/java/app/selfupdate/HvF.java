/*
 * Each instance builds its own ContactPointSuggestionsManager from the injector and hands it to
 * the superclass. The static A08 slot is null until set.
 */
package app.selfupdate;

/** The ContactPointSuggester that ServiceProvider builds under this name. */
public class HvF extends surfaces.ContactPointSuggester {
    public static HvF A08;

    public HvF(Injector injector) {
        super(new ContactPointSuggestionsManager(injector));
    }
}
