// Stands in for com.facebook.react.uimanager.annotations.ReactProp: marks a view manager's prop setter.
package com.facebook.react.uimanager.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks the setter of a view prop, under the prop's JS name. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ReactProp {
    /**
     * React Native's ReactProp also has customType and default-value elements; this stub has only
     * the name.
     */
    String name();
}
