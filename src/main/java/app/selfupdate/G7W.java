/*
 * Its constructor takes a G7c, a CrashReporterProvider and a _0MR, and stores none of them.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G7W {
    public G7W(G7c g7c, CrashReporterProvider crashReporterProvider, _0MR v0MR) {
    }
}
