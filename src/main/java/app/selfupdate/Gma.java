/*
 * LanguagePackListener subclass that forwards its injector to the superclass and adds a static
 * field of its own type.
 */
package app.selfupdate;

/** The LanguagePackListener that ServiceProvider builds under this name. */
public class Gma extends LanguagePackListener {
    public static Gma A01;

    public Gma(Injector injector) {
        super(injector);
    }
}
