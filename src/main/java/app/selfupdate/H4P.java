package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H4P {
    private final H10 h10;
    private final FilterContext filterContext;
    private final Object object;

    public H4P(H10 h10, FilterContext filterContext, Object object) {
        this.h10 = h10;
        this.filterContext = filterContext;
        this.object = object;
    }
}
