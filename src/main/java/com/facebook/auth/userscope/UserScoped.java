package com.facebook.auth.userscope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a binding that lives once per logged-in user.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface UserScoped {
}
