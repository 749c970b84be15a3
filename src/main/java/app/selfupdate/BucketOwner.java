/*
 * Wraps a bucket owner's GraphQL tree. A static helper starts a tree builder from an existing
 * owner's type name, tag and fields, so a changed owner can be built from it.
 */
package app.selfupdate;

import com.facebook.graphservice.factory.GraphQLServiceFactory;
import com.facebook.graphservice.modelutil.GSMBuilderShape0S0000000;
import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;
import com.facebook.graphservice.tree.TreeBuilderJNI;

import java.util.Map;

/**
 * The owner of a story bucket (a person or page), a GraphQL tree read by field number or name
 * hash: id 3355 ("id"), flags and nested models.
 */
public class BucketOwner extends GSTModelShape1S0000000 {
    public BucketOwner(int typeTag, Map<String, Object> fields) {
        super(typeTag, fields);
    }

    /** A builder starting from the owner's fields. */
    public static TreeBuilderJNI create(BucketOwner owner, GraphQLServiceFactory factory) {
        // The builder receives the owner's type name and tag, the shape class, and the owner
        // itself as its starting point.
        return factory.newTreeBuilder(owner.getTypeName(), GSMBuilderShape0S0000000.class, owner.getTypeTag(), owner);
    }
}
