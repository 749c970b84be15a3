/*
 * Accepts an injector and two providers but stores none of them. The static A09 slot holds an
 * InjectionState once assigned.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HxQ {
    public static InjectionState A09;

    public HxQ(Injector injector, A2t a2t, BoundInjectorProvider boundInjectorProvider) {
    }
}
