/*
 * Creates a new SonarInitializer on each get(), though the client it wraps comes from the cached
 * SonarModule.getFlipperClient.
 */
package com.facebook.flipper.inject;

import app.selfupdate.AbstractAutoProvider;

public class SonarInitializerAutoProvider extends AbstractAutoProvider {
  @Override
  public SonarInitializer get() {
    return new SonarInitializer(SonarModule.getFlipperClient(this));
  }
}
