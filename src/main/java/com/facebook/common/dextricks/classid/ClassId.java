/*
 * Decides once, at class load, whether java.vm.name is exactly "Dalvik". A missing property gives
 * false because equals is called on the literal.
 */
package com.facebook.common.dextricks.classid;

/**
 * Numbering of loaded classes by their dex file and index. It works only on Android's own runtime,
 * which it checks once.
 */
public final class ClassId {
    public static final boolean sInitialized = "Dalvik".equals(System.getProperty("java.vm.name"));

    private ClassId() {
    }
}
