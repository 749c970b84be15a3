/*
 * A plain mutable holder: every field starts null and is set by its users.
 */
package app.selfupdate;

/**
 * The codec used for a transcode target, with the renderer errors counted while it ran.
 */
public final class CodecInfo {
    public String codecProfile;
    public String encoderName;
    public String decoderName;
    public ErrorCounter errorCounter;
}
