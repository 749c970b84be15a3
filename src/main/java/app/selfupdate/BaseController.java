package app.selfupdate;

/**
 * A controller of one part of a broadcast screen, shown as one of the screen's sections:
 * {@link #attach} binds it to its host and tells it it is attached; {@link #bindData} gives it the
 * screen's data.
 */
public abstract class BaseController extends SectionHost {
    private final ControllerParams params;

    protected BaseController(ControllerParams params) {
        this.params = params;
    }

    public final void attach(Object host) {
        bindController(host);
        onAttached(host);
        if (params.logLifecycle) {
            Logger3.logDebug("BaseController", "%s attached on %s", getControllerName(), params.surface);
        }
    }

    public final void bindData(Object data, Object previous, Object extra) {
        onDataBound(data, previous, extra);
    }

    public abstract void bindController(Object host);

    public abstract void onAttached(Object host);

    public abstract void onDataBound(Object data, Object previous, Object extra);

    public abstract String getControllerName();
}
