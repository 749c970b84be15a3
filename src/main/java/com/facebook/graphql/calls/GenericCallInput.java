package com.facebook.graphql.calls;

/** SKELETON */
public class GenericCallInput {
}
