/*
 * Thread factory that gives every thread it creates the same fixed name and uncaught-exception
 * handler.
 */
package app.selfupdate;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
	public final String threadName;
	public final Thread.UncaughtExceptionHandler uncaughtHandler;

	public NamedThreadFactory(String str, Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
		this.threadName = str;
		this.uncaughtHandler = uncaughtExceptionHandler;
	}

	@Override
	public final Thread newThread(Runnable runnable) {
		// A new thread is built on each call and is not started here; the caller starts it.
		Thread thread = new Thread(runnable);
		thread.setName(this.threadName);
		thread.setUncaughtExceptionHandler(this.uncaughtHandler);
		return thread;
	}
}
