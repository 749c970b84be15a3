/*
 * Reacts to a spinner pick in three steps: it logs the position, queues the position state update,
 * and runs the action configured on the chosen item.
 */
package app.selfupdate;

import android.view.View;
import android.widget.AdapterView;

public final class DropDownItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final ConfigParams props;
    public final MapListener logger;
    public final AndroidComponentContext context;

    public DropDownItemSelectedListener(final ConfigParams props, final MapListener logger, final AndroidComponentContext context) {
        this.props = props;
        this.logger = logger;
        this.context = context;
    }

    @Override
    public final void onItemSelected(final AdapterView adapterView, final View view, final int position, final long rowId) {
        AnalyticsLogger.logEvent(AnalyticsLogger.createContext(this.props, this.logger), position);
        DropDownComponent.dispatchPositionChanged(this.context, position);
        // The position indexes list 50 directly, which relies on the adapter holding one entry per
        // item in the same order. An item without a key-38 action gives null, and nothing runs.
        final MapStyle action = ActionDispatcher.create((ConfigParams) this.props.getList(50).get(position), 38, this.logger);
        if (action != null) {
            action.run();
        }
    }

    @Override
    public final void onNothingSelected(final AdapterView adapterView) {
    }
}
