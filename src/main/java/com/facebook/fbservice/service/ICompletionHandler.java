/*
 * BlueService calls onResult on its worker thread after the run's bookkeeping ends. Stub lets an
 * in-process object stand where a Binder is expected, and it answers itself as its own binder.
 */
package com.facebook.fbservice.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Callback of a service operation: the final result, or a progress result to be posted on the
 * caller's handler.
 */
public interface ICompletionHandler extends IInterface {

    void onResult(OperationResult result);

    void onResultOnHandler(OperationResult result);

    /** In-process base of completion handlers. */
    abstract class Stub extends Binder implements ICompletionHandler {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
