/*
 * Hosts a native JavaScript engine, bound through HybridData and the rnexpressroute library, that
 * evaluates a JS bundle and resolves route entries for URIs. The constructor loads the library at
 * most once per process and creates the hybrid object. The first initialize or getRouteEntryParams
 * call runs setup: it reads translations, initializes the engine, installs TurboModule bindings
 * and loads the bundle. getRouteEntryParams then asks native code for a route map, converts it
 * into a Bundle and a RouteEntry, and attaches timing extras. QuickPerformanceLogger points under
 * one marker id record each stage.
 */
package com.facebook.fbreact.express;

import app.selfupdate.RouteEntry;
import app.selfupdate.ConstantStrings;
import app.selfupdate.TranslationsProvider;
import app.selfupdate.ExpressCoreModulesPackage;
import app.selfupdate.FallbackBundleSource;
import app.selfupdate.BundleLoader;
import app.selfupdate.LocalBundleSource;
import app.selfupdate.TurboModuleContext;
import app.selfupdate.JsScriptEngine;
import app.selfupdate.BundleSource;
import app.selfupdate.ReactPackageProvider;
import app.selfupdate.JsContextHolder;
import app.selfupdate.BundleFetchListener;
import app.selfupdate.BundleStorage;
import app.selfupdate.JsBundleAutoUpdater;
import app.selfupdate.ServiceLocator;
import app.selfupdate.ScopeState;
import app.selfupdate.Injector;
import app.selfupdate.NativeLibraryLoader;
import app.selfupdate.RouteConstants;
import app.selfupdate.StringUtils2;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;

import com.facebook.fbreact.fb4a.navigation.urimap.translations.FbReactTranslationsReader;
import com.facebook.inject.SharedAssistedProvider;
import com.facebook.jni.HybridData;
import com.facebook.quicklog.QuickPerformanceLogger;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.turbomodule.core.CallInvokerHolderImpl;
import com.facebook.react.turbomodule.core.TurboModuleManager;
import com.facebook.systrace.Systrace;
import com.google.common.base.Preconditions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

@Singleton
public class ExpressRoute implements JsScriptEngine {
    public static volatile ExpressRoute INSTANCE = null;
    /**
     * Guarded by the ExpressRoute.class lock, so the library loads once even if several instances
     * are constructed.
     */
    public static volatile boolean sIsSoLibraryLoaded = false;
    private ScopeState injectionContext;
    private final HybridData mHybridData;
    /**
     * Set only after every setup step, including the bundle load, has finished. If a step throws,
     * it stays false and the next call runs setup again from the start.
     */
    private boolean mIsInitialized = false;

    private static native HybridData initHybrid();

    private native CallInvokerHolderImpl getJSCallInvokerHolder();

    private native long getJavaScriptContext();

    private native CallInvokerHolderImpl getNativeCallInvokerHolder();

    private native ReadableNativeMap getRouteEntry(String uri);

    private native void initialize(FbReactTranslationsReader fbReactTranslationsReader);

    private native void loadAndEvaluateScriptFromAssets(AssetManager assetManager, String assetUrl);

    private native void loadAndEvaluateScriptFromFile(String fileName, String sourceUrl);

    /**
     * Intentionally empty, so any source URLs a bundle source reports are dropped.
     */
    @Override
    public void setSourceURLs(String deviceUrl, String remoteUrl) {
    }

    public ExpressRoute(Injector injector) {
        // injectionContext is assigned inside the argument, so the logger resolves before the
        // library load it records.
        QuickPerformanceLogger quickPerformanceLogger = (QuickPerformanceLogger) ServiceLocator.getInstance(5, 41705, this.injectionContext = new ScopeState(6, injector));
        synchronized (ExpressRoute.class) {
            if (!sIsSoLibraryLoaded) {
                Systrace.beginSection(8192, "ExpressRoute::maybeLoadLibrary");
                NativeLibraryLoader.loadLibrary("rnexpressroute");
                sIsSoLibraryLoaded = true;
                Systrace.endSection(8192);
                quickPerformanceLogger.markerPoint(49545218, "so_library_loaded");
            }
        }
        // Runs after the library load because initHybrid is native and needs the loaded library.
        this.mHybridData = initHybrid();
    }

    /**
     * Recursively copies a ReadableMap into a Bundle by switching on the value type's ordinal. 0
     * stores a null string, 1 a boolean, 2 a double, 3 a string, 4 a nested Bundle, and 5 an
     * ArrayList from convertArrayToList. Any other ordinal throws, and a null map yields null.
     */
    private static Bundle convertMapToBundle(ReadableMap readableMap) {
        if (readableMap == null) {
            return null;
        }
        ReadableMapKeySetIterator keySetIterator = readableMap.keySetIterator();
        Bundle bundle = new Bundle();
        while (keySetIterator.hasNextKey()) {
            String key = keySetIterator.nextKey();
            switch (readableMap.getType(key).ordinal()) {
                case 0:
                    bundle.putString(key, null);
                    break;
                case 1:
                    bundle.putBoolean(key, readableMap.getBoolean(key));
                    break;
                case 2:
                    // Map numbers stay doubles even when whole, unlike array numbers.
                    bundle.putDouble(key, readableMap.getDouble(key));
                    break;
                case 3:
                    bundle.putString(key, readableMap.getString(key));
                    break;
                case 4:
                    bundle.putBundle(key, convertMapToBundle(readableMap.getMap(key)));
                    break;
                case 5:
                    bundle.putSerializable(key, convertArrayToList(readableMap.getArray(key)));
                    break;
                default:
                    throw new IllegalArgumentException(StringUtils2.concat("Could not convert object with key: ", key, "."));
            }
        }
        return bundle;
    }

    /**
     * Null input yields null. Elements use the same ordinal mapping as convertMapToBundle, with
     * nested maps becoming Bundles and nested arrays becoming lists.
     */
    private static ArrayList convertArrayToList(ReadableArray readableArray) {
        if (readableArray == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < readableArray.size(); i++) {
            switch (readableArray.getType(i).ordinal()) {
                case 0:
                    arrayList.add(null);
                    break;
                case 1:
                    arrayList.add(Boolean.valueOf(readableArray.getBoolean(i)));
                    break;
                case 2:
                    double d = readableArray.getDouble(i);
                    // Whole values are stored as Integer and fractional ones as Double. For
                    // example, 3.0 is added as 3, while 2.5 stays 2.5.
                    if (d != Math.rint(d)) {
                        arrayList.add(Double.valueOf(d));
                        break;
                    }
                    arrayList.add(Integer.valueOf((int) d));
                    break;
                case 3:
                    arrayList.add(readableArray.getString(i));
                    break;
                case 4:
                    arrayList.add(convertMapToBundle(readableArray.getMap(i)));
                    break;
                case 5:
                    arrayList.add(convertArrayToList(readableArray.getArray(i)));
                    break;
                default:
                    throw new IllegalArgumentException("Could not convert object in array.");
            }
        }
        return arrayList;
    }

    /**
     * Called with the instance lock held by initialize or getRouteEntryParams, and returns at once
     * when already initialized. The order is fixed: translations feed the native initialize, the
     * engine's JS context backs the TurboModuleManager, and the bindings are installed before the
     * bundle is loaded.
     */
    private void initializeNotSynchronized() {
        ExpressRoute expressRoute = this;
        if (expressRoute.mIsInitialized) {
            return;
        }
        ((QuickPerformanceLogger) ServiceLocator.getInstance(5, 41705, expressRoute.injectionContext)).markerPoint(49545218, "initialize_start");
        Systrace.beginSection(8192, "ExpressRoute::initialize");
        ScopeState scopeState = expressRoute.injectionContext;
        FbReactTranslationsReader reader = ((TranslationsProvider) ServiceLocator.getInstance(1, 34247, scopeState)).createReader((Context) ServiceLocator.getInstance(0, 41298, scopeState));
        ((QuickPerformanceLogger) ServiceLocator.getInstance(5, 41705, expressRoute.injectionContext)).markerPoint(49545218, "localized_translations_read");
        expressRoute.initialize(reader);
        ((QuickPerformanceLogger) ServiceLocator.getInstance(5, 41705, expressRoute.injectionContext)).markerPoint(49545218, "js_engine_initialized");
        JsContextHolder jsContextHolder = new JsContextHolder(expressRoute.getJavaScriptContext());
        TurboModuleContext turboModuleContext = new TurboModuleContext((Context) ServiceLocator.getInstance(0, 41298, expressRoute.injectionContext));
        List reactPackages = ((ReactPackageProvider) ServiceLocator.getInstance(4, 41425, expressRoute.injectionContext)).getReactPackages();
        // The provider's list is extended in place with ExpressCoreModulesPackage before it is
        // passed to the delegate.
        reactPackages.add(new ExpressCoreModulesPackage());
        // The manager is built from the JS context, a delegate for the collected packages, and
        // both native call invoker holders. No reference to it is kept.
        new TurboModuleManager(jsContextHolder, ((ReactPackageProvider) ServiceLocator.getInstance(4, 41425, expressRoute.injectionContext)).getTurboModuleManagerDelegate(turboModuleContext, reactPackages), expressRoute.getJSCallInvokerHolder(), expressRoute.getNativeCallInvokerHolder());
        ((QuickPerformanceLogger) ServiceLocator.getInstance(5, 41705, expressRoute.injectionContext)).markerPoint(49545218, "jsi_bindings_installed");
        expressRoute.loadJSBundle();
        ((QuickPerformanceLogger) ServiceLocator.getInstance(5, 41705, expressRoute.injectionContext)).markerPoint(49545218, "js_bundle_loaded");
        expressRoute.mIsInitialized = true;
        ((QuickPerformanceLogger) ServiceLocator.getInstance(5, 41705, expressRoute.injectionContext)).markerPoint(49545218, "initialize_end");
        Systrace.endSection(8192);
    }

    /**
     * Runs setup on first use without starting the performance marker, which only initialize does.
     * Returns null when native code gives no map. Otherwise the entry's extras gain a nested
     * Bundle holding the start and end monotonic timestamps under a key from ConstantStrings.
     */
    public synchronized RouteEntry getRouteEntryParams(String uri) {
        // Captured before any lazy setup, so the recorded start-to-end span includes the
        // initialization time.
        long currentMonotonicTimestamp = ((QuickPerformanceLogger) ServiceLocator.getInstance(5, 41705, this.injectionContext)).currentMonotonicTimestamp();
        Systrace.beginSection(8192, "ExpressRoute::getRouteEntryBundle");
        ((QuickPerformanceLogger) ServiceLocator.getInstance(5, 41705, this.injectionContext)).markerAnnotate(49545218, "uri", uri);
        if (!this.mIsInitialized) {
            initializeNotSynchronized();
        }
        ((QuickPerformanceLogger) ServiceLocator.getInstance(5, 41705, this.injectionContext)).markerPoint(49545218, "call_native_getRouteEntry_start");
        ReadableNativeMap routeEntry = getRouteEntry(uri);
        ((QuickPerformanceLogger) ServiceLocator.getInstance(5, 41705, this.injectionContext)).markerPoint(49545218, "call_native_getRouteEntry_end");
        RouteEntry entry = null;
        if (routeEntry != null) {
            Bundle entryBundle = convertMapToBundle(routeEntry);
            if (entryBundle != null) {
                entry = RouteEntry.fromBundle(entryBundle);
            }
        }
        if (entry != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("ExpressRoute_getRouteEntryBundle_start", currentMonotonicTimestamp);
            bundle.putLong("ExpressRoute_getRouteEntryBundle_end", ((QuickPerformanceLogger) ServiceLocator.getInstance(5, 41705, this.injectionContext)).currentMonotonicTimestamp());
            entry.extras.putBundle(ConstantStrings.getString(489), bundle);
        }
        Systrace.endSection(8192);
        return entry;
    }

    public void loadJSBundle() {
        Systrace.beginSection(8192, "ExpressRoute::loadJSBundle");
        String bundlePath = "main.jsbundle";
        BundleStorage bundleStorage = new BundleStorage((SharedAssistedProvider) ServiceLocator.getInstance(2, 25306, this.injectionContext), new BundleFetchListener());
        BundleLoader bundleLoader = (BundleLoader) ServiceLocator.getInstance(3, 41423, this.injectionContext);
        // Storage and bundle name are set first because the auto-updater lookup below reads
        // bundleLoader.bundleName.
        bundleLoader.storage = bundleStorage;
        bundleLoader.bundleName = bundlePath;
        if (bundlePath == null) {
            bundlePath = null;
        } else {
            bundlePath = ((JsBundleAutoUpdater) bundleLoader.autoUpdater.get()).getBundlePath(bundleLoader.bundleName);
        }
        BundleSource bundleSource;
        // A path from the auto-updater is loaded directly. Otherwise, Fb4aBundle.js in the
        // storage's bundle directory is wrapped in a FallbackBundleSource with the storage's
        // fallback.
        if (bundlePath != null) {
            bundleSource = new LocalBundleSource(bundlePath, bundlePath, false);
        } else {
            // No updated bundle available: use the stored bundle file with a fallback source
            BundleStorage loaderStorage = bundleLoader.storage;
            Preconditions.checkNotNull(loaderStorage);
            bundlePath = new File(BundleStorage.getBundleDirectory(loaderStorage), "Fb4aBundle.js").getAbsolutePath();
            bundleSource = new LocalBundleSource(bundlePath, bundlePath, false);
            bundleSource = new FallbackBundleSource(bundleSource, loaderStorage.getFallback(null));
        }
        // loadInto receives this engine, whose loadScriptFromFile and loadScriptFromAssets pass
        // the script to native evaluation.
        bundleSource.loadInto(this);
        Systrace.endSection(8192);
    }

    @Override
    public void loadScriptFromAssets(AssetManager assetManager, String assetUrl, boolean loadSynchronously) {
        loadAndEvaluateScriptFromAssets(assetManager, assetUrl);
    }

    @Override
    public void loadScriptFromFile(String fileName, String sourceUrl, boolean loadSynchronously) {
        loadAndEvaluateScriptFromFile(fileName, sourceUrl);
    }

    /**
     * Does nothing once initialized. Otherwise it starts the marker, runs setup, then warms up
     * with a route lookup for a fixed profile URI. The marker ends with 2 when that lookup
     * returned a map and 3 when it returned null.
     */
    public synchronized void initialize() {
        if (!this.mIsInitialized) {
            ((QuickPerformanceLogger) ServiceLocator.getInstance(5, 41705, this.injectionContext)).markerStart(49545218);
            initializeNotSynchronized();
            ((QuickPerformanceLogger) ServiceLocator.getInstance(5, 41705, this.injectionContext)).markerPoint(49545218, "getRouteEntry_for_init_start");
            ReadableNativeMap routeEntry = getRouteEntry(StringUtils2.concat(RouteConstants.URI_PREFIX, "profile_gemstone_profile"));
            ((QuickPerformanceLogger) ServiceLocator.getInstance(5, 41705, this.injectionContext)).markerPoint(49545218, "getRouteEntry_for_init_end");
            ((QuickPerformanceLogger) ServiceLocator.getInstance(5, 41705, this.injectionContext)).markerEnd(49545218, routeEntry == null ? (short) 3 : (short) 2);
        }
    }
}
