/*
 * One constructor keeps the Injector, while the other takes a count, an Eyp and a name and keeps
 * none of them. A00 names both a factory method and a static Object; Java allows this because
 * fields and methods have separate names.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FLE {
    public static FLE A01;
    private Injector injector;

    public FLE(Injector injector) {
        this.injector = injector;
    }

    public FLE(int intValue, Eyp eyp, String string) {
    }

    public static FLE A00(Injector injector) {
        return new FLE(injector);
    }

    /** The lock ServiceProvider builds this service under. */
    public static final Object A00 = new Object();
}
