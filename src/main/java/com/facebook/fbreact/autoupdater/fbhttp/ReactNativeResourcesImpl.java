/*
 * Turns the current locale, or an override, into a key for fetching translated React Native
 * strings. getRawLocaleTag builds a tag of the form raw-<language>[-r<country>], or returns null
 * for US and plain English, which need no file. getLanguageFileInfo pairs that key with a file
 * name. downloadStringsIfNeeded looks up a strings version and calls downloadStrings, which
 * submits a background StringsDownloadTask and keeps a shared downloadFuture that
 * getDownloadFuture exposes. isReady reports true when a ready flag is set, when no file is
 * needed, or when a cached file exists. Every collaborator is resolved through ServiceLocator with
 * injectionContext.
 */
package com.facebook.fbreact.autoupdater.fbhttp;

import app.selfupdate.FutureCallbacks;
import app.selfupdate.ReactNativeResources;
import app.selfupdate.ServiceLocator;
import app.selfupdate.ScopeState;
import app.selfupdate.Injector;
import app.selfupdate.StringsDownloadCallback;
import app.selfupdate.StringsDownloadTask;
import app.selfupdate.StringsVersionProvider;
import app.selfupdate.OnDemandResourceFetcher;
import app.selfupdate.LanguagePackGate;
import app.selfupdate.LocaleProvider;
import app.selfupdate.ReadyStateHolder;
import app.selfupdate.BackgroundTaskRunner;
import app.selfupdate.StringUtils2;
import app.selfupdate.CacheMode;

import android.util.Pair;

import com.facebook.debug.tracer.Tracer;
import com.google.common.base.Platform;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Singleton;

@Singleton
public final class ReactNativeResourcesImpl implements ReactNativeResources {
    public static volatile ReactNativeResourcesImpl INSTANCE;
    /**
     * A locale stored here takes precedence in getCurrentLocale. While it is null, the
     * LocaleProvider's locale is used.
     */
    public AtomicReference<Locale> localeOverride = new AtomicReference<>();
    /**
     * Replaced by a new future only when absent or already done, so calls made while a download is
     * pending keep the same future. Read through getDownloadFuture under the same lock.
     */
    public SettableFuture downloadFuture;
    public ScopeState injectionContext;
    public volatile boolean stringsDownloaded;

    public ReactNativeResourcesImpl(Injector injector) {
        this.injectionContext = new ScopeState(10, injector);
    }

    private String getRawLocaleTag() {
        Tracer.startTracer("ReactNativeResourcesImpl.getServerReactNativeLocale");
        try {
            Locale currentLocale = getCurrentLocale();
            // Only exact US or language-only English return null. For example, en_GB still yields
            // "raw-en-rGB".
            if (currentLocale.equals(Locale.US) || currentLocale.equals(Locale.ENGLISH)) {
                return null;
            }
            String language = currentLocale.getLanguage();
            String country = currentLocale.getCountry();
            // The country is prefixed with -r only when present. pt_BR gives "raw-pt-rBR", while a
            // country-less fr gives "raw-fr".
            if (!country.isEmpty()) {
                country = StringUtils2.concat("-r", country);
            }
            return StringUtils2.concat("raw-", language, country);
        } finally {
            Tracer.stopTracer();
        }
    }

    private Locale getCurrentLocale() {
        Locale locale = this.localeOverride.get();
        if (locale == null) {
            ScopeState scopeState = this.injectionContext;
            return ((LocaleProvider) ServiceLocator.getInstance(2, 9857, scopeState)).getLocale();
        }
        return locale;
    }

    public final Pair getLanguageFileInfo() {
        String rawLocaleTag = getRawLocaleTag();
        // A null or empty tag means the default strings are used, so there is no file to describe.
        if (Platform.stringIsNullOrEmpty(rawLocaleTag)) {
            return null;
        }
        String fileName = "localizable.json";
        ScopeState scopeState = this.injectionContext;
        // With the gate on, the key becomes Locale.toString (pt_BR instead of raw-pt-rBR) and the
        // binary pack file replaces localizable.json.
        if (((LanguagePackGate) ServiceLocator.getInstance(4, 8333, scopeState)).isEnabled()) {
            rawLocaleTag = getCurrentLocale().toString();
            fileName = "fbt_language_pack.bin";
        }
        return Pair.create(fileName, rawLocaleTag);
    }

    @Override
    public final synchronized void downloadStringsIfNeeded() {
        Tracer.startTracer("ReactNativeResourcesImpl.downloadStringsIfNeeded");
        try {
            // The version lookup is skipped when the locale needs no strings file.
            if (!Platform.stringIsNullOrEmpty(getRawLocaleTag())) {
                ScopeState scopeState = this.injectionContext;
                int version = ((StringsVersionProvider) ServiceLocator.getInstance(9, 41567, scopeState)).getVersion();
                downloadStrings(version);
            }
        } finally {
            Tracer.stopTracer();
        }
    }

    @Override
    public final synchronized void downloadStrings(int version) {
        Tracer.startTracer("ReactNativeResourcesImpl.downloadStringsIfNeeded");
        try {
            Pair languageFileInfo = getLanguageFileInfo();
            // With no file info, nothing is submitted and downloadFuture is left as it was.
            if (languageFileInfo != null) {
                String fileName = (String) languageFileInfo.first;
                String localeKey = (String) languageFileInfo.second;
                synchronized (this) {
                    if (this.downloadFuture == null || this.downloadFuture.isDone()) {
                        this.downloadFuture = SettableFuture.create();
                    }
                    ScopeState scopeState = this.injectionContext;
                    // Each call submits a new task carrying this instance, the version, the file
                    // name and the locale key. StringsDownloadCallback is attached to run on
                    // CacheMode.executor.
                    FutureCallbacks.addCallback(((BackgroundTaskRunner) ServiceLocator.getInstance(7, 34299, scopeState)).submit(new StringsDownloadTask(this, version, fileName, localeKey)), new StringsDownloadCallback(this), CacheMode.executor);
                }
            }
        } finally {
            Tracer.stopTracer();
        }
    }

    public final String getLanguageFilePath() {
        Tracer.startTracer("ReactNativeResourcesImpl.getLanguageFilePath");
        try {
            String rawLocaleTag = getRawLocaleTag();
            if (Platform.stringIsNullOrEmpty(rawLocaleTag)) {
                return null;
            }
            ScopeState scopeState = this.injectionContext;
            // Always looks up localizable.json under the raw tag, independent of the language pack
            // gate checked in getLanguageFileInfo. Returns null when no file is cached for the
            // current version.
            File file = ((OnDemandResourceFetcher) ServiceLocator.getInstance(8, 41561, scopeState)).fetchCachedFileForCurrentVersion("localizable.json", rawLocaleTag);
            if (file == null) {
                return null;
            }
            return file.getAbsolutePath();
        } finally {
            Tracer.stopTracer();
        }
    }

    public final boolean isReady() {
        Tracer.startTracer("ReactNativeResourcesImpl.isReady");
        try {
            ScopeState scopeState = this.injectionContext;
            // The checks short-circuit from left to right, so the cached-file lookup runs only
            // when the flag is false and a tag exists.
            return (Boolean) ((ReadyStateHolder) ServiceLocator.getInstance(1, 9859, scopeState)).readyFlag.get() || Platform.stringIsNullOrEmpty(getRawLocaleTag()) || getLanguageFilePath() != null;
        } finally {
            Tracer.stopTracer();
        }
    }

    @Override
    public final synchronized ListenableFuture getDownloadFuture() {
        // Null until a downloadStrings call has found file info to fetch.
        return this.downloadFuture;
    }
}
