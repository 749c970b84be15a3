// Stands in for com.facebook.tigon.tigonobserver.TigonObservable (Tigon, the native HTTP engine): the observer of a service's requests.
package com.facebook.tigon.tigonobserver;

/**
 * Hands the requests of an engine service to the observers registered with it.
 */
public class TigonObservable {
}
