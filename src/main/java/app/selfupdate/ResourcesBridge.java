/*
 * Platform-specific reflection into Resources. Most abstract methods declare the reflective
 * exceptions they may throw, and ResourceHackHelper wraps them. Each default method only forwards
 * to an abstract one under another name, so implementing the abstract methods is enough.
 */
package app.selfupdate;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import java.lang.reflect.InvocationTargetException;

/**
 * Reflective access to the hidden drawable and XML caches of a Resources object (or of the
 * ResourcesImpl behind it). The default methods are the calls the downloaded resources make.
 */
public interface ResourcesBridge {
    /**
     * Declares no checked exceptions, although wrapDrawable, which forwards to it, declares the
     * reflective ones.
     */
    Drawable clearMutatedDrawable(Drawable drawable, Resources.Theme theme);

    /**
     * Returns the object that the other methods take as resourcesImpl;
     * ResourceHackHelper.obtainAssetBlock calls it.
     */
    Object getResourcesImpl(Resources resources)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    /**
     * Fills outValue in place instead of returning a value.
     */
    void getValue(Object resourcesImpl, int resId, TypedValue outValue, boolean resolveRefs)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    /**
     * wrapper is the Resources the drawable is loaded for; theme and the density flag are passed
     * through.
     */
    Drawable loadDrawable(Object resourcesImpl, Resources wrapper, TypedValue value, int id, Resources.Theme theme, boolean density)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    XmlResourceParser loadXmlResourceParser(Object resourcesImpl, String file, int id, int assetCookie, String type);

    /**
     * Takes the drawable together with the value and theme it belongs to.
     */
    void cacheDrawable(Object resourcesImpl, TypedValue value, Resources.Theme theme, Drawable drawable)
            throws ClassNotFoundException, IllegalAccessException, InvocationTargetException, NoSuchFieldException, NoSuchMethodException;

    /**
     * Declares no checked exceptions; loadDrawableFromBlock forwards to it.
     */
    Drawable getCachedDrawable(Object resourcesImpl, Resources resources, TypedValue value, Resources.Theme theme);

    /**
     * Takes the Resources itself, not the resourcesImpl object.
     */
    void growXmlBlockCache(Resources resources, int size)
            throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException;

    /**
     * Grows the XML block cache of the resources to the given number of entries.
     */
    default void attach(Resources resources, int capacity)
            throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        // capacity is passed on unchanged as the new size.
        growXmlBlockCache(resources, capacity);
    }

    /**
     * The drawable already cached for the value, or null.
     */
    default Drawable loadDrawableFromBlock(Object resourcesImpl, Resources resources, TypedValue value, Resources.Theme theme)
            throws ClassNotFoundException, IllegalAccessException, InvocationTargetException, NoSuchFieldException, NoSuchMethodException {
        return getCachedDrawable(resourcesImpl, resources, value, theme);
    }

    /**
     * Forwards to loadXmlResourceParser with the same arguments, adding only the wider throws
     * clause.
     */
    default XmlResourceParser loadParserFromBlock(Object resourcesImpl, String file, int id, int assetCookie, String type)
            throws ClassNotFoundException, IllegalAccessException, InvocationTargetException, NoSuchFieldException, NoSuchMethodException {
        return loadXmlResourceParser(resourcesImpl, file, id, assetCookie, type);
    }

    default Drawable wrapDrawable(Drawable drawable, Resources.Theme theme)
            throws ClassNotFoundException, IllegalAccessException, InvocationTargetException, NoSuchFieldException, NoSuchMethodException {
        return clearMutatedDrawable(drawable, theme);
    }
}
