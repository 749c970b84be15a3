package com.facebook.photos.upload.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.selfupdate.ServiceLocator;
import app.selfupdate.UploadOperation;

import com.facebook.photos.upload.manager.UploadManager;

/**
 * The screen that asks the user about an upload (retry, cancel, discard, stop a slow one); its
 * dialog buttons act on the upload operation through the upload manager, or start the upload
 * service with the service intent.
 */
public class UploadDialogsActivity extends Activity {
    public UploadManager uploadManager;
    public UploadOperation uploadOperation;
    public Intent serviceIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.uploadManager = UploadManager.getInstance(ServiceLocator.get(this));
    }
}
