// Stands in for com.facebook.tigon.tigonobserver.TigonObservable (Tigon, the native HTTP engine): the observer of a service's requests.
package com.facebook.tigon.tigonobserver;

/**
 * A plain stand-in for the native engine's request observable that lets the video data source
 * factory hold one; it observes nothing.
 */
public class TigonObservable {
}
