/*
 * Wraps a base Resources object so that text, plural, string-array and format lookups are answered
 * by a language-pack provider, and drawables, animations and XML are served through overrides and
 * optional caches before falling back to the wrapped resources. A single shared instance is built
 * lazily by getInstance, together with the config and overrides objects it needs. The constructor
 * reads resource settings to decide which caches exist, and resolves private XmlBlock members by
 * reflection once per process. The drawable getters try, in order, color ids, raw overrides,
 * drawable overrides, the LRU path, the parser-cache path and finally the wrapped resources. The
 * two cache paths share the mLock monitor and a one-slot TypedValue pool.
 */
package app.selfupdate;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.LruCache;
import android.util.Pair;
import android.util.TypedValue;

import com.facebook.analytics.AnalyticsClientModule;
import com.facebook.debug.tracer.Tracer;
import com.facebook.resources.impl.DrawableCounterLogger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Singleton;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Process-wide wrapper around the app's Resources; the static INSTANCE built by getInstance is the
 * copy callers share.
 */
@Singleton
public final class DownloadedResources extends ResourcesWrapper implements DependentInitializer {

    /**
     * Answers getText, string arrays and plural lookups, and supplies the locale used by the
     * formatting getters.
     */
    public final LanguagePackSetting textProvider;

    /**
     * Volatile so the unsynchronized null check in getInstance sees a fully built instance
     * published by another thread.
     */
    private static volatile DownloadedResources INSTANCE = null;
    private final ResourceOverrides mOverrides;
    private final DrawableCounterLogger mCounterLogger;
    private final DrawableState mDrawableState;
    /**
     * Set after the first ResourceHackException or RuntimeException in loadParserDrawable, turning
     * that path off for the rest of this instance's life.
     */
    private boolean mParserHackDisabled;
    /**
     * Set when loadLruDrawable fails, so later drawable requests skip that path.
     */
    private boolean mLruHackDisabled;
    /**
     * Monitor guarding mCachedTypedValue; it stays null when neither cache was set up, and then no
     * TypedValue pooling happens.
     */
    public Object mLock;
    public ParserCache mParserCache;

    // state variable for the current cachedTypedValue, served as a singleton
    private TypedValue mCachedTypedValue;
    /**
     * Copied from settings; loadParserDrawable runs only when this and mLruHackEnabled are both
     * true.
     */
    public boolean mXmlCacheEnabled;

    /**
     * Holds one marker per drawable id whose XML drawable has been loaded through the LRU path;
     * only presence is checked, so a marker stores no drawable.
     */
    public LruCache<Integer, DrawableMarker> mDrawableCache;

    /**
     * True only when the constructor finished reflection and built mParserCache, so every reader
     * of the parser cache may assume it exists; getAnimation and getXml clear it on any failure.
     */
    public boolean mLruHackEnabled;
    public boolean mDrawableCacheEnabled;

    /**
     * Reflective handles into the platform's private XmlBlock classes; static, so they are
     * resolved once and shared by every instance.
     */
    public static Field mParserBlock;
    public static Method mNewParser;
    public static Method mBlockClose;

    /**
     * Guards the reflection lookup so a rebuilt instance after startAfresh reuses the handles
     * already found.
     */
    public static boolean reflectionSetup;

    private DownloadedResources(
            Injector injector,
            Context context,
            Resources wrappedResources,
            ResourceConfig config,
            LanguagePackSetting textProvider,
            ResourceOverrides overrides) {
        // The wrapped Resources and config go to the superclass, which serves every lookup this
        // class does not handle itself.
        super(wrappedResources, config);
        mCounterLogger = DrawableCounterLogger.A00(injector);
        this.textProvider = textProvider;
        mOverrides = overrides;
        // Registers with the overrides object and adds an OverridesListener to the provider's
        // futures, run on an executor from the service locator.
        overrides.register(this);
        FutureCallbacks.addCallbacks(
                textProvider.futures,
                new OverridesListener(overrides),
                (Executor) ServiceLocator.get(0, 34285, overrides.context));
        mDrawableState = new DrawableState();

        ResourceSettings resourceSettings = ResourceSettingsProvider.load(context);
        // value of 0 means hack is disabled
        int lruResourceCapacity = resourceSettings.bridgeLevel;
        int parserCacheSize = resourceSettings.parserCacheSize;
        int drawableCacheSize = resourceSettings.drawableCacheSize;
        mXmlCacheEnabled = resourceSettings.xmlCacheEnabled;

        // Attach the resources bridge
        if (lruResourceCapacity > 0 && !ResourceHackHelper.hackDisabled) {
            try {
                final ResourcesBridge resourceBridge = ResourceHackHelper.getBridge();
                if (resourceBridge != null) {
                    resourceBridge.attach(this, lruResourceCapacity);
                }
            } catch (Exception e) {
                // Any exception from the bridge is swallowed here; the instance still works, just
                // without the bridge.
                ResourceHackHelper.hackDisabled = true;
            }
        }

        // Start parser cache
        if (parserCacheSize > 0) {
            boolean parserCacheEnabled = false;
            try {
                // If any lookup below throws, reflectionSetup stays false, so a later construction
                // retries all three lookups.
                if (!reflectionSetup) {
                    Method xmlBlockNewParser;
                    Class<?> classXmlBlock = Class.forName("android.content.res.XmlBlock");
                    xmlBlockNewParser = classXmlBlock.getDeclaredMethod("newParser");
                    xmlBlockNewParser.setAccessible(true);
                    mNewParser = xmlBlockNewParser;

                    Class<?> classParser = Class.forName("android.content.res.XmlBlock$Parser");

                    Field parserBlock = classParser.getDeclaredField("mBlock");
                    parserBlock.setAccessible(true);
                    mParserBlock = parserBlock;

                    Method blockClose = classParser.getDeclaredMethod("close");
                    blockClose.setAccessible(true);
                    mBlockClose = blockClose;

                    // Set only after all three members resolved, so the handles are never half
                    // initialized once this is true.
                    reflectionSetup = true;
                }
                mLock = new Object();
                mParserCache = new ParserCache(parserCacheSize);

                parserCacheEnabled = true;
            } catch (Exception e) {
                Log.e("DownloadedFbResources", "initLruXmlResourceHack failed", e);
            }
            // mLruHackEnabled ends up false when reflection or cache construction threw, leaving
            // animations and XML on the plain superclass path.
            mLruHackEnabled = parserCacheEnabled;
        }
        if (drawableCacheSize > 0) {
            // The drawable cache uses the same lock field, so TypedValue pooling also works when
            // only this cache is on.
            mLock = new Object();
            mDrawableCache = new LruCache<>(drawableCacheSize);
            mDrawableCacheEnabled = true;
        }
    }

    /**
     * Returns null on a cache miss; on a hit it does not hand out the stored parser but asks the
     * stored XML block for a new parser through XmlBlock.newParser, so each caller gets its own
     * parser position. Callers must first check mLruHackEnabled, since that flag is what
     * guarantees mParserCache is non-null.
     */
    private XmlResourceParser getCachedParser(ResourceCacheKey key)
            throws IllegalAccessException, InvocationTargetException {
        CachedParser cachedParser;
        if ((cachedParser = (CachedParser) mParserCache.get(key)) == null) {
            return null;
        }
        return (XmlResourceParser) mNewParser.invoke(cachedParser.mBlock);
    }

    /**
     * Loads a drawable through the bridge and the parser cache, returning null whenever this path
     * cannot help so getDrawable moves to the wrapped resources.
     */
    private Drawable loadParserDrawable(int id, Resources.Theme theme) {
        if (!(mLruHackEnabled && mXmlCacheEnabled) || mParserHackDisabled) {
            return null;
        }
        // Comes from the one-slot pool and is handed back in the finally block on every exit.
        TypedValue value = obtainTypedValue();
        XmlResourceParser parser = null;
        try {
            Object assetBlock = ResourceHackHelper.obtainAssetBlock(this);
            // Fills value for id from the asset block; its string holds the resource's file path,
            // which decides the branch below.
            ResourceHackHelper.resolveValue(assetBlock, id, value, true);
            CharSequence valueString;
            String valueString2 = (valueString = value.string) != null ? valueString.toString() : null;

            // Only XML drawables use the bridge and parser cache; other files, such as bitmaps, go
            // to ResourceHackHelper.loadDrawable at the end.
            if (valueString2 != null && valueString2.endsWith(".xml")) {
                // Load from cache, if possible.
                ResourceCacheKey key = new ResourceCacheKey(id, "drawable");
                Drawable loadedDrawable;
                try {
                    ResourcesBridge resourceBridge = ResourceHackHelper.getBridge();
                    if (resourceBridge == null) {
                        // A missing bridge throws ResourceHackException, which the outer catch
                        // turns into mParserHackDisabled = true.
                        throw new ResourceHackException();
                    }
                    loadedDrawable = resourceBridge.loadDrawableFromBlock(assetBlock, this, value, theme);
                } catch (ClassNotFoundException | InvocationTargetException | IllegalAccessException
                        | NoSuchFieldException | NoSuchMethodException e) {
                    ResourceHackHelper.reportFailure(e);
                    throw new ResourceHackException(e);
                }
                // A non-null drawable from the bridge is returned directly, so no parser is
                // opened.
                if (loadedDrawable != null) {
                    mParserCache.get(key);
                    return loadedDrawable;
                }
                // No cache, load a parser / wrap a drawable.
                parser = getCachedParser(key);
                if (parser == null) {
                    int cookie = value.assetCookie;
                    try {
                        ResourcesBridge resourceBridge = ResourceHackHelper.getBridge();
                        if (resourceBridge == null) {
                            throw new ResourceHackException();
                        }
                        parser = resourceBridge.loadParserFromBlock(assetBlock,
                                valueString2,
                                id,
                                cookie,
                                "drawable");
                    } catch (ClassNotFoundException | InvocationTargetException | IllegalAccessException
                            | NoSuchFieldException | NoSuchMethodException e) {
                        ResourceHackHelper.reportFailure(e);
                        throw new ResourceHackException(e);
                    }
                    cacheParser(key, parser);
                }
                if (parser == null) {
                    return null;
                }
                // The theme is passed only when one was given, matching the two
                // Drawable.createFromXml overloads.
                Drawable xmlDrawable = theme != null ? Drawable.createFromXml(this, parser, theme) : Drawable.createFromXml(this, parser);
                Drawable wrappedDrawable;
                try {
                    ResourcesBridge resourceBridge = ResourceHackHelper.getBridge();
                    if (resourceBridge == null) {
                        throw new ResourceHackException();
                    }
                    // The XML drawable is wrapped by the bridge and the wrapped result is what
                    // gets cached and returned.
                    wrappedDrawable = resourceBridge.wrapDrawable(xmlDrawable, theme);
                    if ((resourceBridge = ResourceHackHelper.getBridge()) == null) {
                        throw new ResourceHackException();
                    }
                    resourceBridge.cacheDrawable(assetBlock, value, theme, wrappedDrawable);
                } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException
                        | NoSuchFieldException | NoSuchMethodException e) {
                    ResourceHackHelper.reportFailure(e);
                    throw new ResourceHackException(e);
                }
                return wrappedDrawable;
            }
            return ResourceHackHelper.loadDrawable(assetBlock, this, value, id, theme, true);
        } catch (ResourceHackException | RuntimeException e) {
            mParserHackDisabled = true;
            return null;
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw (Resources.NotFoundException) cause;
            }
            return null;
        } catch (IllegalAccessException | XmlPullParserException | IOException e) {
            return null;
        } finally {
            if (parser != null) {
                parser.close();
            }
            recycleTypedValue(value);
        }
    }

    /**
     * Needs both a working parser-cache setup and the drawable cache; it resolves and loads the
     * drawable through ResourceHackHelper, and for XML files records a marker for the id the first
     * time.
     */
    private Drawable loadLruDrawable(int id, Resources.Theme theme) {
        if (!mLruHackEnabled || !mDrawableCacheEnabled || mLruHackDisabled) {
            return null;
        }
        TypedValue value = obtainTypedValue();

        Drawable drawable;
        try {
            Object assetBlock = ResourceHackHelper.obtainAssetBlock(this);
            ResourceHackHelper.resolveValue(assetBlock, id, value, true);
            drawable = ResourceHackHelper.loadDrawable(assetBlock, this, value, id, theme, true);
            CharSequence valueString;
            String valueString2 = (valueString = value.string) != null ? valueString.toString() : null;
            if (drawable != null && valueString2 != null && valueString2.endsWith(".xml")) {
                // A marker is added only when none exists, so repeated loads of the same id leave
                // the cache unchanged.
                if (mDrawableCache.get(id) == null) {
                    drawable.getConstantState();
                    mDrawableCache.put(id, new DrawableMarker());
                }
            }
            return drawable;
        } catch (ResourceHackException e) {
            mLruHackDisabled = true;
        } catch (RuntimeException e) {
            mLruHackDisabled = true;
            return null;
        }
        return null;
    }

    /**
     * Helper method to get the singleton TypedValue for the XML hack, or
     * allocate a new one if a
     * singleton cannot be used.
     *
     * @return TypedValue to be used for resource resolution
     */
    private TypedValue obtainTypedValue() {
        // One-slot pool: the first caller takes the pooled object and empties the slot, so two
        // callers never share one TypedValue. For example, with two loads running at once, the
        // first gets the pooled value and the second a new TypedValue.
        TypedValue returnValue = null;
        if (mLock != null) {
            synchronized (mLock) {
                returnValue = mCachedTypedValue; // save the result value for
                // returning outside of the
                // synchronized block
                mCachedTypedValue = null;
            }
        }
        // Covers an empty slot and the no-lock case, when pooling is off.
        if (returnValue == null) {
            return new TypedValue(); // don't need to be synchronized to create a
            // new object
        }
        return returnValue;
    }

    /**
     * Helper method to release the specified object back into the cache.
     *
     * @param typedValue TypedValue being recycled
     */
    private void recycleTypedValue(TypedValue typedValue) {
        // Fills the slot only when it is empty. In the two-caller example, the first value handed
        // back refills the slot and the second is dropped; without a lock nothing is kept.
        if (mLock != null) {
            synchronized (mLock) {
                if (mCachedTypedValue == null) {
                    mCachedTypedValue = typedValue;
                }
                return;
            }
        }
    }

    /**
     * Caches a fresh parser over the XML block backing the given parser.
     *
     * @param key The cache key
     */
    private void cacheParser(ResourceCacheKey key, XmlResourceParser parser) throws InvocationTargetException {
        // A null parser means nothing is cached, and getCachedParser will miss again next time.
        if (parser == null) {
            return;
        }

        try {
            // Reads the private XML block behind the given parser and opens a second parser on it,
            // so the cache entry survives when the caller closes its own parser.
            Object block = mParserBlock.get(parser);
            XmlResourceParser parserClone = (XmlResourceParser) mNewParser
                    .invoke(block);
            mParserCache.put(key, new CachedParser(block, parserClone));
        } catch (IllegalAccessException e) {
            // A denied reflective read leaves the key uncached instead of failing the lookup.
            return;
        }
    }

    @Override
    public InitDependency getDependencyId() {
        // No other initializer needs to run first.
        return InitDependency.NO_DEPENDENCY;
    }

    @Override
    public synchronized void init() {
    }

    public String getSimpleName() {
        return "DownloadedFbResources";
    }

    @Override
    public XmlResourceParser getAnimation(int id) {
        XmlResourceParser parser;
        // On a cache miss the superclass parser is returned and a clone over its block is cached
        // under an "anim" key. Any exception clears mLruHackEnabled for all later animation, XML
        // and drawable lookups, then falls back to the superclass.
        if (mLruHackEnabled) {
            ResourceCacheKey key = new ResourceCacheKey(id, "anim");
            try {
                if ((parser = getCachedParser(key)) == null) {
                    parser = super.getAnimation(id);
                    cacheParser(key, parser);
                }
                return parser;
            } catch (Exception e) {
                mLruHackEnabled = false;
            }
        }
        return super.getAnimation(id);
    }

    @Override
    public XmlResourceParser getLayout(int id) {
        try {
            // The trace section is closed in finally, so it ends even when inflating the layout
            // throws.
            Tracer.A03("DownloadedFbResources::getLayout");
            return super.getLayout(id);
        } finally {
            Tracer.A02();
        }
    }

    /**
     * This method returns actual CharSequence of a pluralized resource id
     */
    @Override
    public CharSequence getQuantityText(
            int id,
            int quantity) {
        // Id 0 is rejected up front with a message that points at a missing string resource.
        if (id == 0) {
            throw new NotFoundException(
                    "Resource id 0x0 requested, this probably means a string resource is missing");
        }

        CharSequence result;

        // Derives the plural category by asking the wrapped resources for a fixed plural resource
        // at this quantity and reading its first character as a digit. For example, a first
        // character of '2' gives index 2 into PluralCategory.values().
        int quantityType = super.getQuantityText(2131755136, quantity).charAt(0) - '0';

        // Guards the index, since a non-digit or too large character would fall outside the enum.
        if (quantityType < 0 || quantityType >= PluralCategory.values().length) {
            throw new RuntimeException("Requesting a PluralCategory that does not exists");
        }

        PluralCategory pluralCategory = PluralCategory.values()[quantityType];

        LanguagePackSetting provider = textProvider;
        result = null;
        // Only ids whose upper 16 bits equal the constant are sent to the provider's text sources.
        if (((-65536 & id) == 2131755008)) {
            Integer sourceKey = (Integer) ServiceLocator.find(33670, provider.context);
            List<ResourceTextSource> sources = (List<ResourceTextSource>) LanguagePackSetting.getTextSources(provider, id);
            Iterator<ResourceTextSource> iterator = sources.iterator();
            // Sources are asked in list order and the first non-null answer wins; if none answers,
            // the lookup falls through to the resolver below.
            while (iterator.hasNext()) {
                ResourceTextSource resourceTextSource = iterator.next();
                result = resourceTextSource.getQuantityText(id, sourceKey, pluralCategory);
                if (result == null) {
                    continue;
                }
                return result;
            }
        }
        // Falls back to a Resources object from the service locator and its plural string for the
        // quantity.
        result = ((Resources) ServiceLocator.get(1, 41457, provider.context)).getQuantityString(id, quantity);
        return result;
    }

    @Override
    public final String[] getStringArray(int id) {
        if (id == 0) {
            throw new NotFoundException("Resource id 0x0 requested, this probably means a string resource is missing");
        }
        String[] texts;
        // The id is checked before any source is asked.
        checkResourceId(id);
        LanguagePackSetting provider = textProvider;
        // Keeps the top 8 bits of the id and compares them with the constant to decide whether the
        // text sources are asked.
        if (((~0xffffff & id) == 2130706432)) {
            Integer sourceKey = (Integer) ServiceLocator.find(33670, provider.context);
            List<ResourceTextSource> sources = (List<ResourceTextSource>) LanguagePackSetting.getTextSources(provider, id);
            Iterator<ResourceTextSource> iterator = sources.iterator();
            while (iterator.hasNext()) {
                texts = iterator.next().getStringArray(id, sourceKey);
                if (texts == null) {
                    continue;
                }
                return texts;
            }
        }
        // The fallback used when the id does not match or when every source returns null.
        texts = ((Resources) ServiceLocator.get(1, 41457, provider.context)).getStringArray(id);
        return texts;
    }

    @Override
    public XmlResourceParser getXml(int id) {
        XmlResourceParser parser;
        if (mLruHackEnabled) {
            // Same caching scheme as getAnimation, under an "xml" key so the same id's animation
            // and XML entries stay apart.
            ResourceCacheKey key = new ResourceCacheKey(id, "xml");
            try {
                if ((parser = getCachedParser(key)) == null) {
                    parser = super.getXml(id);
                    cacheParser(key, parser);
                }
                return parser;
            } catch (Exception e) {
                mLruHackEnabled = false;
            }
        }
        return super.getXml(id);
    }

    @Override
    public InputStream openRawResource(int id) {
        // Arrays.binarySearch needs rawIds sorted ascending; a null array means no overrides.
        int[] overrideIds = mOverrides.rawIds;
        InputStream stream;
        if (overrideIds == null ? false : Arrays.binarySearch(overrideIds, id) >= 0) {
            // For an override id the stream holds the bytes of the text built from the "CD_"
            // prefix and the id, not the packaged file.
            stream = new ByteArrayInputStream(StringHelper.concat("CD_", id).getBytes());
        } else {
            stream = null;
        }
        return stream == null ? super.openRawResource(id) : stream;
    }

    /** Drops the shared instance, so the application that starts next builds its own. */
    public static void startAfresh() {
        // Only clears the reference; the next getInstance call builds a new instance, while static
        // reflection handles and settings-derived flags elsewhere are kept.
        INSTANCE = null;
    }

    public static final DownloadedResources getInstance(Injector injector) {
        // Double-checked creation: only the first caller to get the class lock builds the
        // instance.
        if (INSTANCE == null) {
            synchronized (DownloadedResources.class) {
                // If the pool returns null, nothing is built and the method returns whatever
                // INSTANCE holds, which can still be null.
                ScopeContextPool scopeContextPool = ScopeContextPool.obtain(INSTANCE, injector);
                if (scopeContextPool != null) {
                    try {
                        Injector appInjector = injector.getApplicationInjector();
                        Context applicationContext = ContextProvider.getApplicationContext(appInjector);
                        Context baseContext = ContextProvider.getContext(appInjector);
                        // For a ThemedContext the base resources are taken, so the wrapper sits on
                        // the unthemed resources.
                        Resources resources = !(baseContext instanceof ThemedContext) ? baseContext.getResources()
                                : ((ThemedContext) baseContext).getBaseResources();
                        // The shared ResourceConfig is created the same lazy, double-checked way,
                        // under its own class lock.
                        if (ResourceConfigHolder.config == null) {
                            synchronized (ResourceConfig.class) {
                                ScopeContextPool configPool = ScopeContextPool.obtain(ResourceConfigHolder.config,
                                        appInjector);
                                if (configPool != null) {
                                    try {
                                        Injector configInjector = appInjector.getApplicationInjector();
                                        ResourceConfigHolder.config = new ResourceConfig(AnalyticsClientModule.A04(configInjector),
                                                ResourceLogger.get(configInjector));
                                    } finally {
                                        configPool.release();
                                    }
                                }
                            }
                        }
                        ResourceConfig resourceConfig = ResourceConfigHolder.config;
                        LanguagePackSetting languagePackSetting = LanguagePackSetting.get(appInjector);
                        // The shared ResourceOverrides is created lazily as well, before the
                        // constructor registers with it.
                        if (ResourceOverrides.instance == null) {
                            synchronized (ResourceOverrides.class) {
                                ScopeContextPool overridesPool = ScopeContextPool.obtain(ResourceOverrides.instance,
                                        appInjector);
                                if (overridesPool != null) {
                                    try {
                                        Injector overridesInjector = appInjector.getApplicationInjector();
                                        ResourceOverrides.instance = new ResourceOverrides(overridesInjector);
                                    } finally {
                                        overridesPool.release();
                                    }
                                }
                            }
                        }
                        INSTANCE = new DownloadedResources(appInjector, applicationContext, resources,
                                resourceConfig, languagePackSetting, ResourceOverrides.instance);
                    } finally {
                        // Each obtained pool is released in a finally block, even when
                        // construction throws.
                        scopeContextPool.release();
                    }
                }
            }
        }
        return INSTANCE;
    }

    /**
     * This is an override of the getDrawable method used to retrieve a Drawable
     */
    @Override
    public Drawable getDrawable(int id) {
        Tracer.A03("Resources.getDrawable");
        try {
            // Every request is counted, whichever branch serves it.
            this.mCounterLogger.A02(id);
            Drawable result = null;
            // Ids in ColorResourceIds.IDS get a new ColorDrawable(0), a fully transparent color,
            // and skip every other lookup. The list is scanned one by one, unlike the override
            // arrays.
            int length = ColorResourceIds.IDS.length;
            for (int i = 0; i < length; i++) {
                if (ColorResourceIds.IDS[i] == id) {
                    result = new ColorDrawable(0);
                    break;
                }
            }

            if (result == null) {
                int[] rawOverrideIds = mOverrides.rawIds;
                // Raw overrides are checked before drawable overrides, so an id in both arrays
                // uses the raw one.
                if (rawOverrideIds == null ? false : Arrays.binarySearch(rawOverrideIds, id) >= 0) {
                    Pair newDrawableOverride = mOverrides.loadCachedDrawable(id, this);

                    // The pair's first element is a ready drawable; when it is null, the constant
                    // state in the second element is used to make a new one.
                    Drawable drawable = (Drawable) newDrawableOverride.first;
                    if (drawable != null) {
                        return drawable;
                    }
                    return ((Drawable.ConstantState) newDrawableOverride.second).newDrawable(this);
                }
                int[] drawableOverrideIds = mOverrides.drawableIds;
                // Check if the resource is an override
                if (drawableOverrideIds == null ? false : Arrays.binarySearch(drawableOverrideIds, id) >= 0) {
                    return mOverrides.loadOverride(id, this);
                }

                // Try the LRU cache hack
                result = loadLruDrawable(id, null);
                if (result != null) {
                    return result;
                }

                // Try the parser cache
                result = loadParserDrawable(id, null);
                if (result != null) {
                    return result;
                }

                // Fall back to normal stuff
                result = super.getDrawable(id);
            }
            return result;
        } finally {
            Tracer.A02();
        }
    }

    /**
     * This is an override of the getDrawable method with theme support used to
     * retrieve a Drawable
     */

    @Override
    public Drawable getDrawable(
            int id,
            Resources.Theme theme) {
        // Same lookup order as getDrawable(int), with the theme passed to the cache paths and to
        // the superclass.
        Tracer.A03("Resources.getDrawable_withTheme");
        try {
            mCounterLogger.A02(id);
            Drawable result = null;
            int length = ColorResourceIds.IDS.length;
            for (int i = 0; i < length; i++) {
                if (ColorResourceIds.IDS[i] == id) {
                    result = new ColorDrawable(0);
                    break;
                }
            }
            if (result == null) {
                int[] rawOverrideIds = mOverrides.rawIds;
                if (rawOverrideIds == null ? false : Arrays.binarySearch(rawOverrideIds, id) >= 0) {
                    Pair newDrawableOverride = mOverrides.loadCachedDrawable(id, this);

                    Drawable drawable = (Drawable) newDrawableOverride.first;
                    if (drawable != null) {
                        return drawable;
                    }
                    return ((Drawable.ConstantState) newDrawableOverride.second).newDrawable(this);
                }
                int[] drawableOverrideIds = mOverrides.drawableIds;
                // Check if the resource is an override
                if (drawableOverrideIds == null) {
                } else if (Arrays.binarySearch(drawableOverrideIds, id) >= 0) {
                    return mOverrides.loadOverride(id, this);
                }

                // Try the LRU cache hack
                result = loadLruDrawable(id, theme);
                if (result != null) {
                    return result;
                }

                // Try the parser cache
                result = loadParserDrawable(id, theme);
                if (result != null) {
                    return result;
                }

                // Fall back to normal stuff
                result = super.getDrawable(id, theme);
            }
            return result;
        } finally {
            Tracer.A02();
        }
    }

    @Override
    public String getQuantityString(
            int id,
            int quantity) {
        // Goes through getQuantityText, so plurals use the provider's text sources.
        return getQuantityText(id, quantity).toString();
    }

    @Override
    public String getQuantityString(
            int id,
            int quantity,
            Object... formatArgs) {
        String raw = getQuantityString(id, quantity);
        // Formats with the provider's locale, not the default locale.
        return String.format(textProvider.getFormatLocale(), raw, formatArgs);
    }

    @Override
    public String getString(int id) {
        // Relies on getText, so the id-0 check and the provider lookup apply here too.
        return getText(id).toString();
    }

    @Override
    public String getString(
            int id,
            Object... formatArgs) {
        String raw = getString(id);
        return String.format(textProvider.getFormatLocale(), raw, formatArgs);
    }

    @Override
    public CharSequence getText(int id) {
        // Id 0 is rejected before checkResourceId, so the later id != 0 test always passes.
        if (id == 0) {
            throw new NotFoundException("Resource id 0x0 requested, this probably means a string resource is missing");
        }
        CharSequence result = null;
        checkResourceId(id);
        if (id != 0) {
            // The provider's result is returned as is, with no fallback to the wrapped resources
            // here.
            result = this.textProvider.getTextFor(id);
        }
        return result;
    }

    @Override
    public CharSequence[] getTextArray(int id) {
        // The String[] from getStringArray is returned directly as the CharSequence array.
        return getStringArray(id);
    }

    @Override
    public CharSequence getText(int id, CharSequence def) {
        // Unlike getText(int), id 0 does not throw here: the provider is skipped and def is
        // returned, provided checkResourceId returns normally.
        CharSequence result = null;
        checkResourceId(id);
        if (id != 0) {
            result = this.textProvider.getTextFor(id);
        }
        // A null from the provider also yields def.
        return (result == null) ? def : result;
    }
}
