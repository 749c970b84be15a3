// Stands in for com.facebook.litho.annotations.Comparable: marks a component field that the sameness check compares.
package com.facebook.litho.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A prop or state field compared when deciding whether two components are the same; type tells how. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Comparable {
    /**
     * Unlike Litho's annotation, this stub declares no named type constants.
     */
    int type();
}
