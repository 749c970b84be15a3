/*
 * A static helper that extends a finished session's metadata map with its output size, rotation,
 * edit flag and effects flag.
 */
package app.selfupdate;

import java.util.Map;

/** What the logs say of a finished transcode: the source's metadata and the output's size and rotation. */
public final class TranscodeSessions {
    private TranscodeSessions() {
    }

    public static Map<String, String> summarize(TranscodeSession session) {
        // The map the session returns is filled and returned here without a copy; the five keys
        // below overwrite any entries of the same name, with ints as decimal strings and flags as
        // "true" or "false".
        Map<String, String> summary = session.getVideoMetadataParams();
        summary.put("output_width", Integer.toString(session.outputWidth));
        summary.put("output_height", Integer.toString(session.outputHeight));
        summary.put("output_rotation", Integer.toString(session.outputRotation));
        summary.put("has_video_edits", Boolean.toString(session.hasVideoEdits));
        summary.put("is_video_with_effects", Boolean.toString(VideoEffectsUtil.hasEffects(session)));
        return summary;
    }
}
