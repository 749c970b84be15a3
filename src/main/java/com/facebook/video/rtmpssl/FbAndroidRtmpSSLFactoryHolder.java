/*
 * Points the RTMP streamer's TLS store at a file in app-private storage and looks the holder up
 * from the service locator.
 */
package com.facebook.video.rtmpssl;

import android.content.Context;

import app.selfupdate.Injector;
import app.selfupdate.ServiceLocator;

import com.facebook.video.common.rtmpstreamer.AndroidRtmpSSLFactoryHolder;

import java.io.File;

/**
 * The application's RTMP TLS factory holder, one per application (id 41062); its TLS store lives
 * under the app files directory.
 */
public class FbAndroidRtmpSSLFactoryHolder extends AndroidRtmpSSLFactoryHolder {

    public FbAndroidRtmpSSLFactoryHolder(Context context) {
        // getFilesDir is private to the app, so other apps cannot read the store file.
        super(new File(context.getFilesDir(), "fbtlsx_rtmp.store").toString());
    }

    public static FbAndroidRtmpSSLFactoryHolder A00(Injector injector) {
        // Both lookups ask for id 41062, so the two stay interchangeable only while that id is the
        // same in each.
        return (FbAndroidRtmpSSLFactoryHolder) ServiceLocator.getSingleton(41062, injector);
    }

    public static FbAndroidRtmpSSLFactoryHolder getInstance(X.Injector injector) {
        return (FbAndroidRtmpSSLFactoryHolder) ServiceLocator.getSingleton(41062, injector);
    }
}
