package app.selfupdate;

import android.app.Application;

/**
 * The application: builds the injector and registers every part's services.
 */
public class SelfUpdateApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        new ApplicationInjector(this);
        CoreServices.register();
        DataServices.register();
        ConfigServices.register();
        ModelServices.register();
        SelfUpdateServices.register();
    }
}
