package com.facebook.common.callercontext;

/**
 * Marks a class that names itself as the caller of image, network and service requests.
 */
public interface CallerContextable {
}
