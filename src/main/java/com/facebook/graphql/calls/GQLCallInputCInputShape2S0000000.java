package com.facebook.graphql.calls;

/** SKELETON */
public class GQLCallInputCInputShape2S0000000 {
}
