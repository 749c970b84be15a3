/*
 * Hosts a modal's native view: DialogRootView reports its area to the component state in dp, and
 * the host forwards window attachment and the back key to the listeners set in its public fields.
 * Listeners are optional; with none set, attachment does nothing extra and the back key goes to
 * the default dispatch.
 */
package app.selfupdate;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.fabric.StateWrapperImpl;

/**
 * The native view of a modal: its content sits in {@link #dialogRootView}, sized to the window;
 * its listeners tell JS that it shows or that the user asks to close it.
 */
public class ModalHostView extends FrameLayout {
    /** The root of the modal's content, which tells the component the size it has. */
    public static final class DialogRootView extends FrameLayout {
        public DialogRootView(Context context) {
            super(context);
        }

        /** Tells the component the content's size (in dp) through its state. */
        public void updateState(StateWrapperImpl stateWrapper, int width, int height) {
            // Pixels are divided by the display density: a 1080 by 2277 pixel area at density
            // 2.625 reports about 411.4 by 867.4 dp.
            float density = ScreenMetrics.displayMetrics.density;
            WritableNativeMap state = new WritableNativeMap();
            state.putDouble("screenWidth", width / density);
            state.putDouble("screenHeight", height / density);
            stateWrapper.updateStateImpl(state);
        }
    }

    public final DialogRootView dialogRootView;
    public ModalRequestCloseListener requestCloseListener;
    public ModalShowListener showListener;

    public ModalHostView(Context context) {
        super(context);
        this.dialogRootView = new DialogRootView(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Fires each time the view is attached, so a view detached and attached again reports a
        // second show.
        if (showListener != null) {
            showListener.onShow();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the release of the back key is consumed; its press, and every key when no close
        // listener is set, go to the default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && requestCloseListener != null) {
            requestCloseListener.onRequestClose();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
