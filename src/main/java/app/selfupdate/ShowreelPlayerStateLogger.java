/*
 * Builds and sends funnel events describing a player's loading, error and playback state. Static
 * helpers fill a parameter set from this logger's mutable fields (project, player type, feature
 * flags) and from the caller's identifiers, and name events by joining a keyframes state with a
 * video playback state. logError puts these together and sends two actions. The fields, timestamp
 * included, are read at send time, so they must be set before logging.
 */
package app.selfupdate;

import com.facebook.funnellogger.FunnelLoggerImpl;
import com.facebook.quicklog.QuickPerformanceLogger;
import com.facebook.showreelnative.common.ShowreelNativeLoggingIdentifiers;

public final class ShowreelPlayerStateLogger {
    public boolean backPauseEnabled;
    public final FeedPrefetchTracker funnelLogger;
    public final QuickPerformanceLogger performanceLogger;
    public boolean handAnyTriggerEnabled;
    public boolean hardwareAccelerationOff;
    public boolean interactiveEvent;
    public String playerType;
    public String projectName;
    /**
     * Used as the funnel instance id for every action this logger sends.
     */
    public long timestamp;
    public boolean thumbnailEnabled;
    public boolean timeSmoothingOff;

    public ShowreelPlayerStateLogger(Injector injector) {
        this.funnelLogger = FunnelLoggerImpl.getInstance(injector);
        this.performanceLogger = QuickLoggerProvider.getInstance(injector);
    }

    /**
     * Null and any state not listed below map to video_unknown; PLAYING, PAUSED, PREPARED, READY,
     * COMPLETED, SEEKING and BUFFERED all count as loaded.
     */
    public static String videoStateName(PlaybackState s) {
        String rest = "unknown";
        if (s != null) {
            if (s == PlaybackState.LOADING) {
                rest = "loading";
            } else if (s == PlaybackState.ERROR) {
                rest = "error";
            } else if (s == PlaybackState.PLAYING || s == PlaybackState.PAUSED || s == PlaybackState.PREPARED || s == PlaybackState.READY || s == PlaybackState.COMPLETED || s == PlaybackState.SEEKING || s == PlaybackState.BUFFERED) {
                rest = "loaded";
            }
        }
        return StringUtils2.concat("video_", rest);
    }

    /**
     * Matched against exact state strings; any other string yields keyframes_unknown, and a null
     * string throws a NullPointerException.
     */
    public static String keyframesStateName(String state) {
        String rest;
        if (state.equals("SHOWREEL_NATIVE_PLAYER_STATE_LOADING")) {
            rest = "loading";
        } else {
            if (state.equals("SHOWREEL_NATIVE_PLAYER_STATE_ERROR")) {
                rest = "error";
            } else {
                rest = "unknown";
                if (state.equals("SHOWREEL_NATIVE_PLAYER_STATE_LOADED")) {
                    rest = "loaded";
                }
            }
            return StringUtils2.concat("keyframes_", rest);
        }
        return StringUtils2.concat("keyframes_", rest);
    }

    /**
     * Example: the error state with PLAYING gives keyframes_error_video_loaded.
     */
    public static String combinedStateName(String keyframesState, PlaybackState videoState) {
        return StringUtils2.concatThree(keyframesStateName(keyframesState), "_", videoStateName(videoState));
    }

    /**
     * Null arguments are left out of the parameters.
     */
    public static void addPlayStateChange(ZeroLogParams p, String videoId, PlayReason triggerType) {
        if (videoId != null) {
            p.put("ply_ste_chg_vid", videoId);
        }
        if (triggerType != null) {
            p.put("ply_ste_chg_tri_type", triggerType.value);
        }
    }

    /**
     * Booleans go in as the text true or false; vp_src_val_on is always false.
     */
    public static void addFlags(ShowreelPlayerStateLogger stateLogger, ZeroLogParams p) {
        p.put("thu_on", String.valueOf(stateLogger.thumbnailEnabled));
        p.put("hw_acc_off", String.valueOf(stateLogger.hardwareAccelerationOff));
        p.put("inter_event", String.valueOf(stateLogger.interactiveEvent));
        p.put("hnd_any_tri_tpe_on", String.valueOf(stateLogger.handAnyTriggerEnabled));
        p.put("bp_pau_on", String.valueOf(stateLogger.backPauseEnabled));
        p.put("time_smt_off", String.valueOf(stateLogger.timeSmoothingOff));
        p.put("vp_src_val_on", String.valueOf(false));
    }

    public static void addIdentifiers(ShowreelPlayerStateLogger stateLogger, ZeroLogParams p, ShowreelAttributes attributes, ShowreelNativeLoggingIdentifiers loggingIdentifiers) {
        String videoId;
        String adId;
        String trackingId;
        String sessionId;
        // Default text for missing values; each identifier falls back to it when the identifier
        // object or that field is null.
        String str = "null";
        p.put("project_name", stateLogger.projectName);
        if (loggingIdentifiers != null) {
            videoId = loggingIdentifiers.videoId;
            if (videoId == null) {
                videoId = "null";
            }
        } else {
            videoId = str;
        }
        p.put("video_id", videoId);
        if (loggingIdentifiers != null) {
            adId = loggingIdentifiers.adId;
            if (adId == null) {
                adId = "null";
            }
        } else {
            adId = str;
        }
        p.put("ad_id", adId);
        if (loggingIdentifiers != null) {
            trackingId = loggingIdentifiers.trackingId;
            if (trackingId == null) {
                trackingId = "null";
            }
        } else {
            trackingId = str;
        }
        p.put("tracking_id", trackingId);
        if (loggingIdentifiers != null) {
            sessionId = loggingIdentifiers.sessionId;
            if (sessionId == null) {
                sessionId = "null";
            }
        } else {
            sessionId = str;
        }
        p.put("sess_id", sessionId);
        // The attribute value also falls back to "null" when attributes or its value is missing.
        if (attributes != null) {
            String attributeValue = attributes.value;
            if (attributeValue != null) {
                str = attributeValue;
            }
        }
        p.put(ConstantStrings.$const$string(780), str);
        p.put("player_type", stateLogger.playerType);
    }

    /**
     * The action goes to the player funnel under this logger's timestamp, with no tag.
     */
    public static void logFunnelEvent(ShowreelPlayerStateLogger stateLogger, String eventName, ZeroLogParams params) {
        params.toString();
        stateLogger.funnelLogger.appendAction(FunnelDefinitions.SHOWREEL_PLAYER, stateLogger.timestamp, eventName, null, params);
    }

    /**
     * errorMessage is written as error_msg and errorName as error_name.
     */
    public final void logError(String errorMessage, String errorName, PlaybackState videoState, ShowreelAttributes attributes, ShowreelNativeLoggingIdentifiers loggingIdentifiers) {
        // Identifiers go in first, then flags, then the error fields, all in one parameter set.
        ZeroLogParams params = ZeroLogParams.create();
        addIdentifiers(this, params, attributes, loggingIdentifiers);
        addFlags(this, params);
        params.put("error_msg", errorMessage);
        params.put("error_name", errorName);
        // The same params are sent twice, first under keyframes_error and then under the combined
        // state name, so both actions carry identical fields.
        logFunnelEvent(this, keyframesStateName("SHOWREEL_NATIVE_PLAYER_STATE_ERROR"), params);
        logFunnelEvent(this, combinedStateName("SHOWREEL_NATIVE_PLAYER_STATE_ERROR", videoState), params);
    }
}
