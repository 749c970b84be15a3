/*
 * A static A0F slot holds an InjectionState, null until assigned; the constructor keeps nothing.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class I1o {
    public static InjectionState A0F;

    public I1o(Injector injector) {
    }
}
