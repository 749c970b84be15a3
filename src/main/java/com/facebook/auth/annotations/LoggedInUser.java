package com.facebook.auth.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a value that is the logged-in user's (for example the user id injected into a class).
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface LoggedInUser {
}
