/*
 * Renders a drop-down spinner whose items and selected index come from props. A SpinnerStateUpdate
 * holds the current position, the last index seen in props and the item adapter. prepareState
 * builds that state from props, transferState carries it to each new instance, and createComponent
 * reads it to build a SpinnerComponent. When the props index differs from the recorded one,
 * createComponent logs it and queues state updates. User picks arrive through
 * DropDownItemSelectedListener, which queues the same position update through
 * dispatchPositionChanged.
 */
package app.selfupdate;

import android.widget.ArrayAdapter;

import com.facebook.litho.annotations.Comparable;

import java.util.ArrayList;
import java.util.List;

public final class DropDownComponent extends PlayerParams {

    @Comparable(type = 13)
    public ConfigParams props;

    @Comparable(type = 13)
    public MapListener logger;

    @Comparable(type = 14)
    private SpinnerStateUpdate state;

    public DropDownComponent() {
        super("FBDropDownComponent");
        this.state = new SpinnerStateUpdate();
    }

    /**
     * Queues a state update carrying the new index. Without a parent component there is nothing to
     * update, so it returns without doing anything.
     */
    public static void dispatchPositionChanged(final AndroidComponentContext componentContext, final int i) {
        if (componentContext.parentComponent == null) {
            return;
        }
        componentContext.dispatchStateUpdate(new StateUpdate(-2147483647, new Object[]{i}));
    }

    @Override
    public final PlayerParams createComponent(final AndroidComponentContext componentContext) {
        final ConfigParams props = this.props;
        final MapListener logger = this.logger;
        final SpinnerStateUpdate state = this.state;
        final int position = state.position;
        final int lastPosition = state.lastPosition;
        final ArrayAdapter arrayAdapter = state.arrayAdapter;
        final DropDownItemSelectedListener onItemSelectedListener = new DropDownItemSelectedListener(props, logger, componentContext);
        final int selectedIndex = props.getInt(63, 0);
        int selectedPosition = position;
        // A props index that differs from the last recorded one takes priority over the stored
        // position. Example: lastPosition 2 and props index 5 give the spinner position 5 and
        // queue both updates. A props index of 2 keeps state.position instead, say 4 after the
        // user picked item 4.
        if (selectedIndex != lastPosition) {
            final LoggerHandle loggerHandle = AnalyticsLogger.createContext(props, logger);
            final Integer boxedIndex = selectedIndex;
            AnalyticsLogger.logEvent(loggerHandle, boxedIndex);
            dispatchPositionChanged(componentContext, selectedIndex);
            if (componentContext.parentComponent != null) {
                componentContext.dispatchStateUpdate(new StateUpdate(Integer.MIN_VALUE, new Object[]{boxedIndex}));
            }
            selectedPosition = selectedIndex;
        }
        final SpinnerComponent spinnerComponent = new SpinnerComponent();
        final PlayerParams parentComponent = componentContext.parentComponent;
        if (parentComponent != null) {
            spinnerComponent.ownerKey = parentComponent.globalKey;
        }
        spinnerComponent.selectedPosition = selectedPosition;
        spinnerComponent.itemSelectedListener = onItemSelectedListener;
        spinnerComponent.adapter = arrayAdapter;
        spinnerComponent.shouldRequestFocus = props.getBoolean(66, false);
        return spinnerComponent;
    }

    @Override
    public final void transferState(final StateContainer previous, final StateContainer next) {
        // Copies all three state fields, so the position and the adapter built in prepareState
        // survive when a new instance replaces this one.
        final SpinnerStateUpdate previousState = (SpinnerStateUpdate) previous;
        final SpinnerStateUpdate nextState = (SpinnerStateUpdate) next;
        nextState.arrayAdapter = previousState.arrayAdapter;
        nextState.lastPosition = previousState.lastPosition;
        nextState.position = previousState.position;
    }

    @Override
    public final StateContainer createStateContainer() {
        return this.state;
    }

    @Override
    public final void prepareState(final AndroidComponentContext componentContext) {
        final MutableRef positionRef = new MutableRefImpl();
        final MutableRef lastPositionRef = new MutableRefImpl();
        final MutableRef adapterRef = new MutableRefImpl();
        final ConfigParams props = this.props;
        final Integer value = props.getInt(63, 0);
        positionRef.set(value);
        lastPositionRef.set(value);
        // Each item adds its key-35 string, or an empty string when it has none. This keeps
        // adapter positions aligned with list 50, which the item-selected listener indexes by
        // position.
        final List<ConfigParams> items = props.getList(50);
        final ArrayList<String> list = new ArrayList<String>();
        for (final ConfigParams item : items) {
            list.add(item.getStringOr(35, ""));
        }
        final ArrayAdapter arrayAdapter = new ArrayAdapter(componentContext.context, 17367048);
        arrayAdapter.setDropDownViewResource(17367049);
        arrayAdapter.addAll(list);
        adapterRef.set(arrayAdapter);
        final SpinnerStateUpdate state = this.state;
        state.position = (Integer) positionRef.value;
        state.lastPosition = (Integer) lastPositionRef.value;
        state.arrayAdapter = (ArrayAdapter) adapterRef.value;
    }

    @Override
    public final boolean hasState() {
        return true;
    }
}
