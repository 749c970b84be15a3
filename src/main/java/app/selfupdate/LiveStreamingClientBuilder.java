/*
 * Collects tracks, service holders and optional hooks, then builds a LiveStreamingClientImpl from
 * them. Callers fill the public lists and fields before calling build. build checks the track
 * counts and fills in a default event listener and TLS factory holder when they are unset.
 */
package app.selfupdate;

import android.content.Context;
import android.os.Handler;

import com.facebook.mediastreaming.client.livestreaming.LiveStreamingClient;
import com.facebook.mediastreaming.client.livestreaming.LiveStreamingClientImpl;
import com.facebook.mediastreaming.client.livestreaming.config.LiveStreamingConfig;
import com.facebook.mediastreaming.opt.source.video.AndroidVideoInput;
import com.facebook.mediastreaming.opt.transport.SSLFactoryHolder;
import com.facebook.mediastreaming.opt.transport.TraceEventObserverHolder;
import com.facebook.mediastreaming.opt.transport.TransportCallbacks;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

public final class LiveStreamingClientBuilder {
    private final LiveStreamingConfig config;
    private final LiveStreamingClient.LiveStreamingSessionCallbacks mSessionCallbacks;
    /**
     * build allows exactly one entry here, and it must be an AndroidVideoInput or the cast in
     * build throws ClassCastException.
     */
    public final List videoTracks = new ArrayList<>();
    public final List audioTracks = new ArrayList<>();
    public final List serviceHolders = new ArrayList<>();
    public TransportCallbacks transportCallbacks = null;
    public StreamEventListener eventListener = null;
    public SSLFactoryHolder sslFactoryHolder = null;
    public TraceEventObserverHolder traceObserverHolder = null;
    private final Handler handler;

    public LiveStreamingClientBuilder(LiveStreamingConfig config, LiveStreamingClient.LiveStreamingSessionCallbacks sessionCallbacks, Handler handler) {
        this.config = config;
        this.mSessionCallbacks = sessionCallbacks;
        this.handler = handler;
    }

    public final LiveStreamingClient build(Context context, boolean setupDefaultMediaStorage) {
        Preconditions.checkState(!this.audioTracks.isEmpty(), "Must specify at least one audio track");
        Preconditions.checkState(this.videoTracks.size() == 1, "Only single video track supported!");
        // The default storage is used only when the caller passes true and has set no listener.
        // The singleton is created once from the application context and is then shared by every
        // builder that uses it.
        if (this.eventListener == null && setupDefaultMediaStorage) {
            if (AndroidMediaStorage.instance == null) {
                AndroidMediaStorage.instance = new AndroidMediaStorage(context.getApplicationContext());
            }
            this.eventListener = AndroidMediaStorage.instance;
        }
        if (this.sslFactoryHolder == null) {
            VodTlsFactoryHolder sslHolder;
            // The class lock guards the one-time rootCaProvider setup, but a new
            // VodTlsFactoryHolder is still made for each build that has no holder.
            synchronized (VodTlsFactoryHolder.class) {
                if (VodTlsFactoryHolder.rootCaProvider == null) {
                    VodTlsFactoryHolder.rootCaProvider = new DefaultTlsFactory();
                }
                sslHolder = new VodTlsFactoryHolder(context);
            }
            this.sslFactoryHolder = sslHolder;
        }
        // build stores its defaults in the builder's own fields, so a second build on the same
        // builder reuses them.
        return new LiveStreamingClientImpl(this.config, (AndroidVideoInput) this.videoTracks.get(0), this.audioTracks, this.mSessionCallbacks, this.handler, this.transportCallbacks, null, this.sslFactoryHolder, this.serviceHolders, this.eventListener, this.traceObserverHolder);
    }
}
