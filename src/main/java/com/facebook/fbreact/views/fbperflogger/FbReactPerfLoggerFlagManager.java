/*
 * Declares the ReactPerformanceLoggerFlag view manager. Its two props write extraData and flagId
 * directly onto a PerfLoggerFlagView, the same fields the props setter assigns by name, with the
 * same names and types it reports.
 */
package com.facebook.fbreact.views.fbperflogger;

import app.selfupdate.CommandListener;
import common.PerfLoggerFlagView;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.annotations.ReactProp;

/** A view manager class for PerfLoggerFlag. */
@ReactModule(name = "ReactPerformanceLoggerFlag")
public class FbReactPerfLoggerFlagManager extends ViewManager {

  public final CommandListener listener;

  public FbReactPerfLoggerFlagManager(CommandListener listener) {
    this.listener = listener;
  }

  @Override
  public final String getName() {
    return "ReactPerformanceLoggerFlag";
  }

  @ReactProp(name = "extraData")
  public void setExtraData(PerfLoggerFlagView view, ReadableMap extraData) {
    view.extraData = extraData;
  }

  @ReactProp(name = "flagId")
  public void setFlagId(PerfLoggerFlagView view, int flagId) {
    // Here flagId arrives already as an int, whereas the props setter converts a Double itself and
    // maps null to 0.
    view.flagId = flagId;
  }
}
