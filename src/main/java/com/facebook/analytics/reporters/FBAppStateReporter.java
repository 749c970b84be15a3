package com.facebook.analytics.reporters;

/** Built by ServiceProvider; holds what it calls on it. */
public class FBAppStateReporter {
    private final app.selfupdate.Injector injector;
    private final android.content.Context context;
    private final app.selfupdate.Gsf gsf;

    public FBAppStateReporter(app.selfupdate.Injector injector, android.content.Context context, app.selfupdate.Gsf gsf) {
        this.injector = injector;
        this.context = context;
        this.gsf = gsf;
    }
}
