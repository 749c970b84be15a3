/*
 * Unknown JSON keys are ignored when reading; prefillContactPoints stays null when the
 * prefill_contact_points key is absent and is empty for an empty array.
 */
package com.facebook.account.common.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The contact points (phone numbers, email addresses) the server suggests for the user's account,
 * to prefill registration or to offer during confirmation. Read and cached as JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ContactPointSuggestions {
    @JsonProperty("prefill_contact_points")
    public List<String> prefillContactPoints;
}
