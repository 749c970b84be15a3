package app.selfupdate;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.graphql.executor.GraphQLResult;
import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;
import com.facebook.inject.APAProviderShape0S0000000;
import com.facebook.litho.LithoView;
import com.facebook.litho.sections.fb.fragment.LoggingConfiguration;

/**
 * Shows a screen's surface in a LithoView: once attached to the screen's props it fetches their
 * data through their fetch controller, shows a spinner meanwhile, then the content (its "title"
 * and the "title" of each of its "units") or the failure with a retry button. The surface's
 * events go to the props' logger; its render marker notes when the content shows.
 */
public final class SectionsController {
    public static final int TITLE = "title".hashCode();
    public static final int UNITS = "units".hashCode();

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
            this.lithoView.A0d(new SurfaceContent(state));
        }
    }

    /** The content of a fetched surface, or its failure with a retry button. */
    private final class SurfaceContent extends PlayerParams {
        private final Object data;
        private final Throwable error;

        SurfaceContent(StateHandler state) {
            super("SurfaceContent");
            this.data = state.data;
            this.error = state.error;
        }

        @Override
        public Object inflateView(android.content.Context context) {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            if (this.error != null) {
                props.logger.logDataError(props, 0, String.valueOf(this.error.getMessage()));
                TextView failure = new TextView(context);
                failure.setText(R.string.p05_surface_load_failed);
                column.addView(failure);
                Button retry = new Button(context);
                retry.setText(R.string.p05_surface_retry);
                retry.setOnClickListener(view -> {
                    ((FetchControllerFactory) fetchContext.factory).retryHandler.retry();
                    refresh();
                });
                column.addView(retry);
                return column;
            }
            RenderMarker marker = markers.getMarkerFor(props);
            if (marker != null) {
                marker.addPoint("content_shown");
            }
            GSTModelShape1S0000000 content = (GSTModelShape1S0000000) ((GraphQLResult) this.data).rootObject;
            TextView title = new TextView(context);
            title.setText(content.AA9(TITLE));
            column.addView(title);
            for (Object unit : content.AA7(UNITS)) {
                TextView line = new TextView(context);
                line.setText(((GSTModelShape1S0000000) unit).AA9(TITLE));
                column.addView(line);
            }
            return column;
        }
    }
}
