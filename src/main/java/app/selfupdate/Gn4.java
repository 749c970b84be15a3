/*
 * LanguagePackCleaner subclass that forwards its injector to the superclass and adds a static
 * field of its own type.
 */
package app.selfupdate;

/** The LanguagePackCleaner that ServiceProvider builds under this name. */
public class Gn4 extends LanguagePackCleaner {
    public static Gn4 A01;

    public Gn4(Injector injector) {
        super(injector);
    }
}
