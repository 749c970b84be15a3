// Stands in for com.facebook.react.uimanager.BaseViewManager: base of the view managers with the common view props.
package com.facebook.react.uimanager;

/** A view manager whose views take the common view props. */
public abstract class BaseViewManager extends ViewManager {
}
