/*
 * LanguagePackContext subclass that forwards its injector to the superclass; static A00 only calls
 * the constructor.
 */
package app.selfupdate;

/** The LanguagePackContext that ServiceProvider builds under this name. */
public class Gn8 extends LanguagePackContext {
    public Gn8(Injector injector) {
        super(injector);
    }

    public static Gn8 A00(Injector injector) {
        return new Gn8(injector);
    }
}
