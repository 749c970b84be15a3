/*
 * Implements the same bridge contract on the ResourcesImpl object that Resources.getImpl returns.
 * ResourcesImpl and DrawableCache members are resolved lazily and cached, then used to read
 * values, load drawables and XML parsers, read and write the drawable cache, and resize the XML
 * block cache. There is no fallback chain, so a missing member makes the calling method fail. The
 * resourcesImpl argument callers pass is expected to be the object getResourcesImpl returned.
 */
package app.selfupdate;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public final class ResourcesImplHelper implements ResourcesBridge {
  public Field cachedXmlBlockCookiesField;
  public Field cachedXmlBlockFilesField;
  public Field cachedXmlBlocksField;
  private Field drawableCacheField;
  /**
   * A non-null value doubles as the resolved flag for getImpl.
   */
  public Method getImplMethod;
  private Method getInstanceMethod;
  private Method cacheDrawableMethod;
  private Method getValueMethod;
  private Method loadDrawableMethod;
  private Method loadXmlResourceParserMethod;
  /**
   * Loaded lazily and shared by all three resolvers, so the class name is looked up at most once
   * after a success.
   */
  public Class resourcesImplClass;
  private boolean valueMethodsResolved;
  private boolean cacheResolved;
  public boolean xmlFieldsResolved;

  private void resolveGetImpl() throws NoSuchMethodException {
    if (this.getImplMethod != null) {
      return;
    }
    Method method = Resources.class.getDeclaredMethod("getImpl");
    method.setAccessible(true);
    this.getImplMethod = method;
  }

  /**
   * The flag is set only after both lookups succeed, so a failure repeats them on the next call.
   */
  private void resolveValueMethods() throws ClassNotFoundException, NoSuchMethodException {
    if (this.valueMethodsResolved) {
      return;
    }
    resolveGetImpl();

    Class implCls;
    Class cls = this.resourcesImplClass;
    if (cls != null) {
      implCls = cls;
    } else {
      implCls = Class.forName("android.content.res.ResourcesImpl");
      this.resourcesImplClass = implCls;
    }

    Method getValue = implCls.getDeclaredMethod(
        "getValue", int.class, TypedValue.class, boolean.class);
    getValue.setAccessible(true);
    this.getValueMethod = getValue;

    Method loadDrawable = implCls.getDeclaredMethod(
        "loadDrawable",
        Resources.class,
        TypedValue.class,
        int.class,
        Resources.Theme.class,
        boolean.class);
    loadDrawable.setAccessible(true);
    this.loadDrawableMethod = loadDrawable;
    this.valueMethodsResolved = true;
  }

  /**
   * Checked exceptions from the lookups are rethrown unwrapped, which lets callers declare no
   * throws clause. On failure cacheResolved stays false, so the next call retries.
   */
  private void resolveCacheMethods() {
    try {
      if (this.cacheResolved) {
        return;
      }
      resolveGetImpl();
      resolveValueMethods();

      Class implCls;
      Class cls = this.resourcesImplClass;
      if (cls != null) {
        implCls = cls;
      } else {
        implCls = Class.forName("android.content.res.ResourcesImpl");
        this.resourcesImplClass = implCls;
      }

      Method loadDrawableForCookie = implCls.getDeclaredMethod(
          "loadDrawableForCookie",
          Resources.class,
          TypedValue.class,
          int.class,
          Resources.Theme.class);
      loadDrawableForCookie.setAccessible(true);

      Method loadXmlResourceParser = implCls.getDeclaredMethod(
          "loadXmlResourceParser",
          String.class,
          Integer.TYPE,
          Integer.TYPE,
          String.class);
      loadXmlResourceParser.setAccessible(true);
      this.loadXmlResourceParserMethod = loadXmlResourceParser;

      Field drawableCache = implCls.getDeclaredField("mDrawableCache");
      drawableCache.setAccessible(true);
      this.drawableCacheField = drawableCache;

      Class drawableCacheCls = Class.forName("android.content.res.DrawableCache");

      Method getInstance = drawableCacheCls.getDeclaredMethod(
          "getInstance", Long.TYPE, Resources.class, Resources.Theme.class);
      getInstance.setAccessible(true);
      this.getInstanceMethod = getInstance;

      Method cacheDrawable = implCls.getDeclaredMethod(
          "cacheDrawable",
          TypedValue.class,
          Boolean.TYPE,
          drawableCacheCls,
          Resources.Theme.class,
          Boolean.TYPE,
          Long.TYPE,
          Drawable.class);
      cacheDrawable.setAccessible(true);
      this.cacheDrawableMethod = cacheDrawable;
      this.cacheResolved = true;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public Drawable clearMutatedDrawable(Drawable drawable, Resources.Theme theme) {
    // Cache resolution runs first, so a missing ResourcesImpl member makes this call fail even
    // though unwrapMutated needs none of those members.
    resolveCacheMethods();
    return DrawableCompat.unwrapMutated(drawable, theme);
  }

  @Override
  public Object getResourcesImpl(Resources resources)
      throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
    resolveGetImpl();
    // The result is the impl object that every other method in this helper expects as
    // resourcesImpl.
    return this.getImplMethod.invoke(resources);
  }

  @Override
  public void getValue(Object resourcesImpl, int resId, TypedValue outValue, boolean resolveRefs)
      throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
    resolveValueMethods();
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
      throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
    resolveValueMethods();
    // Unlike the Resources-based helper, the wrapper and density arguments are forwarded to the
    // six-argument loader.
    return (Drawable) this.loadDrawableMethod.invoke(
        resourcesImpl, wrapper, value, id, theme, density);
  }

  @Override
  public XmlResourceParser loadXmlResourceParser(
      Object resourcesImpl, String file, int id, int assetCookie, String type) {
    try {
      resolveCacheMethods();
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
      resolveCacheMethods();
      // A null drawable returns only after resolution has run, so even a no-op call fails if
      // reflection can't resolve.
      if (drawable == null) {
        return;
      }
      boolean canApply = drawable != null && drawable.canApplyTheme();
      Object drawableCache = this.drawableCacheField.get(resourcesImpl);
      // The value's changing configurations are copied onto the drawable before it enters the
      // cache.
      drawable.setChangingConfigurations(value.changingConfigurations);
      // The key puts the asset cookie in the high 32 bits and the data in the low 32 bits, the
      // same way the lookup in getCachedDrawable builds it.
      long key = (((long) value.assetCookie) << 32) | value.data;
      this.cacheDrawableMethod.invoke(
          resourcesImpl, value, false, drawableCache, theme, canApply, key, drawable);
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
      resolveCacheMethods();
      Object drawableCache = this.drawableCacheField.get(resourcesImpl);
      long key = (((long) value.assetCookie) << 32) | value.data;
      // The cache object is the receiver, and it is given the key, the Resources and the theme.
      return (Drawable) this.getInstanceMethod.invoke(drawableCache, key, resources, theme);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Resizes the parallel cookie, file and block arrays of the current impl to length i.
   */
  @Override
  public void growXmlBlockCache(Resources resources, int i)
      throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
    if (!this.xmlFieldsResolved) {
      resolveGetImpl();
      Class cls = this.resourcesImplClass;
      Class implCls;
      if (cls != null) {
        implCls = cls;
      } else {
        implCls = Class.forName("android.content.res.ResourcesImpl");
        this.resourcesImplClass = implCls;
      }

      Field cookiesField = implCls.getDeclaredField("mCachedXmlBlockCookies");
      cookiesField.setAccessible(true);
      this.cachedXmlBlockCookiesField = cookiesField;
      Field filesField = implCls.getDeclaredField("mCachedXmlBlockFiles");
      filesField.setAccessible(true);
      this.cachedXmlBlockFilesField = filesField;
      Field blocksField = implCls.getDeclaredField("mCachedXmlBlocks");
      blocksField.setAccessible(true);
      this.cachedXmlBlocksField = blocksField;
      this.xmlFieldsResolved = true;
    }
    resolveGetImpl();
    // The impl is read from Resources on every call, while the resolved field handles are reused.
    Object resourcesImpl = this.getImplMethod.invoke(resources);
    int[] cookies = (int[]) this.cachedXmlBlockCookiesField.get(resourcesImpl);
    String[] files = (String[]) this.cachedXmlBlockFilesField.get(resourcesImpl);
    Object[] blocks = (Object[]) this.cachedXmlBlocksField.get(resourcesImpl);
    // The new block array keeps the old component type, so setting the field keeps its runtime
    // array type.
    Object[] newBlocks = (Object[]) Array.newInstance(blocks.getClass().getComponentType(), i);
    synchronized (blocks) {
      synchronized (newBlocks) {
        // Cookies and files are truncated or padded by Arrays.copyOf, and blocks are copied up to
        // the shorter length. For example, growing from 4 to 6 leaves indices 4 and 5 with cookie
        // 0, a null file and a null block.
        int[] newCookies = Arrays.copyOf(cookies, i);
        String[] newFiles = Arrays.copyOf(files, i);
        for (int j = 0; j < Math.min(blocks.length, newBlocks.length); j++) {
          newBlocks[j] = blocks[j];
        }
        // The three fields are replaced one after another while the old blocks array's lock is
        // held.
        this.cachedXmlBlockCookiesField.set(resourcesImpl, newCookies);
        this.cachedXmlBlockFilesField.set(resourcesImpl, newFiles);
        this.cachedXmlBlocksField.set(resourcesImpl, newBlocks);
      }
    }
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
