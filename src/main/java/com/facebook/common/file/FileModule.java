/*
 * Both methods look up the application context through the injector on every call and return
 * Android's app-private directories: A00 gives the files directory and A01 the cache directory.
 * Nothing is cached here.
 */
package com.facebook.common.file;

import app.selfupdate.AbstractInjectorModule;
import app.selfupdate.ContextProvider;
import app.selfupdate.Injector;

import java.io.File;

/**
 * Provides the app's storage directories: its files directory (service 41377) and its cache
 * directory (service 41376), each made on first use.
 */
public final class FileModule extends AbstractInjectorModule {
    private FileModule() {
    }

    public static File A00(Injector injector) {
        return ContextProvider.getApplicationContext(injector).getFilesDir();
    }

    public static File A01(Injector injector) {
        return ContextProvider.getApplicationContext(injector).getCacheDir();
    }
}
