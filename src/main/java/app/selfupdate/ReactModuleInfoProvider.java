/*
 * Returns a raw Map, so the compiler does not check that the values are ReactModuleInfo.
 */
package app.selfupdate;

import java.util.Map;

/**
 * Lists a React package's native modules: module name to its ReactModuleInfo.
 */
public interface ReactModuleInfoProvider {
    Map getReactModuleInfos();
}
