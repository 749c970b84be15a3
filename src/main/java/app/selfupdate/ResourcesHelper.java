/*
 * Bridges resource loading and drawable caching onto hidden Resources members through reflection,
 * treating the Resources object itself as the implementation. Members are resolved lazily and
 * cached behind flags. The cache reader and cache writer are each picked from a fallback chain, so
 * later calls branch on whichever handles ended up non-null. All public methods pass the same
 * resourcesImpl argument to the resolved handles. The XML block cache can be resized by replacing
 * its backing arrays.
 */
package app.selfupdate;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public final class ResourcesHelper implements ResourcesBridge {
  public Field cachedXmlBlockIdsField;
  public Field cachedXmlBlocksField;
  public Field drawableCacheField;
  private Method getValueMethod;

  /**
   * After resolution exactly one of these two is non-null: the Theme-aware loader if present,
   * otherwise the two-argument one.
   */
  public Method loadDrawableLegacyMethod;
  public Method loadDrawableMethod;
  private Method loadXmlResourceParserMethod;

  /**
   * Cache writer handles. A resolved writer leaves one of three setups: cacheDrawableMethod,
   * cacheDrawableArrayMapMethod, or tmpValueField together with putMethod on the LongSparseArray
   * path.
   */
  public Method cacheDrawableArrayMapMethod;
  public Method cacheDrawableMethod;
  public Class drawableCacheClass;
  /**
   * Cache reader handles. Resolution stops at the first of getInstanceWithResourcesMethod,
   * getInstanceMethod, getCachedDrawableMethod and getCachedDrawableLongMethod that is found.
   */
  public Method getCachedDrawableLongMethod;
  public Method getCachedDrawableMethod;
  public Method getInstanceMethod;
  public Method getInstanceWithResourcesMethod;
  /**
   * Loaded lazily and shared by the reader fallback, the writer fallback and cacheDrawable, so the
   * class is looked up at most once when a lookup succeeds.
   */
  public Class longSparseArrayClass;
  public Method putMethod;

  public Field tmpValueField;
  private boolean valueMethodsResolved;
  private boolean cacheResolved;
  public boolean xmlBlocksResolved;

  /**
   * Resolves getValue and a loadDrawable variant, despite the method's name. If getValue is
   * missing, or both loadDrawable variants are missing, the exception propagates before the flag
   * is set, so the next call tries again.
   */
  private void resolveDrawableCache() throws NoSuchMethodException {
    if (this.valueMethodsResolved) {
      return;
    }
    Method method = Resources.class.getDeclaredMethod(
        "getValue", int.class, TypedValue.class, boolean.class);
    method.setAccessible(true);
    this.getValueMethod = method;
    try {
      // Prefer the Theme-aware loadDrawable, fall back to the two-argument one
      Method loadDrawable = Resources.class.getDeclaredMethod(
          "loadDrawable",
          TypedValue.class,
          int.class,
          Resources.Theme.class);
      loadDrawable.setAccessible(true);
      this.loadDrawableMethod = loadDrawable;
    } catch (NoSuchMethodException unused) {
      this.loadDrawableMethod = null;
      // The legacy lookup is not caught, so a failure here leaves both loader fields unusable and
      // the flag false.
      Method loadDrawableLegacy = Resources.class.getDeclaredMethod(
          "loadDrawable", TypedValue.class, int.class);
      loadDrawableLegacy.setAccessible(true);
      this.loadDrawableLegacyMethod = loadDrawableLegacy;
    }
    this.valueMethodsResolved = true;
  }

  /**
   * Resolves the parser loader, the value methods, the mDrawableCache field, one cache reader and
   * one cache writer. Any uncaught lookup failure propagates before cacheResolved is set, so the
   * next call redoes the whole resolution, including steps that had already succeeded.
   */
  private void resolveCacheFields() throws ClassNotFoundException, NoSuchFieldException, NoSuchMethodException {
    if (this.cacheResolved) {
      return;
    }

    Method method = Resources.class.getDeclaredMethod(
        "loadXmlResourceParser",
        String.class,
        int.class,
        int.class,
        String.class);
    method.setAccessible(true);
    this.loadXmlResourceParserMethod = method;
    resolveDrawableCache();

    Field field = Resources.class.getDeclaredField("mDrawableCache");
    field.setAccessible(true);
    this.drawableCacheField = field;

    // Reading the cache: DrawableCache.getInstance (two variants), then Resources.getCachedDrawable
    try {
      // Below API 23 this throws on purpose, so control drops into the catch and the fallback
      // readers are tried.
      if (Build.VERSION.SDK_INT >= 23) {
        Class cacheClass = Class.forName("android.content.res.DrawableCache");
        this.drawableCacheClass = cacheClass;
        Method m = cacheClass.getDeclaredMethod(
            "getInstance", long.class, Resources.class, Resources.Theme.class);
        m.setAccessible(true);
        this.getInstanceWithResourcesMethod = m;
      } else {
        throw new ClassNotFoundException(
            "android.content.res.DrawableCache not available on this OS version.");
      }
    } catch (ClassNotFoundException | NoSuchMethodException unused) {
      // Reset here because the class may already have been stored before the getInstance lookup
      // failed.
      this.drawableCacheClass = null;
      this.getInstanceWithResourcesMethod = null;
      try {
        if (Build.VERSION.SDK_INT >= 23) {
          Class cacheClass = Class.forName("android.content.res.DrawableCache");
          this.drawableCacheClass = cacheClass;
          Method m = cacheClass.getDeclaredMethod(
              "getInstance", long.class, Resources.Theme.class);
          m.setAccessible(true);
          this.getInstanceMethod = m;
        } else {
          throw new ClassNotFoundException(
              "android.content.res.DrawableCache not available on this OS version.");
        }
      } catch (ClassNotFoundException | NoSuchMethodException unused2) {
        // Clearing the class also makes the writer resolution below skip the DrawableCache variant
        // of cacheDrawable.
        this.drawableCacheClass = null;
        this.getInstanceMethod = null;
        try {
          Method getCached = Resources.class.getDeclaredMethod(
              "getCachedDrawable",
              Class.forName("android.util.ArrayMap"),
              long.class,
              Resources.Theme.class);
          getCached.setAccessible(true);
          this.getCachedDrawableMethod = getCached;
        } catch (ClassNotFoundException | NoSuchMethodException unused3) {
          this.getCachedDrawableMethod = null;
          // This is the last reader option, so a missing LongSparseArray class or method
          // propagates out of resolution.
          Class cls = this.longSparseArrayClass;
          if (cls == null) {
            cls = Class.forName("android.util.LongSparseArray");
            this.longSparseArrayClass = cls;
          }
          Method getCachedLong = Resources.class.getDeclaredMethod(
              "getCachedDrawable", cls, long.class);
          getCachedLong.setAccessible(true);
          this.getCachedDrawableLongMethod = getCachedLong;
        }
      }
    }
    // Writing the cache: the DrawableCache variant of cacheDrawable, else the ArrayMap one,
    // else LongSparseArray.put guarded by mTmpValue
    Class cacheCls = this.drawableCacheClass;
    // The labeled block lets a found DrawableCache writer break out past the ArrayMap and
    // LongSparseArray lookups.
    resolveCacheWriter:
    {
      if (cacheCls != null) {
        try {
          Method drawableCacheWriter = Resources.class.getDeclaredMethod(
              "cacheDrawable",
              TypedValue.class,
              Boolean.TYPE,
              cacheCls,
              Resources.Theme.class,
              Boolean.TYPE,
              Long.TYPE,
              Drawable.class);
          drawableCacheWriter.setAccessible(true);
          this.cacheDrawableMethod = drawableCacheWriter;
          break resolveCacheWriter;
        } catch (NoSuchMethodException unused4) {
          this.cacheDrawableMethod = null;
        }
      }

      try {
        Class argMapCls = Class.forName("android.util.ArrayMap");
        Method cacheDrawableArrayMap = Resources.class.getDeclaredMethod(
            "cacheDrawable",
            TypedValue.class,
            Resources.Theme.class,
            Boolean.TYPE,
            argMapCls,
            Long.TYPE,
            Drawable.class);
        cacheDrawableArrayMap.setAccessible(true);
        this.cacheDrawableArrayMapMethod = cacheDrawableArrayMap;
      } catch (ClassNotFoundException | NoSuchMethodException unused5) {
        this.cacheDrawableArrayMapMethod = null;

        // Reached only when no ArrayMap writer exists. The mTmpValue object later serves as the
        // lock around cache writes.
        Field tmpField = Resources.class.getDeclaredField("mTmpValue");
        tmpField.setAccessible(true);
        this.tmpValueField = tmpField;

        Class cls = this.longSparseArrayClass;
        if (cls == null) {
          cls = Class.forName("android.util.LongSparseArray");
          this.longSparseArrayClass = cls;
        }

        Method putMethod = cls.getDeclaredMethod("put", long.class, Object.class);
        this.putMethod = putMethod;
      }
    }
    this.cacheResolved = true;
  }

  @Override
  public Drawable clearMutatedDrawable(Drawable drawable, Resources.Theme theme) {
    return DrawableCompat.unwrapMutated(drawable, theme);
  }

  @Override
  public Object getResourcesImpl(Resources resources) {
    // The Resources object is returned as is, so every resourcesImpl argument in this helper is
    // the Resources instance.
    return resources;
  }

  @Override
  public void getValue(Object resourcesImpl, int resId, TypedValue outValue, boolean resolveRefs)
      throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
    resolveDrawableCache();
    this.getValueMethod.invoke(resourcesImpl, resId, outValue, resolveRefs);
  }

  @Override
  public Drawable loadDrawable(
      Object resourcesImpl,
      Resources wrapper,
      TypedValue value,
      int id,
      Resources.Theme theme,
      boolean density)
      throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
    // The wrapper and density arguments are ignored here. The theme is passed only when the
    // Theme-aware loader was found.
    resolveDrawableCache();
    Method method = this.loadDrawableMethod;
    return (Drawable) (method != null
        ? method.invoke(resourcesImpl, value, id, theme)
        : this.loadDrawableLegacyMethod.invoke(resourcesImpl, value, id));
  }

  @Override
  public XmlResourceParser loadXmlResourceParser(
      Object resourcesImpl, String file, int id, int assetCookie, String type) {
    try {
      // Full cache resolution runs first, so a failure to resolve any cache member also prevents
      // loading XML parsers.
      resolveCacheFields();
      return (XmlResourceParser) this.loadXmlResourceParserMethod.invoke(resourcesImpl, file, id, assetCookie, type);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public void cacheDrawable(
      Object resourcesImpl,
      TypedValue value,
      Resources.Theme theme,
      Drawable drawable) {
    try {
      resolveCacheFields();
      Object drawableCache = this.drawableCacheField.get(resourcesImpl);
      // The key puts the asset cookie in the high 32 bits and the data in the low 32 bits. For
      // example, cookie 2 and data 0x7f080001 give 0x000000027f080001.
      long key = (((long) value.assetCookie) << 32) | value.data;
      Class cacheCls = this.drawableCacheClass;
      boolean canApply = false;

      // DrawableCache path
      if (cacheCls != null && cacheCls.isAssignableFrom(drawableCache.getClass())) {
        if (drawable != null && drawable.canApplyTheme()) {
          canApply = true;
        }
        this.cacheDrawableMethod.invoke(
            resourcesImpl, value, false, drawableCache, theme, canApply, key, drawable);
        return;
      }

      // ArrayMap path
      if (this.cacheDrawableArrayMapMethod != null) {
        // On the ArrayMap path a null drawable is skipped. Otherwise the value's changing
        // configurations are copied onto the drawable before it is stored.
        if (drawable != null) {
          drawable.setChangingConfigurations(value.changingConfigurations);
          this.cacheDrawableArrayMapMethod.invoke(
              resourcesImpl, value, theme, false, drawableCache, key, drawable);
        }
        return;
      }

      // LongSparseArray path
      if (drawable == null) {
        return;
      }
      Class cls = this.longSparseArrayClass;
      if (cls == null) {
        cls = Class.forName("android.util.LongSparseArray");
        this.longSparseArrayClass = cls;
      }
      // The cache object must be a LongSparseArray here, or NoSuchFieldException is thrown and
      // rethrown to the caller.
      if (drawableCache == null || !cls.isAssignableFrom(drawableCache.getClass())) {
        throw new NoSuchFieldException();
      }

      drawable.setChangingConfigurations(value.changingConfigurations);
      Drawable.ConstantState constantState = drawable.getConstantState();
      // Drawables without a constant state have nothing to store, so they are not cached.
      if (constantState == null) {
        return;
      }
      // The put happens while holding the lock on the current mTmpValue object. The stored entry
      // is a WeakReference to the constant state.
      synchronized (this.tmpValueField.get(resourcesImpl)) {
        this.putMethod.invoke(drawableCache, key, new WeakReference(constantState));
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public Drawable getCachedDrawable(
      Object resourcesImpl,
      Resources resources,
      TypedValue value,
      Resources.Theme theme) {
    try {
      resolveCacheFields();
      Object drawableCache = this.drawableCacheField.get(resourcesImpl);
      long key = (((long) value.assetCookie) << 32) | value.data;
      Method method = this.getCachedDrawableMethod;
      Method instanceM = this.getInstanceWithResourcesMethod;
      Method instanceMT = this.getInstanceMethod;

      // The reader is chosen in the same order used during resolution. The getInstance variants
      // are invoked on the cache object itself, while the getCachedDrawable variants are invoked
      // on resourcesImpl with the cache as an argument.
      return (Drawable) (instanceM != null
          ? instanceM.invoke(drawableCache, key, resources, theme)
          : instanceMT != null
          ? instanceMT.invoke(drawableCache, key, theme)
          : method != null
          ? method.invoke(resourcesImpl, drawableCache, key, theme)
          : this.getCachedDrawableLongMethod.invoke(resourcesImpl, drawableCache, key));
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Replaces mCachedXmlBlockIds and mCachedXmlBlocks with arrays of length i, copying the first
   * min(old length, i) entries. For example, going from 4 to 8 copies indices 0 to 3 and leaves
   * indices 4 to 7 as id 0 and a null block, while a smaller i truncates both arrays.
   */
  @Override
  public void growXmlBlockCache(Resources resources, int i) throws IllegalAccessException, NoSuchFieldException {
    if (!this.xmlBlocksResolved) {
      Field idsField = Resources.class.getDeclaredField("mCachedXmlBlockIds");
      idsField.setAccessible(true);
      this.cachedXmlBlockIdsField = idsField;

      Field blocksField = Resources.class.getDeclaredField("mCachedXmlBlocks");
      blocksField.setAccessible(true);
      this.cachedXmlBlocksField = blocksField;
      this.xmlBlocksResolved = true;
    }
    int[] ids = (int[]) this.cachedXmlBlockIdsField.get(resources);
    Object[] blocks = (Object[]) this.cachedXmlBlocksField.get(resources);
    int[] newIds = new int[i];
    // The old ids array's lock is held across the copy and both field writes.
    synchronized (ids) {
      synchronized (newIds) {
        // Arrays.copyOf with the old array's class keeps the field's runtime array type.
        Object[] newBlocks = Arrays.copyOf(blocks, i, blocks.getClass());
        for (int j = 0; j < Math.min(ids.length, i); j++) {
          newIds[j] = ids[j];
        }
        this.cachedXmlBlocksField.set(resources, newBlocks);
        this.cachedXmlBlockIdsField.set(resources, newIds);
      }
    }
  }

  /**
   * The unchecked cast lets checked reflection exceptions escape the public methods unwrapped.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
