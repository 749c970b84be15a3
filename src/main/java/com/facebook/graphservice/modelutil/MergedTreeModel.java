/*
 * Lets callers read a status without naming the model class; GSTModelShape1S0000000 answers it
 * from thread_status.
 */
package com.facebook.graphservice.modelutil;

import com.facebook.graphql.enums.GraphQLDirectMessageThreadStatusEnum;

/** A story card's info as its publish status is read from it. */
public interface MergedTreeModel {
    GraphQLDirectMessageThreadStatusEnum getStatus();
}
