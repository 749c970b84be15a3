/*
 * Builds the view for a fetched surface from a state handler's data or error. On error it logs the
 * message through the props' logger and shows a failure text with a retry button. Otherwise it
 * records content_shown on the surface's render marker and lists the root object's title, then
 * each unit's title, in a vertical column. When a refresh callback is given, the column is wrapped
 * in a SwipeRefreshLayout whose pull runs it.
 */
package app.selfupdate;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.graphql.executor.GraphQLResult;
import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;

/**
 * A fetched surface as shown: its content's "title" and the "title" of each of its "units", or
 * the failure with a retry button. Showing the content notes it on the surface's render marker.
 * Given a refresh, the content is shown in a pull-to-refresh layout whose pull runs it.
 */
public final class SurfaceContentComponent extends PlayerParams {
    /**
     * Field keys are the hash codes of the field names, the form the model's getters AA9 and AA7
     * take below.
     */
    public static final int TITLE = "title".hashCode();
    public static final int UNITS = "units".hashCode();

    private final Object data;
    private final Throwable error;
    private final BaseProps props;
    private final RenderMarkerRegistry markers;
    private final Runnable retry;
    private final Runnable refresh;

    public SurfaceContentComponent(StateHandler state, BaseProps props, RenderMarkerRegistry markers, Runnable retry) {
        this(state, props, markers, retry, null);
    }

    public SurfaceContentComponent(StateHandler state, BaseProps props, RenderMarkerRegistry markers, Runnable retry,
            Runnable refresh) {
        super("SurfaceContentComponent");
        // Data and error are copied from the state handler at construction, so a component shows a
        // snapshot; a new fetch result needs a new component.
        this.data = state.data;
        this.error = state.error;
        this.props = props;
        this.markers = markers;
        this.retry = retry;
        this.refresh = refresh;
    }

    @Override
    public Object inflateView(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        if (this.error != null) {
            // String.valueOf turns a null message into the text "null" instead of failing.
            this.props.logger.logDataError(this.props, 0, String.valueOf(this.error.getMessage()));
            TextView failure = new TextView(context);
            failure.setText(R.string.surface_load_failed);
            column.addView(failure);
            Button retryButton = new Button(context);
            retryButton.setText(R.string.surface_retry);
            // The button runs the caller's retry. SurfaceManager's retry releases the fetch token
            // and requests a new render.
            retryButton.setOnClickListener(view -> this.retry.run());
            column.addView(retryButton);
            return column;
        }
        // The registry may have no marker for these props, in which case no point is recorded.
        RenderMarker marker = this.markers.getMarkerFor(this.props);
        if (marker != null) {
            marker.addPoint("content_shown");
        }
        // With no error, data must be a GraphQLResult whose rootObject is this model shape, or the
        // casts throw.
        GSTModelShape1S0000000 content = (GSTModelShape1S0000000) ((GraphQLResult) this.data).rootObject;
        TextView title = new TextView(context);
        title.setText(content.AA9(TITLE));
        column.addView(title);
        for (Object unit : content.AA7(UNITS)) {
            TextView line = new TextView(context);
            line.setText(((GSTModelShape1S0000000) unit).AA9(TITLE));
            column.addView(line);
        }
        // Without a refresh callback, as with the four-argument constructor, the plain column is
        // returned.
        if (this.refresh == null) {
            return column;
        }
        SwipeRefreshLayout pull = new SwipeRefreshLayout(context);
        pull.addView(column);
        // A pull on the layout calls refresh.run.
        pull.A0E = this.refresh::run;
        return pull;
    }
}
