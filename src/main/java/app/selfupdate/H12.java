/*
 * A RerankingValueApplier subclass that passes the injector up, plus one static StoreInstance.
 */
package app.selfupdate;

/** The RerankingValueApplier that ServiceProvider builds under this name. */
public class H12 extends RerankingValueApplier {
    public static StoreInstance A07;

    public H12(Injector injector) {
        super(injector);
    }
}
