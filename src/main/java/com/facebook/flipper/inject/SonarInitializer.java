/*
 * Wraps the FlipperClient from SonarModule.getFlipperClient in an Initializer whose init() starts
 * that client. The static factories build the initializer from an injector. The lazy and provider
 * forms share key 41536, so both resolve the same binding.
 */
package com.facebook.flipper.inject;

import app.selfupdate.Initializer;
import app.selfupdate.Injector;
import common.InstanceProvider;
import common.LazyFactory;
import common.LazyInstance;
import common.ProviderFactory;

import com.facebook.flipper.core.FlipperClient;

public class SonarInitializer extends Initializer {

  private final FlipperClient mSonarClient;

  public static final SonarInitializer accessSonarInitializer(final Injector injector) {
    return createSonarInitializer(injector);
  }

  public static final SonarInitializer createSonarInitializer(final Injector injector) {
    return new SonarInitializer(SonarModule.getFlipperClient(injector));
  }

  public static final LazyInstance lazySonarInitializer(final Injector injector) {
    return LazyFactory.create(41536, injector);
  }

  public static final InstanceProvider sonarInitializerProvider(final Injector injector) {
    return ProviderFactory.create(41536, injector);
  }

  public SonarInitializer(FlipperClient client) {
    mSonarClient = client;
  }

  @Override
  public void init() {
    // The client can be null, for example when the gate or build check in
    // SonarModule.provideSonarClient fails, and init() then does nothing.
    if (mSonarClient != null) {
      mSonarClient.start();
    }
  }

  public String getSimpleName() {
    return "SonarInitializer";
  }
}
