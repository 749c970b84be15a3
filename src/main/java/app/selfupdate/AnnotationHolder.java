/*
 * Exposes an annotation together with its annotation type.
 */
package app.selfupdate;

import java.lang.annotation.Annotation;

public interface AnnotationHolder {
    Annotation getAnnotation();

    Class getAnnotationType();
}
