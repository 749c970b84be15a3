/*
 * Turns an ack payload into a list of acknowledged event ids and passes it to the live VPV
 * controller looked up from the holder's scope.
 */
package app.selfupdate;

import com.facebook.feed.analytics.livevpvs.LiveVpvController;
import com.facebook.livefeed.thrift.data.Payload;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Takes a decoded VPV ack payload, whose set field lists the acked event ids, to the controller.
 */
public final class PayloadDataCallback implements PayloadCallback {
    private final HyperThriftClientHolder holder;

    public PayloadDataCallback(HyperThriftClientHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPayload(Payload payload) {
        // The payload gives its value for its set field, and that value is cast to a list of ids.
        // ImmutableList.copyOf then makes an immutable copy, and it throws on a null list or a
        // null id.
        List<String> eventIds = (List<String>) payload.A00(payload.A01);
        ((LiveVpvController) ServiceLocator.get(1, 41672, holder.scope)).handleAcks(ImmutableList.copyOf(eventIds));
    }
}
