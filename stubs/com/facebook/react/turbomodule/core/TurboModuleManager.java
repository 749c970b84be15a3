// Stands in for com.facebook.react.turbomodule.core.TurboModuleManager: installs modules into a JS runtime natively.
package com.facebook.react.turbomodule.core;

/**
 * Binds the modules that the delegate makes to a JS runtime through its call invokers. With no
 * native runtime here, nothing is bound.
 */
public class TurboModuleManager {

    public TurboModuleManager(Object runtime, Object delegate, CallInvokerHolderImpl jsCallInvokerHolder,
            CallInvokerHolderImpl nativeCallInvokerHolder) {
    }
}
