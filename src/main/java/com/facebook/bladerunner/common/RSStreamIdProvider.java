/*
 * Lazily created process-wide holder of a native stream id provider, whose native state initHybrid
 * creates when the instance is constructed, after the static block has loaded the native library.
 * getInstance builds the instance under the class lock when none exists and the scope pool yields
 * an initializer, releasing it in finally even if construction throws. Otherwise it returns the
 * current instance, which may be null.
 */
package com.facebook.bladerunner.common;

import app.selfupdate.Injector;
import app.selfupdate.NativeLibraryLoader;
import app.selfupdate.ScopeContextPool;

import com.facebook.jni.HybridData;

import javax.inject.Singleton;

@Singleton
public class RSStreamIdProvider {
   public static volatile RSStreamIdProvider instance;
   private final HybridData mHybridData = initHybrid();

   static {
      NativeLibraryLoader.loadLibrary("rtclient");
   }

   public static final RSStreamIdProvider getInstance(Injector injector) {
      if(instance == null) {
         synchronized(RSStreamIdProvider.class) {
            ScopeContextPool scopeInitializer = ScopeContextPool.obtain(instance, injector);
            if(scopeInitializer != null) {
               try {
                  injector.getApplicationInjector();
                  instance = new RSStreamIdProvider();
               } finally {
                  scopeInitializer.release();
               }
            }
         }
      }

      return instance;
   }

   private static native HybridData initHybrid();
}
