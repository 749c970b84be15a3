// Stands in for com.facebook.mediastreaming.bundledservices.LiveStreamSessionProbe (media streaming engine, native): what the bundled services tell of a live session.
package com.facebook.mediastreaming.bundledservices;

import java.io.File;

/**
 * What the bundled services tell of a live session: the file its local recording goes to, or
 * null when it records none.
 */
public final class LiveStreamSessionProbe {
    public final File recordingFile;

    LiveStreamSessionProbe(File recordingFile) {
        this.recordingFile = recordingFile;
    }
}
