/*
 * Builds a FlipperClient on each get() by resolving the context, the experiment gate and both
 * plugin sets through this provider and passing them to SonarModule.provideSonarClient. Nothing is
 * cached, and the result is null whenever that method declines to build a client.
 */
package com.facebook.flipper.inject;

import app.selfupdate.AbstractAutoProvider;
import app.selfupdate.ContextProvider;
import app.selfupdate.ExperimentProvider;

import com.facebook.flipper.core.FlipperClient;

public class FlipperClientMethodAutoProvider extends AbstractAutoProvider {

  @Override
  public FlipperClient get() {
    return SonarModule.provideSonarClient(
        ContextProvider.provideContext(this),
        ExperimentProvider.provideExperimentGate(this),
        SonarModule.getFlipperPlugins(this),
        SonarModule.getNativePlugins(this));
  }
}
