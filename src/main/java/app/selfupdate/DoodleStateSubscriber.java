/*
 * Reacts to live wave events by showing a doodle in the container view. Events whose node is null,
 * or whose node yields null from A3T, are ignored. Otherwise the stub is inflated on first use,
 * the layer is attached to the renderer, and the node's A3T and A4Y values are passed to
 * showDoodle.
 */
package app.selfupdate;

import android.view.ViewStub;

import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;

public final class DoodleStateSubscriber extends EventSubscriber {
    public final DoodleContainerView view;

    public DoodleStateSubscriber(DoodleContainerView view) {
        this.view = view;
    }

    public final Class getEventClass() {
        return LiveWaveEvent.class;
    }

    public final void handleEvent(BusEvent event) {
        LiveWaveEvent waveEvent = (LiveWaveEvent) event;
        Object obj = waveEvent.node;
        if (obj == null || GSTModelShape1S0000000.A3T((StoryNode) obj) == null) {
            return;
        }
        DoodleContainerView container = view;
        // Inflating only while doodleLayer is null matters because a ViewStub can be inflated only
        // once; later events reuse the stored layer.
        if (container.doodleLayer == null) {
            ViewStub stub = (ViewStub) container.stub;
            container.doodleLayer = (DoodleLayer) stub.inflate();
        }
        DoodleContainerView current = view;
        DoodleRenderer renderer = (DoodleRenderer) ServiceLocator.getService(1, 49293, current.injector);
        DoodleLayer layer = current.doodleLayer;
        renderer.attachView(layer);
        ((DoodleRenderer) ServiceLocator.getService(1, 49293, view.injector)).showDoodle(GSTModelShape1S0000000.A3T((StoryNode) waveEvent.node), GSTModelShape1S0000000.A4Y((StoryNode) waveEvent.node, 321, 1161077856, 2038389279));
    }
}
