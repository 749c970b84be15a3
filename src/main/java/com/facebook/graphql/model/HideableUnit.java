package com.facebook.graphql.model;

/** SKELETON */
public class HideableUnit {
}
