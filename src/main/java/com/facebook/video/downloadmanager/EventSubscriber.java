package com.facebook.video.downloadmanager;

import app.selfupdate.ServiceEventSubscriber;

/** A subscriber of the download events on the service event dispatcher. */
public interface EventSubscriber extends ServiceEventSubscriber {
}
