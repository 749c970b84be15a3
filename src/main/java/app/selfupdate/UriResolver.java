/*
 * Gives null when the actor is null or has no picture address, and otherwise parses the address
 * with Uri.parse.
 */
package app.selfupdate;

import android.net.Uri;

import com.facebook.graphql.model.GraphQLActor;

/**
 * The address of an actor's profile picture.
 */
public final class UriResolver {
    private UriResolver() {
    }

    public static Uri toUri(GraphQLActor actor) {
        String uri = actor == null ? null : actor.getProfilePictureUri();
        return uri == null ? null : Uri.parse(uri);
    }
}
