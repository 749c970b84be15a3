package com.facebook.inject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a binding that lives once per context (activity, service).
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ContextScoped {
}
