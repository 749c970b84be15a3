package app.selfupdate;

import android.app.Application;

/**
 * The application: builds the injector and registers every part's services, then runs the initializers.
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
        for (Initializable initializer : SelfUpdateInitializers.list(ServiceLocator.get(this))) {
            initializer.init();
        }
    }
}
