package com.facebook.spectrum;

/** Stand-in for the outside class that ServiceProvider builds; holds what it calls on it. */
public class Configuration {
}
