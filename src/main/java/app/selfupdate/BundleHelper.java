/*
 * Stores one value under a key, choosing the bundle method by the value's runtime type.
 */
package app.selfupdate;

import android.os.Bundle;
import android.os.Parcelable;

import com.facebook.graphservice.tree.TreeJNI;

/**
 * Puts a value of any kind in a bundle: parcelables and text as they are, a GraphQL tree by its id
 * (field "id", else its text).
 */
public final class BundleHelper {
    private BundleHelper() {
    }

    public static void putValue(Bundle bundle, String key, Object value) {
        // A null value writes nothing, so any entry already under the key stays.
        if (value == null) {
            return;
        }
        // Parcelable is tested first, so a value that is both Parcelable and a tree is stored as a
        // parcelable.
        if (value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable) value);
        } else if (value instanceof com.facebook.graphql.model.GraphQLStory) {
            bundle.putString(key, ((com.facebook.graphql.model.GraphQLStory) value).getId());
        } else if (value instanceof TreeJNI) {
            String id = ((TreeJNI) value).stringValue(TreeJNI.nameField("id"));
            // When the tree has no id, the text of its field map is stored instead.
            bundle.putString(key, id != null ? id : ((TreeJNI) value).fields().toString());
        } else {
            bundle.putString(key, value.toString());
        }
    }
}
