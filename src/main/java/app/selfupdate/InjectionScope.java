/*
 * Injection slots for a publisher service or screen, adding nothing to InjectionContext.
 */
package app.selfupdate;

/** The injection slots of a publisher's service or screen, looked up in as an InjectionContext. */
public class InjectionScope extends InjectionContext {
    public InjectionScope(int slots, Injector injector) {
        super(slots, injector);
    }
}
