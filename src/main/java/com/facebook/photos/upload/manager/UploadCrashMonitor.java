package com.facebook.photos.upload.manager;

public class UploadCrashMonitor {
}
