/*
 * Drives a doodling session for a bound host. bindController takes the session and its layout view
 * from the host and subscribes the visibility listener. After that, startDoodling, resumeDoodling
 * and stopDoodling publish events to the session, switch its controls and add or remove the layout
 * listeners, and resumeDoodling also reports the layout's current size when it is known. Every
 * method except publishEvent, onDataBound and getControllerName needs bindController to have run
 * first, since each dereferences the session without a null check.
 */
package app.selfupdate;

import android.view.View;

public final class FacecastDoodlesController extends BaseController {
    public View sectionView;
    public View doodleContainer;
    public DoodleHost host;
    public ColorSwatchLayout colorPicker;
    public View closeButton;
    public View startButton;
    public boolean isDoodling = false;
    public DoodleLayout layoutView;
    private DoodleSession session;
    public final VisibilityListener visibilityListener;
    public final LayoutChangeTracker layoutChangeState;
    public final View.OnLayoutChangeListener layoutChangeListener;
    public ScopeState injector;

    public FacecastDoodlesController(Injector injector, ControllerParams params) {
        super(params);
        this.injector = new ScopeState(1, injector);
        this.visibilityListener = new DoodlesVisibilityListener(this);
        this.layoutChangeState = new LayoutChangeTracker(this);
        this.layoutChangeListener = new LayoutChangeListener(this);
    }

    /**
     * Does nothing until a session is bound; otherwise wraps the event in a message and dispatches
     * it on the session state's event dispatcher.
     */
    public static void publishEvent(FacecastDoodlesController controller, DoodleEvent event) {
        DoodleSession session1 = controller.session;
        if (session1 == null) {
            return;
        }
        DoodleEventMessage message = new DoodleEventMessage(event);
        session1.state.events.dispatch(message);
    }

    public final void stopDoodling() {
        DoodleLayout layout = layoutView;
        if (layout != null) {
            layout.layoutListeners.remove(layoutChangeState);
            layoutView.removeOnLayoutChangeListener(layoutChangeListener);
            // Resetting the tracker to index -1, with no item and no pending items, means a later
            // resume starts tracking afresh.
            layoutChangeState.trackedIndex = -1;
            layoutChangeState.trackedItem = null;
            layoutChangeState.pendingItems.clear();
        }
        session.controls.setDoodling(true);
    }

    public final void onAttached(Object obj) {
        resumeDoodling();
    }

    public final void onDataBound(Object obj, Object obj2, Object obj3) {
    }

    public final void startDoodling() {
        publishEvent(this, DoodleEvent.BEGIN_EVENT);
        FacecastLogger facecastLogger = (FacecastLogger) ServiceLocator.getService(0, 17595, injector);
        facecastLogger.logEvent(null, EventNames.forEvent(AbrState.START_EVENT), "doodling", null);
    }

    public final void resumeDoodling() {
        DoodleLayout layout = layoutView;
        if (layout != null) {
            layout.layoutListeners.add(layoutChangeState);
            layoutView.addOnLayoutChangeListener(layoutChangeListener);

            // A view that is not yet laid out reports 0 for its width or height, so no size event
            // is sent then. A 1080 by 1920 layout sends a DOODLE_MODE event with x 1080.0 and y
            // 1920.0.
            if (layoutView.getWidth() != 0 && layoutView.getHeight() != 0) {
                DoodleEventBuilder builder = new DoodleEventBuilder(AbrState.DOODLE_MODE);
                float width = (float) layoutView.getWidth();
                float height = (float) layoutView.getHeight();
                builder.x = width;
                builder.y = height;
                publishEvent(this, new DoodleEvent(builder));
            }
        }
        session.controls.setDoodling(false);
    }

    /**
     * Casts data to DoodleHost and the host to SessionProvider, so the object passed in must be
     * both.
     */
    public final void bindController(Object data) {
        DoodleHost doodleHost = (DoodleHost) data;
        host = doodleHost;
        session = ((SessionProvider) host).getSession();
        layoutView = session.layoutView;
        ((EventBus) host.pubSub.bus).subscribe(visibilityListener);
    }

    public final String getControllerName() {
        return "FacecastDoodlesController";
    }
}
