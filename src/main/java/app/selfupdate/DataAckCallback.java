/*
 * Adapts a list consumer to the live controller: on each call it looks the controller up through
 * the holder's scope and passes it an immutable copy of the ids, so later changes to the caller's
 * list do not reach the controller.
 */
package app.selfupdate;

import com.facebook.feed.analytics.livevpvs.LiveVpvController;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.function.Consumer;

/**
 * Takes the event ids the live feed acks and hands them to the controller.
 */
public final class DataAckCallback implements Consumer<List<String>> {
    private final HyperThriftClientHolder holder;

    public DataAckCallback(HyperThriftClientHolder holder) {
        this.holder = holder;
    }

    /**
     * The controller is looked up on every call rather than cached, and ImmutableList.copyOf
     * throws on a null id.
     */
    @Override
    public void accept(List<String> eventIds) {
        ((LiveVpvController) ServiceLocator.get(1, 41672, holder.scope)).handleAcks(ImmutableList.copyOf(eventIds));
    }
}
