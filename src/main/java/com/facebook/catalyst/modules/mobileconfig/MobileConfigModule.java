/*
 * Creates a React Native C++-backed module whose native half is built once, in the constructor, by
 * initHybrid. That call receives the network and analytics holders, an executor factory, the app's
 * files directory, a metadata file path and identifying values. The static getMetadataPath runs
 * before the superclass constructor, so it works only from its arguments. It tries a dev-server
 * download, then an auto-updated copy, then assets copied into app storage, and passes an empty
 * string when all of them fail.
 */
package com.facebook.catalyst.modules.mobileconfig;

import shared.AutoUpdater;
import shared.DevSupportManager;
import shared.LifecycleEvent;
import shared.Logger;
import app.selfupdate.NativeLibraryLoader;
import app.selfupdate.StringUtils2;
import app.selfupdate.TrackProvider;

import android.content.Context;

import com.facebook.common.jniexecutors.AndroidAsyncExecutorFactory;
import com.facebook.jni.HybridData;
import com.facebook.react.bridge.CxxModuleWrapper;
import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.systrace.Systrace;
import com.facebook.tigon.iface.TigonServiceHolder;
import com.facebook.xanalytics.XAnalyticsHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * needsEagerInit makes the bridge create this module at startup rather than on first use, so the
 * metadata lookup below runs during instance creation.
 */
@ReactModule(name = "MobileConfigModule", needsEagerInit = true, isCxxModule = true)
public class MobileConfigModule extends CxxModuleWrapper {
  private final Context mContext;
  private final TrackProvider mXAnalyticsProvider;
  private final AndroidAsyncExecutorFactory mAndroidAsyncExecutorFactory;
  private final String mAppVersion;
  private final String mDeviceId;
  private final String mSessionId;
  private final int mUniverseType;
  private final Map mExtraURLRequestParams;
  private final TigonServiceHolder mTigonServiceHolder;
  private final AutoUpdater mAutoUpdater;

  static {
    // Runs on class load, so the native library is present before the constructor's initHybrid
    // call reaches native code.
    NativeLibraryLoader.loadLibrary("catalyst-mobileconfigmodule");
  }

  public MobileConfigModule(Context context,
                            AutoUpdater autoUpdater,
                            DevSupportManager devSupportManager,
                            TigonServiceHolder tigonServiceHolder,
                            TrackProvider xAnalyticsProvider,
                            AndroidAsyncExecutorFactory androidAsyncExecutorFactory,
                            String appVersion,
                            String deviceId,
                            String sessionId,
                            int universeType,
                            Map extraUrlRequestParams) {
    // super must be the first statement, so every argument is computed here from parameters, not
    // fields. forceFetch is always false from this constructor.
    super(initHybrid(tigonServiceHolder,
                    xAnalyticsProvider.getHolder(),
                    androidAsyncExecutorFactory,
                    context.getFilesDir().getPath(),
                    getMetadataPath(context, devSupportManager, autoUpdater),
                    appVersion,
                    deviceId,
                    sessionId,
                    universeType,
                    false,
                    extraUrlRequestParams));
    mContext = context;
    mAutoUpdater = autoUpdater;
    mTigonServiceHolder = tigonServiceHolder;
    mXAnalyticsProvider = xAnalyticsProvider;
    mAndroidAsyncExecutorFactory = androidAsyncExecutorFactory;
    mAppVersion = appVersion;
    mDeviceId = deviceId;
    mSessionId = sessionId;
    mUniverseType = universeType;
    mExtraURLRequestParams = extraUrlRequestParams;
  }

  private static String getMetadataPath(
      Context context,
      DevSupportManager devSupportManager,
      AutoUpdater autoUpdater) {
    // The trace section and lifecycle markers wrap the whole lookup, and the finally block closes
    // both even when a step throws.
    Systrace.beginSection(131072L, "MobileConfigModule.getMetadataPath");
    ReactMarker.logMarker(LifecycleEvent.CREATE_MC_MODULE_GET_METADATA_START);
    try {
      String path = null;
      // The dev-server path is tried only when dev support is enabled and the Systrace check for
      // that tag returns false. The download is saved as ReactMobileConfigMetadata.json in the
      // files directory, and a null result falls through to the next source.
      if (devSupportManager != null && devSupportManager.getDevSupportEnabled() && !Systrace.A08(134348800L)) {
        File mobileconfigFile = devSupportManager.downloadBundleResourceFromUrlSync("/assets/RKJSModules/Libraries/MobileConfig/ReactMobileConfigMetadata.json",
            new File(context.getFilesDir().getPath(), "ReactMobileConfigMetadata.json"));
        if (mobileconfigFile != null) {
          path = mobileconfigFile.getAbsolutePath();
        }
      }
      // The auto-updater is asked only when no dev-server file was obtained.
      if (path == null && autoUpdater != null) {
        path = autoUpdater.getUpdatedPath("ReactMobileConfigMetadata.json");
      }

      // The app-specific asset name is tried before the generic one. Only a null result, meaning
      // an IOException, moves on to the second name. An empty string from a failed mkdir ends the
      // search with that empty path.
      if (path == null) {
        path = getOfflineMetadataPath(context, "AppReactMobileConfigMetadata.json");
        if (path == null) {
          path = getOfflineMetadataPath(context, "ReactMobileConfigMetadata.json");
        }
        if (path == null) {
          Logger.warn("ReactNative", "Unable to load offline mobileconfig metadata file");
          path = "";
        }
      }
      return path;
    } finally {
      ReactMarker.logMarker(LifecycleEvent.CREATE_MC_MODULE_GET_METADATA_END);
      Systrace.endSection(131072L);
    }
  }

  /**
   * Copies the named asset into app storage and returns the copy's absolute path. It returns null
   * on IOException, for example when the asset is absent, and an empty string when the directory
   * cannot be created.
   */
  private static String getOfflineMetadataPath(Context mContext, String name) {
    InputStream is;
    String simpleName = name;
    File dir;
    try {
      is = mContext.getAssets().open(simpleName, 3);
      // filesDir and name are joined with no separator. For example, ".../files" plus
      // "ReactMobileConfigMetadata.json" gives ".../filesReactMobileConfigMetadata.json", which is
      // used as a directory holding a file of the same name.
      String dirPath = mContext.getFilesDir() + simpleName;
      dir = new File(dirPath);
      if (dir.exists() || dir.mkdir()) {
        File f = new File(dirPath, simpleName);
        FileOutputStream bos = new FileOutputStream(f);
        byte[] buffer = new byte[1024];
        int c;
        try {
          while (true) {
            c = is.read(buffer);
            // read returns -1 at end of stream, and the loop also stops on 0, so the copy ends at
            // the first read that yields no bytes.
            if (c <= 0) {
              break;
            }
            bos.write(buffer, 0, c);
          }
          simpleName = f.getAbsolutePath();
          return simpleName;
        } finally {
          // The output stream is closed in finally, so the copy is released on both return and
          // exception.
          bos.close();
        }
      } else {
        String concat = StringUtils2.concat("Unable to create directory to store mobileconfig metadata: ", dirPath);
        Logger.warn("ReactNative", concat);
        return "";
      }
    } catch (IOException e) {
      // A null result tells getMetadataPath to try the next candidate name.
      return null;
    }

  }

  /**
   * Returns the HybridData that binds the native module; the superclass constructor takes
   * ownership of it.
   */
  private static native HybridData initHybrid(TigonServiceHolder tigonServiceHolder,
                                              XAnalyticsHolder xAnalyticsHolder,
                                              AndroidAsyncExecutorFactory androidAsyncExecutorFactory,
                                              String dataPath,
                                              String metadataPath,
                                              String appVersion,
                                              String deviceId,
                                              String sessionId,
                                              int universeType,
                                              boolean forceFetch,
                                              Map extraUrlRequestParams);

  /**
   * Does nothing on instance teardown.
   */
  @Override
  public void onCatalystInstanceDestroy() {

  }
}
