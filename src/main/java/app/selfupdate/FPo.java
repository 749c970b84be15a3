/*
 * Keeps its Injector and declares no methods of its own.
 */
package app.selfupdate;

/** The platform image resizer ServiceProvider builds (case 88). */
public class FPo implements FGp {
    private final Injector injector;

    public FPo(Injector injector) {
        this.injector = injector;
    }
}
