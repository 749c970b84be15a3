/*
 * Resolves the LithiumClient singleton from the service locator through an injection scope built
 * from the given injector.
 */
package com.facebook.reactivesocket;

import common.ServiceLocator;
import app.selfupdate.ScopeState;
import app.selfupdate.Injector;

public class LithiumClientFactory {
  private ScopeState injectionContext;

  public LithiumClientFactory(Injector lit) {
    this.injectionContext = new ScopeState(0, lit);
  }

  public LithiumClient build() {
    return (LithiumClient) ServiceLocator.getService(41590, this.injectionContext);
  }
}
