// Stands in for com.facebook.mediastreaming.opt.muxer.TempFileCreator (media streaming engine, native): makes the files the engine's muxer writes a local recording to.
package com.facebook.mediastreaming.opt.muxer;

import java.io.File;
import java.io.IOException;

/**
 * Makes a new empty file for the engine's muxer.
 */
public interface TempFileCreator {
    File createTempFile(String prefix, String suffix) throws IOException;
}
