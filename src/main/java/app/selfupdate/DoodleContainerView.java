/*
 * A frame layout that holds a doodle layer behind a view stub and ties a subscriber's lifetime to
 * its own visibility. onShow subscribes the subscriber to the event registry, and onHide
 * unsubscribes it and also detaches the renderer once a layer has been inflated. The subscriber,
 * not this view, inflates the stub.
 */
package app.selfupdate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewStub;

public final class DoodleContainerView extends StyledFrameLayout {
    public final ViewStub stub;
    public DoodleLayer doodleLayer;
    private final DoodleStateSubscriber subscriber;
    public ScopeState injector;

    public DoodleContainerView(Context context, AttributeSet attributeSet, int style) {
        super(context, attributeSet, style);
        ServiceLocator locator = ServiceLocator.get(getContext());
        this.injector = new ScopeState(2, locator);
        ((PluginViewBase) this).setContentLayout(R.layout.facecast_doodle_container_view);
        this.stub = (ViewStub) ((PluginViewBase) this).findContentView(R.id.doodle_stub);
        this.subscriber = new DoodleStateSubscriber(this);
    }

    @Override
    public final void onShow() {
        super.onShow();
        EventRegistry registry = (EventRegistry) ServiceLocator.getService(0, 8944, injector);
        registry.subscribe(subscriber);
    }

    @Override
    public final void onHide() {
        super.onHide();
        // Detaching is skipped until the subscriber has inflated the layer at least once.
        if (this.doodleLayer != null) {
            DoodleRenderer renderer = (DoodleRenderer) ServiceLocator.getService(1, 49293, injector);
            renderer.detach();
        }
        EventRegistry registry = (EventRegistry) ServiceLocator.getService(0, 8944, injector);
        registry.unsubscribe(subscriber);
    }
}
