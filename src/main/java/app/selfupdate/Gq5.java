/*
 * A SocialTextFormatter that passes its Injector straight to the parent; it also declares a static
 * InjectionState A01.
 */
package app.selfupdate;

/** The SocialTextFormatter that ServiceProvider builds under this name. */
public class Gq5 extends SocialTextFormatter {
    public static InjectionState A01;

    public Gq5(Injector injector) {
        super(injector);
    }
}
