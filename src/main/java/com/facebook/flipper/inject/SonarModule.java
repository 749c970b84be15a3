/*
 * Supplies the FlipperClient and the sets of Flipper and native plugins that the client is set up
 * with. getFlipperClient builds the client once through provideSonarClient, taking the context,
 * gate and plugin sets from the application injector, and caches it in a static field.
 * provideSonarClient decides whether a client exists at all. The lazy and provider factories
 * resolve the same bindings by numeric key: the client under 41537 and the plugin sets under 41328
 * and 41312.
 */
package com.facebook.flipper.inject;

import app.selfupdate.AbstractInjectorModule;
import app.selfupdate.ContextProvider;
import app.selfupdate.ExperimentGate;
import app.selfupdate.ExperimentProvider;
import app.selfupdate.GatekeeperStore;
import app.selfupdate.Injector;
import common.InstanceProvider;
import common.LazyFactory;
import common.LazyInstance;
import app.selfupdate.PluginBindingKeys;
import common.ProviderFactory;
import app.selfupdate.ScopeContextPool;
import app.selfupdate.SetProvider;
import common.SingletonFactory;

import android.content.Context;

import com.facebook.flipper.android.AndroidFlipperClient;
import com.facebook.flipper.android.utils.FlipperUtils;
import com.facebook.flipper.core.FlipperClient;
import com.facebook.flipper.core.FlipperPlugin;
import com.facebook.flipper.nativeplugins.NativePlugin;
import com.facebook.flipper.nativeplugins.NativePluginRegistry;
import com.facebook.inject.InjectorModule;

import java.util.Set;

import javax.inject.Singleton;

@InjectorModule
public class SonarModule extends AbstractInjectorModule {

  /**
   * Volatile so that a client stored inside the lock is visible to the unlocked null check in
   * getFlipperClient.
   */
  private static volatile FlipperClient instance;

  public static final FlipperClient accessFlipperClient(final Injector currentInjector) {
    return getFlipperClient(currentInjector);
  }

  public static final FlipperClient getFlipperClient(final Injector currentInjector) {
    // The unlocked read skips the lock once a client is stored. If provideSonarClient returns
    // null, instance stays null and every later call tries the build again.
    if (instance == null) {
      synchronized (FlipperClient.class) {
        final ScopeContextPool guard = ScopeContextPool.obtain(instance, currentInjector);
        // When obtain returns no guard, nothing is built and the current value of instance,
        // possibly null, is returned.
        if (guard != null) {
          try {
            // Dependencies are resolved from the application injector rather than the caller's
            // injector, so the cached client is built the same way whichever injector asks first.
            Injector injector = currentInjector.getApplicationInjector();
            instance =
                provideSonarClient(
                    ContextProvider.provideContext(injector),
                    ExperimentProvider.provideExperimentGate(injector),
                    getFlipperPlugins(injector),
                    getNativePlugins(injector));
          } finally {
            // Released in finally so that an exception from provideSonarClient still frees the
            // guard.
            guard.release();
          }
        }
      }
    }
    return instance;
  }

  public static final LazyInstance lazyFlipperClient(final Injector injector) {
    return SingletonFactory.create(41537, injector);
  }

  public static final LazyInstance lazyFlipperPlugins(final Injector injector) {
    return LazyFactory.create(41328, injector);
  }

  public static final LazyInstance lazyNativePlugins(final Injector injector) {
    return LazyFactory.create(41312, injector);
  }

  public static final Set getFlipperPlugins(final Injector injector) {
    // Wraps the given injector's FLIPPER_PLUGINS binding in a SetProvider, and provideSonarClient
    // iterates it to add each plugin.
    return new SetProvider<>(injector, PluginBindingKeys.FLIPPER_PLUGINS);
  }

  public static final Set getNativePlugins(final Injector injector) {
    return new SetProvider<>(injector, PluginBindingKeys.NATIVE_PLUGINS);
  }

  public static final InstanceProvider flipperClientProvider(final Injector injector) {
    return SingletonFactory.create(41537, injector);
  }

  public static final InstanceProvider flipperPluginsProvider(final Injector injector) {
    return ProviderFactory.create(41328, injector);
  }

  public static final InstanceProvider nativePluginsProvider(final Injector injector) {
    return ProviderFactory.create(41312, injector);
  }

  /**
   * Returns a configured client only when the gate, cast to GatekeeperStore, is enabled for its
   * fixed id and FlipperUtils.shouldEnableFlipper also agrees; && skips the build check when the
   * gate is off. Otherwise it returns null, which callers such as SonarInitializer.init must
   * handle. A gate that is not a GatekeeperStore throws ClassCastException.
   */
  @Singleton
  public static FlipperClient provideSonarClient(
      Context context,
      ExperimentGate gatekeeper,
      Set<FlipperPlugin> flipperPlugins,
      Set<NativePlugin> nativePlugins) {
    // Flipper is only started when its gatekeeper is on and the build allows it.
    if (((GatekeeperStore) gatekeeper).isEnabled(2324148164124223844L)
        && FlipperUtils.shouldEnableFlipper(context)) {
      // AndroidFlipperClient.getInstance supplies the client, and each Flipper plugin in the set
      // is added to it in iteration order.
      FlipperClient client = AndroidFlipperClient.getInstance(context);
      for (FlipperPlugin plugin : flipperPlugins) {
        client.addPlugin(plugin);
      }
      // The registry is bound to the client and each native plugin is registered through it; the
      // registry itself is not kept after this method returns.
      NativePluginRegistry registry = new NativePluginRegistry(client);
      for (NativePlugin plugin : nativePlugins) {
        registry.register(plugin);
      }
      return client;
    } else {
      return null;
    }
  }
}
