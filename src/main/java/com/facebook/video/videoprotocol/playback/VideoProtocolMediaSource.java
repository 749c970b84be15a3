/*
 * Turns a streaming session into a player media source: session callbacks (manifest updates,
 * errors, timeouts) are reposted as player messages and handled in handleMessage, which builds
 * per-track sources from the manifest JSON and the frame providers. The first manifest update that
 * has both an audio and a video track creates a concatenating source holding one merged
 * audio+video source and prepares it; each later update appends another merged source and stops
 * the coordinator it replaced. The static helpers and the overrides share the state field, the two
 * coordinator fields, the player and the pending error. prepareInternal must run before any
 * callback, because every callback requires a non-null player. Failures are stored in pendingError
 * and surface through maybeThrowError, while stopPlayback tears everything down.
 */
package com.facebook.video.videoprotocol.playback;

import X.AbrState;
import X.Allocator;
import X.AudioFormatSource;
import X.BandwidthEstimator;
import X.BandwidthMeter;
import X.ChildSourceHolder;
import X.ConcatenatingSource;
import X.DefaultPlaybackBuffer;
import X.EventListener;
import X.ExoPlayer;
import X.InsertPayload;
import X.Logger;
import X.ManifestUpdate;
import X.MapWrapper;
import X.MediaPeriod;
import X.MediaPeriodId;
import X.MediaSource;
import X.MediaSourceBase;
import X.MediaSourceBuilder;
import X.MergedTrackSource;
import X.MimeTypes;
import X.PlaybackEvent;
import X.PlaybackException;
import X.PlaybackSessionController;
import X.PlayerEventListener;
import X.Preconditions3;
import X.ShuffleOrder;
import X.SourceEventListener;
import X.SourceInfoHandler;
import X.SourceInfoListener;
import X.SourceRefreshListener;
import X.TimeoutTask;
import X.TrackFrameProvider;
import X.TrackInfo;
import X.TrackQuality;
import X.VideoErrorListener;
import X.VideoEventReporter;
import X.VideoFormatSource;
import X.ZeroLongHolder;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.facebook.common.stringformat.StringFormatUtil;
import com.facebook.video.heroplayer.ipc.VideoPlayRequest;
import com.facebook.video.videoprotocol.PlaybackSessionListener;
import com.facebook.video.videoprotocol.common.EventLogger;
import com.facebook.video.videoprotocol.common.FbvpError;
import com.facebook.video.videoprotocol.common.TrackSpec;
import com.facebook.video.videoprotocol.config.PlaybackSettings;
import com.facebook.video.videoprotocol.config.StartVideoSettings;
import com.facebook.video.videoprotocol.network.TrackCoordinator;
import com.google.android.exoplayer2.Format;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MediaSource used to play VideoProtocol streams
 */
public final class VideoProtocolMediaSource extends MediaSourceBase implements VideoErrorListener, PlaybackSessionListener {
    private static final String LOG_TAG = "com.facebook.video.videoprotocol.playback.VideoProtocolMediaSource";

    /**
     * Video id from the play request; it is also set as the asset_id common tag on every reported
     * event.
     */
    public final String assetId;

    /**
     * Null when the request carries no protocol props, in which case a manifest update builds no
     * sources and only logs a warning.
     */
    public final String manifestUrl;

    /**
     * Taken from SystemClock.elapsedRealtime, so it counts time since boot rather than wall-clock
     * time.
     */
    public final long createdAtMs;

    private final EventLogger eventLogger;

    private final PlaybackSettings playbackSettings;

    /**
     * Set when the concatenating source is first created; stopPlayback needs it non-null to
     * unregister it from that source.
     */
    public SourceInfoListener sourceInfoListener;

    /**
     * Runs on the player's application looper and delivers source info events from the
     * concatenating source.
     */
    public Handler prepareHandler;

    /**
     * Kept so stopPlayback can remove the same listener instance that prepareInternal added to the
     * player.
     */
    private PlayerEventListener refreshListener;

    /**
     * Coordinator of the session being started; swapCoordinators moves it into
     * previousTrackCoordinator before a new one is started.
     */
    public TrackCoordinator currentTrackCoordinator;

    /**
     * Coordinator being replaced; it keeps running until the next manifest update appends new
     * sources, then it is stopped.
     */
    public TrackCoordinator previousTrackCoordinator;

    public ExoPlayer player;

    /**
     * Null until the first usable manifest update, so createPeriod and releasePeriod have nothing
     * to delegate to before that.
     */
    public ConcatenatingSource concatenatingSource;

    /**
     * Error held back for maybeThrowError; cleared only by releaseInternal.
     */
    public IOException pendingError;

    /**
     * Both fields are set in startPlayback and cleared together in stopPlayback so that the posted
     * timeout can be cancelled.
     */
    public Handler timerHandler;

    public Runnable timeoutRunnable;

    /**
     * Arrives through message type 1; startPlayback passes whatever value is present at that
     * moment to the new coordinator.
     */
    public String sessionId;

    public final VideoEventReporter videoEventReporter;

    public final BandwidthEstimator bandwidthEstimator;

    private final PlaybackSessionController sessionController;

    public final EventListener eventListener = new SourceEventListener(this);

    /**
     * Lifecycle value checked by swapCoordinators and startPlayback and moved to RELEASED by
     * stopPlayback.
     */
    public Integer state = AbrState.IDLE;

    /**
     * Only lastStallTime and lastPlaybackTime are read in this class, as tags on the stop_player
     * event.
     */
    public long lastStallTime = 0;

    public long lastPlaybackTime = 0;

    public long lastRebufferTime = 0;

    public long lastBufferTime = 0;

    public long lastBufferSize = 0;

    public VideoProtocolMediaSource(VideoPlayRequest videoRequest,
                                    EventLogger eventLogger,
                                    PlaybackSettings playbackSettings,
                                    BandwidthEstimator bandwidthEstimator,
                                    PlaybackSessionController sessionController) {
        // Rejects a null controller at construction, since stopPlayback always releases its
        // playback session.
        Preconditions3.checkNotNull(sessionController);
        this.assetId = videoRequest.videoSource.videoId;
        // The nested props object is optional, so a missing one leaves manifestUrl null instead of
        // failing here.
        this.manifestUrl = (videoRequest.videoSource.videoProtocolProps != null
                ? videoRequest.videoSource.videoProtocolProps.manifestUrl : null);
        this.eventLogger = eventLogger;
        this.createdAtMs = SystemClock.elapsedRealtime();
        HashMap<String, String> tags = new HashMap<>();
        tags.put("asset_id", this.assetId);
        // The tags map is given as the reporter's starting common tags; the session id is added to
        // the reporter's common tags later.
        this.videoEventReporter = new VideoEventReporter(eventLogger, playbackSettings.shouldLogDebugEvent, tags);
        this.playbackSettings = playbackSettings;
        this.bandwidthEstimator = bandwidthEstimator;
        this.sessionController = sessionController;
    }

    /**
     * Builds one Format per quality, keyed by the quality id, so the format sources can look
     * formats up by that id. For example, type "VIDEO" with codecMime "" and a quality "720p" of
     * 1280x720 at bitrate 2000000 gives one video Format keyed "720p" with mime "video/avc" and
     * those dimensions.
     */
    private static Map<String, Format> createFormatMap(TrackInfo trackInfo) {
        Map<String, Format> formats = new HashMap<>();

        // The type check ignores case, so "Audio" and "AUDIO" count as audio here.
        boolean isAudio = trackInfo.type.equalsIgnoreCase("audio");
        // Uses the manifest codec when it names one; otherwise a default is filled in
        String mimeType = trackInfo.codecMime;
        if (isAudio) {
            if (trackInfo.codecMime == null || trackInfo.codecMime.equals("")) {
                mimeType = "audio/mp4a-latm";
            }
        } else if (trackInfo.type.equalsIgnoreCase("video")) {
            if (trackInfo.codecMime == null || trackInfo.codecMime.equals("")) {
                mimeType = "video/avc";
            }
        } else {
            // Any type other than audio or video gets an empty map rather than an error.
            return formats;
        }

        // The raw Map.Entry cast is needed because the qualities map is read without generic
        // types.
        for (Map.Entry entry : (Set<Map.Entry>) trackInfo.qualities.entrySet()) {
            String key = (String) entry.getKey();
            TrackQuality quality = (TrackQuality) entry.getValue();
            // Audio formats carry only the bitrate and leave other fields at -1; video formats
            // also take the width and height from the quality, with -1 for fields the manifest
            // does not give.
            Format format = isAudio ?
                    Format.A02(key,
                            MimeTypes.getAudioMediaMimeType(mimeType),
                            mimeType,
                            quality.bitrate,
                            -1,
                            -1,
                            -1,
                            -1,
                            null,
                            null,
                            1,
                            null) : Format.A01(key,
                            MimeTypes.getVideoMediaMimeType(mimeType),
                            mimeType,
                            quality.bitrate,
                            -1,
                            quality.width,
                            quality.height,
                            -1.0F,
                            null,
                            -1,
                            -1.0F,
                            null,
                            -1,
                            null,
                            null);
            formats.put(key, format);
        }

        return formats;
    }

    /**
     * Reads the manifest's "tracks" object into TrackInfo values keyed by track id. A missing
     * "tracks" object gives an empty map, and only malformed JSON gives null, which the manifest
     * update handler turns into pendingError.
     */
    private static MapWrapper getPlaybackSpecFromManifest(String manifest) {
        try {
            HashMap<String, TrackInfo> tracksPerId = new HashMap<>();
            JSONObject tracks = new JSONObject(manifest).optJSONObject("tracks");
            if (tracks != null) {
                Iterator<String> trackIds = tracks.keys();
                while (trackIds.hasNext()) {
                    String trackId = trackIds.next();
                    JSONObject track = tracks.optJSONObject(trackId);
                    HashMap<String, TrackQuality> qualities = new HashMap<>();
                    // A track without "qualities" still gets an entry, with an empty quality map
                    // and so no formats.
                    JSONObject qualitiesJson = track.optJSONObject("qualities");
                    if (qualitiesJson != null) {
                        Iterator<String> qualityIds = qualitiesJson.keys();
                        while (qualityIds.hasNext()) {
                            String qualityId = qualityIds.next();
                            JSONObject quality = qualitiesJson.optJSONObject(qualityId);
                            // A quality without "size" gets width and height 0; optInt also gives
                            // 0 when "bitrate" or a size field is missing.
                            JSONObject size = quality.optJSONObject("size");
                            int height = 0;
                            int width = size != null ? size.optInt("width") : 0;
                            if (size != null) {
                                height = size.optInt("height");
                            }
                            int bitrate = quality.optInt("bitrate");
                            qualities.put(qualityId, new TrackQuality(width, height, bitrate));
                        }
                    }
                    String type = track.optString("type");
                    // optString returns an empty string for a missing key, which createFormatMap
                    // then replaces with the default codec.
                    String codecMime = track.optString("codecMime");
                    track.optString("codecType");
                    track.optInt("timescale");
                    tracksPerId.put(trackId, new TrackInfo(type, codecMime, qualities));
                }
            }
            return new MapWrapper(tracksPerId);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Runs for message type 6, the data timeout. In PREPARED state it does nothing. In PREPARING
     * state it keeps the running coordinator as previous and starts a fresh one.
     */
    public static void swapCoordinators(VideoProtocolMediaSource mediaSource) {
        Preconditions3.checkState(mediaSource.state == AbrState.PREPARING || mediaSource.state == AbrState.PREPARED);
        if (mediaSource.state != AbrState.PREPARED) {
            // Only one coordinator may be pending replacement; previous is cleared when a later
            // manifest update stops it or in stopPlayback.
            Preconditions3.checkState(mediaSource.previousTrackCoordinator == null);
            // The state has to be set before startPlayback, because startPlayback accepts only
            // IDLE or PREPARED and would fail its check on PREPARING.
            mediaSource.state = AbrState.PREPARED;
            mediaSource.previousTrackCoordinator = mediaSource.currentTrackCoordinator;
            mediaSource.currentTrackCoordinator = null;
            startPlayback(mediaSource);
        }
    }

    /**
     * Needs the player to be set, because the timeout handler is built on the player's application
     * looper.
     */
    public static void startPlayback(VideoProtocolMediaSource mediaSource) {
        Preconditions3.checkState(mediaSource.state == AbrState.IDLE || mediaSource.state == AbrState.PREPARED);
        String sessionId = mediaSource.sessionId;
        String assetId = mediaSource.assetId;
        String manifestUrl = mediaSource.manifestUrl;
        // The last argument is the time elapsed since the event reporter's start time, measured on
        // the same elapsed-realtime clock.
        mediaSource.currentTrackCoordinator = new TrackCoordinator(sessionId,
                assetId,
                manifestUrl,
                new WeakReference<>(mediaSource),
                new WeakReference<>(null),
                mediaSource.eventLogger,
                mediaSource.playbackSettings,
                SystemClock.elapsedRealtime() - mediaSource.videoEventReporter.startTimeMs);
        ZeroLongHolder zeroLongHolder = new ZeroLongHolder();
        // Prefer the VPS estimate; fall back to the app's meter when it has none
        BandwidthMeter bandwidthMeter = mediaSource.bandwidthEstimator.getVpsBandwidthMeter();
        long bandwidthEstimate = 0L;
        String bandwidthSource;
        // The first meter is used only if it reports a positive estimate; with a null meter or an
        // estimate of 0 the second meter is read. If that one is also null, the estimate stays 0
        // and the source is still logged as "fb4a".
        if (bandwidthMeter != null && bandwidthMeter.getBandwidthEstimate(16384L, 75) > 0L) {
            bandwidthSource = "vps";
        } else {
            bandwidthMeter = mediaSource.bandwidthEstimator.getFb4aBandwidthMeter();
            bandwidthSource = "fb4a";
        }
        if (bandwidthMeter != null) {
            // Both calls use the same two arguments, so the logged value matches what the first
            // meter was tested with when it is chosen.
            bandwidthEstimate = bandwidthMeter.getBandwidthEstimate(16384L, 75);
        }
        Logger.debug(LOG_TAG, StringFormatUtil.formatStrLocaleSafe(
                "Bandwidth estimate from %s, value %d",
                bandwidthSource,
                Long.valueOf(bandwidthEstimate)));
        HashMap<String, String> tags = new HashMap<>();
        tags.put("bandwidth_estimate", Long.toString(bandwidthEstimate));
        tags.put("bandwidth_estimate_source", bandwidthSource);
        mediaSource.videoEventReporter.logEvent("bandwidthEstimate", "VideoProtocolMediaSource", tags);
        // The estimate reaches the coordinator through the holder wrapped in the start settings.
        zeroLongHolder.value = bandwidthEstimate;
        StartVideoSettings startVideoSettings = new StartVideoSettings(zeroLongHolder);
        mediaSource.currentTrackCoordinator.startVideo(startVideoSettings);
        Looper looper = mediaSource.player.getApplicationLooper();
        mediaSource.timerHandler = new Handler(looper);
        Runnable runnable = mediaSource.timeoutRunnable = new TimeoutTask(mediaSource);
        // Schedules TimeoutTask after 1000 ms on the application looper; stopPlayback cancels it
        // by the stored runnable.
        mediaSource.timerHandler.postDelayed(runnable, 1000L);
    }

    /**
     * Tears down in order: it logs the stop event while the player still exists, releases the
     * concatenating source, stops both coordinators, detaches and stops the player, releases the
     * session and cancels the timer. Each step except the session release is guarded by a null
     * check and nulls its field, so a repeated call skips what is already gone.
     */
    public static void stopPlayback(VideoProtocolMediaSource mediaSource, Integer reason) {
        HashMap<String, String> tags = new HashMap<>();
        String reasonLabel;
        // Reasons 1 to 3 get their own labels; every other value is logged as playerStateChanged.
        switch (reason) {
            case 1 : {
                reasonLabel = "sourceReleased";
                break;
            }
            case 2 : {
                reasonLabel = "manfiestTimeout";
                break;
            }
            case 3: {
                reasonLabel = "manifestError";
                break;
            }
            default:
                reasonLabel = "playerStateChanged";
                break;
        }
        tags.put("reason",
                reasonLabel);
        tags.put("lastStallTime",
                Long.toString(mediaSource.lastStallTime));
        tags.put("lastPlaybackTime",
                Long.toString(mediaSource.lastPlaybackTime));
        if (mediaSource.player != null) {
            // Buffered position minus current position gives the buffer still ahead of the
            // playhead. For example, 12000 minus 9000 gives 3000.
            tags.put("bufferSizeAtStopTime",
                    Long.toString(mediaSource.player.getBufferedPosition() - mediaSource.player.getCurrentPosition()));
        }
        mediaSource.videoEventReporter.logEvent(
                "stop_player",
                "VideoProtocolMediaSource",
                tags);
        if (mediaSource.concatenatingSource != null) {
            Preconditions3.checkNotNull(mediaSource.sourceInfoListener);
            ConcatenatingSource concatenatingSource = mediaSource.concatenatingSource;
            // The listener is unregistered before the source is released, so no source info events
            // arrive after teardown.
            concatenatingSource.removeEventListener(mediaSource.sourceInfoListener);
            mediaSource.concatenatingSource.releaseSource(mediaSource.eventListener);
            mediaSource.concatenatingSource = null;
        }
        if (mediaSource.currentTrackCoordinator != null) {
            mediaSource.currentTrackCoordinator.stopVideo();
            mediaSource.currentTrackCoordinator = null;
        }
        if (mediaSource.previousTrackCoordinator != null) {
            mediaSource.previousTrackCoordinator.stopVideo();
            mediaSource.previousTrackCoordinator = null;
        }
        if (mediaSource.player != null) {
            mediaSource.player.removeListener(mediaSource.refreshListener);
            // Passing true asks the player to reset as it stops; the reference is then dropped, so
            // later callbacks fail their non-null player check.
            mediaSource.player.stop(true);
            mediaSource.player = null;
        }
        mediaSource.sessionController.playbackSession.release(true);
        if (mediaSource.timerHandler != null) {
            mediaSource.timerHandler.removeCallbacks(mediaSource.timeoutRunnable);
            mediaSource.timerHandler = null;
            mediaSource.timeoutRunnable = null;
        }
        mediaSource.state = AbrState.RELEASED;
    }

    @Override
    public void releaseInternal() {
        // stopPlayback already leaves the state RELEASED; clearing pendingError means a later
        // maybeThrowError call on this released source does not rethrow an old failure.
        stopPlayback(this, AbrState.PREPARING);
        this.state = AbrState.RELEASED;
        this.pendingError = null;
    }

    @Override
    public void prepareInternal(ExoPlayer player, boolean isTopLevelSource) {
        Logger.debug(LOG_TAG, "prepareSourceInternal");
        this.player = player;
        // The handler is built on the player's application looper and is later given to the
        // concatenating source for its event callbacks.
        Looper looper = player.getApplicationLooper();
        this.prepareHandler = new Handler(looper);
        this.videoEventReporter.logEvent(
                "prepare",
                "VideoProtocolMediaSource",
                new HashMap<String, String>());
        // Registered on the player so it can follow player events; stopPlayback removes this
        // stored instance.
        SourceRefreshListener sourceRefreshListener = new SourceRefreshListener(this);
        this.refreshListener = sourceRefreshListener;
        this.player.addListener(sourceRefreshListener);
    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId mediaPeriodId, Allocator allocator) {
        Logger.debug(LOG_TAG, "createPeriod");
        HashMap tags = new HashMap();
        tags.put("periodIndex", mediaPeriodId.periodIndex);
        this.videoEventReporter.logEvent(
                "createPeriod",
                "VideoProtocolMediaSource",
                tags);
        // Returns null until a manifest update has built the concatenating source.
        if (this.concatenatingSource != null) {
            return this.concatenatingSource.createPeriod(mediaPeriodId, allocator);
        }
        return null;
    }

    @Override
    public void handleMessage(int messageType, Object message) throws PlaybackException {
        switch (messageType) {
            case 1:
                this.sessionId = (String) message;
                // Once added to the common tags, every later event from this reporter carries
                // session_id.
                this.videoEventReporter.commonTags.put("session_id", this.sessionId);
                this.videoEventReporter.logEvent(
                        "setFbvpSessionId",
                        "VideoProtocolMediaSource",
                        new HashMap<String, String>());
                return;
            case 2:
                String errorMessage = ((FbvpError) message).message;
                // Type 2 is posted for errors whose code is not 1; it is thrown as a playback
                // exception instead of being stored.
                throw new PlaybackException(2, null, new RuntimeException(errorMessage), -1);
            case 3:
                // Type 3, posted for error code 1, tears playback down first and then overrides
                // the RELEASED state left by stopPlayback with ERROR, storing the error for
                // maybeThrowError.
                stopPlayback(this, AbrState.STOPPED);
                this.state = AbrState.ERROR;
                String exceptionMessage = ((FbvpError) message).message;
                this.pendingError = new IOException(exceptionMessage);
                return;
            case 4:
                // The manifest timeout also tears down first, and its final state becomes STOPPED
                // rather than RELEASED.
                stopPlayback(this, AbrState.ERROR);
                this.state = AbrState.STOPPED;
                String timeoutMessage = (String) message;
                this.pendingError = new IOException(timeoutMessage);
                return;
            case 5:
                ManifestUpdate manifestUpdate = (ManifestUpdate) message;
                Preconditions3.checkNotNull(this.player);
                // An empty provider map only logs a warning and leaves the state and pendingError
                // unchanged.
                if (manifestUpdate.frameProviders.isEmpty()) {
                    Logger.warn(LOG_TAG, "No frame providers are available");
                } else {
                    if (this.manifestUrl != null) {
                        Uri manifestUri = Uri.parse(this.manifestUrl);
                        List<MediaSourceBase> mediaSources = new ArrayList<>();
                        MapWrapper tracksSpecPerTrackId = getPlaybackSpecFromManifest(
                                manifestUpdate.manifest);
                        if (tracksSpecPerTrackId == null) {
                            Logger.warn(
                                    LOG_TAG,
                                    "Couldn't parse manifest",
                                    new Object[0]);
                            this.pendingError = new IOException("Couldn't parse manifest");
                            return;
                        }
                        // Only the first audio and the first video track are played; the rest are stopped
                        boolean hasAudioTrack = false;
                        boolean hasVideoTrack = false;
                        for (Map.Entry entry : (Set<Map.Entry>) manifestUpdate.frameProviders.entrySet()) {
                            Preconditions3.checkNotNull(tracksSpecPerTrackId.map);
                            // Track info is matched to each provider by track id. The type used to
                            // pick audio or video comes from the TrackSpec key and is compared
                            // case-sensitively, unlike createFormatMap.
                            TrackInfo trackInfo = (TrackInfo) tracksSpecPerTrackId.map.get(((TrackSpec) entry.getKey()).getId());
                            Preconditions3.checkNotNull(tracksSpecPerTrackId.map);
                            String type2 = ((TrackSpec) entry.getKey()).getType();
                            MediaFrameProviderImpl mediaFrameProvider = (MediaFrameProviderImpl) entry.getValue();
                            if (type2.equals("audio") && !hasAudioTrack) {
                                // Each chosen provider is wrapped so the built child source reads
                                // frames for that track type, and the format source is set on the
                                // builder before build.
                                MediaSourceBuilder builder = new MediaSourceBuilder(new TrackFrameProvider(type2, mediaFrameProvider, this.videoEventReporter));
                                AudioFormatSource audioFormatSource = new AudioFormatSource(
                                        createFormatMap(trackInfo), this.videoEventReporter);
                                Preconditions3.checkState(!builder.built);
                                builder.mediaFormatsProvider = audioFormatSource;
                                Preconditions3.checkState(!builder.built);
                                builder.type = 200;
                                mediaSources.add(builder.build(manifestUri));
                                hasAudioTrack = true;
                                continue;
                            }
                            if (type2.equals("video") && !hasVideoTrack) {
                                MediaSourceBuilder builder = new MediaSourceBuilder(new TrackFrameProvider(type2, mediaFrameProvider, this.videoEventReporter));
                                VideoFormatSource videoFormatSource = new VideoFormatSource(
                                        createFormatMap(trackInfo), this.videoEventReporter);
                                Preconditions3.checkState(!builder.built);
                                builder.mediaFormatsProvider = videoFormatSource;
                                Preconditions3.checkState(!builder.built);
                                builder.type = 1024;
                                mediaSources.add(builder.build(manifestUri));
                                hasVideoTrack = true;
                                continue;
                            }
                            // Providers not used as the first audio or the first video are stopped
                            // here. For example, audio A, video V1 and video V2 in map iteration
                            // order keep A and V1 and stop V2.
                            mediaFrameProvider.stop();
                        }
                        // Both an audio and a video source are needed for the merged source;
                        // otherwise control falls through to the warning and pendingError below.
                        if (hasAudioTrack) {
                            if (hasVideoTrack) {
                                MediaSource[] childMediaSources = mediaSources.toArray(new MediaSourceBase[mediaSources.size()]);
                                DefaultPlaybackBuffer defaultPlaybackBuffer = new DefaultPlaybackBuffer();
                                MergedTrackSource mergedTrackSource = new MergedTrackSource(defaultPlaybackBuffer, childMediaSources);
                                // PREPARING is what lets a later data timeout swap coordinators
                                // instead of being ignored.
                                this.state = AbrState.PREPARING;
                                // The first usable update creates and prepares the concatenating
                                // source with the merged source as its only child.
                                if (this.concatenatingSource == null) {
                                    MediaSource[] mediaSourceArray = new MediaSource[]{mergedTrackSource};
                                    Random random = new Random();
                                    this.concatenatingSource = new ConcatenatingSource(false,
                                            new ShuffleOrder(new int[0], random),
                                            mediaSourceArray);
                                    SourceInfoHandler sourceInfoHandler = new SourceInfoHandler(this);
                                    this.sourceInfoListener = sourceInfoHandler;
                                    ConcatenatingSource concatenatingSource = this.concatenatingSource;
                                    concatenatingSource.addEventListener(this.prepareHandler, sourceInfoHandler);
                                    // The source is prepared with this class's own eventListener;
                                    // stopPlayback passes that same listener when it releases the
                                    // source.
                                    this.concatenatingSource.prepareSource(this.player, false, this.eventListener);
                                } else {
                                    // A new manifest belongs to the new coordinator, so the
                                    // coordinator kept by swapCoordinators is stopped only now,
                                    // once its replacement has sources.
                                    if (this.previousTrackCoordinator != null) {
                                        this.previousTrackCoordinator.stopVideo();
                                        this.previousTrackCoordinator = null;
                                    }
                                    // Appends the new merged source at the end of the playlist
                                    ConcatenatingSource concatenatingSource = this.concatenatingSource;
                                    synchronized (concatenatingSource) {
                                        // Using the current holder count as the index appends
                                        // after every existing child. For example, with 1 holder
                                        // the new one goes in at index 1.
                                        int index = concatenatingSource.mediaSourceHolders.size();
                                        synchronized (concatenatingSource) {
                                            Preconditions3.checkNotNull(mergedTrackSource);
                                            ChildSourceHolder childSourceHolder = new ChildSourceHolder(mergedTrackSource);
                                            concatenatingSource.mediaSourceHolders.add(index, childSourceHolder);
                                            ExoPlayer player = concatenatingSource.player;
                                            // When the source is attached to a player, an insert
                                            // message carries the index and holder; otherwise only
                                            // the holder list is changed.
                                            if (player != null) {
                                                PlaybackEvent playbackEvent = player.createMessage(concatenatingSource);
                                                playbackEvent.setType(0);
                                                playbackEvent.setPayload(new InsertPayload(index, childSourceHolder, null));
                                                playbackEvent.send();
                                            }
                                        }
                                    }
                                }
                                return;
                            }
                        }
                        Logger.warn(LOG_TAG, "At least one video and one audio track are expected when a video starts.", new Object[0]);
                        this.pendingError = new IOException("At least one video and one audio track are expected when a video starts.");
                    } else {
                        Logger.warn(LOG_TAG, "No frame providers are available");
                    }
                }
                return;
            case 6:
                // Type 6 comes from onDataTimeout.
                swapCoordinators(this);
                return;
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public void maybeThrowError() {
        try {
            if (this.concatenatingSource != null) {
                this.concatenatingSource.maybeThrowError();
            }
            if (this.pendingError != null) {
                throw this.pendingError;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        Logger.debug(LOG_TAG, "releasePeriod");
        if (this.concatenatingSource != null) {
            this.concatenatingSource.releasePeriod(mediaPeriod);
        }
    }

    @Override
    public void onDataTimeout() {
        Preconditions3.checkNotNull(this.player);
        // Posts type 6 to the player's message mechanism so the coordinator swap runs in
        // handleMessage rather than inside this callback.
        PlaybackEvent playbackEvent = this.player.createMessage(this);
        playbackEvent.setType(6);
        playbackEvent.send();
    }

    @Override
    public void onError(FbvpError fbvpAudioError) {
        Preconditions3.checkNotNull(this.player);
        Logger.warn(
                LOG_TAG,
                String.format(
                        "Encountered error from component: %s, message: %s, code: %d, fatal: %b",
                        fbvpAudioError.component,
                        fbvpAudioError.message,
                        fbvpAudioError.code,
                        fbvpAudioError.fatal));
        PlaybackEvent playbackEvent = this.player.createMessage(this);
        // Error code 1 maps to type 3, which stops playback and stores the error. Any other code
        // maps to type 2, which throws from handleMessage.
        playbackEvent.setType(fbvpAudioError.code == 1 ? 3 : 2);
        playbackEvent.setPayload(fbvpAudioError);
        playbackEvent.send();
    }

    @Override
    public void onManifestTimeout() {
        // Like every callback, this fails if prepareInternal has not run or stopPlayback has
        // already cleared the player.
        Preconditions3.checkNotNull(this.player);
        Logger.warn(LOG_TAG, "Timed out waiting for for manifest update");
        PlaybackEvent playbackEvent = this.player.createMessage(this);
        playbackEvent.setType(4);
        playbackEvent.setPayload("Timed out waiting for for manifest update");
        playbackEvent.send();
    }

    @Override
    public void onManifestUpdate(String manifest, Map frameProviders) {
        Preconditions3.checkNotNull(this.player);
        PlaybackEvent playbackEvent = this.player.createMessage(this);
        playbackEvent.setType(5);
        // The manifest and the providers are packed into one payload so that handleMessage type 5
        // gets both together.
        playbackEvent.setPayload(new ManifestUpdate(manifest, frameProviders));
        playbackEvent.send();
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes this cast unchecked, so the throwable is rethrown as it is. The
        // RuntimeException return type lets callers write throw sneakyThrow(...), although the
        // method never returns.
        throw (T) thrown;
    }
}
