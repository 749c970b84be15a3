package com.facebook.inject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a class that holds provider methods of the injector.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface InjectorModule {
}
