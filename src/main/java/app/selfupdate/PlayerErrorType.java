/*
 * Each constant builds its own reliability label from its name. For example, VIDEO_BIND_ERROR gets
 * a label made from "VIDEO_BIND_ERROR".
 */
package app.selfupdate;

/** What went wrong in a player, counted under a reliability label of the same name. */
public enum PlayerErrorType {
    CANT_ACQUIRE_AUDIO_FOCUS,
    CANT_RELEASE_AUDIO_FOCUS,
    VIDEO_BIND_ERROR;

    public final ErrorCode.ReliabilityLabel reliabilityLabel = new ErrorCode.ReliabilityLabel(name());
}
