/*
 * Event carrying the queued upload operation in a final field; it adds nothing else to BaseEvent.
 */
package com.facebook.photos.upload.event;

import app.selfupdate.BaseEvent;

import com.facebook.photos.upload.operation.UploadOperation;

/**
 * Posted on the event bus when an upload has been queued.
 */
public class MediaUploadEnqueuedEvent extends BaseEvent {
    public final UploadOperation operation;

    public MediaUploadEnqueuedEvent(UploadOperation operation) {
        this.operation = operation;
    }
}
