package com.facebook.photos.upload.operation;

/**
 * What is kept of an upload's finished work, by key, so that a resumed upload need not send it
 * again.
 */
public class UploadRecord {
}
