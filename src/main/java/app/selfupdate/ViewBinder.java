package app.selfupdate;

/**
 * The search bootstrap's entity lookup service (41697): holds the query helper the entity
 * queries build their selections with.
 */
public class ViewBinder {
    public final EntityQueryHelper queryHelper;

    public ViewBinder(Injector injector) {
        this.queryHelper = new EntityQueryHelper(injector);
    }
}
