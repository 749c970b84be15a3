package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H4P {
    public H4P(H10 h10, FilterContext filterContext, Object object) {
    }
}
