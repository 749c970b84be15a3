package app.selfupdate;

/**
 * The core modules package the route engine adds to the app's packages; the modules it lists are
 * those of ExpressCoreModulesPackage$$ReactModuleInfoProvider.
 */
public class ExpressCoreModulesPackage {
}
