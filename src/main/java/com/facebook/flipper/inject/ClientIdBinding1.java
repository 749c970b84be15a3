/*
 * Declares an empty final key type that only extends InjectorKeyBase.
 */
package com.facebook.flipper.inject;

import app.selfupdate.InjectorKeyBase;

public final class ClientIdBinding1 extends InjectorKeyBase {

}
