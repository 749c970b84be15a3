/*
 * Keeps only the BoundInjectorProvider, not the crash reporter provider or ECq; getName resolves
 * that provider on every call, so the name follows whatever stack is bound at that moment.
 */
package app.selfupdate;

/** Built by ServiceProvider; names the HTTP stack in use (41748): the class of the stack bound to 41743. */
public class HU7 implements NameProvider {
    public static HU7 A04;

    private final BoundInjectorProvider stackProvider;

    public HU7(BoundInjectorProvider boundInjectorProvider, CrashReporterProvider crashReporterProvider, ECq eCq) {
        this.stackProvider = boundInjectorProvider;
    }

    @Override
    public String getName() {
        // Simple name only, without package; a null from get() would throw NullPointerException
        // here.
        return stackProvider.get().getClass().getSimpleName();
    }
}
