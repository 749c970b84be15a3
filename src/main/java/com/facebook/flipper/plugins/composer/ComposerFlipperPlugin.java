/*
 * Flipper plugin with id "Composer" that sends composer model data over its Flipper connection.
 * getInstance keeps one shared plugin in a static volatile field, built under a ScopeContextPool
 * guard, and the lazy and provider factories resolve it by key 41792. onConnect and onDisconnect
 * store and clear the connection, and sendComposerModel sends only while a connection is stored.
 */
package com.facebook.flipper.plugins.composer;

import app.selfupdate.Injector;
import common.InstanceProvider;
import common.LazyInstance;
import app.selfupdate.ScopeContextPool;
import common.SingletonFactory;

import com.facebook.flipper.core.FlipperConnection;
import com.facebook.flipper.core.FlipperObject;
import com.facebook.flipper.core.FlipperPlugin;

import javax.inject.Singleton;

@Singleton
public class ComposerFlipperPlugin implements FlipperPlugin {

  private static volatile ComposerFlipperPlugin instance;
  public static final String ID = "Composer";

  private FlipperConnection mSonarConnection;

  public static final ComposerFlipperPlugin accessComposerFlipperPlugin(final Injector injector) {
    return getInstance(injector);
  }

  public static final ComposerFlipperPlugin getInstance(final Injector injector) {
    // The unlocked check skips the lock after the first build. If obtain returns no guard, the
    // current value, possibly null, is returned.
    if (instance == null) {
      synchronized (ComposerFlipperPlugin.class) {
        final ScopeContextPool guard = ScopeContextPool.obtain(instance, injector);
        if (guard != null) {
          try {
            injector.getApplicationInjector();
            instance = new ComposerFlipperPlugin();
          } finally {
            guard.release();
          }
        }
      }
    }
    return instance;
  }

  public static final LazyInstance lazyComposerFlipperPlugin(final Injector injector) {
    return SingletonFactory.create(41792, injector);
  }

  public static final InstanceProvider composerFlipperPluginProvider(final Injector injector) {
    return SingletonFactory.create(41792, injector);
  }

  public ComposerFlipperPlugin() {}

  @Override
  public void onConnect(FlipperConnection connection) {
    mSonarConnection = connection;
  }

  @Override
  public void onDisconnect() {
    mSonarConnection = null;
  }

  @Override
  public boolean runInBackground() {
    return false;
  }

  @Override
  public String getId() {
    return ID;
  }

  /**
   * With no connection, before onConnect or after onDisconnect, the model is dropped without
   * error. Otherwise it is sent as a "newComposerModel" message carrying session_id and
   * composer_model_data.
   */
  public void sendComposerModel(String compositionID, String composerModelData) {
    if (mSonarConnection != null) {
      final FlipperObject composerModelObject =
          new FlipperObject.Builder()
              .put("session_id", compositionID)
              .put("composer_model_data", composerModelData)
              .build();

      mSonarConnection.send("newComposerModel", composerModelObject);
    }
  }
}
