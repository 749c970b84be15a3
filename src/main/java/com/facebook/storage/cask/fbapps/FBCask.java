/*
 * Resolves each config to a file named by its name, directly under the application's files
 * directory; the file is neither created nor checked.
 */
package com.facebook.storage.cask.fbapps;

import app.selfupdate.ContextProvider;
import app.selfupdate.Injector;
import app.selfupdate._0e1;
import app.selfupdate._0fL;

import java.io.File;

/** The app's file store: each config names a file under the app's files. */
public class FBCask implements _0e1 {
    private final Injector injector;

    public FBCask(Injector injector) {
        this.injector = injector;
    }

    /**
     * Returns a new instance on each call.
     */
    public static FBCask A00(Injector injector) {
        return new FBCask(injector);
    }

    @Override
    public File Ao3(_0fL config) {
        return new File(ContextProvider.getApplicationContext(injector).getFilesDir(), config.name);
    }
}
