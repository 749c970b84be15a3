/*
 * downloadStringsIfNeeded decides by itself whether to download, while downloadStrings downloads
 * the given version. getDownloadFuture gives a raw ListenableFuture to wait on.
 */
package app.selfupdate;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * The translated strings of the React Native screens: downloads them for the app's locale, and
 * the future of the download running.
 */
public interface ReactNativeResources {
    void downloadStringsIfNeeded();

    void downloadStrings(int version);

    ListenableFuture getDownloadFuture();
}
