/*
 * Contactpoint parcels these constants by name, so renaming one breaks unparceling.
 */
package com.facebook.growth.model;

/** The kinds of contact point an account has. */
public enum ContactpointType {
    PHONE,
    EMAIL
}
