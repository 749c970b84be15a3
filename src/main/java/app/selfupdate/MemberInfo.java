package app.selfupdate;

import java.lang.reflect.AnnotatedElement;

/**
 * A field or accessor of a bean with the type of its value, inspected for its annotations.
 */
public final class MemberInfo {
    public final AnnotatedElement member;
    private final Class<?> rawClass;

    public MemberInfo(AnnotatedElement member, Class<?> rawClass) {
        this.member = member;
        this.rawClass = rawClass;
    }

    public Class<?> getRawClass() {
        return rawClass;
    }
}
