/*
 * Supplies a SmartCaptureLogger for a Context by building a new ScopeState from that context's
 * service locator and resolving the logger through it.
 */
package com.facebook.smartcapture.logging;

import shared.SmartCaptureLoggerImpl;
import shared.ServiceLocator;
import app.selfupdate.ScopeState;
import shared.ComponentBase;
import shared.SmartCaptureLogger;
import shared.SignalsComponent;

import android.content.Context;
import android.os.Parcelable;

import com.facebook.redex.ClassParcelableCreator;

public final class DefaultSmartCaptureLoggerProvider extends ComponentBase implements Parcelable, SignalsComponent {
  public static final Parcelable.Creator CREATOR = new ClassParcelableCreator(DefaultSmartCaptureLoggerProvider.class, 1);
  public ScopeState graphProvider;

  public final SmartCaptureLogger getLogger(Context context) {
    // Each call replaces graphProvider with a new scope before resolving, so the field holds the
    // scope from the latest call. The result is cast to SmartCaptureLoggerImpl, so any other
    // resolved type throws ClassCastException.
    return (SmartCaptureLoggerImpl) ServiceLocator.resolve(0, 41076, this.graphProvider = new ScopeState(1, ServiceLocator.get(context)));
  }
}
