package app.selfupdate;

import android.app.Activity;

import com.facebook.inject.APAProviderShape0S0000000;
import com.facebook.litho.LithoView;
import com.facebook.litho.sections.fb.fragment.LoggingConfiguration;

/**
 * Shows a screen's surface in a LithoView: once attached to the screen's props it fetches their
 * data through their fetch controller, shows a spinner meanwhile, then the content (its "title"
 * and the "title" of each of its "units", which a pull refreshes through the fetch's refresh
 * handler) or the failure with a retry button. The surface's events go to the props' logger; its
 * render marker notes when the content shows.
 */
public final class SectionsController {
    private final RenderMarkerRegistry markers;
    private final FetchContext2 fetchContext;
    private SurfaceConfigurable screen;
    private BaseProps props;
    private FetchController controller;
    private LithoView lithoView;

    public SectionsController(APAProviderShape0S0000000 provider, Activity activity) {
        this.markers = (RenderMarkerRegistry) ServiceLocator.lookup(-1, 41173, provider);
        this.fetchContext = new FetchContext2(activity, 0);
    }

    public FetchContext2 getFetchContext() {
        return this.fetchContext;
    }

    public void attach(SurfaceConfigurable screen, BaseProps props, LoggingConfiguration logging) {
        this.screen = screen;
        this.props = props;
        this.controller = props.createController(this.fetchContext);
        ((FetchControllerFactory) this.fetchContext.factory).stateHandler.view = this::render;
        props.logger.logEvent("attach_" + logging.name, props.hashCode());
        load();
    }

    public LithoView createLithoView(Activity host) {
        this.lithoView = new LithoView(host);
        render();
        return this.lithoView;
    }

    /** Shows the surface anew for other props (the screen refreshed in place), logged under the reason. */
    public void updateConfig(String reason, BaseProps props) {
        this.controller.release(this.controller.token);
        this.props = props;
        this.controller = props.createController(this.fetchContext);
        ((FetchControllerFactory) this.fetchContext.factory).stateHandler.view = this::render;
        props.logger.logEvent(reason, props.hashCode());
        load();
    }

    /** Drops the data shown and fetches it again. */
    public void refresh() {
        this.controller.release(this.controller.token);
        load();
    }

    private void load() {
        this.props.logger.logDataFetchStart(this.props, 0);
        this.controller.fetch(this.controller.token, false, this.screen.getCacheKey());
    }

    private void render() {
        if (this.lithoView == null) {
            return;
        }
        StateHandler state = ((FetchControllerFactory) this.fetchContext.factory).stateHandler;
        if (state.data == null && state.error == null) {
            LithoViewParams spinner = new LithoViewParams();
            spinner.autoLoad = true;
            this.lithoView.A0d(spinner);
        } else {
            this.lithoView.A0d(new SurfaceContentComponent(state, this.props, this.markers, () -> {
                ((FetchControllerFactory) this.fetchContext.factory).retryHandler.retry();
                refresh();
            }, ((FetchControllerFactory) this.fetchContext.factory).refreshHandler::flush));
        }
    }
}
