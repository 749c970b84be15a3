// Stands in for com.facebook.common.jniexecutors.AndroidAsyncExecutorFactory (the JNI executors library): hands an executor to native code.
package com.facebook.common.jniexecutors;

import java.util.concurrent.ScheduledExecutorService;

/**
 * The executor native code runs its asynchronous work on.
 */
public class AndroidAsyncExecutorFactory {
    public final ScheduledExecutorService executor;

    public AndroidAsyncExecutorFactory(ScheduledExecutorService executor) {
        this.executor = executor;
    }
}
