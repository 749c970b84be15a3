/*
 * Keeps its Injector, and the static method A00 builds a new instance each call. The static fields
 * A01 and A00 are slots that are filled from outside this class.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FPA {
    public static com.facebook.spectrum.facebook.FacebookSpectrumLogger A01;
    public static _0hm A00;
    private final Injector injector;

    public FPA(Injector injector) {
        this.injector = injector;
    }

    public static FPA A00(Injector injector) {
        return new FPA(injector);
    }
}
