/*
 * Auto-provider whose get builds a new ClassMarkerLoader on each call, apart from the cached
 * singleton, and reads flags through this provider.
 */
package com.facebook.common.classmarkers.loaders;

import app.selfupdate.AbstractAutoProvider;
import app.selfupdate.FeatureFlagsProvider;

public class ClassMarkerLoaderAutoProvider extends AbstractAutoProvider<ClassMarkerLoader>
{

    @Override
    public ClassMarkerLoader get() {
        return new ClassMarkerLoader(FeatureFlagsProvider.get(this));
    }

}
