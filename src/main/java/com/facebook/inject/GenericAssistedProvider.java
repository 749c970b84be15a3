package com.facebook.inject;

/** SKELETON */
public class GenericAssistedProvider {
}
