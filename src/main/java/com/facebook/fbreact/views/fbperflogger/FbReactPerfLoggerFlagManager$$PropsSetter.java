/*
 * Sets PerfLoggerFlagView props by name and reports their types. Ce9 maps each known prop name to
 * a field write, and BGK lists both props with their type labels.
 */
package com.facebook.fbreact.views.fbperflogger;

import common.PerfLoggerFlagView;

import android.view.View;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.ViewManagerPropertyUpdater$ViewManagerSetter;

import java.util.Map;

public class FbReactPerfLoggerFlagManager$$PropsSetter implements ViewManagerPropertyUpdater$ViewManagerSetter {
  @Override
  public final void Ce9(ViewManager viewManager, View view, String name, Object value) {
    PerfLoggerFlagView flagView = (PerfLoggerFlagView) view;
    int c = -1;
    // The hash code narrows the name and equals confirms it. An unknown name, or a hash match with
    // a different string, leaves c at -1, and nothing is set.
    switch (name.hashCode()) {
      case -1272062553:
        if (name.equals("flagId")) {
          c = 1;
        }
        break;
      case -253792294:
        if (name.equals("extraData")) {
          c = 0;
        }
        break;
    }
    switch (c) {
      case 0: // extraData
        flagView.extraData = (ReadableMap) value;
        return;
      case 1: // flagId
        // A null flagId resets the field to 0. Otherwise the value arrives as a Double and is
        // truncated to an int, so 3.9 becomes 3.
        flagView.flagId = value == null ? 0 : ((Double) value).intValue();
        return;
    }
  }

  @Override
  public final void BGK(Map map) {
    map.put("extraData", "Map");
    map.put("flagId", "number");
  }
}
