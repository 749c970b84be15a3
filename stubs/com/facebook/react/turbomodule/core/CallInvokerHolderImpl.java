// Stands in for com.facebook.react.turbomodule.core.CallInvokerHolderImpl: the handle of a native call invoker.
package com.facebook.react.turbomodule.core;

/**
 * A native call invoker's handle; only the engine's native side makes and reads one.
 */
public class CallInvokerHolderImpl {
}
