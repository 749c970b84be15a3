// Stands in for the AR engine's dynamically loaded service module (com.facebook.cameracore.mediapipeline.arengineservices.modules.DynamicServiceModule).
package com.facebook.cameracore.mediapipeline.arengineservices.modules;

import app.selfupdate.EffectRequirement;
import app.selfupdate.ErrorReporter2;
import app.selfupdate.ModuleLoadRequest;

import com.facebook.cameracore.mediapipeline.arengineservices.interfaces.ServiceModule;

/**
 * The services behind one effect requirement, whose code comes with a module loaded on demand
 * (none: built in); load failures go to the error reporter.
 */
public class DynamicServiceModule extends ServiceModule {
    public DynamicServiceModule(EffectRequirement requirement, ModuleLoadRequest module, ErrorReporter2 errorReporter) {
    }
}
