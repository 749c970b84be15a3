package com.facebook.analytics.reporters;

/** Built by ServiceProvider; holds what it calls on it. */
public class FBAppStateReporter {
    public FBAppStateReporter(app.selfupdate.Injector injector, android.content.Context context, app.selfupdate.Gsf gsf) {
    }
}
