/*
 * Spinner selection callbacks pass through one listener installed in the constructor, which
 * forwards them to eventEmitter; the emitter can be set or swapped at any time after construction.
 */
package app.selfupdate;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

/**
 * The native view of a picker, as a dropdown (mode 1) or a dialog (mode 0). The user's choices
 * go to its event emitter through {@link #itemSelectedListener}.
 */
public class PickerView extends Spinner {
    public PickerEventEmitter eventEmitter;
    /**
     * Field initializers run after the Spinner constructor returns but before the rest of this
     * constructor, so the listener already exists when it is installed.
     */
    public final AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // With no emitter set, the selection is dropped, not queued.
            if (eventEmitter != null) {
                eventEmitter.onSelected(position);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            if (eventEmitter != null) {
                // -1 stands for no selection.
                eventEmitter.onSelected(-1);
            }
        }
    };

    public PickerView(Context context, int mode) {
        super(context, mode);
        setOnItemSelectedListener(itemSelectedListener);
    }
}
