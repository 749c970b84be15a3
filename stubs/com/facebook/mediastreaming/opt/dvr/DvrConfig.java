// Stands in for com.facebook.mediastreaming.opt.dvr.DvrConfig (media streaming engine, native): the local recording (DVR) settings handed to the streaming client.
package com.facebook.mediastreaming.opt.dvr;

/**
 * Settings for recording a live stream on the device; the engine reads them, the app only passes
 * them along (null means no recording).
 */
public final class DvrConfig {
}
