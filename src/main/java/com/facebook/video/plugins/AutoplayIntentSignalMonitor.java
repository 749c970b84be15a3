package com.facebook.video.plugins;

/** Watches for signs that the user wants a video to autoplay; a controller's retries are given one. */
public final class AutoplayIntentSignalMonitor {
}
