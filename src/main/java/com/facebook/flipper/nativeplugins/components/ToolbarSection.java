/*
 * Collects toolbar link entries in a FlipperArray builder through chained addLink calls.
 * serialize() then wraps those entries in an object of type "toolbar" under the key "items".
 */
package com.facebook.flipper.nativeplugins.components;

import app.selfupdate.ConstantsHolder;

import com.facebook.flipper.core.FlipperArray;
import com.facebook.flipper.core.FlipperObject;

public class ToolbarSection implements UISection {

  private FlipperArray.Builder items = new FlipperArray.Builder();

  public ToolbarSection() {}

  public ToolbarSection addLink(String label, String value) {
    // Each link is an object with type "link", its label, and the value stored under the key
    // returned by ConstantsHolder.getString(58).
    items.put(
        new FlipperObject.Builder().put("type", "link").put("label", label).put(ConstantsHolder.getString(58), value).build());
    return this;
  }

  @Override
  public FlipperObject serialize() {
    return new FlipperObject.Builder().put("type", "toolbar").put("items", items.build()).build();
  }
}
