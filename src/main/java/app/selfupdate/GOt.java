/*
 * Holds a ScopeUnawareInjector and an Android Context, both final and set once in the constructor.
 * Static A00 forwards both arguments to a new GOt on every call, so repeated calls with the same
 * pair still give distinct objects.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GOt {
    private final ScopeUnawareInjector scopeUnawareInjector;
    private final android.content.Context context;

    public GOt(ScopeUnawareInjector scopeUnawareInjector, android.content.Context context) {
        this.scopeUnawareInjector = scopeUnawareInjector;
        this.context = context;
    }

    public static GOt A00(ScopeUnawareInjector scopeUnawareInjector, android.content.Context context) {
        return new GOt(scopeUnawareInjector, context);
    }
}
