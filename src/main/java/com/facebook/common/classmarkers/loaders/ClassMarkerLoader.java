/*
 * Application-wide singleton that reads feature flag 104 once and uses it to gate a set of
 * forwarders. Each load method calls the static method of the same name in
 * com.facebook.common.classmarkers.ClassMarkerLoader only when the flag was true at construction;
 * otherwise it does nothing. The injector factory creates the shared instance lazily under a class
 * lock. The lazy and provider accessors both go through LazyProviders with the same id, 41291.
 */
package com.facebook.common.classmarkers.loaders;

import app.selfupdate.BooleanExperimentReader;
import app.selfupdate.FeatureFlagsProvider;
import shared.InjectionGuard;
import shared.InjectorLike;
import shared.InstanceProvider;
import shared.LazyInstance;
import shared.LazyProviders;

import javax.inject.Singleton;

@Singleton
public class ClassMarkerLoader {

    /**
     * volatile lets the unlocked null check see a fully built instance written by another thread.
     */
    private static volatile ClassMarkerLoader sInstance;

	private static final String TAG = "ClassMarkerLoader";

    private final boolean	mShouldLoadClassMarkers;

    /**
     * Plain accessor that always delegates to the factory, so both paths share one cached
     * instance.
     */
    public static final ClassMarkerLoader $ul_$xXXcom_facebook_common_classmarkers_loaders_ClassMarkerLoader$xXXACCESS_METHOD(final InjectorLike gp) {
        return $ul_$xXXcom_facebook_common_classmarkers_loaders_ClassMarkerLoader$xXXFACTORY_METHOD(gp);
    }

    public static final ClassMarkerLoader $ul_$xXXcom_facebook_common_classmarkers_loaders_ClassMarkerLoader$xXXFACTORY_METHOD(final InjectorLike gp) {
        // The unlocked check skips locking once the instance exists. Inside the lock,
        // InjectionGuard.obtain gets the current instance and the injector, and a null guard skips
        // construction and returns whatever sInstance holds.
        if(ClassMarkerLoader.sInstance == null)
        {
            synchronized(ClassMarkerLoader.class)
            {
                final InjectionGuard ox = InjectionGuard.obtain(ClassMarkerLoader.sInstance, gp);
                if(ox != null) {
                    try {
                        // The application injector, not gp, supplies the flag reader, so the
                        // singleton depends only on app-scoped bindings.
                        final InjectorLike applicationInjector = gp.getApplicationInjector();
                        ClassMarkerLoader.sInstance = new ClassMarkerLoader(FeatureFlagsProvider.get(applicationInjector));
                    }
                    finally {
                        // Released in finally, so the guard is freed even if the flag lookup or
                        // constructor throws.
                        ox.release();
                    }
                }
            }
        }
        return ClassMarkerLoader.sInstance;
    }

    public static final LazyInstance $ul_$xXXcom_facebook_inject_Lazy$x3Ccom_facebook_common_classmarkers_loaders_ClassMarkerLoader$x3E$xXXACCESS_METHOD(final InjectorLike gp) {
        // The lazy and provider accessors use the same id, so both resolve to the same binding.
        return LazyProviders.create(41291, gp);
    }

    public static final InstanceProvider $ul_$xXXjavax_inject_Provider$x3Ccom_facebook_common_classmarkers_loaders_ClassMarkerLoader$x3E$xXXACCESS_METHOD(final InjectorLike gp) {
        return LazyProviders.create(41291, gp);
    }

    /**
     * The flag is read once here and defaults to false when unset, so later flag changes do not
     * affect this instance.
     */
    public ClassMarkerLoader(final BooleanExperimentReader booleanExperimentReader) {
        // Flag 104 decides whether the class markers get loaded at all.
        this.mShouldLoadClassMarkers = booleanExperimentReader.getBoolean(104, false);
    }

    /**
     * Every load method below follows this pattern: a false flag makes the call a no-op, and a
     * true flag forwards to the static method of the same name.
     */
    public void loadColdStartDDRunMarker() {
        if(this.mShouldLoadClassMarkers) {
            com.facebook.common.classmarkers.ClassMarkerLoader.loadColdStartDDRunMarker();
        }
    }

    public void loadColdStartTTIRunMarker() {
        if(this.mShouldLoadClassMarkers) {
            com.facebook.common.classmarkers.ClassMarkerLoader.loadColdStartTTIRunMarker();
        }
    }

    public void loadIsBackgroundRestartFinishMarker() {
        if(this.mShouldLoadClassMarkers) {
            com.facebook.common.classmarkers.ClassMarkerLoader.loadIsBackgroundRestartFinishMarker();
        }
    }

    public void loadIsColdStartRunMarker() {
        if(this.mShouldLoadClassMarkers) {
            com.facebook.common.classmarkers.ClassMarkerLoader.loadIsColdStartRunMarker();
        }
    }

    public void loadIsMessengerStartToInboxFinishMarker() {
        if(this.mShouldLoadClassMarkers) {
            com.facebook.common.classmarkers.ClassMarkerLoader.loadIsMessengerStartToInboxFinishMarker();
        }
    }

    public void loadIsMessengerStartupBeginMarker() {
        if(this.mShouldLoadClassMarkers) {
            com.facebook.common.classmarkers.ClassMarkerLoader.loadIsMessengerStartupBeginMarker();
        }
    }

    public void loadIsNotColdStartRunMarker() {
        if(this.mShouldLoadClassMarkers) {
            com.facebook.common.classmarkers.ClassMarkerLoader.loadIsNotColdStartRunMarker();
        }
    }

    public void loadMessengerStartToThreadFinishMarker() {
        if(this.mShouldLoadClassMarkers) {
            com.facebook.common.classmarkers.ClassMarkerLoader.loadMessengerStartToThreadFinishMarker();
        }
    }

    public void loadMessengerWarmStartupBeginMarker() {
        if(this.mShouldLoadClassMarkers) {
            com.facebook.common.classmarkers.ClassMarkerLoader.loadMessengerWarmStartupBeginMarker();
        }
    }

    /**
     * Like the other forwarders, it has no effect unless the flag was true when this instance was
     * built.
     */
    public void loadStoriesColdStartTTIRunMarker() {
        if(this.mShouldLoadClassMarkers) {
            com.facebook.common.classmarkers.ClassMarkerLoader.loadStoriesColdStartTTIRunMarker();
        }
    }
}
