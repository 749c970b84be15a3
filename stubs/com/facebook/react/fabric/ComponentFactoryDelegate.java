// Stands in for com.facebook.react.fabric.ComponentFactoryDelegate (React Native Fabric): the native registry of component factories.
package com.facebook.react.fabric;

/**
 * The renderer's component factory, handed to the registries that add their components to it.
 */
public class ComponentFactoryDelegate {
}
