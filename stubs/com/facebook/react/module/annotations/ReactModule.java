// Stands in for com.facebook.react.module.annotations.ReactModule: names a native module or view manager.
package com.facebook.react.module.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The name a module is registered under, and how it is set up. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ReactModule {
    /**
     * Lacks canOverrideExistingModule, hasConstants and isTurboModule, which React Native's
     * annotation has.
     */
    String name();

    boolean needsEagerInit() default false;

    boolean isCxxModule() default false;
}
