/*
 * Built with an injector and has no state of its own.
 */
package com.facebook.businessintegrity.botdetection_fb4a;

/** Built by ServiceProvider; holds what it calls on it. */
public class BDController {
    public BDController(app.selfupdate.Injector injector) {
    }
}
