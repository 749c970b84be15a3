/*
 * Binder-style interface (it extends IInterface) for starting work on a named queue with a
 * parameter Bundle, a foreground flag and a caller context, and for checking, reprioritising or
 * cancelling that work afterwards.
 */
package com.facebook.fbservice.service;

import android.os.Bundle;
import android.os.IInterface;

import com.facebook.common.callercontext.CallerContext;
import com.facebook.http.interfaces.RequestPriority;

public interface IBlueService extends IInterface {
	boolean hasPendingOperation(String requestId);

	boolean updatePriority(String requestId, RequestPriority priority);

	boolean cancelOperation(String queue, ICompletionHandler handler);

	/**
	 * The fullest start variant; the two below drop the foreground-service flag and then the
	 * completion handler.
	 */
	String startOperationWithOptions(String queue, Bundle params, boolean foreground, boolean isForegroundService, ICompletionHandler handler, CallerContext caller);

	String startOperationWithCallback(String queue, Bundle params, boolean foreground, ICompletionHandler handler, CallerContext caller);

	String startOperation(String queue, Bundle params, boolean foreground, CallerContext caller);
}
